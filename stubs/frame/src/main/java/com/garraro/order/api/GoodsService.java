package com.garraro.order.api;

public interface GoodsService {
}
