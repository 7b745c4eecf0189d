/*
 * MyBatis mapper registered as a Spring bean, with only read queries: a list of child uids, child
 * info by cid or by uid, and a user's level code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserChildrenInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface UserMapper {
    List<String> getChildrenUidList();

    UserChildrenInfo getChildrenByCid(@Param("cid") String cid);

    UserChildrenInfo getChildrenByUid(@Param("uid") String uid);

    String selectUserLevelCode(@Param("uid") String uid);
}
