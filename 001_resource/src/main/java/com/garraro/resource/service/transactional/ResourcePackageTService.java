/*
 * Declares saving of resource packages and of links between maps and resources, each returning an
 * int.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.domain.MapResourceRel;
import com.garraro.resource.domain.ResourcePackage;

public interface ResourcePackageTService {
    int saveResourcePackage(ResourcePackage resourcePackage);

    int saveMapResourceRel(MapResourceRel mapResourceRel);
}
