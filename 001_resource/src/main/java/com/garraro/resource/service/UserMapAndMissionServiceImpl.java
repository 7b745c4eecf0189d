/*
 * Manages each user's own copies of catalog maps and missions, and builds the app views of them.
 * The write paths are placement-test, lexile-test, free-enrollment and bulk-pass handlers. They
 * compare catalog maps and missions with the user's existing user-map and user-mission rows by
 * code, insert only the missing rows, and move statuses among NOTSTARTED, DOING and PASS. The read
 * paths load catalog data and user info through rpcService, then overlay each user row's status to
 * produce LOCKED, UNLOCKED, sold-out and "doing" flags. No mutable state is kept between calls;
 * every fact lives in the mappers, plus one cache flag per user.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.idworker.IdWrokerUtils;
import com.garraro.order.dto.goods.GoodsStatusEnum;
import com.garraro.resource.api.UserMapAndMissionService;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.LevelEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.Attach;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.MissionAndResource;
import com.garraro.resource.domain.UserCourseExample;
import com.garraro.resource.domain.UserCourseReport;
import com.garraro.resource.domain.UserCourseReportExample;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMapExample;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserMissionExample;
import com.garraro.resource.dto.MapDto;
import com.garraro.resource.dto.appdto.AfterLexilePassDto;
import com.garraro.resource.dto.appdto.CourseMissionDto;
import com.garraro.resource.dto.appdto.PicBookMissionDto;
import com.garraro.resource.dto.appdto.UserMapListDto;
import com.garraro.resource.dto.appdto.UserMissionDto;
import com.garraro.resource.dto.appdto.UserMissionListDto;
import com.garraro.resource.dto.missiondto.DynamicDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;
import com.garraro.resource.dto.request.BaseRequest;
import com.garraro.resource.dto.request.map.GetMapInfoRequest;
import com.garraro.resource.dto.request.mission.GetMissionInfoRequest;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserCourseReportMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.LevelTService;
import com.garraro.resource.service.transactional.MapAndMissionUtilService;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.service.transactional.MissionTService;
import com.garraro.resource.service.transactional.RpcService;
import com.garraro.resource.service.transactional.UserMissionTService;
import com.garraro.resource.utils.MapUtils;
import com.garraro.resource.utils.ModeTransformUtils;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.user.dto.UserInfoDto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Exposed as a REST controller, so every public method here is also an HTTP endpoint bound through
 * the request annotations on its parameters.
 */
@RestController
public class UserMapAndMissionServiceImpl implements UserMapAndMissionService {

	private static final Logger log = LogManager.getLogger(UserMapAndMissionServiceImpl.class);

	@Autowired
	private UserMapMapper userMapMapper;

	@Autowired
	private RpcService rpcService;

	/**
	 * Used only to set a per-uid pop-up marker after a lexile pass.
	 */
	@Autowired
	private DistributedCache redisCache;

	@Autowired
	private UserMissionMapper userMissionMapper;

	@Autowired
	private UserMissionTService userMissionTService;

	@Autowired
	private MissionMapper missionMapper;

	@Autowired
	private MissionTService missionTService;

	@Autowired
	private MapMapper mapMapper;

	@Autowired
	private MapTService mapTService;

	@Autowired
	private LevelTService levelTService;

	@Autowired
	private UserCourseMapper userCourseMapper;

	@Autowired
	private UserCourseReportMapper userCourseReportMapper;

	@Autowired
	private MapAndMissionUtilService mapAndMissionUtilService;

	/**
	 * Grants a map and its missions after a placement test, then returns the next-mission info for
	 * missionCode. A non-blank levelCode delegates the whole grant to snapUserLevelResource.
	 * Otherwise only the single mapCode is granted. The lookup at the end runs in both cases.
	 */
	@Override
	public NextMissionInfoDto updateUserMapAfterTest(@RequestParam(value = "levelCode", required = false) String levelCode, @RequestParam("uid") String uid,
			@RequestParam("mapCode") String mapCode, @RequestParam("missionCode") String missionCode) {

		if (levelCode != null && !"".equals(levelCode)) {
			// Integer.valueOf throws NumberFormatException for a non-numeric levelCode, so nothing
			// is granted in that case.
			mapAndMissionUtilService.snapUserLevelResource(uid, Integer.valueOf(levelCode));
		} else {
			Map nextMap = mapMapper.selectByMapCode(mapCode);
			log.info("updateUserMapAfterTest uid {} snap nextMap {}", uid, JSON.toJSONString(nextMap));
			List<String> mapCodes = new ArrayList<>();
			mapCodes.add(mapCode);
			List<Mission> nextMissions = missionMapper.selectMissionsByMapCodes(mapCodes);
			log.info("updateUserMapAfterTest uid {} snap nextMission {}", uid, JSON.toJSONString(nextMissions));
			UserMapExample userMapExample = new UserMapExample();
			userMapExample.createCriteria().andUidEqualTo(uid).andMapCodeEqualTo(mapCode);
			List<UserMap> userMaps = userMapMapper.selectByExample(userMapExample);
			// Inserts the user map only when the user has no row for this map yet, so calling
			// twice does not duplicate it.
			if (userMaps == null || userMaps.size() == 0) {
				UserMap userMap = MapUtils.mapToUserMap(nextMap, uid, true);
				userMapMapper.insertSelective(userMap);
			}
			// Owned mission codes are read once before the loop, so only missions absent before
			// this call are inserted.
			List<String> userMissionCodes = mapAndMissionUtilService.getUserMissionCodes(uid, mapCode);
			nextMissions.stream().forEach(nextMission -> {
				if (!userMissionCodes.contains(nextMission.getMissionCode())) {
					// Each new user mission takes the map's level code rather than the mission's
					// own.
					UserMission userMission = MapUtils.missionToUserMission(nextMission, uid, nextMap.getLevelCode());
					userMissionMapper.insertSelective(userMission);
				}
			});
		}
		// Runs after the inserts, so the lookup can see rows created by this call.
		NextMissionInfoDto nextMissionInfoDto = missionMapper.selectNextMissionInfoDto(uid, missionCode);
		return nextMissionInfoDto;
	}

	/**
	 * 历练检测通过后更新用户地图和任务
	 * 有效等级码为 originalLevelCode（为空时按0计）之后到 levelCode 为止的各等级
	 * 插入用户尚未拥有的有效地图和任务，并按需更新当前任务及其地图为PASS
	 */
	@Override
	public void updateUserMapAfterLexileTest(@RequestBody AfterLexilePassDto afterLexilePassDto) {

		log.info("method MapServiceImpl.updateUserMapAfterLexileTest param is {}", afterLexilePassDto);
		// A blank uid or target levelCode returns silently with no writes at all.
		if (StringUtils.isBlank(afterLexilePassDto.getUid()) || StringUtils.isBlank(afterLexilePassDto.getLevelCode())) {
			return;
		}
		String uid = afterLexilePassDto.getUid();
		String levelCode = afterLexilePassDto.getLevelCode();
		String originalLevelCode = afterLexilePassDto.getOriginalLevelCode();
		// Writes the marker only if the key is absent. It is set before any map work, so it stays
		// even if a later step throws.
		redisCache.setIfAbsent("PIC_BOOK_POPUP:" + uid, uid);

		// 待插入用户地图
		List<UserMap> userMaps = new ArrayList<>();

		// 待插入用户任务
		List<UserMission> userMissions = new ArrayList<>();

		// 有效地图编码
		List<String> mapCodes = new ArrayList<>();
		// 有效地图
		List<Map> maps = mapMapper.selectMapsByLevelCodes(getEffectiveLevelCodes(originalLevelCode, levelCode));

		// 1.1.判断是否第一关历练通过
		boolean isPassOfFirstMap = checkFirstMap(originalLevelCode, uid);

		// 获取用户原始任务地图的状态
		java.util.Map<String, String> userMapStatus = mapAndMissionUtilService.getUserMapStatus(uid);
		// Both status maps and both code lists are snapshots taken before any write in this
		// method. The later resets and skips work from these snapshots, not from fresh reads.
		java.util.Map<String, String> userMissionStatus = mapAndMissionUtilService.getUserMissionStatus(uid);
		List<String> userMapCodes = mapAndMissionUtilService.getUserMapCodes(uid);
		List<String> userMissionCodes = mapAndMissionUtilService.getUserMissionCodes(uid, null);

		log.info("checkFirstMap result is {}", isPassOfFirstMap);
		// Stays null unless the LV1 map with level order 1 is among the effective maps.
		String firstMapCode = null;
		if (!CollectionUtils.isEmpty(maps)) {
			for (Map m : maps) {
				mapCodes.add(m.getMapCode());
				/*
				 * LV1 first map is only remembered, never inserted here
				 */
				if (LevelEnum.LV1.getCode().equalsIgnoreCase(m.getLevelCode()) && 1 == m.getLevelOrder()) {
					firstMapCode = m.getMapCode();
					continue;
				}
				// Maps the user already owns are skipped. A repeated call therefore inserts
				// nothing new for them and leaves their status untouched.
				if (userMapCodes.contains(m.getMapCode())) {
					continue;
				}
				// The DOING flag comes from isMapDoing, so only a map at the target level can
				// start as in progress.
				userMaps.add(MapUtils.mapToUserMap(m, uid, isMapDoing(m, levelCode, isPassOfFirstMap)));
			}
		}

		// 有效任务
		List<Mission> missions = missionMapper.selectMissionsByMapCodes(mapCodes);
		// The first non-hidden, not-yet-owned mission of the target level, in the order the mapper
		// returns them. It becomes the single new DOING mission.
		Mission firstMission = null;

		// A non-blank original level means a retest: the branch below resets the old progress and
		// passes the current mission. A blank one means the user's first test.
		if (StringUtils.isNotBlank(originalLevelCode)) {
			if (!CollectionUtils.isEmpty(missions)) {
				for (Mission m : missions) {
					if (userMissionCodes.contains(m.getMissionCode())) {
						continue;
					}
					// Missions with a null type, or the hidden type, are never picked as the
					// starting mission.
					if (firstMission == null && m.getMissionType() != null && !m.getMissionType().equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue())) {
						if (levelCode.equals(m.getLevelCode())) {
							firstMission = m;
						}
					}
					UserMission userMission = MapUtils.missionToUserMission(m, uid, m.getLevelCode());
					// Only the chosen mission's code matches. The existing missions and maps are
					// reset to not-started at that point. The new rows are batch-inserted at the
					// very end, so the reset cannot touch the new DOING row.
					if (firstMission != null && userMission.getMissionCode().equals(firstMission.getMissionCode())) {
						userMission.setUnlockTime(new Date());
						userMission.setStatus("DOING");
						mapAndMissionUtilService.setUserMissionNotStart(uid);
						mapAndMissionUtilService.setUserMapNotStart(uid);

					}
					userMissions.add(userMission);
				}

			}

			// In the retest branch, the mission given by missionId and its map are always passed
			// when the id is non-null.
			updateUserMissionAndMap(uid, afterLexilePassDto.getMissionId());

		} else {
			for (int i = 0; i < missions.size(); i++) {
				Mission mission = missions.get(i);
				if (userMissionCodes.contains(mission.getMissionCode())) {
					continue;
				}
				if (firstMission == null && mission.getMissionType() != null && !mission.getMissionType().equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue())) {
					if (levelCode.equals(mission.getLevelCode())) {
						firstMission = mission;
					}
				}

				UserMission userMission = MapUtils.missionToUserMission(mission, uid, mission.getLevelCode());
				// The starting mission is set to DOING only when levelCode sorts after the LV1
				// code. This is a lexicographic String comparison, not a numeric one.
				if (firstMission != null && userMission.getMissionCode().equals(firstMission.getMissionCode())
						&& levelCode.compareTo(LevelEnum.LV1.getCode()) > 0) {
					userMission.setUnlockTime(new Date());
					userMission.setStatus("DOING");
				}
				userMissions.add(userMission);
			}

			// Only levels above LV1 clear earlier DOING maps and missions. The resets act on the
			// pre-call snapshots.
			if (levelCode.compareTo(LevelEnum.LV1.getCode()) > 0) {
				// 2.1.将之前进行中的地图和任务重置为NOTSTARTED
				UserMap item = new UserMap();
				UserMission missionReset = new UserMission();
				final String firstMapCodex = firstMapCode;
				userMapStatus.keySet().forEach(mapCode -> {
					String status = userMapStatus.get(mapCode);
					if ("DOING".equals(status)) {
						if (levelCode.equals(LevelEnum.LV1.getCode())
								&& mapCode.equals(firstMapCodex)) {
							return;
						}
						UserMapExample example = new UserMapExample();
						example.createCriteria().andUidEqualTo(uid).andMapCodeEqualTo(mapCode);
						item.setStatus("NOTSTARTED");
						userMapMapper.updateByExampleSelective(item, example);
					}

				});

				userMissionStatus.keySet().forEach(missionCode -> {
					String status = userMissionStatus.get(missionCode);
					if ("DOING".equals(status)) {
						// One extra lookup per DOING mission, done to read its map code and index.
						Mission doingMission = missionMapper.selectByMissionCode(missionCode);
						if (levelCode.equals(LevelEnum.LV1.getCode())
								&& doingMission.getMapCode().equalsIgnoreCase(firstMapCodex) && 1 == doingMission.getMissionIndex()) {

							return;
						}
						UserMissionExample missionExample = new UserMissionExample();
						missionExample.createCriteria().andUidEqualTo(uid).andMissionCodeEqualTo(missionCode);
						missionReset.setStatus("NOTSTARTED");
						userMissionMapper.updateByExampleSelective(missionReset, missionExample);
					}

				});
			}

			// In the first-test branch, the current mission is passed only when the request marks
			// a promotion.
			if (afterLexilePassDto.isPromotion()) {
				updateUserMissionAndMap(uid, afterLexilePassDto.getMissionId());
			}

		}

		// 批量插入用户地图
		if (!CollectionUtils.isEmpty(userMaps)) {
			userMapMapper.insertBatch(userMaps);
		}
		// 批量插入用户任务
		if (!CollectionUtils.isEmpty(userMissions)) {
			userMissionMapper.batchInsert(userMissions);
		}
	}

	/**
	 * 检查第1关卡是否历练通过
	 *
	 * @param originalLevelCode
	 * @param uid
	 */
	private boolean checkFirstMap(String originalLevelCode, String uid) {
		// 用户原层级不为空，说明不是第一次历练第1关
		if (StringUtils.isNotBlank(originalLevelCode)) {
			// A non-blank original level is treated as the first map already being passed, and no
			// query is made.
			return true;
		}
		// Reads the user's LV1 map with level order 1. The result is whether the first returned
		// row has status PASS, compared case-insensitively.
		UserMapExample example = new UserMapExample();
		example.createCriteria().andUidEqualTo(uid).andLevelCodeEqualTo(LevelEnum.LV1.getCode()).andLevelOrderEqualTo(1);
		List<UserMap> userMaps = userMapMapper.selectByExample(example);

		return "PASS".equalsIgnoreCase(userMaps.get(0).getStatus());
	}

	/**
	 * 判断地图是否为进行中
	 * 仅用户当前等级的地图可能进行中：LV1 时第1关通过后第2张地图进行中，其他等级第1张地图进行中
	 * @param m
	 * @param levelCode
	 * @param isPassOfFirstMap
	 * @return
	 */
	private Boolean isMapDoing(Map m, String levelCode, Boolean isPassOfFirstMap) {
		log.info("isMapDoing m.getLevelCode():{},user levelCode:{},m.getLevelOrder:{}", m.getLevelCode(), levelCode,
				m.getLevelOrder());
		// Maps outside the user's target level are never DOING.
		if (!levelCode.equalsIgnoreCase(m.getLevelCode())) {
			return false;
		}
		// At LV1, map 2 is DOING only once map 1 is passed. For example, if the first map is
		// passed, order 2 gives true and order 1 gives false. At any other level, the map with
		// order 1 is DOING.
		if (LevelEnum.LV1.getCode().equalsIgnoreCase(levelCode)) {
			return isPassOfFirstMap && 2 == m.getLevelOrder();
		}
		return 1 == m.getLevelOrder();
	}

	/**
	 * 获取有效等级码：原等级码（为空时按0计）之后直到新等级码，新等级码不超过最大等级码
	 *
	 * @param originalLevelCode
	 * @param levelCode
	 * @return
	 */
	private Set<String> getEffectiveLevelCodes(String originalLevelCode, String levelCode) {
		// The target code is clamped to the largest level code the mapper reports.
		String maxLevelCode = mapMapper.selectMaxLevelCode();
		// Comparing length first, then characters, orders digit strings numerically when they have
		// no leading zeros. For example, a target of "12" against a max of "9" is longer, so it
		// becomes "9".
		if (levelCode.length() > maxLevelCode.length()
				|| (levelCode.length() == maxLevelCode.length() && levelCode.compareTo(maxLevelCode) > 0)) {
			levelCode = maxLevelCode;
		}
		Set<String> result = new HashSet<>();
		try {
			// Builds the range from the original level plus one up to the target, inclusive. For
			// example, original "2" and target "5" give {"3","4","5"}; a blank original and target
			// "3" give {"1","2","3"}. An original at or above the target gives an empty set.
			int minCode = StringUtils.isNotBlank(originalLevelCode) ? Integer.valueOf(originalLevelCode) : 0;
			int maxCode = Integer.valueOf(levelCode);
			for (int i = minCode + 1; i <= maxCode; i++) {
				result.add(String.valueOf(i));
			}
		} catch (NumberFormatException e) {
			log.info("updateUserMapAfterLexileTest getEffectiveLevelCodes error:{}", e);
		}

		log.info("updateUserMapAfterLexileTest getEffectiveLevelCodes result:{}", result.toArray());
		return result;
	}

	@Override
	public void updateUserMapForFree(@RequestParam("uid") String uid, @RequestParam("vipFlag") String vipFlag) {
		log.info("updateUserMapForFree param uid:{},vipFlag:{}", uid, vipFlag);
		// A blank uid does nothing.
		if (StringUtils.isBlank(uid)) {
			return;
		}
		Map paramMap = new Map();
		// The free map is the first SURE-status LV1 map in the order selectListByMap returns them.
		// If there is none, the method stops with no writes.
		paramMap.setStatus("SURE");
		paramMap.setLevelCode(LevelEnum.LV1.getCode());
		List<Map> mapList = mapMapper.selectListByMap(paramMap);

		if (CollectionUtils.isEmpty(mapList)) {
			return;
		}
		String mapCode = mapList.get(0).getMapCode();

		log.info("updateUserMapForFree insert into usermap {},mapCode:{}", uid, mapCode);
		List<String> userMapCodes = mapAndMissionUtilService.getUserMapCodes(uid);
		if (userMapCodes == null || !userMapCodes.contains(mapList.get(0).getMapCode())) {
			// Adds the free map only if the user does not own it. A null code list counts as
			// owning nothing.
			userMapMapper.insertSelective(MapUtils.mapToUserMap(mapList.get(0), uid, Boolean.TRUE));

		}

		Mission paramMission = new Mission();
		paramMission.setMapCode(mapCode);
		List<Mission> missions = missionMapper.selectMissionList(paramMission);
		if (CollectionUtils.isEmpty(missions)) {
			return;
		}

		List<String> userMissionCodes = mapAndMissionUtilService.getUserMissionCodes(uid, mapCode);
		List<UserMission> userMissionList = new ArrayList<>();
		// The counter starts at 1 and advances only after a mission whose type is above 0. Non-VIP
		// users therefore get missions while fewer than three typed missions have come before. For
		// example, types 1,0,1,1,0 grant the first four and skip the fifth. A vipFlag of "Y" (any
		// case) grants every mission.
		int i = 1;
		for (Mission mission : missions) {
			if ((i < 4 || "Y".equalsIgnoreCase(vipFlag)) && !userMissionCodes.contains(mission.getMissionCode())) {
				UserMission userMission = MapUtils.missionToUserMission(mission, uid, LevelEnum.LV1.getCode());

				// The granted mission with index 1 starts as DOING with its unlock time set now.
				// The others keep the status set by missionToUserMission.
				if (LevelEnum.LV1.getCode().equalsIgnoreCase(userMission.getLevelCode())
						&& mission.getMissionIndex() == 1) {
					userMission.setUnlockTime(new Date());
					userMission.setStatus("DOING");
				}
				userMissionList.add(userMission);
			}

			if (Objects.nonNull(mission.getMissionType()) && mission.getMissionType() > 0) {
				i++;
			}
		}

		if (!CollectionUtils.isEmpty(userMissionList)) {
			log.info("updateUserMapForFree insert into user mission {},mapCode:{},size;{}", uid, mapCode,
					userMissionList.size());
			userMissionMapper.batchInsert(userMissionList);

		}
	}

	/**
	 * 将指定等级的地图及其任务直接置为PASS：已存在的更新，不存在的插入
	 * @param uid
	 * @param levelCode
	 */
	@Override
	public ResponseParams<Boolean> snapAll(@RequestParam("uid") String uid, @RequestParam("levelCode") String levelCode) {

		Map paramMap = new Map();
		paramMap.setStatus("SURE");
		paramMap.setLevelCode(levelCode);
		// Only SURE-status maps of the given level are passed. Having none returns
		// DATA_NOT_EXISTED with no writes.
		List<Map> mapList = mapMapper.selectListByMap(paramMap);

		if (CollectionUtils.isEmpty(mapList)) {
			return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
		}

		List<String> userMapCodes = mapAndMissionUtilService.getUserMapCodes(uid);

		List<String> userMapCodesInserted = new ArrayList<>();
		List<String> userMapCodesUpdated = new ArrayList<>();
		List<String> userMissionCodesUpdated = new ArrayList<>();

		// Shared templates holding only a status, reused for every selective update in the loop.
		UserMap updateMapItem = new UserMap();
		UserMission updateMissionItem = new UserMission();

		mapList.stream().forEach(map -> {
			String mapCode = map.getMapCode();
			// For an owned map, the row is set to PASS. Existing non-PASS missions are updated one
			// by one through a full primary-key update. Catalog missions the user lacks are then
			// inserted as PASS, one row at a time.
			if (userMapCodes.contains(mapCode)) {
				// update user map
				map.setStatus("PASS");
				UserMapExample userMapExample = new UserMapExample();
				userMapExample.createCriteria().andMapCodeEqualTo(mapCode).andUidEqualTo(uid);
				updateMapItem.setStatus("PASS");
				userMapMapper.updateByExampleSelective(updateMapItem, userMapExample);

				userMapCodesUpdated.add(mapCode);

				// update user mission
				Set<String> existUserMissionCodeSet = new HashSet<>();
				// 将已存在的用户任务更新为PASS
				UserMissionExample userMissionExample = new UserMissionExample();
				userMissionExample.createCriteria().andMapCodeEqualTo(mapCode).andUidEqualTo(uid);
				List<UserMission> userMissions = userMissionMapper.selectByExample(userMissionExample);
				for (UserMission record : userMissions) {
					existUserMissionCodeSet.add(record.getMissionCode());
					if (!record.getStatus().equals("PASS")) {
						record.setStatus("PASS");
						userMissionMapper.updateByPrimaryKey(record);
						userMissionCodesUpdated.add(record.getMissionCode());
					}

				}

				// 将用户不存在但地图有的任务插入
				Mission paramMission = new Mission();
				paramMission.setMapCode(mapCode);
				List<Mission> missions = missionMapper.selectMissionList(paramMission);
				for (Mission mission : missions) {
					if (!existUserMissionCodeSet.contains(mission.getMissionCode())) {
						UserMission userMission = MapUtils.missionToUserMission(mission, uid, map.getLevelCode());
						userMission.setStatus("PASS");
						userMissionMapper.insertSelective(userMission);
					}
				}
				// Ends this map's lambda so the insert-path code below runs only for maps the user
				// did not own.
				return;
			} else {
				// insert into user map
				UserMap userMap = MapUtils.mapToUserMap(map, uid, Boolean.TRUE);
				userMap.setStatus("PASS");
				userMapMapper.insertSelective(userMap);
				userMapCodes.add(mapCode);
				userMapCodesInserted.add(mapCode);
			}

			Mission paramMission = new Mission();
			paramMission.setMapCode(mapCode);
			List<Mission> missions = missionMapper.selectMissionList(paramMission);
			if (CollectionUtils.isEmpty(missions)) {
				return;
			}

			// Even a freshly inserted map may already have user missions. Those are updated to
			// PASS rather than inserted again.
			List<String> userMissionCodes = mapAndMissionUtilService.getUserMissionCodes(uid, mapCode);
			List<UserMission> userMissionList = new ArrayList<>();
			for (Mission mission : missions) {
				if (userMissionCodes.contains(mission.getMissionCode())) {

					// update user mission
					mission.setStatus("PASS");
					UserMissionExample userMissionExample = new UserMissionExample();
					userMissionExample.createCriteria().andMissionCodeEqualTo(mission.getMissionCode())
							.andUidEqualTo(uid);
					updateMissionItem.setStatus("PASS");
					userMissionMapper.updateByExampleSelective(updateMissionItem, userMissionExample);

					userMissionCodesUpdated.add(mission.getMissionCode());
					continue;
				}

				UserMission userMission = MapUtils.missionToUserMission(mission, uid, map.getLevelCode());
				userMission.setStatus("PASS");
				userMissionList.add(userMission);
				// Adds each queued code to the owned list, so a mission code repeated in the
				// catalog list is queued only once.
				userMissionCodes.add(userMission.getMissionCode());

			}

			if (!CollectionUtils.isEmpty(userMissionList)) {
				log.info("snapAll insert into user mission {},mapCode:{},size:{},missionCodes contains:{}", uid, mapCode,
						userMissionList.size(), userMissionCodes);
				userMissionMapper.batchInsert(userMissionList);
			}

		});

		log.info("snapAll insert into user map {},mapCodes contains:{}", uid, userMapCodesInserted);
		log.info("snapAll update status user map {},mapCodes contains:{}", uid, userMapCodesUpdated);
		log.info("snapAll update status user mission {},missionCodes contains:{}", uid, userMissionCodesUpdated);
		// Returns success once the loop finishes; the per-map work adds no failure code.
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
	}

	/**
	 * 用于用户地图初始化
	 *
	 * @param uid
	 * @param m
	 * @param levelCode
	 * @return
	 */
	private UserMap buildUserMap(String uid, Map m, String levelCode) {
		// Builds a NOTSTARTED user map with a new id and zero stones, copying the mission count,
		// level code and order from the catalog map. It becomes DOING only when its level matches
		// levelCode and its order is 1.
		UserMap map = new UserMap();
		map.setId(IdWrokerUtils.nextId());
		map.setUid(uid);
		map.setMapCode(m.getMapCode());
		map.setStatus("NOTSTARTED");
		if (levelCode.equalsIgnoreCase(m.getLevelCode()) && m.getLevelOrder() == 1) {
			map.setStatus("DOING");
		}
		map.setCreateTime(new Date());
		map.setMissionNum(m.getMissionNum());
		map.setStoneNum(0);
		map.setMapIndex(m.getLevelOrder());
		map.setLevelCode(m.getLevelCode());
		return map;
	}

	/**
	 * Update map status to PASS.
	 *
	 * @param uid
	 * @param mapCode
	 * 如果没有code 则取 levelcode最高的不为pass的map 改为pass
	 */
	private void doUpdateMap(String uid, String mapCode) {
		// Targets the user's non-PASS maps, narrowed to mapCode when one is given. It sorts by
		// level code then map index, both descending, and passes only the first row.
		UserMapExample example = new UserMapExample();
		UserMapExample.Criteria criteria = example.createCriteria();
		criteria.andUidEqualTo(uid).andStatusNotEqualTo("PASS");
		if (StringUtils.isNotBlank(mapCode)) {
			criteria.andMapCodeEqualTo(mapCode);
		}
		example.setOrderByClause(" level_code desc,map_index desc");
		List<UserMap> userMapList = userMapMapper.selectByExample(example);
		if (!CollectionUtils.isEmpty(userMapList)) {
			UserMap currentUserMap = userMapList.get(0);
			currentUserMap.setStatus("PASS");
			log.info("method MapServiceImpl.updateUserMapAfterLexileTest update user map: {}",
					userMapList.get(0).getId());
			// The selective update writes the loaded row's non-null fields, which include the new
			// PASS status.
			userMapMapper.updateByPrimaryKeySelective(currentUserMap);
		}
	}

	/**
	 * Update user mission & map status to PASS.
	 * @param uid
	 * @param missionId
	 */
	private void updateUserMissionAndMap(String uid, Long missionId) {
		// A null mission id is a no-op.
		if (missionId == null) {
			return;
		}
		UserMissionExample example1 = new UserMissionExample();
		// Matches on both uid and id, so an id belonging to another user finds nothing.
		example1.createCriteria().andUidEqualTo(uid).andIdEqualTo(missionId);
		List<UserMission> userMissionList = userMissionMapper.selectByExample(example1);
		if (!CollectionUtils.isEmpty(userMissionList)) {
			// update user mission
			UserMission currentUserMission = userMissionList.get(0);
			log.info("method MapServiceImpl.updateUserMapAfterLexileTest currentUserMission:{}",
					JSONObject.toJSONString(currentUserMission));
			// A mission already at PASS is left alone, and its map is then not touched either.
			if (!"PASS".equalsIgnoreCase(currentUserMission.getStatus())) {
				currentUserMission.setStatus("PASS");
				log.info("method MapServiceImpl.updateUserMapAfterLexileTest update user mission: {}",
						userMissionList.get(0).getId());
				// The mission is passed first, then its map is passed through doUpdateMap using
				// the mission's map code.
				userMissionMapper.updateByPrimaryKeySelective(currentUserMission);
				// update user map
				doUpdateMap(uid, currentUserMission.getMapCode());
			}
		}
	}

	/**
	 * 查看用户地图信息
	 * @param request
	 * @return
	 */
	@Deprecated
	public ResponseParams<List<UserMapListDto>> selectUserMap(@RequestBody BaseRequest request) {
		// Looks the user up by uid; an unknown user returns USER_NOT_EXISTS.
		UserInfoDto userInfoDto = rpcService.selectUserByUid(request.getUid());
		if (null == userInfoDto) {
			return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
		}
		List<UserMapListDto> result = new ArrayList<>();
		jointResult(result, userInfoDto);

		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}

	/**
	 * 查看用户地图下任务列表
	 * @param request
	 * @return
	 */
	@Deprecated
	@EnableValidate
	public ResponseParams<UserMissionListDto> selectUserMission(@RequestBody GetMapInfoRequest request) {
		// The map is found by the request's primary-key id, and the user is fetched by the request
		// uid. Either one missing returns its not-exists code.
		Map map = mapMapper.selectByPrimaryKey(request.getId());
		if (null == map) {
			return ResponseParamUtils.build(RetCodeEnum.MAP_NOT_EXISTS);
		}
		UserInfoDto userInfoDto = rpcService.getUserInfoById(request.getUid());
		if (null == userInfoDto) {
			return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
		}
		UserMissionListDto result = new UserMissionListDto();
		MissionAndResource missionAndResource = mapTService.getMissionAndResource(map.getMapCode());
		// A map with no missions returns MISSION_NOT_EXISTS before any user data is attached.
		if (null == missionAndResource || CollectionUtils.isEmpty(missionAndResource.getMissionList())) {
			return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
		}
		setUserInfo(result, userInfoDto);
		// 地图背景
		result.setBackgroundUrl(map.getBackgroundUrl());

		// 地图脚底
		result.setBottomUrl(map.getBottomUrl());

		// 用户任务数据
		UserMissionExample example = new UserMissionExample();
		example.createCriteria().andUidEqualTo(userInfoDto.getUid()).andMapCodeEqualTo(map.getMapCode());
		// Sorting by mission index makes the first row the lowest-index mission. The level pop-up
		// is attached when that mission is not PASS, or when the user has no missions here.
		example.setOrderByClause(" mission_index ");
		List<UserMission> userMissionList = userMissionMapper.selectByExample(example);
		if (CollectionUtils.isEmpty(userMissionList) || !"PASS".equals(userMissionList.get(0).getStatus())) {
			result.setLevelPopupDto(levelTService.getLevelDtoByCode(map.getLevelCode()));
		}
		// User missions are keyed by mission code for the per-mission lookups in
		// jointUserMissionResult.
		java.util.Map<String, Object> userMissions = ModeTransformUtils.getCodeAndTMap(userMissionList,
				"missionCode");

		jointUserMissionResult(result, missionAndResource, userMissions, map, userInfoDto.getLevel());

		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}

	/**
	 * 查看用户课程任务信息
	 * @param request
	 * @return
	 */
	@EnableValidate
	public ResponseParams<CourseMissionDto> userMissionInfo(@RequestBody GetMissionInfoRequest request) {
		UserInfoDto userInfoDto = rpcService.getUserInfoById(request.getUid());
		if (null == userInfoDto) {
			return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
		}
		// A null course mission for the request id returns MISSION_NOT_EXISTS.
		CourseMissionDto result = userMissionTService.getCourseMission(request.getId());
		if (null == result) {
			return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
		}
		result.setVideoPerviewPicUrl("");
		result.setBalance(userInfoDto.getBalance());
		// Stones default to 0 when the user has no account data.
		result.setStoneNum(null == userInfoDto.getAccountDto() ? 0 : userInfoDto.getAccountDto().getStoneNum());
		setCourseInfoOfMission(result, request.getUid());
		UserCourseReportExample urExample = new UserCourseReportExample();
		urExample.setOrderByClause(" version desc");
		urExample.createCriteria().andUidEqualTo(request.getUid()).andMissionCodeEqualTo(result.getMissionCode());
		List<UserCourseReport> userCourseReports = userCourseReportMapper.selectByExample(urExample);
		// A mission counts as finished when any course report exists for it. The version ordering
		// does not change this test.
		result.setIsFinished(!CollectionUtils.isEmpty(userCourseReports));

		UserMissionExample example = new UserMissionExample();
		example.createCriteria().andUidEqualTo(request.getUid()).andMissionCodeEqualTo(result.getMissionCode());
		List<UserMission> userMissions = userMissionMapper.selectByExample(example);
		// LOCKED or UNLOCKED depends only on whether a user-mission row exists, not on its status.
		result.setStatus("LOCKED");
		if (!CollectionUtils.isEmpty(userMissions)) {
			result.setStatus("UNLOCKED");
		}
		result.setIsClickable(missionTService.isMissionClickable(userInfoDto, result.getMissionCode(),
				result.getMapCode(), result.getMissionIndex(), result.getMissionType()));

		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}

	/**
	 * 查看图画书信息
	 * @param request
	 * @return
	 */
	@EnableValidate
	public ResponseParams<PicBookMissionDto> userPicMissionInfo(@RequestBody GetMissionInfoRequest request) {
		UserInfoDto userInfoDto = rpcService.getUserInfoById(request.getUid());
		if (null == userInfoDto) {
			return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
		}
		// The picture-book mission is fetched by the request id. Its locked count comes from
		// countByMission for its mission code.
		PicBookMissionDto result = missionMapper.selectPicBookMissionInfo(request.getId());
		if (null == result) {
			return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
		}
		result.setBalance(userInfoDto.getBalance());
		result.setStoneNum(null == userInfoDto.getAccountDto() ? 0 : userInfoDto.getAccountDto().getStoneNum());
		result.setLockedNum(userMissionMapper.countByMission(result.getMissionCode()));

		// LV0 books are returned as unlocked and clickable without checking the user's missions.
		// At other levels the clickable flag is not set here.
		if (LevelEnum.LV0.getCode().equalsIgnoreCase(result.getLevelCode())) {
			// 零级用户图画书默认已解锁
			result.setStatus("UNLOCKED");
			result.setIsClickable(true);
			return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);

		}
		UserMissionExample example = new UserMissionExample();
		example.createCriteria().andUidEqualTo(request.getUid()).andMissionCodeEqualTo(result.getMissionCode());
		List<UserMission> userMissions = userMissionMapper.selectByExample(example);
		result.setStatus(CollectionUtils.isEmpty(userMissions) ? "LOCKED" : "UNLOCKED");

		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}

	/**
	 * 结果解析(用户任务解析)
	 * @param result
	 * @param missionAndResource
	 * @param userMissions
	 * @param map
	 * @param userLevelCode
	 */
	private void jointUserMissionResult(UserMissionListDto result, MissionAndResource missionAndResource,
			java.util.Map<String, Object> userMissions, Map map, String userLevelCode) {
		// Icon URLs are keyed by the string built in iconUrlKey. Goods states are keyed by item
		// code, which is matched against mission codes.
		java.util.Map<String, String> statusTypeUrlMap = ModeTransformUtils
				.getUrlMap(missionAndResource.getPicGalleryList());

		java.util.Map<String, String> missionGoodsStatusMap = ModeTransformUtils
				.getStringKStringVMap(missionTService.selectMissionGoods(missionAndResource.getMissionCodes()), "itemCode", "goodsState");

		List<UserMissionDto> userMissionDtoList = new ArrayList<>();
		// Works on the mission list padded with coordinate placeholders, so positions count
		// placeholders too.
		List<Mission> wholeMissions = fillMissionForDynamic(missionAndResource.getMissionList());
		// Tracks the user row of the last typed mission (type above 0). Placeholders and type-0
		// missions do not move it. isDoing uses it to chain progress.
		UserMission prevUserMission = null;
		for (Mission v : wholeMissions) {
			UserMissionDto dto = UserMissionDto.builder().id(v.getId()).missionCode(v.getMissionCode()).missionName(v.getMissionName())
					.missionIndex(v.getMissionIndex()).missionCoords(v.getMissionCoords()).missionType(v.getMissionType()).build();
			dto.setMapCode(v.getMapCode());
			UserMission userMission = (UserMission) userMissions.get(v.getMissionCode());
			dto.setStatus(null == userMission ? "LOCKED" : userMission.getStatus());
			dto.setIsDoing(isDoing(userMission, prevUserMission, wholeMissions.indexOf(v), v.getMissionType(), map,
					userLevelCode));
			// A mission judged in progress is shown as UNLOCKED, even without a user row.
			if (dto.getIsDoing()) {
				//历练中的关卡为可点击状态
				dto.setStatus("UNLOCKED");
			}
			if (null != v.getMissionType() && v.getMissionType() > 0) {
				prevUserMission = userMission;
			}
			// On the free first LV1 map, non-VIP users and visitors see every position after index
			// 3 (the fifth onward) as LOCKED. This overrides the doing status set above.
			if (LevelEnum.LV1.getCode().equalsIgnoreCase(map.getLevelCode()) && map.getLevelOrder() == 1
					&& ("N".equals(result.getIsVip()) || Objects.equals("Y", result.getIsVisitor()))
					&& wholeMissions.indexOf(v) > 3) {
				dto.setStatus("LOCKED");
			}
			// 关卡状态为超卖，图画书直接设置为售完状态
			if (missionGoodsStatusMap.containsKey(v.getMissionCode()) && GoodsStatusEnum.OVER_SALE.getCode().equals(missionGoodsStatusMap.get(v.getMissionCode()))) {
				dto.setStatus(DataEnum.PicGalleryStatusType.TYPE_SOLD_OUT.getType());
			}
			// The icon is chosen from the final status, after every override above.
			dto.setIoc(statusTypeUrlMap.get(iconUrlKey(v.getMissionType(), dto.getStatus())));
			userMissionDtoList.add(dto);
		}
		result.setUserMissionDtoList(userMissionDtoList);
		result.setDynamicDtoList(toDynamicDtos(missionAndResource.getDynamicList()));

	}

	/**
	 * 判断关卡是否为进行中
	 * @param userMission
	 * @param prevUserMission
	 * @param index
	 * @param missionType
	 * @param map
	 * @param userLevelCode
	 * @return
	 */
	private Boolean isDoing(UserMission userMission, UserMission prevUserMission, int index, Integer missionType,
			Map map, String userLevelCode) {

		// Placeholders (null type) and type-0 missions are never in progress.
		if (null == missionType || missionType == 0) {
			return Boolean.FALSE;
		}
		// 免费首关或用户等级的首张地图
		boolean firstFreeMapOrUserLevelMap = 1 == map.getLevelOrder() && (LevelEnum.LV1.getCode().equalsIgnoreCase(map.getLevelCode()) || userLevelCode.equalsIgnoreCase(map.getLevelCode()));
		if (null == userMission) {
			// With no user row, a mission is in progress in two cases: it opens such a map with no
			// earlier typed mission, or the previous typed mission is PASS.
			if (null == prevUserMission && index == 0 && firstFreeMapOrUserLevelMap) {
				return Boolean.TRUE;
			}
			if (null != prevUserMission && StringUtils.equalsIgnoreCase(prevUserMission.getStatus(), "PASS")) {
				return Boolean.TRUE;
			}
		} else {
			// With a user row, a non-PASS mission is in progress at index 0, or when the previous
			// typed mission is PASS. For example, previous PASS and current DOING gives true;
			// previous DOING gives false.
			if (index == 0 && !StringUtils.equalsIgnoreCase(userMission.getStatus(), "PASS")) {
				return Boolean.TRUE;
			}
			if (null != prevUserMission && StringUtils.equalsIgnoreCase(prevUserMission.getStatus(), "PASS")
					&& !StringUtils.equalsIgnoreCase(userMission.getStatus(), "PASS")) {
				return Boolean.TRUE;
			}
		}

		return Boolean.FALSE;
	}

	/**
	 *
	 * 填充动态数据
	 * @param missionList
	 * @return
	 *
	 */
	private List<Mission> fillMissionForDynamic(List<Mission> missionList) {
		// Copies the list, so the caller's list is not padded or reordered.
		List<Mission> result = new ArrayList<>();
		result.addAll(missionList);
		// 根据任务点填充剩余空间
		List<String> missionCoords = missionList.stream().map(BaseMission::getMissionCoords).collect(Collectors.toList());

		// The first comma-separated number of the last mission's coordinates is the bound handed
		// to coordCheckAndFill.
		String lastCoord = missionList.get(missionList.size() - 1).getMissionCoords().split(",")[0];

		// Each coordinate the helper reports gets a placeholder mission whose index is its first
		// number plus 1. For example, "4,1" gets index 5.
		MapUtils.coordCheckAndFill(missionCoords, lastCoord, currentCoord -> {
			Mission emptyMission = new Mission();
			String index = currentCoord.split(",")[0];
			emptyMission.setMissionIndex(Integer.valueOf(index) + 1);
			emptyMission.setMissionCoords(currentCoord);
			result.add(emptyMission);
		});
		// Sorts by the numeric first coordinate, then by the whole coordinate string to break
		// ties.
		return result.stream()
				.sorted(Comparator.comparing((Mission m) -> Integer.valueOf(m.getMissionCoords().split(",")[0]))
						.thenComparing(BaseMission::getMissionCoords))
				.collect(Collectors.toList());
	}

	/**
	 * 获取当前规则下所有序号数
	 * @param firstNumOfCurrentCoord
	 * @return
	 */
	private static int getCoordNum(int firstNumOfCurrentCoord) {
		// Sums 1 for each even value and 2 for each odd value from 0 up to the argument. For
		// example, 3 gives 1+2+1+2 = 6.
		int result = 0;
		for (int i = 0; i <= firstNumOfCurrentCoord; i++) {
			result += i % 2 == 0 ? 1 : 2;
		}
		return result;
	}

	private List<DynamicDto> toDynamicDtos(List<Attach> dynamicList) {
		List<DynamicDto> result = new ArrayList<>();
		// Null or empty input gives an empty list.
		if (CollectionUtils.isEmpty(dynamicList)) {
			return result;
		}
		dynamicList.forEach(item -> {
			// Attachments with a null or zero file order are left out.
			if (null != item.getFileOrder() && !item.getFileOrder().equals(0)) {
				result.add(new DynamicDto(item.getFileOrder(), item.getFilePath(), item.getId()));
			}
		});
		return result;
	}

	/**
	 * 拼接k
	 *
	 * @param missionType
	 * @param status
	 * @return
	 */
	private String iconUrlKey(Integer missionType, String status) {
		// A null type yields an empty key.
		if (null == missionType) {
			return "";
		}
		// Typed missions map the status through the gallery status codes, and the rest through the
		// book status codes. The type and the code are joined as text; for example, type 2 with
		// status code 3 gives "23".
		if (missionType > 0) {
			return missionType.toString() + DataEnum.PicGalleryStatusType.getTypeValueByType(status).toString();
		}
		return missionType.toString() + DataEnum.PicGalleryBookStatusType.getTypeValueByType(status).toString();

	}

	/**
	 *
	 * 地图列表解析
	 * @param result
	 * @param userInfoDto
	 */
	private void jointResult(List<UserMapListDto> result, UserInfoDto userInfoDto) {
		Map mapParam = new Map();
		mapParam.setStatus("SURE");
		// Lists every SURE-status catalog map and overlays the user's own map rows, matched by map
		// code.
		List<MapDto> mapDtoList = mapMapper.selectMapList(mapParam);
		UserMapExample example = new UserMapExample();
		example.createCriteria().andUidEqualTo(userInfoDto.getUid());
		java.util.Map<String, Object> userMaps = ModeTransformUtils
				.getCodeAndTMap(userMapMapper.selectByExample(example), "mapCode");
		UserMap prevUserMap = null;
		for (MapDto v : mapDtoList) {
			UserMapListDto dto = new UserMapListDto(v.getId(), v.getMapName(), v.getLevelName(), v.getLevelCode(),
					v.getDynamicUrl(), v.getMissionNum());

			UserMap userMap = null == userMaps ? null : (UserMap) userMaps.get(v.getMapCode());
			dto.setMapIndex(v.getLevelOrder());
			dto.setIcoUrl(v.getIcoUrl());
			// By default only the LV1 map with order 1 is UNLOCKED. Owning a row unlocks any map.
			if (v.getLevelOrder() == 1 && LevelEnum.LV1.getCode().equals(v.getLevelCode())) {
				dto.setStatus("UNLOCKED");
			} else {
				dto.setStatus("LOCKED");
			}

			dto.setProcessStatus("NOTSTARTED");

			// For an owned map, the stored status becomes the process status, and a null mission
			// count shows as 0.
			if (null != userMap) {
				dto.setUserMissionNum(null == userMap.getMissionNum() ? 0 : userMap.getMissionNum());
				dto.setStatus("UNLOCKED");
				dto.setProcessStatus(userMap.getStatus());
				dto.setIsDoing(MapUtils.isDoingMap(userMap, prevUserMap, userInfoDto.getLevel()));
				// The previous map moves forward only over owned maps, so isDoingMap compares
				// against the last owned one.
				prevUserMap = userMap;

			}
			result.add(dto);
		}

	}

	/**
	 * 设置课程信息（课程总数, 通过课程数）
	 * @param result
	 * @param uid
	 */
	private void setCourseInfoOfMission(CourseMissionDto result, String uid) {
		UserCourseExample example = new UserCourseExample();
		UserCourseExample.Criteria criteria = example.createCriteria();
		// The same criteria object is reused. The total is counted first, then the PASS filter is
		// added for the passed count, so the two counts must stay in this order.
		criteria.andUidEqualTo(uid).andMissionCodeEqualTo(result.getMissionCode());
		result.setCourseTotalNum(userCourseMapper.selectCountByExample(example));
		criteria.andStatusEqualTo("PASS");
		result.setCoursePassNum(userCourseMapper.selectCountByExample(example));
	}

	/**
	 * 设置用户信息
	 * @param result
	 * @param userInfoDto
	 */
	private void setUserInfo(UserMissionListDto result, UserInfoDto userInfoDto) {
		// Stones default to 0 when the user has no account data. The other VIP and visitor fields
		// are copied as they are.
		result.setStoneNum(null == userInfoDto.getAccountDto() ? 0 : userInfoDto.getAccountDto().getStoneNum());
		result.setBalance(userInfoDto.getBalance());
		result.setIsVip(userInfoDto.getIsVip());
		result.setNewMapUser(userInfoDto.getNewMapUser());
		result.setVipBegin(userInfoDto.getVipBegin());
		result.setVipEnd(userInfoDto.getVipEnd());
		result.setIsVisitor(userInfoDto.getIsVisitor());
	}
}
