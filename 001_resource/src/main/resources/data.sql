-- The levels of LevelEnum (no endpoint creates them). Reading ranges in Lexile measures, negative
-- for BR, inclusive and without gaps, so that every measure from BR1000L to 2000L has one level.
INSERT IGNORE INTO en_level (level_code, level_name, level_index, use_status, read_start_index, read_end_index, map_num, mission_num, course_num, picture_book_num, max_stone_num, version, status) VALUES
('0', '预备者', 0, 2, -1000, -201, 0, 0, 0, 0, 0, 1, 'NORMAL'),
('1', '启蒙者', 1, 2, -200, 99, 0, 0, 0, 0, 0, 1, 'NORMAL'),
('2', '探索者', 2, 2, 100, 299, 0, 0, 0, 0, 0, 1, 'NORMAL'),
('3', '发现者', 3, 2, 300, 449, 0, 0, 0, 0, 0, 1, 'NORMAL'),
('4', '阅读者', 4, 2, 450, 599, 0, 0, 0, 0, 0, 1, 'NORMAL'),
('5', '进阶者', 5, 2, 600, 749, 0, 0, 0, 0, 0, 1, 'NORMAL'),
('6', '挑战者', 6, 2, 750, 899, 0, 0, 0, 0, 0, 1, 'NORMAL'),
('7', '领航者', 7, 2, 900, 1049, 0, 0, 0, 0, 0, 1, 'NORMAL'),
('8', '博览者', 8, 2, 1050, 2000, 0, 0, 0, 0, 0, 1, 'NORMAL');
