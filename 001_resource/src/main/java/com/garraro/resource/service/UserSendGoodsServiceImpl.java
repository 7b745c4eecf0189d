/*
 * Grants purchased resources to a user and then debits the user's coin balance, all inside one
 * Spring transaction, so an exception from any step, including a failed debit, rolls back the
 * grant rows written here. sendGoodsToUser walks the request's item map and routes each code by
 * its ResTypeEnum. Maps go through sendUserMap, which creates or updates the user-map row and then
 * bulk-grants the map's missions plus the course and picture books those missions point at. A
 * single mission goes through the one-mission path, and a book is inserted directly. Each insert
 * is preceded by a lookup on code and uid, so resending an item skips rows the user already owns.
 */
package com.garraro.resource.service;

import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.errorcode.EllaEnglishException;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.idworker.IdWrokerUtils;
import com.garraro.order.dto.ClientTypeEnum;
import com.garraro.resource.api.UserSendGoodsService;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.domain.CourseBook;
import com.garraro.resource.domain.CourseBookExample;
import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.PictureBook;
import com.garraro.resource.domain.PictureBookExample;
import com.garraro.resource.domain.UserBook;
import com.garraro.resource.domain.UserBookExample;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.domain.UserCourseExample;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMapExample;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserMissionExample;
import com.garraro.resource.dto.sendgoods.FetchTypeEnum;
import com.garraro.resource.dto.sendgoods.ResTypeEnum;
import com.garraro.resource.dto.sendgoods.SendGoodsToUserRequest;
import com.garraro.resource.dto.sendgoods.StatusEnum;
import com.garraro.resource.mapper.CourseBookMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.PictureBookMapper;
import com.garraro.resource.mapper.UserBookMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.user.api.account.UserAccountService;
import com.garraro.user.dto.account.AccountTypeEnum;
import com.garraro.user.dto.account.ModifyUserEllaCoinRequest;
import com.garraro.user.dto.account.MoneyChangeTypeEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserSendGoodsServiceImpl implements UserSendGoodsService {
	private static final Logger log = LogManager.getLogger(UserSendGoodsServiceImpl.class);
	@Autowired
	private UserMapMapper userMapMapper;
	@Autowired
	private UserMissionMapper userMissionMapper;
	@Autowired
	private UserCourseMapper userCourseMapper;
	@Autowired
	private UserBookMapper userBookMapper;
	@Autowired
	private UserAccountService accountService;
	@Autowired
	private MissionMapper missionMapper;
	@Autowired
	private MapMapper mapMapper;
	@Autowired
	private CourseBookMapper courseBookMapper;
	@Autowired
	private PictureBookMapper picureBookMapper;

	/**
	 * Keys of the item map are item codes and values are their resource types, and items are
	 * granted in the map's iteration order. A code with any other type is only logged, so the loop
	 * goes on and the debit below is still requested for the whole order.
	 */
	@EnableValidate
	@Transactional(rollbackFor = Exception.class)
	@Override
	public ResponseParams<Boolean> sendGoodsToUser(@RequestBody SendGoodsToUserRequest req) {
		log.info("sendGoodsToUser --- req :{}", req);
		for (String itemCode : req.getItems().keySet()) {
			if (ResTypeEnum.MAP == req.getItems().get(itemCode)) {
				sendUserMap(itemCode, req.getUserId());
			} else if (ResTypeEnum.MESSION == req.getItems().get(itemCode)) {
				sendUserMission(itemCode, req.getUserId());
			} else if (ResTypeEnum.BOOK == req.getItems().get(itemCode)) {
				sendUserBook(itemCode, req.getUserId());
			} else {
				log.error("sendGoodsToUser 不支持的商品类型 : {}", req);
			}
		}
		// The debit runs only after every grant has been written. If it throws, the rollbackFor =
		// Exception.class setting undoes those inserts along with it.
		callUserAccountService(req);
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
	}

	/**
	 * Creates the user's map row on first purchase with status NOTSTARTED and fetch type BUY. On a
	 * repeat purchase it only rewrites the fetch type of the existing row to BUY. Either way it
	 * then grants the map's missions.
	 */
	private void sendUserMap(String itemCode, String usrId) {
		Map map = mapMapper.selectByMapCode(itemCode);
		UserMapExample examp = new UserMapExample();
		examp.createCriteria().andMapCodeEqualTo(itemCode).andUidEqualTo(usrId);
		int count = userMapMapper.countByExample(examp);
		UserMap userMap = null;
		if (count == 0) {
			userMap = new UserMap();
			// copyProperties copies every same-named property from the catalogue Map. The setters
			// that follow overwrite id, uid, timestamps and status, so those catalogue values
			// never reach the user row. A map code that selectByMapCode does not find leaves map
			// null, and Spring's copyProperties rejects a null source, failing the transaction.
			BeanUtils.copyProperties(map, userMap);
			Date now = Calendar.getInstance().getTime();
			userMap.setCreateTime(now);
			userMap.setUpdateTime(now);
			userMap.setUid(usrId);
			userMap.setId(IdWrokerUtils.nextId());
			userMap.setStatus("NOTSTARTED");
			userMap.setFetchType(FetchTypeEnum.BUY.getCode());
			userMapMapper.insertSelective(userMap);
		} else {
			UserMap updateMap = new UserMap();
			updateMap.setFetchType(FetchTypeEnum.BUY.getCode());
			UserMapExample userMapExam = new UserMapExample();
			userMapExam.createCriteria().andMapCodeEqualTo(itemCode).andUidEqualTo(usrId);
			userMapMapper.updateByExampleSelective(updateMap, userMapExam);
		}
		if (userMap == null) {
			userMap = new UserMap();
			Date now = Calendar.getInstance().getTime();
			userMap.setMapCode(itemCode);
			userMap.setUid(usrId);
			userMap.setCreateTime(now);
			userMap.setUpdateTime(now);
		}
		// Runs on both branches, so a map the user already owned still gets any of its missions
		// the user lacks. Missions already held are skipped inside.
		sendUserMission(userMap);
	}

	/**
	 * Only the first mission matching the code is used. Nothing is granted, and no error is
	 * raised, when the code matches no mission or when the user already holds that mission.
	 */
	private void sendUserMission(String itemCode, String userId) {
		Mission queryMission = new Mission();
		queryMission.setMissionCode(itemCode);
		List<Mission> missionList = missionMapper.selectMissionList(queryMission);
		if (missionList == null || missionList.isEmpty()) {
			return;
		}
		UserMissionExample exam = new UserMissionExample();
		exam.createCriteria().andMissionCodeEqualTo(missionList.get(0).getMissionCode()).andUidEqualTo(userId);
		int count = userMissionMapper.countByExample(exam);
		if (count != 0) {
			return;
		}
		Mission mission = missionList.get(0);
		UserMission userMission = new UserMission();
		// Copies the catalogue mission's fields; id, uid, status, fetch type and timestamps are
		// then replaced with per-user values.
		BeanUtils.copyProperties(missionList.get(0), userMission);
		userMission.setId(IdWrokerUtils.nextId());
		userMission.setUid(userId);
		userMission.setMissionCode(itemCode);
		userMission.setFetchType(FetchTypeEnum.BUY.getCode());
		userMission.setStatus("NOTSTARTED");
		Date now = Calendar.getInstance().getTime();
		userMission.setCreateTime(now);
		userMission.setUpdateTime(now);
		// The mission row is written before its linked resource. The same now is passed on, so
		// both rows carry identical timestamps.
		userMissionMapper.insert(userMission);
		// resourceId means different things by type. For TYPE_COURSE it is a CourseBook key; for
		// TYPE_HIDE it is a PictureBook key. Any other mission type grants only the mission row.
		if (DataEnum.MissionType.TYPE_COURSE.getTypeValue().equals(mission.getMissionType())) {
			sendUserCourse(mission, userId, now);
		} else if (DataEnum.MissionType.TYPE_HIDE.getTypeValue().equals(mission.getMissionType())) {
			sendUserBook(mission.getResourceId(), userId, now);
		}
	}

	/**
	 * Grants a book bought directly by code, with status NORMAL, unlike the mission-driven book
	 * paths, which use NOTSTARTED. The code is not checked against the picture-book table; only an
	 * existing user row for the same code and uid stops the insert.
	 */
	private void sendUserBook(String itemCode, String userId) {
		UserBookExample exam = new UserBookExample();
		exam.createCriteria().andBookCodeEqualTo(itemCode).andUidEqualTo(userId);
		int count = userBookMapper.countByExample(exam);
		if (count > 0) {
			return;
		}
		UserBook userBook = new UserBook();
		userBook.setBookCode(itemCode);
		userBook.setId(IdWrokerUtils.nextId());
		userBook.setStatus("NORMAL");
		userBook.setFetchType(FetchTypeEnum.BUY.getCode());
		Date now = Calendar.getInstance().getTime();
		userBook.setCreateTime(now);
		userBook.setUpdateTime(now);
		userBook.setLastReadTime(now);
		userBook.setUid(userId);
		userBookMapper.insert(userBook);
	}

	/**
	 * Resolves the hidden mission's picture book by primary key, with no status filter, then
	 * dedupes on its book code. A missing book or an owned one both end the call silently.
	 */
	private void sendUserBook(Integer id, String userId, Date now) {
		PictureBook pitureBook = picureBookMapper.selectByPrimaryKey(id);
		if (pitureBook == null) {
			return;
		}
		UserBookExample exam = new UserBookExample();
		exam.createCriteria().andBookCodeEqualTo(pitureBook.getBookCode()).andUidEqualTo(userId);
		if (userBookMapper.countByExample(exam) > 0) {
			return;
		}
		UserBook userBook = new UserBook();
		userBook.setBookCode(pitureBook.getBookCode());
		userBook.setId(IdWrokerUtils.nextId());
		userBook.setStatus("NOTSTARTED");
		userBook.setFetchType(FetchTypeEnum.BUY.getCode());
		userBook.setCreateTime(now);
		userBook.setUpdateTime(now);
		userBook.setLastReadTime(now);
		userBook.setUid(userId);
		userBookMapper.insert(userBook);
	}

	/**
	 * Dedupes on the course book's book code, not on course code, so two course books sharing a
	 * book code grant only one row.
	 */
	private void sendUserCourse(Mission mission, String userId, Date now) {
		CourseBook courseBook = courseBookMapper.selectByPrimaryKey(mission.getResourceId());
		if (courseBook == null) {
			return;
		}
		UserCourseExample exam = new UserCourseExample();
		exam.createCriteria().andBookCodeEqualTo(courseBook.getBookCode()).andUidEqualTo(userId);
		int count = userCourseMapper.countByExample(exam);
		if (count != 0) {
			return;
		}
		Map map = mapMapper.selectByMapCode(mission.getMapCode());
		UserCourse userCourse = new UserCourse();
		userCourse.setId(IdWrokerUtils.nextId());
		userCourse.setBookCode(courseBook.getBookCode());
		userCourse.setStatus("NOTSTARTED");
		userCourse.setCourseCode(courseBook.getCourseCode());
		userCourse.setMapCode(mission.getMapCode());
		// The level code comes from the catalogue map the mission belongs to, looked up by the
		// mission's map code.
		userCourse.setLevelCode(map.getLevelCode());
		userCourse.setCreateTime(now);
		userCourse.setUpdateTime(now);
		userCourse.setUid(userId);
		userCourseMapper.insert(userCourse);
	}

	/**
	 * Grants every mission of the map the user does not already hold. It gathers the resource ids
	 * of just those new missions, then inserts the missions in one batch, followed by their
	 * courses and books.
	 */
	private void sendUserMission(UserMap userMap) {
		Mission queryMission = new Mission();
		queryMission.setMapCode(userMap.getMapCode());
		List<Mission> missionList = missionMapper.selectMissionList(queryMission);
		if (missionList == null || missionList.isEmpty()) {
			return;
		}
		List<UserMission> userMissions = new ArrayList<>();
		if (missionList != null && !missionList.isEmpty()) {
			// This map is null when the user holds no mission on this map. The null check in the
			// loop treats that as "skip nothing".
			java.util.Map<String, UserMission> map = getUserAlreadHasMission(userMap.getMapCode(), userMap.getUid());
			List<Integer> userCourseIds = new ArrayList<Integer>();
			List<Integer> userBookIds = new ArrayList<Integer>();
			for (Mission mission : missionList) {
				if (map != null) {
					if (map.get(mission.getMissionCode()) != null) {
						continue;
					}
				}
				UserMission userMission = new UserMission();
				BeanUtils.copyProperties(mission, userMission);
				userMission.setId(IdWrokerUtils.nextId());
				userMission.setUid(userMap.getUid());
				userMission.setStatus("NOTSTARTED");
				userMission.setFetchType(FetchTypeEnum.BUY.getCode());
				// Timestamps come from userMap, so all rows from one map grant share the map row's
				// times.
				userMission.setCreateTime(userMap.getCreateTime());
				userMission.setUpdateTime(userMap.getUpdateTime());
				// Ids are collected only for newly granted missions. Resources behind missions the
				// user already held are not revisited here.
				if (DataEnum.MissionType.TYPE_COURSE.getTypeValue().equals(mission.getMissionType())) {
					userCourseIds.add(mission.getResourceId());
				} else if (DataEnum.MissionType.TYPE_HIDE.getTypeValue().equals(mission.getMissionType())) {
					userBookIds.add(mission.getResourceId());
				}
				userMissions.add(userMission);
			}
			if (!userMissions.isEmpty()) userMissionMapper.batchInsert(userMissions);
			// Both calls return at once on an empty id list, so a map whose missions were all held
			// writes nothing more.
			sendUserCourse(userCourseIds, userMap);
			sendUserBook(userBookIds, userMap);
		}
	}

	/**
	 * Only picture books with NORMAL status among the given ids are granted. Ids that match no
	 * such book are dropped without notice.
	 */
	private void sendUserBook(List<Integer> itemIds, UserMap userMap) {
		if (itemIds.isEmpty()) {
			return;
		}
		PictureBookExample exam = new PictureBookExample();
		exam.createCriteria().andStatusEqualTo(StatusEnum.NORMAL.getCode()).andIdIn(itemIds);
		List<PictureBook> list = picureBookMapper.selectByExample(exam);
		if (list == null || list.isEmpty()) {
			return;
		}
		// The owned-book lookup is keyed by book code. The callee builds a non-empty IN list,
		// because an empty result returned early just above.
		java.util.Map<String, UserBook> map = getUserAlreadHasBook(list, userMap.getUid());
		List<UserBook> books = new ArrayList<>();
		for (PictureBook book : list) {
			if (map != null) {
				if (map.get(book.getBookCode()) != null) {
					continue;
				}
			}
			UserBook userBook = new UserBook();
			userBook.setBookCode(book.getBookCode());
			userBook.setId(IdWrokerUtils.nextId());
			userBook.setStatus("NOTSTARTED");
			userBook.setFetchType(FetchTypeEnum.BUY.getCode());
			userBook.setCreateTime(userMap.getCreateTime());
			userBook.setUpdateTime(userMap.getUpdateTime());
			userBook.setUid(userMap.getUid());
			books.add(userBook);
		}
		if (!books.isEmpty()) userBookMapper.batchInsert(books);
	}

	/**
	 * Batch counterpart of the single-course grant. The map code is taken from userMap, and only
	 * NORMAL-status course books among the ids are granted.
	 */
	private void sendUserCourse(List<Integer> itemIds, UserMap userMap) {
		if (itemIds.isEmpty()) {
			return;
		}
		CourseBookExample exam = new CourseBookExample();
		exam.createCriteria().andStatusEqualTo(StatusEnum.NORMAL.getCode()).andIdIn(itemIds);
		List<CourseBook> list = courseBookMapper.selectByExample(exam);
		if (list == null || list.isEmpty()) {
			return;
		}
		java.util.Map<String, UserCourse> map = getUserAlreadHasCourse(list, userMap.getUid());
		List<UserCourse> userCourses = new ArrayList<>();
		for (CourseBook book : list) {
			if (map != null) {
				if (map.get(book.getBookCode()) != null) {
					continue;
				}
			}
			UserCourse userCourse = new UserCourse();
			userCourse.setId(IdWrokerUtils.nextId());
			userCourse.setBookCode(book.getBookCode());
			userCourse.setStatus("NOTSTARTED");
			userCourse.setCourseCode(book.getCourseCode());
			userCourse.setMapCode(userMap.getMapCode());
			userCourse.setCreateTime(userMap.getCreateTime());
			userCourse.setUpdateTime(userMap.getUpdateTime());
			userCourse.setUid(userMap.getUid());
			userCourses.add(userCourse);
		}
		if (!userCourses.isEmpty()) userCourseMapper.batchInsert(userCourses);
	}

	/**
	 * Returns null instead of an empty map when the user holds nothing on this map, and callers
	 * test for null. If two rows share a mission code, the later one wins the key.
	 */
	private java.util.Map<String, UserMission> getUserAlreadHasMission(String mapCode, String usrId) {
		UserMissionExample exam = new UserMissionExample();
		exam.createCriteria().andMapCodeEqualTo(mapCode).andUidEqualTo(usrId);
		List<UserMission> list = userMissionMapper.selectByExample(exam);
		if (list == null || list.isEmpty()) {
			return null;
		}
		java.util.Map<String, UserMission> map = new HashMap<String, UserMission>();
		for (UserMission um : list) {
			map.put(um.getMissionCode(), um);
		}
		return map;
	}

	/**
	 * Indexes the user's existing rows for the given books by book code. Like the mission lookup,
	 * it returns null when there are none.
	 */
	private java.util.Map<String, UserBook> getUserAlreadHasBook(List<PictureBook> books, String usrId) {
		List<String> codes = new ArrayList<String>();
		for (PictureBook book : books) {
			codes.add(book.getBookCode());
		}
		UserBookExample exam = new UserBookExample();
		exam.createCriteria().andBookCodeIn(codes).andUidEqualTo(usrId);

		List<UserBook> list = userBookMapper.selectByExample(exam);
		if (list == null || list.isEmpty()) {
			return null;
		}
		java.util.Map<String, UserBook> map = new HashMap<String, UserBook>();
		for (UserBook um : list) {
			map.put(um.getBookCode(), um);
		}
		return map;
	}

	/**
	 * Same lookup for course rows, keyed by book code, with null meaning none owned.
	 */
	private java.util.Map<String, UserCourse> getUserAlreadHasCourse(List<CourseBook> books, String usrId) {
		List<String> codes = new ArrayList<String>();
		for (CourseBook book : books) {
			codes.add(book.getBookCode());
		}
		UserCourseExample exam = new UserCourseExample();
		exam.createCriteria().andBookCodeIn(codes).andUidEqualTo(usrId);

		List<UserCourse> list = userCourseMapper.selectByExample(exam);
		if (list == null || list.isEmpty()) {
			return null;
		}
		java.util.Map<String, UserCourse> map = new HashMap<String, UserCourse>();
		for (UserCourse um : list) {
			map.put(um.getBookCode(), um);
		}
		return map;
	}

	/**
	 * Requests a MINUS change of the order's actual amount, stamped with the current epoch
	 * milliseconds. The account type is chosen from the client type: a case-insensitive match of
	 * the IOS code picks IOS_ACCOUNT, and anything else, including null, picks NORMAL_ACCOUNT.
	 */
	private void callUserAccountService(SendGoodsToUserRequest param) {
		log.info("callUserAccountService -- change money start orderNo : {}", param.getOrderNo());
		ModifyUserEllaCoinRequest req = new ModifyUserEllaCoinRequest();
		req.setOrderNo(param.getOrderNo());
		req.setChangeMoney(param.getOrderActual());
		req.setChangeType(MoneyChangeTypeEnum.MINUS);
		req.setTimex(Calendar.getInstance().getTimeInMillis());
		if (ClientTypeEnum.IOS.getCode().equalsIgnoreCase(param.getClientType())) {
			req.setApplicableObject(AccountTypeEnum.IOS_ACCOUNT);
		} else {
			req.setApplicableObject(AccountTypeEnum.NORMAL_ACCOUNT);
		}
		req.setUid(param.getUserId());
		ResponseParams<Boolean> response = accountService.modifyUserEllaCoin(req);
		log.info("callUserAccountService --  change money response :{}", response);
		// The debit counts as done only for a SUCCESS code with data exactly true. A non-success
		// code, null data or false data all throw, which propagates out of sendGoodsToUser and
		// rolls back the grants.
		if (response == null || !CommonRetCode.SUCCESS.getCode().equals(response.getCode())
				|| response.getData() == null || (!response.getData())) {
			throw new EllaEnglishException(response.getCode(), response.getMessage(), null);
		}
		log.info("callUserAccountService -- change money success end orderNo : {}", param.getOrderNo());
	}
}
