/*
 * Provides data access for the domain Map records: CRUD by id or map code, lists filtered by a
 * sample record or by level code, and mission and stone counters per map, per level and per user.
 * The Spring and MyBatis annotations let the interface be registered as an injectable mapper. The
 * Ira methods return per-course ability totals, question ability types and a user's question
 * scores.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.Map;
import com.garraro.resource.dto.IraMapDto;
import com.garraro.resource.dto.IraQuestionAbilityTypeDto;
import com.garraro.resource.dto.IraQuestionScoreDto;
import com.garraro.resource.dto.IraSecondAbilityTotalDto;
import com.garraro.resource.dto.MapDto;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * Map in this interface is the domain class com.garraro.resource.domain.Map. Plain key-value maps are
 * therefore written out as java.util.Map.
 */
@Component
@Mapper
public interface MapMapper {
    int deleteByPrimaryKey(Long id);

    int insert(Map record);

    int insertSelective(Map record);

    Map selectByPrimaryKey(Long id);

    Map selectByMapCode(String mapCode);

    int updateByPrimaryKeySelective(Map record);

    int updateByPrimaryKey(Map record);

    List<MapDto> selectMapList(Map record);

    /**
     * Takes a raw java.util.Map, so the filter keys are whatever names the bound statement reads,
     * and nothing here checks them at compile time.
     */
    List<MapDto> selectUnusedMapList(java.util.Map map);

    int doSureByLevelCode(@Param("levelCode") String levelCode, @Param("uid") String uid);

    int sumMapStoneNum(String levelCode);

    /**
     * Each element is one row given as a column-name-to-value map rather than a typed object.
     */
    List<java.util.Map<String,Object>> countMapStoneNumByLevelCode(String levelCode);

    List<java.util.Map<String, Object>> countUserMapStoneNumByLevelCode( @Param("levelCode") String levelCode, @Param("uid")String uid);

    int countMapStoneNumByMapCode(String mapCode);

    int countUserMapStoneNumByMapCode(@Param("mapCode") String mapCode, @Param("uid") String uid);

    int setMapIco(@Param("id") Integer id, @Param("icoUrl") String icoUrl,@Param("bottomUrl") String bottomUrl);

    List<Map> selectByLevelCodeNotInUserMap(@Param("uid") String uid,@Param("levelCode") String levelCode);


    int addMissionNum(Long mapId);

    int minusMissionNum(Long mapId);

    int minusMissionNumByMapCode(String mapCode);

    /**
     * Differs from selectFirstMapIdByLevelCode below only by letter case in its name and by taking
     * no uid. They are separate statements, so choose between them by parameters, not by name.
     */
    Long selectFirstMapidByLevelCode(@Param("levelCode")String levelCode);

    /**
     * The set is bound as codes, the name the statement refers to; the Java parameter name never
     * reaches the SQL.
     */
    List<Map> selectMapsByMapCodes(@Param("codes")Set<String> hardLevelMapCodes);

    List<Map> selectListByMap(Map record);

    List<Map> selectMapsByLevelCodes(@Param("codes")Set<String> levelCodes);

    Long selectFirstMapIdByLevelCode(@Param("uid") String uid,@Param("levelCode") String levelCode);

    int selectMissionNums(@Param("levelCode") String levelCode);

    int selectMapNums(@Param("levelCode") String levelCode);

    String selectMaxLevelCode();

    List<Map> selectListByOrder();

    Map selectByLevelAndOrder(@Param("levelCode")String levelCode, @Param("levelOrder")Integer levelOrder);

    List<Map> selectByLevelCodeAndGreaterThanOrder(@Param("levelCode")String levelCode, @Param("levelOrder") Integer levelOrder);

    Map selectLastByLevelCode(String levelCode);

    /**
     * All three values, including up, are bound by name. Because the result is a single Map,
     * MyBatis raises an error if the statement yields more than one row.
     */
    Map selectMinAbsMap(@Param("levelCode")String levelCode
            ,@Param("levelOrder")Integer levelOrder
            ,@Param("up")Integer up);

    /**
     * Returns a boxed Integer, so it can come back null and callers must check before unboxing.
     */
    Integer selectMaxOrderByLevelCode(String levelCode);

    Integer getMissionNumByMapCode(@Param("mapCode") String mapCode);

    List<String> getAllMapCodes();
    
    /**
     * 查询二级能力的总分（所有题型在该二级能力的总分）
     * @param mapCode mapCode 课程代码
     * @return 二级能力名称和总分列表
     */
    List<IraSecondAbilityTotalDto> listSecondAbilityTotal(@Param("mapCode") String mapCode);
    
    /**
     * 查询题型与题目对应的二级能力
     * @param mapCode mapCode 课程代码
     * @return 题型、题目、二级能力
     */
    List<IraQuestionAbilityTypeDto> listQuestionAbilityType(@Param("mapCode") String mapCode);
    
    /**
     * 查询记录题目对应的得分
     * @param uid uid 用户ID
     * @param mapCode mapCode 课程代码
     * @return 题目与得分
     */
    List<IraQuestionScoreDto> listQuestionScore(@Param("uid") String uid, @Param("mapCode") String mapCode);
    
    /**
     * 查询所有课程（按ID正序）
     * @return 所有课程信息
     */
    List<IraMapDto> getAllMapsOrdered();
    
    /**
     * 分馆积累的总星星数
     * @param uid uid 用户ID
     * @return 总星星数
     */
    int countTotalStoneNum(String uid);
}
