package com.garraro.resource.mapper;

import com.garraro.resource.dto.IraReadRecordDto;
import com.garraro.resource.dto.IraReportDto;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface IraReadRecordMapper {
    /**
     * 插入ira阅读记录
     * @param iraReadRecordDto
     * @return
     */
    int insertIraReadRecord(@Param("iraReadRecordDto") IraReadRecordDto iraReadRecordDto);

    /**
     * 获取用户地图完成阅读数和阅读耗时
     * @param mapCode
     * @param uid
     * @return
     */
    IraReportDto getUserMapReadTimeAndReadNum(@Param("mapCode") String mapCode, @Param("uid")String uid);

    /**
     * 获取某个时间段内ira的读书记录
     * @param start
     * @param end
     * @param mapCode
     * @param uid
     * @return
     */
    IraReportDto getIraReadRecordBetweenTwoDays(@Param("start") Date start, @Param("end") Date end,
                                                @Param("mapCode")String mapCode, @Param("uid")String uid);
}
