/*
 * MyBatis mapper for BaseBook picture-book rows, with criteria-based and primary-key CRUD through
 * BaseBookExample. It also looks up a book by book code or by resource id. It checks which of a
 * list of book codes exist and collects every book code into a Set, which drops duplicates.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.BaseBook;
import com.garraro.resource.domain.BaseBookExample;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface BaseBookMapper {
    int countByExample(BaseBookExample example);

    int deleteByExample(BaseBookExample example);

    int deleteByPrimaryKey(Long id);

    int insert(BaseBook record);

    int insertSelective(BaseBook record);

    List<BaseBook> selectByExample(BaseBookExample example);

    BaseBook selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") BaseBook record, @Param("example") BaseBookExample example);

    int updateByExample(@Param("record") BaseBook record, @Param("example") BaseBookExample example);

    int updateByPrimaryKeySelective(BaseBook record);

    int updateByPrimaryKey(BaseBook record);

    /**
     * 通过绘本code查询基础绘本信息
     * @param bookCode
     * @return
     */
    BaseBook selectByBookCode(String bookCode);

    /**
     * 悦读馆查询书籍是否存在
     * @param bookCodes
     * @return
     */
    List<String> countBookCodesExist(@Param("bookCodes") List<String> bookCodes);

    /**
     * 获取所有书本码
     * @return
     */
    Set<String> getAllBookCodes();

    /**
     * 通过资源id查询绘本
     * @param resourceId
     * @return
     */
    BaseBook selectBookByResourceId(Integer resourceId);
}
