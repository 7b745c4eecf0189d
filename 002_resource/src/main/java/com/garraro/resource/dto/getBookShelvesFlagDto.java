/*
 * Plain Lombok holder of uid, bookCode and missionId, all stored as Strings.
 */
package com.garraro.resource.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class getBookShelvesFlagDto {

        private String uid;

        private String bookCode;

        private String missionId;



}
