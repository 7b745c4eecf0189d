/*
 * Exposes level data over HTTP: listing levels with their map counts, reading one level with its
 * picture path, updating and confirming a level, and lookups by code, index or ability. The
 * default, code, index and ability lookups copy the Level row into a DTO with BeanUtils and return
 * DATA_NOT_EXISTED with null data when no row matches. getLevelInfo instead returns SUCCESS with
 * an empty DTO. doSureLevel writes the confirmed status and then confirms the level's maps through
 * MapTService, and transferLexileLevel turns a lexile string such as BR200L into a number and
 * resolves the level code through getLevelByAbility.
 */
package com.garraro.resource.service;

import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.LevelService;
import com.garraro.resource.constants.DataConstants;
import com.garraro.resource.constants.LevelEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.Attach;
import com.garraro.resource.domain.Level;
import com.garraro.resource.dto.LevelDto;
import com.garraro.resource.dto.LevelListDto;
import com.garraro.resource.dto.request.GetLevelInfoRequest;
import com.garraro.resource.dto.request.UpdateLevelRequest;
import com.garraro.resource.mapper.AttachMapper;
import com.garraro.resource.mapper.LevelMapper;
import com.garraro.resource.mapper.LexileResTypeMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.service.transactional.LevelTService;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.resource.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 等级service层实现
 **/
@RestController
@Service("levelServiceInner")
public class LevelServiceImpl implements LevelService {

    private static final Logger log = LogManager.getLogger(LevelServiceImpl.class);

    @Autowired
    private LevelMapper levelMapper;
    @Autowired
    private LevelTService levelTService;
    @Autowired
    private MapTService mapTService;
    @Autowired
    private AttachMapper attachMapper;
    @Autowired
    private MapMapper mapMapper;
    @Autowired
    private LexileResTypeMapper lexileResTypeMapper;

    /**
     * 获取等级列表
     *
     * @return 返回结果
     */
    @RequestMapping(value = "/v1/level/getLevelList", method = RequestMethod.GET)
    public ResponseParams<List<LevelListDto>> getLevelList() {
        // With no levels the result is an empty list, not null. Each level costs one extra count
        // query for its maps.
        List<LevelListDto> result = new ArrayList<>();
        List<Level> levelList = levelMapper.selectAll();
        if(CollectionUtils.isEmpty(levelList)) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
        }
        levelList.forEach(item -> {
            LevelListDto dto = new LevelListDto();
            // Properties are copied by matching name, so mapNum is filled in afterwards from the
            // count keyed by level code.
            BeanUtils.copyProperties(item,dto);
            int mapNums = mapMapper.selectMapNums(dto.getLevelCode());
            //添加地图小节数
            dto.setMapNum(mapNums);
            result.add(dto);
        });

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * 获取等级详情
     *
     * @param request 请求
     * @return 结果
     */
    @RequestMapping(value = "/v1/level/getLevelInfo", method = RequestMethod.POST)
    public ResponseParams<LevelDto> getLevelInfo(@RequestBody GetLevelInfoRequest request) {
        log.info("getLevelInfo request :{}", request);
        // 请求参数验证
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("getLevelInfo param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        LevelDto result = new LevelDto();
        // An unknown id still gives SUCCESS, with a DTO whose fields are all unset.
        Level level = levelMapper.selectByPrimaryKey(request.getId());
        if (null == level) {
            // 即使查询数据为空，也返回成功和空结果
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
        }
        BeanUtils.copyProperties(level, result);
        // The numeric reading indexes come back as plain strings, so -200 becomes "-200".
        // allEnableLevels formats them with BR and L instead.
        result.setReadStartIndex(String.valueOf(level.getReadStartIndex()));
        result.setReadEndIndex(String.valueOf(level.getReadEndIndex()));
        //设置图片地址
        Attach attach = attachMapper.selectByCode(level.getAttachCode());
        result.setAttachCode(null == attach ? "" : attach.getFilePath());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    @RequestMapping(value = "/v1/level/updateLevel", method = RequestMethod.POST)
    public ResponseParams<Boolean> updateLevel(@RequestBody UpdateLevelRequest request) {
        // 请求参数验证
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("updateLevel param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, false);
        }
        Level level = new Level();
        // The level is built from the request by name-matching copy, and the updater is the
        // calling uid.
        BeanUtils.copyProperties(request, level);
        level.setUpdateBy(request.getUid());

        int result = levelTService.updateLevel(level);
        // The code is SUCCESS in every case; the data is true only when at least one row changed.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    /**
     * 确定等级
     * 验证 id 请求参数
     * @param request 请求
     * @return 结果
     */
    @RequestMapping(value = "/v1/level/doSureLevel", method = RequestMethod.POST)
    @EnableValidate
    public ResponseParams<Boolean> doSureLevel(@RequestBody GetLevelInfoRequest request) {

        // The existing row is read first for two reasons: an unknown id is rejected with
        // LEVEL_NOT_EXISTS, and the level code is needed for the cascade.
        Level tmp = levelMapper.selectByPrimaryKey(request.getId());
        if(null == tmp) {
            return ResponseParamUtils.build(RetCodeEnum.LEVEL_NOT_EXISTS);
        }

        // The update object carries only the id, the updater and the confirmed use status.
        Level level = new Level();
        level.setId(request.getId());
        level.setUpdateBy(request.getUid());
        level.setUseStatus(DataConstants.LEVEL_USER_STATUS_SURE);

        int result = levelTService.updateLevel(level);
        // Maps are confirmed only after the level update changed a row, and both use the same uid
        // as updater.
        if(result > 0) {
            // 级联确定关卡
            mapTService.doSureByLevelCode(tmp.getLevelCode(), request.getUid());
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    /**
     * 获取所有等级不加分页
     * @return 结果
     */
    @RequestMapping(value = "/v1/level/allEnableLevels", method = RequestMethod.GET)
    public ResponseParams<List<LevelDto>> allEnableLevels() {
        List<LevelDto> result = new ArrayList<>();

        // 查询所有使用的 等级
        List<Level> levels = levelMapper.listAllEnableLevels();
        if(!CollectionUtils.isEmpty(levels)) {
            levels.forEach(l -> {
                LevelDto ld = new LevelDto();
                BeanUtils.copyProperties(l, ld);
                int mapNum = mapMapper.selectMapNums(l.getLevelCode());
                //添加地图小节数
                ld.setMapNum(mapNum);
                int missionNum = mapMapper.selectMissionNums(l.getLevelCode());
                //添加任务数
                ld.setMissionNum(missionNum);

                // A negative index is written as BR plus its absolute value, others only get an L
                // suffix: -200 gives BR200L and 650 gives 650L.
                if(l.getReadStartIndex() != null && l.getReadStartIndex() < 0) {
                    ld.setReadStartIndex("BR" + l.getReadStartIndex() * -1 + "L");
                }else{
                    ld.setReadStartIndex(String.valueOf(l.getReadStartIndex()) + "L");
                }
                if(l.getReadEndIndex() != null && l.getReadEndIndex() < 0) {
                    ld.setReadEndIndex("BR" + l.getReadEndIndex() * -1 + "L");
                }else{
                    ld.setReadEndIndex(String.valueOf(l.getReadEndIndex()) + "L");
                }
                // The description comes from LevelEnum by level code, not from the database row.
                ld.setLevelDesc(LevelEnum.getDesc(ld.getLevelCode()));

                result.add(ld);
            });
        }

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * 获取默认等级
     */
    @RequestMapping(value = "/v1/level/defaultLevel", method = RequestMethod.GET)
    public ResponseParams<LevelDto> defaultLevel(){
        // When there is no default level row, the result is DATA_NOT_EXISTED with null data.
        LevelDto ld = null;
        Level level = levelMapper.defaultLevel();
        if(level!=null){
            ld = new LevelDto();
            BeanUtils.copyProperties(level,ld);
            return ResponseParamUtils.build(CommonRetCode.SUCCESS,ld);
        }
        return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED,ld);
    }

    /**
     * 根据code获取等级
     */
    @Override
    public ResponseParams<LevelDto> getLevelByCode(@RequestParam(value = "code",required = true) String code){
        // This is the request-parameter variant declared by LevelService. The POST variant below
        // takes the code in a request body and also rejects a blank code with PARAM_ERROR before
        // any query.
        LevelDto ld = null;
        Level level = levelMapper.selectByCode(code);
        if(level!=null){
            ld = new LevelDto();
            BeanUtils.copyProperties(level,ld);
            return ResponseParamUtils.build(CommonRetCode.SUCCESS,ld);
        }
        return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED,ld);
    }

    /**
     * Follows the same convention as the other lookups: a match gives SUCCESS with a copied DTO,
     * otherwise DATA_NOT_EXISTED with null.
     */
    @RequestMapping(value = "/v1/level/getLevelByIndex", method = RequestMethod.GET)
    public ResponseParams<LevelDto> getLevelByIndex(@RequestParam("levelIndex") Integer levelIndex) {
        LevelDto ld = null;
        Level level = levelMapper.getLevelByIndex(levelIndex);
        if(level!=null){
            ld = new LevelDto();
            BeanUtils.copyProperties(level,ld);
            return ResponseParamUtils.build(CommonRetCode.SUCCESS,ld);
        }
        return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED,ld);
    }

    /**
     * 根据code获取等级
     */
    @RequestMapping(value = "/v1/level/getLevelByCode", method = RequestMethod.POST)
    public ResponseParams<LevelDto> getLevelByCode(@RequestBody GetLevelInfoRequest request) {
        // A null request or a blank code is a parameter error and is logged before any query.
        if(Objects.isNull(request) || StringUtils.isBlank(request.getLevelCode())) {
            log.info("getLevelByCode param error,{}", request);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        Level level = levelMapper.selectByCode(request.getLevelCode());
        if(null == level) {
            // An unknown code returns DATA_NOT_EXISTED with null data.
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
        }
        LevelDto dto = new LevelDto();
        BeanUtils.copyProperties(level, dto);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, dto);
    }

    /**
     * Finds the level for a numeric ability value. SUCCESS is returned only together with a
     * non-null DTO, which transferLexileLevel relies on.
     */
    @Override
    public ResponseParams<LevelDto> getLevelByAbility(@RequestParam(value = "ability", required = true) Integer ability) {
        LevelDto ld = null;
        Level level = levelMapper.getLevelByAbility(ability);
        if (level != null) {
            ld = new LevelDto();
            BeanUtils.copyProperties(level, ld);
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, ld);
        }
        return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, ld);
    }


    @RequestMapping(value = "/v1/level/getLexileResTypeCodeList", method = RequestMethod.GET)
    public ResponseParams<List<String>> getLexileResTypeCodeList() {
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,lexileResTypeMapper.selectResTypeCodeList());
    }


    @Override
    public String transferLexileLevel(@RequestParam(value = "lexileLevel", required = false) String lexileLevel) {
        // Null or empty input returns an empty string without any lookup.
        if (lexileLevel == null || lexileLevel.equals("")) {
            return "";
        }
        // Every L is removed and BR becomes a minus sign, so BR200L becomes BR200 and then -200,
        // and 650L becomes 650. Integer.valueOf throws NumberFormatException if what remains is
        // not an integer.
        lexileLevel = lexileLevel.replace("L", "");
        if (lexileLevel.contains("BR")) {
            lexileLevel = lexileLevel.replace("BR", "-");
        }
        String levelCode = "";
        ResponseParams<LevelDto> levelResp = getLevelByAbility(Integer.valueOf(lexileLevel));
        // A level code is read only on SUCCESS; otherwise the empty string is returned.
        if (CommonRetCode.isSuccess(levelResp.getCode())) {
            LevelDto level = levelResp.getData();
            levelCode = level.getLevelCode();
        }
        return levelCode;

    }
}
