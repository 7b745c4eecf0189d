/*
 * Manages period tests and the questions placed in them, with every public method running in a
 * transaction that rolls back on any exception that escapes it. Test rows go through mapper and
 * detail rows through dMapper, and each question added to a test is also recorded through
 * occupantMapper as a QUESTION resource held by a TEST occupant. Adding or removing questions
 * keeps the detail rows, the test's question count and update time, and the occupant rows in step.
 * Single questions are filled in from questionService, and timestamps are the current time cut to
 * whole seconds.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.domain.ResPeriodTest;
import com.garraro.resource.domain.ResPeriodTestDetail;
import com.garraro.resource.domain.ResourceOccupant;
import com.garraro.resource.domain.ResourceOccupantExample;
import com.garraro.resource.dto.ResPeriodTestDetailDto;
import com.garraro.resource.dto.ResPeriodTestDto;
import com.garraro.resource.dto.ResPeriodTestListDto;
import com.garraro.resource.dto.ResQuestionDto;
import com.garraro.resource.dto.request.periodtest.DeleteResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.EditResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.OrderQuestionRequest;
import com.garraro.resource.dto.request.periodtest.PeriodTestDetailListRequest;
import com.garraro.resource.dto.request.periodtest.PeriodTestDetailRequest;
import com.garraro.resource.dto.request.periodtest.QueryResPeriodTestQuestionRequest;
import com.garraro.resource.dto.request.periodtest.QueryResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.RemoveQuestionRequest;
import com.garraro.resource.dto.request.periodtest.SaveResPeriodTestRequest;
import com.garraro.resource.dto.sendgoods.StatusEnum;
import com.garraro.resource.mapper.ResPeriodTestDetailMapper;
import com.garraro.resource.mapper.ResPeriodTestMapper;
import com.garraro.resource.mapper.ResourceOccupantMapper;
import com.garraro.resource.service.transactional.ResPeriodTestTService;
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
public class ResPeriodTestTServiceImpl implements ResPeriodTestTService {
    private static final Logger log = LogManager.getLogger(ResPeriodTestTServiceImpl.class);

    @Autowired
    ResPeriodTestMapper mapper;
    @Autowired
    ResPeriodTestDetailMapper dMapper;
	@Autowired
	ResQuestionTServiceImpl questionService;
	@Autowired
    ResourceOccupantMapper occupantMapper;

    /**
     * Inserts a test from the request's matching properties. Missing times become now and a null
     * or empty status becomes NORMAL, while the question count always starts at 0 and useStatus at
     * N. A failure while defaulting is logged and the insert still runs.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int savePeriodTest(SaveResPeriodTestRequest request) {
        ResPeriodTest test = new ResPeriodTest();
        BeanUtils.copyProperties(request, test);
        try {
            if (null == test.getCreateTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Formatting and then reparsing drops the milliseconds, so 10:15:30.742 is stored
                // as 10:15:30.
                test.setCreateTime(sdf.parse(sdf.format(new Date())));
            }
            if (null == test.getUpdateTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                test.setUpdateTime(sdf.parse(sdf.format(new Date())));
            }
            if (null == test.getStatus() || "".equals(test.getStatus())) {
                test.setStatus("NORMAL");
            }
            test.setQuestionNum((short) 0);
            test.setUseStatus("N");
        } catch (Exception e) {
            log.error("savePeriodTest error {}", e);
        }
        return mapper.insert(test);
    }

    /**
     * Every NORMAL occupant row naming this test as a TEST occupant is switched to EXCEPTION
     * before the test is deleted. Both changes share the transaction, and the count returned comes
     * from deleteByIds.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deletePeriodTest(DeleteResPeriodTestRequest request) {
    	ResourceOccupant occupant = new ResourceOccupant();
    	occupant.setStatus("EXCEPTION");
    	ResourceOccupantExample occupantExample = new ResourceOccupantExample();
    	occupantExample.createCriteria().andOccupantIdEqualTo(request.getId()).andOccupantTypeEqualTo("TEST").andStatusEqualTo(StatusEnum.NORMAL.getCode());
    	occupantMapper.updateByExampleSelective(occupant, occupantExample);
    	
        int count =  mapper.deleteByIds(request.getId());
        return count;
    }

    /**
     * PageHelper pages the next query run on this thread, so startPage must stay directly before
     * mapper.getResPeriodTest.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ResPeriodTestListDto> getResPeriodTest(QueryResPeriodTestRequest request) {
        //启动分页
        PageHelper.startPage(request.getPageNo(), request.getPageSize());
        List<ResPeriodTestListDto> list = mapper.getResPeriodTest(request);
        return list;
    }

    /**
     * Writes only the non-null properties copied from the request, stamping the update time when
     * none was given. A time failure is logged and the update still runs.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateResPeriodTest(EditResPeriodTestRequest request) {
        ResPeriodTest test = new ResPeriodTest();
        BeanUtils.copyProperties(request, test);
        try {
            if (null == test.getUpdateTime()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                test.setUpdateTime(sdf.parse(sdf.format(new Date())));
            }
        } catch (Exception e) {
            log.error("时间异常", e);
        }
        int result = mapper.updateByPrimaryKeySelective(test);
        return result;
    }

	/**
	 * Each entry becomes a detail row tied to testId, with missing times set to now and a null or
	 * empty status set to NORMAL. It also becomes an occupant row marking its question as held by
	 * this test. The list must be non-null, and 1 is returned however many rows were inserted.
	 */
	@SuppressWarnings("deprecation")
	@Override
    @Transactional(rollbackFor = Exception.class)
	public int addPeriodTestDetail(PeriodTestDetailListRequest request) {
		Long testId = request.getTestId();
		List<PeriodTestDetailRequest> list = request.getList();
		List<ResPeriodTestDetail> detailList = new ArrayList<ResPeriodTestDetail>();
		List<ResourceOccupant> occList = new ArrayList<ResourceOccupant>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// One timestamp serves every detail, occupant and the test update. This parse is the
			// only source of the ParseException caught below, and it runs before any write.
			Date now = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
			
			list.forEach(detailRequest -> {
				ResPeriodTestDetail detail = new ResPeriodTestDetail();
				BeanUtils.copyProperties(detailRequest, detail);
				detail.setTestId(testId);
				if (null == detail.getCreateTime()) {
					detail.setCreateTime(now);
				}
				if (null == detail.getUpdateTime()) {
					detail.setUpdateTime(now);
				}
				if (null == detail.getStatus() || "".equals(detail.getStatus())) {
					detail.setStatus("NORMAL");
				}
				detailList.add(detail);
				
				ResourceOccupant occupant = new ResourceOccupant();
				occupant.setResType("QUESTION");
				occupant.setResId(detailRequest.getQuestionId());
				occupant.setOccupantType("TEST");
				occupant.setOccupantId(testId);
				occupant.setStatus("NORMAL");
				occupant.setCreateTime(now);
				occupant.setUpdateTime(now);
				occList.add(occupant);
			});
			
			// Details are inserted first, so the null-count branch below counts the new rows too.
			dMapper.batchInsert(detailList);
			
			ResPeriodTest test = mapper.selectByPrimaryKey(testId);
			// A stored count grows by the number of entries, for example 4 plus 2 gives 6; a null
			// count is rebuilt from all stored details.
			Short num = test.getQuestionNum();
			if(null == num){
				num = (short) dMapper.selectDetailsById(testId).size();
			}else{
				num = (short) (num +list.size());
			}
			// Only id, time and count are set, so the selective update leaves other test columns
			// unchanged.
			ResPeriodTest periodTest = new ResPeriodTest();
			periodTest.setUpdateTime(now);
			periodTest.setId(testId);
			periodTest.setQuestionNum(num);
			mapper.updateByPrimaryKeySelective(periodTest);
			
			occupantMapper.batchInsert(occList);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return 1;
	}

	/**
	 * Deletes the detail rows chosen by the request, sets the test's count and update time, and
	 * deletes the occupant row linking this test to the request's question; it always returns 1.
	 * The test must exist, since its stored count is read.
	 */
	@SuppressWarnings("deprecation")
	@Override
    @Transactional(rollbackFor = Exception.class)
	public int removeQuestionRequest(RemoveQuestionRequest request) {
		int deleted = dMapper.deleteByIds(request);
		ResPeriodTest test = mapper.selectByPrimaryKey(request.getTestId());
		// The count drops by the number of detail rows deleted, for example 6 becomes 5. A null
		// count is rebuilt from the stored details.
		Short stored = test.getQuestionNum();
		long num = null == stored ? dMapper.selectDetailsById(request.getTestId()).size() : stored - deleted;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date now = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
			ResPeriodTest periodTest = new ResPeriodTest();
			periodTest.setUpdateTime(now);
			periodTest.setId(request.getTestId());
			periodTest.setQuestionNum((short) num);
			mapper.updateByPrimaryKeySelective(periodTest);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// This runs outside the try, so the occupant row is removed even when the timestamp cannot
		// be built.
		ResourceOccupant occupant = new ResourceOccupant();
		occupant.setOccupantType("TEST");
		occupant.setOccupantId(request.getTestId());
		occupant.setResType("QUESTION");
		occupant.setResId(request.getQuestionId());
		occupantMapper.deleteOccupant(occupant);
		
		return 1;
	}

	/**
	 * Looks up the detail at the requested position in a test and attaches its full question; no
	 * detail at that position gives null.
	 */
	@Override
    @Transactional(rollbackFor = Exception.class)
	public ResPeriodTestDetailDto getResPeriodTestQuestion(QueryResPeriodTestQuestionRequest request) {
		ResPeriodTestDetail detail = dMapper.selectByTestId(request.getTestId(), request.getQuestionOrder());
		if(null == detail){
			return null;
		}
		ResQuestionDto resQuestionDto = questionService.getQuestionById(detail.getQuestionId());
		ResPeriodTestDetailDto detailDto = new ResPeriodTestDetailDto();
		BeanUtils.copyProperties(detail, detailDto);
		detailDto.setQuestionDto(resQuestionDto);
		return detailDto;
	}
	/**
	 * Returns null for an unknown id; otherwise returns the test's properties plus all its stored
	 * detail rows, without question content.
	 */
	@Override
    @Transactional(rollbackFor = Exception.class)
	public ResPeriodTestDto getResPeriodTestAllQuestion(Long testId) {
		//取数据
		ResPeriodTest test = mapper.selectByPrimaryKey(testId);
		if(null == test){
			return null;
		}
		List<ResPeriodTestDetailDto> list = dMapper.selectDetailsById(testId);
		ResPeriodTestDto dto = new ResPeriodTestDto();
		BeanUtils.copyProperties(test, dto);
		dto.setDetailDto(list);
		return dto;
	}

	/**
	 * Swaps two details' positions: id1 takes order2 and id2 takes order1, so orders 3 and 7
	 * become 7 and 3. The test is found through the first detail, so detaiId1 must exist. The
	 * order writes run even if the timestamp fails, and 1 is always returned.
	 */
	@SuppressWarnings("deprecation")
	@Override
    @Transactional(rollbackFor = Exception.class)
	public int updateTestQuestionOrder(OrderQuestionRequest request) {
		Long id1 = request.getDetaiId1();
		Long id2 = request.getDetaiId2();
		int order1 = request.getOrder1();
		int order2 = request.getOrder2();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date now = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
			
			ResPeriodTestDetail testDetail = dMapper.selectByPrimaryKey(id1);
			ResPeriodTest periodTest = new ResPeriodTest();
			periodTest.setUpdateTime(now);
			periodTest.setId(testDetail.getTestId());
			mapper.updateByPrimaryKeySelective(periodTest);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		dMapper.updateTestQuestion(id1, (long) order2);
		dMapper.updateTestQuestion(id2, (long) order1);
		return 1;
	}
}
