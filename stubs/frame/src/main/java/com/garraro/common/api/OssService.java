// Stand-in for the common service's client type: file storage of en-common-service.
package com.garraro.common.api;

import com.garraro.frame.common.response.ResponseParams;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "en-common-service")
public interface OssService {

    /** Stores the file found at filePath under fileName, deletes the local file and answers its URL. */
    @RequestMapping(value = "/v1/oss/uploadAndDelFileByName", method = RequestMethod.POST)
    ResponseParams<String> uploadAndDelFileByName(@RequestParam("filePath") String filePath, @RequestParam("fileName") String fileName);
}
