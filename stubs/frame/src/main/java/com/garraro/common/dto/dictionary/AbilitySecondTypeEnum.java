// Stand-in for the common service's client type: the second abilities of the IRA report.
package com.garraro.common.dto.dictionary;

/**
 * Codes 1-3 belong to reading (first type 1), 4-7 to learning (2), 8-10 to speech (3) and 11 to
 * listening (4), as IraReadReportServiceImpl groups them; the report builds one second ability
 * per constant, so every code must be here. The code reads only the codes, and the names of the
 * reading, learning and listening constants are descriptive.
 */
public enum AbilitySecondTypeEnum {
    信息提取(1),
    推理判断(2),
    整体理解(3),
    词汇(4),
    语法(5),
    自然拼读(6),
    句型(7),
    流利度(8),
    音准度(9),
    完整度(10),
    听音理解(11);

    private final Integer code;

    AbilitySecondTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
