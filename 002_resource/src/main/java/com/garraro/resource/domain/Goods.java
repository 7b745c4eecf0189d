/*
 * Sellable goods row. itemCode names the resource being sold. Prices are BigDecimal in three
 * forms: the normal price, a stone price and a promotion price.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 商品
 */
@Data
public class Goods implements Serializable {
    /**
     * Fixed serial version, so serialized goods stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String goodsCode;

    private String goodsName;

    /**
     * BOOK, ...
     */
    private String goodsType;

    /**
     * 商品对应的资源编码 (绘本为picBookCode)
     */
    private String itemCode;

    private BigDecimal goodsPrice;

    /**
     * 能量石价格
     */
    private BigDecimal goodsPriceStone;

    /**
     * Stored beside the two promotion time bounds below. Nothing in this class checks that a given
     * time falls between them.
     */
    private BigDecimal goodsPromotPrice;

    private Date goodsPromotTimeStart;

    private Date goodsPromotTimeEnd;

    /**
     * SALING, OVER_SALE
     */
    private String goodsState;

    private String supportPayType;

    private String status;
}
