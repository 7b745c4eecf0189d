/*
 * Holds one imported word row: the word, its level-and-category relation as a single string, and
 * lists of relation codes and book codes. Lombok's @Builder constructs instances through the
 * all-args constructor, which is why @AllArgsConstructor is declared alongside @NoArgsConstructor.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 单词表导入form传输对象
 * </p>
 *
 */
@Data
@Builder
@ApiModel("单词本导入dto")
@AllArgsConstructor
@NoArgsConstructor
public class WordListImportDto implements Serializable {

    /**
     * Fixes the serialization version. A change breaks deserialization of instances written with
     * the earlier value.
     */
    private static final long serialVersionUID = -2981723994558587479L;


    /**
     * 单词
     */
    @ApiModelProperty(notes = "单词")
    private String word;


    /**
     * 单词对应类别、等级关系
     */
    @ApiModelProperty(notes = "单词对应类别、等级关系")
    private String levelAndCategory;


    /**
     * 单词对应类别、等级关系code
     */
    @ApiModelProperty(notes = "单词对应类别、等级关系code")
    private List<String> relationCodes;



    /**
     * 单词对应图书code
     */
    @ApiModelProperty(notes = "单词对应图书code")
    private List<String> bookCodes;





}
