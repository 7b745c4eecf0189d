package com.garraro.order.dto.goods;

public class GetGoodsDetailByItemCodeAndTypeRequest {
}
