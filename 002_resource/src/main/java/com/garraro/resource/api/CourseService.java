/*
 * Declares a Feign client for course work in en-resource-service. It covers book listing, course
 * info, course video upload, course create and update, and course question upload, reordering,
 * viewing and deletion. Each method posts its single @RequestBody argument as JSON and returns a
 * raw ResponseParams, so the data inside is untyped and callers must know its shape. Paths carry
 * no leading slash, and some put the version before the name while others put it after.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.CourseListDto;
import com.garraro.resource.dto.request.AddCourseQestionRes;
import com.garraro.resource.dto.request.BaseBookListRes;
import com.garraro.resource.dto.request.ChangeCourseQuestionIndexRes;
import com.garraro.resource.dto.request.CourseQuestionListReq;
import com.garraro.resource.dto.request.CourseRequest;
import com.garraro.resource.dto.request.CourseVedioReq;
import com.garraro.resource.dto.request.GetCourseInfoReq;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient("en-resource-service")
public interface CourseService {
    /**
     * The three routes here put the version last (name/v1), unlike the v1/name routes below, so a
     * new method must copy the exact form the server maps.
     */
    @RequestMapping(value = "selectBookList/v1",method = RequestMethod.POST)
    public ResponseParams selectBookList(@RequestBody BaseBookListRes baseBookListRes);

    @RequestMapping(value = "getCourseInfo/v1",method = RequestMethod.POST)
    public ResponseParams getCourseInfo(@RequestBody GetCourseInfoReq getCourseInfoReq);

    @RequestMapping(value = "addCourseVedio/v1",method = RequestMethod.POST)
    public ResponseParams addCourseVedio(@RequestBody CourseVedioReq courseVedioReq);

    /**
     * 课程列表
     */
    @RequestMapping(value = "v1/courseList",method = RequestMethod.POST)
    public ResponseParams courseList(@RequestBody CourseRequest courseRequest);

    /**
     * 新增/修改上传课程
     */
    @RequestMapping(value = "v1/addCourse",method = RequestMethod.POST)
    public ResponseParams addCourse(@RequestBody CourseListDto courseList);

    /**
     * Takes the same CourseListDto as addCourse but posts to a different route. Create and update
     * therefore share one payload type and differ only in the path. courseQuestionList and
     * courseQuestionDel likewise share CourseQuestionListReq and differ only by route.
     */
    @RequestMapping(value = "v1/updateCourse",method = RequestMethod.POST)
    public ResponseParams updateCourse(@RequestBody CourseListDto courseList);

    /**
     * 新增/修改课程题目上传
     */
    @RequestMapping(value = "v1/addCourseQestion",method = RequestMethod.POST)
    public ResponseParams addCourseQestion(@RequestBody AddCourseQestionRes addCourseQestionRes);

    /**
     * 课程题目交换位置
     */
    @RequestMapping(value = "v1/changeCourseQuestionIndex",method = RequestMethod.POST)
    public ResponseParams changeCourseQuestionIndex(@RequestBody ChangeCourseQuestionIndexRes changeCourseQuestionIndexRes);


    /**
     * 课程题目查看
     */
    @RequestMapping(value = "v1/courseQuestionList",method = RequestMethod.POST)
    public ResponseParams courseQuestionList(@RequestBody CourseQuestionListReq req);

    /**
     * 课程题目删除
     */
    @RequestMapping(value = "v1/courseQuestionDel",method = RequestMethod.POST)
    public ResponseParams courseQuestionDel(@RequestBody CourseQuestionListReq req);

}
