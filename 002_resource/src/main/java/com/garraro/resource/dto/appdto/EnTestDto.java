/*
 * Describes one quiz question for the app, bundling its prompt, audio, correct answer, answer
 * options, the content it came from, and the user's chosen option.
 */
package com.garraro.resource.dto.appdto;

import com.garraro.resource.dto.missiondto.NextMissionInfoDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@Data
@NoArgsConstructor
@ApiModel(value = "测验题目列表")
public class EnTestDto implements Serializable {

    private static final long serialVersionUID = 8845007718970906464L;

    @ApiModelProperty(value = "题目id")
    private Long questionId;

    /**
     * The type is a plain String, so nothing here restricts it to the listed codes.
     */
    @ApiModelProperty(value = "题目类型 CHOICE-选择，CONNECT-连线，DRAG-拖拽，JIGSAW-拼图,RANDOM-随机")
    private String questionType;

    @ApiModelProperty(value = "题目名称")
    private String questionName;

    @ApiModelProperty(value = "正确答案")
    private String correctAnswer;

    @ApiModelProperty(value = "音频")
    private String voice;

    @ApiModelProperty(value = "选项")
    private List<EnTestItemsDto> enTestItems;

    @ApiModelProperty(value = "内容来源")
    private NextMissionInfoDto contentFrom;

    @ApiModelProperty(value = "用户选项")
    private String userOption;

    /**
     * Fills only the text fields; questionId, enTestItems and contentFrom stay null until set
     * through their setters, so consumers must tolerate them missing.
     */
    public EnTestDto(String questionType, String questionName, String correctAnswer, String voice, String userOption) {
        this.questionType = questionType;
        this.questionName = questionName;
        this.correctAnswer = correctAnswer;
        this.voice = voice;
        this.userOption = userOption;
    }
}
