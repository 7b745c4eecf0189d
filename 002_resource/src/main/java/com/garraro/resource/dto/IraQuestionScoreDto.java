/*
 * Pairs the question-locating codes with the score recorded for that question.
 */
package com.garraro.resource.dto;

import lombok.Data;

@Data
public class IraQuestionScoreDto extends IraBaseQuestionDto {
	private Integer questionScore;
}
