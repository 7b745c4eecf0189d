/*
 * Serves coin configuration over REST as lists of CoinConfigDto. Rows can be selected three ways:
 * by type with normal status, by a set of coin codes with normal status, or by item codes through
 * a dedicated mapper query. Each method queries CoinConfigMapper and replies early with a null
 * payload when nothing is found. Otherwise it copies every entity into a DTO with Spring's
 * BeanUtils, which matches properties by name.
 */
package com.garraro.resource.service;

import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.EllaCoinConfigService;
import com.garraro.resource.domain.CoinConfig;
import com.garraro.resource.domain.CoinConfigExample;
import com.garraro.resource.dto.ellacoin.CoinConfigDto;
import com.garraro.resource.dto.ellacoin.GetEllaCoinListByConditRequest;
import com.garraro.resource.dto.sendgoods.StatusEnum;
import com.garraro.resource.mapper.CoinConfigMapper;
import com.garraro.resource.utils.ResponseParamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class EllaCoinConfigServiceImpl implements EllaCoinConfigService {

    private static final Logger log = LogManager.getLogger(EllaCoinConfigServiceImpl.class);

    @Autowired
    private CoinConfigMapper coinConfigMapper;

    /**
     * Filters on normal status and the given type; when nothing matches, the reply is SUCCESS with
     * null data, not an empty list.
     */
    @Override
    public ResponseParams<List<CoinConfigDto>> getEllaCoinConfigList(@RequestParam("type") String type) {
        log.info("getEllaCoinConfigList");

        CoinConfigExample exam = new CoinConfigExample();
        exam.createCriteria().andStatusEqualTo(StatusEnum.NORMAL.getCode()).andTypeEqualTo(type);
        // Raw SQL ordering on the idx column, so the DTO list follows that column from lowest to
        // highest.
        exam.setOrderByClause("idx asc");

        List<CoinConfig> list = coinConfigMapper.selectByExample(exam);
        if (list == null || list.isEmpty()) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
        }

        List<CoinConfigDto> result = new ArrayList<>();
        for (CoinConfig config : list) {
            CoinConfigDto dto = new CoinConfigDto();
            // Copies only properties whose names and types match on both classes; any other DTO
            // field stays at its default.
            BeanUtils.copyProperties(config, dto);
            result.add(dto);
        }

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    @Override
    @EnableValidate
    public ResponseParams<List<CoinConfigDto>> getEllaCoinConfigListByCondit(@RequestBody GetEllaCoinListByConditRequest req) {
        log.info("getEllaCoinConfigListByCondit -- - req :{}", req);
        // An empty coin code list is rejected as PARAM_ERROR before any query is built.
        if (req.getCoinCodes().isEmpty()){
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        CoinConfigExample exam = new CoinConfigExample();
        exam.createCriteria().andStatusEqualTo(StatusEnum.NORMAL.getCode()).andCoinCodeIn(req.getCoinCodes());
        exam.setOrderByClause("idx asc");

        List<CoinConfig> list = coinConfigMapper.selectByExample(exam);
        if (list == null || list.isEmpty()) {
            // Unlike getEllaCoinConfigList, finding no matching rows here is reported as
            // PARAM_ERROR.
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        List<CoinConfigDto> result = new ArrayList<>();
        for (CoinConfig config : list) {
            CoinConfigDto dto = new CoinConfigDto();
            BeanUtils.copyProperties(config, dto);
            result.add(dto);
        }

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    @Override
    public ResponseParams<List<CoinConfigDto>> getVipCardConfigByItemCode(@RequestParam("itemCodeStr") String itemCodeStr) {
        // Blank or whitespace-only input is rejected; otherwise the string is read as item codes
        // separated by semicolons.
        if (StringUtils.isBlank(itemCodeStr)){
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        // Only outer whitespace is trimmed, and Java's split drops trailing empty parts: " A1;B2;
        // " becomes [A1, B2], while spaces next to inner separators stay in the codes.
        String[] items=itemCodeStr.trim().split(";");
        List<String> itemList= Arrays.asList(items);
        List<CoinConfig> vipCardConfig = coinConfigMapper.getVipCardConfigByItemCode(itemList);
        // No rows for these item codes yields DATA_NOT_EXISTED, a third empty-result code in this
        // class.
        if (vipCardConfig==null||vipCardConfig.isEmpty()){
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
        }
        //转换结果集
        List<CoinConfigDto> resultList=new ArrayList<>();
        vipCardConfig.stream().forEach(coinConfig -> {
            CoinConfigDto configDto = new CoinConfigDto();
            BeanUtils.copyProperties(coinConfig, configDto);
            resultList.add(configDto);
        });

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, resultList);

    }


}
