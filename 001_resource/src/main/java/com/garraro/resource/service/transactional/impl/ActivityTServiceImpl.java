/*
 * Creates, updates and reads directional send-goods activities through ActivitySendGoodsMapper.
 * Spring's BeanUtils copies request and DTO fields onto the ActivitySendGoods entity by matching
 * property names. Each method makes a single mapper call inside a transaction that rolls back on
 * any exception.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.frame.idworker.IdWrokerUtils;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.domain.ActivitySendGoods;
import com.garraro.resource.dto.ActivitySendGoodsDto;
import com.garraro.resource.dto.PageDto;
import com.garraro.resource.dto.request.activity.EditActivitySendGoodsRequest;
import com.garraro.resource.dto.request.activity.FindActivityRequest;
import com.garraro.resource.dto.request.activity.SaveActivitySendGoodsRequest;
import com.garraro.resource.mapper.ActivitySendGoodsMapper;
import com.garraro.resource.service.transactional.ActivityTService;
import com.github.pagehelper.PageHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActivityTServiceImpl implements ActivityTService {
    private static final Logger log = LoggerFactory.getLogger(ActivityTServiceImpl.class);

    @Autowired
    ActivitySendGoodsMapper mapper;

    /**
     * 定向投放固定活动
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int saveActivitySendGoods(SaveActivitySendGoodsRequest request) {
        // Only same-named, type-compatible properties are copied, so code, type, status and
        // timestamps are set below whatever the request held.
        ActivitySendGoods activity = new ActivitySendGoods();
        BeanUtils.copyProperties(request, activity);
        // The activity code is a fresh IdWrokerUtils id written as a decimal string, and each new
        // activity starts as directional with status WAITING.
        activity.setActivityCode(String.valueOf(IdWrokerUtils.nextId()));
        activity.setActivityType(DataEnum.ActivityTypeEnum.DIRECTIONAL.getCode());
        activity.setActivityStatus("WAITING");
        // One captured instant fills both timestamps, so a new row has equal create and update
        // times.
        Date now = Calendar.getInstance().getTime();
        activity.setCreateTime(now);
        activity.setUpdateTime(now);
        int result = mapper.insertSelective(activity);
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateActivitySendGoods(EditActivitySendGoodsRequest request) {
        // The selective update writes only non-null fields, so properties absent from the edit
        // request keep their stored values; only the update time is forced to now.
        ActivitySendGoods activity = new ActivitySendGoods();
        BeanUtils.copyProperties(request, activity);
        activity.setUpdateTime(Calendar.getInstance().getTime());
        int result = mapper.updateByPrimaryKeySelective(activity);
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ActivitySendGoodsDto selectActivityById(FindActivityRequest request) {
        ActivitySendGoods result = mapper.selectByPrimaryKey(request.getId());
        ActivitySendGoodsDto dto = new ActivitySendGoodsDto();
        // When no row has the id, an empty DTO is returned instead of null.
        if (result != null) {
            BeanUtils.copyProperties(result, dto);
        }
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ActivitySendGoodsDto> selectAllActivity(PageDto request) {
        // PageHelper paginates the next query run on this thread, so startPage must stay directly
        // before selectAll; the returned list holds only the requested page.
        PageHelper.startPage(request.getPageNo(), request.getPageSize());
        List<ActivitySendGoodsDto> list = mapper.selectAll();
        return list;
    }
}
