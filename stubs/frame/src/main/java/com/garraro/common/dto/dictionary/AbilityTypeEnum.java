// Stand-in for the common service's client type: the first (top) abilities of the IRA report.
package com.garraro.common.dto.dictionary;

/**
 * First ability types as the IRA report code numbers them: 1 reading, 2 learning, 3 speech,
 * 4 listening; the resource service names only speech through this enum.
 */
public enum AbilityTypeEnum {
    口语能力(3);

    private final Integer code;

    AbilityTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
