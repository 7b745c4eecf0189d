package com.garraro.resource.service.transactional;

import java.util.List;

public interface ResourceOccupantTService {
    /**
     * inset user occupant
     * */
    int insertOccupant(String resType, String resId, String occType,String occId);

    int updateOccupant(String resType, String resId, String occType,String occId);

    /**
     * Looks up by resType and occType only, and resId and occId play no part here.
     */
    List<Long> resId(String resType, String occType);
}
