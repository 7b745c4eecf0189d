/*
 * Provides CRUD for products by Long id and a list of products selected by a sample Product.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.Product;

import java.util.List;

public interface ProductMapper {
    int deleteByPrimaryKey(Long id);

    int insert(Product record);

    int insertSelective(Product record);

    Product selectByPrimaryKey(Long id);

    List<Product> selectByCondit(Product product);

    int updateByPrimaryKeySelective(Product record);

    int updateByPrimaryKey(Product record);
}
