/*
 * Moves configuration objects between Excel sheets and RemoteServiceImpl. Imports read rows
 * through ExcelTools, parse each row's cells into remote beans, with | between list items and : or
 * = inside an item, save them as the current user and then clear RemoteCache. For export,
 * createExportFile records the requesting user under the file path; exportFile takes that entry,
 * loads each object by id and then by name, and writes one row per object into a copy of a
 * template workbook. Organisation codes in sheets become names on import and codes again on
 * export.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.CalendarInfo;
import com.seltaza.moia.remote.bean.CalendarRule;
import com.seltaza.moia.remote.bean.ConfigData;
import com.seltaza.moia.remote.bean.CtrNode;
import com.seltaza.moia.remote.bean.DataEvtSrc;
import com.seltaza.moia.remote.bean.EvtGlob;
import com.seltaza.moia.remote.bean.EvtGlobInfos;
import com.seltaza.moia.remote.bean.EvtGlobSrcs;
import com.seltaza.moia.remote.bean.EvtrlaInfo;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.FlowrlaInfo;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.MailInfo;
import com.seltaza.moia.remote.bean.NodeEvtsrcInfo;
import com.seltaza.moia.remote.bean.ParamInfo;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.ProgramInfo;
import com.seltaza.moia.remote.bean.RetclassInfo;
import com.seltaza.moia.remote.bean.RetclassRule;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.remote.bean.SmsInfo;
import com.seltaza.moia.remote.bean.TaskInfo;
import com.seltaza.moia.remote.bean.TaskNode;
import com.seltaza.moia.service.impl.ExcelTools.IExcelRowValidator;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.seltaza.moia.util.FileUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.ExcelValidate;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.validate.ValidateResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Excel导入导出Service
 * 文件类型与模版：1 Program、2 Job、3 Task、4 Event、5 Seq、6 Plan、7 PlanFlow、8 Cale、9 RetClass
 * 导出类型与导出页面（exportlist）相同：1 Program、2 Job、3 Task、4 Seq、5 Event
 */
@Service
public class ExcelServiceImpl {

	/**
	 * Reads and saves configuration for every import and export path; the public methods that call
	 * it clear RemoteCache in a finally block.
	 */
	@Autowired
	private RemoteServiceImpl remoteService;
	@Autowired
	private UserServiceImpl userService;
	@Autowired
	private OrgDaoImpl orgDao;
	@Autowired
	private ProgramInfoDaoImpl programDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private TaskDaoImpl taskDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	@Autowired
	private EvtDaoImpl evtDao;

	/** 导出文件 → 发起导出的用户ID：导出在后台线程中进行，任务、作业流、作业按该用户的权限查询 */
	private final Map<String, String> exportUsers = new ConcurrentHashMap<String, String>();

	/**
	 * 校验Excel数据（程序、计划、计划流程），每行末尾追加校验结果，空串为通过
	 */
	public List<Object> validateExcelData(String fileType, String filePath) {
		// The callback appends one column to each row: empty when vdExcelRow returns null,
		// otherwise its error message built with a comma separator.
		List<String[]> rows = readRows(fileType, filePath, new IExcelRowValidator() {
			public String[] validator(int rowNum, String[] rowData, String param, Sheet sheet) {
				ValidateResult vr = ExcelValidate.vdExcelRow(param, rowData);
				return appendCol(rowData, vr == null ? "" : vr.getErrorMessage(","));
			}
		});
		// Copied into a List<Object> because List<String[]> is not assignable to it.
		return new ArrayList<Object>(rows);
	}

	/**
	 * 保存Excel数据（程序、计划、计划流程），有校验不通过的行时不保存
	 */
	public void appendExcelData(String fileType, String filePath) {
		// Rows are read without a callback and validated again here, so a row that fails stops the
		// whole import before anything is saved.
		List<String[]> rows = readRows(fileType, filePath, null);
		for (String[] row : rows) {
			ValidateResult vr = ExcelValidate.vdExcelRow(fileType, row);
			// A null result counts as passing, as in validateExcelData; the first failing row
			// throws with its messages.
			if (vr != null && !vr.isRight()) {
				throw BiException.instance(vr.getErrorMessage(","));
			}
		}
		// The current user is looked up once and passed to every remote save below.
		SysUser user = userService.searchById(ResourceUtil.getCurrentUserId());
		// 与REST、RMI调用方相同，调用后清空远程数据缓存
		try {
			if ("1".equals(fileType)) {
				List<ProgramInfo> progs = new ArrayList<ProgramInfo>();
				for (String[] row : rows) {
					progs.add(toProgram(row));
				}
				remoteService.appendProgramInfo(progs, user);
			} else if ("6".equals(fileType)) {
				List<PlanInfo> plans = new ArrayList<PlanInfo>();
				for (String[] row : rows) {
					plans.add(toPlan(row));
				}
				remoteService.appendPlanInfo(plans, user);
			} else if ("7".equals(fileType)) {
				// 任务节点与控件节点一并保存，流程与事件依赖在全部节点保存后配置
				ConfigData cfd = new ConfigData();
				cfd.setTaskNodeList(new ArrayList<TaskNode>());
				cfd.setCtrNodeList(new ArrayList<CtrNode>());
				for (String[] row : rows) {
					// toPlanFlow appends each row to one of the two lists in cfd, so a single
					// appendConfigData call saves the whole sheet.
					toPlanFlow(row, cfd);
				}
				remoteService.appendConfigData(cfd, user);
			} else {
				// Thrown inside the try block, so the cache is still cleared for an unsupported
				// type.
				throw BiException.instance("文件类型[" + fileType + "]不支持导入");
			}
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 读取Excel数据（其它类型），每行末尾追加空的校验结果
	 */
	public List<Object> importFile(String filePath, String fileType) {
		// Arguments come path first and type second, the reverse of validateExcelData; no
		// validation runs, each row only gains an empty result column.
		List<String[]> rows = readRows(fileType, filePath, new IExcelRowValidator() {
			public String[] validator(int rowNum, String[] rowData, String param, Sheet sheet) {
				return appendCol(rowData, "");
			}
		});
		return new ArrayList<Object>(rows);
	}

	/**
	 * 保存Excel数据（作业2、任务3、事件4、作业流5、日历8、返回值类9），每行末尾追加结果，空串为成功：有不能转换的行时不保存，
	 * 保存失败时回滚，每行返回失败原因；其它类型每行返回不支持的结果
	 */
	public List<Object> saveData(String filePath, String fileType) {
		List<String[]> rows = readRows(fileType, filePath, null);
		List<Object> result = new ArrayList<Object>();
		// The regex must match the whole string, so only 2, 3, 4, 5, 8 and 9 pass; 23 or an empty
		// type is rejected and every row gets the unsupported message.
		if (!fileType.matches("[234589]")) {
			for (String[] row : rows) {
				result.add(appendCol(row, "文件类型[" + fileType + "]不支持导入"));
			}
			return result;
		}
		List<Object> objs = new ArrayList<Object>();
		boolean right = true;
		// Every row is converted even after a failure, so all bad rows are reported at once; a
		// null exception message becomes the text null through String.valueOf.
		for (String[] row : rows) {
			try {
				objs.add(toObject(fileType, row));
				result.add(appendCol(row, ""));
			} catch (Exception e) {
				right = false;
				result.add(appendCol(row, String.valueOf(e.getMessage())));
			}
		}
		// A single failed conversion means nothing is saved and the per-row results are returned
		// as they are.
		if (!right) {
			return result;
		}
		try {
			// All converted objects go to the remote service together, as the current user.
			appendObjects(fileType, objs, userService.searchById(ResourceUtil.getCurrentUserId()));
		} catch (Exception e) {
			// Marks the surrounding Spring transaction for rollback instead of rethrowing, so
			// per-row results can still be returned; currentTransactionStatus throws when no
			// transaction is active, so this method must run inside one.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			// Earlier success markers are dropped and every row gets the same save failure
			// message.
			result.clear();
			for (String[] row : rows) {
				result.add(appendCol(row, "保存失败：" + e.getMessage()));
			}
		} finally {
			RemoteCache.clear();
		}
		return result;
	}

	/**
	 * Falls through to toSeq for any other type; saveData only calls this with 2, 3, 4, 5, 8 or 9,
	 * so 5 is the only type that reaches the end.
	 */
	private Object toObject(String fileType, String[] row) {
		if ("2".equals(fileType)) {
			return toJob(row);
		} else if ("3".equals(fileType)) {
			return toTask(row);
		} else if ("4".equals(fileType)) {
			return toEvent(row);
		} else if ("8".equals(fileType)) {
			return toCale(row);
		} else if ("9".equals(fileType)) {
			return toRetClass(row);
		}
		return toSeq(row);
	}

	/**
	 * Takes a raw list because each branch passes it to a save method expecting a different
	 * element type; the list must hold what toObject built for the same fileType, and the final
	 * branch serves type 4.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void appendObjects(String fileType, List objs, SysUser user) {
		if ("2".equals(fileType)) {
			remoteService.appendJobNode(objs, user);
		} else if ("3".equals(fileType)) {
			remoteService.appendTaskInfo(objs, user);
		} else if ("5".equals(fileType)) {
			remoteService.appendSeqNode(objs, user);
		} else if ("8".equals(fileType)) {
			remoteService.appendCalendarInfo(objs, user);
		} else if ("9".equals(fileType)) {
			remoteService.appendRetclassInfo(objs, user);
		} else {
			// 事件：先保存事件，再保存产生对象和数据文件
			remoteService.appendEvtGlobInfo(objs, user);
			List<NodeEvtsrcInfo> nodeSrcs = new ArrayList<NodeEvtsrcInfo>();
			List<DataEvtSrc> dataSrcs = new ArrayList<DataEvtSrc>();
			// Each EvtGlobSrcs is copied into a NodeEvtsrcInfo, its object type and name becoming
			// the node type and name; the loops rely on toEvent having set both the source list
			// and the data list.
			for (EvtGlobInfos evt : (List<EvtGlobInfos>) objs) {
				for (EvtGlobSrcs src : evt.getEvtSrcs()) {
					NodeEvtsrcInfo ns = new NodeEvtsrcInfo();
					ns.setNodeType(src.getObjType());
					ns.setNodeName(src.getObjName());
					ns.setEvtName(src.getEvtName());
					ns.setTriggerType(src.getTriggerType());
					ns.setOrgName(src.getOrgName());
					ns.setDateRule(src.getDateRule());
					ns.setBatchRule(src.getBatchRule());
					nodeSrcs.add(ns);
				}
				dataSrcs.addAll(evt.getDataEvtSrc());
			}
			// Sources and data files are saved once for all imported events, after every event
			// itself has been saved.
			remoteService.appendEvtsrcInfo(nodeSrcs, user);
			remoteService.appendDataEvtSrc(dataSrcs, user);
		}
	}

	/**
	 * 导出文件：应用根目录下sms/excel/upload/中的新文件
	 */
	public File createExportFile(String rootPath, String fileType) {
		// Only builds the path; the directory and the file are not created here, and the
		// millisecond timestamp in the name separates exports made at different times.
		File dir = new File(rootPath, "sms" + File.separator + "excel" + File.separator + "upload");
		File file = new File(dir, "moiasms-export-" + fileType + "-" + System.currentTimeMillis() + ".xls");
		// Keyed by absolute path: exportFile looks the user up with the path string it receives,
		// so that string must equal this absolute path or the export runs with no user.
		exportUsers.put(file.getAbsolutePath(), ResourceUtil.getCurrentUserId());
		return file;
	}

	/**
	 * 按模版导出程序、作业、任务、作业流、事件（导出类型1-5）；模版取自与导出目录同级的download目录
	 * @param filePath 导出文件
	 * @param fileType 导出类型
	 * @param objId 对象ID，逗号分隔
	 */
	public void exportFile(String filePath, String fileType, String objId) throws Exception {
		// remove makes the entry single-use; a second export of the same path, or a path not made
		// by createExportFile, gets a null user.
		String userId = exportUsers.remove(filePath);
		// Indexed by export type with slot 0 unused, so 1 gives Program and 5 gives Event; these
		// names are keys into FileUtil.templateNameMap.
		String[] templates = { "", "Program", "Job", "Task", "Seq", "Event" };
		if (!fileType.matches("[12345]")) {
			throw BiException.instance("文件类型[" + fileType + "]不支持导出");
		}
		SysUser user = userId == null ? null : userService.searchById(userId);
		File target = new File(filePath);
		// The template folder sits beside the target's parent: for .../sms/excel/upload/x.xls it
		// is .../sms/excel/download.
		File template = new File(target.getParentFile().getParentFile(), "download" + File.separator + FileUtil.templateNameMap.get(templates[Integer.parseInt(fileType)]));
		Workbook book = Workbook.getWorkbook(template);
		// The target starts as a copy of the template, which keeps its first row, so data is
		// written from row index 1.
		WritableWorkbook wbook = Workbook.createWorkbook(target, book);
		try {
			WritableSheet sheet = wbook.getSheet(0);
			int rowIndex = 1;
			// Ids with no stored object give null rows and are skipped without a blank line,
			// because rowIndex only advances after a row is written.
			for (String id : objId.split(",")) {
				String[] row = exportRow(fileType, id, user);
				if (row == null) continue;
				for (int col = 0; col < row.length; col++) {
					// Null cells are written as empty labels.
					sheet.addCell(new Label(col, rowIndex, row[col] == null ? "" : row[col]));
				}
				rowIndex++;
			}
			// Rows reach the file only through write, which must happen before the workbook is
			// closed.
			wbook.write();
		} finally {
			RemoteCache.clear();
			wbook.close();
			book.close();
		}
	}

	/**
	 * 导出对象的Excel行，对象不存在时为null
	 */
	private String[] exportRow(String fileType, String id, SysUser user) {
		// Each id is first looked up in its local table to get the object's name, then the full
		// object is fetched remotely by that name; programs are fetched with a null user, the
		// other types with the export user.
		if ("1".equals(fileType)) {
			PhjInfo func = programDao.selectById(id);
			return func == null ? null : fromProgram(remoteService.searchProgram(func.getFuncName(), null));
		} else if ("2".equals(fileType)) {
			JobInfo job = jobDao.selectById(id);
			return job == null ? null : fromJob(remoteService.searchJobNode(job.getJobName(), user));
		} else if ("3".equals(fileType)) {
			TskInfo task = taskDao.selectById(id);
			return task == null ? null : fromTask(remoteService.searchTask(task.getTaskName(), user));
		} else if ("4".equals(fileType)) {
			SeqInfo seq = seqDao.selectById(id);
			return seq == null ? null : fromSeq(remoteService.searchSeqNode(seq.getSeqName(), user));
		}
		EvtGlobInfo evt = evtDao.selectById(id);
		return evt == null ? null : fromEvent(remoteService.getEvtGlobInfo(evt.getEvtName(), user));
	}

	/**
	 * A null from ExcelTools becomes a BiException, so callers never receive null.
	 */
	private List<String[]> readRows(String fileType, String filePath, IExcelRowValidator erv) {
		List<String[]> rows = ExcelTools.readExcel(fileType, new File(filePath), erv);
		if (rows == null) {
			throw BiException.instance("读取Excel文件失败");
		}
		return rows;
	}

	/**
	 * Returns a new array one longer with the value last, e.g. {a,b} with x gives {a,b,x}; the
	 * input array is not changed.
	 */
	private static String[] appendCol(String[] row, String value) {
		String[] rs = Arrays.copyOf(row, row.length + 1);
		rs[row.length] = value;
		return rs;
	}

	/**
	 * 程序行：包名、程序名、描述、类型、本地名、上级名、多实例、参数、插件类型、插件命令、参数映射
	 */
	private ProgramInfo toProgram(String[] row) {
		ProgramInfo pro = new ProgramInfo();
		pro.setBagName(row[0]);
		pro.setFuncName(row[1]);
		pro.setFuncDesc(row[2]);
		pro.setFuncType(row[3]);
		pro.setLocalName(ExcelTools.delEscape(row[4]));
		pro.setUpName(row[5]);
		pro.setMultiFlag(row[6]);
		pro.setParams(toParams(row[7]));
		// Only type z rows read columns 8 to 10; for other types those cells are ignored and the
		// plugin fields stay unset.
		if ("z".equals(row[3])) {
			// 插件命令：执行|状态|日志|停止；参数映射：命令类型(1-4):参数名|...
			pro.setPlugType(row[8]);
			// Missing trailing commands become null, so a|b sets the exec and status commands and
			// leaves log and stop null.
			String[] cmds = ExcelTools.split(row[9], "|");
			pro.setExecCmd(cmds.length > 0 ? ExcelTools.delEscape(cmds[0]) : null);
			pro.setStatCmd(cmds.length > 1 ? ExcelTools.delEscape(cmds[1]) : null);
			pro.setLogCmd(cmds.length > 2 ? ExcelTools.delEscape(cmds[2]) : null);
			pro.setStopCmd(cmds.length > 3 ? ExcelTools.delEscape(cmds[3]) : null);
			List<List<String>> maps = new ArrayList<List<String>>();
			// All four lists are created up front, so each map setter gets a list, empty when
			// nothing maps to it.
			for (int i = 0; i < 4; i++) {
				maps.add(new ArrayList<String>());
			}
			for (String map : ExcelTools.split(row[10], "|")) {
				String[] kvs = ExcelTools.split(map, ":");
				// The leading digit picks the list, so 2:name adds name to the status maps; a
				// digit outside 1 to 4 throws IndexOutOfBoundsException and a non-number
				// NumberFormatException.
				maps.get(Integer.parseInt(kvs[0]) - 1).add(kvs[1]);
			}
			pro.setExecMaps(maps.get(0));
			pro.setStatMaps(maps.get(1));
			pro.setLogMaps(maps.get(2));
			pro.setStopMaps(maps.get(3));
		}
		return pro;
	}

	/**
	 * 程序转为Excel行，与toProgram的列相同
	 */
	private String[] fromProgram(ProgramInfo pro) {
		String params = fromParams(pro.getParams());
		StringBuilder cmds = new StringBuilder();
		StringBuilder maps = new StringBuilder();
		if ("z".equals(pro.getFuncType())) {
			String[] cs = { pro.getExecCmd(), pro.getStatCmd(), pro.getLogCmd(), pro.getStopCmd() };
			List<List<String>> ms = Arrays.asList(pro.getExecMaps(), pro.getStatMaps(), pro.getLogMaps(), pro.getStopMaps());
			for (int i = 0; i < cs.length; i++) {
				// Separators are written even for null commands, so the column always has four
				// slots: only an exec command x gives x|||.
				if (i > 0) cmds.append("|");
				cmds.append(cs[i] == null ? "" : ExcelTools.addEscape(cs[i]));
				// A null map list is skipped, but the loop still goes on to the commands and maps
				// after it.
				if (ms.get(i) == null) continue;
				for (String name : ms.get(i)) {
					if (maps.length() > 0) maps.append("|");
					maps.append(i + 1).append(":").append(name);
				}
			}
		}
		// The local name is escaped after null becomes empty, the reverse of delEscape in
		// toProgram; for programs not of type z the last two columns are empty strings.
		return new String[] { pro.getBagName(), pro.getFuncName(), pro.getFuncDesc(), pro.getFuncType(),
				ExcelTools.addEscape(pro.getLocalName() == null ? "" : pro.getLocalName()), pro.getUpName(), pro.getMultiFlag(),
				params, pro.getPlugType(), cmds.toString(), maps.toString() };
	}

	/**
	 * 计划行：计划名、类型、机构号、描述、启动时间、超时时间、优先级、有效标志、参数、产生事件、依赖事件、短信邮件发送
	 */
	private PlanInfo toPlan(String[] row) {
		PlanInfo plan = new PlanInfo();
		plan.setPlanName(row[0]);
		plan.setPlanType(row[1]);
		// The sheet holds an organisation code, converted to a name here.
		plan.setOrgName(orgName(row[2]));
		plan.setPlanDesc(row[3]);
		plan.setRealTime(row[4]);
		plan.setOverTime(row[5]);
		// Parsed directly, so a non-integer priority fails with NumberFormatException rather than
		// the titled BiException that toInt gives.
		plan.setPlanPri(Integer.parseInt(row[6]));
		plan.setAvbFlag(row[7]);
		// 参数：参数名=值|...
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		// Each item is name=value, and a missing value gives an empty string: d=1 gives d and 1,
		// while d gives d and an empty value.
		for (String param : ExcelTools.split(row[8], "|")) {
			String[] kvs = ExcelTools.split(param, "=");
			ParamInfo pi = new ParamInfo();
			pi.setParamName(kvs[0]);
			pi.setParamVal(kvs.length == 2 ? ExcelTools.delEscape(kvs[1]) : "");
			params.add(pi);
		}
		plan.setParams(params);
		plan.setEvtSrcs(toEvtSrcs(row[9]));
		plan.setEvtRlas(toEvtRlas(row[10]));
		// 发送：1:登录名:邮件主题:邮件内容 或 2:登录名:短信内容|...
		List<MailInfo> mails = new ArrayList<MailInfo>();
		List<SmsInfo> smses = new ArrayList<SmsInfo>();
		for (String send : ExcelTools.split(row[11], "|")) {
			String[] ps = ExcelTools.split(send, ":");
			// Type 1 needs four parts and any other type is read as a text message with three;
			// fewer parts throw ArrayIndexOutOfBoundsException.
			if ("1".equals(ps[0])) {
				MailInfo mail = new MailInfo();
				mail.setUserName(ps[1]);
				mail.setMailTopic(ExcelTools.delEscape(ps[2]));
				mail.setMailContent(ExcelTools.delEscape(ps[3]));
				mails.add(mail);
			} else {
				SmsInfo sms = new SmsInfo();
				sms.setUserName(ps[1]);
				sms.setSmsContent(ExcelTools.delEscape(ps[2]));
				smses.add(sms);
			}
		}
		plan.setSendMail(mails);
		plan.setSendSms(smses);
		return plan;
	}

	/**
	 * 计划流程行：计划名、节点类型(1任务节点，2-4控件节点即控件类型1-3)、任务名、节点名、节点描述、机构号、账务日期(天数)、
	 * 日历名、启动时间、超时时间、执行域、优先级、有效标志、节点参数、节点依赖(依赖类型1任务节点/2控件节点:节点名|...)、
	 * 产生事件、依赖事件
	 */
	private void toPlanFlow(String[] row, ConfigData cfd) {
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		for (String param : ExcelTools.split(row[13], "|")) {
			// 任务节点：类型:参数名=值；控件节点：参数名=值
			String[] ps = ExcelTools.split(param, ":");
			// The last colon part holds name=value, so the type prefix is optional; only exactly
			// two parts set a type, e.g. 1:n=v gives type 1, n and v, and n=v gives a null type.
			String[] kvs = ExcelTools.split(ps[ps.length - 1], "=");
			ParamInfo pi = new ParamInfo();
			pi.setParamType(ps.length == 2 ? ps[0] : null);
			pi.setParamName(kvs[0]);
			pi.setParamVal(kvs.length == 2 ? ExcelTools.delEscape(kvs[1]) : "");
			params.add(pi);
		}
		List<FlowrlaInfo> rlas = new ArrayList<FlowrlaInfo>();
		for (String flow : ExcelTools.split(row[14], "|")) {
			String[] fs = ExcelTools.split(flow, ":");
			FlowrlaInfo rla = new FlowrlaInfo();
			// Dependencies from this column all get relation type 0; sheet type 1 becomes object
			// type 2 and any other becomes 4.
			rla.setRlaType("0");
			rla.setObjType("1".equals(fs[0]) ? "2" : "4");
			rla.setObjName(fs[1]);
			rlas.add(rla);
		}
		// Builds the business date rule from the day count, e.g. 1 gives [DATE,1D,YYYYMMDD].
		String curDate = "[DATE," + row[6] + "D,YYYYMMDD]";
		// Sheet node type 1 is a task node; any other value adds a control node.
		if ("1".equals(row[1])) {
			cfd.getTaskNodeList().add(new TaskNode(row[0], row[2], row[3], row[4], orgName(row[5]), curDate, row[7], row[8], row[9],
					row[10], toInt("优先级", row[11]), row[12], rlas, params, toEvtSrcs(row[15]), toEvtRlas(row[16])));
		} else {
			// The control type is the sheet type minus one, so 2 becomes 1 and 4 becomes 3;
			// control rows ignore the task name, calendar, start time, timeout, domain and
			// priority columns.
			cfd.getCtrNodeList().add(new CtrNode(row[0], String.valueOf(toInt("节点类型", row[1]) - 1), row[3], row[4], orgName(row[5]),
					curDate, row[12], rlas, params, toEvtSrcs(row[15]), toEvtRlas(row[16])));
		}
	}

	/**
	 * 日历行：日历名、描述、日历规则(类型:日期格式|...)
	 */
	private CalendarInfo toCale(String[] row) {
		List<CalendarRule> rules = new ArrayList<CalendarRule>();
		for (String rule : ExcelTools.split(row[2], "|")) {
			String[] rs = ExcelTools.split(rule, ":");
			// Each rule needs exactly two parts, type:format; anything else aborts the row with a
			// message naming the rule.
			if (rs.length != 2) {
				throw BiException.instance("日历规则[" + rule + "]格式错误");
			}
			rules.add(new CalendarRule(toInt("日历类型", rs[0]), rs[1]));
		}
		return new CalendarInfo(row[0], row[1], rules);
	}

	/**
	 * 返回值类行：类名、描述、重做间隔、重做次数、返回值规则(返回值:标志:描述|...)
	 */
	private RetclassInfo toRetClass(String[] row) {
		List<RetclassRule> rules = new ArrayList<RetclassRule>();
		for (String rule : ExcelTools.split(row[4], "|")) {
			String[] rs = ExcelTools.split(rule, ":");
			if (rs.length != 2 && rs.length != 3) {
				throw BiException.instance("返回值规则[" + rule + "]格式错误");
			}
			// The description is optional, so 0:1 gives value 0, flag 1 and empty text; the last
			// constructor argument is always 0.
			rules.add(new RetclassRule(toInt("返回值", rs[0]), toInt("标志", rs[1]), rs.length == 3 ? rs[2] : "", 0));
		}
		return new RetclassInfo(row[0], row[1], toInt("重做间隔", row[2]), toInt("重做次数", row[3]), rules);
	}

	/**
	 * 机构号转为机构名，"0"（不指定机构）不变
	 */
	private String orgName(String orgCode) {
		// A code with no matching organisation is kept as it is.
		if ("0".equals(orgCode)) {
			return orgCode;
		}
		SmsOrg org = orgDao.selectByCode(orgCode);
		return org == null ? orgCode : org.getOrgName();
	}

	/**
	 * 机构名转为机构号，"0"（不指定机构）不变
	 */
	private String orgCode(String orgName) {
		// Null also gives 0, and a name with no matching organisation is kept as it is.
		if (orgName == null || "0".equals(orgName)) {
			return "0";
		}
		SmsOrg org = orgDao.selectByName(orgName);
		return org == null ? orgName : org.getOrgCode();
	}

	/**
	 * Checked before parsing, so a bad value is reported with the field title and the value in the
	 * message.
	 */
	private static int toInt(String title, String value) {
		if (!Validate.isInt(value)) {
			throw BiException.instance(title + "[" + value + "]不是整数");
		}
		return Integer.parseInt(value);
	}

	/**
	 * Turns boxed numbers into cell text for export, with null giving an empty string.
	 */
	private static String str(Object value) {
		return value == null ? "" : value.toString();
	}

	/**
	 * 作业行：任务名、作业流名(0为任务下)、作业名、描述、程序包名(导出时填写)、程序名、执行域(0为子域)、优先级、权重、
	 * 最大并发数、日历名、启动时间、预计运行时长、超时时间、失败传递、返回值类、操作日志、独立资源、断点标志、有效标志、
	 * 前脚本、后脚本、参数、流程依赖、产生事件、依赖事件
	 */
	private JobNode toJob(String[] row) {
		JobNode job = new JobNode();
		job.setTaskName(row[0]);
		job.setSeqName(row[1]);
		job.setJobName(row[2]);
		job.setJobDesc(row[3]);
		// Column 4, the package name, is skipped on import; fromJob fills it in for export only.
		job.setFuncName(row[5]);
		job.setDoMain(row[6]);
		job.setJobPri(toInt("优先级", row[7]));
		job.setJobWeight(toInt("权重", row[8]));
		job.setJobMaxPid(toInt("最大并发数", row[9]));
		job.setCaleName(row[10]);
		job.setRealTime(row[11]);
		job.setExpRunTime(toInt("预计运行时长", row[12]));
		job.setOverTime(row[13]);
		job.setFailTrans(row[14]);
		job.setRetcName(row[15]);
		job.setOperLog(row[16]);
		job.setIndepName(row[17]);
		job.setCutFlag(row[18]);
		job.setAvbFlag(row[19]);
		job.setPreShell(row[20]);
		job.setAftShell(row[21]);
		job.setParams(toParams(row[22]));
		job.setFlowRlas(toFlowRlas(row[23]));
		job.setEvtSrcs(toEvtSrcs(row[24]));
		job.setEvtRlas(toEvtRlas(row[25]));
		return job;
	}

	private String[] fromJob(JobNode job) {
		// An empty sequence name is written as 0, the marker for a job directly under its task;
		// the package name costs one extra remote program lookup per job, made with a null user.
		return new String[] { job.getTaskName(), Validate.isEmpty(job.getSeqName()) ? "0" : job.getSeqName(), job.getJobName(), job.getJobDesc(),
				remoteService.searchProgram(job.getFuncName(), null).getBagName(), job.getFuncName(), job.getDoMain(), str(job.getJobPri()),
				str(job.getJobWeight()), str(job.getJobMaxPid()), job.getCaleName(), job.getRealTime(), str(job.getExpRunTime()),
				job.getOverTime(), job.getFailTrans(), job.getRetcName(), job.getOperLog(), job.getIndepName(), job.getCutFlag(),
				job.getAvbFlag(), job.getPreShell(), job.getAftShell(), fromParams(job.getParams()), fromFlowRlas(job.getFlowRlas()),
				fromEvtSrcs(job.getEvtSrcs()), fromEvtRlas(job.getEvtRlas()) };
	}

	/**
	 * 任务行：任务名、描述、参数名|...
	 */
	private TaskInfo toTask(String[] row) {
		TaskInfo task = new TaskInfo();
		task.setTaskName(row[0]);
		task.setTaskDesc(row[1]);
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		// Only names are set, so type, prefix and value stay null for task parameters.
		for (String name : ExcelTools.split(row[2], "|")) {
			ParamInfo pi = new ParamInfo();
			pi.setParamName(name);
			params.add(pi);
		}
		task.setParams(params);
		return task;
	}

	private String[] fromTask(TaskInfo task) {
		StringBuilder names = new StringBuilder();
		// Expects the remote task to carry a non-null parameter list.
		for (ParamInfo pi : task.getParams()) {
			if (names.length() > 0) names.append("|");
			names.append(pi.getParamName());
		}
		return new String[] { task.getTaskName(), task.getTaskDesc(), names.toString() };
	}

	/**
	 * 作业流行：任务名、作业流名、描述、日历名、启动时间、超时时间、有效标志、流程依赖、产生事件、依赖事件；断点标志为0
	 */
	private SeqNode toSeq(String[] row) {
		SeqNode seq = new SeqNode();
		seq.setTaskName(row[0]);
		seq.setSeqName(row[1]);
		seq.setSeqDesc(row[2]);
		seq.setCaleName(row[3]);
		seq.setRealTime(row[4]);
		seq.setOverTime(row[5]);
		seq.setCutFlag("0");
		seq.setAvbFlag(row[6]);
		seq.setFlowRlas(toFlowRlas(row[7]));
		seq.setEvtSrcs(toEvtSrcs(row[8]));
		seq.setEvtRlas(toEvtRlas(row[9]));
		return seq;
	}

	/**
	 * Ten columns in toSeq's order; the cut flag is not exported because import always sets it to
	 * 0.
	 */
	private String[] fromSeq(SeqNode seq) {
		return new String[] { seq.getTaskName(), seq.getSeqName(), seq.getSeqDesc(), seq.getCaleName(), seq.getRealTime(),
				seq.getOverTime(), seq.getAvbFlag(), fromFlowRlas(seq.getFlowRlas()), fromEvtSrcs(seq.getEvtSrcs()),
				fromEvtRlas(seq.getEvtRlas()) };
	}

	/**
	 * 事件行：事件名、描述、类型(0对象事件,1数据事件)、产生对象(对象类型:对象名[:触发规则:机构:日期:批次]|...)、数据文件(路径|...)
	 */
	private EvtGlobInfos toEvent(String[] row) {
		EvtGlobInfos evt = new EvtGlobInfos();
		evt.setEvtName(row[0]);
		evt.setEvtDesc(row[1]);
		evt.setEvtType(row[2]);
		List<EvtGlobSrcs> srcs = new ArrayList<EvtGlobSrcs>();
		for (String src : ExcelTools.split(row[3], "|")) {
			String[] ss = ExcelTools.split(src, ":");
			// Either two parts, type:name, or six with rules; the two-part form takes trigger 1,
			// organisation 0, date 0 and batch 0.
			if (ss.length != 2 && ss.length != 6) {
				throw BiException.instance("产生对象[" + src + "]格式错误");
			}
			boolean rule = ss.length == 6;
			srcs.add(new EvtGlobSrcs(row[0], ss[1], ss[0], rule ? ss[2] : "1", rule ? orgName(ss[3]) : "0", rule ? ss[4] : "0",
					rule ? toInt("批次", ss[5]) : 0));
		}
		evt.setEvtSrcs(srcs);
		List<DataEvtSrc> datas = new ArrayList<DataEvtSrc>();
		// Each path is unescaped and tied to the event by its name.
		for (String path : ExcelTools.split(row[4], "|")) {
			DataEvtSrc data = new DataEvtSrc();
			data.setEvtName(row[0]);
			data.setDataName(ExcelTools.delEscape(path));
			datas.add(data);
		}
		evt.setDataEvtSrc(datas);
		return evt;
	}

	/**
	 * Always writes the six-part source form, so a re-import takes the rule branch in toEvent;
	 * organisation names are turned back into codes.
	 */
	private String[] fromEvent(EvtGlob evt) {
		StringBuilder srcs = new StringBuilder();
		if (evt.getEvtSrcs() != null) {
			for (EvtGlobSrcs src : evt.getEvtSrcs()) {
				if (srcs.length() > 0) srcs.append("|");
				srcs.append(src.getObjType()).append(":").append(src.getObjName()).append(":").append(src.getTriggerType()).append(":")
						.append(orgCode(src.getOrgName())).append(":").append(src.getDateRule()).append(":").append(src.getBatchRule());
			}
		}
		StringBuilder datas = new StringBuilder();
		if (evt.getDataEvtSrc() != null) {
			for (DataEvtSrc data : evt.getDataEvtSrc()) {
				if (datas.length() > 0) datas.append("|");
				datas.append(ExcelTools.addEscape(data.getDataName()));
			}
		}
		return new String[] { evt.getEvtName(), evt.getEvtDesc(), evt.getEvtType(), srcs.toString(), datas.toString() };
	}

	/**
	 * 参数：[前缀:]类型:参数名[=值]|...
	 */
	private List<ParamInfo> toParams(String str) {
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		for (String param : ExcelTools.split(str, "|")) {
			// Blank items are skipped here, which the other list parsers in this class do not do.
			if (Validate.isEmpty(param)) continue;
			String[] ps = ExcelTools.split(param, ":");
			String[] nvs = ExcelTools.split(ps[ps.length - 1], "=");
			ParamInfo pi = new ParamInfo();
			// Three parts mean prefix:type:name, so p:1:n=v gives prefix p, type 1, name n and
			// value v, while 1:n gives type 1, name n and empty prefix and value.
			pi.setParamProfix(ps.length == 3 ? ExcelTools.delEscape(ps[0]) : "");
			// Needs at least two parts; a bare name with no type throws
			// ArrayIndexOutOfBoundsException.
			pi.setParamType(ps[ps.length - 2]);
			pi.setParamName(nvs[0]);
			pi.setParamVal(nvs.length == 2 ? ExcelTools.delEscape(nvs[1]) : "");
			params.add(pi);
		}
		return params;
	}

	private String fromParams(List<ParamInfo> list) {
		StringBuilder params = new StringBuilder();
		if (list != null) {
			for (ParamInfo pi : list) {
				if (params.length() > 0) params.append("|");
				// Prefix and value are written only when non-empty, matching the empty defaults in
				// toParams, so such parameters re-import unchanged.
				if (Validate.isNotEmpty(pi.getParamProfix())) params.append(ExcelTools.addEscape(pi.getParamProfix())).append(":");
				params.append(pi.getParamType()).append(":").append(pi.getParamName());
				if (Validate.isNotEmpty(pi.getParamVal())) params.append("=").append(ExcelTools.addEscape(pi.getParamVal()));
			}
		}
		return params.toString();
	}

	/**
	 * 流程依赖：依赖类型:对象类型:对象名[:返回值]|...
	 */
	private List<FlowrlaInfo> toFlowRlas(String str) {
		List<FlowrlaInfo> rlas = new ArrayList<FlowrlaInfo>();
		for (String flow : ExcelTools.split(str, "|")) {
			String[] fs = ExcelTools.split(flow, ":");
			// Three or four parts are accepted, and a missing return value defaults to 0.
			if (fs.length != 3 && fs.length != 4) {
				throw BiException.instance("流程依赖[" + flow + "]格式错误");
			}
			FlowrlaInfo rla = new FlowrlaInfo();
			rla.setRlaType(fs[0]);
			rla.setObjType(fs[1]);
			rla.setObjName(fs[2]);
			rla.setRetValue(fs.length == 4 ? toInt("返回值", fs[3]) : 0);
			rlas.add(rla);
		}
		return rlas;
	}

	private String fromFlowRlas(List<FlowrlaInfo> list) {
		StringBuilder rlas = new StringBuilder();
		if (list != null) {
			for (FlowrlaInfo rla : list) {
				if (rlas.length() > 0) rlas.append("|");
				// Always writes four parts, including the return value, e.g. 0:2:x:0.
				rlas.append(rla.getRlaType()).append(":").append(rla.getObjType()).append(":").append(rla.getObjName()).append(":")
						.append(rla.getRetValue());
			}
		}
		return rlas.toString();
	}

	/**
	 * 产生事件：事件名[:触发规则[:机构:日期:批次]]|...
	 */
	private List<EvtsrcInfo> toEvtSrcs(String str) {
		List<EvtsrcInfo> srcs = new ArrayList<EvtsrcInfo>();
		for (String evtSrc : ExcelTools.split(str, "|")) {
			String[] ss = ExcelTools.split(evtSrc, ":");
			EvtsrcInfo src = new EvtsrcInfo();
			src.setEvtName(ss[0]);
			// The trigger defaults to 1 when only the event name is given.
			src.setTriggerType(ss.length > 1 ? ss[1] : "1");
			// Organisation, date and batch are read only when all five parts exist; with two to
			// four parts they default to 0 and any third or fourth part is ignored.
			src.setOrgName(ss.length == 5 ? orgName(ss[2]) : "0");
			src.setDateRule(ss.length == 5 ? ss[3] : "0");
			// A non-numeric batch throws NumberFormatException rather than a titled BiException.
			src.setBatchRule(ss.length == 5 ? Integer.parseInt(ss[4]) : 0);
			srcs.add(src);
		}
		return srcs;
	}

	private String fromEvtSrcs(List<EvtsrcInfo> list) {
		StringBuilder srcs = new StringBuilder();
		if (list != null) {
			for (EvtsrcInfo src : list) {
				if (srcs.length() > 0) srcs.append("|");
				// Always writes all five parts, turning the organisation name back into a code.
				srcs.append(src.getEvtName()).append(":").append(src.getTriggerType()).append(":").append(orgCode(src.getOrgName()))
						.append(":").append(src.getDateRule()).append(":").append(src.getBatchRule());
			}
		}
		return srcs.toString();
	}

	/**
	 * 依赖事件：0:事件名[:机构:日期:批次] 或 1:对象类型:对象名[:机构:日期:批次]|...
	 */
	private List<EvtrlaInfo> toEvtRlas(String str) {
		List<EvtrlaInfo> rlas = new ArrayList<EvtrlaInfo>();
		for (String evtRla : ExcelTools.split(str, "|")) {
			String[] rs = ExcelTools.split(evtRla, ":");
			// i is the index of the organisation part: 2 after 0:event and 3 after 1:type:name,
			// e.g. 0:e:c:d:1 reads c at 2, while 1:t:x:c:d:1 reads it at 3.
			int i = "0".equals(rs[0]) ? 2 : 3;
			EvtrlaInfo rla = new EvtrlaInfo();
			rla.setRlaType(rs[0]);
			if ("0".equals(rs[0])) {
				rla.setEvtName(rs[1]);
			} else {
				rla.setObjType(rs[1]);
				rla.setObjName(rs[2]);
			}
			// Rule parts are read whenever more than i parts exist, so once any rule part is
			// present all three are needed: 0:e:c throws ArrayIndexOutOfBoundsException on the
			// date.
			rla.setOrgName(rs.length > i ? orgName(rs[i]) : "0");
			rla.setDateRule(rs.length > i ? rs[i + 1] : "0");
			rla.setBatchRule(rs.length > i ? Integer.parseInt(rs[i + 2]) : 0);
			rlas.add(rla);
		}
		return rlas;
	}

	private String fromEvtRlas(List<EvtrlaInfo> list) {
		StringBuilder rlas = new StringBuilder();
		if (list != null) {
			for (EvtrlaInfo rla : list) {
				if (rlas.length() > 0) rlas.append("|");
				// Type 0 writes the event name; any other type is written as 1 with object type
				// and name.
				if ("0".equals(rla.getRlaType())) {
					rlas.append("0:").append(rla.getEvtName());
				} else {
					rlas.append("1:").append(rla.getObjType()).append(":").append(rla.getObjName());
				}
				// The three rule parts are always appended, with the organisation name turned back
				// into a code.
				rlas.append(":").append(orgCode(rla.getOrgName())).append(":").append(rla.getDateRule()).append(":").append(rla.getBatchRule());
			}
		}
		return rlas.toString();
	}

}
