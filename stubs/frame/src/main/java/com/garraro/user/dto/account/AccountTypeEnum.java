// Stand-in for the user service's client type: the ella coin account a change applies to.
package com.garraro.user.dto.account;

public enum AccountTypeEnum {
    NORMAL_ACCOUNT,
    IOS_ACCOUNT
}
