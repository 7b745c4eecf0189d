/*
 * Holds a request to attach a video URL to a course that is named by its course code. The Swagger
 * annotations mark both fields as required for the API docs. Only courseCode has a bean-validation
 * constraint, @NotBlank, which rejects null, empty and whitespace-only codes when the object is
 * validated. Equality, hashing and the string form are all built from the two fields, so two
 * requests with the same code and URL are equal.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel("课程添加视频")
public class CourseVedioReq implements Serializable {
    private static final long serialVersionUID = -4050289297487684337L;

    @NotBlank
    @ApiModelProperty(value = "课程code  eg:KC201807311424532",required = true)
    private String courseCode;

    @ApiModelProperty(value = "视频url",required = true)
    private String videoUrl;



    public String getCourseCode() {
        return courseCode;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseVedioReq)) return false;
        final CourseVedioReq other = (CourseVedioReq) o;
        // Equality is checked in both directions, so a subclass that narrows canEqual can refuse
        // to equal a plain instance, and equals stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$courseCode = this.getCourseCode();
        final Object other$courseCode = other.getCourseCode();
        if (this$courseCode == null ? other$courseCode != null : !this$courseCode.equals(other$courseCode))
            return false;
        final Object this$videoUrl = this.getVideoUrl();
        final Object other$videoUrl = other.getVideoUrl();
        if (this$videoUrl == null ? other$videoUrl != null : !this$videoUrl.equals(other$videoUrl)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CourseVedioReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $courseCode = this.getCourseCode();
        // Each field is folded in as result * 59 plus its hash, and 43 stands in for null. For
        // example, with both fields null the result is (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($courseCode == null ? 43 : $courseCode.hashCode());
        final Object $videoUrl = this.getVideoUrl();
        result = result * PRIME + ($videoUrl == null ? 43 : $videoUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CourseVedioReq(courseCode=" + this.getCourseCode() + ", videoUrl=" + this.getVideoUrl() + ")";
    }
}
