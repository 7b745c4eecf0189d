/*
 * MyBatis mapper for IraReadReport rows, offering criteria-based and primary-key CRUD. Lists of
 * IraReportDto objects can be inserted or updated in one call. It also finds the report code
 * stored for a uid and map code pair.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.IraReadReport;
import com.garraro.resource.domain.IraReadReportExample;
import com.garraro.resource.dto.IraReportDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface IraReadReportMapper {
    int countByExample(IraReadReportExample example);

    int deleteByExample(IraReadReportExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IraReadReport record);

    int insertSelective(IraReadReport record);

    List<IraReadReport> selectByExample(IraReadReportExample example);

    IraReadReport selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IraReadReport record, @Param("example") IraReadReportExample example);

    int updateByExample(@Param("record") IraReadReport record, @Param("example") IraReadReportExample example);

    int updateByPrimaryKeySelective(IraReadReport record);

    int updateByPrimaryKey(IraReadReport record);

    /**
     * Both batch statements receive their DTO list under the name list and return the affected row
     * count.
     */
    int insertBatch(@Param("list") List<IraReportDto> list);

    int updateBatch(@Param("list") List<IraReportDto> list);

    /**
     * Returns null when no report exists for the uid and map pair; MyBatis throws if more than one
     * row matches.
     */
    String getReportCodeByUidAndMapCode(@Param("uid") String uid, @Param("mapCode") String mapCode);
}
