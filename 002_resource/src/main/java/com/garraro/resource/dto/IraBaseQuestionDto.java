/*
 * Holds the five codes that locate one question, with Lombok-generated accessors.
 */
package com.garraro.resource.dto;

import lombok.Data;

@Data
public class IraBaseQuestionDto {
    private String mapCode;
    private String missionCode;
    private String pageId;
    private String groupId;
    private String questionId;
}
