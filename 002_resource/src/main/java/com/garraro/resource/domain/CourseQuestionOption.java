package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 课程答题选项 ("answerset" of a course answer), tied to a UserCourseInfo row by courseInfoId.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CourseQuestionOption {
    private Integer id;

    private Integer courseInfoId;

    private Integer optionId;

    private String optionType;

    private String spriteTag;

    private Integer oralType;

    private String content;

    private Date createTime;
}
