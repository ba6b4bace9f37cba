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
('1', null, '系统管理', null, 1, 1, '1', '1', '0', '1', null),
('2', null, '调度配置', null, 1, 2, '1', '1', '0', '1', null),
('3', null, '运行监控', null, 1, 3, '1', '1', '0', '1', null),
('4', null, '日志与报表', null, 1, 4, '1', '1', '0', '1', null),
('5', null, '视图', null, 1, 5, '1', '1', '0', '1', null),
('14', '1', '用户新增', '/userController/useradd.action', 2, 1, '1', '0', '0', '1', null),
('100', '1', '用户管理', '/admin/userList.jsp', 2, 2, '1', '0', '0', '1', null),
('101', '1', '角色管理', '/admin/roleManage.jsp', 2, 3, '1', '0', '0', '1', null),
('102', '1', '用户角色', '/userController/userrole.action', 2, 4, '1', '0', '0', '1', null),
('103', '1', '用户计划权限', '/userController/userplan.action', 2, 5, '1', '0', '0', '1', null),
('104', '1', '用户任务权限', '/userController/usertask.action', 2, 6, '1', '0', '0', '1', null),
('105', '1', '用户权限总览', '/userController/usertab.action', 2, 7, '1', '0', '0', '1', null),
('106', '1', '修改密码', '/userController/pwdmodify.action', 2, 8, '1', '0', '0', '1', null),
('107', '1', '密码规则', '/sms/sysmng/pwdPattern.jsp', 2, 9, '1', '0', '0', '1', null),
('108', '1', 'License管理', '/sms/sysmng/licenseMgr.jsp', 2, 10, '1', '0', '0', '1', null),
('11', '1', '机构管理', '/orgController/open.action', 2, 11, '1', '0', '0', '1', null),
('12', '1', '公共代码', '/pubcodeController/open.action', 2, 12, '1', '0', '0', '1', null),
('13', '1', '系统参数', '/sysParamController/open.action', 2, 13, '1', '0', '0', '1', null),
('120', '1', '环境变量', '/sms/sysmng/varList.jsp', 2, 14, '1', '0', '0', '1', null),
('122', '1', '版本管理', '/sms/sysmng/versionList.jsp', 2, 15, '1', '0', '0', '1', null),
('123', '1', '告警音乐', '/sms/sysmng/music.jsp', 2, 16, '1', '0', '0', '1', null),
('124', '1', 'Redis管理', '/sms/redis/redisList.jsp', 2, 17, '1', '0', '0', '1', null),
('125', '1', '应用系统', '/sms/appSys/appSysList.jsp', 2, 18, '1', '0', '0', '1', null),
('127', '1', '应用系统状态配置', '/appSysController/appSysStatusConf.action', 2, 19, '1', '0', '0', '1', null),
('128', '1', '应用系统发送对象', '/appSysController/appSysObjConf.action', 2, 20, '1', '0', '0', '1', null),
('110', '2', '日历管理', '/sms/cale/caleList.jsp', 2, 1, '1', '0', '0', '1', null),
('111', '2', '日历日期', '/caleController/calefmtlist.action', 2, 2, '1', '0', '0', '1', null),
('21', '2', '物理节点', '/pndController/open.action', 2, 3, '1', '0', '0', '1', null),
('22', '2', 'ETL域', '/etlController/open.action', 2, 4, '1', '0', '0', '1', null),
('121', '2', '数据源', '/sms/sysmng/dataSourceList.jsp', 2, 5, '1', '0', '0', '1', null),
('126', '2', '节点资源', '/pndController/resList.action', 2, 6, '1', '0', '0', '1', null),
('200', '2', '计划管理', '/sms/plan/planlist.jsp', 2, 7, '1', '0', '0', '1', null),
('201', '2', '计划参数', '/planController/planpara.action', 2, 8, '1', '0', '0', '1', null),
('202', '2', '计划触发事件', '/planController/planevttrig.action', 2, 9, '1', '0', '0', '1', null),
('203', '2', '计划依赖事件', '/planController/planevtrela.action', 2, 10, '1', '0', '0', '1', null),
('204', '2', '计划产生事件', '/planController/planevtsrc.action', 2, 11, '1', '0', '0', '1', null),
('205', '2', '计划邮件配置', '/planController/planSendMailConfig.action', 2, 12, '1', '0', '0', '1', null),
('206', '2', '计划短信配置', '/planController/planSendSmgConfig.action', 2, 13, '1', '0', '0', '1', null),
('207', '2', '计划联系人', '/planController/contactsPerson.action', 2, 14, '1', '0', '0', '1', null),
('208', '2', '计划用户权限', '/userController/planrule.action', 2, 15, '1', '0', '0', '1', null),
('209', '2', '返回值类', '/sms/retclass/retClassList.jsp', 2, 16, '1', '0', '0', '1', null),
('210', '2', '返回值设置', '/retController/retpara.action', 2, 17, '1', '0', '0', '1', null),
('230', '2', '任务管理', '/sms/task/tasklist.jsp', 2, 18, '1', '0', '0', '1', null),
('231', '2', '任务参数', '/taskController/taskpara.action', 2, 19, '1', '0', '0', '1', null),
('232', '2', '任务用户', '/userController/taskrule.action', 2, 20, '1', '0', '0', '1', null),
('233', '2', '作业管理', '/sms/job/joblist.jsp', 2, 21, '1', '0', '0', '1', null),
('234', '2', '作业参数', '/jobinfoController/jobpara.action', 2, 22, '1', '0', '0', '1', null),
('235', '2', '作业流管理', '/sms/job/seqList.jsp', 2, 23, '1', '0', '0', '1', null),
('236', '2', '程序管理', '/sms/conf/programInfoList.jsp', 2, 24, '1', '0', '0', '1', null),
('237', '2', '事件管理', '/sms/evt/evtList.jsp', 2, 25, '1', '0', '0', '1', null),
('238', '2', '事件下发', '/evtController/evtsend.action?type=2', 2, 26, '1', '0', '0', '1', null),
('239', '2', '事件转发', '/evtController/evtsend.action?type=1', 2, 27, '1', '0', '0', '1', null),
('240', '2', 'Excel模板下载', '/sms/excel/excelDownload.jsp', 2, 28, '1', '0', '0', '1', null),
('241', '2', 'Excel导出', '/sms/excel/excelExport.jsp', 2, 29, '1', '0', '0', '1', null),
('242', '2', '作业导入', '/excelController/excellist.action?fileType=2', 2, 30, '1', '0', '0', '1', null),
('243', '2', '任务导入', '/excelController/excellist.action?fileType=3', 2, 31, '1', '0', '0', '1', null),
('244', '2', '事件导入', '/excelController/excellist.action?fileType=4', 2, 32, '1', '0', '0', '1', null),
('245', '2', '作业流导入', '/excelController/excellist.action?fileType=5', 2, 33, '1', '0', '0', '1', null),
('246', '2', '程序导出', '/excelController/exportlist.action?exportfileType=1', 2, 34, '1', '0', '0', '1', null),
('247', '2', '作业导出', '/excelController/exportlist.action?exportfileType=2', 2, 35, '1', '0', '0', '1', null),
('248', '2', '任务导出', '/excelController/exportlist.action?exportfileType=3', 2, 36, '1', '0', '0', '1', null),
('249', '2', '作业流导出', '/excelController/exportlist.action?exportfileType=4', 2, 37, '1', '0', '0', '1', null),
('250', '2', '事件导出', '/excelController/exportlist.action?exportfileType=5', 2, 38, '1', '0', '0', '1', null),
('31', '3', '计划监控', '/planMonitorController/planStatusCount.action', 2, 1, '1', '0', '0', '1', null),
('32', '3', '作业监控', '/statusJobController/jobStatusCount.action', 2, 2, '1', '0', '0', '1', null),
('300', '3', '计划初始化', '/sms/monitor/planInit.jsp', 2, 3, '1', '0', '0', '1', null),
('301', '3', '全局计划监控', '/sms/monitor/statusGlobalPlanList.jsp', 2, 4, '1', '0', '0', '1', null),
('302', '3', '文件事件监控', '/sms/monitor/statusFileList.jsp', 2, 5, '1', '0', '0', '1', null),
('303', '3', '事件状态监控', '/sms/monitor/statusEvtList.jsp', 2, 6, '1', '0', '0', '1', null),
('304', '3', '节点监控', '/sms/monitor/pnodeStateList.jsp', 2, 7, '1', '0', '0', '1', null),
('305', '3', '程序监控', '/sms/monitor/statusProcList.jsp', 2, 8, '1', '0', '0', '1', null),
('306', '3', '计划触发统计', '/planMonitorController/planTrigStat.action', 2, 9, '1', '0', '0', '1', null),
('307', '3', '计划联系人', '/planMonitorController/planstatContactsPerson.action', 2, 10, '1', '0', '0', '1', null),
('68', '3', '异常中心', '/sms/monitor/exceptionList.jsp', 2, 11, '1', '0', '0', '1', null),
('330', '3', '白名单', '/sms/monitor/whiteList.jsp', 2, 12, '1', '0', '0', '1', null),
('331', '3', '调度看板', '/sms/monitor/dashboard.jsp', 2, 13, '1', '0', '0', '1', null),
('332', '3', '大屏配置', '/sms/monitor/screenList.jsp', 2, 14, '1', '0', '0', '1', null),
('333', '3', '看板统计计划', '/dashBoardController/countPlanSet.action', 2, 15, '1', '0', '0', '1', null),
('334', '3', '无需统计计划', '/dashBoardController/noStatistics.action', 2, 16, '1', '0', '0', '1', null),
('335', '3', '系统总览设置', '/dashBoardController/sysViewSet.action', 2, 17, '1', '0', '0', '1', null),
('109', '4', '操作日志', '/sms/sysmng/operLogList.jsp', 2, 1, '1', '0', '0', '1', null),
('340', '4', '计划日志', '/sms/monitor/logPlanList.jsp', 2, 2, '1', '0', '0', '1', null),
('341', '4', '任务日志', '/sms/monitor/logTaskList.jsp', 2, 3, '1', '0', '0', '1', null),
('342', '4', '作业日志', '/sms/monitor/logJobList.jsp', 2, 4, '1', '0', '0', '1', null),
('343', '4', '运行报告', '/sms/monitor/cntList.jsp', 2, 5, '1', '0', '0', '1', null),
('344', '4', '系统错误日志', '/sms/monitor/errLogList.jsp', 2, 6, '1', '0', '0', '1', null),
('345', '4', '调度日报', '/sms/monitor/dailyReport.jsp', 2, 7, '1', '0', '0', '1', null),
('33', '5', '系统视图', '/viewController/getSysView.action', 2, 1, '1', '0', '0', '1', null),
('360', '5', '计划流程配置', '/planController/flowConfig.action', 2, 2, '1', '0', '0', '1', null),
('361', '5', '任务流程配置', '/taskController/getTask.action', 2, 3, '1', '0', '0', '1', null),
('362', '5', '计划流程监控', '/planMonitorController/planFlowMon.action', 2, 4, '1', '0', '0', '1', null),
('363', '5', '计划流程监控(发布)', '/planMonitorController/planFlowMonPub.action', 2, 5, '1', '0', '0', '1', null),
('364', '5', '任务流程监控', '/planMonitorController/taskFlowMon.action?seqId=0', 2, 6, '1', '0', '0', '1', null),
('365', '5', '任务流程监控(发布)', '/planMonitorController/taskFlowMonPub.action?seqId=0', 2, 7, '1', '0', '0', '1', null),
('366', '5', '用户视图', '/viewController/getUserView.action', 2, 8, '1', '0', '0', '1', null),
('367', '5', '系统视图监控', '/viewController/sysViewMon.action', 2, 9, '1', '0', '0', '1', null),
('368', '5', '用户视图监控', '/viewController/userViewMon.action', 2, 10, '1', '0', '0', '1', null),
('369', '5', '计划组视图', '/viewController/getPlanGroupView.action', 2, 11, '1', '0', '0', '1', null);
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
