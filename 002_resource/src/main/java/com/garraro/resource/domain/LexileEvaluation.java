package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 蓝思评测, one per level.
 */
@Data
public class LexileEvaluation implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * LevelEnum id
     */
    private Integer levelId;

    /**
     * 能量石数 needed to unlock
     */
    private Integer stoneNum;

    private Date createTime;

    private Date updateTime;
}
