/*
 * Transfer object for a book-giving activity, serializable and documented for Swagger; it carries
 * the activity's rules, goods, users, time window and audit fields.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@ApiModel("送书活动")
public class ActivitySendGoodsDto implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable across rebuilds; change it only
     * when old serialized forms must be rejected.
     */
    private static final long serialVersionUID = -1393462975903738011L;

    @ApiModelProperty(notes = "活动ID")
    private Long id;

    @ApiModelProperty(notes = "活动编码")
    private String activityCode;

    @ApiModelProperty(notes = "活动名称")
    private String activityName;

    @ApiModelProperty(notes = "活动描述")
    private String activityInfo;

    @ApiModelProperty(notes = "活动参数人数上限")
    private Integer activityAmount;

    @ApiModelProperty(notes = "使用对象(PERSON-个人,GROUP-群组)")
    private String activityObject;

    @ApiModelProperty(notes = "适用角色(ALL-所有,LV1-等级1,LV2-等级2...LV8-等级8)")
    private String activityRole;

    @ApiModelProperty(notes = "是否限制数量 YES,NO")
    private String whetherLimit;

    /**
     * Codes are comma-separated, so "B1,B2" splits into two codes; goodsNames is a separate
     * comma-separated string.
     */
    @ApiModelProperty(notes = "商品编码列表(多个以逗号分隔)")
    private String goodsCodes;

    @ApiModelProperty(notes = "商品名称列表(多个以逗号分隔)")
    private String goodsNames;

    @ApiModelProperty(notes = "赠送商品数量")
    private Integer sendGoodsNum;

    /**
     * Accounts are held as one comma-separated string rather than a list, so "a,b,c" stands for
     * three users.
     */
    @ApiModelProperty(notes = "用户账户列表(多个以逗号区分)")
    private String userNameList;

    @ApiModelProperty(notes = "活动开始时间")
    private Date startTime;

    @ApiModelProperty(notes = "活动结束时间")
    private Date endTime;

    /**
     * The status is a free string; the annotation lists WAITING, START, FINISHED, EXPIRED and STOP
     * as the expected values.
     */
    @ApiModelProperty(notes = "活动状态(WAITING：未开始,START：进行中,FINISHED:已结束,EXPIRED：已过期，STOP：禁用)")
    private String activityStatus;

    @ApiModelProperty(notes = "送书活动类型")
    private String activityType;

    @ApiModelProperty(notes = "渠道编码")
    private String channelCode;

    @ApiModelProperty(notes = "创建人")
    private String createBy;

    @ApiModelProperty(notes = "修改人")
    private String updateBy;

    @ApiModelProperty(notes = "创建时间")
    private Date createTime;

    @ApiModelProperty(notes = "修改时间")
    private Date updateTime;
}
