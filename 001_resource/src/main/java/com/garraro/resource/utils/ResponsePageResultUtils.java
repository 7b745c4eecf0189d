package com.garraro.resource.utils;

import com.garraro.resource.dto.ResponsePageResult;
import com.github.pagehelper.PageInfo;

import java.util.Collections;
import java.util.List;

/**
 * Wraps a PageHelper query result in a {@link ResponsePageResult}.
 */
public class ResponsePageResultUtils {

    public static <T> ResponsePageResult<List<T>> build(List<T> list) {
        return build(list, list);
    }

    /**
     * Paging numbers from page (the list a PageHelper query returned; a plain list counts as one
     * page), rows from list.
     */
    public static <T> ResponsePageResult<List<T>> build(List<?> page, List<T> list) {
        PageInfo<?> info = new PageInfo<>(page == null ? Collections.emptyList() : page);
        ResponsePageResult<List<T>> result = new ResponsePageResult<>();
        result.setPageNum(info.getPageNum());
        result.setPageSize(info.getPageSize());
        result.setTotal(info.getTotal());
        result.setPages(info.getPages());
        result.setList(list);
        return result;
    }
}
