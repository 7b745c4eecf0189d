package com.garraro.resource.constants;

/**
 * Fields here are implicitly public static final, so implementing classes can use them
 * unqualified.
 */
public interface DataConstants {

    int CONSTANT_ZERO = 0;
    int CONSTANT_ONE = 1;
    int CONSTANT_TWO = 2;
    int CONSTANT_THREE = 3;
    int CONSTANT_FOUR = 4;
    int CONSTANT_FIVE = 5;
    int CONSTANT_SIX = 6;
    int CONSTANT_SEVEN = 7;
    int CONSTANT_EIGHT = 8;
    int CONSTANT_NINE = 9;
    int CONSTANT_TEN = 10;

    /**
     * 数据的状态正常
     */
    String DATA_STATUS_NORMAL = "NORMAL";
    /**
     * 数据删除状态
     */
    String DATA_STATUS_DELETED = "DELETE";
    /**
     * 数据异常
     */
    String DATA_STATUS_EXCEPTION = "EXCEPTION";

    /**
     * level 用户的状态，确定，未确定
     */
    int LEVEL_USER_STATUS_SURE = 2;
    /**
     * Values do not follow the listed order: UNSURE is 0, MODIFYING 1, SURE 2. Compare by
     * equality, not by size.
     */
    int LEVEL_USER_STATUS_UNSURE = 0;
    int LEVEL_USER_STATUS_MODIFYING = 1;
    String STR_STATUS_SURE = "SURE";
    String STR_STATUS_UNSURE = "UNSURE";

    String MAP_RESOURCE_DYNAMIC = "dynamic";
    String MAP_RESOURCE_ICO = "ico";
    String MAP_RESOURCE_BACKGROUND = "background";

    String STATUS_Y = "Y";
    String LEXILE= "LEXILE";
    String STATUS_N = "N";
    //用户关卡GG状态 PASS 已通关 DOING 进行中 NOTSTARTED 未开始
    String CG_STATUS_PASS = "PASS";
    String CG_STATUS_DOING = "DOING";
    /**
     * The stored value has no underscore, "NOTSTARTED". UserMapListDto.processStatus carries these
     * PASS/DOING/NOTSTARTED values.
     */
    String CG_STATUS_NOT_STARTED = "NOTSTARTED";
    //地图解锁状态
    String UNLOCKED_STATUS = "UNLOCKED";
    /**
     * UserMapListDto.status carries these UNLOCKED/LOCKED values.
     */
    String LOCKED_STATUS = "LOCKED";


    //首页绘本弹出 : 用户
    String PIC_BOOK_POPUP_REDIS_KEY_PREFIX = "PIC_BOOK_POPUP:";
    //首页绘本体验课弹出
    String EXPERIENCE_POPUP_REDIS_KEY_PREFIX = "EXPERIENCE_POPUP:";

    //地图的信息包
    String MAP_RESOURCE_PACKAGE_KEY = "MAP_RESOURCE:";
    //向上 升级
    String OPERATE_TYPE_UP = "up";
    //向下 放弃
    String OPERATE_TYPE_DOWN = "down";

    String SEPARATOR_SEMICOLON = ";";

    String SEPARATOR_COMMA = ",";

    String SEPARATOR_COMMENTS = "#";

    String COIN_TYPE = "COIN";
    String MAP_MEMBER_TYPE = "MAP_MEMBER";

    String USER_VIP_MONTH = "ellabook3monthcard98";
    String USER_VIP_YEAR = "ellabook3yearcard698";

    String USER_VIP_LEXILE = "ellaEnglishlexileCard";

    String BOOK_TYPE_BUY = "BUY";
    String BOOK_TYPE_COMMAND = "COMMAND";
    String BOOK_TYPE_ALL = "ALL";

    String BACK = "back";
    String FORWARD = "forward";
    String TOP   = "top";

    /**
     * Key prefixes end in ":" and the id is appended directly, e.g. "BOE:GOODS:BOOK:EN:" + 42
     * gives "BOE:GOODS:BOOK:EN:42".
     */
    String BOE_GOODS_BOOK_EN = "BOE:GOODS:BOOK:EN:";

    /**
     * 基础常量
     */
    String YES = "YES";
    /**
     * IS_SVIP holds the same "YES" string, so the two compare equal.
     */
    String NO = "NO";

    /**
     * redis IRA 报告
     */
    String BOE_EN_IRA_REPORT = "BOE:EN:IRA:REPORT:";

    /**
     * redis 通过MissionCode 和 uid 关联
     */
    String BOE_EN_IRA_LOCK_KEY = "BOE:EN:IRA:LOCK_KEY:";

    /**
     * CID USERID 对应关系表
     */
    String EN_CID_UID = "EN:CID:UID:";

    /**
     * MISSIONCODE 和 MAPINFO 对应关系表
     */
    String EN_MISSIONCODE_MAPCODE = "BOE:EN:MISSIONCODE:MAPCODE:";

    /**
     * MAPCODE 和 MAPINFO 对应关系表
     */
    String EN_MAP_INFO = "EN_MAP_INFO:";

    /**
     * MAPCODE 和 IRA 对应关系表
     */
    String EN_IRA_MAP_CODE = "BOE:EN:IRA:MAP_CODE:";

    /**
     * REPCODE 和 IRA 对应关系表
     */
    String EN_IRA_REP_CODE = "BOE:EN:IRA:REP_CODE:";

    /**
     * REPCODE 和 IRA mission_Num 对应关系表
     */
    String EN_IRA_MAP_MISSION_NUM = "BOE:EN:IRA:MAP_MISSION_NUM:";

    int EN_IRA_MAP_CODE_EXPIRE_TIME = 900;

    /**
     * ERR 和 MAP  对应关系表
     */
    String EN_IRA_REPORT_CODE = "BOE:EN:IRA:REPORT_CODE:";

    /**
     * ERR 和 MAP  对应关系表
     */
    String EN_IRA_REPORT_DATA = "BOE:EN:IRA:REPORT:DATA:";

    /**
     * 限制分数
     */
    Integer LIMIT_SCORE = 80;

    /**
     * These prefixes end in "_", not ":". Appending 7 gives "db_resource_7".
     */
    String DB_RESOURCE = "db_resource_";

    String SERVICE_RESOURCE = "service_resource_";

    /**
     * 第一层缓存
     */
    String CACHE_LEVEL_ONE = "one";

    /**
     * 第二层缓存
     */
    String CACHE_LEVEL_TWO = "two";

    /**
     * 单词拼写 错误list 错误集合
     */
    String BOE_EN_WORD_LIST_ERROR = "BOE:EN:LIST:ERROR:";

    /**
     * 单词拼写改变 list 集合
     */
    String BOE_EN_WORD_LIST_CHANGED = "BOE:EN:LIST:CHANGED:";

    /**
     *  单词拼写上传非法 list 集合
     */
    String BOE_EN_WORD_LIST_ILLEGAL = "BOE:EN:LIST:ILLEGAL:";

    /**
     *  单词拼写正确保存 list 集合
     */
    String BOE_EN_WORD_LIST_SAVE = "BOE:EN:LIST:SAVE:";

    /**
     * 会员绘本的资源id 三级缓存
     */
    String FREE_GOODS_VERSION = "free_goods_version";

    /**
     * 单个用户 三级缓存
     */
    String FREE_USER_BOOK_VERSION = "free_user_book_version_";

    /**
     *  任务每天更新时间  三级缓存
     */
    String MISSION_RES_UPDATE_TIME = "mission_res_update_time_";

    /**
     * Boxed Integer, as is LIMIT_SCORE. Compare with equals or unbox first, because == on Integer
     * compares references.
     */
    Integer DIFF_TIME = 60;

    int YEAR_CARD_DAY = 365;

    /**
     *  LEXILE 领取方式
     */
    String LEXILE_GAIN_TYPE_YEAR = "YEAR";
    /**
     * This has the same "BUY" value as BOOK_TYPE_BUY, so the string alone does not tell which set
     * it came from.
     */
    String LEXILE_GAIN_TYPE_BUY = "BUY";
    /**
     * 是否是svip
     */
    String IS_SVIP = "YES";
}
