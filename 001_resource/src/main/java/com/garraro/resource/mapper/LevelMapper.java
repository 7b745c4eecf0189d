package com.garraro.resource.mapper;

import com.garraro.resource.domain.Level;
import com.garraro.resource.dto.UpdateLevelNumDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface LevelMapper {

    /**
     * delete
     *
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Integer id);

    /**
     * insert
     *
     * @param record
     * @return
     */
    int insert(Level record);

    /**
     * insert
     *
     * @param record
     * @return
     */
    int insertSelective(Level record);

    /**
     * selectByPrimaryKey
     *
     * @param id
     * @return
     */
    Level selectByPrimaryKey(Integer id);

    /**
     * selectByCode
     *
     * @param code
     * @return
     */
    Level selectByCode(String code);

    /**
     * selectAll
     *
     * @return
     */
    List<Level> selectAll();

    /**
     * updateByPrimaryKeySelective
     *
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(Level record);

    /**
     * updateByPrimaryKey
     *
     * @param record
     * @return
     */
    int updateByPrimaryKey(Level record);

    /**
     * mapNumPlusOne
     *
     * @param code
     * @return
     */
    int mapNumPlusOne(String code);

    /**
     * mapNumMinusOne
     *
     * @param code
     * @param stoneNum
     * @return
     */
    int mapNumMinusOne(@Param("levelCode") String code, @Param("stoneNum") Integer stoneNum);

    /**
     * 后台编辑等级
     *
     * @param updateLevelNumDto
     * @return
     */
    int updateNumByCode(UpdateLevelNumDto updateLevelNumDto);

    /**
     * 根据大等级获取没放入商品中的key等级id
     *
     * @param levelId
     */
    List<Integer> selectMissionNotInGoodsByLevelId(Integer levelId);

    /**
     * 列出所有激活等级
     * @return
     */
    List<Level> listAllEnableLevels();

    /**
     * 获取默认level
     * @return
     */
    Level defaultLevel();

    /**
     * level为最大index返回level
     * @return Level
     */
    Level getLevelByIndex(Integer index);

    /**
     * 通过单词能力值获取level
     * @return Level
     */
    Level getLevelByAbility(@Param("ability") Integer ability);

    /**
     * 查询难度等级是否有重置bookcode
     * @param levelCode
     * @return
     */
    Level selectReadRange(@Param("levelCode") String levelCode);

    /**
     * 查询全部等级中文名或code
     * @return
     */
    List<Level> getAllLevelNameAndCode();
}
