package com.garraro.user.api.account;

public interface UserAccountService {
}
