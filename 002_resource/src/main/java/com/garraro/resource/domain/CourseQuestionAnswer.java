package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 课程答题详情 ("detail" of a course answer), tied to a UserCourseInfo row by courseInfoId.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CourseQuestionAnswer {
    private Integer id;

    private Integer courseInfoId;

    private Integer optionId;

    private String result;

    private Integer score;

    private String wrongTag;

    /**
     * speech evaluation JSON
     */
    private String englishResult;

    private Date createTime;
}
