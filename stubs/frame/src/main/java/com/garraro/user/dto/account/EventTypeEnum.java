// Stand-in for the user service's client type: the event behind a stone change.
package com.garraro.user.dto.account;

public enum EventTypeEnum {
    PASS_MISSION,
    CHANGE,
    LEXILE_TEST
}
