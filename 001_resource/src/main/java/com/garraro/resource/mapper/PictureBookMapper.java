/*
 * Accesses picture book records by id, by picture book code, by criteria object and by raw
 * key-value maps, and can mark a book as used by its code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.PictureBook;
import com.garraro.resource.domain.PictureBookExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface PictureBookMapper {
    int countByExample(PictureBookExample example);

    int deleteByExample(PictureBookExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(PictureBook record);

    int insertSelective(PictureBook record);

    List<PictureBook> selectByExample(PictureBookExample example);

    /**
     * This Map is java.util.Map, unlike the domain Map in MapMapper, and its keys are whatever the
     * bound statement reads.
     */
    List<PictureBook> selectByMapleftJoinBookLevel(Map map);

    List<PictureBook> selectUnusedPictureBook(Map map);

    PictureBook selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") PictureBook record, @Param("example") PictureBookExample example);

    int updateByExample(@Param("record") PictureBook record, @Param("example") PictureBookExample example);

    int updateByPrimaryKeySelective(PictureBook record);

    int updateByPrimaryKey(PictureBook record);

    PictureBook selectByPicBookCode(@Param("picBookCode") String picBookCode);

    /**
     * The two index bounds and level reach the statement under these names. Both indexes are
     * boxed, so null can be passed.
     */
    List<PictureBook> getLevelAddPicBook(@Param("readStartIndex") Integer readStartIndex,@Param("readEndIndex") Integer readEndIndex,@Param("level") String level);

    int updatePicBookUsed(String picBookCode);
}
