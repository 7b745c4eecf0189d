/*
 * Links picture books to levels. Besides id-based access, it supports criteria-object queries,
 * where a PictureBookLevelRelExample carries the conditions for counting, selecting, updating and
 * deleting. It also provides level-based counts and lists.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.PictureBookLevelRel;
import com.garraro.resource.domain.PictureBookLevelRelExample;
import com.garraro.resource.dto.PictureBookLevelRelDto;
import com.garraro.resource.dto.PictureBookListDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PictureBookLevelRelMapper {
    int countByExample(PictureBookLevelRelExample example);

    int deleteByExample(PictureBookLevelRelExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(PictureBookLevelRel record);

    int insertSelective(PictureBookLevelRel record);

    List<PictureBookLevelRel> selectByExample(PictureBookLevelRelExample example);

    PictureBookLevelRel selectByPrimaryKey(Integer id);

    /**
     * With two parameters, the new values and the conditions are bound as record and example, and
     * the statement uses those names to tell them apart.
     */
    int updateByExampleSelective(@Param("record") PictureBookLevelRel record, @Param("example") PictureBookLevelRelExample example);

    int updateByExample(@Param("record") PictureBookLevelRel record, @Param("example") PictureBookLevelRelExample example);

    int updateByPrimaryKeySelective(PictureBookLevelRel record);

    int updateByPrimaryKey(PictureBookLevelRel record);

    /**
     * Returns Integer rather than int, so a null result reaches the caller instead of failing
     * during unboxing.
     */
    Integer countByLevelCode(String levelCode);

    List<PictureBookLevelRelDto> selectLevelRelList();

    List<PictureBookListDto> selectPictureBookList(@Param("levelCode") String levelCode);

    int updatePictureBookToNull(Integer id);

    PictureBookLevelRel selectLevelCodeByPicCode(@Param("picBookCode") String picBookCode);
}
