// Stand-in for the user service's client type: the lookup of a user by uid.
package com.garraro.user.dto.request.userinfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FindUserByIdRequest {

    private String uid;

    /** 1 for an iOS client, else 0 */
    private Integer isIos;
}
