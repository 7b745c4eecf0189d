/*
 * Serves a child's reading report for one map and records reading time. getIraReport builds the
 * report through the transactional service, adds the new-pass flag, the first-level abilities with
 * their second-level lists and an improvement sentence, then caches the whole DTO in Redis for an
 * hour per uid and map code. A second Redis key per report code is written with no expiry and
 * records that a report has been shown; getIraReport sets it and getIraReportUpdateStatus only
 * reads it, so a map keeps its new-report mark until getIraReport first returns that report.
 * insertReadRecordIra finds the mission's map code through a short-lived cache and stores the
 * summed reading time in whole minutes.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.IraReportService;
import com.garraro.resource.domain.IraReadReport;
import com.garraro.resource.domain.IraReadReportExample;
import com.garraro.resource.domain.UserChildrenInfo;
import com.garraro.resource.dto.IraFirstAbilityReportDto;
import com.garraro.resource.dto.IraMapDto;
import com.garraro.resource.dto.IraReadRecordDto;
import com.garraro.resource.dto.IraReadRecordStartAndEndTime;
import com.garraro.resource.dto.IraReportDto;
import com.garraro.resource.dto.IraSecondAbilityReportDto;
import com.garraro.resource.dto.request.ira.GetIraReportRequest;
import com.garraro.resource.dto.request.ira.ReadRecordIraRequest;
import com.garraro.resource.mapper.IraReadRecordMapper;
import com.garraro.resource.mapper.IraReadReportMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.UserMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.IraReportTService;
import com.garraro.resource.utils.ResponseParamUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * IRA报告service层实现
 **/
@RestController
public class IraReportServiceImpl implements IraReportService {

    private static final Logger log = LogManager.getLogger(IraReportServiceImpl.class);

    @Autowired
    IraReportTService iraReportTService;

    @Autowired
    private MissionMapper missionMapper;

    @Autowired
    private IraReadRecordMapper iraReadRecordMapper;

    @Autowired
    private DistributedCache redis;

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private MapMapper mapMapper;

    @Autowired
    private IraReadReportMapper iraReadReportMapper;

    @Autowired
    private UserMissionMapper userMissionMapper;


    /**
     * 获取IRA报告
     */
    public ResponseParams<IraReportDto> getIraReport(@RequestBody GetIraReportRequest request) {
        log.info("获取IRA报告:{}", JSONObject.toJSONString(request));
        if (StringUtils.isBlank(request.getUid()) || StringUtils.isBlank(request.getMapCode())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        // On a hit the stored JSON is returned as it is, with no database call, until the key
        // expires.
        String reportData = redis.get("BOE:EN:IRA:REPORT:DATA:" + request.getUid() + ":" + request.getMapCode());
        IraReportDto result;
        if (StringUtils.isBlank(reportData)) {
            // A null result means the user has no report for this map. The else branch then builds
            // a DTO with only the avatar and name, so a non-null object is what gets cached.
            result = iraReportTService.getIraReport(request);
            if (result != null) {
                String reportCode = result.getReportCode();
                // Collects the parts of the improvement sentence: the reading-count part comes
                // first, then getFirstAbilityUpText appends ability labels after it with
                // separators.
                StringBuilder builder = new StringBuilder();
                //判断阅读量是否增加
                if ((result.getReadCountIncrease() != null) && (result.getReadCountIncrease() > 0)) {
                    builder.append("阅读量");
                }
                //2.判断是否有新通过的题目
                Date reportTime = result.getReportTime();
                Date lastReportTime = result.getLastReportTime();
                if ((reportTime != null) && (lastReportTime != null)) {
                    // Asked only when both report times exist; otherwise newPass is left as the
                    // service returned it.
                    int passCount = iraReportTService.getPassCount(request.getUid(), request.getMapCode(), reportTime, lastReportTime);
                    if (passCount > 0) {
                        result.setNewPass(true);
                    }
                }
                //IRA一级能力
                Set<Integer> firstTypeSet = new HashSet<>();
                if (StringUtils.isNotBlank(reportCode)) {
                    List<IraFirstAbilityReportDto> firstAbilityList = iraReportTService.getIraFirstAbility(reportCode);
                    if (CollectionUtils.isNotEmpty(firstAbilityList)) {
                        for (IraFirstAbilityReportDto firstAbility : firstAbilityList) {
                            if (firstAbility != null){
                                String firstCode = firstAbility.getFirstCode();
                                if (StringUtils.isNotBlank(firstCode)) {
                                    //匹配IRA一级能力变化
                                    int iraNumChange = firstAbility.getIraNumChange();
                                    if (iraNumChange > 0) {
                                        firstTypeSet.add(firstAbility.getFirstType());
                                    }
                                    //获取二级能力
                                    List<IraSecondAbilityReportDto> secondAbilityList = iraReportTService.listIraSecondAbility(firstCode);
                                    firstAbility.setSecondAbilitys(secondAbilityList);
                                }
                            }
                        }
                        result.setFirstAbilitys(firstAbilityList);
                    }
                }

                // Example: a read-count rise of 3 and positive changes on types 1 and 2 produce
                // the reading-count label, then the type-2 label, then the type-1 label, separated
                // and wrapped in the fixed prefix and suffix. With no rise and no positive change
                // the text stays unset.
                builder = getFirstAbilityUpText(builder, firstTypeSet);
                if (builder.length() > 0) {
                    result.setFirstAbilityUpText("你的" + builder.toString() + "又有了提升");
                }
            } else {
                //如果没有报告信息则需要返回学生的头像、名称
                UserChildrenInfo userInfo = userMapper.getChildrenByUid(request.getUid());
                result = new IraReportDto();
                if (userInfo != null) {
                    result.setAvatar(userInfo.getAvatar());
                    result.setUserName(userInfo.getName());
                }
            }
            // The result is serialized before firstShow is decided below, so the cached copy does
            // not include the flag that step sets. The key lives for 3600 seconds.
            redis.set("BOE:EN:IRA:REPORT:DATA:" + request.getUid() + ":" + request.getMapCode(), JSONObject.toJSONString(result), 3600);
        } else {
            result = JSONObject.parseObject(reportData, IraReportDto.class);
        }
        if (result != null){
            if (StringUtils.isNotBlank(result.getReportCode())){
                // The report-code key has no expiry and getIraReportUpdateStatus shares it.
                // firstShow is set on the call that first finds the key blank, whether the report
                // came from the cache or was just built.
                String status = redis.get("BOE:EN:IRA:REPORT_CODE:" + result.getReportCode());
                if (StringUtils.isBlank(status)) {
                    result.setFirstShow(true);
                    redis.set("BOE:EN:IRA:REPORT_CODE:" + result.getReportCode(), "success");

                }
            }
        }

        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result);
    }

    /**
     * 详细的一级能力加强文字描述
     */
    private StringBuilder getFirstAbilityUpText(StringBuilder builder, Set<Integer> firstTypeSet){
        if (CollectionUtils.isNotEmpty(firstTypeSet)) {
            if (firstTypeSet.contains(2)) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append("识字能力");
            }
            if (firstTypeSet.contains(1)) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append("阅读理解");
            }
            if (firstTypeSet.contains(3)) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append("口语能力");
            }
            if (firstTypeSet.contains(4)) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append("听力理解");
            }
        }
        return builder;
    }

    /**
     * 用户IRA阅读时长统计
     */
    public ResponseParams<Boolean> insertReadRecordIra(@RequestBody ReadRecordIraRequest request) {
        String missionId = request.getMissionId();
        if (StringUtils.isBlank(missionId)) {
            log.error("用户IRA阅读时长统计missionId为空:{}", JSONObject.toJSONString(request));
        }
        String missionCode = userMissionMapper.getMissionCodeByMissionId(missionId);
        if (StringUtils.isBlank(missionCode)) {
            log.error("用户IRA阅读时长统计 missionCode不存在:{}", JSONObject.toJSONString(request));
            // A mission with no code ends here with PARAM_ERROR, and no record is written.
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,true);
        }
        // The mapping from mission code to map code is cached for 180 seconds.
        String mapCode = redis.get("BOE:EN:MISSIONCODE:MAPCODE:" + missionCode);
        if (StringUtils.isBlank(mapCode)) {
            mapCode = missionMapper.getMapCodeByMissionCode(missionCode);
            redis.set("BOE:EN:MISSIONCODE:MAPCODE:" + missionCode, mapCode, 180);
        }
        String readStartEnds = request.getReadStartEnds();
        // readStartEnds holds a JSON array of start/end objects. Each segment is converted and its
        // length in seconds is added, and a segment missing either time counts as zero.
        List<JSONObject> list = JSONObject.parseObject(readStartEnds, List.class);
        long secondNum = 0;
        if (CollectionUtils.isNotEmpty(list)) {
            for (JSONObject jsonObject : list) {
                IraReadRecordStartAndEndTime time = JSONObject.toJavaObject(jsonObject, IraReadRecordStartAndEndTime.class);
                secondNum += getReadSeconds(time);
            }
        }
        // Total seconds are rounded up to whole minutes: 61 s gives ceil(1.0167) = 2, 60 s gives
        // 1, and 0 s gives 0.
        IraReadRecordDto readRecord = IraReadRecordDto.builder()
                .mapCode(mapCode).missionCode(missionCode).uid(request.getUid())
                .commitTime(new Date()).readTime((int) Math.ceil(secondNum / 60.0))
                .build();
        int result = iraReadRecordMapper.insertIraReadRecord(readRecord);
        // The response is SUCCESS with true whatever the insert count; a count other than 1 is
        // only logged.
        if (result != 1) {
            log.error("用户IRA阅读时长统计未计入数据库:{}", JSONObject.toJSONString(readRecord));
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * 获取某段阅读的时长，单位 秒
     */
    private long getReadSeconds(IraReadRecordStartAndEndTime time) {
        // Returns whole seconds between the two times with the fraction cut off, so 90 500 ms
        // gives 90. An end earlier than the start gives a negative value that lowers the total.
        if ((!Objects.isNull(time.getStart())) && (!Objects.isNull(time.getEnd()))) {
            return (time.getEnd().getTime() - time.getStart().getTime()) / 1000;
        }
        return 0;
    }

    /**
     * Lists the maps that have a report for this child, in the cached map order. Each is marked
     * new while its report code has not yet been shown through getIraReport. A blank cid or no
     * reports returns SUCCESS with null data rather than an empty list.
     */
    public ResponseParams<List<IraMapDto>> getIraReportUpdateStatus(@RequestParam("cid") String cid){
        if (StringUtils.isNotBlank(cid)) {
            List<IraMapDto> allMaps = getAllMapInfo();
            IraReadReportExample iraReadReportExample = new IraReadReportExample();
            iraReadReportExample.createCriteria().andUidEqualTo(cid);
            List<IraReadReport> iraReadReportList = iraReadReportMapper.selectByExample(iraReadReportExample);
            if (CollectionUtils.isEmpty(iraReadReportList)) {
                return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
            }
            List<String> mapCodeList = iraReadReportList.stream().map(IraReadReport::getMapCode).collect(Collectors.toList());
            // toMap expects one report per map code; a repeated map code makes it throw
            // IllegalStateException.
            Map<String, String> mapCodeReportCodeMap = iraReadReportList.stream().collect(Collectors.toMap(IraReadReport::getMapCode, IraReadReport::getReportCode));
            // Filtering keeps the ordered map list's order and drops maps that have no report.
            allMaps = allMaps.stream().filter(e -> mapCodeList.contains(e.getMapCode())).collect(Collectors.toList());
            for (IraMapDto iraMapDto : allMaps) {
                String mapCode = iraMapDto.getMapCode();
                String reportCode = mapCodeReportCodeMap.get(mapCode);
                // When a report's code is blank, that map's newReport is left unchanged.
                if (StringUtils.isNotBlank(reportCode)){
                    String status = redis.get("BOE:EN:IRA:REPORT_CODE:" + reportCode);
                    if (StringUtils.isBlank(status)) {
                        iraMapDto.setNewReport(Boolean.TRUE);
                    } else {
                        iraMapDto.setNewReport(Boolean.FALSE);
                    }
                }
            }
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, allMaps);
        } else {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
        }
    }

    private List<IraMapDto> getAllMapInfo(){
        // All maps are cached as one JSON array under a single key, with a 15-minute timeout set
        // by a separate expire call.
        String mapInfoStr = redis.get("EN_MAP_INFO:");
        List<IraMapDto> allMaps = new ArrayList<>();
        if (StringUtils.isBlank(mapInfoStr)) {
            allMaps = mapMapper.getAllMapsOrdered();
            mapInfoStr = JSONObject.toJSONString(allMaps);
            redis.set("EN_MAP_INFO:", mapInfoStr);
            redis.expire("EN_MAP_INFO:", 15 * 60);
        } else {
            // Each element is parsed back from its JSON text into an IraMapDto, keeping the stored
            // order.
            List list = JSONObject.parseObject(mapInfoStr, List.class);
            for (Object mapObj : list) {
                IraMapDto map = JSONObject.parseObject(mapObj.toString(), IraMapDto.class);
                allMaps.add(map);
            }
        }
        return allMaps;
    }
}
