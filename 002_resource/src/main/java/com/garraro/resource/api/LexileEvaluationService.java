/*
 * Feign client of en-resource-service for Lexile evaluations and their questions. It creates,
 * lists, edits, modifies and imports evaluations; adds, edits, deletes and looks up questions;
 * counts the questions; and fetches an evaluation by id or level code, with or without its
 * questions. Each method answers ResponseParams. The methods that change data are POSTs answering
 * a Boolean, and most take a JSON body. The import sends a multipart form with the Excel file as
 * part file and the evaluation id as a parameter.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.LexileEvaluationDto;
import com.garraro.resource.dto.LexileEvaluationListDto;
import com.garraro.resource.dto.LexileEvaluationPageDto;
import com.garraro.resource.dto.LexileEvaluationQuestionDto;
import com.garraro.resource.dto.request.lexile.DeleteLexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationRequest;
import com.garraro.resource.dto.request.lexile.FindLexileQuestionItemRequest;
import com.garraro.resource.dto.request.lexile.LexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.ModifyLexileEvaluationInfRequest;
import com.garraro.resource.dto.request.lexile.SaveLexileEvaluationRequest;
import com.garraro.resource.dto.request.lexile.SelectOneLexileQuestionsRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Paths must match the server's mappings exactly as written, including the capital L inside
 * LexiLe. queryLexiLeEvaluationDetail and getOneLexileQuestions read data but use POST with a JSON
 * body. The GET lookups take Long ids or a level code as request parameters, while the import
 * takes its evaluationId as a String.
 */
@FeignClient("en-resource-service")
public interface LexileEvaluationService {
    /**
     * 新增蓝思评测
     */
    @RequestMapping(value = "/v1/lexileEvaluation/saveLexileEvaluation", method = RequestMethod.POST)
    public ResponseParams<Boolean> saveLexileEvaluation(@RequestBody SaveLexileEvaluationRequest request);

    /**
     * 获取蓝思评测列表
     */
    @RequestMapping(value = "/v1/lexileEvaluation/getAllLexileInfo", method = RequestMethod.GET)
    public ResponseParams<List<LexileEvaluationListDto>> getAllLexileInfo();

    /**
     * 添加蓝思评测题目详情
     */
    @RequestMapping(value = "/v1/lexileEvaluation/saveLexiLeEvaluationDetail", method = RequestMethod.POST)
    public ResponseParams<Boolean> saveLexiLeEvaluationDetail(@RequestBody LexileEvaluationQuestionRequest request);

    /**
     * 编辑蓝思评测属性值
     */
    @RequestMapping(value = "/v1/lexileEvaluation/updateLexiLeEvaluationProperty", method = RequestMethod.POST)
    public ResponseParams<Boolean> updateLexiLeEvaluationProperty(@RequestBody EditLexileEvaluationRequest request);

    /**
     * 编辑蓝思题目详情
     */
    @RequestMapping(value = "/v1/lexileEvaluation/editLexiLeEvaluationDetail", method = RequestMethod.POST)
    public ResponseParams<Boolean> editLexiLeEvaluationDetail(@RequestBody EditLexileEvaluationQuestionRequest request);

    /**
     * 删除蓝思题目详情
     */
    @RequestMapping(value = "/v1/lexileEvaluation/deleteLexiLeEvaluationDetail", method = RequestMethod.POST)
    public ResponseParams<Boolean> deleteLexiLeEvaluationDetail(@RequestBody DeleteLexileEvaluationQuestionRequest request);

    /**
     * 查询单个蓝思题目详情
     */
    @RequestMapping(value = "/v1/lexileEvaluation/queryLexiLeEvaluationDetail", method = RequestMethod.POST)
    public ResponseParams<LexileEvaluationQuestionDto> queryLexiLeEvaluationDetail(@RequestBody FindLexileQuestionItemRequest request);

    /**
     * 导入蓝思评测(excel)
     */
    @RequestMapping(value = "/v1/lexileEvaluation/importLexileEvaluation", method = RequestMethod.POST,
            consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public ResponseParams<Boolean> importLexileEvaluation(@RequestPart("file") MultipartFile file,
            @RequestParam("evaluationId") String evaluationId);

    /**
     * 查看评测题目列表
     */
    @RequestMapping(value = "/v1/lexileEvaluation/getOneLexileQuestions", method = RequestMethod.POST)
    public ResponseParams<LexileEvaluationPageDto> getOneLexileQuestions(@RequestBody SelectOneLexileQuestionsRequest request);

    /**
     * 根据等级code获取评测
     */
    @RequestMapping(value = "/v1/lexileEvaluation/getEvaluationByLevelCode", method = RequestMethod.GET)
    public ResponseParams<LexileEvaluationDto> getEvaluationByLevelCode(@RequestParam("levelCode") String levelCode);

    /**
     * 评测题目数
     */
    @RequestMapping(value = "/v1/lexileEvaluation/countEvaluationQuestiones", method = RequestMethod.GET)
    public ResponseParams<Integer> countEvaluationQuestiones(@RequestParam("evaluationId") Long evaluationId);

    /**
     * 根据id获取评测详情(含题目)
     */
    @RequestMapping(value = "/v1/lexileEvaluation/getEvaluationDetailById", method = RequestMethod.GET)
    public ResponseParams<LexileEvaluationDto> getEvaluationDetailById(@RequestParam("id") Long id);

    /**
     * 根据等级code获取评测详情(含题目)
     */
    @RequestMapping(value = "/v1/lexileEvaluation/getEvaluationDetailByLevelCode", method = RequestMethod.GET)
    public ResponseParams<LexileEvaluationDto> getEvaluationDetailByLevelCode(@RequestParam("levelCode") String levelCode);

    /**
     * 获取题目详情
     */
    @RequestMapping(value = "/v1/lexileEvaluation/getQuestionDetail", method = RequestMethod.GET)
    public ResponseParams<LexileEvaluationQuestionDto> getQuestionDetail(@RequestParam("questionId") Long questionId);

    /**
     * 根据id获取评测
     */
    @RequestMapping(value = "/v1/lexileEvaluation/getEvaluationById", method = RequestMethod.GET)
    public ResponseParams<LexileEvaluationDto> getEvaluationById(@RequestParam("id") Long id);

    /**
     * 修改评测信息
     */
    @RequestMapping(value = "/v1/lexileEvaluation/modifyLexileEvaluationInf", method = RequestMethod.POST)
    public ResponseParams<Boolean> modifyLexileEvaluationInf(@RequestBody ModifyLexileEvaluationInfRequest req);
}
