/*
 * Manages reading evaluations, their questions and each question's answer options, stored through
 * three mappers (evaluation, question, option item). Write paths copy request fields into domain
 * objects with BeanUtils, then insert or update them. Read paths rebuild DTOs, either from
 * separate selects or from one flat list of joined rows grouped by question index. The Excel
 * import reads the first sheet, turns each data row into one question plus four options A to D,
 * and marks an option correct by comparing its text with the key column. Questions are always
 * inserted before their options, because each option needs the question's id.
 */
package com.garraro.resource.service.transactional.impl;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.errorcode.EllaEnglishException;
import com.garraro.resource.constants.LevelEnum;
import com.garraro.resource.domain.LexileEvaluation;
import com.garraro.resource.domain.LexileEvaluationQuestion;
import com.garraro.resource.domain.LexileEvaluationQuestionItem;
import com.garraro.resource.dto.LexileEvaluationDto;
import com.garraro.resource.dto.LexileEvaluationListDto;
import com.garraro.resource.dto.LexileEvaluationPageDto;
import com.garraro.resource.dto.LexileEvaluationQuestionDto;
import com.garraro.resource.dto.LexileEvaluationQuestionItemDto;
import com.garraro.resource.dto.LexileEvaluationQuestionListDto;
import com.garraro.resource.dto.request.lexile.DeleteLexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationRequest;
import com.garraro.resource.dto.request.lexile.EditLexileQuestionDetailRequest;
import com.garraro.resource.dto.request.lexile.FindLexileQuestionItemRequest;
import com.garraro.resource.dto.request.lexile.LexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.LexileQuestionDetailRequest;
import com.garraro.resource.dto.request.lexile.SaveLexileEvaluationRequest;
import com.garraro.resource.dto.request.lexile.SelectOneLexileQuestionsRequest;
import com.garraro.resource.mapper.LexileEvaluationMapper;
import com.garraro.resource.mapper.LexileEvaluationQuestionItemMapper;
import com.garraro.resource.mapper.LexileEvaluationQuestionMapper;
import com.garraro.resource.service.transactional.LexileEvaluationTService;
import com.garraro.resource.utils.ExcelUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Most writing methods are transactional with rollbackFor Exception, so an exception in a later
 * mapper call also undoes inserts and updates made earlier in the same call.
 */
@Service
public class LexileEvaluationTServiceImpl implements LexileEvaluationTService {

    private static final Logger log = LogManager.getLogger(LexileEvaluationTServiceImpl.class);

    @Autowired
    LexileEvaluationMapper mapper;
    @Autowired
    LexileEvaluationQuestionMapper questionMapper;
    @Autowired
    LexileEvaluationQuestionItemMapper questionItemMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int addLexileEvaluation(SaveLexileEvaluationRequest request) {
        // Only properties whose names match between the request and the domain object are copied.
        // The result is the mapper's insert count.
        LexileEvaluation le = new LexileEvaluation();
        BeanUtils.copyProperties(request,le);
        return mapper.insertSelective(le);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<LexileEvaluationListDto> getAllLexileEvaluation() {

        List<LexileEvaluation> list = mapper.selectAll();//获取所有蓝思测试考点
        // An empty table yields null rather than an empty list, so callers must check for null.
        if (null == list || list.isEmpty()) {
            return null;
        }
        List<LexileEvaluationListDto> dtoList = new ArrayList<>();
        list.forEach(model->{
            LexileEvaluationListDto le = new LexileEvaluationListDto();
            BeanUtils.copyProperties(model,le);
            dtoList.add(le);
        });

        return dtoList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int saveLexiLeEvaluationDetail(LexileEvaluationQuestionRequest request) {
        LexileEvaluationQuestion q = new LexileEvaluationQuestion();
        BeanUtils.copyProperties(request,q);//将蓝思测试问题放问题表
        // The question must be inserted first: its id is read back from q afterwards and stamped
        // on every option, so the insert has to fill in the generated key.
        questionMapper.insert(q);
        Long qId = q.getId();
        // The detail list must be non-null. A null list throws here, which also rolls back the
        // question insert above.
        List<LexileQuestionDetailRequest> l = request.getDetailRequest();
        List<LexileEvaluationQuestionItem> questionItem = new ArrayList<>();
        // Every item is linked to the id of the question just inserted.
        l.forEach(d->{
            LexileEvaluationQuestionItem i = new LexileEvaluationQuestionItem();
            BeanUtils.copyProperties(d,i);//将蓝思返回选项放选项表
            i.setQuestionId(qId);
            questionItem.add(i);
        });
        questionItemMapper.batchInsert(questionItem);//列表添加问题选项数据
        // Returns 1 whatever row counts the two mapper calls report.
        return 1;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateLexiLeEvaluationProperty(EditLexileEvaluationRequest request) {
        // The request id is a question id, not an evaluation id. The question is loaded to find
        // its parent evaluation, and a missing question returns 0 with nothing written.
        LexileEvaluationQuestion question = questionMapper.selectByPrimaryKey(request.getId());
        if (question == null) {
            return 0;
        }

        // The record carries only the parent id and the current time, so this update is meant to
        // bump the evaluation's update time before the question's own properties change.
        LexileEvaluation record = new LexileEvaluation();
        record.setId(question.getEvaluationId());
        record.setUpdateTime(Calendar.getInstance().getTime());
        mapper.updateByPrimaryKeySelective(record);

        return questionMapper.updateProperty(request);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int editLexiLeEvaluationDetail(EditLexileEvaluationQuestionRequest request) {
        LexileEvaluationQuestion le = new LexileEvaluationQuestion();
        BeanUtils.copyProperties(request,le);//更新问题表中的蓝思测试问题
        questionMapper.updateByPrimaryKeySelective(le);
        List<EditLexileQuestionDetailRequest> detailRequest = request.getDetailRequest();
        if (null == detailRequest || detailRequest.isEmpty()) {
            return 1;
        }
        // Each option is updated on its own by the id carried in the request. Options not listed
        // are left as they are, and none are added or removed here.
        detailRequest.forEach(detail->{
            LexileEvaluationQuestionItem item = new LexileEvaluationQuestionItem();
            BeanUtils.copyProperties(detail,item);
            questionItemMapper.updateByPrimaryKeySelective(item);
        });
        return 1;
    }

    /**
     * 删除蓝思考点
     * @param request
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deleteLexiLeEvaluationDetail(DeleteLexileEvaluationQuestionRequest request) {
        // Removal goes through an update statement built from the request. The result is the
        // mapper's count.
        return questionMapper.updateByDeleteDto(request);
    }

    /**
     * 获取蓝思考点详情
     * @param request
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public LexileEvaluationQuestionDto queryLexiLeEvaluationDetail(FindLexileQuestionItemRequest request) {
        LexileEvaluationQuestion question = questionMapper.selectByEvaluationInfo(request);
        // Null is returned both when no question matches the request and when the matching
        // question has no options.
        if (null == question) {
            return null ;
        }
        List<LexileEvaluationQuestionItem> itemList = questionItemMapper.selectByQuestionId(question.getId());
        if (null == itemList || itemList.isEmpty()) {
            return null ;
        }
        LexileEvaluationQuestionDto dto = new LexileEvaluationQuestionDto();
        BeanUtils.copyProperties(question,dto);
        List<LexileEvaluationQuestionItemDto> dtoList = new ArrayList<>();
        itemList.forEach(item->{
            LexileEvaluationQuestionItemDto i = new LexileEvaluationQuestionItemDto();
            BeanUtils.copyProperties(item,i);
            dtoList.add(i);
        });
        dto.setQuestionItemDtoList(dtoList);
        return dto;
    }

    /**
     * 根据测试考点id统计考点数量
     * @param evaluationId
     * @return
     */
    @Override
    public Integer countEvaluationQuestiones(Long evaluationId) {
        // Not transactional. The count comes straight from the mapper for one evaluation id.
        return questionMapper.countByEvaluationId(evaluationId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int importLexileEvaluation(MultipartFile file, String evaluationId) {
        // The original file name must match either Excel pattern in ExcelUtil; any other name
        // aborts the import with SERVER_ERROR.
        String fileName = file.getOriginalFilename();
        //判断文件是否是excel文件
        if(!(fileName.matches(ExcelUtil.EXCEL_2003_POSTFIX)  || fileName.matches(ExcelUtil.EXCEL_2007_POSTFIX))) {
            throw new EllaEnglishException(CommonRetCode.SERVER_ERROR.getCode(),
                    CommonRetCode.SERVER_ERROR.getMsg(),
                    CommonRetCode.SERVER_ERROR.getDescription());
        }

        //获取Workbook
        Workbook wb = ExcelUtil.getWorkbook(file, fileName);

        //从sheet拿到文件的内容
        //获取sheet
        Sheet sheet = wb.getSheetAt(0);

        if (null == sheet) {
            return 0;
        }
        String optionA;
        String optionB;
        String optionC;
        String optionD;
        String key;
        // One timestamp is shared by every question and option created in this import.
        Date now = Calendar.getInstance().getTime();
        // DataFormatter returns each cell as its displayed text and returns an empty string for a
        // missing cell. That is why blank checks below compare against "".
        DataFormatter formatter = new DataFormatter();
        // Row 0 is skipped as a header. getLastRowNum is a zero-based inclusive index, hence the
        // <= bound.
        for (int r = 1; r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            if (null == row) {
                continue;
            }

            LexileEvaluationQuestion question = new LexileEvaluationQuestion();
             // Options and key are reset for each row so values from a previous row cannot carry
             // over.
             optionA = null;
             optionB = null;
             optionC = null;
             optionD = null;
            key = null;
            try {

                //formId
                String formId = formatter.formatCellValue(row.getCell(0));
                // Rows with a blank first column are skipped entirely, for example trailing rows
                // that hold only formatting.
                if (null == formId || "".equals(formId)) {
                    continue;
                }

                //word count
                String wordCount = null;
                // If reading column 6 throws, the word count falls back to "NONE", which
                // setQuestion turns into 0.
                try {
                    wordCount = formatter.formatCellValue(row.getCell(6));
                } catch (Exception e) {
                    wordCount = "NONE";
                }
                // Columns 9 to 12 hold the texts of options A to D, and column 13 holds the key
                // they are compared against.
                optionA = formatter.formatCellValue(row.getCell(9));//作为答案选项
                optionB = formatter.formatCellValue(row.getCell(10));//作为答案选项
                optionC = formatter.formatCellValue(row.getCell(11));//作为答案选项
                optionD = formatter.formatCellValue(row.getCell(12));//作为答案选项
                key = formatter.formatCellValue(row.getCell(13));//标准答案

                setQuestion(evaluationId, now, formatter, row, question, formId, wordCount);
            } catch (Exception e) {
                log.info("{}", e);
                throw new EllaEnglishException(CommonRetCode.FILE_FORMAT_ERROR.getCode(),
                        CommonRetCode.FILE_FORMAT_ERROR.getMsg(),
                        null);
            }

            // 检查考点是否存在
            LexileEvaluationQuestion ques = new LexileEvaluationQuestion();
            ques.setIdx(question.getIdx());
            ques.setImsId(question.getImsId());
            ques.setStatus("NORMAL");
            ques.setEvaluationId(Long.valueOf(evaluationId));
            int count = questionMapper.isExistQuestion(ques);

            if (count > 0) {
                log.info("excel 第{}行已存在，跳过。详情：{}", r, JSONObject.toJSONString(ques));
                continue;
            }

            //题目
            questionMapper.insert(question);

            List<LexileEvaluationQuestionItem> list = new ArrayList<>();
            //question item
            for (int i = 0; i < 4; i++) {
                LexileEvaluationQuestionItem item = new LexileEvaluationQuestionItem();
                item.setQuestionId(question.getId());
                item.setOptionKey("word");
                item.setIsMultiChocie(false);
                item.setCreateTime(now);
                item.setStatus("NORMAL");

                if (i == 0) {
                    item.setOptionKey("A");
                    item.setOptionContent(optionA);
                    //如果选项与答案一样
                    if(optionA.trim().equalsIgnoreCase(key.trim())) {
                        item.setIsTrueAnswer(true);
                    }else {
                        item.setIsTrueAnswer(false);
                    }
                } else if (i == 1) {
                    item.setOptionKey("B");
                    item.setOptionContent(optionB);

                    //如果选项与答案一样
                    if(optionB.trim().equalsIgnoreCase(key.trim())) {
                        item.setIsTrueAnswer(true);
                    }else {
                        item.setIsTrueAnswer(false);
                    }
                } else if (i == 2) {
                    item.setOptionKey("C");
                    item.setOptionContent(optionC);

                    //如果选项与答案一样
                    if(optionC.trim().equalsIgnoreCase(key.trim())) {
                        item.setIsTrueAnswer(true);
                    }else {
                        item.setIsTrueAnswer(false);
                    }
                } else if (i == 3) {
                    item.setOptionKey("D");
                    item.setOptionContent(optionD);

                    //如果选项与答案一样
                    if(optionD.trim().equalsIgnoreCase(key.trim())) {
                        item.setIsTrueAnswer(true);
                    }else {
                        item.setIsTrueAnswer(false);
                    }

                }
                list.add(item);
            }
            // The four options for one question go in one batch insert, after the question itself.
            questionItemMapper.batchInsert(list);
        }
        // Returns 1 even when every row was skipped as blank or duplicate.
        return 1;
    }

    /**
     * Maps the sheet columns onto the question. Column 0 is the form id, 1 the form name, 2 the
     * index, 3 the imsId, 4 the question type, 5 the genre, 7 the text and 8 the stem.
     */
    private void setQuestion(String evaluationId, Date now, DataFormatter formatter, Row row, LexileEvaluationQuestion question, String formId, String wordCount) {
        question.setEvaluationId(Long.valueOf(evaluationId));

        question.setGenre(formatter.formatCellValue(row.getCell(5)));//index5题目类型
        question.setQuestionType(formatter.formatCellValue(row.getCell(4)));//index4内容类型
        question.setQuestionStem(formatter.formatCellValue(row.getCell(8)));//index8问题
        question.setQuestionText(formatter.formatCellValue(row.getCell(7)));//index7文章

        question.setFormId(formId);//index0
        question.setFormName(formatter.formatCellValue(row.getCell(1))); // formName
        question.setImsId(formatter.formatCellValue(row.getCell(3))); // imsId
        // A blank index becomes 0. Otherwise the text must parse as an int, for example "12"
        // becomes 12, or a NumberFormatException propagates to the caller's catch.
        question.setIdx("".equals(formatter.formatCellValue(row.getCell(2))) ? 0 : Integer.valueOf(formatter.formatCellValue(row.getCell(2))));//index2问题编号
        // A word count of "NONE" (any case) or blank becomes 0. Anything else must parse as an
        // int.
        question.setWordCount(("NONE".equalsIgnoreCase(wordCount) || "".equalsIgnoreCase(wordCount)) ? 0 : Integer.valueOf(wordCount));//index6
        question.setCreateTime(now);
        question.setStatus("NORMAL");
    }

    /**
     * 蓝思考点list
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public LexileEvaluationPageDto getOneLexileQuestions(SelectOneLexileQuestionsRequest request) {
        // A missing evaluation returns null before paging starts.
        LexileEvaluation lexile = mapper.selectByPrimaryKey(request.getId());
        if (null == lexile) {
            return null;
        }

        // PageHelper applies to the next query run on this thread, so startPage must stay directly
        // before selectByEvaluationId. Putting another select between them would page that select
        // instead.
        PageHelper.startPage(request.getPageNo(),request.getPageSize());
        List<LexileEvaluationQuestionListDto> list = questionMapper.selectByEvaluationId(request.getId());

        LexileEvaluationPageDto dto = new LexileEvaluationPageDto();
        BeanUtils.copyProperties(lexile,dto);
        // PageInfo wraps the paged list together with its page and total counts.
        dto.setQuestionDtoList(new PageInfo(list));

        return dto;
    }

    /**
     * The public lookups come in pairs. The plain form returns only the evaluation's own fields,
     * while the Detail form also loads its questions and options via handleEvaluationDetail.
     */
    @Override
    public LexileEvaluationDto selectByLevelCode(String levelCode){
        return selectDetailByLevelCode(levelCode, false);
    }

    @Override
    public LexileEvaluationDto selectDetailByLevelCode(String levelCode){
        return selectDetailByLevelCode(levelCode, true);
    }

    private LexileEvaluationDto selectDetailByLevelCode(String levelCode, boolean withDetail){
        // The level code is turned into a level id through LevelEnum, and the evaluation is looked
        // up by that id.
        LexileEvaluation eva = mapper.selectByLevelId(LevelEnum.ofCode(levelCode).getId());
        return eva2EvaDto(withDetail, eva);
    }

    @Override
    public LexileEvaluationDto selectById(Long id){
        return selectById(id, false);
    }

    @Override
    public LexileEvaluationDto selectDetailById(Long id){
        return selectById(id, true);
    }

    private LexileEvaluationDto selectById(Long id, boolean withDetail){
        LexileEvaluation eva = mapper.selectByPrimaryKey(id);
        return eva2EvaDto(withDetail, eva);
    }

    /**
     * Returns null when no evaluation was found, and the detail is loaded only for a found one.
     */
    private LexileEvaluationDto eva2EvaDto(boolean withDetail, LexileEvaluation eva){
        LexileEvaluationDto le = null;
        if(Objects.nonNull(eva)) {
            le = new LexileEvaluationDto();
            BeanUtils.copyProperties(eva, le);
            if (withDetail) {
                handleEvaluationDetail(le);
            }
        }
        return le;
    }

    /**
     * Each map is one joined row holding one question's fields and one of its options. Rows are
     * grouped by qidx: the first row for an index builds the question, and every row appends its
     * option in row order. The TreeMap sorts the questions by ascending index. For example, rows
     * (2,A), (1,A), (2,B) give question 1 with [A] and then question 2 with [A, B]. A null qidx
     * makes TreeMap.get throw.
     */
    public void handleEvaluationDetail(LexileEvaluationDto eva){
        List<Map<String, Object>> qds = questionMapper.listQuestionDetail(eva.getId());
        // If the mapper returns null, the evaluation's question list is left unset instead of
        // empty.
        if (qds != null) {
            Map<Integer, LexileEvaluationQuestionDto> questions = new TreeMap<>();
            qds.forEach(m -> {
                // handle question
                Integer qidx = (Integer) m.get("qidx");
                LexileEvaluationQuestionDto q = questions.get(qidx);
                if (q == null) {
                    q = new LexileEvaluationQuestionDto();
                    q.setId((Long) m.get("qid"));
                    q.setIdx(qidx);
                    q.setQuestionType((String) m.get("qtype"));
                    q.setQuestionText((String) m.get("qtext"));
                    q.setWordCount((Integer) m.get("qwc"));
                    q.setQuestionStem((String) m.get("qstem"));
                    q.setFormId((String) m.get("qformid"));
                    q.setImsId((String) m.get("qimsid"));
                    questions.put(qidx, q);
                }

                List<LexileEvaluationQuestionItemDto> qis = q.getQuestionItemDtoList();
                if (qis == null) {
                    qis = new ArrayList<>();
                    q.setQuestionItemDtoList(qis);
                }

                //handle item
                LexileEvaluationQuestionItemDto qi = new LexileEvaluationQuestionItemDto();
                qi.setId((Long) m.get("iid"));
                qi.setOptionKey((String) m.get("iok"));
                qi.setOptionContent((String) m.get("ioc"));
                qi.setOptionType((String) m.get("iot"));
                qi.setIsTrueAnswer((Boolean) m.get("itrueanswer"));
                qis.add(qi);
            });
            eva.setQuestionDtoList(new ArrayList<>(questions.values()));
        }
    }

    @Override
    public LexileEvaluationQuestionDto getQuestionDetail(Long questionId) {
        // Same result shape as queryLexiLeEvaluationDetail, but the question is looked up by
        // primary key, with no transaction. Null is returned when the question is missing or has
        // no options.
        LexileEvaluationQuestion question = questionMapper.selectByPrimaryKey(questionId);
        if (null == question) {
            return null ;
        }
        List<LexileEvaluationQuestionItem> itemList = questionItemMapper.selectByQuestionId(question.getId());
        if (CollectionUtils.isEmpty(itemList)) {
            return null ;
        }
        LexileEvaluationQuestionDto dto = new LexileEvaluationQuestionDto();
        BeanUtils.copyProperties(question, dto);
        List<LexileEvaluationQuestionItemDto> dtoList = new ArrayList<>();
        itemList.forEach(item -> {
            LexileEvaluationQuestionItemDto i = new LexileEvaluationQuestionItemDto();
            BeanUtils.copyProperties(item, i);
            dtoList.add(i);
        });
        dto.setQuestionItemDtoList(dtoList);
        return dto;
    }
}
