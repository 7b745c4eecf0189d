/*
 * Serializable, Swagger-documented response model for a test analysis. It pairs the user's
 * balance, stone total and book details with a nested AnalysisTestInfoDto that holds the
 * per-mission result. Lombok @Data generates its accessors.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("测试分析结果")
public class AnalysisTestDto implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the value stays
     * unchanged.
     */
    private static final long serialVersionUID = 2940123775233460352L;

    @ApiModelProperty("咿啦币数")
    private String balance;

    @ApiModelProperty("总能量石数")
    private Integer stoneNum;

    @ApiModelProperty(notes = "英文名称")
    private String enName;

    @ApiModelProperty(notes = "出版社")
    private String publisher;

    @ApiModelProperty(notes = "蓝思级别数")
    private String lexileLevel;

    @ApiModelProperty("分析结果")
    private AnalysisTestInfoDto analysisTestInfo;
    //英语级别code
    @ApiModelProperty(notes = "蓝思指数类别code")
    private String lexileLevelCode;

    /**
     * The annotation says this is returned when the mission has been deleted.
     */
    @ApiModelProperty(notes = "书籍bookCode 关卡被删除会返回")
    private String bookCode;

    @ApiModelProperty(notes = "关卡类别")
    private Integer missionType;

}
