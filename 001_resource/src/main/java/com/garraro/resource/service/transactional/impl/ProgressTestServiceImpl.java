/*
 * Progress-test variant of AbstractEnTest. It grades with the inherited isPass, loads questions by
 * period id, and keeps no per-question records. After completion it awards stones only for
 * improvement over the stored correct count, then marks the user mission PASS.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.QuestionRecord;
import com.garraro.resource.domain.ResQuestion;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.appdto.AnalysisTestInfoDto;
import com.garraro.resource.dto.appdto.TestRecordDto;
import com.garraro.resource.dto.request.app.TestAnswerRequest;
import com.garraro.resource.mapper.ResQuestionMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.AbstractEnTest;
import com.garraro.resource.service.transactional.RpcService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProgressTestServiceImpl extends AbstractEnTest {

    private static final Logger log = LogManager.getLogger(ProgressTestServiceImpl.class);

    @Autowired
    private ResQuestionMapper resQuestionMapper;
    @Autowired
    private RpcService rpcService;
    @Autowired
    private UserMissionMapper userMissionMapper;
    
    @Override
    protected AnalysisTestInfoDto doAnalysisTestAnswer(TestAnswerRequest request, BaseMission mission) {
        AnalysisTestInfoDto result = new AnalysisTestInfoDto();

        // The pass flag is the only result field filled in here.
        result.setIsPass(isPass(request,mission));
        return result;
    }

    @Override
    protected void afterCompletion(TestAnswerRequest request, BaseMission mission, UserMission userMission) {
        log.info("ProgressTestServiceImpl.afterCompletion mission :{}",mission);
        Integer passNum = getPassNum(request);
        //update getstonenum
        if(passNum > userMission.getCorrectNum()) {
            log.info("ProgressTestServiceImpl.afterCompletion addUserStoneNum param {},{},{} ",request.getUid(),mission.getId(),getPassNum(request));
            rpcService.addUserStoneNum(request.getUid(), mission.getId(), passNum - userMission.getCorrectNum());
            userMission.setCorrectNum(passNum);
        }
        // testNum counts every submitted answer, whether or not it passed.
        Integer totalNum = request.getAnswerInfoList().size();
        userMission.setTestNum(totalNum);
        // The status becomes PASS whatever the score, and the changed fields are then written
        // selectively.
        userMission.setStatus("PASS");
        //更新userMISS
        log.info("ProgressTestServiceImpl.afterCompletion begin updateByPrimaryKeySelective");
        userMissionMapper.updateByPrimaryKeySelective(userMission);
    }

    @Override
    protected List<ResQuestion> getResQuestion(Long resourceId) {
        // resourceId is passed to the query as the period id.
        return resQuestionMapper.selectPeriodQuestionByPeriodId(resourceId);
    }

    @Override
    protected void doQuestionRecord(TestRecordDto result, List<QuestionRecord> questionRecords, BaseMission mission) {

    }
}
