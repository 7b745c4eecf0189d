package com.garraro.user.dto.learn;

public class UserFollowRecordRequest {
}
