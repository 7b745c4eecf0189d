package com.garraro.user.api.learn;

public interface UserWordFollowService {
}
