package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 单词本-保存用户跟读记录dto
 *
 */
@ApiModel("单词本-保存用户跟读记录返回data")
@Data
public class SaveUserWordFollowResponse {
}
