/*
 * Records and removes bindings between a resource and its occupant, and lists the resource ids
 * bound to an occupant type. Each method runs in a transaction that is rolled back on any
 * exception.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.domain.ResourceOccupant;
import com.garraro.resource.mapper.ResourceOccupantMapper;
import com.garraro.resource.service.transactional.ResourceOccupantTService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  @fileName		ResourceOccupantTServiceImpl
 *
 */
@Service
public class ResourceOccupantTServiceImpl implements ResourceOccupantTService {
	private static final Logger log = LogManager.getLogger(ResourceOccupantTServiceImpl.class);
	@Autowired
	ResourceOccupantMapper mapper;
	/**
	 * 把资源和占用者做关系绑定
	 * @param resType 资源类型
	 * @param resId 资源主键ID
	 * @param occType 占用者类型
	 * @param occId 占用者主键id
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public int insertOccupant(String  resType, String resId, String occType, String occId) {
		ResourceOccupant occupant = new ResourceOccupant();
		occupant.setResType(resType);
		// resId and occId must be numeric strings; Long.valueOf throws NumberFormatException on
		// anything else, and then nothing is inserted.
		occupant.setResId(Long.valueOf(resId));
		occupant.setOccupantType(occType);
		occupant.setOccupantId(Long.valueOf(occId));
		// New bindings start as NORMAL, which is the status the question list checks when marking
		// questions as in use.
		occupant.setStatus("NORMAL");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Both times are the current time cut to whole seconds. A parse failure is only logged
			// and leaves the times null.
			occupant.setCreateTime(sdf.parse(sdf.format(new Date())));
			occupant.setUpdateTime(sdf.parse(sdf.format(new Date())));
		} catch (Exception e) {
			log.error("insertOccupant erro {}",e);
		}
		return mapper.insert(occupant);
	}

	/**
	 * 删除掉 资源和占用者的关系绑定
	 * @param resType 资源类型
	 * @param resId 资源主键ID
	 * @param occType 占用者类型
	 * @param occId 占用者主键id
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public int updateOccupant(String  resType, String resId, String occType, String occId){
		ResourceOccupant occupant = new ResourceOccupant();
		occupant.setResType(resType);
		occupant.setResId(Long.valueOf(resId));
		occupant.setOccupantType(occType);
		occupant.setOccupantId(Long.valueOf(occId));
		// Builds a binding without status or times, hands it to deleteOccupant and returns the
		// mapper's result.
		return mapper.deleteOccupant(occupant);
	}

	/**
	 * 查询被占用的资源ID
	 * @param resType 资源类型
	 * @param occType 占用者类型
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public List<Long> resId(String resType, String occType) {
		return mapper.selectResId(resType, occType);
	}

}
