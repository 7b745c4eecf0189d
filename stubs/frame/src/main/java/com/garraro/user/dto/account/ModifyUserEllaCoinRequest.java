package com.garraro.user.dto.account;

public class ModifyUserEllaCoinRequest {
}
