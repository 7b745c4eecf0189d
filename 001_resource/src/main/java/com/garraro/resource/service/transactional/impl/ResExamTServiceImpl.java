/*
 * Manages exams and the questions placed in them, with every public method running in a
 * transaction that also rolls back on checked exceptions that escape it. Exam rows go through
 * mapper, their question rows through dMapper, and each question added to an exam is also recorded
 * through occupantMapper as a QUESTION resource held by an EXAM occupant. Adding or removing
 * questions therefore keeps three things in step: the detail rows, the exam's question count and
 * update time, and the occupant rows. Full question content for a single detail comes from
 * questionService, and timestamps are the current time cut to whole seconds.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.domain.ResExam;
import com.garraro.resource.domain.ResExamDetail;
import com.garraro.resource.domain.ResourceOccupant;
import com.garraro.resource.domain.ResourceOccupantExample;
import com.garraro.resource.dto.ResExamDetailDto;
import com.garraro.resource.dto.ResExamDto;
import com.garraro.resource.dto.ResExamListDto;
import com.garraro.resource.dto.ResQuestionDto;
import com.garraro.resource.dto.request.exam.AddExamDtailPropertyRequest;
import com.garraro.resource.dto.request.exam.DeleteResExamDetailRequest;
import com.garraro.resource.dto.request.exam.EditResExamRequest;
import com.garraro.resource.dto.request.exam.QueryResExamQuestionRequest;
import com.garraro.resource.dto.request.exam.QueryResExamRequest;
import com.garraro.resource.dto.request.exam.SaveExamDetailListRequest;
import com.garraro.resource.dto.request.exam.SaveExamDetailRequest;
import com.garraro.resource.dto.request.exam.SaveResExamRequest;
import com.garraro.resource.dto.request.periodtest.OrderQuestionRequest;
import com.garraro.resource.dto.sendgoods.StatusEnum;
import com.garraro.resource.mapper.ResExamDetailMapper;
import com.garraro.resource.mapper.ResExamMapper;
import com.garraro.resource.mapper.ResourceOccupantMapper;
import com.garraro.resource.service.transactional.ResExamTService;
import com.github.pagehelper.PageHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ResExamTServiceImpl implements ResExamTService {
	private static final Logger log = LogManager.getLogger(ResExamTServiceImpl.class);
	
	@Autowired
    ResExamMapper mapper;
	@Autowired
	ResExamDetailMapper dMapper;
	/**
	 * Used only by queryExamDetailQuestion, to load the full question behind a detail row.
	 */
	@Autowired
	ResQuestionTServiceImpl questionService;
	@Autowired
    ResourceOccupantMapper occupantMapper;

    /**
     * Inserts a new exam from the request's matching properties. Missing create and update times
     * become now, and a null or empty status becomes NORMAL. useStatus is always reset to N and
     * the question count to 0, whatever the request held, because saveResExamDetail and
     * deleteResExamDetail maintain the count afterwards.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int saveResExam(SaveResExamRequest request) {
        ResExam exam = new ResExam();
        BeanUtils.copyProperties(request, exam);
        try {
            if (null == exam.getCreateTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Formatting and then reparsing drops the milliseconds, so 10:15:30.742 is stored
                // as 10:15:30.
                exam.setCreateTime(sdf.parse(sdf.format(new Date())));
            }
            if (null == exam.getUpdateTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                exam.setUpdateTime(sdf.parse(sdf.format(new Date())));
            }
            if (null == exam.getStatus() || "".equals(exam.getStatus())) {
                exam.setStatus("NORMAL");
            }
            exam.setUseStatus("N");
            exam.setQuestionNum((short) 0);
        } catch (Exception e) {
            log.error("saveResExam error {}", e);
        }
        return mapper.insert(exam);
    }

    /**
     * Before the exam row is deleted, every NORMAL occupant row naming this exam as an EXAM
     * occupant is switched to EXCEPTION. Only the status column is written, since the update is
     * selective, and the count returned comes from deleteByIds.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deleteResExam(Long id) {
    	ResourceOccupant occupant = new ResourceOccupant();
    	occupant.setStatus("EXCEPTION");
    	ResourceOccupantExample occupantExample = new ResourceOccupantExample();
    	occupantExample.createCriteria().andOccupantIdEqualTo(id).andOccupantTypeEqualTo("EXAM")
    							.andStatusEqualTo(StatusEnum.NORMAL.getCode());
    	occupantMapper.updateByExampleSelective(occupant, occupantExample);
    	
        return mapper.deleteByIds(id);
    }

    /**
     * Writes only the non-null properties copied from the request, adding an update time when the
     * request carried none. A failure building that time is logged and the update still runs.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateResExam(EditResExamRequest request) {
        ResExam exam = new ResExam();
        BeanUtils.copyProperties(request, exam);
        try {
            if (null == exam.getUpdateTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                exam.setUpdateTime(sdf.parse(sdf.format(new Date())));
            }
        } catch (Exception e) {
            log.error("" + e);
        }
        return mapper.updateByPrimaryKeySelective(exam);
    }

	/**
	 * PageHelper pages the next query run on this thread, so startPage must stay directly before
	 * mapper.queryResExam; the list returned holds one page.
	 */
	@Override
    @Transactional(rollbackFor = Exception.class)
	public List<ResExamListDto> queryResExam(QueryResExamRequest request) {
		//启动分页
		PageHelper.startPage(request.getPageNo(), request.getPageSize());
		List<ResExamListDto> dtoList = mapper.queryResExam(request);
		return dtoList;
	}

	/**
	 * Returns null for an unknown id; otherwise returns the exam's properties plus all its stored
	 * detail rows, without question content.
	 */
	@Override
    @Transactional(rollbackFor = Exception.class)
	public ResExamDto queryResExamDetail(Long examId) {
		ResExam exam = mapper.selectByPrimaryKey(examId);
		if(null == exam){
			return null;
		}
		List<ResExamDetailDto> list = dMapper.selectDetailsById(examId);
		ResExamDto dto = new ResExamDto();
		BeanUtils.copyProperties(exam, dto);
		dto.setDetailList(list);
		return dto;
	}

	/**
	 * Each request entry becomes a detail row tied to examId, plus an occupant row marking its
	 * question as held by this exam with status NORMAL. A null or empty list returns 0 before
	 * anything is written; otherwise the result is the detail batch insert count.
	 */
	@SuppressWarnings("deprecation")
	@Override
    @Transactional(rollbackFor = Exception.class)
	public int saveResExamDetail(SaveExamDetailListRequest request) {
		Long examId = request.getExamId();
		List<SaveExamDetailRequest> list = request.getDetailList();
		List<ResourceOccupant> occList = new ArrayList<ResourceOccupant>();
		if(null == list || list.isEmpty()){
			return 0;
		}
		try {
			List<ResExamDetail> detailList = new ArrayList<ResExamDetail>();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// One timestamp is shared by every occupant row and the exam update in this call.
			Date now = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
			list.forEach(detailReq -> {
				ResExamDetail d = new ResExamDetail();
				BeanUtils.copyProperties(detailReq, d);
				d.setExamId(examId);
				detailList.add(d);
				
				ResourceOccupant occupant = new ResourceOccupant();
				occupant.setResType("QUESTION");
				occupant.setResId(detailReq.getQuestionId());
				occupant.setOccupantType("EXAM");
				occupant.setOccupantId(examId);
				occupant.setStatus("NORMAL");
				occupant.setCreateTime(now);
				occupant.setUpdateTime(now);
				occList.add(occupant);
			});
			
			// Details are inserted before the count is worked out, so the null-count branch below
			// already sees the new rows.
			int result = dMapper.batchInsert(detailList);
			
			ResExam exam = mapper.selectByPrimaryKey(examId);
			// A stored count grows by the number of entries, for example 5 plus 3 new entries
			// gives 8. A null count is rebuilt from all stored details instead, which already
			// include the new ones.
			Short num = exam.getQuestionNum();
			if(null == num){
				num = (short) dMapper.selectDetailsById(examId).size();
			}else{
				num = (short) (num +list.size());
			}
			// A fresh object carrying only id, count and time, so the selective update leaves the
			// exam's other columns as they were.
			ResExam resExam = new ResExam();
			resExam.setId(examId);
			resExam.setQuestionNum(num);
			resExam.setUpdateTime(now);
			mapper.updateByPrimaryKeySelective(resExam);
			
			occupantMapper.batchInsert(occList);
			
			return result;
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Writes score, knowledge level and knowledge mission onto one detail of an exam. A null or
	 * zero exam id or detail id returns 0 without writing. The exam's update time is touched
	 * first, and a failure there does not stop the detail update, whose count is returned.
	 */
	@SuppressWarnings("deprecation")
	@Override
    @Transactional(rollbackFor = Exception.class)
	public int addExamDetailProperty(AddExamDtailPropertyRequest request) {
		Long examId = request.getExamId();
		Long detailId = request.getDetailId();
		if(null == examId || 0 == examId || null == detailId || 0 == detailId){
			return 0;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date now = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
			ResExam resExam = new ResExam();
			resExam.setId(examId);
			resExam.setUpdateTime(now);
			mapper.updateByPrimaryKeySelective(resExam);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return dMapper.updateProperty(examId, detailId, request.getQuestionScore(), request.getKnowledgeLevel(), request.getKnowledgeMission());
	}

	/**
	 * Deletes the detail rows chosen by the request, then sets the exam's count and update time.
	 * It also deletes the occupant row linking this exam to the request's question, and always
	 * returns 1. The occupant delete sits inside the try, so it is skipped when the timestamp
	 * cannot be built.
	 */
	@SuppressWarnings("deprecation")
	@Override
    @Transactional(rollbackFor = Exception.class)
	public int deleteResExamDetail(DeleteResExamDetailRequest request) {
		dMapper.deleteByIds(request);
		// The count is rebuilt from the details still stored, for example 8 becomes 7 when one
		// detail was removed.
		long num = dMapper.selectDetailsById(request.getExamId()).size();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date now = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
			
			ResExam resExam = new ResExam();
			resExam.setId(request.getExamId());
			resExam.setQuestionNum((short) num);
			resExam.setUpdateTime(now);
			mapper.updateByPrimaryKeySelective(resExam);
			
			ResourceOccupant occupant = new ResourceOccupant();
			occupant.setOccupantType("EXAM");
			occupant.setOccupantId(request.getExamId());
			occupant.setResType("QUESTION");
			occupant.setResId(request.getQuestionId());
			occupantMapper.deleteOccupant(occupant);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return 1;
	}
	/**
	 * Finds the detail at a given position in an exam and attaches its full question. A null or
	 * zero exam id or order, or no detail at that position, gives null.
	 */
	@Override
    @Transactional(rollbackFor = Exception.class)
	public ResExamDetailDto queryExamDetailQuestion(QueryResExamQuestionRequest request) {
		Long id = request.getExamId();
		Long order = request.getQuestionOrder();
		if(null == id || 0 ==  id || null == order || 0  == order ){
			return null;
		}
		
		ResExamDetail detail = dMapper.getExamDetaiByExamAndOrfer(id,order);
		if(null == detail){
			return null;
		}
		ResQuestionDto resQuestionDto = questionService.getQuestionById(detail.getQuestionId());
		ResExamDetailDto dto = new ResExamDetailDto();
		BeanUtils.copyProperties(detail, dto);
		dto.setQuestionDto(resQuestionDto);
		return dto;
	}

	/**
	 * Swaps the positions of two details: id1 takes order2 and id2 takes order1, so details at
	 * orders 2 and 5 end at 5 and 2. The exam to touch is found through the first detail, so
	 * detaiId1 must name an existing row. The order writes run even when the timestamp cannot be
	 * built, and 1 is always returned.
	 */
	@SuppressWarnings("deprecation")
	@Override
    @Transactional(rollbackFor = Exception.class)
	public int updateExamQuestionOrder(OrderQuestionRequest request) {
		Long id1 = request.getDetaiId1();
		Long id2 = request.getDetaiId2();
		int order1 = request.getOrder1();
		int order2 = request.getOrder2();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date now = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
			
			ResExamDetail examDetail = dMapper.selectByPrimaryKey(id1);
			ResExam exam = new ResExam();
			exam.setUpdateTime(now);
			exam.setId(examDetail.getExamId());
			mapper.updateByPrimaryKeySelective(exam);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		dMapper.updateExamQuestion(id1, (long) order2);
		dMapper.updateExamQuestion(id2, (long) order1);
		return 1;
	}
}
