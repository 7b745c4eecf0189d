-- Tables of the resource service (en_user is the user service's: the stand-in server creates it).

CREATE TABLE IF NOT EXISTS en_activity_send_goods (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    activity_code VARCHAR(255),
    activity_name VARCHAR(255),
    activity_info TEXT,
    activity_amount INT,
    activity_object VARCHAR(255),
    activity_role VARCHAR(255),
    whether_limit VARCHAR(255),
    goods_codes TEXT,
    goods_names TEXT,
    send_goods_num INT,
    user_name_list TEXT,
    start_time DATETIME,
    end_time DATETIME,
    activity_status VARCHAR(255),
    activity_type VARCHAR(255),
    channel_code VARCHAR(255),
    create_by VARCHAR(255),
    update_by VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_activity_code (activity_code)
);

CREATE TABLE IF NOT EXISTS en_advert (
    id INT AUTO_INCREMENT PRIMARY KEY,
    ad_url VARCHAR(255),
    jump_url VARCHAR(255),
    is_show INT
);

CREATE TABLE IF NOT EXISTS en_attach (
    id         INT AUTO_INCREMENT PRIMARY KEY,
    code       VARCHAR(64),
    rel_code   VARCHAR(64),
    file_type  VARCHAR(32),
    file_path  VARCHAR(1024),
    file_order INT,
    UNIQUE KEY uk_code (code),
    KEY idx_rel_code (rel_code, file_order),
    KEY idx_type_order (file_type, file_order)
);

-- stone_num of BaseBook is worked out per request and is no column.
CREATE TABLE IF NOT EXISTS en_base_book (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    book_code VARCHAR(255),
    book_name VARCHAR(255),
    series_name VARCHAR(255),
    book_introduction TEXT,
    book_press_name VARCHAR(255),
    book_score FLOAT,
    cover_url VARCHAR(255),
    tags VARCHAR(255),
    en_version INT,
    iphone_url VARCHAR(255),
    normal_url VARCHAR(255),
    question_number INT,
    reade_count INT DEFAULT 0,
    shelves_flag VARCHAR(255),
    english_status VARCHAR(255),
    status VARCHAR(255),
    UNIQUE KEY uk_book_code (book_code)
);

CREATE TABLE IF NOT EXISTS en_category_level_relation (
    id INT AUTO_INCREMENT PRIMARY KEY,
    relation_code VARCHAR(255),
    category_code VARCHAR(255),
    level_code VARCHAR(255),
    idx INT,
    status VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME,
    UNIQUE KEY uk_relation_code (relation_code)
);

CREATE TABLE IF NOT EXISTS en_coin_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    coin_code VARCHAR(255),
    price DECIMAL(12,2),
    price_content VARCHAR(255),
    ios_price_code VARCHAR(255),
    coin INT,
    coin_desc VARCHAR(255),
    gift_price DECIMAL(12,2),
    gift_desc VARCHAR(255),
    price_desc VARCHAR(255),
    idx INT,
    type VARCHAR(255),
    active_day INT,
    vip_type VARCHAR(255),
    use_points INT,
    status VARCHAR(255),
    UNIQUE KEY uk_coin_code (coin_code)
);

-- item_name of PREVIEW_IMG rows is a comma-separated list of urls.
CREATE TABLE IF NOT EXISTS en_constant (
    id        INT AUTO_INCREMENT PRIMARY KEY,
    item_code VARCHAR(64),
    item_type VARCHAR(64),
    item_name TEXT,
    KEY idx_item_code (item_code)
);

CREATE TABLE IF NOT EXISTS en_coures_question (
    id INT AUTO_INCREMENT PRIMARY KEY,
    course_code VARCHAR(255),
    question_code VARCHAR(255),
    indx INT,
    create_time DATETIME,
    KEY idx_course_code (course_code)
);

CREATE TABLE IF NOT EXISTS en_course_book (
    id INT AUTO_INCREMENT PRIMARY KEY,
    course_name VARCHAR(255),
    course_code VARCHAR(255),
    book_code VARCHAR(255),
    series_name VARCHAR(255),
    lexile_level VARCHAR(255),
    vocabulary_num INT,
    vocabulary_desc TEXT,
    grammar_num INT,
    grammar_desc TEXT,
    phonic_num INT,
    phonic_desc TEXT,
    win_tips VARCHAR(255),
    fail_tips VARCHAR(255),
    video_url VARCHAR(255),
    test_url VARCHAR(255),
    test_num INT,
    status VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_course_code (course_code)
);

-- The ability a course's interactive question trains (read by the reading reports through MapMapper): a
-- question is course_id (en_course_book.id, a course mission's resource_id) + page_id + group_id + question_id,
-- as en_user_course_info records the answers. first_ability_type 1 reading, 2 learning, 3 speech, 4 listening;
-- second_ability_type as AbilitySecondTypeEnum.
CREATE TABLE IF NOT EXISTS en_course_question_ability (
    id                  INT AUTO_INCREMENT PRIMARY KEY,
    course_id           BIGINT NOT NULL,
    page_id             INT NOT NULL,
    group_id            INT NOT NULL,
    question_id         INT NOT NULL,
    first_ability_type  INT,
    second_ability_type INT,
    UNIQUE KEY uk_question (course_id, page_id, group_id, question_id)
);

CREATE TABLE IF NOT EXISTS en_course_question_answer (
    id INT AUTO_INCREMENT PRIMARY KEY,
    course_info_id INT,
    option_id INT,
    result VARCHAR(255),
    score INT,
    wrong_tag VARCHAR(255),
    english_result TEXT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_course_question_option (
    id INT AUTO_INCREMENT PRIMARY KEY,
    course_info_id INT,
    option_id INT,
    option_type VARCHAR(255),
    sprite_tag VARCHAR(255),
    oral_type INT,
    content TEXT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_goods (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    goods_code VARCHAR(255),
    goods_name VARCHAR(255),
    goods_type VARCHAR(255),
    item_code VARCHAR(255),
    goods_price DECIMAL(12,2),
    goods_price_stone DECIMAL(12,2),
    goods_promot_price DECIMAL(12,2),
    goods_promot_time_start DATETIME,
    goods_promot_time_end DATETIME,
    goods_state VARCHAR(255),
    support_pay_type VARCHAR(255),
    status VARCHAR(255),
    UNIQUE KEY uk_goods_code (goods_code)
);

CREATE TABLE IF NOT EXISTS en_ira_first_ability_report (
    id INT AUTO_INCREMENT PRIMARY KEY,
    first_code VARCHAR(255),
    report_code VARCHAR(255),
    ira_num INT,
    ira_num_change INT,
    interact_total INT,
    interact_finished INT,
    interact_quality FLOAT,
    first_type INT,
    idx INT,
    report_time DATETIME,
    status VARCHAR(255),
    -- updateBatch upserts by first_code
    UNIQUE KEY uk_first_code (first_code),
    KEY idx_report_code (report_code)
);

-- One row per reading of a mission (IraReadRecordDto); the IRA reports sum them per child and map.
CREATE TABLE IF NOT EXISTS en_ira_read_record (
    id INT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    map_code VARCHAR(255),
    mission_code VARCHAR(255),
    read_time INT,
    commit_time DATETIME,
    read_start_ends TEXT,
    KEY idx_uid_map_time (uid, map_code, commit_time)
);

CREATE TABLE IF NOT EXISTS en_ira_read_report (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    report_code VARCHAR(255),
    uid VARCHAR(255),
    map_code VARCHAR(255),
    completed_mission_num INT,
    total_mission INT,
    read_time INT,
    read_time_increase INT,
    completed_course INT,
    completed_course_increase INT,
    read_count INT,
    read_count_increase INT,
    report_time DATETIME,
    last_report_time DATETIME,
    first_success_time DATETIME,
    total_pass_count INT,
    -- updateBatch upserts by report_code
    UNIQUE KEY uk_report_code (report_code),
    UNIQUE KEY uk_uid_map_code (uid, map_code)
);

CREATE TABLE IF NOT EXISTS en_ira_second_ability_report (
    id INT AUTO_INCREMENT PRIMARY KEY,
    first_code VARCHAR(255),
    rate_score INT,
    first_type INT,
    second_type INT,
    idx INT,
    report_time DATETIME,
    status VARCHAR(255),
    show_status VARCHAR(255),
    -- one per second type under a first ability; updateBatch upserts by it
    UNIQUE KEY uk_first_code_second_type (first_code, second_type)
);


CREATE TABLE IF NOT EXISTS en_level (
    id                 INT AUTO_INCREMENT PRIMARY KEY,
    level_code         VARCHAR(64)  NOT NULL,
    level_name         VARCHAR(255),
    level_index        INT,
    use_status         INT,
    listen             VARCHAR(255),
    vocabulary_num     INT,
    vocabulary_desc    VARCHAR(1024),
    grammar_num        INT,
    grammar_desc       VARCHAR(1024),
    reading_num        INT,
    reading_desc       VARCHAR(1024),
    writing_num        INT,
    writing_desc       VARCHAR(1024),
    map_num            INT DEFAULT 0,
    mission_num        INT DEFAULT 0,
    course_num         INT DEFAULT 0,
    picture_book_num   INT DEFAULT 0,
    read_start_index   INT,
    read_end_index     INT,
    target             TEXT,
    attach_code        VARCHAR(64),
    introduction       TEXT,
    level_ability_desc TEXT,
    max_stone_num      INT DEFAULT 0,
    -- bumped by one on every map change of the level; the code adds to it, so never NULL
    version            INT NOT NULL DEFAULT 1,
    status             VARCHAR(32),
    update_by          VARCHAR(64),
    create_time        DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time        DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_level_code (level_code)
);

CREATE TABLE IF NOT EXISTS en_lexile_evaluation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    level_id INT,
    stone_num INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME,
    UNIQUE KEY uk_level_id (level_id)
);

CREATE TABLE IF NOT EXISTS en_lexile_evaluation_question (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    evaluation_id BIGINT,
    idx INT,
    form_id VARCHAR(255),
    form_name VARCHAR(255),
    ims_id VARCHAR(255),
    question_type VARCHAR(255),
    genre VARCHAR(255),
    word_count INT,
    question_text TEXT,
    question_stem TEXT,
    knowledge_level VARCHAR(255),
    knowledge_mission VARCHAR(255),
    question_score INT,
    status VARCHAR(255),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_lexile_evaluation_question_item (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    question_id BIGINT,
    option_key VARCHAR(255),
    option_content VARCHAR(255),
    option_type VARCHAR(255),
    is_multi_chocie TINYINT(1),
    is_true_answer TINYINT(1),
    status VARCHAR(255),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_lexile_level_history (
    id INT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    evaluation_id INT,
    age INT,
    test_num INT,
    correct_num INT,
    level_code VARCHAR(255),
    origin_level_code VARCHAR(255),
    lexile_score INT,
    lexile_sem INT,
    lexile_level VARCHAR(255),
    start_time DATETIME,
    end_time DATETIME,
    status VARCHAR(255),
    promotion TINYINT(1),
    create_time DATETIME,
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS en_lexile_res_type_rel (
    id                   INT AUTO_INCREMENT PRIMARY KEY,
    res_type             VARCHAR(32),
    res_code             VARCHAR(64) NOT NULL,
    lexile_res_type_code VARCHAR(64),
    UNIQUE KEY uk_res_code_type (res_code, res_type)
);

CREATE TABLE IF NOT EXISTS en_map (
    id             BIGINT AUTO_INCREMENT PRIMARY KEY,
    map_code       VARCHAR(64)  NOT NULL,
    map_name       VARCHAR(255),
    level_code     VARCHAR(64),
    level_order    INT,
    unit           VARCHAR(255),
    -- counted up and down by SQL, so it starts at 0
    mission_num    INT NOT NULL DEFAULT 0,
    background_url VARCHAR(1024),
    ico_url        VARCHAR(1024),
    bottom_url     VARCHAR(1024),
    -- SURE, UNSURE, DELETE
    status         VARCHAR(32) DEFAULT 'UNSURE',
    -- compared with en_user_map.version by equals
    version        INT NOT NULL DEFAULT 1,
    create_by      VARCHAR(64),
    update_by      VARCHAR(64),
    create_time    DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time    DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_map_code (map_code),
    KEY idx_level_order (level_code, level_order)
);

CREATE TABLE IF NOT EXISTS en_map_resource_rel (
    id                    INT AUTO_INCREMENT PRIMARY KEY,
    map_code              VARCHAR(64) NOT NULL,
    resource_package_code VARCHAR(64),
    UNIQUE KEY uk_map_code (map_code)
);

-- level_code is not a column here: statements that return it join en_map.
CREATE TABLE IF NOT EXISTS en_mission (
    id                BIGINT AUTO_INCREMENT PRIMARY KEY,
    mission_code      VARCHAR(64)  NOT NULL,
    mission_name      VARCHAR(255),
    map_code          VARCHAR(64),
    mission_index     INT,
    mission_coords    VARCHAR(64),
    mission_type      INT,
    resource_id       INT,
    resource_name     VARCHAR(255),
    parent_code       VARCHAR(64),
    pass_num          INT,
    mission_stone_num INT,
    -- NORMAL, DELETE; the map's mission list reads only NORMAL and inserts don't set it
    status            VARCHAR(32) DEFAULT 'NORMAL',
    version           INT NOT NULL DEFAULT 1,
    create_by         VARCHAR(64),
    update_by         VARCHAR(64),
    create_time       DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time       DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_mission_code (mission_code),
    KEY idx_map_index (map_code, mission_index)
);

CREATE TABLE IF NOT EXISTS en_mission_report (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    level_code VARCHAR(255),
    map_index VARCHAR(255),
    mission_index VARCHAR(255),
    mission_type VARCHAR(255),
    mission_type_name VARCHAR(255),
    mission_name VARCHAR(255),
    view_num INT,
    start_num INT,
    buy_num INT,
    invite_num INT,
    over_num INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

-- map_code holds the map's resource package code.
CREATE TABLE IF NOT EXISTS en_pic_gallery (
    id          INT AUTO_INCREMENT PRIMARY KEY,
    map_code    VARCHAR(64),
    chater_type INT,
    status_type INT,
    oss_url     VARCHAR(1024),
    KEY idx_map_code (map_code)
);

-- cover_url, goods_name, book_introduction, book_score and lexile_res_type_code of PictureBook
-- are filled per request and are no columns.
CREATE TABLE IF NOT EXISTS en_picture_book (
    id INT AUTO_INCREMENT PRIMARY KEY,
    pic_book_code VARCHAR(255),
    book_code VARCHAR(255),
    book_name VARCHAR(255),
    series_name VARCHAR(255),
    for_age VARCHAR(255),
    lexile_level VARCHAR(255),
    tags VARCHAR(255),
    stone_num INT,
    video_url VARCHAR(255),
    win_tips VARCHAR(255),
    fail_tips VARCHAR(255),
    description TEXT,
    use_status VARCHAR(255),
    status VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_pic_book_code (pic_book_code)
);

-- idx defaults to 0: the first row of a level is inserted without one and the next book gets idx + 1.
CREATE TABLE IF NOT EXISTS en_picture_book_level_rel (
    id INT AUTO_INCREMENT PRIMARY KEY,
    level_code VARCHAR(255),
    pic_book_code VARCHAR(255),
    idx INT DEFAULT 0,
    status VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_question_lexile_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    lexile_history_id BIGINT,
    question_id BIGINT,
    level_code VARCHAR(255),
    question_order INT,
    option_key VARCHAR(255),
    option_key_correct VARCHAR(255),
    uid VARCHAR(255),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_question_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    mission_code VARCHAR(255),
    exam_id INT,
    exam_type VARCHAR(255),
    question_id BIGINT,
    is_true TINYINT(1),
    create_time DATETIME,
    KEY idx_uid_mission (uid, mission_code)
);

CREATE TABLE IF NOT EXISTS en_read_history (
    id INT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    pic_book_code VARCHAR(255),
    page_num INT,
    total_page INT,
    is_finish TINYINT(1),
    read_model VARCHAR(255),
    read_ip VARCHAR(255),
    read_start DATETIME,
    end_time DATETIME,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_res_exam (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    question_num SMALLINT,
    remark TEXT,
    use_status VARCHAR(255),
    status VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_res_exam_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    exam_id BIGINT,
    question_id BIGINT,
    question_order BIGINT,
    question_score INT,
    knowledge_level VARCHAR(255),
    knowledge_mission VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS en_res_period_test (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    question_num SMALLINT,
    use_status VARCHAR(255),
    status VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_res_period_test_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    test_id BIGINT,
    question_id BIGINT,
    question_order BIGINT,
    status VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_res_question (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    question_type VARCHAR(255),
    question_name VARCHAR(255),
    voice VARCHAR(255),
    question_level_id VARCHAR(255),
    question_level_name VARCHAR(255),
    book_name VARCHAR(255),
    knowledge_point VARCHAR(255),
    knowledge_type VARCHAR(255),
    use_status VARCHAR(255),
    status VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_res_question_item (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    question_id BIGINT,
    item_key VARCHAR(255),
    res_item VARCHAR(255),
    text_item VARCHAR(255),
    is_multi_chocie TINYINT(1),
    answer_analysis TEXT,
    is_true_answer TINYINT(1),
    status VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_resource_occupant (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    res_type VARCHAR(255),
    res_id BIGINT,
    res_code VARCHAR(255),
    occupant_type VARCHAR(255),
    occupant_id BIGINT,
    status VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_resource_package (
    id          INT AUTO_INCREMENT PRIMARY KEY,
    code        VARCHAR(64) NOT NULL,
    name        VARCHAR(255),
    status      VARCHAR(32),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    UNIQUE KEY uk_code (code)
);

CREATE TABLE IF NOT EXISTS en_sys_resource_update_log (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    res_type     VARCHAR(32),
    res_code     VARCHAR(64),
    op_type      VARCHAR(64),
    op_code      VARCHAR(64),
    last_version INT,
    version      INT,
    create_by    VARCHAR(64),
    update_by    VARCHAR(64),
    create_time  DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time  DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_res (res_type, res_code, version)
);

-- last_read_status: 0 not read (inserts leave it unset), 1 reading, 2 finished.
CREATE TABLE IF NOT EXISTS en_user_book (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    book_code VARCHAR(255),
    status VARCHAR(255),
    fetch_type VARCHAR(255),
    percent VARCHAR(255),
    last_read_status INT DEFAULT 0,
    last_read_time DATETIME,
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_user_course (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    book_code VARCHAR(255),
    course_code VARCHAR(255),
    level_code VARCHAR(255),
    map_code VARCHAR(255),
    mission_code VARCHAR(255),
    -- CLASSROOM, SELF-STUDY, TEST: a course starts in the classroom
    process VARCHAR(255) DEFAULT 'CLASSROOM',
    status VARCHAR(255),
    learn_time INT DEFAULT 0,
    speech_fluency DOUBLE,
    speech_accuracy DOUBLE,
    create_time DATETIME,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_uid_mission (uid, mission_code)
);

CREATE TABLE IF NOT EXISTS en_user_course_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    mission_code VARCHAR(255),
    course_id BIGINT,
    page_id INT,
    group_id INT,
    question_id INT,
    result VARCHAR(255),
    wrong_number INT,
    timeout_number INT,
    quantity INT,
    speech_accuracy DOUBLE,
    speech_fluency DOUBLE,
    stone_num INT,
    max_stone_num INT,
    acquire_all VARCHAR(255),
    version INT,
    create_time DATETIME,
    KEY idx_uid_mission (uid, mission_code)
);

CREATE TABLE IF NOT EXISTS en_user_course_report (
    id INT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    mission_code VARCHAR(255),
    version INT,
    stone_num INT,
    learn_time INT,
    speech_fluency DOUBLE,
    speech_accuracy DOUBLE,
    follow_word_num INT,
    follow_sentence_num INT,
    collected_word_num INT,
    create_time DATETIME,
    KEY idx_uid_mission (uid, mission_code)
);

CREATE TABLE IF NOT EXISTS en_user_level_resource_version (
    id         BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid        VARCHAR(64) NOT NULL,
    level_code VARCHAR(64) NOT NULL,
    -- a new row is written without a version and is then checked from version 1; read with equals
    version    INT NOT NULL DEFAULT 1,
    UNIQUE KEY uk_uid_level_code (uid, level_code)
);

-- map_name, mission_num, background_url, ico_url, bottom_url of UserMap are filled from en_map, not stored.
CREATE TABLE IF NOT EXISTS en_user_map (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid         VARCHAR(64) NOT NULL,
    map_code    VARCHAR(64) NOT NULL,
    level_code  VARCHAR(64),
    level_order INT,
    map_index   INT,
    -- stones gained on the map; SQL adds to it
    stone_num   INT NOT NULL DEFAULT 0,
    -- NOTSTARTED, DOING, PASS
    status      VARCHAR(32) DEFAULT 'NOTSTARTED',
    version     INT NOT NULL DEFAULT 1,
    fetch_type  VARCHAR(32),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_uid_map_code (uid, map_code)
);

CREATE TABLE IF NOT EXISTS en_user_mission (
    id                BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid               VARCHAR(64) NOT NULL,
    mission_code      VARCHAR(64) NOT NULL,
    mission_name      VARCHAR(255),
    map_code          VARCHAR(64),
    level_code        VARCHAR(64),
    mission_index     INT,
    mission_coords    VARCHAR(64),
    mission_type      INT,
    resource_id       INT,
    pass_num          INT,
    mission_stone_num INT,
    -- the code adds stones to it
    correct_num       INT NOT NULL DEFAULT 0,
    test_num          INT,
    score             FLOAT,
    -- NOTSTARTED, UNLOCKED, DOING, PASS
    status            VARCHAR(32) DEFAULT 'NOTSTARTED',
    unlock_time       DATETIME,
    -- read with equals(1), so never NULL
    is_del            INT NOT NULL DEFAULT 0,
    version           INT NOT NULL DEFAULT 1,
    fetch_type        VARCHAR(32),
    create_time       DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time       DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_uid_mission_code (uid, mission_code),
    KEY idx_uid_map (uid, map_code, mission_index)
);

CREATE TABLE IF NOT EXISTS en_user_mission_give_stone (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid          VARCHAR(64) NOT NULL,
    map_code     VARCHAR(64),
    mission_code VARCHAR(64) NOT NULL,
    give_num     INT NOT NULL DEFAULT 0,
    handle_num   INT,
    -- inserts leave it unset and the code compares it with 1
    is_handle    INT NOT NULL DEFAULT 0,
    UNIQUE KEY uk_uid_mission_code (uid, mission_code)
);

CREATE TABLE IF NOT EXISTS en_user_mission_give_stone_flow (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid          VARCHAR(64) NOT NULL,
    map_code     VARCHAR(64),
    mission_code VARCHAR(64) NOT NULL,
    give_num     INT NOT NULL DEFAULT 0,
    type         VARCHAR(64),
    -- 0: not yet given, 1: given
    is_give      INT NOT NULL DEFAULT 0,
    KEY idx_uid_mission (uid, mission_code, is_give)
);

-- is_know and is_collected default to 0: rows are inserted without them and the code unboxes them.
CREATE TABLE IF NOT EXISTS en_user_word (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    word VARCHAR(255),
    category_id BIGINT,
    explains TEXT,
    is_know INT DEFAULT 0,
    know_time DATETIME,
    is_search INT,
    is_click INT,
    is_collected INT DEFAULT 0,
    collect_time DATETIME,
    is_follow INT,
    follow_time DATETIME,
    follow_score FLOAT,
    voice_url VARCHAR(255),
    source_type INT,
    touch_time DATETIME,
    UNIQUE KEY uk_uid_word (uid, word)
);

CREATE TABLE IF NOT EXISTS en_user_word_category (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    category_id BIGINT,
    touch_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_user_word_mission_rel (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    word VARCHAR(255),
    mission_code VARCHAR(255),
    UNIQUE KEY uk_uid_word_mission (uid, word, mission_code)
);

CREATE TABLE IF NOT EXISTS en_word_book_code_relation (
    id INT AUTO_INCREMENT PRIMARY KEY,
    word VARCHAR(255),
    book_code VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS en_word_category (
    id INT AUTO_INCREMENT PRIMARY KEY,
    category_code VARCHAR(255),
    category_name VARCHAR(255),
    category_en_name VARCHAR(255),
    category_img_url VARCHAR(255),
    status VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME,
    UNIQUE KEY uk_category_code (category_code)
);

-- status defaults to NORMAL: insertBatch writes rows from a WordListReq, not from an entity.
CREATE TABLE IF NOT EXISTS en_word_category_relation (
    id INT AUTO_INCREMENT PRIMARY KEY,
    word VARCHAR(255),
    relation_code VARCHAR(255),
    category_code VARCHAR(255),
    level_code VARCHAR(255),
    idx INT,
    status VARCHAR(255) DEFAULT 'NORMAL',
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS en_word_list (
    id INT AUTO_INCREMENT PRIMARY KEY,
    word VARCHAR(255),
    explains TEXT,
    pic_url VARCHAR(255),
    status VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME,
    UNIQUE KEY uk_word (word)
);

CREATE TABLE IF NOT EXISTS en_word_sentence (
    id INT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255),
    word VARCHAR(255),
    sentence TEXT,
    explains TEXT,
    book_code VARCHAR(255),
    mission_code VARCHAR(255),
    page_num TINYINT,
    ella_speech_url VARCHAR(255),
    status VARCHAR(255),
    create_time DATETIME
);

-- uid defaults to '': the default wall (addBachWord) is written without a uid and read with uid = ''.
CREATE TABLE IF NOT EXISTS en_word_wall (
    id INT AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(255) DEFAULT '',
    word VARCHAR(255),
    initial VARCHAR(255),
    default_word VARCHAR(255),
    status VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
);
