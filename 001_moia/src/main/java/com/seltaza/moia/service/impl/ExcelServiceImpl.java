package com.seltaza.moia.service.impl;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.EvtrlaInfo;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.MailInfo;
import com.seltaza.moia.remote.bean.ParamInfo;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.ProgramInfo;
import com.seltaza.moia.remote.bean.SmsInfo;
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

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Excel导入导出Service
 * 文件类型与模版：1 Program、2 Job、3 Task、4 Event、5 Seq、6 Plan、7 PlanFlow、8 Cale、9 RetClass
 */
@Service
public class ExcelServiceImpl {

	@Autowired
	private RemoteServiceImpl remoteService;
	@Autowired
	private UserServiceImpl userService;
	@Autowired
	private OrgDaoImpl orgDao;
	@Autowired
	private ProgramInfoDaoImpl programDao;

	/**
	 * 校验Excel数据（程序、计划、计划流程），每行末尾追加校验结果，空串为通过
	 */
	public List<Object> validateExcelData(String fileType, String filePath) {
		List<String[]> rows = readRows(fileType, filePath, new IExcelRowValidator() {
			public String[] validator(int rowNum, String[] rowData, String param, Sheet sheet) {
				ValidateResult vr = ExcelValidate.vdExcelRow(param, rowData);
				return appendCol(rowData, vr == null ? "" : vr.getErrorMessage(","));
			}
		});
		return new ArrayList<Object>(rows);
	}

	/**
	 * 保存Excel数据（程序、计划），有校验不通过的行时不保存
	 */
	public void appendExcelData(String fileType, String filePath) {
		List<String[]> rows = readRows(fileType, filePath, null);
		for (String[] row : rows) {
			ValidateResult vr = ExcelValidate.vdExcelRow(fileType, row);
			if (vr != null && !vr.isRight()) {
				throw BiException.instance(vr.getErrorMessage(","));
			}
		}
		SysUser user = userService.searchById(ResourceUtil.getCurrentUserId());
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
		} else {
			throw BiException.instance("文件类型[" + fileType + "]不支持导入");
		}
	}

	/**
	 * 读取Excel数据（其它类型），每行末尾追加空的校验结果
	 */
	public List<Object> importFile(String filePath, String fileType) {
		List<String[]> rows = readRows(fileType, filePath, new IExcelRowValidator() {
			public String[] validator(int rowNum, String[] rowData, String param, Sheet sheet) {
				return appendCol(rowData, "");
			}
		});
		return new ArrayList<Object>(rows);
	}

	/**
	 * 保存Excel数据（其它类型）：这些类型没有模版格式的定义，每行返回不支持的结果
	 */
	public List<Object> saveData(String filePath, String fileType) {
		List<String[]> rows = readRows(fileType, filePath, null);
		List<Object> result = new ArrayList<Object>();
		for (String[] row : rows) {
			result.add(appendCol(row, "文件类型[" + fileType + "]不支持导入"));
		}
		return result;
	}

	/**
	 * 导出文件：应用根目录下sms/excel/upload/中的新文件
	 */
	public File createExportFile(String rootPath, String fileType) {
		File dir = new File(rootPath, "sms" + File.separator + "excel" + File.separator + "upload");
		return new File(dir, "moiasms-export-" + fileType + "-" + System.currentTimeMillis() + ".xls");
	}

	/**
	 * 按模版导出程序（类型1）；模版取自与导出目录同级的download目录
	 * @param filePath 导出文件
	 * @param fileType 文件类型
	 * @param objId 程序ID，逗号分隔
	 */
	public void exportFile(String filePath, String fileType, String objId) throws Exception {
		if (!"1".equals(fileType)) {
			throw BiException.instance("文件类型[" + fileType + "]不支持导出");
		}
		File target = new File(filePath);
		File template = new File(target.getParentFile().getParentFile(), "download" + File.separator + FileUtil.templateNameMap.get("Program"));
		Workbook book = Workbook.getWorkbook(template);
		WritableWorkbook wbook = Workbook.createWorkbook(target, book);
		try {
			WritableSheet sheet = wbook.getSheet(0);
			int rowIndex = 1;
			for (String funcId : objId.split(",")) {
				PhjInfo func = programDao.selectById(funcId);
				if (func == null) continue;
				String[] row = fromProgram(remoteService.searchProgram(func.getFuncName(), null));
				for (int col = 0; col < row.length; col++) {
					sheet.addCell(new Label(col, rowIndex, row[col]));
				}
				rowIndex++;
			}
			wbook.write();
		} finally {
			wbook.close();
			book.close();
		}
	}

	private List<String[]> readRows(String fileType, String filePath, IExcelRowValidator erv) {
		List<String[]> rows = ExcelTools.readExcel(fileType, new File(filePath), erv);
		if (rows == null) {
			throw BiException.instance("读取Excel文件失败");
		}
		return rows;
	}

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
		// 参数：[前缀:]类型:参数名[=值]|...
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		for (String param : ExcelTools.split(row[7], "|")) {
			if (Validate.isEmpty(param)) continue;
			String[] ps = ExcelTools.split(param, ":");
			String[] nvs = ExcelTools.split(ps[ps.length - 1], "=");
			ParamInfo pi = new ParamInfo();
			pi.setParamProfix(ps.length == 3 ? ExcelTools.delEscape(ps[0]) : "");
			pi.setParamType(ps[ps.length - 2]);
			pi.setParamName(nvs[0]);
			pi.setParamVal(nvs.length == 2 ? ExcelTools.delEscape(nvs[1]) : "");
			params.add(pi);
		}
		pro.setParams(params);
		if ("z".equals(row[3])) {
			// 插件命令：执行|状态|日志|停止；参数映射：命令类型(1-4):参数名|...
			pro.setPlugType(row[8]);
			String[] cmds = ExcelTools.split(row[9], "|");
			pro.setExecCmd(cmds.length > 0 ? ExcelTools.delEscape(cmds[0]) : null);
			pro.setStatCmd(cmds.length > 1 ? ExcelTools.delEscape(cmds[1]) : null);
			pro.setLogCmd(cmds.length > 2 ? ExcelTools.delEscape(cmds[2]) : null);
			pro.setStopCmd(cmds.length > 3 ? ExcelTools.delEscape(cmds[3]) : null);
			List<List<String>> maps = new ArrayList<List<String>>();
			for (int i = 0; i < 4; i++) {
				maps.add(new ArrayList<String>());
			}
			for (String map : ExcelTools.split(row[10], "|")) {
				String[] kvs = ExcelTools.split(map, ":");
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
		StringBuilder params = new StringBuilder();
		if (pro.getParams() != null) {
			for (ParamInfo pi : pro.getParams()) {
				if (params.length() > 0) params.append("|");
				if (Validate.isNotEmpty(pi.getParamProfix())) params.append(ExcelTools.addEscape(pi.getParamProfix())).append(":");
				params.append(pi.getParamType()).append(":").append(pi.getParamName());
				if (Validate.isNotEmpty(pi.getParamVal())) params.append("=").append(ExcelTools.addEscape(pi.getParamVal()));
			}
		}
		StringBuilder cmds = new StringBuilder();
		StringBuilder maps = new StringBuilder();
		if ("z".equals(pro.getFuncType())) {
			String[] cs = { pro.getExecCmd(), pro.getStatCmd(), pro.getLogCmd(), pro.getStopCmd() };
			List<List<String>> ms = Arrays.asList(pro.getExecMaps(), pro.getStatMaps(), pro.getLogMaps(), pro.getStopMaps());
			for (int i = 0; i < cs.length; i++) {
				if (i > 0) cmds.append("|");
				cmds.append(cs[i] == null ? "" : ExcelTools.addEscape(cs[i]));
				if (ms.get(i) == null) continue;
				for (String name : ms.get(i)) {
					if (maps.length() > 0) maps.append("|");
					maps.append(i + 1).append(":").append(name);
				}
			}
		}
		return new String[] { pro.getBagName(), pro.getFuncName(), pro.getFuncDesc(), pro.getFuncType(),
				ExcelTools.addEscape(pro.getLocalName() == null ? "" : pro.getLocalName()), pro.getUpName(), pro.getMultiFlag(),
				params.toString(), pro.getPlugType(), cmds.toString(), maps.toString() };
	}

	/**
	 * 计划行：计划名、类型、机构号、描述、启动时间、超时时间、优先级、有效标志、参数、产生事件、依赖事件、短信邮件发送
	 */
	private PlanInfo toPlan(String[] row) {
		PlanInfo plan = new PlanInfo();
		plan.setPlanName(row[0]);
		plan.setPlanType(row[1]);
		plan.setOrgName(orgName(row[2]));
		plan.setPlanDesc(row[3]);
		plan.setRealTime(row[4]);
		plan.setOverTime(row[5]);
		plan.setPlanPri(Integer.parseInt(row[6]));
		plan.setAvbFlag(row[7]);
		// 参数：参数名=值|...
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		for (String param : ExcelTools.split(row[8], "|")) {
			String[] kvs = ExcelTools.split(param, "=");
			ParamInfo pi = new ParamInfo();
			pi.setParamName(kvs[0]);
			pi.setParamVal(kvs.length == 2 ? ExcelTools.delEscape(kvs[1]) : "");
			params.add(pi);
		}
		plan.setParams(params);
		// 产生事件：事件名[:触发规则[:机构:日期:批次]]|...
		List<EvtsrcInfo> srcs = new ArrayList<EvtsrcInfo>();
		for (String evtSrc : ExcelTools.split(row[9], "|")) {
			String[] ss = ExcelTools.split(evtSrc, ":");
			EvtsrcInfo src = new EvtsrcInfo();
			src.setEvtName(ss[0]);
			src.setTriggerType(ss.length > 1 ? ss[1] : "1");
			src.setOrgName(ss.length == 5 ? orgName(ss[2]) : "0");
			src.setDateRule(ss.length == 5 ? ss[3] : "0");
			src.setBatchRule(ss.length == 5 ? Integer.parseInt(ss[4]) : 0);
			srcs.add(src);
		}
		plan.setEvtSrcs(srcs);
		// 依赖事件：0:事件名[:机构:日期:批次] 或 1:对象类型:对象名[:机构:日期:批次]|...
		List<EvtrlaInfo> rlas = new ArrayList<EvtrlaInfo>();
		for (String evtRla : ExcelTools.split(row[10], "|")) {
			String[] rs = ExcelTools.split(evtRla, ":");
			int i = "0".equals(rs[0]) ? 2 : 3;
			EvtrlaInfo rla = new EvtrlaInfo();
			rla.setRlaType(rs[0]);
			if ("0".equals(rs[0])) {
				rla.setEvtName(rs[1]);
			} else {
				rla.setObjType(rs[1]);
				rla.setObjName(rs[2]);
			}
			rla.setOrgName(rs.length > i ? orgName(rs[i]) : "0");
			rla.setDateRule(rs.length > i ? rs[i + 1] : "0");
			rla.setBatchRule(rs.length > i ? Integer.parseInt(rs[i + 2]) : 0);
			rlas.add(rla);
		}
		plan.setEvtRlas(rlas);
		// 发送：1:登录名:邮件主题:邮件内容 或 2:登录名:短信内容|...
		List<MailInfo> mails = new ArrayList<MailInfo>();
		List<SmsInfo> smses = new ArrayList<SmsInfo>();
		for (String send : ExcelTools.split(row[11], "|")) {
			String[] ps = ExcelTools.split(send, ":");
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
	 * 机构号转为机构名，"0"（不指定机构）不变
	 */
	private String orgName(String orgCode) {
		if ("0".equals(orgCode)) {
			return orgCode;
		}
		SmsOrg org = orgDao.selectByCode(orgCode);
		return org == null ? orgCode : org.getOrgName();
	}

}
