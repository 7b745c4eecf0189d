/*
 * Around-advice on every method of UserMapMapper and UserMissionMapper. It enriches returned
 * UserMap and UserMission objects with display fields from the Map and Mission definitions found
 * by code. Where a definition's map index, mission index or pass count differs from the user row,
 * the object is updated and written back through the same mapper's updateByPrimaryKeySelective. A
 * method may return a single object or a List; null results and empty lists are returned
 * unchanged, and other return types are not touched.
 */
package com.garraro.resource.configure;

import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.UserLevelResourceVersionMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionMapper;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class FillMapAndMissionFiledAspect {
    private static final Logger log = LogManager.getLogger(FillMapAndMissionFiledAspect.class);

    @Autowired
    private MapMapper mapMapper;
    @Autowired
    private MissionMapper missionMapper;
    @Autowired
    private UserLevelResourceVersionMapper userLevelResourceVersionMapper;
    @Autowired
    private UserMapMapper userMapMapper;
    @Autowired
    private UserMissionMapper userMissionMapper;
    
    @Pointcut( value = "execution(* com.garraro.resource.mapper.UserMapMapper.*(..))" )
    public void fillMap() {
    }

    @Pointcut( value = "execution(* com.garraro.resource.mapper.UserMissionMapper.*(..))" )
    public void fillMission() {
    }

    @Around( value = "fillMap()" )
    public Object fillMap(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        Object resultObj = joinPoint.proceed(args);
        // A null result, such as a lookup with no matching row, is returned without any map query.
        if (null == resultObj) {
            return resultObj;
        }
        Signature signature = joinPoint.getSignature();
        // Dispatch uses the declared return type, not the runtime class, so a method declared to
        // return Object or a supertype is not filled.
        Class returnType = ((MethodSignature) signature).getReturnType();
        if (returnType.equals(UserMap.class)) {
            UserMap userMap = (UserMap) resultObj;
            fillUserMap(userMap);
        } else if (returnType.equals(List.class)) {
            List resultList = (List) resultObj;
            if (resultList == null || resultList.size() == 0) {
                return resultObj;
            }
            // Only the first element is inspected. When it qualifies, every element is cast to
            // UserMap, so the list must hold nothing else.
            Object item = resultList.get(0);
            // The instanceof test also accepts subclasses of UserMap.
            if (item.getClass().equals(UserMap.class) || item instanceof UserMap) {
                for (Object o : resultList) {
                    UserMap userMap = (UserMap) o;
                    fillUserMap(userMap);
                }
            }
        }
        return resultObj;
    }

    private void fillUserMap(UserMap userMap) {
        String mapCode = userMap.getMapCode();
        // Each UserMap costs one selectByMapCode query; when no map is found the object is left as
        // it was.
        Map map = mapMapper.selectByMapCode(mapCode);
        if(map == null){
            return;
        }
        userMap.setMapName(map.getMapName());
        userMap.setLevelCode(map.getLevelCode());
        userMap.setLevelOrder(map.getLevelOrder());
        if (map.getLevelOrder() != null
                && !map.getLevelOrder().equals(userMap.getLevelOrder())) {
            userMap.setLevelOrder(map.getLevelOrder());
            userMapMapper.updateByPrimaryKeySelective(userMap);
        }
        // When the definition's level order differs from mapIndex, mapIndex takes that value and
        // the object, already carrying the fields copied above, is written back.
        if (map.getLevelOrder() != null
                && !map.getLevelOrder().equals(userMap.getMapIndex())) {
            userMap.setMapIndex(map.getLevelOrder());
            userMapMapper.updateByPrimaryKeySelective(userMap);
        }
        // These fields are set only on the returned object and are not part of the write-back
        // above.
        userMap.setMissionNum(map.getMissionNum());
        userMap.setIcoUrl(map.getIcoUrl());
        userMap.setBackgroundUrl(map.getBackgroundUrl());
        userMap.setBottomUrl(map.getBottomUrl());
    }

    @Around( value = "fillMission()" )
    public Object fillMission(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        Object resultObj = joinPoint.proceed(args);
        // A null result is returned without any mission query.
        if (null == resultObj) {
            return resultObj;
        }
        Signature signature = joinPoint.getSignature();
        Class returnType = ((MethodSignature) signature).getReturnType();
        if (returnType.equals(UserMission.class)) {
            UserMission userMission = (UserMission) resultObj;
            fillUserMission(userMission);
        } else if (returnType.equals(List.class)) {
            List resultList = (List) resultObj;
            if (resultList == null || resultList.size() == 0) {
                return resultObj;
            }
            Object item = resultList.get(0);
            // Unlike the map branch, this accepts only the exact UserMission class, so a list of
            // subclass instances is returned unfilled.
            if (item.getClass().equals(UserMission.class)) {
                for (Object o : resultList) {
                    UserMission userMission = (UserMission) o;
                    fillUserMission(userMission);
                }
                return resultList;
            }
        }
        return resultObj;
    }

    /**
     * Each UserMission costs one selectByMissionCode query; a missing mission leaves the object
     * unchanged.
     */
    private void fillUserMission(UserMission userMission) {
        String missionCode = userMission.getMissionCode();
        Mission mission = missionMapper.selectByMissionCode(missionCode);
        if(mission == null){
            return;
        }
        userMission.setMissionName(mission.getMissionName());
        userMission.setMissionType(mission.getMissionType());
        // Mission index and pass count are checked separately, so a row that differs in both is
        // written twice.
        if (mission.getMissionIndex() != null && !mission.getMissionIndex().equals(userMission.getMissionIndex())) {
            userMission.setMissionIndex(mission.getMissionIndex());
            userMissionMapper.updateByPrimaryKeySelective(userMission);
        }

        if (mission.getPassNum() != null && !mission.getPassNum().equals(userMission.getPassNum())) {
            userMission.setPassNum(mission.getPassNum());
            userMissionMapper.updateByPrimaryKeySelective(userMission);
        }
        userMission.setMissionStoneNum(mission.getMissionStoneNum());
        userMission.setMapCode(mission.getMapCode());
        // When the mission's passNum is null, this sets the in-memory passNum to null, even though
        // no write-back happened for it.
        userMission.setPassNum(mission.getPassNum());

        }
}
