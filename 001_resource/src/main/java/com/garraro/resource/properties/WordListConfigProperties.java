/*
 * Holds word-list limits and defaults bound from configuration keys under the word.list prefix,
 * with each field initializer used when its key is not set; Lombok @Data generates the getters and
 * setters that binding and readers rely on.
 */
package com.garraro.resource.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * As a component it is a single injectable bean, and Spring Boot relaxed binding maps a key such
 * as word.list.word-max-size onto wordMaxSize.
 */
@Data
@ConfigurationProperties(prefix = "word.list")
@Component
public class WordListConfigProperties {
    /**
     * 类目中文名字最大长度
     */
    private Integer categoryMaxSize = 6;
    /**
     * 类目英文名字最大长度
     */
    private Integer categoryEnMaxSize = 20;
    /**
     * 单词内容最大长度
     */
    private Integer wordMaxSize = 20;
    /**
     * 单词解释最大长度
     */
    private Integer explainsMaxSize = 1000;
   /**
    * 单词关联书籍关联次数上限
    */
    private Integer wordMaxBookCodeNum = 5;
    /**
     * 书籍英文名字最大长度
     */
    private Integer wordBookCodeMaxSize = 20;
    /**
     * 一级类目下单词类型类目最大数量
     */
    private Integer categoryMaxNumOfLevelOneWord = 10;
    /**
     * 单词搜索结果返回最大数量
     */
    private Integer wordMaxSearchNum = 10;
    /**
     * 数据格式链接后缀格式
     */
    private String urlFormat ="jpg||png||jason";
    /**
     * 模板名字
     */
    private String excelName = "单词本导入模板";
    /**
     * 单词提醒次数最大限制
     */
    private Integer wordMaxAlertNum = 300;
}
