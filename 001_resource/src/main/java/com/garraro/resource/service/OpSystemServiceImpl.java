/*
 * Handles three small operations concerns: the boot video, pending system-resource notifications
 * and the advert settings. Boot videos are attachments of type OP_VIDEO with an increasing order
 * number. Reads return the file path of the highest order, and each upload is inserted one past
 * it, so the latest upload is the one served. The notification endpoint turns a user map or user
 * mission id into its map or mission code. It then asks SysResourceOperateService to delete the
 * matching notice for that user and type.
 */
package com.garraro.resource.service;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.OpSystemService;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.domain.Advert;
import com.garraro.resource.domain.Attach;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.GetAdUrlRequest;
import com.garraro.resource.dto.GetAdUrlResponse;
import com.garraro.resource.dto.SystemResourceNotify;
import com.garraro.resource.mapper.AdvertMapper;
import com.garraro.resource.mapper.AttachMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.SysResourceOperateService;
import com.garraro.resource.utils.FillModeUtils;
import com.garraro.resource.utils.ResponseParamUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OpSystemServiceImpl implements OpSystemService {
    private static final Logger log = LogManager.getLogger(OpSystemServiceImpl.class);
    @Autowired
    private AttachMapper attachMapper;

    @Autowired
    private SysResourceOperateService sysResourceOperateService;

    @Autowired
    private UserMapMapper userMapMapper;

    @Autowired
    private UserMissionMapper userMissionMapper;

    @Autowired
    private AdvertMapper advertMapper;

    @Override
    public ResponseParams getVideo() {
        // Two lookups: the highest OP_VIDEO order, then the attachment at that order, whose path
        // is the response data.
        int lastOrder = attachMapper.selectLastOrderByType("OP_VIDEO");
        Attach attach = attachMapper.selectByTypeAndOrder("OP_VIDEO", lastOrder);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, attach.getFilePath());
    }

    @Override
    public ResponseParams addVideo(@RequestParam("filePath") String filePath) {
        int lastOrder = attachMapper.selectLastOrderByType("OP_VIDEO");
        // Example: with last order 3 the new attachment gets order 4. The insert count is only
        // logged, and the response is SUCCESS with null data either way.
        int result = attachMapper.insertSelective(FillModeUtils.fillOpVideoAttach(filePath, lastOrder + 1));
        log.info("插入开机视频类型附件 result: " + result);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
    }

    @Override
    public ResponseParams resGotNotify(@RequestBody SystemResourceNotify systemResourceNotify) {

        String resCode;

        // 通过用户地图或者用户关卡的id查询code号
        if (DataEnum.SYS_RESOURCE_UPDATE_TYPE.MAP_RESOURCE_INSERT.getValue().equals(systemResourceNotify.getType())) {
            UserMap userMap = userMapMapper.selectByPrimaryKey(systemResourceNotify.getResId());
            resCode = userMap.getMapCode();
        } else {
            UserMission userMission = userMissionMapper.selectByPrimaryKey(systemResourceNotify.getResId());
            resCode = userMission.getMissionCode();
        }

        // The notice is identified by uid, resolved code and type. The delete's boolean outcome
        // becomes the response data.
        boolean r = sysResourceOperateService.delSysResourceNotify(systemResourceNotify.getUid(), resCode,systemResourceNotify.getType());

        return ResponseParamUtils.build(CommonRetCode.SUCCESS,r);
    }

    @Override
    public ResponseParams getAdUrl(@RequestBody GetAdUrlRequest request) {
        // The advert mapper returns a single settings row, whose ad and jump URLs are copied
        // straight into the response.
        Advert advert = advertMapper.selectAll();
        GetAdUrlResponse responseData = new GetAdUrlResponse();
        responseData.setAdUrl(advert.getAdUrl());
        responseData.setJumpUrl(advert.getJumpUrl());

        // Shown by default. Hidden only when isShow is 0 and the client os equals "ios" exactly,
        // case-sensitive. Any other os sees the advert even when isShow is 0.
        responseData.setIsShow(true);
        if(advert.getIsShow() == 0 && request.getOs().equals("ios"))
            responseData.setIsShow(false);

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, responseData);
    }
}
