/*
 * Builds and stores IRA reading reports, either for one uid or for every uid returned by
 * UserCourseMapper. The batch loads second ability totals per map code once and shares that map
 * with each per-user call. It fetches uids in pages of 200 and takes a Redis lock per page. For
 * each uid, generated entries get first abilities and are matched by map code against stored rows,
 * then inserted or updated.
 */
package com.garraro.resource.service;

import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.domain.IraReadReport;
import com.garraro.resource.domain.IraReadReportExample;
import com.garraro.resource.dto.IraReportDto;
import com.garraro.resource.dto.IraSecondAbilityTotalDto;
import com.garraro.resource.mapper.IraReadReportMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserMapper;
import com.garraro.resource.service.transactional.GenerateReadReportService;
import com.garraro.resource.service.transactional.IraReadReportTService;
import com.garraro.resource.utils.ResponseParamUtils;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GenerateReadReportServiceImpl implements GenerateReadReportService {

    private static final Logger log = LoggerFactory.getLogger(GenerateReadReportServiceImpl.class);

    @Autowired
    private IraReadReportTService iraReadReportTService;
    @Autowired
    private IraReadReportMapper iraReadReportMapper;
    @Autowired
    private UserCourseMapper userCourseMapper;
    @Autowired
    private DistributedCache redis;
    @Autowired
    private UserMapper userMapper;

    @Override
    public void generateFunbookReadReport() {

        log.info("--------------------开始生成IRA阅读报告------------------------------");
        int pageNum = 1;
        Map<String, List<IraSecondAbilityTotalDto>> secondAbilityTotalMap = getSecondAbilityTotalMap();
        while (true) {
            // PageHelper applies the page to the very next mapper query only, so nothing may run
            // between this call and getChildrenUidList.
            PageHelper.startPage(pageNum, 200);
            List<String> childrenUidList = userCourseMapper.getChildrenUidList();
            if (CollectionUtils.isEmpty(childrenUidList)) {
                break;
            }
            // Only one instance processes a given page within the lock's expiry
            boolean lock = redis.setExpireNX("BOE:EN:IRA:LOCK_KEY:" + childrenUidList, 30, "true");
            // When the lock is not obtained, this run skips the page's uids but still moves on to
            // the next page; the key is built from the list's string form, so it names this exact
            // set of uids.
            if (lock) {
                for (String uid : childrenUidList) {
                    generateOneReport(uid, secondAbilityTotalMap);
                }
            }
            // A short page is the last one: with 450 uids the pages hold 200, 200 and 50, so the
            // loop stops after the third; an exact multiple of 200 ends on the empty page checked
            // above.
            if (CollectionUtils.isNotEmpty(childrenUidList) && childrenUidList.size() < 200) {
                break;
            }
            pageNum++;
        }
    }

    /**
     * Maps each non-blank map code to its second ability totals; blank codes are skipped, and with
     * no codes the map is empty.
     */
    private Map<String, List<IraSecondAbilityTotalDto>> getSecondAbilityTotalMap() {
        Map<String, List<IraSecondAbilityTotalDto>> secondAbilityTotalMap = new HashMap<>();

        List<String> mapCodeList = iraReadReportTService.listMapCode();
        if (CollectionUtils.isNotEmpty(mapCodeList)) {
            for (String mapCode : mapCodeList) {
                if (StringUtils.isNotBlank(mapCode)) {
                    List<IraSecondAbilityTotalDto> secondTotalList = iraReadReportTService.listSecondAbilityTotal(mapCode);
                    secondAbilityTotalMap.put(mapCode, secondTotalList);
                }

            }
        }
        return secondAbilityTotalMap;
    }

    @Override
    public ResponseParams<Boolean> generateOneReport(String uid, Map<String, List<IraSecondAbilityTotalDto>> secondAbilityTotalMap) {
        // A null or empty map, as the single-report endpoint passes, is rebuilt here on every
        // call.
        if (MapUtils.isEmpty(secondAbilityTotalMap)) {
            secondAbilityTotalMap = getSecondAbilityTotalMap();
        }

        try {
            log.info("--------------------开始生成用户【 " + uid + " 】的IRA阅读报告---------------------");
            List<IraReportDto> iraReadReportSaveList = new ArrayList<>();
            List<IraReportDto> iraReadReportUpdateList = new ArrayList<>();

            List<IraReportDto> iraReadReportList = iraReadReportTService.generateReadVolumeReport(uid);
            // Without reading volume data no report is made, and stored rows stay untouched.
            if(CollectionUtils.isEmpty(iraReadReportList)) {
                return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, false);
            }
            iraReadReportTService.generateFirstAbilities(iraReadReportList, secondAbilityTotalMap);
            IraReadReportExample iraReadReportExample = new IraReadReportExample();
            iraReadReportExample.createCriteria().andUidEqualTo(uid);
            List<IraReadReport> readReportListGenerated = iraReadReportMapper.selectByExample(iraReadReportExample);
            if (CollectionUtils.isEmpty(readReportListGenerated)) {
                iraReadReportTService.saveReport(iraReadReportList);
                return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
            }
            // Two stored rows with the same map code make toMap throw, which the catch below turns
            // into a failed reply.
            Map<String, String> mapReportCodeMap = readReportListGenerated.stream().collect(Collectors.toMap(IraReadReport::getMapCode, IraReadReport::getReportCode));
            for (IraReportDto e : iraReadReportList) {
                // An entry is updated only when its map code has a non-blank stored report code:
                // with stored M1→R1 and M2 blank, generated M1, M2 and M3 give one update and two
                // inserts.
                if (StringUtils.isBlank(mapReportCodeMap.get(e.getMapCode()))) {
                    iraReadReportSaveList.add(e);
                } else {
                    iraReadReportUpdateList.add(e);
                }
            }
            iraReadReportTService.saveReport(iraReadReportSaveList);
            iraReadReportTService.updateReport(iraReadReportUpdateList);
            log.info("--------------------生成用户【 " + uid + " 】的IRA阅读报告完成---------------------");
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
        } catch (Exception e) {
            // Each exception is logged and swallowed, so the batch loop goes on to the next uid
            // while the caller sees DATA_NOT_EXISTED with false.
            log.error("--------生成用户【 " + uid + " 】的IRA阅读报告异常：", e);
        }
        return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, false);
    }

}
