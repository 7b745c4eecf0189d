/*
 * Manages picture gallery rows: CRUD by Integer id, a list selected by a sample record, deletion
 * by map code and a batch insert.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.PicGallery;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PicGalleryMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(PicGallery record);

    int insertSelective(PicGallery record);

    PicGallery selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(PicGallery record);

    int updateByPrimaryKey(PicGallery record);

    List<PicGallery> selectPicGalleryList(PicGallery picGallery);

    int deleteByMapCode(String mapCode);

    /**
     * The list is bound as picGalleryList, the name the statement uses to reach it.
     */
    int insertBatch(@Param("picGalleryList") List<PicGallery> picGalleryList);

}
