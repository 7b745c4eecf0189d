package com.garraro.resource.dto.sendgoods;

public class SendGoodsToUserRequest {
}
