package com.garraro.resource.service.transactional;

import com.garraro.resource.domain.Level;
import com.garraro.resource.dto.appdto.LevelPopupDto;

public interface LevelTService {
    int updateLevel(Level level);

    /**
     * Takes a level code and returns its LevelPopupDto.
     */
    LevelPopupDto getLevelDtoByCode(String code);
}
