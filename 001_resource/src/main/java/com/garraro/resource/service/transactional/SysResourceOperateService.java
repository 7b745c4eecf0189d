/*
 * Declares bookkeeping for system resource changes: per-user update notices, an operation log that
 * carries version numbers, and per-user mission stone counts.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.domain.SysResourceUpdateLog;

import java.util.List;

public interface SysResourceOperateService {
    void insertSysResourceNotify(String uid, String resCode,String type);

    /**
     * Unlike insertSysResourceNotify, which returns void, this returns a boolean outcome for the
     * same uid, resCode and type triple.
     */
    boolean delSysResourceNotify(String uid, String resCode, String type);

    void addSysResourceOperateLog(String resType, String opType, String resCode,
                                  String opCode, String opUid, Integer lastVersion,
                                  Integer version);

    List<SysResourceUpdateLog> getNeedUpdateResource(String resType,String resCode,String opType,Integer lastVersion);

    /**
     * giveNum is a boxed Integer and may arrive as null.
     */
    int updateUserMissionSendStoneNum(String uid, String mapCode, String missionCode,
                                      Integer giveNum);
}
