/*
 * MyBatis mapper for UserBook rows: criteria and key operations, a batch insert, and a targeted
 * update that writes a percent value and a last-read status for a uid and code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserBook;
import com.garraro.resource.domain.UserBookExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserBookMapper {
    int countByExample(UserBookExample example);

    int deleteByExample(UserBookExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(UserBook record);

    int insertSelective(UserBook record);

    int batchInsert(List<UserBook> userBooks);

    List<UserBook> selectByExample(UserBookExample example);

    UserBook selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") UserBook record, @Param("example") UserBookExample example);

    int updateByExample(@Param("record") UserBook record, @Param("example") UserBookExample example);

    int updateByPrimaryKeySelective(UserBook record);

    int updateByPrimaryKey(UserBook record);

    int updateBookPercent(@Param("percent") String percent, @Param("uid") String uid, @Param("code")String code, @Param("lastReadStatus") Integer lastReadStatus);
}
