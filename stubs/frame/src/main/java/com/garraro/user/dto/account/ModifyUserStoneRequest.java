package com.garraro.user.dto.account;

public class ModifyUserStoneRequest {
}
