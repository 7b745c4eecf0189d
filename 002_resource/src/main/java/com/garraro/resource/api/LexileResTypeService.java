package com.garraro.resource.api;

/**
 * 兰迪标准配置上课时间 查询、修改
 */
public interface LexileResTypeService {

    /**
     * 兰迪标准:课程类型-上课时间配置关系
     */
    public void replaceLexileResTypeRel(String resType,String resCode,String lexileResTypeCode);

    /**
     * 根据课程等级、课程类型获取对应的配置时间code
     */
    public String getLexileLevelCode(String resCode, String lexileLevel);
}
