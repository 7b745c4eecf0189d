/*
 * Declares the admin operations on a course's final exam and its question list. Exams are saved,
 * updated, listed and read in detail, and deletion and detail lookup take a bare Long id.
 * Questions are attached through a list request, given extra properties, removed, queried and
 * reordered. Every write returns an int, and every read returns a DTO or a list of DTOs.
 * Reordering takes OrderQuestionRequest from the periodtest request package, so a change to that
 * class affects the ordering of both exams and period tests.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.ResExamDetailDto;
import com.garraro.resource.dto.ResExamDto;
import com.garraro.resource.dto.ResExamListDto;
import com.garraro.resource.dto.request.exam.AddExamDtailPropertyRequest;
import com.garraro.resource.dto.request.exam.DeleteResExamDetailRequest;
import com.garraro.resource.dto.request.exam.EditResExamRequest;
import com.garraro.resource.dto.request.exam.QueryResExamQuestionRequest;
import com.garraro.resource.dto.request.exam.QueryResExamRequest;
import com.garraro.resource.dto.request.exam.SaveExamDetailListRequest;
import com.garraro.resource.dto.request.exam.SaveResExamRequest;
import com.garraro.resource.dto.request.periodtest.OrderQuestionRequest;

import java.util.List;

public interface ResExamTService {
    /**
     * 保存课程期末测试数据
     * */
    int saveResExam(SaveResExamRequest saveResExamRequest);
    /**
     * 根据id 删除课程期末测试信息
     * */
    int deleteResExam(Long id);
    /**
     * 根据id 修改课程期末测试信息
     * */
    int updateResExam(EditResExamRequest editResExamRequest);
    /**
     * 查询课程期末测试
     * */
    List<ResExamListDto> queryResExam(QueryResExamRequest queryResExamRequest);
    /**
     * 通过id 查询课程期末测试详情
     * */
    ResExamDto queryResExamDetail(Long id);
    /**
     * 保存期末测试试题
     * */
    int saveResExamDetail(SaveExamDetailListRequest saveExamDetailListRequest);
    /**
     * 给期末测试增加额外属性
     * */
    int addExamDetailProperty(AddExamDtailPropertyRequest addExamDtailPropertyRequest);
    /**
     * 删除期末测试详情
     * */
    int deleteResExamDetail(DeleteResExamDetailRequest deleteResExamDetailRequest);
    /**
     * 查询期末测试题目
     * */
    ResExamDetailDto queryExamDetailQuestion(QueryResExamQuestionRequest queryResExamQuestionRequest);
    /**
     * 期末测试题目重排序
     * */
    int updateExamQuestionOrder(OrderQuestionRequest orderQuestionRequest);
}
