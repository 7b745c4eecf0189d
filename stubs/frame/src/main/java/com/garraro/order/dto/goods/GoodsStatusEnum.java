package com.garraro.order.dto.goods;

public enum GoodsStatusEnum {
}
