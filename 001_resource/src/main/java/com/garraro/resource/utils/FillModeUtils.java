package com.garraro.resource.utils;

import com.garraro.frame.idworker.IdWrokerUtils;
import com.garraro.resource.domain.Attach;
import com.garraro.resource.domain.PicGallery;

/**
 * Builds new attachment and icon rows.
 */
public class FillModeUtils {

    /** A new attachment of relCode (a level, or a map's dynamic picture fileOrder) with a fresh code. */
    public static Attach fillAttach(String filePath, String relCode, Integer fileOrder) {
        Attach attach = new Attach();
        attach.setCode(String.valueOf(IdWrokerUtils.nextId()));
        attach.setFilePath(filePath);
        attach.setRelCode(relCode);
        attach.setFileOrder(fileOrder);
        return attach;
    }

    /** A new start-up video ("OP_VIDEO" attachment) at fileOrder. */
    public static Attach fillOpVideoAttach(String filePath, Integer fileOrder) {
        Attach attach = fillAttach(filePath, null, fileOrder);
        attach.setFileType("OP_VIDEO");
        return attach;
    }

    /** The icon of mapCode for a mission type (chaterType) in a status (statusType). */
    public static PicGallery fillPicGallery(Integer chaterType, String ossUrl, String mapCode, Integer statusType) {
        PicGallery picGallery = new PicGallery();
        picGallery.setChaterType(chaterType);
        picGallery.setOssUrl(ossUrl);
        picGallery.setMapCode(mapCode);
        picGallery.setStatusType(statusType);
        return picGallery;
    }
}
