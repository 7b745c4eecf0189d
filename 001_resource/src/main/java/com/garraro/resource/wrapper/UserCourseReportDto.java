/*
 * Adds a surplusNum count to UserCourseReport through a plain getter and setter.
 */
package com.garraro.resource.wrapper;

import com.garraro.resource.domain.UserCourseReport;

public class UserCourseReportDto extends UserCourseReport {
    private Integer surplusNum;

    public Integer getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(Integer surplusNum) {
        this.surplusNum = surplusNum;
    }
}
