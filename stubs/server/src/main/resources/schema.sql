-- Stand-in server tables: the users (en_user, also read by the resource service) and the stand-in's own state.
CREATE TABLE IF NOT EXISTS en_user (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(64) NOT NULL,
    mobile VARCHAR(32),
    en_name VARCHAR(64),
    avatar VARCHAR(255),
    age INT,
    level VARCHAR(16),
    lexile_level VARCHAR(16),
    is_visitor CHAR(1) NOT NULL DEFAULT 'N',
    new_map_user TINYINT(1) NOT NULL DEFAULT 0,
    lexile_test_num INT NOT NULL DEFAULT 0,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    UNIQUE KEY uk_en_user_uid (uid),
    KEY idx_en_user_mobile (mobile)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS standin_account (
    uid VARCHAR(64) NOT NULL PRIMARY KEY,
    stone_num INT NOT NULL DEFAULT 0,
    ella_coin DECIMAL(12, 2) NOT NULL DEFAULT 0,
    ios_ella_coin DECIMAL(12, 2) NOT NULL DEFAULT 0,
    vip_begin DATETIME NULL,
    vip_end DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

-- kind: STONE, NORMAL_ACCOUNT, IOS_ACCOUNT (ella coins) or VIP (amount in days)
CREATE TABLE IF NOT EXISTS standin_account_record (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(64) NOT NULL,
    kind VARCHAR(16) NOT NULL,
    change_type VARCHAR(8) NOT NULL,
    amount DECIMAL(12, 2) NOT NULL,
    event_type VARCHAR(32),
    relation_id VARCHAR(64),
    order_no VARCHAR(64),
    description VARCHAR(255),
    timex BIGINT,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_standin_account_record_uid (uid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS standin_follow_record (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uid VARCHAR(64) NOT NULL,
    follow_type VARCHAR(16),
    content VARCHAR(1000) NOT NULL,
    content_type VARCHAR(16),
    voice_url VARCHAR(500),
    detail_score FLOAT,
    level_code VARCHAR(16),
    map_code VARCHAR(64),
    mission_code VARCHAR(64),
    course_code VARCHAR(64),
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_standin_follow_record_uid (uid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS standin_goods (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    item_code VARCHAR(64) NOT NULL,
    goods_type VARCHAR(32) NOT NULL,
    price DECIMAL(12, 2),
    goods_state VARCHAR(16) NOT NULL DEFAULT 'SALING',
    UNIQUE KEY uk_standin_goods_item (item_code, goods_type)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS standin_dictionary_word (
    word VARCHAR(128) NOT NULL PRIMARY KEY,
    explains TEXT
) DEFAULT CHARSET = utf8mb4;
