package com.garraro.resource.domain;

import lombok.Data;

/**
 * 考试评语: one score band of the JSON list held in ResExam.remark; not a table.
 */
@Data
public class ExamRemark {
    /**
     * lowest score of the band
     */
    private Integer floor;

    /**
     * highest score of the band
     */
    private Integer top;

    private String tips;
}
