/*
 * Input for repositioning the questions of one course: the course code plus a list of question
 * codes. Its two constraints apply only when a validator runs. Equality and hashing depend on both
 * fields, including the order of the list.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel("题目添加入参")
public class ChangeCourseQuestionIndexRes implements Serializable {

    private static final long serialVersionUID = -4050289297487684337L;

    /**
     * NotBlank rejects null, "" and whitespace-only text such as "  ".
     */
    @NotBlank
    @ApiModelProperty(value = "课程code", required = true)
    private String courseCode;

    /**
     * NotNull alone lets an empty list through, and it does not check for null elements inside the
     * list.
     */
    @NotNull
    @ApiModelProperty(value = "题目位置(题目code,位置))", required = true)
    private List<String> questionCodes;

    public String getCourseCode() {
        return courseCode;
    }

    public List<String> getQuestionCodes() {
        return questionCodes;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    /**
     * Keeps the caller's list object as given, so the element order is exactly the order supplied.
     */
    public void setQuestionCodes(List<String> questionCodes) {
        this.questionCodes = questionCodes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChangeCourseQuestionIndexRes)) return false;
        final ChangeCourseQuestionIndexRes other = (ChangeCourseQuestionIndexRes) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$courseCode = this.getCourseCode();
        final Object other$courseCode = other.getCourseCode();
        if (this$courseCode == null ? other$courseCode != null : !this$courseCode.equals(other$courseCode))
            return false;
        final Object this$questionCodes = this.getQuestionCodes();
        final Object other$questionCodes = other.getQuestionCodes();
        // List.equals depends on order, so the same codes in a different order, such as [q1,q2]
        // and [q2,q1], make two requests unequal.
        if (this$questionCodes == null ? other$questionCodes != null : !this$questionCodes.equals(other$questionCodes))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ChangeCourseQuestionIndexRes;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $courseCode = this.getCourseCode();
        result = result * PRIME + ($courseCode == null ? 43 : $courseCode.hashCode());
        final Object $questionCodes = this.getQuestionCodes();
        result = result * PRIME + ($questionCodes == null ? 43 : $questionCodes.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ChangeCourseQuestionIndexRes(courseCode=" + this.getCourseCode() + ", questionCodes=" + this.getQuestionCodes() + ")";
    }
}
