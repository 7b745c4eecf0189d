// Stand-in for the framework library: the client fields carried in the Base64 JSON request header "enHeadParam".
package com.garraro.frame.common.util;

import lombok.Data;

@Data
public class HeadParamTl {

    private String channelCode;

    private String clientRole;

    private String clientType;

    private String deviceNo;

    private String resource;
}
