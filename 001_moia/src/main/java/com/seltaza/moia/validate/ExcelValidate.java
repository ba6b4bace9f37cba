/*
 * Validates rows and cell strings from Excel import sheets read with jxl, covering events,
 * programs, plans and plan flows. The message-string checks return an empty string when the value
 * passes. Other checks return a ValidateResult that gathers messages. The event-source parsers
 * instead return built EvtGlobSrc or EvtFileSrc objects, or throw one BiException holding every
 * collected message. Compound cells are split on "|" into entries and each entry on ":" (or "="
 * for name/value pairs), and entry errors are prefixed with the entry's 1-based position.
 * vdExcelRow picks the program, plan or plan-flow row check by file type, and those row checks
 * call the entry validators here and the field checks in the bean classes.
 */
package com.seltaza.moia.validate;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.service.impl.ExcelTools;
import com.seltaza.moia.validate.bean.CaleCheck;
import com.seltaza.moia.validate.bean.CtrlCheck;
import com.seltaza.moia.validate.bean.DomainCheck;
import com.seltaza.moia.validate.bean.EvtCheck;
import com.seltaza.moia.validate.bean.FuncBagCheck;
import com.seltaza.moia.validate.bean.FuncCheck;
import com.seltaza.moia.validate.bean.NodeCheck;
import com.seltaza.moia.validate.bean.PlanCheck;
import com.seltaza.moia.validate.bean.TaskCheck;
import com.seltaza.moia.validate.bean.UserCheck;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.Sheet;

/**
 * Holds only static methods and no fields, so calls share no state and may run in any order.
 */
public class ExcelValidate {

	// 校验事件名
	public static String vdEvtName(String evtName, Sheet rs, int rowIndex) {
		// An empty name returns at once, so the format, length and duplicate checks only run on a
		// non-empty name; the other messages are appended together.
		if (Validate.isEmpty(evtName)) {
			return "事件名不能为空‖";
		}

		String errorMessager = "";
		if (!Validate.isLegal(evtName, ".-")) {
			errorMessager += "事件名只能由字母、数字、下划线、中划线组成，以字母开头‖";
		}
		if (evtName.length() > 128) {
			errorMessager += "事件名过长‖";
		}

		// Event names sit in column 0 of the sheet, and the row being checked is skipped, so only
		// a clash with another row is reported.
		if (validColumn(rs, 0, evtName, rowIndex)) {
			errorMessager += "事件名在模版中有重复‖";
		}

		return errorMessager;
	}

	// 校验事件描述
	public static String vdEvtDesc(String evtDesc) {
		if (Validate.isEmpty(evtDesc)) {
			return "";
		}
		// An empty description is allowed; a description that is too long is reported before the
		// line-break check, so at most one message comes back.
		if (evtDesc.length() > 128) {
			return "事件描述过长‖";
		}
		if (evtDesc.contains("\n") || evtDesc.contains("\r\n")) {
			return "描述字段不能有回车键";
		}
		return "";
	}

	// 校验事件类型
	public static String vdEvtType(String evtType) {
		if (Validate.isEmpty(evtType)) {
			return "事件类型不能为空‖";
		}
		// matches() tests the whole string, so only "0" or "1" pass.
		if (!evtType.matches("[01]")) {
			return "事件类型不正确‖";
		}

		return "";
	}

	/**
	 * Parses a "|"-separated list of event sources into EvtGlobSrc objects, resolving object names
	 * to node ids through nodeDao and organisation codes through orgDao. A blank cell yields an
	 * empty list. Each failing entry adds a numbered message, and the loop keeps going so one
	 * BiException can report all of them.
	 */
	public static List<EvtGlobSrc> vdEventNormalSrc(NodDaoImpl nodeDao,
			OrgDaoImpl orgDao, String evtSrcStr) {
		List<EvtGlobSrc> srcInfos = new ArrayList<EvtGlobSrc>();
		if (Validate.isEmpty(evtSrcStr)) {
			return srcInfos;
		}

		StringBuilder sb = new StringBuilder();
		int index = 1;
		String[] evtSrcs = ExcelTools.split(evtSrcStr, "\\|");
		List<String> objNames = new ArrayList<String>();
		for (String evtSrc : evtSrcs) {
			try {
				if (Validate.isEmpty(evtSrc)) {
					throw BiException.instance("不能为空值");
				}

				String[] cols = ExcelTools.split(evtSrc, ":");
				// Two fields give type:name; six fields give type:name:trigger:org:date:batch. The
				// length check comes first, so cols[1] is always present below.
				if (cols.length != 2 && cols.length != 6) {
					throw BiException.instance("格式错误");
				}

				// An empty name is not matched as a duplicate, though it is still recorded and
				// later rejected by vdObjName.
				if (Validate.isNotEmpty(cols[1]) && objNames.contains(cols[1])) {
					throw BiException.instance("对象" + cols[1] + "输入重复");
				}
				objNames.add(cols[1]);
				srcInfos.add(vdEvtSrc(nodeDao, orgDao, cols));
				index++;
			} catch (BiException e) {
				// index is raised on both the success and failure paths, so it always equals the
				// entry's position; for "a:x||b:y" the message reads "第2个事件源不能为空值".
				sb.append("第" + index + "个事件源" + e.getMessage() + "‖");
				index++;
			}
		}

		// Either every entry passed and the whole list is returned, or nothing is returned and all
		// messages are thrown together.
		if (Validate.isEmpty(sb.toString())) {
			return srcInfos;
		} else {
			throw BiException.instance(sb.toString());
		}
	}

	/**
	 * Builds one EvtGlobSrc from split fields, collecting every field error into sb and throwing
	 * them together at the end rather than stopping at the first.
	 */
	private static EvtGlobSrc vdEvtSrc(NodDaoImpl nodeDao, OrgDaoImpl orgDao,
			String[] cols) {
		EvtGlobSrc evt = new EvtGlobSrc();
		StringBuilder sb = new StringBuilder();
		ValidateResult vr = new ValidateResult();
		// 事件源类型
		vr.addResult(EvtCheck.vdObjType(cols[0]));
		// The object name is only looked up when the object type is valid, because the node lookup
		// is keyed by type.
		if (vr.isRight()) {
			evt.setObjType(cols[0]);
			try {
				// 对象名称
				evt.setObjName(cols[1]);
				evt.setEvtSrcId(vdObjName(nodeDao, cols[0], cols[1]));
			} catch (BiException e) {
				sb.append(e.getMessage() + "、");
			}
		} else {
			sb.append(vr.getErrorMessage("、"));
		}

		// In the six-field form each of the remaining fields is checked on its own, so one bad
		// field does not hide errors in the others.
		if (cols.length == 6) {// 拆分为6个，既然需要配置触发规则和批量
			vr = ValidateResult.create(EvtCheck.vdTriggerRule(cols[2]));
			if (vr.isRight()) {
				evt.setTrigerType(cols[2]);
			} else {
				sb.append(vr.getErrorMessage(""));
			}

			try {// 机构校验
				evt.setOrgRule(vdOrgCode(orgDao, cols[3]));
			} catch (BiException e) {
				sb.append(e.getMessage() + "、");
			}

			// A date rule of "0", or one that is not a whole number, skips validation and leaves
			// the date rule unset on the object.
			if (!"0".equals(cols[4]) && Validate.isLong(cols[4])) {// 时间规则校验
				vr = ValidateResult.create(EvtCheck.vdDateRule(cols[4]));
				if (vr.isRight()) {
					evt.setDateRule(cols[4]);
				} else {
					sb.append(vr.getErrorMessage("、"));
				}
			}

			vr = ValidateResult.create(EvtCheck.vdBatchNum(cols[5]));
			if (vr.isRight()) {
				evt.setBatchRule(Integer.valueOf(cols[5]));
			} else {
				sb.append(vr.getErrorMessage("、"));
			}
		} else {// 默认不配置触法规则和批量关系
			// The two-field form gets fixed defaults: trigger type "1", org rule "0", date rule
			// "0" and batch 0.
			evt.setTrigerType("1");
			evt.setOrgRule("0");
			evt.setDateRule("0");
			evt.setBatchRule(0);
		}

		if (Validate.isEmpty(sb.toString())) {
			return evt;
		} else {
			throw BiException.instance(sb.toString().substring(0, sb.length()));
		}
	}

	/**
	 * 校验机构
	 * 
	 */
	public static String vdOrgCode(OrgDaoImpl orgDao, String orgCode) {
		if (Validate.isEmpty(orgCode)) {
			throw BiException.instance("机构号[ORG值]不能为空");
		} else {
			// Existence is decided only by whether the DAO lookup returns null; the code is
			// returned unchanged when found.
			if (orgDao.selectByCode(orgCode) == null) {
				throw BiException.instance("机构号[ORG值" + orgCode + "]不存在");
			}
		}

		return orgCode;
	}

	/**
	 * Each "|"-separated entry is taken as a file path; apart from empty and duplicate checks no
	 * other rule is applied. Every accepted entry gets fixed defaults: data type "1", org code
	 * "00000", data date "0" and batch 1.
	 */
	public static List<EvtFileSrc> vdEventDataSrc(OrgDaoImpl orgDao,
			String evtSrcStr) {
		List<EvtFileSrc> srcInfos = new ArrayList<EvtFileSrc>();
		if (Validate.isEmpty(evtSrcStr)) {
			return srcInfos;
		}

		StringBuilder sb = new StringBuilder();
		int index = 1;
		String[] evtSrcs = ExcelTools.split(evtSrcStr, "\\|");
		List<String> names = new ArrayList<String>();
		for (String fileName : evtSrcs) {
			try {
				if (Validate.isEmpty(fileName)) {
					throw BiException.instance("不能为空值");
				}
				if (names.contains(fileName)) {
					throw BiException.instance("文件路径" + fileName + "输入重复");
				}
				names.add(fileName);
				EvtFileSrc evt = new EvtFileSrc();
				evt.setDataType("1");
				evt.setDataName(fileName);
				evt.setOrgCode("00000");
				evt.setDataDate("0");
				evt.setBatchNum(1);
				srcInfos.add(evt);
				index++;
			} catch (BiException e) {
				sb.append("第" + index + "个事件源" + e.getMessage() + "‖");
				index++;
			}
		}

		if (Validate.isEmpty(sb.toString())) {
			return srcInfos;
		} else {
			throw BiException.instance(sb.toString());
		}

	}

	/**
	 * 校验数据类型
	 */
	public static String vdDataType(String dataType) {
		if (Validate.isEmpty(dataType)) {
			throw BiException.instance("数据类型不能为空");
		} else {
			// The whole string must be "1" or "2".
			if (!dataType.matches("[12]")) {
				throw BiException.instance("数据类型不正确[" + dataType + "]");
			}
		}
		return dataType;
	}

	/**
	 * 校验数据名称
	 */
	public static String vdDataName(String dataName) {
		if (Validate.isEmpty(dataName)) {
			throw BiException.instance("数据名称不能为空");
		}

		// The returned name is the result of ExcelTools.delEscape, not the raw input.
		return ExcelTools.delEscape(dataName);
	}

	/**
	 * 校验对象名称
	 * 
	 */
	public static String vdObjName(NodDaoImpl nodeDao, String objType,
			String objName) {
		if (Validate.isEmpty(objName)) {
			throw BiException.instance("对象名不能为空");
		}
		StringBuilder sb = new StringBuilder();
		// Format and length problems are gathered first; the trailing "、" separator is cut off by
		// the substring before throwing.
		if (!isNormalChar(objName)) {
			sb.append("对象名由字母数字下划线中划线组成且以字母开头、");
		}
		if (objName.length() > 128) {
			sb.append("对象名过长、");
		}
		if (Validate.isNotEmpty(sb.toString())) {
			throw BiException.instance(sb.substring(0, sb.length() - 1));
		}

		// Only a name that passes the format checks reaches the node lookup; an empty node id
		// means no node of that type has this name.
		String nodeId = nodeDao.getNodeIdByNodeName(objType, objName);
		if (Validate.isEmpty(nodeId)) {
			throw BiException.instance("对象" + objName + "不存在");
		}
		return nodeId;
	}

	/**
	 * 判断字符串是否为正常字符串 也就是说：由字母开头，后面可以随意连接字母、数字、下划线、中划线
	 * 
	 * @param str
	 * @return true/false
	 */
	public static boolean isNormalChar(String str) {
		// Requires a leading ASCII letter followed by letters, digits, "_" or "-": "job-1" passes,
		// "1job" and "job.1" fail. The pattern is compiled on every call.
		Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_\\-]*$");
		return pattern.matcher(str).matches();
	}

	// 判断表格一列有重复字段的值是否有相同
	public static boolean validColumn(Sheet rs, int columnNum, String value,
			int excelRow) {
		// Returns true on the first other cell in the column whose trimmed text equals value;
		// value itself is compared untrimmed.
		boolean flag = false;
		Cell[] cell = rs.getColumn(columnNum);
		// Starting at 1 skips the header cell at index 0.
		for (int i = 1; i < cell.length; i++) {
			// excelRow is 1-based while the cell index is 0-based, so excelRow 3 skips cell[2],
			// the row being validated.
			if (i == excelRow - 1) {
			} else {
				if (cell[i].getContents().trim().equals(value)) {
					flag = true;
					return flag;
				}
			}

		}
		return flag;
	}

	// 校验公共部分
	// 校验计划参数
	public static ValidateResult vdPlanParams(String params) {
		ValidateResult vr = new ValidateResult();
		if (Validate.isNotEmpty(params)) {
			// Each entry is name=value; only the name is checked, and only for emptiness,
			// duplication and PlanCheck.vdParaName.
			String[] pms = ExcelTools.split(params, "|");
			Set<String> keys = new HashSet<String>();
			int index = 1;
			for (String param : pms) {
				ValidateResult nvr = new ValidateResult();
				if (Validate.isEmpty(param)) {
					nvr.addResult("参数不能为空");
				} else {
					String[] kvs = ExcelTools.split(param, "=");
					// Names are added after the check, so the first occurrence passes and a later
					// one is flagged: "a=1|a=2" gives "第2个参数名重复".
					if (keys.contains(kvs[0])) {
						nvr.addResult("参数名重复");
					} else {
						nvr.addResult(PlanCheck.vdParaName(kvs[0]));
					}
					keys.add(kvs[0]);
				}
				if (!nvr.isRight()) {
					vr.addResult("第" + index + "个" + nvr.getErrorMessage(","));
				}
				index++;
			}
		}
		return vr;
	}

	// 校验产生事件
	public static ValidateResult vdEvtsrcs(String evtSrcs) {
		ValidateResult vr = new ValidateResult();
		if (Validate.isNotEmpty(evtSrcs)) {
			String[] ess = ExcelTools.split(evtSrcs, "|");
			Set<String> keys = new HashSet<String>();
			int index = 1;
			for (String evtSrc : ess) {
				String[] srcs = ExcelTools.split(evtSrc, ":");
				ValidateResult nvr = new ValidateResult();
				// The duplicate test runs before the format test and uses the event name alone;
				// the name is recorded even when the entry fails.
				if (keys.contains(srcs[0])) {
					nvr.addResult("重复产生");
				} else if (srcs.length != 1 && srcs.length != 2
						&& srcs.length != 5) {
					nvr.addResult("格式不正确");
				} else {
					nvr.addResult(EvtCheck.vdName(srcs[0]));
					if (srcs.length == 2 || srcs.length == 5) {
						nvr.addResult(EvtCheck.vdTriggerRule(srcs[1]));
					}
					if (srcs.length == 5) {
						// An org rule or date rule of "0" skips its check; a date rule that is not
						// a whole number is also not checked.
						if (!"0".equals(srcs[2])) {
							nvr.addResult(EvtCheck.vdOrgRule(srcs[2]));
						}
						if (!"0".equals(srcs[3]) && Validate.isLong(srcs[3])) {
							nvr.addResult(EvtCheck.vdDateRule(srcs[3]));
						}
						nvr.addResult(EvtCheck.vdBatchNum(srcs[4]));
					}
				}
				if (!nvr.isRight()) {
					vr.addResult("第" + index + "个产生事件[" + evtSrc + "]"
							+ nvr.getErrorMessage(","));
				}
				keys.add(srcs[0]);
				index++;
			}
		}
		return vr;
	}

	// 校验依赖事件
	public static ValidateResult vdEvtrlas(String evtRlas) {
		ValidateResult vr = new ValidateResult();
		if (Validate.isNotEmpty(evtRlas)) {
			String[] ers = ExcelTools.split(evtRlas, "|");
			Set<String> keys = new HashSet<String>();
			int index = 1;
			for (String evtRla : ers) {
				String[] rlas = ExcelTools.split(evtRla, ":");
				ValidateResult nvr = new ValidateResult();
				// Duplicates compare the whole entry text, so the same event with different rules
				// is not treated as a repeat.
				if (keys.contains(evtRla)) {
					nvr.addResult("重复依赖");
				} else if ("0".equals(rlas[0])) {
					if (rlas.length != 2 && rlas.length != 5) {
						nvr.addResult("事件模式格式不正确");
					} else {
						nvr.addResult(EvtCheck.vdName(rlas[1]));
						if (rlas.length == 5) {
							if (!"0".equals(rlas[2])) {
								nvr.addResult(EvtCheck.vdOrgRule(rlas[2]));
							}
							if (!"0".equals(rlas[3])
									&& Validate.isLong(rlas[3])) {
								nvr.addResult(EvtCheck.vdDateRule(rlas[3]));
							}
							nvr.addResult(EvtCheck.vdBatchNum(rlas[4]));
						}
					}
				} else if ("1".equals(rlas[0])) {
					if (rlas.length != 3 && rlas.length != 6) {
						nvr.addResult("对象模式格式不正确");
					} else {
						nvr.addResult(EvtCheck.vdObjType(rlas[1]));
						nvr.addResult(EvtCheck.vdObjName(rlas[2]));
						if (rlas.length == 6) {
							if (!"0".equals(rlas[3])) {
								nvr.addResult(EvtCheck.vdOrgRule(rlas[3]));
							}
							if (!"0".equals(rlas[4])
									&& Validate.isLong(rlas[4])) {
								nvr.addResult(EvtCheck.vdDateRule(rlas[4]));
							}
							nvr.addResult(EvtCheck.vdBatchNum(rlas[5]));
						}
					}
				} else {
					nvr.addResult("依赖模式[" + rlas[0] + "]必须为0或1");
				}
				if (!nvr.isRight()) {
					vr.addResult("第" + index + "个事件依赖[" + evtRla + "]"
							+ nvr.getErrorMessage(","));
				}
				keys.add(evtRla);
				index++;
			}
		}

		return vr;
	}

	// 校验短信发送邮箱配置
	public static ValidateResult vdPlanSend(String planSends) {
		ValidateResult vr = new ValidateResult();
		if (Validate.isNotEmpty(planSends)) {
			String[] pss = ExcelTools.split(planSends, "|");
			Set<String> keys = new HashSet<String>();
			int index = 1;
			for (String planSend : pss) {
				String[] ps = ExcelTools.split(planSend, ":");
				ValidateResult nvr = new ValidateResult();
				// Duplicates compare the whole entry text; the type must be "1" or "2" before the
				// field count is examined.
				if (keys.contains(planSend)) {
					nvr.addResult("重复发送");
				} else if (Validate.isNotIn(ps[0], "1", "2")) {
					nvr.addResult("类型[" + ps[0] + "]只能1或2");
				} else {
					// Three fields must be type 2 (type:login:text, text capped at 512); four
					// fields must be type 1 (type:login:subject:text, subject capped at 128 and
					// text at 512).
					if (ps.length == 3) {
						if (!"2".equals(ps[0])) {
							nvr.addResult("短信发送格式不正确");
						} else {
							nvr.addResult(UserCheck.vdLoginName(ps[1]));
							nvr.addResult(UserCheck.vdRequiredStr("短信内容",
									ps[2], 512));
						}
					} else if (ps.length == 4) {
						if (!"1".equals(ps[0])) {
							nvr.addResult("邮件发送格式不正确");
						} else {
							nvr.addResult(UserCheck.vdLoginName(ps[1]));
							nvr.addResult(UserCheck.vdRequiredStr("邮件主题",
									ps[2], 128));
							nvr.addResult(UserCheck.vdRequiredStr("邮件内容",
									ps[3], 512));
						}
					} else {
						nvr.addResult("格式不正确");
					}
				}
				if (!nvr.isRight()) {
					vr.addResult("第" + index + "个发送配置[" + planSend + "]"
							+ nvr.getErrorMessage(","));
				}
				keys.add(planSend);
				index++;
			}
		}
		return vr;
	}

	/**
	 * 校验excel一行数据
	 * 
	 * 
	 */
	public static ValidateResult vdExcelRow(String fileType, String[] rowData) {
		// File types 2 to 5 and any unknown type fall through to return null, so callers must
		// expect null as well as a ValidateResult.
		if ("1".equals(fileType)) {
			return vdProgramRow(rowData);
		} else if ("2".equals(fileType) || "3".equals(fileType)
				|| "4".equals(fileType) || "5".equals(fileType)) {

		} else if ("6".equals(fileType)) {
			return vdPlanRow(rowData);
		} else if ("7".equals(fileType)) {
			return vdPlanFlowRow(rowData);
		}
		return null;
	}

	// 程序Excel行校验
	public static ValidateResult vdProgramRow(String[] funcRow) {
		ValidateResult vr = new ValidateResult();
		vr.addResult(FuncBagCheck.vdName(funcRow[0]));
		vr.addResult(FuncCheck.vdName(funcRow[1]));
		vr.addResult(FuncCheck.vdDesc(funcRow[2]));
		// Checks that depend on the program type (columns 4, 5, 7 and the plugin columns 8 to 10)
		// only run when the type itself is valid; otherwise only the type error is added.
		String funcTypeRs = FuncCheck.vdType(funcRow[3]);
		if (InputCheck.right(funcTypeRs)) {
			vr.addResult(FuncCheck.vdLocalName(funcRow[3], funcRow[4]));
			vr.addResult(FuncCheck.vdProjName(funcRow[3], funcRow[5]));
			Set<String> paraNames = new HashSet<String>();
			// 输入参数
			if (Validate.isNotEmpty(funcRow[7])) {
				ValidateResult params = new ValidateResult();
				String[] pms = ExcelTools.split(funcRow[7], "|");
				int index = 1;
				// Parameters are [prefix:]type:name[=value]. Blank entries are skipped without
				// advancing index, and a malformed entry also leaves index unchanged.
				for (String param : pms) {
					if (Validate.isEmpty(param)) {
						continue;
					}
					String[] ps = ExcelTools.split(param, ":");
					if (ps.length != 2 && ps.length != 3) {
						params.addResult("第" + index + "个参数格式不正确");
						continue;
					} else {
						ValidateResult tmp = new ValidateResult("第" + index
								+ "个参数");
						if (ps.length == 3) {
							tmp.addResult(PublicCheck.vdProfix(funcRow[3],
									ps[0]));
						}
						// ps[ps.length - 2] and ps[ps.length - 1] pick the type and name=value
						// parts whether or not the optional prefix is present.
						tmp.addResult(PublicCheck.vdParaType(funcRow[3],
								ps[ps.length - 2]));
						String[] nvs = ExcelTools
								.split(ps[ps.length - 1], "=");
						if (paraNames.contains(nvs[0])) {
							tmp.addResult("参数名重复");
						} else {
							tmp.addResult(PublicCheck.vdParaName(nvs[0]));
						}
						// paraNames collects every declared name so the plugin parameter mapping
						// below can require mapped names to exist.
						paraNames.add(nvs[0]);
						if (nvs.length == 2) {
							tmp.addResult(PublicCheck.vdParaVal(nvs[1]));
						} else if (nvs.length == 1) {
							tmp.addResult("");
						} else {
							tmp.addResult("参数格式不正确");
						}
						params.addResult(tmp.getErrorMessage("、"));
						index++;
					}
				}
				vr.addResult(params.getErrorMessage(","));
			}

			// 接口插件
			if ("z".equals(funcRow[3])) {
				String plugTypeRs = FuncCheck.vdPlugType(funcRow[8]);
				vr.addResult(plugTypeRs);
				if (Validate.isEmpty(funcRow[9])) {
					vr.addResult("插件命令不能为空");
				} else {
					String[] cmds = ExcelTools.split(funcRow[9], "|");
					// 超出了插件个数4个报错
					if (cmds.length > 4) {
						vr.addResult("插件格式不正确");
					} else {
						vr.addResult(FuncCheck.vdExecCom(cmds[0]));
						if (InputCheck.right(plugTypeRs)) {
							// The status command is checked against the plugin type only when that
							// type is valid, and a null is passed when only the exec command is
							// given.
							vr.addResult(FuncCheck.vdStatCom(funcRow[8],
									cmds.length > 1 ? cmds[1] : null));
						}
						if (cmds.length > 2) {
							vr.addResult(FuncCheck.vdLogCom(cmds[2]));
						}
						if (cmds.length > 3) {
							vr.addResult(FuncCheck.vdStopCom(cmds[3]));
						}
						ValidateResult paraMap = new ValidateResult();
						if (Validate.isNotEmpty(funcRow[10])) {
							String[] maps = ExcelTools.split(funcRow[10], "|");
							int index = 1;
							for (String map : maps) {
								ValidateResult tmp = new ValidateResult("第"
										+ index + "个参数映射");
								String[] kvs = ExcelTools.split(map, ":");
								// Each mapping is cmdType:paramName with cmdType 1 to 4.
								if (kvs.length == 2) {
									int cmdType;
									if (Validate.isNotIn(kvs[0], "1", "2", "3",
											"4")) {
										tmp.addResult("命令类型值不正确");
									}
									if (tmp.isRight()) {
										// Integer.valueOf is only reached after the value is known
										// to be 1 to 4. The command must be present: "3:p" with
										// commands "exec|stat" gives 3 > 2 and so "命令未配置".
										cmdType = Integer.valueOf(kvs[0]);
										if (cmdType > cmds.length || Validate
												.isEmpty(cmds[cmdType - 1])) {
											tmp.addResult("命令未配置");
										}
									}
									// The mapped parameter must be one declared in column 7.
									if (!paraNames.contains(kvs[1])) {
										tmp.addResult("参数未配置");
									}
								} else {
									tmp.addResult("格式不正确");
								}
								paraMap.addResult(tmp.getErrorMessage("、"));
								index++;
							}
							vr.addResult(paraMap.getErrorMessage(","));
						}
					}
				}
			}
		} else {
			vr.addResult(funcTypeRs);
		}
		// The multi flag in column 6 is checked whatever the program type.
		vr.addResult(FuncCheck.vdMultiFlag(funcRow[6]));
		return vr;
	}

	// 计划Excel行校验
	private static ValidateResult vdPlanRow(String[] planRow) {
		// Checks columns 0 to 2 and 4 to 11 in order; column 3 is not examined.
		ValidateResult vr = new ValidateResult();
		// 1. 校验计划名
		vr.addResult(PlanCheck.vdName(planRow[0]));
		// 2. 校验计划类型
		vr.addResult(PlanCheck.vdType(planRow[1]));
		// 3. 校验机构
		vr.addResult(PlanCheck.vdOrgCode(planRow[2]));
		// 4. 校验实时
		vr.addResult(PlanCheck.vdRealTime(planRow[4]));
		// 5. 校验超时
		vr.addResult(PlanCheck.vdOverTime(planRow[5]));
		// 6. 校验优先级
		vr.addResult(PlanCheck.vdPriority(planRow[6]));
		// 7. 校验是否平均
		vr.addResult(PlanCheck.vdAvgFlag(planRow[7]));
		// 8. 校验计划参数传递
		vr.addResult(vdPlanParams(planRow[8]));
		// 9. 校验产生事件
		vr.addResult(vdEvtsrcs(planRow[9]));
		// 10. 校验依赖事件
		vr.addResult(vdEvtrlas(planRow[10]));
		// 11. 校验短信发送
		vr.addResult(vdPlanSend(planRow[11]));
		return vr;
	}

	// 校验计划流程Excel行
	private static ValidateResult vdPlanFlowRow(String[] flowRow) {
		ValidateResult vr = new ValidateResult();
		// 1. 校验计划名称
		vr.addResult(PlanCheck.vdName(flowRow[0]));
		// 2. 校验节点类型
		String nodeTypeRs = NodeCheck.vdType(flowRow[1]);
		vr.addResult(nodeTypeRs);
		// Further checks depend on a valid node type. The date column is wrapped as
		// "[DATE,<value>D,YYYYMMDD]", so "-1" is checked as "[DATE,-1D,YYYYMMDD]"; an org of "0"
		// skips the org check.
		if (PlanCheck.right(nodeTypeRs)) {
			// 3. 校验节点名称
			vr.addResult(NodeCheck.vdName(flowRow[3]));
			// 4. 校验所属机构
			if (!"0".equals(flowRow[5])) {
				vr.addResult(NodeCheck.vdOrgCode(flowRow[5]));
			}
			// 5. 校验账务日期
			vr.addResult(NodeCheck.vdDateMap("[DATE," + flowRow[6]
					+ "D,YYYYMMDD]"));
			// 6. 校验是否平均
			vr.addResult(NodeCheck.vdAvgFlag(flowRow[12]));
			// 7. 校验节点参数
			vr.addResult(vdPlanFlowParams(flowRow[1], flowRow[13]));
			// 8. 校验节点依赖
			vr.addResult(vdPlanFlowRlas(flowRow[14]));
			// 9. 校验产生事件
			vr.addResult(vdEvtsrcs(flowRow[15]));
			// 10. 校验依赖事件
			vr.addResult(vdEvtrlas(flowRow[16]));
			// Node type "1" also carries task, calendar, real-time, timeout, domain and priority
			// columns, which other node types skip.
			if ("1".equals(flowRow[1])) {
				// 11. 校验任务名称
				vr.addResult(TaskCheck.vdName(flowRow[2]));
				// 12. 校验日历名
				vr.addResult(CaleCheck.vdName(flowRow[7]));
				// 13. 校验实时
				vr.addResult(NodeCheck.vdRealTime(flowRow[8]));
				// 14. 校验超时
				vr.addResult(NodeCheck.vdOverTime(flowRow[9]));
				// 15. 校验节点所在域
				vr.addResult(DomainCheck.vdName(flowRow[10]));
				// 16. 校验节点优先级
				vr.addResult(NodeCheck.vdPriority(flowRow[11]));
			}
		}
		return vr;
	}

	/**
	 * The parameter layout depends on the node type, and any type other than 1 to 4 gets no
	 * parameter checks.
	 */
	private static ValidateResult vdPlanFlowParams(String nodeType,
			String params) {
		ValidateResult vr = new ValidateResult();
		if (Validate.isNotEmpty(params)) {
			if ("1".equals(nodeType)) {
				// Type 1 takes "|"-separated type:name=value entries; only the type and the name
				// are checked.
				String[] pms = ExcelTools.split(params, "|");
				Set<String> keys = new HashSet<String>();
				int index = 1;
				for (String param : pms) {
					ValidateResult nvr = new ValidateResult();
					String[] ps = ExcelTools.split(param, ":");
					nvr.addResult(PlanCheck.vdParaType(ps[0]));
					if (ps.length == 2) {
						String[] kvs = ExcelTools.split(ps[1], "=");
						if (keys.contains(kvs[0])) {
							nvr.addResult("参数名重复");
						} else {
							nvr.addResult(PlanCheck.vdParaName(kvs[0]));
						}
						keys.add(kvs[0]);
					} else {
						nvr.addResult("参数格式不正确");
					}
					if (!nvr.isRight()) {
						vr.addResult("第" + index + "个" + nvr.getErrorMessage(","));
					}
					index++;
				}

			} else if ("2".equals(nodeType)) {
				String[] kvs = ExcelTools.split(params, "=");
				if (kvs.length == 2) {
					// Types 2 and 3 take a single name=value pair with a fixed name, and the value
					// is checked even when the name is wrong.
					if (!"shift_time".equals(kvs[0])) {
						vr.addResult("日切控件参数名只能是shift_time");
					}

					vr.addResult(CtrlCheck.vdShiftTime(kvs[1]));
				} else {
					vr.addResult("参数格式不正确");
				}
			} else if ("3".equals(nodeType)) {
				String[] kvs = ExcelTools.split(params, "=");
				if (kvs.length == 2) {
					if (!"end_date".equals(kvs[0])) {
						vr.addResult("追数控件参数名只能是end_date");
					}

					vr.addResult(CtrlCheck.vdEndDate(kvs[1]));
				} else {
					vr.addResult("参数格式不正确");
				}
			} else if ("4".equals(nodeType)) {
				String[] pms = ExcelTools.split(params, "|");
				for (String param : pms) {
					String[] kvs = ExcelTools.split(param, "=");
					if (kvs.length == 2) {
						// Type 4 checks loop_times, begin_time and end_time values; other names
						// are ignored and a repeated name is checked again.
						if ("loop_times".equals(kvs[0])) {
							vr.addResult(CtrlCheck.vdLoopTime(kvs[1]));
						}
						if ("begin_time".equals(kvs[0])) {
							vr.addResult(CtrlCheck.vdBeginTime(kvs[1]));
						}
						if ("end_time".equals(kvs[0])) {
							vr.addResult(CtrlCheck.vdEndTime(kvs[1]));
						}
					} else {
						vr.addResult("参数格式不正确");
					}
				}
			}
		}

		return vr;
	}

	private static ValidateResult vdPlanFlowRlas(String flowRlas) {
		ValidateResult vr = new ValidateResult();
		if (Validate.isNotEmpty(flowRlas)) {
			String[] flows = ExcelTools.split(flowRlas, "|");
			Set<String> keys = new HashSet<String>();
			int index = 1;
			for (String flow : flows) {
				ValidateResult nvr = new ValidateResult();
				String[] rla = ExcelTools.split(flow, ":");
				// Each dependency is type:planName, and the type must be one of the characters "1"
				// or "2".
				nvr.addResult(InputCheck.vdRequiredCharIn("依赖类型", rla.length > 0 ? rla[0] : "", "12"));
				// A dependency with no ":" has no name part, so it is reported as a format error
				// before rla[1] is read.
				if (rla.length < 2) {
					nvr.addResult("依赖格式不正确");
				} else if (keys.contains(rla[1])) {
					nvr.addResult("参数名重复");
				} else {
					nvr.addResult(PlanCheck.vdName(rla[1]));
				}

				if (!nvr.isRight()) {
					vr.addResult("第" + index + "个" + nvr.getErrorMessage(","));
				}
				// Only entries that have a name part record it for the duplicate check.
				if (rla.length > 1) {
					keys.add(rla[1]);
				}
				index++;
			}
		}
		return vr;
	}

}
