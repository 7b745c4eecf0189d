package com.garraro.resource.dto.request.picturebooklevel;

public class SavePictureBookLevelRelRequest {
}
