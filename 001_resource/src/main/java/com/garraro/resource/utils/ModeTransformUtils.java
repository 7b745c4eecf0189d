/*
 * Converts between mission-related DTOs and domain objects, and builds lookup maps keyed by a
 * named field read through reflection. The reflective helpers look up the field once, on the first
 * element's class (or its direct superclass) through getField, then read it from every element and
 * use its toString() as the map key or list entry. jointMissionListResult puts a map's background,
 * sorted attachments, visible missions with their hidden children, and grouped icons into one
 * MissionSetDto; getMissionIcoList does the icon grouping. transformToPicGallery works the other
 * way, turning a grouped icon map back into PicGallery rows.
 */
package com.garraro.resource.utils;

import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.domain.Attach;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.PicGallery;
import com.garraro.resource.dto.missiondto.DynamicDto;
import com.garraro.resource.dto.missiondto.IcoGroupDto;
import com.garraro.resource.dto.missiondto.MissionListDto;
import com.garraro.resource.dto.missiondto.MissionSetDto;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

@SuppressWarnings("ALL")
public class ModeTransformUtils {

    /**
     * Flattens the icon groups into PicGallery rows, passing the map key as the chapter number
     * alongside each entry's URL and status; returns null, not an empty list, when the map is null
     * or empty.
     */
    public static List<PicGallery> transformToPicGallery(Map<Integer, List<IcoGroupDto>> icoGroupMap, String missionCode) {

        if (CollectionUtils.isEmpty(icoGroupMap)) {
            return null;
        }
        List<PicGallery> result = new ArrayList<>();
        icoGroupMap.forEach((k, v) -> {
            // Row order follows the map's iteration order, then list order within each key.
            v.forEach(item -> result.add(FillModeUtils.fillPicGallery(k, item.getIcoUrl(), missionCode, item.getIcoStatus())));
        });
        return result;
    }

    /**
     * Builds one Attach per DynamicDto from its file path, the shared mission code and its file
     * order; returns null for a null or empty input list.
     */
    public static List<Attach> transformToAttach(List<DynamicDto> dynamicDtoList, String missionCode) {
        if (CollectionUtils.isEmpty(dynamicDtoList)) {
            return null;
        }
        List<Attach> result = new ArrayList<>();
        dynamicDtoList.forEach(v -> {
            result.add(FillModeUtils.fillAttach(v.getFilePath(), missionCode, v.getFileOrder()));
        });

        return result;
    }

    /**
     * Indexes elements by the string form of one field; when two elements share a key, the later
     * one overwrites the earlier. An empty input gives an empty map.
     */
    public static <T> Map<String, Object> getCodeAndTMap(List<T> tList, String fieldKeyName) {

        Map<String, Object> result = new HashMap<>();
        if (CollectionUtils.isEmpty(tList)) {
            return result;
        }

        // The field is resolved from the first element's runtime class only, so every element must
        // have that field for the later reads to succeed.
        Field fieldKey = getField(fieldKeyName, tList.get(0).getClass());
        for (T item : tList) {
            try {
                assert fieldKey != null;
                // A null field value makes toString() throw a NullPointerException, which the
                // IllegalAccessException catch does not handle.
                result.put(fieldKey.get(item).toString(), item);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Groups elements by the string form of one field, keeping input order inside each group; for
     * example keys "a","b","a" give {"a":[1st,3rd], "b":[2nd]}.
     */
    public static <T> Map<String, List<Object>> getCodeAndTListMap(List<T> tList, String fieldKeyName) {

        Map<String, List<Object>> result = new HashMap<>();
        if (CollectionUtils.isEmpty(tList)) {
            return result;
        }

        Field fieldKey = getField(fieldKeyName, tList.get(0).getClass());
        for (T t : tList) {
            try {
                assert fieldKey != null;
                if (result.containsKey(fieldKey.get(t).toString())) {
                    result.get(fieldKey.get(t).toString()).add(t);
                } else {
                    List<Object> tmp = new ArrayList<>();
                    tmp.add(t);
                    result.put(fieldKey.get(t).toString(), tmp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    /**
     * Maps one field's string value to another's for each element; on a duplicate key the last
     * element's value wins, and a null in either field throws.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, String> getCodeAndNameMap(List<T> tList, String fieldKeyName, String fieldValueName) {

        Map<String, String> result = new HashMap<>();
        if (CollectionUtils.isEmpty(tList)) {
            return result;
        }

        Field fieldKey = getField(fieldKeyName, tList.get(0).getClass());
        Field fieldValue = getField(fieldValueName, tList.get(0).getClass());

        tList.forEach(item -> {
            try {
                assert fieldKey != null;
                assert fieldValue != null;
                result.put(fieldKey.get(item).toString(), fieldValue.get(item).toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });

        return result;
    }

    /**
     * Same indexing as getCodeAndTMap but typed to T; LinkedHashMap keeps keys in the order they
     * first appear, while a repeated key keeps its position but takes the later element.
     */
    public static <T> Map<String, T> getCodeAndDomainMap(List<T> tList, String fieldKeyName) {

        Map<String, T> result = new LinkedHashMap<>();
        if (CollectionUtils.isEmpty(tList)) {
            return result;
        }

        Field fieldKey = getField(fieldKeyName, tList.get(0).getClass());

        tList.forEach(item -> {
            try {
                assert fieldKey != null;
                result.put(fieldKey.get(item).toString(), item);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });

        return result;
    }

    /**
     * Groups plain maps by the string value stored under the given key; every map must contain a
     * non-null value for that key.
     */
    public static Map<String, ArrayList<Map<String, Object>>> getMapList(List<Map<String, Object>> listMap, String key) {

        Map<String, ArrayList<Map<String, Object>>> result = new HashMap<>();
        if (CollectionUtils.isEmpty(listMap)) {
            // Unlike the reflective helpers, an empty input here returns null rather than an empty
            // map, so callers must check for null.
            return null;
        }

        for (Map<String, Object> map : listMap) {
            if (result.containsKey(map.get(key).toString())) {
                result.get(map.get(key).toString()).add(map);
            } else {
                ArrayList<Map<String, Object>> tmp = new ArrayList<>();
                tmp.add(map);
                result.put(map.get(key).toString(), tmp);
            }
        }

        return result;
    }

    /**
     * Lists the field's string value for each element in input order, keeping duplicates.
     */
    public static <T> List<String> getCodeList(List<T> tList, String fieldKeyName) {

        List<String> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(tList)) {
            return result;
        }

        Field fieldKey = getField(fieldKeyName, tList.get(0).getClass());

        tList.forEach(item -> {
            try {
                assert fieldKey != null;
                result.add(fieldKey.get(item).toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });

        return result;
    }

    /**
     * Finds a field declared on the class itself, or else on its direct superclass (no further
     * up), and makes it accessible so private fields can be read.
     */
    private static Field getField(String fieldName, Class<?> clazz) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            try {
                // Any failure on the class itself falls through to this superclass lookup; only a
                // missing field here yields null.
                Field field = clazz.getSuperclass().getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e1) {
                return null;
            }
        }
    }

    /**
     * Fills the result from the map's background URL and from each list that is non-empty; an
     * empty list leaves that part of the result unset rather than set to an empty list.
     */
    public static void jointMissionListResult(MissionSetDto result, com.garraro.resource.domain.Map map, List<Mission> missionList, List<Attach> dynamicList, List<PicGallery> picGalleryList) {

        result.setBackgroundUrl(map.getBackgroundUrl());
        if (!CollectionUtils.isEmpty(dynamicList)) {
            List<DynamicDto> dynamicDtoList = new ArrayList<>();
            dynamicList.forEach(item -> {
                dynamicDtoList.add(new DynamicDto(item.getFileOrder(), item.getFilePath(), item.getId()));
            });
            // Attachments are ordered by file order ascending, so a null order would throw during
            // sorting.
            result.setDynamicDtoList(dynamicDtoList.stream().sorted(Comparator.comparing(DynamicDto::getFileOrder)).collect(Collectors.toList()));
        }

        if (!CollectionUtils.isEmpty(missionList)) {
            List<MissionListDto> missionListDtoList = new ArrayList<>(missionList.size());
            // Hidden missions never appear at the top level; each visible mission takes as its
            // child any one hidden mission with the same index. For example A(index 1, normal),
            // B(index 1, hidden), C(index 2, normal) gives [A with child B, C with no child].
            missionList.forEach(item -> {
                // 过滤隐藏路线
                if (!Objects.equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue(), item.getMissionType())) {
                    MissionListDto dto = new MissionListDto();
                    BeanUtils.copyProperties(item, dto);
                    // 查询子任务
                    Mission childrenMission = missionList.stream()
                            .filter(m -> Objects.equals(item.getMissionIndex(), m.getMissionIndex()) && Objects.equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue(), m.getMissionType()))
                            .findAny().orElse(null);
                    // findAny picks one match, so if several hidden missions share an index only
                    // one becomes the child.
                    if (null != childrenMission) {
                        MissionListDto childrenDto = new MissionListDto();
                        BeanUtils.copyProperties(childrenMission, childrenDto);
                        dto.setChild(childrenDto);
                    }
                    missionListDtoList.add(dto);
                }
            });
            result.setMissionListDtoList(missionListDtoList);
        }

        // Icons are grouped by chapter type before being set on the result.
        if (!CollectionUtils.isEmpty(picGalleryList)) {
            result.setIcoGroupMap(getMissionIcoList(picGalleryList));
        }

    }

    /**
     * Groups gallery rows by chapter type into IcoGroupDto lists, each entry holding status, URL
     * and id in input order.
     */
    private static Map<Integer, List<IcoGroupDto>> getMissionIcoList(List<PicGallery> picGalleryList) {
        Map<Integer, List<IcoGroupDto>> icoGroupMap = new HashMap<>();
        for (PicGallery picGallery : picGalleryList) {
            if (icoGroupMap.containsKey(picGallery.getChaterType())) {
                icoGroupMap.get(picGallery.getChaterType()).add(new IcoGroupDto(picGallery.getStatusType(), picGallery.getOssUrl(), picGallery.getId()));
            } else {
                List<IcoGroupDto> tmp = new ArrayList<>();
                tmp.add(new IcoGroupDto(picGallery.getStatusType(), picGallery.getOssUrl(), picGallery.getId()));
                icoGroupMap.put(picGallery.getChaterType(), tmp);
            }
        }
        return icoGroupMap;
    }

    /**
     * Keys each URL by chapter type followed directly by status type as strings; for example
     * chapter 1 and status 2 give the key "12".
     */
    public static Map<String, String> getUrlMap(List<PicGallery> picGalleryList) {
        Map<String, String> result = new HashMap<>();
        if (CollectionUtils.isEmpty(picGalleryList)) {
            return result;
        }
        picGalleryList.forEach(v -> {
            String k = v.getChaterType().toString() + v.getStatusType().toString();
            // The first row for a key is kept, and later rows with the same key are ignored.
            if (!result.containsKey(k)) {
                result.put(k, v.getOssUrl());
            }
        });
        return result;
    }

    /**
     * Builds a string-to-string map from two entries of each row; every row needs non-null values
     * under both names, and a repeated key takes the later row's value.
     */
    public static Map<String, String> getStringKStringVMap(List<Map<String, Object>> param, String kParam, String vParam) {
        Map<String, String> result = new HashMap<>();
        if (CollectionUtils.isEmpty(param)) {
            return result;
        }
        param.forEach(item -> {
            result.put(item.get(kParam).toString(), item.get(vParam).toString());
        });
        return result;
    }
}
