/*
 * Tracks changes to system resources in two ways: per-user change flags kept in a distributed
 * cache, and version-stamped operation log rows that are later read back to find versions newer
 * than one a caller already holds. It also keeps a running total of stones given per user and
 * mission. That row is created on first use and added to afterwards, and each time its handle
 * count is refreshed from the mission's pass number. The two flag methods build the same key, so a
 * flag set by insertSysResourceNotify is removed only by a delete with the same type, uid and
 * resCode.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.frame.cache.DistributedCache;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.SysResourceUpdateLog;
import com.garraro.resource.domain.SysResourceUpdateLogExample;
import com.garraro.resource.domain.UserMissionGiveStone;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.SysResourceUpdateLogMapper;
import com.garraro.resource.mapper.UserMissionGiveStoneMapper;
import com.garraro.resource.service.transactional.SysResourceOperateService;

import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysResourceOperateServiceImpl implements SysResourceOperateService {

    private static final Logger log = LogManager.getLogger(SysResourceOperateServiceImpl.class);

    @Autowired
    private DistributedCache redisCache;

    @Autowired
    private SysResourceUpdateLogMapper sysResourceUpdateLogMapper;

    @Autowired
    private UserMissionGiveStoneMapper userMissionGiveStoneMapper;

    @Autowired
    private MissionMapper missionMapper;

    @Override
    public void insertSysResourceNotify(String uid, String resCode, String type){
        // A null uid or resCode skips the write with no error. Type is not checked, so a null type
        // becomes the text "null" inside the key.
        if(uid == null || resCode == null)
            return;
        // This key format must match the one built in delSysResourceNotify. For example, type
        // "BOOK", uid "u1" and resCode "r9" give "SYS_RESOURCE_UPDATE:BOOK:u1:r9". The stored
        // value "1" only marks that the flag is present.
        String key = "SYS_RESOURCE_UPDATE:" + type + ":" + uid +":" + resCode;
        log.info("insertSysResourceNotify->key:"+key);
        redisCache.set(key,"1");
    }


    @Override
    public boolean delSysResourceNotify(String uid, String resCode, String type) {
        // Returns false only for a null uid or resCode. Otherwise it returns true whether or not
        // the key existed.
        if(uid == null || resCode == null)
            return false;
        String key = "SYS_RESOURCE_UPDATE:" + type + ":" + uid +":" + resCode;
        log.info("delSysResourceNotify->key:"+key);
        redisCache.del(key);
        return true;
    }


    @Override
    public void addSysResourceOperateLog(String resType, String opType, String resCode, String opCode, String opUid, Integer lastVersion, Integer version){
        // The creator and updater are both set to opUid. insertSelective writes only non-null
        // fields, so a null version or lastVersion is left to the column default.
        SysResourceUpdateLog sysResourceUpdateLog = new SysResourceUpdateLog();
        sysResourceUpdateLog.setResType(resType);
        sysResourceUpdateLog.setResCode(resCode);
        sysResourceUpdateLog.setOpType(opType);
        sysResourceUpdateLog.setOpCode(opCode);
        sysResourceUpdateLog.setLastVersion(lastVersion);
        sysResourceUpdateLog.setVersion(version);
        sysResourceUpdateLog.setCreateBy(opUid);
        sysResourceUpdateLog.setUpdateBy(opUid);
        sysResourceUpdateLog.setCreateTime(new Date());
        sysResourceUpdateLog.setUpdateTime(new Date());
        sysResourceUpdateLogMapper.insertSelective(sysResourceUpdateLog);
    }


    @Override
    public List<SysResourceUpdateLog> getNeedUpdateResource(String resType, String resCode, String opType, Integer lastVersion) {
        SysResourceUpdateLogExample example = new SysResourceUpdateLogExample();
        // The version must be strictly greater than lastVersion. With lastVersion 3, rows at
        // versions 4 and 5 are returned and version 3 is not. A null opType adds no filter, so
        // every operation type matches.
        SysResourceUpdateLogExample.Criteria criteria = example.createCriteria().andResTypeEqualTo(resType).andResCodeEqualTo(resCode).andVersionGreaterThan(lastVersion);
        if(opType != null){
            criteria.andOpTypeEqualTo(opType);
        }
        List<SysResourceUpdateLog> sysResourceUpdateLogList = sysResourceUpdateLogMapper.selectByExample(example);
        return sysResourceUpdateLogList;
    }


    @Override
    public int updateUserMissionSendStoneNum(String uid, String mapCode, String missionCode, Integer giveNum) {
        // Looks up the existing row by uid and missionCode. mapCode is used only when a new row is
        // created. In both branches handleNum is overwritten with the mission's current pass
        // number.
        UserMissionGiveStone userMissionGiveStone = userMissionGiveStoneMapper.selectByUidAndMissionCode(uid,missionCode);
        if(userMissionGiveStone == null){
            userMissionGiveStone = new UserMissionGiveStone();
            userMissionGiveStone.setMapCode(mapCode);
            userMissionGiveStone.setMissionCode(missionCode);
            userMissionGiveStone.setUid(uid);
            userMissionGiveStone.setGiveNum(giveNum);
            Mission mission = missionMapper.selectByMissionCode(missionCode);
            userMissionGiveStone.setHandleNum(mission.getPassNum());
            userMissionGiveStoneMapper.insertSelective(userMissionGiveStone);
        }else{
            Mission mission = missionMapper.selectByMissionCode(missionCode);
            // Adds to the stored total rather than replacing it. A stored 5 plus a giveNum of 3
            // saves 8.
            userMissionGiveStone.setGiveNum(userMissionGiveStone.getGiveNum() + giveNum);
            userMissionGiveStone.setHandleNum(mission.getPassNum());
            userMissionGiveStoneMapper.updateByPrimaryKeySelective(userMissionGiveStone);
        }
        // Returns 1 on both the insert and the update path, whatever the mapper calls report.
        return 1;
    }
}
