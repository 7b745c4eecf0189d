/*
 * Declares calls out to the user and order sides: fetching user info, adding and removing stones,
 * reading goods prices, and counting and saving follow records.
 */
package com.garraro.resource.service.transactional;

import com.garraro.order.dto.goods.SummaryGoodsPriceDto;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.wrapper.UserCourseWrapper;
import com.garraro.user.dto.UserInfoDto;
import com.garraro.user.dto.learn.SaveFollowRecordRequest;

import java.util.Map;

import org.springframework.scheduling.annotation.Async;

public interface RpcService {
    /**
     * 通过用户id,获取用户信息
     * */
    UserInfoDto getUserInfoById(String uid);

    UserInfoDto selectUserByUid(String uid);

    /**
     * 给用户加宝石
     * */
    Boolean addUserStoneNum(String uid, Long id, Integer sendNum);

    /**
     * Counterpart of addUserStoneNum, with the same uid, id and count parameters and a Boolean
     * result.
     */
    Boolean minusUserStoneNum(String uid, Long id, Integer needStone);

    /**
     * 给第三方获取商品信息
     * */
    SummaryGoodsPriceDto getGoodsInfoByItemCodeAndType(String itemCode, String goodType);

    Map<String, Integer> countUserFollowRecord(String uid, String mapCode,String missionCode, Integer learnTime);

    Boolean saveFollowRecordNew(SaveFollowRecordRequest saveFollowRecordRequest);

    @Async
    void doFollowRecord(UserCourseWrapper userCourseWrapper, String currentUid, UserCourse userCourse);

}
