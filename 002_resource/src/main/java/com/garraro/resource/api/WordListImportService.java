package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.request.WordListImportReq;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Same service and path form as WordListService.
 */
@FeignClient(value = "boeen-resource-service")
public interface WordListImportService {
    //excel上传并检查单词,结果暂存redis
    @RequestMapping(value = "importWordListExcel/v1", method = RequestMethod.POST, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ResponseParams<String> importWordListExcel(@RequestPart("file") MultipartFile file);
    //将暂存的单词导入数据库
    @RequestMapping(value = "importWordListToDb/v1", method = RequestMethod.POST)
    ResponseParams<String> importWordListToDb(@RequestBody WordListImportReq wordListImportReq);
}
