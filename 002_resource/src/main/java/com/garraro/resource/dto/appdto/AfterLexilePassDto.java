/*
 * Lombok-built data holder for a user's level state after passing a lexile check, including VIP,
 * promotion and mission fields.
 */
package com.garraro.resource.dto.appdto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class AfterLexilePassDto {

    private String uid;

    //能力等级
    private String levelCode;

    //原始的能力等級
    private String originalLevelCode;

    /**
     * This is a boxed Boolean, so it can be null, while the primitive promotion field defaults to
     * false.
     */
    private Boolean vip;

    //晋级前是否需要晋级
    private boolean promotion;

    //关卡id
    private Long missionId;
}
