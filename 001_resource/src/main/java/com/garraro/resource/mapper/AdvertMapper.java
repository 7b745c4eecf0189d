/*
 * MyBatis mapper for Advert rows. It offers primary-key operations, plus count, select, update and
 * delete driven by AdvertExample criteria. Each int result is the number of rows affected or
 * counted.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.Advert;
import com.garraro.resource.domain.AdvertExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * AdvertMapper 广告模块数据层
 */
public interface AdvertMapper {
    int countByExample(AdvertExample example);

    int deleteByExample(AdvertExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(Advert record);

    int insertSelective(Advert record);

    List<Advert> selectByExample(AdvertExample example);

    Advert selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") Advert record, @Param("example") AdvertExample example);

    int updateByExample(@Param("record") Advert record, @Param("example") AdvertExample example);

    int updateByPrimaryKeySelective(Advert record);

    int updateByPrimaryKey(Advert record);

    Advert selectAll();
}
