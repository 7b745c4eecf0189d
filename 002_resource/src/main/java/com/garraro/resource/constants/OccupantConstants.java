/*
 * Shared string constants that name occupant kinds and resource types. COURSE_QUESTION and
 * OCCUPANT_COURSE share the value "COURSE", and QUESTION and RESOURCE_QUESTION share "QUESTION".
 */
package com.garraro.resource.constants;

/**
 * 占用者id 和 占用者资源类型常量
 *
 */
public interface OccupantConstants {
    /**
     * 占用者常量
     */
    String OCCUPANT_EXAM = "EXAM";
    String OCCUPANT_TEST = "TEST";
    String RESOURCE_QUESTION = "QUESTION";
    String OCCUPANT_COURSE = "COURSE";
    String OCCUPANT_PICTUREBOOK = "PICTUREBOOK";
    String OCCUPANT_MISSION = "MISSION";
    String OCCUPANT_GOODS = "GOODS";
    /**
     * 资源类型变量
     */
    String COURSE_QUESTION = "COURSE";
    String QUESTION = "QUESTION";
}
