/*
 * Declares the service operations for send-goods activities: fetching one activity's details from
 * a find request, creating or editing one from save and edit requests, and listing activities with
 * paging input.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.ActivitySendGoodsDto;
import com.garraro.resource.dto.PageDto;
import com.garraro.resource.dto.request.activity.EditActivitySendGoodsRequest;
import com.garraro.resource.dto.request.activity.FindActivityRequest;
import com.garraro.resource.dto.request.activity.SaveActivitySendGoodsRequest;

import java.util.List;

/**
 * Save and update return an int, but nothing here defines what that number means.
 */
public interface ActivityTService {

    /**
     * 根据id查询活动详情
     */
    ActivitySendGoodsDto selectActivityById(FindActivityRequest request);

    /**
     * 新增活动方法
     */
    int saveActivitySendGoods(SaveActivitySendGoodsRequest request);

    /**
     * 修改活动方法
     */
    int updateActivitySendGoods(EditActivitySendGoodsRequest request);

    /**
     * 查询所有活动列表
     */
    List<ActivitySendGoodsDto> selectAllActivity(PageDto pageDto);
}
