// Stand-in for the common service's client type: an English to Chinese dictionary lookup.
package com.garraro.common.dto.dictionary;

import lombok.Data;

@Data
public class GetEnToCnTranslateRequest {

    private String wordText;

    private Integer voice;

    private AudioTypeEnum audioType;
}
