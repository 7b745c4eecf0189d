/*
 * Request body pairing a list of picture book codes with the single level code they are added to.
 */
package com.garraro.resource.dto.request.picturebooklevel;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AddPictureBookToLevelRequest {
    
    private List<String> picBookCode;

    private String levelCode;
    
}
