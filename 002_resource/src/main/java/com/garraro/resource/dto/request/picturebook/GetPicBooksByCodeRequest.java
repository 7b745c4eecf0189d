/*
 * Carries picture book codes for a lookup, given as a list or as one code.
 */
package com.garraro.resource.dto.request.picturebook;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@ApiModel("绘本编码")
@Data
public class GetPicBooksByCodeRequest implements Serializable {
    private static final long serialVersionUID = 7663088061672914651L;

    /**
     * The notes say one of these two fields must be filled, but neither is marked required, so
     * these annotations do not enforce that rule.
     */
    @ApiModelProperty(notes = "绘本编码列表（注：绘本编码列表与绘本编码二者必填其一）")
    private List<String> picBookCodes;

    @ApiModelProperty(notes = "绘本编码 （注：绘本编码列表与绘本编码二者必填其一）")
    private String picBookCode;
}
