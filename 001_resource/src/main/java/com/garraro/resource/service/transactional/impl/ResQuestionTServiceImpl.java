/*
 * Creates, edits, pages, deletes and reads questions together with their sub-items, and every
 * write runs in a transaction rolled back on any exception. A question row is written first and
 * its items follow, each item stamped with the question's id, audit fields and status. Both list
 * methods start PageHelper just before the mapper query to be paged. The first list method then
 * marks each question with useStatus Y or N by looking for it among NORMAL resource-occupant rows
 * of type QUESTION.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.domain.ResQuestion;
import com.garraro.resource.domain.ResQuestionItem;
import com.garraro.resource.domain.ResourceOccupant;
import com.garraro.resource.domain.ResourceOccupantExample;
import com.garraro.resource.dto.ResQuestionDto;
import com.garraro.resource.dto.ResQuestionItemDto;
import com.garraro.resource.dto.ResQuestionListDto;
import com.garraro.resource.dto.request.question.EditResQuestionRequest;
import com.garraro.resource.dto.request.question.QueryResQuestionRequest;
import com.garraro.resource.dto.request.question.QuestionItemRequest;
import com.garraro.resource.dto.request.question.QuestionsByOccupantTypeReq;
import com.garraro.resource.dto.request.question.SaveResQuestionRequest;
import com.garraro.resource.mapper.ResQuestionItemMapper;
import com.garraro.resource.mapper.ResQuestionMapper;
import com.garraro.resource.mapper.ResourceOccupantMapper;
import com.garraro.resource.service.transactional.ResQuestionTService;
import com.github.pagehelper.PageHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 *  @fileName		ResQuestionTServiceImpl
 *  @description     [ 问题 ]
 *
 */
@Service
public class ResQuestionTServiceImpl implements ResQuestionTService {
	private static final Logger log = LogManager.getLogger(ResQuestionTServiceImpl.class);


	/**
	 * mapper serves question rows, iMapper their items, and occMapper the resource-occupant
	 * bindings that tell whether a question is in use.
	 */
	@Autowired
	private ResQuestionMapper mapper;
	@Autowired
	private ResQuestionItemMapper iMapper;
	@Autowired
	private ResourceOccupantMapper occMapper;

	/**
	 ** 添加问题 并添加问题小项
	 * @param res
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public int insertResQuestion(SaveResQuestionRequest res) {
		ResQuestion question = new ResQuestion();

		BeanUtils.copyProperties(res, question);
		SimpleDateFormat sdf = null;
		try {
			// The current time is formatted to seconds and parsed back, which drops the
			// milliseconds: 12:00:05.734 is stored as 12:00:05. A time supplied by the request is
			// kept as given.
			if (null == question.getCreateTime()) {
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				question.setCreateTime(sdf.parse(sdf.format(new Date())));
			}
			if (null == question.getUpdateTime()) {
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				question.setUpdateTime(sdf.parse(sdf.format(new Date())));
			}
		} catch (Exception e) {
			// A parse failure is only logged, so insertion goes on with that time field still
			// null.
			log.error("时间异常", e);
		}
		// An empty or missing status becomes NORMAL and useStatus becomes N, and this happens
		// before the items below copy these values.
		if (null == question.getStatus() || "".equals(question.getStatus())) {
			question.setStatus("NORMAL");
		}
		if (null == question.getUseStatus() || "".equals(question.getUseStatus())) {
			question.setUseStatus("N");
		}
		mapper.insert(question);
		List<QuestionItemRequest> itemList = res.getItemList();
		List<ResQuestionItem> daoList = new ArrayList<>();
		if (null != itemList && !itemList.isEmpty()) {
			itemList.forEach(item -> {
				ResQuestionItem ri = new ResQuestionItem();
				BeanUtils.copyProperties(item, ri);
				// The id is read from the question object after mapper.insert, so each item gets
				// whatever id the insert left on it. Moving this before the insert would give the
				// items a null question id.
				ri.setQuestionId(question.getId());
				// Items share the question's creator, updater, times and status, so a request with
				// no status also yields NORMAL items.
				ri.setCreateBy(question.getCreateBy());
				ri.setCreateTime(question.getCreateTime());
				ri.setUpdateBy(question.getUpdateBy());
				ri.setUpdateTime(question.getUpdateTime());
				ri.setStatus(question.getStatus());
				daoList.add(ri);
			});
			iMapper.batchInsert(daoList);
		}
		return 1;
	}

	/**
	 ** 编辑问题 并编辑问题小项
	 * @param request
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public int updateResQuestion(EditResQuestionRequest request) {
		ResQuestion question = new ResQuestion();
		BeanUtils.copyProperties(request, question);
		SimpleDateFormat sdf = null;
		try {
			if (null == question.getUpdateTime()) {
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				question.setUpdateTime(sdf.parse(sdf.format(new Date())));
			}
		} catch (Exception e) {
			log.error("时间异常", e);
		}
		// Selective update writes only non-null fields, so any value the request omits keeps its
		// stored value.
		mapper.updateByPrimaryKeySelective(question);
		List<QuestionItemRequest> itemList = request.getItemList();
		if (null != itemList && !itemList.isEmpty()) {
			itemList.forEach(item -> {
				ResQuestionItem ri = new ResQuestionItem();
				BeanUtils.copyProperties(item, ri);
				ri.setQuestionId(question.getId());
				// Item audit fields and status come straight from the request, not from question,
				// so the update time defaulted above is not passed on to the items.
				ri.setCreateBy(request.getCreateBy());
				ri.setCreateTime(request.getCreateTime());
				ri.setUpdateBy(request.getUpdateBy());
				ri.setUpdateTime(request.getUpdateTime());
				ri.setStatus(request.getStatus());
				// Each item is updated by its own primary key, one call per item. Stored items
				// missing from the list are left as they are, and nothing new is inserted.
				iMapper.updateByPrimaryKeySelective(ri);
			});
		}
		return 1;
	}

	/**
	 ** 查询问题列表 包含分页
	 * @param page
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public List<ResQuestionListDto> getAllResQuestion(QueryResQuestionRequest page) {
		// PageHelper pages only the next query on this thread, so startPage must sit directly
		// before selectAll. The occupant lookup below runs unpaged.
		PageHelper.startPage(page.getPageNo(), page.getPageSize());
		List<ResQuestionListDto> list = mapper.selectAll(page);
		if(CollectionUtils.isEmpty(list)){
			return list;
		}
		//标记已被占用的问题
		ResourceOccupantExample example = new ResourceOccupantExample();
		example.createCriteria().andResTypeEqualTo("QUESTION").andStatusEqualTo("NORMAL");
		List<ResourceOccupant> resourceOccupants = occMapper.selectByExample(example);
		if(CollectionUtils.isEmpty(resourceOccupants)){
			return list;
		}
		// Collects the occupied question ids. For example, with bindings on ids 4 and 9, a page
		// holding questions 3, 4 and 9 gets useStatus N, Y, Y.
		List<Long> resIds = resourceOccupants.stream().map(ResourceOccupant::getResId).collect(Collectors.toList());
		list.forEach(r -> r.setUseStatus(resIds.contains(r.getId()) ? "Y":"N"));
		return list;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void deleteResQuestionByIds(int id) {
		mapper.deleteByIds((long) id);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public ResQuestionDto getQuestionById(Long questionId) {
		ResQuestion result = mapper.selectByPrimaryKey(questionId);
		if (null == result) {
			return null;
		}
		List<ResQuestionItem> itemList = iMapper.selectByQuestionId(questionId);
		List<ResQuestionItemDto> itemDtoList = new ArrayList<>();
		if (null != itemList && !itemList.isEmpty()) {
			itemList.forEach(item -> {
				ResQuestionItemDto itemDto = new ResQuestionItemDto();
				BeanUtils.copyProperties(item, itemDto);
				itemDtoList.add(itemDto);
			});
		}
		ResQuestionDto questionDto = new ResQuestionDto();
		BeanUtils.copyProperties(result, questionDto);
		questionDto.setItemList(itemDtoList);
		return questionDto;
	}

	@Override
	public List<ResQuestionListDto> getAllResQuestion(QuestionsByOccupantTypeReq req) {
		String occType = req.getOccupantType();
		List<Long> idList;
		if ("COURSE".equals(occType)) {
			idList = occMapper.selectResId("QUESTION",occType);
		} else {
			idList = occMapper.selectResId("QUESTION",occType);
		}
		// Ids bound to the given occupant type are fetched first and passed to selectQuestions.
		// startPage comes after that lookup, so only selectQuestions is paged.
		PageHelper.startPage(req.getPageNo(),req.getPageSize());
		return mapper.selectQuestions(idList,req);
	}
}
