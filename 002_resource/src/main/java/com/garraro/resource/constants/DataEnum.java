/*
 * Collects the enums that map symbolic names to the codes stored in columns or compared as strings
 * across the resource service. Each nested enum pairs a constant with its code. The two icon
 * status enums can also look up an icon value from a status code by scanning values().
 */
package com.garraro.resource.constants;

/**
 * 数据字典枚举
 */
public class DataEnum {

    /**
     * 关卡类型: type is the name, typeValue the mission_type column (0：神秘关卡 1:课程)
     */
    public enum MissionType {
        TYPE_HIDE("HIDE", 0),
        TYPE_COURSE("COURSE", 1);

        private final String type;
        private final Integer typeValue;

        MissionType(String type, Integer typeValue) {
            this.type = type;
            this.typeValue = typeValue;
        }

        public String getType() {
            return type;
        }

        public Integer getTypeValue() {
            return typeValue;
        }
    }

    /**
     * 关卡图标状态: type is the mission status, typeValue the icon status
     * (1：未解锁 2：已解锁 3：已下架 4：已完成 5：未完成)
     */
    public enum PicGalleryStatusType {
        /**
         * UNLOCKED and NOTSTARTED both map to icon 2, so a mission not yet started shows the
         * unlocked icon, and an icon value of 2 cannot be traced back to a single status.
         */
        TYPE_LOCKED("LOCKED", 1),
        TYPE_UNLOCKED("UNLOCKED", 2),
        TYPE_NOT_STARTED("NOTSTARTED", 2),
        TYPE_SOLD_OUT("SOLD_OUT", 3),
        TYPE_PASS("PASS", 4),
        TYPE_DOING("DOING", 5);

        private final String type;
        private final Integer typeValue;

        PicGalleryStatusType(String type, Integer typeValue) {
            this.type = type;
            this.typeValue = typeValue;
        }

        public String getType() {
            return type;
        }

        /**
         * null for an unknown status
         */
        public static Integer getTypeValueByType(String type) {
            // The scan is linear and case sensitive, and the first match wins: "DOING" gives 5,
            // while "pass" gives null. A null type never matches, because equals is called on the
            // constant's code.
            for (PicGalleryStatusType e : values()) {
                if (e.type.equals(type)) {
                    return e.typeValue;
                }
            }
            // A caller that unboxes this result into an int gets a NullPointerException for an
            // unknown status.
            return null;
        }
    }

    /**
     * 神秘关卡(绘本)图标状态, same icon status codes as PicGalleryStatusType
     */
    public enum PicGalleryBookStatusType {
        /**
         * Holds the same codes as PicGalleryStatusType but as a separate enum, so a change to one
         * must also be made to the other to keep book and course icons in step.
         */
        TYPE_LOCKED("LOCKED", 1),
        TYPE_UNLOCKED("UNLOCKED", 2),
        TYPE_NOT_STARTED("NOTSTARTED", 2),
        TYPE_SOLD_OUT("SOLD_OUT", 3),
        TYPE_PASS("PASS", 4),
        TYPE_DOING("DOING", 5);

        private final String type;
        private final Integer typeValue;

        PicGalleryBookStatusType(String type, Integer typeValue) {
            this.type = type;
            this.typeValue = typeValue;
        }

        /**
         * null for an unknown status
         */
        public static Integer getTypeValueByType(String type) {
            for (PicGalleryBookStatusType e : values()) {
                if (e.type.equals(type)) {
                    return e.typeValue;
                }
            }
            return null;
        }
    }

    /**
     * 资源占用表占用者类型 (occupant_type)
     */
    public enum RO_OccupantType {
        /**
         * The codes come from OccupantConstants, so changing a constant there changes what this
         * enum writes and matches.
         */
        Occupant_MISSION(OccupantConstants.OCCUPANT_MISSION),
        Occupant_PICTURE_BOOK(OccupantConstants.OCCUPANT_PICTUREBOOK);

        private final String type;

        RO_OccupantType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 资源占用表资源类型 (res_type)
     */
    public enum RO_ResType {
        Res_PICTURE_BOOK("PICTUREBOOK");

        private final String type;

        RO_ResType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 课程学习进度(课堂模式 CLASSROOM，自学模式 SELF-STUDY，测验 TEST)
     */
    public enum CourseProcess {
        CLASSROOM("CLASSROOM"),
        /**
         * The constant is SELF_STUDY, but the code is SELF-STUDY with a hyphen, so a stored code
         * cannot go through valueOf. Compare it with getType instead.
         */
        SELF_STUDY("SELF-STUDY"),
        TEST("TEST");

        private final String type;

        CourseProcess(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 送书活动类型
     */
    public enum ActivityTypeEnum {
        DIRECTIONAL("DIRECTIONAL", "定向送书");

        private final String code;
        private final String msg;

        ActivityTypeEnum(String code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        /**
         * msg is display text; code is the value that gets stored and compared.
         */
        public String getMsg() {
            return msg;
        }
    }

    /**
     * 单词来源 base-基础词库 know-正在认识 collect-我的收藏 follow-待复习
     */
    public enum WordSourceEnum {
        /**
         * The codes are lower case, unlike the other enums here, so compare with getCode rather
         * than name().
         */
        BASE("base"),
        KNOW("know"),
        COLLECT("collect"),
        FOLLOW("follow");

        private final String code;

        WordSourceEnum(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 绘本上下架标志
     */
    public enum SHELVESFLAG {
        /**
         * Only the off value is defined; compare a book's shelvesFlag with getValue.
         */
        SHELVES_OFF("SHELVES_OFF");

        private final String value;

        SHELVESFLAG(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 系统资源类型 (en_sys_resource_update_log.res_type)
     */
    public enum SYS_RESOURCE_TYPE {
        LEVEL("LEVEL"),
        MAP("MAP");

        private final String value;

        SYS_RESOURCE_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 系统资源更新类型 (op_type, and the type part of the SYS_RESOURCE_UPDATE: notify keys)
     */
    public enum SYS_RESOURCE_UPDATE_TYPE {
        /**
         * getValue gives the text used both as op_type and as the type part of the notify keys, so
         * renaming a value changes both.
         */
        MAP_RESOURCE_INSERT("MAP_RESOURCE_INSERT"),
        MISSION_RESOURCE_INSERT("MISSION_RESOURCE_INSERT"),
        MISSION_RESOURCE_REPLACE("MISSION_RESOURCE_REPLACE");

        private final String value;

        SYS_RESOURCE_UPDATE_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
