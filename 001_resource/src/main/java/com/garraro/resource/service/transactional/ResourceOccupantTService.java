package com.garraro.resource.service.transactional;

import java.util.List;

public interface ResourceOccupantTService {
    /**
     * inset user occupant
     * */
    int insertOccupant(String occupantId, String type, String typeId,String mapCode);

    int updateOccupant(String occupantId, String type, String typeId,String mapCode);

    /**
     * Looks up by occupant and type only, and mapCode plays no part here.
     */
    List<Long> resId(String occupantId, String type);
}
