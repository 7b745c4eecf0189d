package com.garraro.resource.service.transactional;

import com.garraro.resource.domain.SysResourceUpdateLog;

import java.util.List;

public interface SysResourceOperateService {
    void insertSysResourceNotify(String uid, String occupantCode,String uuid);

    /**
     * Returns whether the notice was removed, unlike the void insert.
     */
    boolean delSysResourceNotify(String uid, String id, String user);

    void addSysResourceOperateLog(String uid, String oldItemCode, String newItemCode,
                                  String resType, String operateType, Integer operateTimes,
                                  Integer modifyId);

    List<SysResourceUpdateLog> getNeedUpdateResource(String changeUid,String fieldName,String codeValue,Integer version);

    /**
     * version is a boxed Integer and may arrive as null.
     */
    int updateUserMissionSendStoneNum(String uid, String missionCode, String occupantCode,
                                      Integer version);
}
