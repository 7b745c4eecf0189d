/*
 * MyBatis mapper for IraSecondAbilityReport rows, offering criteria-based and primary-key CRUD.
 * Whole lists of IraSecondAbilityReportDto objects can be inserted or updated in one call.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.IraSecondAbilityReport;
import com.garraro.resource.domain.IraSecondAbilityReportExample;
import com.garraro.resource.dto.IraSecondAbilityReportDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface IraSecondAbilityReportMapper {
    int countByExample(IraSecondAbilityReportExample example);

    int deleteByExample(IraSecondAbilityReportExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IraSecondAbilityReport record);

    int insertSelective(IraSecondAbilityReport record);

    List<IraSecondAbilityReport> selectByExample(IraSecondAbilityReportExample example);

    IraSecondAbilityReport selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IraSecondAbilityReport record, @Param("example") IraSecondAbilityReportExample example);

    int updateByExample(@Param("record") IraSecondAbilityReport record, @Param("example") IraSecondAbilityReportExample example);

    int updateByPrimaryKeySelective(IraSecondAbilityReport record);

    int updateByPrimaryKey(IraSecondAbilityReport record);

    /**
     * The DTO list reaches the statement under the name list, and the result is the number of rows
     * inserted.
     */
    int insertBatch(@Param("list") List<IraSecondAbilityReportDto> list);

    /**
     * The batch update also reads its list as list and returns the total number of rows changed.
     */
    int updateBatch(@Param("list") List<IraSecondAbilityReportDto> list);
}
