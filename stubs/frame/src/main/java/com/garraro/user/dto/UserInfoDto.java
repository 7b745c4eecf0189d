package com.garraro.user.dto;

public class UserInfoDto {
}
