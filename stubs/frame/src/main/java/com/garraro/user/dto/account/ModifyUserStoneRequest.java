// Stand-in for the user service's client type: a stone change.
package com.garraro.user.dto.account;

import lombok.Data;

@Data
public class ModifyUserStoneRequest {

    private String uid;

    private String relationId;

    private Integer stoneNum;

    private MoneyChangeTypeEnum opperType;

    private EventTypeEnum eventType;

    private String description;

    /** epoch milliseconds */
    private Long timex;
}
