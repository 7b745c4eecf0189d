/*
 * Request to grant goods to a user for an order, carrying the user id, the goods codes with their
 * resource types, the order number, the amount paid and the client type.
 */
package com.garraro.resource.dto.sendgoods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;

@Data
@ApiModel("给用户发送物品入参")
public class SendGoodsToUserRequest implements Serializable {

    private static final long serialVersionUID = -2203187410985312648L;

    @ApiModelProperty(notes = "用户uid", required = true)
    @NotBlank
    private String userId;

    @ApiModelProperty(notes = "物品(物品code-资源类型 MAP/MESSION/BOOK)", required = true)
    @NotEmpty
    private Map<String, ResTypeEnum> items;

    @ApiModelProperty(notes = "订单号", required = true)
    @NotBlank
    private String orderNo;

    @ApiModelProperty(notes = "订单实付金额(咿啦币)", required = true)
    @NotNull
    private BigDecimal orderActual;

    @ApiModelProperty(notes = "客户端类型(IOS走苹果账户)")
    private String clientType;

}
