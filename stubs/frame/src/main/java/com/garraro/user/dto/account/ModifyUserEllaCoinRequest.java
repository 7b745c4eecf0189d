// Stand-in for the user service's client type: an ella coin change.
package com.garraro.user.dto.account;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ModifyUserEllaCoinRequest {

    private String uid;

    private String orderNo;

    private BigDecimal changeMoney;

    private MoneyChangeTypeEnum changeType;

    private AccountTypeEnum applicableObject;

    /** epoch milliseconds */
    private Long timex;
}
