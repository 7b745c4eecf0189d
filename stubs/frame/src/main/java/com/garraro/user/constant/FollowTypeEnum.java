// Stand-in for the user service's client type: where a follow reading was made.
package com.garraro.user.constant;

public enum FollowTypeEnum {
    /** 单词本详情跟读 */
    WORD("WORD");

    private final String code;

    FollowTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
