// Stand-in for the order service's client type: the lookup of goods by item code and goods type.
package com.garraro.order.dto.goods;

import lombok.Data;

@Data
public class GetGoodsDetailByItemCodeAndTypeRequest {

    private String itemCode;

    private String goodsType;
}
