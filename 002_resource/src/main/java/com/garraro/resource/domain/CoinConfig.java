/*
 * Coin price setting row. price and giftPrice are BigDecimal, so money amounts keep exact
 * decimals. coin, usePoints and activeDay are whole-number Integers.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 咿啦币配置
 */
@Data
public class CoinConfig {
    private Long id;

    private String coinCode;

    private BigDecimal price;

    private String priceContent;

    private String iosPriceCode;

    private Integer coin;

    private String coinDesc;

    private BigDecimal giftPrice;

    private String giftDesc;

    private String priceDesc;

    private Integer idx;

    private String type;

    private Integer activeDay;

    private String vipType;

    private Integer usePoints;

    private String status;
}
