/*
 * Names a course by both its code and its numeric id, with an optional question id used when
 * deleting a question from that course's list. Both course fields are marked required for Bean
 * Validation, while questionId may stay null. Equality, hashing and toString use all three fields.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel("课程题目列表入参")
public class CourseQuestionListReq implements Serializable {

    private static final long serialVersionUID = -4050289297487684337L;

    /**
     * NotBlank fails a code that is null, empty or only whitespace.
     */
    @ApiModelProperty("课程code")
    @NotBlank
    private String courseCode;

    /**
     * Because this is a Long object, NotNull is what makes it required. Zero and negative ids
     * still pass.
     */
    @ApiModelProperty("课程id")
    @NotNull
    private Long courseId;

    /**
     * Stays null unless a deletion supplies it, and nothing here ties it to the course fields.
     */
    @ApiModelProperty("课程题目列表删除使用,题目code")
    private Long questionId;

    public String getCourseCode() {
        return courseCode;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    @Override
    public String toString() {
        return "CourseQuestionListReq(courseCode=" + this.getCourseCode() + ", courseId=" + this.getCourseId() + ", questionId=" + this.getQuestionId() + ")";
    }

    /**
     * Compares code, then id, then questionId, with null handling, so two requests that both have
     * a null questionId match on that field. Long.equals compares values, so two separate Long
     * objects holding 5 are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseQuestionListReq)) return false;
        final CourseQuestionListReq other = (CourseQuestionListReq) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$courseCode = this.getCourseCode();
        final Object other$courseCode = other.getCourseCode();
        if (this$courseCode == null ? other$courseCode != null : !this$courseCode.equals(other$courseCode))
            return false;
        final Object this$courseId = this.getCourseId();
        final Object other$courseId = other.getCourseId();
        if (this$courseId == null ? other$courseId != null : !this$courseId.equals(other$courseId)) return false;
        final Object this$questionId = this.getQuestionId();
        final Object other$questionId = other.getQuestionId();
        if (this$questionId == null ? other$questionId != null : !this$questionId.equals(other$questionId))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CourseQuestionListReq;
    }

    /**
     * For example, with a null code, id 5 (Long hash 5) and a null questionId: 1*59+43 = 102, then
     * 102*59+5 = 6023, then 6023*59+43 = 355400.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $courseCode = this.getCourseCode();
        result = result * PRIME + ($courseCode == null ? 43 : $courseCode.hashCode());
        final Object $courseId = this.getCourseId();
        result = result * PRIME + ($courseId == null ? 43 : $courseId.hashCode());
        final Object $questionId = this.getQuestionId();
        result = result * PRIME + ($questionId == null ? 43 : $questionId.hashCode());
        return result;
    }
}
