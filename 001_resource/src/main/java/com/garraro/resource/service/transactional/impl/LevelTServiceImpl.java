/*
 * Maintains levels together with their picture attachment and builds the level popup view. On
 * update, the path passed in the level's attachCode is written onto the attachment related to the
 * level code, creating it if none exists. The level row is then saved with the attachment's code
 * in place of the path. The popup read reverses this, returning the file path in attachCode along
 * with the map and mission counts for the level code.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.domain.Attach;
import com.garraro.resource.domain.Level;
import com.garraro.resource.dto.appdto.LevelPopupDto;
import com.garraro.resource.mapper.AttachMapper;
import com.garraro.resource.mapper.LevelMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.service.transactional.LevelTService;
import com.garraro.resource.utils.FillModeUtils;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class LevelTServiceImpl implements LevelTService {

    @Autowired
    private LevelMapper levelMapper;

    @Autowired
    private AttachMapper attachMapper;

    @Autowired
    private MapMapper mapMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateLevel(Level level) {
        // The callers pass the id alone: the picture attachment is related to the stored level's code.
        if (level.getLevelCode() == null) {
            Level stored = levelMapper.selectByPrimaryKey(level.getId());
            level.setLevelCode(stored == null ? null : stored.getLevelCode());
        }
        Attach attach = null;
        List<Attach> attachList = attachMapper.selectByRelCode(level.getLevelCode());
        // If the level code has no attachment, a new one is built from the path and level code and
        // inserted; otherwise only the first related attachment gets the new path.
        if (CollectionUtils.isEmpty(attachList)) {
            //插入
            attach = FillModeUtils.fillAttach(level.getAttachCode(), level.getLevelCode(), null);
            attachMapper.insertSelective(attach);
            //更新关卡
            level.setAttachCode(attach.getCode());
        } else {
            attach = attachList.get(0);
            attach.setFilePath(level.getAttachCode());
            attachMapper.updateByPrimaryKeySelective(attach);
        }
        // From here attachCode holds the attachment's code, so the level row references the
        // attachment; the selective update writes only non-null level fields.
        level.setAttachCode(attach.getCode());
        return levelMapper.updateByPrimaryKeySelective(level);
    }

    @Override
    public LevelPopupDto getLevelDtoByCode(String code) {
        Level level = levelMapper.selectByCode(code);
        // An unknown code returns null rather than an empty DTO.
        if(null == level){
            return null;
        }
        LevelPopupDto result = new LevelPopupDto();
        BeanUtils.copyProperties(level, result);
        int mapNums = mapMapper.selectMapNums(code);
        result.setMapNum(mapNums);
        result.setMissionNum(mapMapper.selectMissionNums(code));
        Attach attach = attachMapper.selectByCode(level.getAttachCode());
        // attachCode in the DTO carries the file path, or an empty string when no attachment has
        // that code.
        result.setAttachCode(null == attach ? "" : attach.getFilePath());
        return result;
    }
}
