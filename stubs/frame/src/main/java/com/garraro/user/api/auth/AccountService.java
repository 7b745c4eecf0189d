package com.garraro.user.api.auth;

public interface AccountService {
}
