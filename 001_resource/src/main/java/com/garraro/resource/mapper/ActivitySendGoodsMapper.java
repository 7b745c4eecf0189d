/*
 * MyBatis mapper for ActivitySendGoods rows: insert, read, update and delete by primary key, plus
 * a full listing returned as ActivitySendGoodsDto objects.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.ActivitySendGoods;
import com.garraro.resource.dto.ActivitySendGoodsDto;

import java.util.List;

public interface ActivitySendGoodsMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ActivitySendGoods record);

    int insertSelective(ActivitySendGoods record);

    ActivitySendGoods selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ActivitySendGoods record);

    int updateByPrimaryKey(ActivitySendGoods record);

    List<ActivitySendGoodsDto> selectAll();
}
