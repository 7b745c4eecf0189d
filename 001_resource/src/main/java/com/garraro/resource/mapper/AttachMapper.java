package com.garraro.resource.mapper;

import com.garraro.resource.domain.Attach;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 文件表Mapper
 */
public interface AttachMapper {

    /**
     * 删除
     * @param id 主键
     * @return
     */
    int deleteByPrimaryKey(Integer id);

    /**
     * 插入
     * @param attachEntry
     * @return
     */
    int insert(Attach attachEntry);

    /**
     * 插入，选择性
     * @param attachEntry
     * @return
     */
    int insertSelective(Attach attachEntry);

    /**
     * 按id查询
     * @param id
     * @return
     */
    Attach selectByPrimaryKey(Integer id);

    /**
     * 按code查询
     * @param code
     * @return
     */
    Attach selectByCode(String code);

    /**
     * Returns an empty list, never null, when no attachment has this relCode.
     */
    List<Attach> selectByRelCode(String relCode);

    /**
     * Expects a single row. If more than one attachment shares this relCode and fileOrder, MyBatis
     * throws instead of picking one. No match gives null. Both arguments reach the statement only
     * under the names relCode and fileOrder.
     */
    Attach selectByRelCodeAndOrder(@Param("relCode") String relCode,@Param("fileOrder") Integer fileOrder);

    /**
     * 更新，选择性
     * @param attachEntry
     * @return
     */
    int updateByPrimaryKeySelective(Attach attachEntry);

    /**
     * 更新
     * @param attachEntry
     * @return
     */
    int updateByPrimaryKey(Attach attachEntry);

    /**
     * 按关联Code删除
     * @param relCode
     * @return
     */
    int deleteByRelCode(String relCode);

    /**
     * 批量添加
     * @param attachEntries
     * @return
     */
    int insertBatch(@Param("attachList")List<Attach> attachEntries);



    /**
     * 根据类型和排序查询图片
     * @param fileType
     * @param fileOrder
     * @return
     */
    Attach selectByTypeAndOrder(@Param("fileType") String fileType, @Param("fileOrder") Integer fileOrder);

    /**
     * 根据类型查询最大顺序
     * @param fileType
     * @return
     */
    int selectLastOrderByType(String fileType);
}
