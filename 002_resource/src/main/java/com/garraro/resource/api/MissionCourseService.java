package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.SendMissionStoneDto;
import com.garraro.resource.dto.appdto.AnalysisTestDto;
import com.garraro.resource.dto.appdto.CourseAnswerInfoDto;
import com.garraro.resource.dto.appdto.CourseTestInfoDto;
import com.garraro.resource.dto.appdto.EnTestDto;
import com.garraro.resource.dto.appdto.PutCourseAnswerDto;
import com.garraro.resource.dto.appdto.SharePassResultDto;
import com.garraro.resource.dto.appdto.TestRecordDto;
import com.garraro.resource.dto.request.app.AnalysisCourseAnswerRequest;
import com.garraro.resource.dto.request.app.CourseAnswerPutRequest;
import com.garraro.resource.dto.request.app.GetAnalysisTestRequest;
import com.garraro.resource.dto.request.app.GetEnTestListRequest;
import com.garraro.resource.dto.request.app.TestAnswerRequest;
import com.garraro.resource.dto.request.mission.GetMissionInfoRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * app设置接口
 */
@FeignClient("en-resource-service")
public interface MissionCourseService {
    /**
     * 根据任务code、课程id组获取课程信息、todo
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/courseTestInfo", method = RequestMethod.POST)
    public ResponseParams<CourseTestInfoDto> courseTestInfo(@RequestBody GetMissionInfoRequest request);


    /**
     * 上传单词列表和课文包字节数 todo
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/finishCourseDownload", method = RequestMethod.POST)
    public ResponseParams<Boolean> finishCourseDownload(@RequestBody GetMissionInfoRequest request);

    /**
     * 上传课程模式流量  todo
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/finishCourseMode", method = RequestMethod.POST)
    public ResponseParams<Boolean>  finishCourseMode(@RequestBody GetMissionInfoRequest request);

    /**
     * 上传课程模式流量 todo
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/finishSelfStudyMode", method = RequestMethod.POST)
    public ResponseParams<Boolean> finishSelfStudyMode(@RequestBody GetMissionInfoRequest request);


    /**
     * 获取考试题目列表 不进行是否试听判断 todo
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/testListPreview", method = RequestMethod.POST)
    public ResponseParams<List<EnTestDto>> testListPreview(@RequestBody GetEnTestListRequest request);

    /**
     * 获取考试题目列表 todo
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/getEnTestList", method = RequestMethod.POST)
    public ResponseParams<List<EnTestDto>> getEnTestList(@RequestBody GetEnTestListRequest request);

    /**
     * 提交测试 todo
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/analysisTest", method = RequestMethod.POST)
    public ResponseParams<AnalysisTestDto> analysisTest(@RequestBody TestAnswerRequest request);

    /**
     * 获取某个题目的最新一次的考试记录  TODO
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/getLastTimeQuestionRecord", method = RequestMethod.POST)
    public ResponseParams<TestRecordDto> getLastTimeQuestionRecord(@RequestBody GetEnTestListRequest request);

    /**
     * 上传图片素材包字节数
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/finishMissionPicDownload", method = RequestMethod.POST)
    public ResponseParams<Boolean> finishMissionPicDownload(@RequestBody GetMissionInfoRequest request);



    /* // TODO
     * 新增/修改课程题目答案上传
     */
    @RequestMapping(value = "/v1/missionCourse/putCourseAnswerInfo", method = RequestMethod.POST)
    public ResponseParams<PutCourseAnswerDto> putCourseAnswerInfo(@RequestBody CourseAnswerPutRequest request);

    /* // TODO
     * 查询课程题目答案
     */
    @RequestMapping(value = "/v1/missionCourse/getCourseAnswerInfo", method = RequestMethod.POST)
    public ResponseParams<List<CourseAnswerInfoDto>> getCourseAnswerInfo(@RequestBody GetMissionInfoRequest request);


    /**
     * //todo
     * 获取题目结果Dto
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/analysisCourseAnswer", method = RequestMethod.POST)
    public ResponseParams<AnalysisTestDto> analysisCourseAnswer(@RequestBody AnalysisCourseAnswerRequest request);
    /**
     * //todo
     * 点击分享，传入最新的考试记录
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/sharePassResult", method = RequestMethod.POST)
    public ResponseParams<SharePassResultDto> sharePassResult(@RequestBody GetAnalysisTestRequest request);


    /**
     * //todo
     * 点击 石头飞入 背包，传递石头数量
     * @param
     * @return
     */
    @RequestMapping(value = "/v1/missionCourse/missionSendPower", method = RequestMethod.POST)
    public ResponseParams<Boolean> missionSendPower(@RequestBody SendMissionStoneDto sendMissionStoneDto);
}
