// Stand-in for the user service's client type: a user's account.
package com.garraro.user.dto;

import lombok.Data;

@Data
public class AccountDto {

    private Integer stoneNum;
}
