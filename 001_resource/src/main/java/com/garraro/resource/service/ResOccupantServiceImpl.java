/*
 * Records which occupant holds which resource codes, and later marks or rewrites those records. A
 * save request carries a resource type and a map from resource code to occupant id. buildRec
 * resolves each code to a numeric resource id through the mapper for that type, then builds one
 * normal-status row per code, and all rows go into a single batch insert. Delete and modify do not
 * address rows by id: each picks every row sharing an occupant id and occupant type and updates
 * only the fields it sets. Delete is therefore a status change, not a removal.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.idworker.IdWrokerUtils;
import com.garraro.resource.api.ResOccupantService;
import com.garraro.resource.domain.CoinConfig;
import com.garraro.resource.domain.CoinConfigExample;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.PictureBook;
import com.garraro.resource.domain.PictureBookExample;
import com.garraro.resource.domain.ResourceOccupant;
import com.garraro.resource.domain.ResourceOccupantExample;
import com.garraro.resource.dto.SaveResOccupantRequest;
import com.garraro.resource.dto.request.DeleteResOccupantRequest;
import com.garraro.resource.dto.request.ModifyResOccupantRequest;
import com.garraro.resource.dto.sendgoods.StatusEnum;
import com.garraro.resource.mapper.CoinConfigMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.PictureBookMapper;
import com.garraro.resource.mapper.ResourceOccupantMapper;
import com.garraro.resource.utils.ResponseParamUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ResOccupantServiceImpl implements ResOccupantService {

    private static final Logger log = LogManager.getLogger(ResOccupantServiceImpl.class);

    /**
     * Only this mapper writes occupancy rows; the four mappers below are read only, to turn codes
     * into ids in buildRec.
     */
    @Autowired
    private ResourceOccupantMapper occupantMapper;

    @Autowired
    private MapMapper mapMapper;

    @Autowired
    private MissionMapper missionMapper;

    @Autowired
    private PictureBookMapper picBookMapper;

    @Autowired
    private CoinConfigMapper coinConfigMapper;

    /**
     * 保存占用资源
     */
    @Override
    @EnableValidate
    public ResponseParams<Boolean> saveResOccupant(@RequestBody SaveResOccupantRequest request) {
        log.info("saveResOccupant -- req :{}",request);
        // buildRec returns null only when the request has no codes; nothing is inserted then, but
        // the call still reports success, so an empty save is not an error.
        List<ResourceOccupant> list = buildRec(request);
        if (list == null){
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
        }
        // All rows go in one batch call; ids come from IdWrokerUtils rather than the database, so
        // each row is complete before the insert.
        occupantMapper.batchInsert(list);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * Turns the code-to-occupant map into rows. Example: type MAP with resIds {M001:7, M002:7}
     * gives two rows, with resCode M001 and M002, occupantId 7 on each, and resId taken from the
     * map record with that code. Map keys are unique, so one call never yields two rows for the
     * same code.
     */
    private List<ResourceOccupant> buildRec(SaveResOccupantRequest req) {
        if (req.getResIds().isEmpty()) {
            return null;
        }
        List<ResourceOccupant> list = new ArrayList<>();
        // One timestamp for the whole batch, so create and update times match on every row built
        // here.
        Date now = Calendar.getInstance().getTime();
        // Starts empty so that a type taking the default branch leaves every row with a null resId
        // while still storing codes and occupants.
        Map<String,Long> map = new HashMap<>();
        switch (req.getResType()){
            case MAP:
                map = getMapId(req.getResIds().keySet());
                break;
            case MESSION:
                map = getMissionId(req.getResIds().keySet());
                break;
            case BOOK:
                map = getBookId(req.getResIds().keySet());
                break;
            case ELLA_COIN:
                map = getCoinsId(req.getResIds().keySet());
                break;
            default:
                break;
        }
        // Walks the request's keys, not the lookup result, so a code with no matching record still
        // gets a row, with map.get giving a null resId.
        for (String key : req.getResIds().keySet()) {
            ResourceOccupant occu = new ResourceOccupant();
            occu.setId(IdWrokerUtils.nextId());
            occu.setCreateTime(now);
            occu.setUpdateTime(now);
            // The lookups return null when their mapper returns a null list; resId then stays
            // unset.
            if(map != null){
                occu.setResId(map.get(key));
            }
            occu.setResCode(key);
            occu.setOccupantId(req.getResIds().get(key));
            // Stores the enum's code value, not its name.
            occu.setResType(req.getResType().getCode());
            occu.setOccupantType(req.getOccuType());
            // New rows start NORMAL; deleteResOccupant later switches them to DELETE instead of
            // removing them.
            occu.setStatus(StatusEnum.NORMAL.getCode());
            list.add(occu);
        }
        return list;
    }

    /**
     * Resolves all map codes in one query and keys the ids by code, widened with longValue. If two
     * records share a code, the later one overwrites the earlier in the HashMap.
     */
    private Map<String, Long> getMapId(Set<String> keySet) {
        Map<String, Long> map = new HashMap<>();
        List<com.garraro.resource.domain.Map> list = mapMapper.selectMapsByMapCodes(keySet);
        if (list == null) {
            return null;
        }
        for (com.garraro.resource.domain.Map mapDto : list) {
            map.put(mapDto.getMapCode(), mapDto.getId().longValue());
        }
        return map;
    }

    /**
     * Same shape as getMapId, for missions keyed by mission code.
     */
    private Map<String, Long> getMissionId(Set<String> keySet) {
        Map<String, Long> map = new HashMap<>();
        List<Mission> list = missionMapper.selectMissionIdsBycodes(keySet);
        if (list == null) {
            return null;
        }
        for (Mission mission : list) {
            map.put(mission.getMissionCode(), mission.getId().longValue());
        }
        return map;
    }

    /**
     * Builds an IN criterion over the codes, copied into a list for the criteria method, and keys
     * each picture book's id by its code.
     */
    private Map<String, Long> getBookId(Set<String> keySet) {
        Map<String, Long> map = new HashMap<>();
        PictureBookExample exam = new PictureBookExample();
        exam.createCriteria().andPicBookCodeIn(new ArrayList<String>(keySet));
        List<PictureBook> list = picBookMapper.selectByExample(exam);
        if (list == null) {
            return null;
        }
        for (PictureBook book : list) {
            map.put(book.getPicBookCode(), book.getId().longValue());
        }
        return map;
    }

    /**
     * Same approach as getBookId, for coin configs keyed by coin code.
     */
    private Map<String, Long> getCoinsId(Set<String> keySet) {
        Map<String, Long> map = new HashMap<>();
        CoinConfigExample exam = new CoinConfigExample();
        exam.createCriteria().andCoinCodeIn(new ArrayList<String>(keySet));
        List<CoinConfig> list = coinConfigMapper.selectByExample(exam);
        if (list == null) {
            return null;
        }
        for (CoinConfig coin : list) {
            map.put(coin.getCoinCode(), coin.getId().longValue());
        }
        return map;
    }

    /**
     * 删除占用资源
     */
    @Override
    @EnableValidate
    public ResponseParams<Boolean> deleteResOccupant(@RequestBody DeleteResOccupantRequest request) {
        log.info("deleteResOccupant -- req :{}",request);
        // Matches every row of this occupant id and type, whatever its resource type or current
        // status.
        ResourceOccupantExample example = new ResourceOccupantExample();
        example.createCriteria().andOccupantIdEqualTo(request.getOccupantId())
                .andOccupantTypeEqualTo(request.getOccupantType());
        Date now = Calendar.getInstance().getTime();
        ResourceOccupant occu = new ResourceOccupant();
        occu.setUpdateTime(now);
        // Only status and update time are set; the selective update skips null fields such as
        // resCode and createTime, so the row stays in place as a soft delete.
        occu.setStatus(StatusEnum.DELETE.getCode());
        occupantMapper.updateByExampleSelective(occu, example);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * 修改占用资源
     */
    @Override
    @EnableValidate
    public ResponseParams<Boolean> modifyResOccupant(@RequestBody ModifyResOccupantRequest request) {
        log.info("modifyResOccupant -- req :{}",request);
        ResourceOccupantExample example = new ResourceOccupantExample();
        example.createCriteria().andOccupantIdEqualTo(request.getOccupantId())
                .andOccupantTypeEqualTo(request.getOccupantType());
        Date now = Calendar.getInstance().getTime();
        ResourceOccupant occu = new ResourceOccupant();
        occu.setUpdateTime(now);
        // Every matching row gets the same resCode; resId is left as it was and is not resolved
        // again from the new code.
        occu.setResCode(request.getResCode());
        occupantMapper.updateByExampleSelective(occu, example);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }


    public static void main(String[] args) {
         Map<String, Long> map = new HashMap<>();
        map.put("M002", 999999999L);
        map.put("M001", 999999999L);
        map.put("M001", 999999999L);

        System.out.println(JSONObject.toJSONString(map));
    }

}
