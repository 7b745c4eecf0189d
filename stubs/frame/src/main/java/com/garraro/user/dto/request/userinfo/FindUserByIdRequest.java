package com.garraro.user.dto.request.userinfo;

public class FindUserByIdRequest {
}
