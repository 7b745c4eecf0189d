/*
 * Builds per-map reading reports for a user and attaches ability reports to them, then saves or
 * updates all of it through the MyBatis mappers. generateReadVolumeReport gathers reading time,
 * read counts and mission progress for each started map that the cache does not flag as done. It
 * starts from the stored report if one exists and adds only the activity since that report's day.
 * generateFirstAbilities then adds the reading, learning, listening and speech ability reports,
 * each with its second-level items, and sets the done flag. saveReport inserts reports,
 * first-level and second-level rows in that order. updateReport updates existing ability rows and
 * inserts new ones, using the saveStatus flag set while the abilities were built.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.common.dto.dictionary.AbilitySecondTypeEnum;
import com.garraro.common.dto.dictionary.AbilityTypeEnum;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.util.CoreUtil;
import com.garraro.resource.domain.BaseMap;
import com.garraro.resource.domain.IraReadReport;
import com.garraro.resource.domain.IraReadReportExample;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMapExample;
import com.garraro.resource.dto.IraFirstAbilityReportDto;
import com.garraro.resource.dto.IraQuestionAbilityTypeDto;
import com.garraro.resource.dto.IraQuestionScoreDto;
import com.garraro.resource.dto.IraReadRecordStartAndEndTime;
import com.garraro.resource.dto.IraReportDto;
import com.garraro.resource.dto.IraSecondAbilityReportDto;
import com.garraro.resource.dto.IraSecondAbilityTotalDto;
import com.garraro.resource.mapper.IraFirstAbilityReportMapper;
import com.garraro.resource.mapper.IraReadRecordMapper;
import com.garraro.resource.mapper.IraReadReportMapper;
import com.garraro.resource.mapper.IraReportMapper;
import com.garraro.resource.mapper.IraSecondAbilityReportMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.IraReadReportTService;
import com.garraro.resource.utils.ShowStatusEnum;
import com.garraro.user.api.enums.DataStatusEnum;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.annotations.Param;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service that wires the mappers and the distributed cache together. It keeps no
 * per-request state in fields, so all data for a run passes through method arguments and return
 * values.
 */
@Service
public class IraReadReportServiceImpl implements IraReadReportTService {

    private static final Logger log = LogManager.getLogger(IraReadReportServiceImpl.class);


    @Autowired
    private UserMapMapper userMapMapper;

    @Autowired
    private MapMapper mapMapper;


    @Autowired
    private UserMissionMapper userMissionMapper;

    @Autowired
    private IraReadRecordMapper iraReadRecordMapper;

    @Autowired
    private IraReadReportMapper iraReadReportMapper;

    /**
     * Shared cache used for three things: the per-user, per-map "report generated" flag, a
     * short-lived copy of each map's mission total, and per-report-code keys that
     * generateFirstAbilities deletes.
     */
    @Autowired
    private DistributedCache redis;

    @Autowired
    private IraFirstAbilityReportMapper iraFirstAbilityReportMapper;

    @Autowired
    private IraSecondAbilityReportMapper iraSecondAbilityReportMapper;

    @Autowired
    private UserCourseMapper userCourseMapper;

    @Autowired
    private IraReportMapper iraReportMapper;

    // 存入redis的key
    private static final String BOE_EN_IRA_REPORT = "BOE:EN:IRA:REPORT:";
    /**
     * Key prefix plus mapCode for the cached mission total of a map, filled by
     * getMapMissionAndCourseNum when the key is blank.
     */
    private static final String BOE_EN_IRA_MAP_MISSION_NUM = "BOE:EN:IRA:MAP_MISSION_NUM:";
    /**
     * Key prefix plus reportCode; generateFirstAbilities deletes this key once a report has its
     * ability data.
     */
    private static final String BOE_EN_IRA_REPORT_CODE = "BOE:EN:IRA:REPORT_CODE:";

    /**
     * Prefix passed to CoreUtil.createCommonsCore when a new read report code is made for a map
     * with no stored report.
     */
    private static final String BOE_EN_READ_CODE = "R";
    /**
     * Prefix passed to CoreUtil.createCommonsCore when a first-level ability report has no stored
     * row and needs a new code.
     */
    private static final String BOE_EN_FIRST_CODE = "F";


    /**
     * 生成读量报告
     *
     * @param uid 用户id
     * @return 每个map的读量报告
     */
    @Override
    public List<IraReportDto> generateReadVolumeReport(String uid) {
        // Result list; it stays empty when the user has no started maps or when every started map
        // is already flagged in the cache.
        List<IraReportDto> iraReadReportList = new ArrayList<>();
        UserMapExample userMapExample = new UserMapExample();
        // 排除未开始的map
        userMapExample.createCriteria().andUidEqualTo(uid).andStatusNotEqualTo("NOTSTARTED");
        // Only maps whose status is not NOTSTARTED are read, so a map the user has never entered
        // gets no report.
        List<UserMap> userMapList = userMapMapper.selectByExample(userMapExample);

        // userMaps为空，返回空列表
        if (CollectionUtils.isEmpty(userMapList)) {
            return iraReadReportList;
        }

        // The mapCodes list can hold null or blank entries if a UserMap has no code; the loop
        // below skips blank codes, so they never reach the mappers.
        List<String> mapCodes = userMapList.stream().map(BaseMap::getMapCode).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(mapCodes)) {
            return iraReadReportList;
        }

        List<String> mapCodesUpdated = new ArrayList<>();
        mapCodes.forEach(mapCode -> {
            String status = redis.get(BOE_EN_IRA_REPORT + uid + ":" + mapCode);
            // A map is kept unless the cache holds exactly "1" for uid:mapCode; a missing, blank
            // or any other value means the report must be rebuilt. generateFirstAbilities writes
            // that "1", so a map whose abilities were built is skipped on later calls.
            if (!StringUtils.isNotBlank(status) || !"1".equals(status)) {
                mapCodesUpdated.add(mapCode);
            }
        });

        // Each UserMap is handled on its own: one report DTO per map that passed the cache check,
        // built either from scratch or from the stored report.
        for (UserMap userMap : userMapList) {
            // 当前map的mapCode
            if (!StringUtils.isBlank(userMap.getMapCode()) && mapCodesUpdated.contains(userMap.getMapCode())) {
                // 获取孩子最新的IraReadReportTemp
                IraReportDto iraReadReportTemp = getChildrenLastReadReport(uid, userMap.getMapCode());
                // Fetched before the branch because both paths pass it to buildData, which copies
                // the mission total and the completed mission and course counts onto the report.
                Map<String, Integer> missionAndCourseNum = getMapMissionAndCourseNum(userMap.getMapCode(), uid);
                // 孩子没有历史报告，直接查询该map的阅读时长与阅读次数
                if (Objects.isNull(iraReadReportTemp)) {
                    // 获取阅读时长与阅读次数
                    iraReadReportTemp = iraReadRecordMapper.getUserMapReadTimeAndReadNum(userMap.getMapCode(), uid);
                    // 待插入的报告的reportCode
                    iraReadReportTemp.setReportCode(CoreUtil.createCommonsCore(BOE_EN_READ_CODE, 4));
                    // 组装数据
                    buildData(iraReadReportTemp, missionAndCourseNum, iraReadReportList, userMap);
                }
                // 孩子有历史报告，查询上次报告之后的增量并累加
                else {
                    // 获取查询的起止时间
                    IraReadRecordStartAndEndTime startAndEndTime = getStartAndEndDateToSelect(iraReadReportTemp);
                    // 获取上次生成报告的时间到前一天的时间中的阅读时长与阅读次数
                    IraReportDto readRecordBetweenTwoDays = iraReadRecordMapper.getIraReadRecordBetweenTwoDays(startAndEndTime.getStart(), startAndEndTime.getEnd(), userMap.getMapCode(), uid);
                    // Counts for the window from the start of the last report's day to the start
                    // of today. Read count and read time are the stored values plus the window's
                    // increase, e.g. 40 stored reads plus 5 in the window gives 45. The completed
                    // course total is not summed here; buildData overwrites it with the current
                    // total from the mission query, and only its increase comes from this window.
                    // The reportCode of the stored row is kept.
                    Integer completedCourseNumBetweenTwoDays = getCompletedCourseNumBetweenTwoDays(userMap.getMapCode(), uid, startAndEndTime.getStart(), startAndEndTime.getEnd());
                    // 获取阅读次数差值
                    iraReadReportTemp.setReadCountIncrease(ObjectUtils.defaultIfNull(readRecordBetweenTwoDays.getReadCount(), 0));
                    // 更新阅读次数
                    iraReadReportTemp.setReadCount(ObjectUtils.defaultIfNull(iraReadReportTemp.getReadCount(), 0) + ObjectUtils.defaultIfNull(iraReadReportTemp.getReadCountIncrease(), 0));
                    // 获取阅读时长差值
                    iraReadReportTemp.setReadTimeIncrease(readRecordBetweenTwoDays.getReadTimeIncrease());
                    // 更新阅读时长
                    iraReadReportTemp.setReadTime(ObjectUtils.defaultIfNull(iraReadReportTemp.getReadTime(), 0) + ObjectUtils.defaultIfNull(iraReadReportTemp.getReadTimeIncrease(), 0));
                    // 获取完课数差值
                    iraReadReportTemp.setCompletedCourseIncrease(ObjectUtils.defaultIfNull(completedCourseNumBetweenTwoDays, 0));

                    // 组装数据
                    buildData(iraReadReportTemp, missionAndCourseNum, iraReadReportList, userMap);
                }

            }

        }
        return iraReadReportList;
    }


    /**
     * Returns the stored read report for this user and map as a DTO, or null when none exists;
     * null is the signal for the from-scratch branch in generateReadVolumeReport.
     */
    private IraReportDto getChildrenLastReadReport(String uid, String mapCode) {
        IraReadReportExample iraReadReportExample = new IraReadReportExample();
        iraReadReportExample.createCriteria().andUidEqualTo(uid).andMapCodeEqualTo(mapCode);
        List<IraReadReport> iraReadReports = iraReadReportMapper.selectByExample(iraReadReportExample);
        if (CollectionUtils.isEmpty(iraReadReports)) {
            return null;
        }
        IraReportDto temp = new IraReportDto();
        // The example sets no ordering, so when several rows match, the one used is whichever the
        // mapper returns first. Spring copies the readable properties that have a matching
        // writable property on IraReportDto.
        BeanUtils.copyProperties(iraReadReports.get(0), temp);
        return temp;
    }

    /**
     * Returns courseNum and missionNum for the user plus totalMission for the map. The map-wide
     * total is read from the cache first and only queried from the database when the cached string
     * is blank.
     */
    private Map<String, Integer> getMapMissionAndCourseNum(String mapCode, String uid) {
        String totalMissionStr = redis.get(BOE_EN_IRA_MAP_MISSION_NUM + mapCode);
        if (StringUtils.isBlank(totalMissionStr)) {
            Integer totalMission = mapMapper.getMissionNumByMapCode(mapCode);
            totalMissionStr = totalMission.toString();
            // Caches the total as a string under the map's key with an expiry argument of 5 * 60,
            // so repeated reports for the same map within that span avoid the count query.
            redis.set(BOE_EN_IRA_MAP_MISSION_NUM + mapCode, totalMissionStr, 5 * 60);
        }
        // The returned HashMap is mutable, so totalMission is added into the same map that already
        // holds the user's completed counts.
        Map<String, Integer> missionAndCourseNum = getChildrenCompletedMissionAndCourseNum(mapCode, uid);
        missionAndCourseNum.put("totalMission", Integer.valueOf(totalMissionStr));
        return missionAndCourseNum;
    }

    /**
     * Turns the mapper's untyped row into integers. A missing column becomes 0 through
     * defaultIfNull, and the value is parsed from its string form so that any numeric column type
     * the mapper returns is accepted.
     */
    private Map<String, Integer> getChildrenCompletedMissionAndCourseNum(String mapCode, String uid) {
        Map<String, Object> missionAndCourseNum = userMissionMapper.getChildrenCompletedMissionAndCourseNum(mapCode, uid);
        Map<String, Integer> map = new HashMap<>(3);
        map.put("courseNum", Integer.valueOf(ObjectUtils.defaultIfNull(missionAndCourseNum.get("courseNum"), 0).toString()));
        map.put("missionNum", Integer.valueOf(ObjectUtils.defaultIfNull(missionAndCourseNum.get("missionNum"), 0).toString()));
        return map;
    }

    /**
     * Number of courses the user completed in this map between start and end, passed straight from
     * the mission mapper; a null result is turned into 0 by the caller.
     */
    private Integer getCompletedCourseNumBetweenTwoDays(String mapCode, String uid, Date start, Date end) {
        return userMissionMapper.getCompletedCourseNumBetweenTwoDays(mapCode, uid, start, end);
    }

    /**
     * Builds the incremental window: start is midnight of the stored report's day and end is
     * midnight of the current day. For a report made at 15:20 two days ago, start is 00:00 that
     * day and end is 00:00 today.
     */
    private IraReadRecordStartAndEndTime getStartAndEndDateToSelect(IraReportDto iraReadReportTemp) {
        IraReadRecordStartAndEndTime startAndEndTime = new IraReadRecordStartAndEndTime();
        Date reportTime = iraReadReportTemp.getReportTime();
        Date reportStartTime = getFirstTimeOfDate(reportTime);
        // Ending at the start of today leaves the current day's activity out of the passed range.
        Date reportEndTime = getFirstTimeOfDate(new Date());
        startAndEndTime.setStart(reportStartTime);
        startAndEndTime.setEnd(reportEndTime);
        return startAndEndTime;
    }

    /**
     * Truncates a time to 00:00:00.000 of the same day in the JVM's default time zone; the static
     * field constants are read through the instance, which Java allows.
     */
    private Date getFirstTimeOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);// 将Date date转化为Calendar类型
        // Clears hour, minute, second and millisecond in the default time zone.
        calendar.set(calendar.HOUR_OF_DAY, 0);//时
        calendar.set(calendar.MINUTE, 0);//分
        calendar.set(calendar.SECOND, 0);//秒
        calendar.set(calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Fills in the map-level fields shared by both branches and appends the report to the result
     * list; this method is the only place reports are added to that list.
     */
    private void buildData(IraReportDto iraReadReportTemp, Map<String, Integer> missionAndCourseNum,
                           List<IraReportDto> iraReadReportList, UserMap userMap) {
        iraReadReportTemp.setMapCode(userMap.getMapCode());
        iraReadReportTemp.setUid(userMap.getUid());
        iraReadReportTemp.setTotalMission(missionAndCourseNum.get("totalMission"));
        iraReadReportTemp.setCompletedMissionNum(missionAndCourseNum.get("missionNum"));
        iraReadReportTemp.setCompletedCourse(missionAndCourseNum.get("courseNum"));
        // Integer.equals compares values, so a map whose completed missions equal its mission
        // total gets the UserMap's update time as first success time; otherwise the field keeps
        // whatever was copied from the stored report or mapper row.
        if (iraReadReportTemp.getTotalMission().equals(iraReadReportTemp.getCompletedMissionNum())) {
            iraReadReportTemp.setFirstSuccessTime(userMap.getUpdateTime());
        }
        // Set to now; on the next run getStartAndEndDateToSelect starts its window at midnight of
        // this day.
        iraReadReportTemp.setReportTime(new Date());
        iraReadReportList.add(iraReadReportTemp);
    }

    /**
     * 插入读量报告，阅读能力，口语能力，学习力各一级能力，对应二级能力的报告
     *
     * @param iraReadReportList
     */
    @Override
    public void saveReport(List<IraReportDto> iraReadReportList) {

        // Null or empty input writes nothing.
        if (CollectionUtils.isEmpty(iraReadReportList)) {
            return;
        }
        // Null entries are removed before the batch insert and before the ability lists are read
        // from each report.
        iraReadReportList = iraReadReportList.stream().filter(Objects::nonNull).collect(Collectors.toList());
        // 批量插入读量报告
        iraReadReportMapper.insertBatch(iraReadReportList);
        // Collects first-level ability reports from every report; generateFirstAbilities sets
        // them, and a report whose map had no ability totals contributes nothing.
        List<IraFirstAbilityReportDto> firstAbilityReportDtoList = new ArrayList<>();
        List<IraSecondAbilityReportDto> secondAbilityReportDtoList = new ArrayList<>();
        for (IraReportDto e : iraReadReportList) {
            if (CollectionUtils.isNotEmpty(e.getFirstAbilitys())) {
                firstAbilityReportDtoList.addAll(e.getFirstAbilitys());
            }
        }
        // 批量插入一级能力报告
        if (CollectionUtils.isNotEmpty(firstAbilityReportDtoList)) {
            // Drops null entries; createFirstAbilities can add a null speech ability when the map
            // has no speech questions.
            firstAbilityReportDtoList = firstAbilityReportDtoList.stream().filter(Objects::nonNull).collect(Collectors.toList());
            iraFirstAbilityReportMapper.insertBatch(firstAbilityReportDtoList);
        }


        // Runs over the filtered list, so second-level items are only taken from first-level
        // reports that were actually inserted. Each second-level item carries the firstCode of its
        // parent.
        for (IraFirstAbilityReportDto iraFirstAbilityReportDto : firstAbilityReportDtoList) {
            if (CollectionUtils.isNotEmpty(iraFirstAbilityReportDto.getSecondAbilitys())) {
                secondAbilityReportDtoList.addAll(iraFirstAbilityReportDto.getSecondAbilitys());
            }
        }

        // 批量插入二级能力报告
        if (CollectionUtils.isNotEmpty(secondAbilityReportDtoList)) {
            // Second-level rows are written after their parents, from the same DTOs filled by
            // createSecondAbilities and generateSpeechSecondAbility.
            secondAbilityReportDtoList = secondAbilityReportDtoList.stream().filter(Objects::nonNull).collect(Collectors.toList());
            iraSecondAbilityReportMapper.insertBatch(secondAbilityReportDtoList);
        }
    }

    /**
     * 更新读量报告，已存在的一级、二级能力报告做更新，新的做插入
     *
     * @param iraReadReportUpdateList
     */
    @Override
    public void updateReport(List<IraReportDto> iraReadReportUpdateList) {
        // Null or empty input writes nothing.
        if (CollectionUtils.isEmpty(iraReadReportUpdateList)) {
            return;
        }
        // All read reports in the list are updated in one batch before any ability rows are
        // touched.
        iraReadReportMapper.updateBatch(iraReadReportUpdateList);
        List<IraFirstAbilityReportDto> firstAbilityReportDtoList = new ArrayList<>();
        // Nulls are skipped here, and reports without first-level abilities add nothing.
        iraReadReportUpdateList.stream().filter(Objects::nonNull).forEach(e -> {
            if (CollectionUtils.isNotEmpty(e.getFirstAbilitys())) {
                firstAbilityReportDtoList.addAll(e.getFirstAbilitys());
            }
        });
        if (CollectionUtils.isNotEmpty(firstAbilityReportDtoList)) {
            // Splits first-level reports by saveStatus, which buildFirstCodeData sets to 0 when a
            // stored row for that ability type exists and to 1 when a new code was made.
            Map<Integer, List<IraFirstAbilityReportDto>> firstAbilityMap = firstAbilityReportDtoList.stream().filter(Objects::nonNull).collect(Collectors.groupingBy(IraFirstAbilityReportDto::getSaveStatus));
            // Status 0: the stored first-level rows are updated, and their second-level items are
            // updated with them, not inserted.
            List<IraFirstAbilityReportDto> firstAbilityReportDtoListUpdate = firstAbilityMap.get(0);
            if (CollectionUtils.isNotEmpty(firstAbilityReportDtoListUpdate)) {
                iraFirstAbilityReportMapper.updateBatch(firstAbilityReportDtoListUpdate);
                List<IraSecondAbilityReportDto> secondAbilityReportDtoListUpdate = new ArrayList<>();
                firstAbilityReportDtoListUpdate.forEach(e -> {
                    if (CollectionUtils.isNotEmpty(e.getSecondAbilitys())) {
                        secondAbilityReportDtoListUpdate.addAll(e.getSecondAbilitys());
                    }
                });
                if (CollectionUtils.isNotEmpty(secondAbilityReportDtoListUpdate)) {
                    iraSecondAbilityReportMapper.updateBatch(secondAbilityReportDtoListUpdate);
                }
            }

            // Status 1: new first-level rows and all their second-level items are inserted,
            // matching what saveReport does for new reports.
            List<IraFirstAbilityReportDto> firstAbilityReportDtoListInsert = firstAbilityMap.get(1);
            if (CollectionUtils.isNotEmpty(firstAbilityReportDtoListInsert)) {
                iraFirstAbilityReportMapper.insertBatch(firstAbilityReportDtoListInsert);
                List<IraSecondAbilityReportDto> secondAbilityReportDtoListInsert = new ArrayList<>();
                firstAbilityReportDtoListInsert.forEach(e -> {
                    if (CollectionUtils.isNotEmpty(e.getSecondAbilitys())) {
                        secondAbilityReportDtoListInsert.addAll(e.getSecondAbilitys());
                    }
                });
                if (CollectionUtils.isNotEmpty(secondAbilityReportDtoListInsert)) {
                    iraSecondAbilityReportMapper.insertBatch(secondAbilityReportDtoListInsert);
                }
            }

        }

    }

    /**
     * 获取所有mapCode
     *
     * @return
     */
    @Override
    public List<String> listMapCode() {
        // All map codes as returned by the map mapper, with no filtering.
        List<String> mapCodeList = mapMapper.getAllMapCodes();
        return mapCodeList;
    }

    /**
     * 获取mapCode对应的各个二级能力的总题数
     *
     * @param mapCode
     * @return
     */
    @Override
    public List<IraSecondAbilityTotalDto> listSecondAbilityTotal(String mapCode) {
        // Rows missing either ability type are dropped; a null or empty result is returned as it
        // came.
        List<IraSecondAbilityTotalDto> list = mapMapper.listSecondAbilityTotal(mapCode);
        if (list != null && list.size() > 0) {
            return list.stream()
                    .filter(e -> !Objects.isNull(e.getFirstAbilityType()) && !Objects.isNull(e.getSecondAbilityType()))
                    .collect(Collectors.toList());
        }
        return list;
    }

    /**
     * 获取mapCode下各互动题的missionCode,pageId,groupId,questionId及能力类型
     *
     * @param mapCode
     * @return
     */
    @Override
    public List<IraQuestionAbilityTypeDto> listQuestionAbilityType(@Param("mapCode") String mapCode) {

        // Same filter as listSecondAbilityTotal: only questions tagged with both a first and a
        // second ability type are kept, so untagged questions never enter the type lookup built
        // from this list.
        List<IraQuestionAbilityTypeDto> list = mapMapper.listQuestionAbilityType(mapCode);

        if (list != null && list.size() > 0) {
            return list.stream()
                    .filter(e -> !Objects.isNull(e.getFirstAbilityType()) && !Objects.isNull(e.getSecondAbilityType()))
                    .collect(Collectors.toList());
        }

        return list;
    }

    /**
     * 获取用户在mapCode下各个题的得分情况
     *
     * @param mapCode
     * @return
     */
    @Override
    public List<IraQuestionScoreDto> listQuestionScore(@Param("uid") String uid, @Param("mapCode") String mapCode) {
        // Raw per-question scores for the user in the map; secondAbilityData matches them to
        // ability types.
        return mapMapper.listQuestionScore(uid, mapCode);
    }


    /**
     * 生成报告时，根据reportCode获取数据库已保存的一级能力报告，按一级能力类型组成map
     *
     * @param reportCode
     * @return
     */
    private Map<Integer, IraFirstAbilityReportDto> getFirstReportMap(String reportCode) {
        // Map from first-level type to the stored first-level report for this reportCode; null
        // entries and entries without a type are skipped, and a later row of the same type
        // replaces an earlier one. An empty map means no stored abilities, so every first-level
        // ability becomes an insert.
        Map<Integer, IraFirstAbilityReportDto> map = new HashMap<>();
        List<IraFirstAbilityReportDto> list = iraReportMapper.getIraFirstAbility(reportCode);
        if (CollectionUtils.isNotEmpty(list)) {
            for (IraFirstAbilityReportDto firstReport : list) {
                if (firstReport != null) {
                    Integer firstType = firstReport.getFirstType();
                    if (firstType != null) {
                        map.put(firstType, firstReport);
                    }
                }
            }
        }

        return map;
    }

    /**
     * 为每个读量报告生成一级能力及其二级能力报告，并标记该用户该map的报告已生成
     *
     * @param iraReadReportList
     * @param secondAbilityTotalMap key为mapCode，value为该map各二级能力的总题数
     */
    @Override
    public void generateFirstAbilities(List<IraReportDto> iraReadReportList,
                                       Map<String, List<IraSecondAbilityTotalDto>> secondAbilityTotalMap) {
        // Each report is handled on its own; a map with no entry or an empty list in
        // secondAbilityTotalMap is left without abilities and without the done flag, so the next
        // generateReadVolumeReport call picks it up again.
        for (IraReportDto iraReportDto : iraReadReportList) {
            List<IraSecondAbilityTotalDto> secondAbilityTotalList = new ArrayList<>();
            String mapCode = iraReportDto.getMapCode();
            if (StringUtils.isNotBlank(mapCode)) {
                // May return null; the emptiness check below handles both null and empty lists.
                secondAbilityTotalList = secondAbilityTotalMap.get(mapCode);
            }
            if (CollectionUtils.isNotEmpty(secondAbilityTotalList)) {
                List<IraFirstAbilityReportDto> firstAbilityList = createFirstAbilities(iraReportDto, secondAbilityTotalList);
                iraReportDto.setFirstAbilitys(firstAbilityList);
                // Clears the per-report-code key once this report has ability data.
                redis.del(BOE_EN_IRA_REPORT_CODE + iraReportDto.getReportCode());
                // Written with no expiry argument; generateReadVolumeReport reads it and skips
                // this user and map on later calls.
                redis.set(BOE_EN_IRA_REPORT + iraReportDto.getUid() + ":" + iraReportDto.getMapCode(), "1");
            }
        }
    }

    // 二级能力类型 -> 所属一级能力类型（1:阅读能力，2:学习力，4:听力）
    private static final Map<Integer, Integer> abilityTypeMap = new HashMap<>();

    static {
        // Second-level types with no entry here are skipped by createSecondAbilities, so only
        // these eight types feed the reading, learning and listening groups. First type 3 is not a
        // value here; the speech group is built separately by generateSpeechSecondAbility.
        abilityTypeMap.put(1, 1);
        abilityTypeMap.put(2, 1);
        abilityTypeMap.put(3, 1);
        abilityTypeMap.put(4, 2);
        abilityTypeMap.put(5, 2);
        abilityTypeMap.put(6, 2);
        abilityTypeMap.put(7, 2);
        abilityTypeMap.put(11, 4);
    }

    /**
     * 转化为type Map数据
     *
     * @param questionTypeList
     * @return
     */
    private Map<String, Integer> typeMapTran(List<IraQuestionAbilityTypeDto> questionTypeList) {
        // Builds the lookup that secondAbilityData uses to find the second-level type of each
        // answered question.
        Map<String, Integer> typeMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(questionTypeList)) {
            for (IraQuestionAbilityTypeDto temp : questionTypeList) {
                if (temp != null) {
                    String missionCode = temp.getMissionCode();
                    String pageId = temp.getPageId();
                    String groupId = temp.getGroupId();
                    String questionId = temp.getQuestionId();
                    // The key is the four ids joined with no separator, and secondAbilityData
                    // builds its key the same way, so both sides must stay in step. A null id
                    // becomes the text "null" in both. For duplicate keys the last row wins.
                    String key = missionCode + pageId + groupId + questionId;
                    typeMap.put(key, temp.getSecondAbilityType());
                }
            }
        } else {
            // Returns null instead of an empty map for an empty list; createFirstAbilities uses
            // MapUtils.isNotEmpty, which accepts null.
            return null;
        }
        return typeMap;
    }

    /**
     * 转化为secondTotalMap
     *
     * @param secondAbilityTotalList
     * @return
     */
    private Map<Integer, Integer> secondTotalNumMapTran(List<IraSecondAbilityTotalDto> secondAbilityTotalList) {
        // Map from second-level type to its total question count; a later row with the same type
        // replaces an earlier one.
        Map<Integer, Integer> secondTotalNumMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(secondAbilityTotalList)) {
            for (IraSecondAbilityTotalDto temp : secondAbilityTotalList) {
                if (temp != null) {
                    Integer secondType = temp.getSecondAbilityType();
                    Integer questionTotalNum = temp.getQuestionTotalNum();
                    // A null count is stored as null; createSecondAbilities treats a null total as
                    // "no questions" and gives the status NOT_INSPECT.
                    secondTotalNumMap.put(secondType, questionTotalNum);
                }
            }
        }
        return secondTotalNumMap;
    }

    /**
     * 生成阅读能力，学习力，口语能力，听力四个一级能力报告及其二级能力报告
     *
     * @param iraReportDto
     * @param secondAbilityTotalList
     * @return
     */
    private List<IraFirstAbilityReportDto> createFirstAbilities(IraReportDto iraReportDto, List<IraSecondAbilityTotalDto> secondAbilityTotalList) {
        // Builds the four first-level reports in the order reading, learning, speech, listening,
        // each holding its second-level items.
        String mapCode = iraReportDto.getMapCode();
        String uid = iraReportDto.getUid();
        String reportCode = iraReportDto.getReportCode();
        // Returns null for missing input; generateFirstAbilities then sets null as the ability
        // list, which saveReport and updateReport skip.
        if (StringUtils.isBlank(mapCode) || StringUtils.isBlank(uid) || CollectionUtils.isEmpty(secondAbilityTotalList)) {
            return null;
        }
        // Stored first-level reports for this reportCode decide per ability whether to reuse a
        // firstCode and update, or to make a new code and insert.
        Map<Integer, IraFirstAbilityReportDto> firstMapBySql = getFirstReportMap(reportCode);
        // 第一类能力部分
        List<IraFirstAbilityReportDto> firstList = new ArrayList<>();
        // typeMap含义：key为missionCode+pageId+groupId+questionId，value为该题的二级能力类型
        List<IraQuestionAbilityTypeDto> questionTypeList = listQuestionAbilityType(mapCode);
        // When no question in the map has ability types, the list returned below stays empty and
        // the report gets no abilities.
        Map<String, Integer> typeMap = typeMapTran(questionTypeList);
        if (MapUtils.isNotEmpty(typeMap)) {
            // 用于获取各个二级能力一共有几道题
            Map<Integer, Integer> secondTotalNumMap = secondTotalNumMapTran(secondAbilityTotalList);
            // secondQuestionNumMap含义：key=第二类能力类型code,value=用户实际完成的道数
            // secondQuestionScoreMap含义：key=第二类能力类型code,value=用户实际完成的分数累计
            Map<String, Map<Integer, Integer>> mapMap = secondAbilityData(typeMap, uid, mapCode);
            // Both maps come from secondAbilityData and are never null, though they may be empty.
            Map<Integer, Integer> secondQuestionNumMap = mapMap.get("answerNum");
            Map<Integer, Integer> secondQuestionScoreMap = mapMap.get("answerScore");
            // 各一级能力下累加二级能力数据

            IraFirstAbilityBaseData secondRead = new IraFirstAbilityBaseData();
            // One accumulator per first-level group; createSecondAbilities adds each second-level
            // type's scores and counts into the accumulator of its group.
            IraFirstAbilityBaseData secondLearn = new IraFirstAbilityBaseData();
            IraFirstAbilityBaseData secondListen = new IraFirstAbilityBaseData();
            IraFirstAbilityBaseData secondSpeech = new IraFirstAbilityBaseData();


            // Returns the second-level items grouped under "READ", "LEARN" and "LISTEN", and as a
            // side effect fills firstCode, status and totals in the three accumulators.
            Map<String, List<IraSecondAbilityReportDto>> firstReportMap = createSecondAbilities(secondTotalNumMap, secondQuestionNumMap, secondQuestionScoreMap, secondRead, secondLearn, secondListen, firstMapBySql);


            // 从数据库中获取阅读能力，学习力，听力的能力未修改前的数值
            int lastIraNumRead = getLastIraNum(firstMapBySql, 1);
            // Previous ability values, 0 when no stored row exists, used only to compute a change
            // that is never below 0.
            int lastIraNumLearn = getLastIraNum(firstMapBySql, 2);
            int lastIraNumListen = getLastIraNum(firstMapBySql, 4);


            // The last argument is the display index given to each group: 2 for reading, 1 for
            // learning, 4 for listening, and 3 is set for speech in generateSpeechFirstAbility.
            IraFirstAbilityReportDto firstAbilityReportDtoRead = getfirstData(firstReportMap, reportCode, secondRead, lastIraNumRead, "READ", 1, 2);
            IraFirstAbilityReportDto firstAbilityReportDtoLearn = getfirstData(firstReportMap, reportCode, secondLearn, lastIraNumLearn, "LEARN", 2, 1);
            // 听力判断
            IraFirstAbilityReportDto firstAbilityReportDtoListen = getfirstData(firstReportMap, reportCode, secondListen, lastIraNumListen, "LISTEN", 4, 4);
            // 口语判断
            List<UserCourse> courseList = userCourseMapper.getSpeechScoreByUidAndMapCode(uid, mapCode);
            // Speech scores come from per-course ratings instead of question scores; this call
            // also sets firstCode and status on secondSpeech, which generateSpeechFirstAbility
            // then reads.
            List<IraSecondAbilityReportDto> speechSecondAbilityList = generateSpeechSecondAbility(firstMapBySql, secondSpeech, secondTotalNumMap, courseList);
            // May return null when the map has no speech questions; the null still goes into the
            // list and is filtered out by saveReport and updateReport.
            IraFirstAbilityReportDto firstAbilityReportDtoSpeech = generateSpeechFirstAbility(speechSecondAbilityList, iraReportDto, secondSpeech, courseList, secondTotalNumMap);
            // Adding in this order fixes the list order as reading, learning, speech, listening.
            firstList.add(firstAbilityReportDtoRead);
            firstList.add(firstAbilityReportDtoLearn);
            firstList.add(firstAbilityReportDtoSpeech);
            firstList.add(firstAbilityReportDtoListen);
        }
        return firstList;
    }

    /**
     * 获取原有IraNum
     *
     * @param firstMapBySql
     * @param type
     * @return
     */
    private int getLastIraNum(Map<Integer, IraFirstAbilityReportDto> firstMapBySql, int type) {
        // Defaults to 0 so that a first report has a change equal to its whole ability value.
        int lastIraNum = 0;
        if (firstMapBySql != null) {
            IraFirstAbilityReportDto reportDto = firstMapBySql.get(type);
            if (reportDto != null) {
                lastIraNum = reportDto.getIraNum();
            }
        }
        return lastIraNum;
    }

    /**
     * 获取第一类报告
     *
     * @param firstReportMap
     * @param reportCode
     * @param baseData
     * @param lastIraNum
     * @param type
     * @param firstType
     * @param idx
     * @return
     */
    private IraFirstAbilityReportDto getfirstData(Map<String, List<IraSecondAbilityReportDto>> firstReportMap, String reportCode, IraFirstAbilityBaseData baseData, int lastIraNum, String type, int firstType, int idx) {
        // Ability value is the accumulated score over the accumulated maximum, as a rounded
        // percentage. With reading totals of 4, 3 and 3 questions, the maximum is 30; answering 5
        // questions for 12 points gives iraNum 40. Quality is score over answered questions times
        // 3, here 12 / 15 = 0.8.
        List<IraSecondAbilityReportDto> list = firstReportMap.get(type);
        // 能力值 = 作答得分 / 总分 * 100
        int iraNum = txFloat(baseData.getSecondScoreCount(), baseData.getSecondTotalScoreCount());

        // firstCode is taken from the first second-level item, which createSecondAbilities stamped
        // with the accumulator's code, so the parent and its children share the code. Both
        // saveStatus and idx pass through unchanged.
        IraFirstAbilityReportDto firstAbilityReportDto = IraFirstAbilityReportDto.builder()
                .firstCode(list.get(0).getFirstCode())
                .reportCode(reportCode)
                .iraNum(iraNum)
                .iraNumChange(iraNum - lastIraNum < 0 ? 0 : (iraNum - lastIraNum))
                .interactTotal(baseData.getSecondTotalQuestionNumCount())
                .interactFinished(baseData.getSecondQuestionNumCount())
                .interactQuality(txFloatScore(baseData.getSecondScoreCount(), baseData.getSecondQuestionNumCount() * 3))
                .firstType(firstType)
                .secondAbilitys(list)
                .reportTime(new Date())
                .status(DataStatusEnum.NORMAL.getCode())
                .saveStatus(baseData.getStatus())
                .idx(idx)
                .build();
        return firstAbilityReportDto;
    }

    /**
     * 生成第二类能力
     *
     * @param secondTotalNumMap
     * @param secondQuestionNumMap
     * @param secondQuestionScoreMap
     * @param secondRead
     * @param secondLearn
     * @param secondListen
     * @return
     */
    private Map<String, List<IraSecondAbilityReportDto>> createSecondAbilities(Map<Integer, Integer> secondTotalNumMap, Map<Integer, Integer> secondQuestionNumMap, Map<Integer, Integer> secondQuestionScoreMap, IraFirstAbilityBaseData secondRead, IraFirstAbilityBaseData secondLearn, IraFirstAbilityBaseData secondListen, Map<Integer, IraFirstAbilityReportDto> firstMapBySql) {
        // 获取第一类能力的第一类能力code,用于后面判断是新的第一类能力，不用修改数据库代码还是已经有了第一类能力，在后面插入数据库，仍然用到它
        buildFirstCodeData(secondRead, firstMapBySql.get(1));
        // Each accumulator gets the stored code with status 0 (update), or a new "F" code with
        // status 1 (insert). This runs before the loop because buildData copies the code onto
        // every second-level item.
        buildFirstCodeData(secondLearn, firstMapBySql.get(2));
        buildFirstCodeData(secondListen, firstMapBySql.get(4));

        // 阅读能力，学习力，听力下拼接二级能力数据的map集合
        Map<String, List<IraSecondAbilityReportDto>> firstReportMap = new HashMap<>();
        // 循环遍历枚举获取对应的二级能力code，根据二级能力的code组装第二类能力所需的数据
        for (AbilitySecondTypeEnum e : AbilitySecondTypeEnum.values()) {
            // Walks every second-level type in the enum, so a type with no questions in this map
            // still yields an item with the status NOT_INSPECT and a score of 0.
            int secondType = e.getCode();
            // Codes of 0 or less are skipped.
            if (secondType <= 0) {
                continue;
            }
            // 获取当前二级能力所对应的第一类能力
            Integer firstType = abilityTypeMap.get(secondType);
            // Types not listed in abilityTypeMap, including the speech types, are skipped here.
            if (firstType == null) {
                continue;
            }
            // Defaults describe a type with no questions in this map: zero total and status
            // NOT_INSPECT.
            int secondTotalQuestionNum = 0;
            // The status is NOT_INSPECT when the type has no total, UNLOCKED when it has questions
            // but the user answered none, and BEGINNING once at least one answer matched.
            String showStatus = ShowStatusEnum.NOT_INSPECT.getDesc();
            // 该二级能力的总题数
            if (secondTotalNumMap == null || secondTotalNumMap.get(secondType) == null) {
            } else {
                // Unboxes a non-null total; a type present with total 0 still counts as having
                // questions for the status.
                secondTotalQuestionNum = secondTotalNumMap.get(secondType);
                // 用户未作答该二级能力的题目则标记为已解锁，否则标记为已开始
                if (secondQuestionNumMap == null || secondQuestionNumMap.get(secondType) == null) {
                    showStatus = ShowStatusEnum.UNLOCKED.getDesc();
                } else {
                    showStatus = ShowStatusEnum.BEGINNING.getDesc();
                }
            }
            // 二级能力类型的总分，每题3分
            int secondTotalScore = secondTotalQuestionNum * 3;
            // 用户对当前二级能力类型的作答题目数
            int secondAnswerQuestionNum = 0;
            // The answer count is read even when the type has no total, so answers still add to
            // the group's answered count.
            if (secondQuestionNumMap == null || secondQuestionNumMap.get(secondType) == null) {
            } else {
                secondAnswerQuestionNum = secondQuestionNumMap.get(secondType);
            }
            // 用户对当前二级能力类型的作答累计分数
            int secondAnswerScore = 0;
            // Sum of the user's matched scores for this type; each question is worth at most 3
            // points. Example: 4 questions give a maximum of 12, and 7 points give rateScore 58
            // after txFloat rounds 58.33.
            if (secondQuestionScoreMap == null || secondQuestionScoreMap.get(secondType) == null) {
            } else {
                secondAnswerScore = secondQuestionScoreMap.get(secondType);
            }
            // 封装第二类能力数据
            IraSecondAbilityReportDto secondAbilityReportDto = IraSecondAbilityReportDto.builder()
                    // 参数 作答分数，此二级能力的总分
                    .rateScore(txFloat(secondAnswerScore, secondTotalScore))
                    .firstType(firstType)
                    .secondType(secondType)
                    .reportTime(new Date())
                    .status("NORMAL")
                    .showStatus(showStatus)
                    .build();

            // 封装第一类能力为阅读能力时的数据
            if (firstType == 1) {
                // Adds this type's figures to the reading accumulator and files the item under
                // "READ"; the three branches differ only in the target accumulator and key.
                buildData(secondRead, secondAbilityReportDto, secondAnswerScore, secondTotalScore, secondAnswerQuestionNum, secondTotalQuestionNum);
                buildFirstMapData(firstReportMap, secondAbilityReportDto, "READ");
            }
            // 封装第一类能力为学习力时的数据
            if (firstType == 2) {
                buildData(secondLearn, secondAbilityReportDto, secondAnswerScore, secondTotalScore, secondAnswerQuestionNum, secondTotalQuestionNum);
                buildFirstMapData(firstReportMap, secondAbilityReportDto, "LEARN");
            }
            // 封装第一类能力为听力时的数据
            if (firstType == 4) {
                buildData(secondListen, secondAbilityReportDto, secondAnswerScore, secondTotalScore, secondAnswerQuestionNum, secondTotalQuestionNum);
                buildFirstMapData(firstReportMap, secondAbilityReportDto, "LISTEN");
            }
        }
        return firstReportMap;
    }

    /**
     * 获取第一类能力的第一类能力code,用于后面判断是新的第一类能力，不用修改数据库代码还是已经有了第一类能力，在后面插入数据库，仍然用到它
     *
     * @param baseData
     * @param reportDto
     */
    private void buildFirstCodeData(IraFirstAbilityBaseData baseData, IraFirstAbilityReportDto reportDto) {
        // No stored report for this group: a new code is made and status 1 sends the row to
        // insertBatch in updateReport.
        if (reportDto == null) {
            baseData.setFirstCode(CoreUtil.createCommonsCore(BOE_EN_FIRST_CODE, 4));
            // 标记为需要插入
            baseData.setStatus(1);
        } else {
            // A stored report exists: its code is reused so updates hit the same row, and status 0
            // sends it to updateBatch.
            baseData.setFirstCode(reportDto.getFirstCode());
            // 标记为需要修改
            baseData.setStatus(0);
        }
    }

    /**
     * 封装第一类能力的数据，用于后面的计算和第一类能力信息的插入工作
     *
     * @param secondData
     * @param secondReportDto
     * @param secondAnswerScore
     * @param secondTotalScore
     * @param secondAnswerQuestionNum
     * @param secondTotalQuestionNum
     */
    private void buildData(IraFirstAbilityBaseData secondData, IraSecondAbilityReportDto secondReportDto, int secondAnswerScore, int secondTotalScore, int secondAnswerQuestionNum, int secondTotalQuestionNum) {
        // Stamps the group code on the child, then adds its score, maximum, answered count and
        // question count to the running totals read by getfirstData.
        secondReportDto.setFirstCode(secondData.getFirstCode());
        secondData.setSecondScoreCount(secondData.getSecondScoreCount() + secondAnswerScore);
        secondData.setSecondTotalScoreCount(secondData.getSecondTotalScoreCount() + secondTotalScore);
        secondData.setSecondQuestionNumCount(secondData.getSecondQuestionNumCount() + secondAnswerQuestionNum);
        secondData.setSecondTotalQuestionNumCount(secondData.getSecondTotalQuestionNumCount() + secondTotalQuestionNum);
    }

    /**
     * Appends to the list for the group key, creating the list the first time the key is used.
     */
    private void buildFirstMapData(Map<String, List<IraSecondAbilityReportDto>> firstReportMap, IraSecondAbilityReportDto secondReportDto, String type) {
        List<IraSecondAbilityReportDto> tempList = firstReportMap.get(type);
        if (CollectionUtils.isEmpty(tempList)) {
            tempList = new ArrayList<>();
        }
        tempList.add(secondReportDto);
        firstReportMap.put(type, tempList);
    }

    /**
     * Mutable per-group accumulator; Lombok generates its accessors. It is a non-static inner
     * class, so instances are created from within this service.
     */
    @Data
    public class IraFirstAbilityBaseData {
        private String firstCode;
        private int secondTotalScoreCount;
        private int secondTotalQuestionNumCount;
        // 分子数
        private int secondScoreCount;
        // 已作答题数
        private int secondQuestionNumCount;

        // 第一类能力报告是否需要新插入：1插入，0修改
        private int status;
    }

    /**
     * 累加分子和分母得到的数据进行除法后转换成整形保留整型位
     */
    public int txFloat(int part, int total) {
        // A zero maximum gives 0 instead of dividing by zero; this covers groups and types with no
        // questions.
        if (total == 0) {
            return 0;
        }
        // Works in float, so the ratio is computed before scaling; 1 out of 8 gives 12.5, and the
        // "#" pattern with HALF_UP formats it as "13".
        float number = (float) part / (float) total * 100;
        // The "#" pattern prints no fraction and no grouping separator, so the text parses back as
        // an integer.
        DecimalFormat df = new DecimalFormat("#");
        df.setRoundingMode(RoundingMode.HALF_UP);
        Integer value = Integer.valueOf(df.format(number));
        if (value == null) {
            return 0;
        } else {
            return value.intValue();
        }
    }

    /**
     * 累加分子和分母得到的数据进行除法后转换成浮点数，保留两位小数
     */
    public Float txFloatScore(int part, int total) {
        // A zero divisor gives 0; getfirstData passes answered questions times 3, so a group with
        // no answers has quality 0.
        if (total == 0) {
            return 0f;
        }
        // Plain ratio without the ×100, rounded half-up to two places; 2 out of 3 gives 0.67.
        float number = (float) part / (float) total;
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return Float.valueOf(df.format(number));
    }

    /**
     * 获取secondAbility Map数据
     *
     * @param typeMap
     * @param uid
     * @param mapCode
     * @return
     */
    private Map<String, Map<Integer, Integer>> secondAbilityData(Map<String, Integer> typeMap, String uid, String mapCode) {

        // Builds two maps keyed by second-level type: how many of the user's scored questions fall
        // under each type, and the sum of their scores.
        Map<String, Map<Integer, Integer>> mapMap = new HashMap<>();
        // 设置一个二级能力：用户实际完成的道数的map
        Map<Integer, Integer> secondQuestionNumMap = new HashMap<>();
        // 设置一个二级能力：用户实际完成的道数累计相加的分数的map
        Map<Integer, Integer> secondQuestionScoreMap = new HashMap<>();
        // With no type lookup, both maps stay empty and every type later shows as unanswered.
        if (MapUtils.isNotEmpty(typeMap)) {
            // 获取用户该课程 各题的作答分数
            List<IraQuestionScoreDto> questionScoreList = listQuestionScore(uid, mapCode);
            // 不为空，循环遍历对比作答过的题目赋予相应的分数
            if (CollectionUtils.isNotEmpty(questionScoreList)) {
                // Each score row counts once, so two rows for the same question both add to the
                // count and the sum.
                for (IraQuestionScoreDto temp : questionScoreList) {
                    if (temp != null) {
                        String missionCode = temp.getMissionCode();
                        String pageId = temp.getPageId();
                        String groupId = temp.getGroupId();
                        String questionId = temp.getQuestionId();
                        Integer questionScore = temp.getQuestionScore();
                        // 匹配对应的题中每道题的二级能力
                        String key = missionCode + pageId + groupId + questionId;
                        // The key must be built exactly as in typeMapTran; rows whose question has
                        // no type or a type of 0 or less are skipped.
                        Integer questionType = typeMap.get(key);
                        if (questionType == null || questionType <= 0) {
                            continue;
                        }
                        // 获取二级能力类型所获得的分数
                        Integer secondScoreCount = secondQuestionScoreMap.get(questionType);
                        // The first score for a type is stored as is and later ones are added; two
                        // answers of type 2 scoring 3 and 2 give a sum of 5 and a count of 2.
                        if (secondScoreCount == null) {
                            secondQuestionScoreMap.put(questionType, questionScore);
                        } else {
                            // 累计
                            secondScoreCount += questionScore;
                            secondQuestionScoreMap.put(questionType, secondScoreCount);
                        }
                        // 获取二级能力类型所完成的数量
                        Integer numCount = secondQuestionNumMap.get(questionType);
                        // Counts answered questions per type; getfirstData uses this count for
                        // quality and the finished total.
                        if (numCount == null) {
                            secondQuestionNumMap.put(questionType, 1);
                        } else {
                            numCount += 1;
                            secondQuestionNumMap.put(questionType, numCount);
                        }
                    }
                }
            }
        }
        // 分别保存对应类型key，通过key值调用返回数据
        mapMap.put("answerNum", secondQuestionNumMap);
        // Keys "answerNum" and "answerScore" are read back by name in createFirstAbilities.
        mapMap.put("answerScore", secondQuestionScoreMap);
        return mapMap;
    }


    /**
     * 生成口语能力的二级能力报告（IraSecondAbilityReport）
     *
     * @param secondTotalNumMap 二级能力总题数
     * @param courseList        当前 子课程用户所有该课程的评分
     * @return IraSecondAbilityReportDto
     */
    private List<IraSecondAbilityReportDto> generateSpeechSecondAbility(Map<Integer, IraFirstAbilityReportDto> firstMapBySql,
                                                                        IraFirstAbilityBaseData secondSpeech,
                                                                        Map<Integer, Integer> secondTotalNumMap,
                                                                        List<UserCourse> courseList) {
        // Builds the accuracy, integrity and fluency items for speech. Status starts at
        // NOT_INSPECT and moves to UNLOCKED when the map has questions of that type, then to
        // BEGINNING for fluency and accuracy once any course has a non-zero speech score.
        int speechFluencyRateScore = 0;
        int speechAccuracyRateScore = 0;
        // 二级能力流利度状态
        String speechFluencyShowStatus = ShowStatusEnum.NOT_INSPECT.getDesc();
        // 二级能力音准度
        String speechAccuracyShowStatus = ShowStatusEnum.NOT_INSPECT.getDesc();
        // 二级能力完整度状态
        String speechIntegrityShowStatus = ShowStatusEnum.NOT_INSPECT.getDesc();
        // A type present with a count of 0 keeps NOT_INSPECT, unlike createSecondAbilities where
        // any non-null total unlocks the type.
        if (MapUtils.isNotEmpty(secondTotalNumMap)) {
            // 流利度的评测题目总数
            Integer speechFluencyQuestionNum = secondTotalNumMap.get(AbilitySecondTypeEnum.流利度.getCode());
            // 不为0，已解锁
            if (null != speechFluencyQuestionNum && 0 != speechFluencyQuestionNum) {
                speechFluencyShowStatus = ShowStatusEnum.UNLOCKED.getDesc();
            }
            // 音准度的评测题目总数
            Integer speechAccuracyQuestionNum = secondTotalNumMap.get(AbilitySecondTypeEnum.音准度.getCode());
            if (null != speechAccuracyQuestionNum && 0 != speechAccuracyQuestionNum) {
                speechAccuracyShowStatus = ShowStatusEnum.UNLOCKED.getDesc();
            }
            // 完整度的评测题目总数
            Integer speechIntegrityQuestionNum = secondTotalNumMap.get(AbilitySecondTypeEnum.完整度.getCode());
            if (null != speechIntegrityQuestionNum && 0 != speechIntegrityQuestionNum) {
                speechIntegrityShowStatus = ShowStatusEnum.UNLOCKED.getDesc();
            }
        }
        List<IraSecondAbilityReportDto> list = new ArrayList<>();

        // Reuses or creates the speech code under first type key 3 and sets secondSpeech's status,
        // which generateSpeechFirstAbility passes on as saveStatus.
        buildFirstCodeData(secondSpeech, firstMapBySql.get(3));
        String firstCode = secondSpeech.getFirstCode();
        if (CollectionUtils.isNotEmpty(courseList)) {
            // Reassigning the parameter only changes this method's local copy;
            // generateSpeechFirstAbility receives the caller's unfiltered course list.
            courseList = courseList.stream().filter(e -> null != e.getSpeechFluency())
                    .filter(e -> null != e.getSpeechAccuracy())
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(courseList)) {
                // Keeps courses where either score is non-zero; if none remain, both statuses stay
                // as set above and the scores stay 0.
                courseList = courseList.stream().filter(e -> 0.00 != e.getSpeechAccuracy() || 0.00 != e.getSpeechFluency())
                        .collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(courseList)) {
                    // The integrity status is never set to BEGINNING, and its score is always 0.
                    speechFluencyShowStatus = ShowStatusEnum.BEGINNING.getDesc();
                    speechAccuracyShowStatus = ShowStatusEnum.BEGINNING.getDesc();

                    // 流利度评估 = 各课程非零流利度得分的平均值
                    speechFluencyRateScore = (int) courseList.stream()
                            .filter(e -> 0.00 != e.getSpeechFluency())
                            .mapToDouble(UserCourse::getSpeechFluency)
                            .average()
                            .orElse(0.00);
                    // 音准度评估 = 各课程非零音准度得分的平均值
                    speechAccuracyRateScore = (int) courseList.stream()
                            .filter(e -> 0.00 != e.getSpeechAccuracy())
                            .mapToDouble(UserCourse::getSpeechAccuracy)
                            .average()
                            .orElse(0.00);
                }
            }
        }
        // 流利度评估
        IraSecondAbilityReportDto speechFluencyReport = IraSecondAbilityReportDto.builder()
                .firstCode(firstCode)
                .rateScore(speechFluencyRateScore)
                .firstType(AbilityTypeEnum.口语能力.getCode())
                .secondType(AbilitySecondTypeEnum.流利度.getCode())
                .reportTime(new Date())
                .showStatus(speechFluencyShowStatus)
                .status(DataStatusEnum.NORMAL.getCode())
                .build();
        // 音准度评估
        IraSecondAbilityReportDto speechAccuracyReport = IraSecondAbilityReportDto.builder()
                .firstCode(firstCode)
                .rateScore(speechAccuracyRateScore)
                .firstType(AbilityTypeEnum.口语能力.getCode())
                .secondType(AbilitySecondTypeEnum.音准度.getCode())
                .reportTime(new Date())
                .showStatus(speechAccuracyShowStatus)
                .status(DataStatusEnum.NORMAL.getCode())
                .build();
        // 完整度评估
        IraSecondAbilityReportDto speechIntegrityReport = IraSecondAbilityReportDto.builder()
                .firstCode(firstCode)
                .rateScore(0)
                .firstType(AbilityTypeEnum.口语能力.getCode())
                .secondType(AbilitySecondTypeEnum.完整度.getCode())
                .reportTime(new Date())
                .showStatus(speechIntegrityShowStatus)
                .status(DataStatusEnum.NORMAL.getCode())
                .build();
        // The list order is accuracy, integrity, fluency, and this is the order in which the items
        // are saved.
        list.add(speechAccuracyReport);
        list.add(speechIntegrityReport);
        list.add(speechFluencyReport);
        return list;
    }


    /**
     * 生成口语能力的第一类能力报告（IraFirstAbilityReport）
     * 能力积分 = (音准度得分 + 流利度得分) / (口语总题数 * 100) * 100
     *
     * @param secondAbilities 第一类能力所包含下二级能力数据集合 只包含了流利度，音准度，完整度三项数据
     * @param iraReportDto    地图的对象数据
     * @return IraFirstAbilityReportDtos
     */
    private IraFirstAbilityReportDto generateSpeechFirstAbility(List<IraSecondAbilityReportDto> secondAbilities,
                                                                IraReportDto iraReportDto,
                                                                IraFirstAbilityBaseData secondSpeech,
                                                                List<UserCourse> courseList,
                                                                Map<Integer, Integer> secondTotalNumMap) {
        // Combines the three speech types' question totals; returns null when the map has none of
        // them, and createFirstAbilities still adds that null.
        if (CollectionUtils.isNotEmpty(secondAbilities)) {
            Integer speechFluencyTotalQuestionNum = secondTotalNumMap.get(AbilitySecondTypeEnum.流利度.getCode());
            Integer speechAccuracyTotalQuestionNum = secondTotalNumMap.get(AbilitySecondTypeEnum.音准度.getCode());
            Integer speechIntegrityTotalQuestionNum = secondTotalNumMap.get(AbilitySecondTypeEnum.完整度.getCode());
            // A missing count is taken as 0, so the total is the sum of the counts present.
            int totalQuestionNum = ObjectUtils.defaultIfNull(speechFluencyTotalQuestionNum, 0)
                    + ObjectUtils.defaultIfNull(speechAccuracyTotalQuestionNum, 0)
                    + ObjectUtils.defaultIfNull(speechIntegrityTotalQuestionNum, 0);
            // Guards the division in the ability formula below.
            if (0 == totalQuestionNum) {
                return null;
            }
            // 新能力值
            int newIraNum = 0;
            // Sums all positive accuracy and fluency scores over the unfiltered course list. With
            // 5 speech questions, accuracy 70 and 60 plus fluency 80 and 90 give 300 / 500 × 100 =
            // 60, truncated to int.
            if (CollectionUtils.isNotEmpty(courseList)) {
                // 能力积分 = (口语互动下流利度分数 + 口语互动下音准度分数) / (口语互动的总题目数 * 100) * 100
                double speechAccuracySum = courseList.stream()
                        .filter(e -> e.getSpeechAccuracy() != null && e.getSpeechAccuracy() > 0.00)
                        .mapToDouble(UserCourse::getSpeechAccuracy)
                        .sum();
                double speechFluencySum = courseList.stream()
                        .filter(e -> e.getSpeechFluency() != null && e.getSpeechFluency() > 0.00)
                        .mapToDouble(UserCourse::getSpeechFluency)
                        .sum();
                // The value can exceed 100; the builder caps iraNum at 100 and the change uses the
                // same cap.
                newIraNum = (int) ((speechAccuracySum + speechFluencySum) / (totalQuestionNum * 100) * 100);
            }
            // 互动质量 = 已开始的二级能力评估得分之和 / (100 * 2)
            float interactQuality = (float) secondAbilities.stream().filter(e -> StringUtils.equalsIgnoreCase(e.getShowStatus(), ShowStatusEnum.BEGINNING.getDesc()))
                    .mapToDouble(IraSecondAbilityReportDto::getRateScore)
                    .sum() / (100.00f * 2.00f);

            // 作答题数 = 该map口语互动的已答题数
            int answeredQuestionNum = userCourseMapper.getCompletedSpeechByUidAndMapCode(iraReportDto.getUid(), iraReportDto.getMapCode());
            // 获取能力的前值
            Integer oldIraNum = iraFirstAbilityReportMapper.getLastIraNumByUidAndMapCode(iraReportDto.getUid(), iraReportDto.getMapCode(), AbilityTypeEnum.口语能力.getCode());
            // Change is the capped value minus the last stored speech value for this user and map,
            // never below 0. With no stored value it stays 0, unlike getLastIraNum, which defaults
            // the old value to 0.
            int iraNumChange = 0;
            // The old value comes from a uid and mapCode query instead of the reportCode map used
            // for the other groups.
            if (Objects.nonNull(oldIraNum)) {
                iraNumChange = Math.min(newIraNum, 100) - oldIraNum;
            }
            // Quality sums rateScore of BEGINNING items over 200; fluency 85 and accuracy 65 give
            // 0.75. The finished count is capped at the question total, and idx 3 places speech
            // between learning and listening.
            return IraFirstAbilityReportDto.builder()
                    .firstCode(secondSpeech.getFirstCode())
                    .reportCode(iraReportDto.getReportCode())
                    .iraNum(newIraNum > 100 ? 100 : newIraNum)
                    .iraNumChange(iraNumChange < 0 ? 0 : iraNumChange)
                    .interactTotal(totalQuestionNum)
                    .interactFinished(answeredQuestionNum > totalQuestionNum ? totalQuestionNum : answeredQuestionNum)
                    .interactQuality(interactQuality)
                    .firstType(AbilityTypeEnum.口语能力.getCode())
                    .reportTime(new Date())
                    .idx(3)
                    .saveStatus(secondSpeech.getStatus())
                    .secondAbilitys(secondAbilities)
                    .status(DataStatusEnum.NORMAL.getCode())
                    .build();
        }
        return null;
    }


}
