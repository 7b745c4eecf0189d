/*
 * MyBatis mapper for UserMap rows, registered as a Spring bean. Alongside criteria and key
 * operations it batch-inserts maps and applies status and stone updates for a uid and map code. It
 * also reads a user's maps by level, in order, as the doing or last one, and as the highest level
 * code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMapBo;
import com.garraro.resource.domain.UserMapExample;
import com.garraro.resource.dto.appdto.UserMapListDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface UserMapMapper {
    int countByExample(UserMapExample example);

    int deleteByExample(UserMapExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(UserMap record);

    int insertSelective(UserMap record);

    List<UserMap> selectByExample(UserMapExample example);

    /**
     * This read takes a Long key while deleteByPrimaryKey takes an Integer, so a caller holding
     * one type must convert it for the other.
     */
    UserMap selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") UserMap record, @Param("example") UserMapExample example);

    int updateByExample(@Param("record") UserMap record, @Param("example") UserMapExample example);

    int updateByPrimaryKeySelective(UserMap record);

    int updateByPrimaryKey(UserMap record);

    /**
     * The list is bound as needInsertMaps, the name the statement must iterate over.
     */
    int insertBatch(@Param("needInsertMaps") List<UserMap> needInsertMaps);


    int updateAfterMissionPass(@Param("uid")String uid, @Param("mapCode")String mapCode,  @Param("status")String status, @Param("stoneNum")Integer stoneNum);

    List<UserMapBo> selectUserMaps(@Param("uid") String uid,@Param("levelCode")String levelCode);

    List<UserMapListDto> selectUserStoneForMap(String uid);

    UserMap selectByUidAndMapCode(@Param("uid") String uid, @Param("mapCode") String mapCode);

    String selectMaxLevelCode(String uid);

    List<String> selectUserMapCodes(String uid);

    List<UserMap> selectByLevelCode(@Param("uid") String uid,@Param("levelCode") String levelCode);

    List<UserMap> selectListByOrder(@Param("uid") String uid);

    /**
     * 找到正在做的动物
     * @param uid
     * @return
     */
    UserMap selectDoingUserMap(@Param("uid") String uid);

    UserMap selectLastMap(@Param("uid") String uid,@Param("levelCode") String levelCode);

    int updateUserMapNotStart(@Param("uid") String uid);

    int updateUserMapPass(@Param("uid") String uid,@Param("mapCode") String mapCode);
}
