// Stand-in for the order service's client type: goods with their price.
package com.garraro.order.dto.goods;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class SummaryGoodsPriceDto {

    private String itemCode;

    private String goodsType;

    private BigDecimal price;

    /** SALING or OVER_SALE */
    private String goodsState;
}
