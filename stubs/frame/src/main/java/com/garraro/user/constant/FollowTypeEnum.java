package com.garraro.user.constant;

public enum FollowTypeEnum {
}
