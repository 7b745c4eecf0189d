/*
 * Tells the client whether to show a picture-book popup, with a book count and a user name. The
 * count and the flag default to 0 and false rather than null.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "绘本弹窗")
public class PicBookPopupDto implements Serializable {
    private static final long serialVersionUID = -6838224613270896616L;

    @ApiModelProperty(value = "绘本数量")
    private Integer picBookNum = 0;

    @ApiModelProperty(value = "是否需要弹窗")
    private Boolean needPopup = false;

    @ApiModelProperty(value = "用户名")
    private String name;
}
