/*
 * Plain record that one user touched one word category, with the time of the touch; Lombok
 * supplies a builder and both constructors.
 */
package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 用户浏览过的词汇类别
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UserWordCategory {
    private Long id;

    private String uid;

    private Long categoryId;

    private Date touchTime;
}
