package com.garraro.resource.service.transactional;

import com.garraro.resource.domain.Level;
import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.MissionAndResource;
import com.garraro.resource.domain.UserLevelResourceVersion;

public interface MapTService {

    /**
     * 用户首次进入资料库时,记录默认信息
     * */
    int  doSureByLevelCode(String levelCode,String uid);
    /**
     * 编辑地图信息
     * */
    int  updateMap(Map map);
    /**
     * 删除地图信息
     * */
    int deleteMap(Map map);
    /**
     * 保存地图信息
     * */
    int saveMap(Map map);

    /**
     * 通过mapCode 获取该关卡相关的地图与资源信息
     * */
    MissionAndResource getMissionAndResource(String mapCode);

    /**
     * Differs from getFirstMapIdByLevelCode in letter case, and only the other one takes a uid.
     */
    Long getFirstMapidByLevelCode(String levelCode);

    Long getFirstMapIdByLevelCode(String uid,String levelCode);

    /**
     * This and moveDelMapIndex take the same (levelCode, levelOrder) pair, so keep the meaning of levelOrder
     * the same in both.
     */
    void moveInsertMapIndex(String levelCode, Integer levelOrder);

    /**
     * Returns a boolean rather than a count, unlike the other write methods here.
     */
    boolean moveAndInsertUserMap(String uid, Level level,UserLevelResourceVersion userLevelResourceVersion);

    void moveLexileMission(String mapCode);
    void incrSysVersion(Level level);

    void moveDelMapIndex(String levelCode, Integer levelOrder);
}
