/*
 * Holds one directed book-giving activity record, with Lombok generating its accessors.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 定向投放送书活动
 */
@Data
public class ActivitySendGoods {
    private Long id;

    private String activityCode;

    private String activityName;

    private String activityInfo;

    /**
     * 活动参与人数上限
     */
    private Integer activityAmount;

    /**
     * 使用对象(PERSON-个人,GROUP-群组)
     */
    private String activityObject;

    private String activityRole;

    /**
     * 是否限制数量 YES,NO
     */
    private String whetherLimit;

    /**
     * 商品编码、商品名称、用户账户列表都以逗号分隔
     */
    private String goodsCodes;

    private String goodsNames;

    private Integer sendGoodsNum;

    /**
     * Usernames are kept as one comma-separated string, so a name that contains a comma cannot be
     * stored intact.
     */
    private String userNameList;

    private Date startTime;

    private Date endTime;

    /**
     * WAITING, START, FINISHED, EXPIRED, STOP
     */
    private String activityStatus;

    /**
     * Kept as a plain String, so nothing here restricts it to the codes of
     * DataEnum.ActivityTypeEnum.
     */
    private String activityType;

    private String channelCode;

    private String createBy;

    private String updateBy;

    private Date createTime;

    private Date updateTime;
}
