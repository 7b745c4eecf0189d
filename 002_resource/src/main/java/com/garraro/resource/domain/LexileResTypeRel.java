/*
 * Row tying a resource, given by its type and code, to a lexile type code.
 */
package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 资源（课程 COURSE、绘本 PICTURE）的蓝思类型（en_lexile_res_type_rel）
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LexileResTypeRel {
    private Integer id;

    private String resType;

    private String resCode;

    private String lexileResTypeCode;
}
