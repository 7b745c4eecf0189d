package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 课程习题: one question of a course, in the order of indx.
 */
@Data
public class CouresQuestion {
    private Integer id;

    private String courseCode;

    /**
     * id of the ResQuestion, as text
     */
    private String questionCode;

    private Integer indx;

    private Date createTime;
}
