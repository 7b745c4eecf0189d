package com.garraro.user.api;

public interface UserInfoService {
}
