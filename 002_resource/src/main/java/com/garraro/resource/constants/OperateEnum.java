/*
 * Data operations: insert, update, delete, plus batch insert and batch delete.
 */
package com.garraro.resource.constants;

/**
 * 枚举 增、删、改、批量添加、批量删除
 */

public enum  OperateEnum {
    INSERT, UPDATE, DELETE,INSERT_BATCH,DELETE_BATCH;
}
