/*
 * MyBatis mapper for IraFirstAbilityReport rows, offering criteria-based and primary-key CRUD.
 * Whole lists of IraFirstAbilityReportDto objects can be inserted or updated in one call. It also
 * reads the latest Ira number for a uid, map code and numeric code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.IraFirstAbilityReport;
import com.garraro.resource.domain.IraFirstAbilityReportExample;
import com.garraro.resource.dto.IraFirstAbilityReportDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface IraFirstAbilityReportMapper {
    int countByExample(IraFirstAbilityReportExample example);

    int deleteByExample(IraFirstAbilityReportExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IraFirstAbilityReport record);

    int insertSelective(IraFirstAbilityReport record);

    List<IraFirstAbilityReport> selectByExample(IraFirstAbilityReportExample example);

    IraFirstAbilityReport selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IraFirstAbilityReport record, @Param("example") IraFirstAbilityReportExample example);

    int updateByExample(@Param("record") IraFirstAbilityReport record, @Param("example") IraFirstAbilityReportExample example);

    int updateByPrimaryKeySelective(IraFirstAbilityReport record);

    int updateByPrimaryKey(IraFirstAbilityReport record);

    /**
     * The insert and update batches both receive their DTO list under the name list, and each
     * returns the number of rows it affected.
     */
    int insertBatch(@Param("list") List<IraFirstAbilityReportDto> list);

    int updateBatch(@Param("list") List<IraFirstAbilityReportDto> list);

    /**
     * The boxed Integer return lets an empty result come back as null instead of failing, so
     * callers must handle null; code is passed as a plain int.
     */
    Integer getLastIraNumByUidAndMapCode(@Param("uid") String uid,@Param("mapCode") String mapCode,@Param("code") int code);
}
