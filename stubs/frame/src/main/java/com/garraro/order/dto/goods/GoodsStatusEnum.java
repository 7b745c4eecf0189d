// Stand-in for the order service's client type: the sale state of goods.
package com.garraro.order.dto.goods;

public enum GoodsStatusEnum {
    OVER_SALE("OVER_SALE");

    private final String code;

    GoodsStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
