/*
 * MyBatis mapper for the relation rows that link a level to a word category. Besides
 * criteria-based and primary-key CRUD, it lists the categories of a level in full, simple or
 * keyword-filtered form. It inserts relations, deletes a word and moves a relation's index within
 * a list scoped by uid. It also resolves relation codes, names and per-level category counts.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.CategoryLevelRelation;
import com.garraro.resource.domain.CategoryLevelRelationExample;
import com.garraro.resource.domain.WordCategory;
import com.garraro.resource.dto.WordCategoryDto;
import com.garraro.resource.dto.request.WordCategoryReq;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface CategoryLevelRelationMapper {

    int countByExample(CategoryLevelRelationExample example);

    int deleteByExample(CategoryLevelRelationExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CategoryLevelRelation record);

    int insertSelective(CategoryLevelRelation record);

    List<CategoryLevelRelation> selectByExample(CategoryLevelRelationExample example);

    CategoryLevelRelation selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CategoryLevelRelation record, @Param("example") CategoryLevelRelationExample example);

    int updateByExample(@Param("record") CategoryLevelRelation record, @Param("example") CategoryLevelRelationExample example);

    int updateByPrimaryKeySelective(CategoryLevelRelation record);

    int updateByPrimaryKey(CategoryLevelRelation record);

    /**
     * 根据等级列出关联等级和词汇的大类
     * @return
     */
    List<WordCategoryDto> listCategoriesByLevel(@Param("levelCode")String levelCode);

    /**
     * 删除某一个词汇
     * @param word
     * @return
     */
    int delOne(@Param("word") WordCategoryReq word);

    /**
     * 将某一个词汇移动到头部
     * @param relation
     * @param uid
     * @return
     */
    int updateCategoryIdxToTop(@Param("relation")CategoryLevelRelation relation,@Param("uid") String uid);

    /**
     * 插叙入新的绘本
     * @param relation
     * @return
     */
    void insertOne(@Param("relation")CategoryLevelRelation relation);

    /**
     * 移动绘本到某个位置
     * @param relation
     * @param targetIdx
     */
    int moveCategoryIdx(@Param("relation")CategoryLevelRelation relation,@Param("targetIdx") String targetIdx,@Param("uid") String uid);

    /**
     * 根据idx和relation获取某个sequence或者idx的位置
     * @param relation
     * @param sequence
     */
    String getTargetIdx(@Param("relation")CategoryLevelRelation relation,@Param("sequence") String sequence);

    /**
     * 根据关键词查列出关联等级和词汇的大类(搜索)
     * @return
     */
    List<WordCategoryDto> listCategoriesByKeyWords(@Param("word")String word,@Param("levelCode") String levelCode);

    /**
     * 根据等级列出简单关联等级和词汇的大类(无展开)
     * @return
     */
    List<WordCategoryDto> listSimpleCategoriesByLevel(@Param("levelCode") String levelCode);

    String getRelationCodeByLevelAndCategory(@Param("levelCode") String levelCode,@Param("categoryCode") String categoryCode);

    /**
     * Takes the list under the name codes and returns Integer counts, one element per result row
     * of the statement.
     */
    List<Integer> countCategoryNumOfLevel(@Param("codes") List<String> codes);

    /**
     * 查出所有关联关系
     * @return
     */
    List<WordCategoryDto> getAllLevelAndCategories();

    /**
     * Because the argument is a Set bound as codes, any duplicate codes a caller collected are
     * already collapsed before the query runs.
     */
    List<String> getLevelAndCategoryNameByCode(@Param("codes") Set<String> set);


    /**
     * Lists WordCategory entities for a level, with uid passed as a second named parameter to the
     * statement.
     */
    List<WordCategory> selectListByLevelCode(@Param("levelCode") String levelCode,@Param("uid") String uid);
}
