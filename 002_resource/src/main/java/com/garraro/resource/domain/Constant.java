/*
 * Plain row of an item code with its type and name. @Data generates the accessors.
 */
package com.garraro.resource.domain;

import lombok.Data;

/**
 * 常量（en_constant）：按 itemCode（如绘本 code）存放的各类取值
 */
@Data
public class Constant {
    private Integer id;

    private String itemCode;

    private String itemType;

    private String itemName;
}
