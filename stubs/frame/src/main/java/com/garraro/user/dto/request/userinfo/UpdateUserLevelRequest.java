// Stand-in for the user service's client type: a change of the user's level.
package com.garraro.user.dto.request.userinfo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UpdateUserLevelRequest {

    private String uid;

    private String levelCode;

    private String lexileLevel;
}
