/*
 * MyBatis mapper for CoinConfig rows, with criteria-based and primary-key CRUD plus a lookup of
 * VIP card settings for a list of item codes.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.CoinConfig;
import com.garraro.resource.domain.CoinConfigExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CoinConfigMapper {
    int countByExample(CoinConfigExample example);

    int deleteByExample(CoinConfigExample example);

    int deleteByPrimaryKey(Long id);

    int insert(CoinConfig record);

    int insertSelective(CoinConfig record);

    List<CoinConfig> selectByExample(CoinConfigExample example);

    CoinConfig selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") CoinConfig record, @Param("example") CoinConfigExample example);

    int updateByExample(@Param("record") CoinConfig record, @Param("example") CoinConfigExample example);

    int updateByPrimaryKeySelective(CoinConfig record);

    int updateByPrimaryKey(CoinConfig record);

    List<CoinConfig> getVipCardConfigByItemCode(@Param("itemList") List<String> code);
}
