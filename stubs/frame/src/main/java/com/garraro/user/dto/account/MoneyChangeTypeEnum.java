// Stand-in for the user service's client type: the direction of an account change.
package com.garraro.user.dto.account;

public enum MoneyChangeTypeEnum {
    ADD,
    MINUS
}
