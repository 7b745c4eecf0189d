/*
 * Adds first- and second-level ability type codes to the question-locating codes.
 */
package com.garraro.resource.dto;

import lombok.Data;

@Data
public class IraQuestionAbilityTypeDto extends IraBaseQuestionDto {
    private Integer firstAbilityType;
    private Integer secondAbilityType;
}
