/*
 * Supplies the course-test hooks for the AbstractEnTest template. Grading returns the pass flag
 * together with the mission's CourseBook, and questions come from the course's question query. On
 * completion the user's mission and course rows are marked PASS, and stones are awarded for newly
 * gained correct answers. doQuestionRecord leaves the record result as it is.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.CourseBook;
import com.garraro.resource.domain.QuestionRecord;
import com.garraro.resource.domain.ResQuestion;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.domain.UserCourseExample;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.appdto.AnalysisTestInfoDto;
import com.garraro.resource.dto.appdto.TestRecordDto;
import com.garraro.resource.dto.request.app.TestAnswerRequest;
import com.garraro.resource.mapper.CourseBookMapper;
import com.garraro.resource.mapper.ResQuestionMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.AbstractEnTest;
import com.garraro.resource.service.transactional.RpcService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseTestServiceImpl extends AbstractEnTest {
    private static final Logger log = LogManager.getLogger(CourseTestServiceImpl.class);
    @Autowired
    private ResQuestionMapper resQuestionMapper;

    @Autowired
    private CourseBookMapper courseBookMapper;

    @Autowired
    private UserCourseMapper userCourseMapper;

    @Autowired
    private UserMissionMapper userMissionMapper;

    @Autowired
    private RpcService rpcService;

    @Override
    protected AnalysisTestInfoDto doAnalysisTestAnswer(TestAnswerRequest request, BaseMission mission) {
        AnalysisTestInfoDto result = new AnalysisTestInfoDto();
        result.setIsPass(isPass(request, mission));

        // The mission's resourceId is used as the course book id, and the whole book becomes the
        // analysis result.
        CourseBook courseBook = courseBookMapper.selectByPrimaryKey(mission.getResourceId());
        result.setAnalysisResult(courseBook);
        return result;
    }

    @Override
    protected void afterCompletion(TestAnswerRequest request, BaseMission mission, UserMission userMission) {
        log.info("CourseTestServiceImpl.afterCompletion mission :{}", mission);
        // Stones are granted only for the gain over the stored correct count. A stored 3 and a new
        // 5 adds 2 and raises the stored count to 5, while a lower result adds nothing and keeps
        // 3.
        Integer passNum = getPassNum(request);

        if (passNum > userMission.getCorrectNum()) {
            log.info("CourseTestServiceImpl.afterCompletion addUserStoneNum param {},{},{} ", request.getUid(), mission.getId(), getPassNum(request));
            rpcService.addUserStoneNum(request.getUid(), mission.getId(), passNum - userMission.getCorrectNum());
            userMission.setCorrectNum(passNum);
        }
        //需要记录用户课程信息
        Integer totalNum = request.getAnswerInfoList().size();
        // testNum is the number of answers submitted, and the mission is marked PASS whatever the
        // score.
        userMission.setTestNum(totalNum);
        userMission.setStatus("PASS");
        userMissionMapper.updateByPrimaryKeySelective(userMission);

        UserCourse userCourse = new UserCourse();
        userCourse.setStatus("PASS");
        // Every UserCourse row for this uid and mission code gets status PASS, and the selective
        // update leaves their other columns alone.
        UserCourseExample example1 = new UserCourseExample();
        example1.createCriteria().andUidEqualTo(request.getUid()).andMissionCodeEqualTo(mission.getMissionCode());
        log.info("CourseTestServiceImpl.afterCompletion begin updateByPrimaryKeySelective");
        userCourseMapper.updateByExampleSelective(userCourse, example1);
    }

    @Override
    protected List<ResQuestion> getResQuestion(Long resourceId) {
        return resQuestionMapper.selectCourseQuestionByCourseId(resourceId);
    }

    @Override
    protected void doQuestionRecord(TestRecordDto result, List<QuestionRecord> questionRecords, BaseMission mission) {

    }
}
