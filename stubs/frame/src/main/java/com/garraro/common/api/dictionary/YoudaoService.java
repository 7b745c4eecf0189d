// Stand-in for the common service's client type: the English-Chinese dictionary of en-common-service.
package com.garraro.common.api.dictionary;

import com.garraro.common.dto.dictionary.DictionaryDto;
import com.garraro.common.dto.dictionary.GetEnToCnTranslateRequest;
import com.garraro.frame.common.response.ResponseParams;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(value = "en-common-service")
public interface YoudaoService {

    /** The Chinese meaning of an English word; an unknown word answers DATA_NOT_EXISTED. */
    @RequestMapping(value = "/v1/dictionary/getEnToCnTranslate", method = RequestMethod.POST)
    ResponseParams<DictionaryDto> getEnToCnTranslate(@RequestBody GetEnToCnTranslateRequest request);
}
