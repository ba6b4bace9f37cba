-- What a first start and a first login need (normal mode). No licence row: the licence stays as the
-- code checks it, and has to be set before the first login.
-- System parameters: exactly one row, read with selectFirst; mail, SMS and alarm music off.
insert into T02_SMS_PARAM (SCAN_TIME, DS_LINK_FLAG, ENV_NAME, EXT_COLUMN_1, EXT_COLUMN_2, FILE_LOG_DAYS, MAIL_FLAG,
  MAX_CTRL_TIMES, MAX_RES_TIMES, MSG_FLAG, MUSIC_FLAG, OVERTIME_RATIO, PAGE_REC_NUM, TAB_LOG_DAYS, TRACE_SWITCH,
  VALIDATE_FLAG)
values (30, '0', 'moia', 0, 0, 7, '0', 3, 3, '0', '0', 150, 20, 30, 0, '0');
-- The default organisation 00000, which the code gives to new users and groups and refuses to delete.
insert into T02_SMS_ORG (ORG_ID, ORG_CODE, ORG_NAME, ORG_DESC) values ('00000', '00000', '默认机构', 'default organisation');
-- The super user (user id 0, all menus, the default organisation), password stored as MD5 hex: admin / admin.
insert into T02_SMS_USER (USER_ID, LOGIN_NAME, LOGIN_PWD, USER_NAME, USER_DESC, USER_STATUS, USER_TYPE, ORG_CODE)
values ('0', 'admin', '21232f297a57a5a743894a0e4a801fc3', 'admin', 'super user', '1', '0', '00000');
-- Menus: parents sort before children (menu level, then show order).
insert into T02_SMS_MENU (MENU_ID, PARENT_ID, MENU_NAME, MENU_URL, MENU_LEVEL, SHOW_ORDER, SHOW_FLAG, MENU_TYPE,
  NEW_WIN_FLAG, CTRL_BY_PRI, MENU_CSS) values
('1', null, '系统管理', null, 1, 1, '1', '0', '0', '0', null),
('2', null, '调度配置', null, 1, 2, '1', '0', '0', '0', null),
('3', null, '运行监控', null, 1, 3, '1', '0', '0', '0', null),
('11', '1', '机构管理', '/orgController/open.action', 2, 1, '1', '1', '0', '0', null),
('12', '1', '公共代码', '/pubcodeController/open.action', 2, 2, '1', '1', '0', '0', null),
('13', '1', '系统参数', '/sysParamController/open.action', 2, 3, '1', '1', '0', '0', null),
('14', '1', '用户新增', '/userController/useradd.action', 2, 4, '1', '1', '0', '0', null),
('21', '2', '物理节点', '/pndController/open.action', 2, 1, '1', '1', '0', '0', null),
('22', '2', 'ETL域', '/etlController/open.action', 2, 2, '1', '1', '0', '0', null),
('23', '2', 'Excel导入', '/excelController/excellist.action?fileType=1', 2, 3, '1', '1', '0', '0', null),
('31', '3', '计划监控', '/planMonitorController/planStatusCount.action', 2, 1, '1', '1', '0', '0', null),
('32', '3', '作业监控', '/statusJobController/jobStatusCount.action', 2, 2, '1', '1', '0', '0', null),
('33', '3', '系统视图', '/viewController/getSysView.action', 2, 3, '1', '1', '0', '0', null);
-- The system calendar "every day", which the remote APIs give to sequences they create on the way.
insert into T04_CALE_CLASS (CALE_ID, CALE_NAME, CALE_DESC, EXT_COLUMN_1, EXT_COLUMN_2, EXT_COLUMN_3, EXT_COLUMN_4)
values ('SYS_EVERYDAY_CALENDAR', 'SYS_EVERYDAY_CALENDAR', '每天', 0, 0, '', '');
insert into T04_CALE_FMT (DATE_ID, CALE_ID, DATE_FMT, DATE_TYPE, EXT_COLUMN_1, EXT_COLUMN_2, EXT_COLUMN_3, EXT_COLUMN_4)
values ('SYS_EVERYDAY_CALENDAR', 'SYS_EVERYDAY_CALENDAR', 'YYYYMMDD', '0', 0, 0, '', '');
-- Password rules the password page reads (patternList) and savePwdPattern changes; savePwdPattern changes only
-- stored rules, and takes new values only for these four names. All off but the minimum length.
insert into T02_PWD_PATTERN_INFO (PATTERN_ID, PATTERN_NAME, PATTERN_VALUE, PATTERN_REMARK, TIPS_MSG, PATTERN_TYPE, EFFECT_FLAG) values
('1', 'pwdMinLength', '8', '密码最小长度', '密码长度不足', '1', '1'),
('2', 'pwdLockNumb', '5', '密码连续输错锁定次数', '密码连续输错次数过多，用户已锁定', '1', '0'),
('3', 'pwdCycleTips', '80', '密码到期提示天数', '密码即将到期，请修改密码', '1', '0'),
('4', 'pwdCycleEdit', '90', '密码修改周期（天）', '密码已到期，请修改密码', '1', '0');
-- Daily report settings (the one row, id '1'): statistics start at 08:00, 60-minute buckets, files kept 7 days.
insert into T02_DAILY_REPORT (REPORT_ID, TIME_POINT, TIME_INTE, SAVE_DAYS, EXT_COLUMN_1, EXT_COLUMN_2, EXT_COLUMN_3, EXT_COLUMN_4)
values ('1', '08:00', 60, 7, 0, 0, '', '');
-- Alarm music settings (the one row, id '0'): the default sound, not paused.
insert into T02_SMS_MUSIC (MUSIC_ID, MUSIC_PATH, CLOSE_TIME, CLOSE_DATE, REGAIN_DATE, MODIFY_USER, MODIFY_DATE, EXT_COLUMN_1, EXT_COLUMN_2,
  EXT_COLUMN_3, EXT_COLUMN_4)
values ('0', 'bkground.mp3', 0, '', '', '0', '', 0, 0, '', '');
-- Overview (dashboard) settings, a single row: count the current state of all plans.
insert into t02_sms_overview (UUID, COUNT_TYPE, current_stat, current_count_type, count_date, count_range, end_time_point,
  special_plan, EXT_COLUMN_1, EXT_COLUMN_2, EXT_COLUMN_3, EXT_COLUMN_4, EXT_COLUMN_5, EXT_COLUMN_6)
values ('1', '1', '1', '1', '1', '1', '18:00', '', '', '', '', '', '', '');
