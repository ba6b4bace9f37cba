/*
 * Backs the scheduling dashboard and the daily report. Chart XML, plan and job counts, node
 * resource figures and a merged list of node, system and job exceptions are built from DAO
 * results. The daily report moves from the database into an Excel template, then into
 * cacheFile/<date>.xls, then into a servlet-context map keyed by date, and is read back through
 * those three tiers in reverse order. startDailyReport drives generation for yesterday, optional
 * mailing and pruning of old files. The field dbs_used_dg is filled by cacheDbsUesed and read by
 * getPnodeDiskDbs, so its figures are only as fresh as the last cacheDbsUesed call.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.DailyReportDaoImpl;
import com.seltaza.moia.dao.sms.DashBoardDaoImpl;
import com.seltaza.moia.dao.sms.NoticeSendDaoImpl;
import com.seltaza.moia.dao.sms.PlanStatusDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.PnodeMonitorDaoImpl;
import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.dao.sms.StatusPlanDaoImpl;
import com.seltaza.moia.dao.sms.SysViewSetDaoImpl;
import com.seltaza.moia.dao.sms.SystemStatDaoImpl;
import com.seltaza.moia.dao.sms.WhiteDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.DailyReport;
import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.model.control.NoticeSend;
import com.seltaza.moia.model.control.PndStat;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.model.control.SysViewSetParam;
import com.seltaza.moia.model.control.SystemStat;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.KanBanExceptionInfo;
import com.seltaza.moia.pageModel.sms.DashBoard;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.pageModel.sms.OverViewParam;
import com.seltaza.moia.pageModel.sms.SystemStatePO;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.util.MyExcel;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.web.mail.MailSenderInfo;
import com.seltaza.moia.web.mail.SimpleMailSender;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.mail.MessagingException;

import jxl.read.biff.BiffException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean named "dashBoardService", so one instance and its dbs_used_dg field
 * are shared by every caller.
 */
@Service("dashBoardService")
public class DashBoardServiceImpl {

	/**
	 * Holds the last database usage result from cacheDbsUesed. Until that runs it is an empty
	 * DataGrid, and getPnodeDiskDbs reads whatever it holds at the time.
	 */
	DataGrid	dbs_used_dg	= new DataGrid();
	// 每日报表数据缓存名称
	private final static String	DR_MAP_NAME	= "DAILY-REPORT-MAP";

	@Autowired
	private DashBoardDaoImpl	dashBoardDao;

	@Autowired
	private NoticeSendDaoImpl	noticeDao;

	@Autowired
	private UserDaoImpl			userDao;

	@Autowired
	private DailyReportDaoImpl	dailyReportDao;

	@Resource
	private LogJobServiceImpl	logJobService;

	@Resource
	private LogPlanServiceImpl	logPlanService;

	@Resource
	private SysViewSetDaoImpl	sysViewSetDao;

	@Autowired
	private OperLogServiceImpl	operLogService;

	@Autowired
	private PnodeMonitorDaoImpl	nodeMonitorDao;

	@Autowired
	private WhiteDaoImpl		whiteDao;

	@Autowired
	private StatusPlanDaoImpl		statusPlanDao;

	@Autowired
	private PlanStatusDaoImpl	 planStatDao;

	@Autowired
	private PnodeMonitorDaoImpl	pnodeStatDao;

	@Autowired
	private SystemStatDaoImpl	SystemStatDao;

	@Autowired
	private PndDaoImpl			pndDao;

	@Autowired
	private StatusJobDaoImpl	statusJobDao;

	public List<DashBoard> findTodaySysErrLog() {
		return this.dashBoardDao.findTodaySysErrLog();
	}

	/**
	 * Builds chart XML with one graph and seven set elements, all taken from a single
	 * countPlanAndJobs row. The counts are pasted straight into value attributes, so the order of
	 * the set lines is the order of the bars.
	 */
	public String generPlanJobCountXml() {
		StringBuffer sBuffer = new StringBuffer();
		DashBoard dashBoard = dashBoardDao.countPlanAndJobs();
		sBuffer.append("<graph caption='调度总览' xAxisName='状态' yAxisName='数值' decimalPrecision='0' formatNumberScale='0'>");
		sBuffer.append("<set name='已完成计划数' value='" + dashBoard.getDonePlan() + "'/>");
		sBuffer.append("<set name='正在运行计划数' value='" + dashBoard.getRunningPlan() + "'/>");
		sBuffer.append("<set name='失败计划数' value='" + dashBoard.getFailPlan() + "'/>");
		sBuffer.append("<set name='已完成作业数' value='" + dashBoard.getDoneJob() + "'/>");
		sBuffer.append("<set name='未运行作业数' value='" + dashBoard.getTodoJob() + "'/>");
		sBuffer.append("<set name='正在运行作业数' value='" + dashBoard.getRunningJob() + "'/>");
		sBuffer.append("<set name='失败作业数' value='" + dashBoard.getFailJob() + "'/>");
		sBuffer.append("</graph>");
		return sBuffer.toString();
	}

	/**
	 * Emits one category per node and then two datasets that walk the same list in the same order.
	 * The i-th set of each dataset therefore lines up with the i-th category; filtering or
	 * reordering only one loop would shift the bars against their node names.
	 */
	public String generNodeCountXml() {
		StringBuffer sBuffer = new StringBuffer();
		List<DashBoard> dashBoards = dashBoardDao.countPNode();
		sBuffer.append("<graph caption='节点总览' xAxisName='节点名称' yAxisName='数值' formatNumberScale='0' formatNumber='0'>");
		sBuffer.append("<categories>");
		for (DashBoard dashBoard : dashBoards) {
			sBuffer.append("<category name='" + dashBoard.getNodeName() + "'/>");
		}
		sBuffer.append("</categories>");

		// --------------- 组装可用资源数量柱形图 start ---------------- //
		sBuffer.append("<dataset seriesName='已使用资源' color='feee00' showValues='0'>");
		for (DashBoard dashBoard : dashBoards) {
			// Only nodes in the normal or notEnabled state show their resource weight. Every other
			// state gets a red bar of height 0, so it stays visible as a fault marker without a
			// value.
			if (EnumUtil.getEnumValue(EnumConstants.PnodeState.normal).equals(dashBoard.getNodeStatus())
					|| EnumUtil.getEnumValue(EnumConstants.PnodeState.notEnabled).equals(dashBoard.getNodeStatus())) {
				sBuffer.append("<set value='" + dashBoard.getResWeight() + "'/>");
			} else {
				sBuffer.append("<set value='0' color='fe0000'/>");
			}
		}
		sBuffer.append("</dataset>");

		sBuffer.append("<dataset seriesName='剩余资源' color='3fd765' showValues='0'>");
		for (DashBoard dashBoard : dashBoards) {
			// Colour is picked by state: grey for notEnabled, the dataset default for normal, red
			// for anything else. All three show getResTotal.
			if (EnumUtil.getEnumValue(EnumConstants.PnodeState.notEnabled).equals(dashBoard.getNodeStatus())) {
				sBuffer.append("<set value='" + dashBoard.getResTotal() + "' color='C0BEBE'/>");
			} else if (EnumUtil.getEnumValue(EnumConstants.PnodeState.normal).equals(dashBoard.getNodeStatus())) {
				sBuffer.append("<set value='" + dashBoard.getResTotal() + "'/>");
			} else {
				sBuffer.append("<set value='" + dashBoard.getResTotal() + "' color='fe0000'/>");
			}
		}
		sBuffer.append("</dataset>");

		// --------------- 组装可用资源数量柱形图 end ------------------//
		sBuffer.append("</graph>");
		return sBuffer.toString();
	}

	/**
	 * Reads the single overview settings row and turns it into a count date for the DAO. Count
	 * type "1" only checks its codes and leaves the date empty. Count type "2" checks its codes
	 * and derives the date from the countDate option. Any other type, or a missing row, raises
	 * BiException. countDate also stays empty when option 5 has no special plan.
	 */
	public Map<String, Integer> generPlanCount(String userId) {
		SysViewSetParam pm = new SysViewSetParam();
		pm = sysViewSetDao.selectFirstLine();
		String countDate = "";
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat now = new SimpleDateFormat();
		if (Validate.isNotEmpty(pm)) {
			// 当前状态统计
			if ("1".equals(pm.getCountType())) {
				// Each code must be exactly one digit from the listed set, because matches tests
				// the whole string. A value such as "12" or "" is rejected.
				if (!pm.getCurrentStat().matches("[123]"))
					throw BiException.instance("当前状态计划类型不正确！");

				if (!pm.getCurrentCountType().matches("[12]")) {
					throw BiException.instance("当前状态统计类型不正确！");
				}
			} else if ("2".equals(pm.getCountType())) {
				if (!pm.getCountDate().matches("[12345]"))
					throw BiException.instance("自定义统计日期不正确！");
				if (!pm.getcountRange().matches("[12]"))
					throw BiException.instance("自定义统计范围不正确！");

				// 单天
				if ("1".equals(pm.getCountDate())) {
					// Compares the time of day as HHmm with endTimePoint after its colons are
					// removed. Example: endTimePoint "08:30" gives 830. At 09:15, 915 > 830, so
					// the date moves back one day; at 08:00 it stays on today.
					now.applyPattern("HHmm");
					int curTime = Integer.valueOf(now.format(cal.getTime()));
					int setTime = Integer.valueOf(pm.getEndTimePoint().replaceAll(":", ""));
					if (curTime > setTime) {
						cal.add(Calendar.DATE, -1);
					}
					now.applyPattern("yyyyMMdd");
					countDate = now.format(cal.getTime());

					// 昨日
				} else if ("2".equals(pm.getCountDate())) {
					// The day is stepped back first and the same time-of-day check then applies.
					// Adding days leaves HHmm unchanged, so after 08:30 in the example above this
					// lands two days back.
					cal.add(Calendar.DATE, -1);
					now.applyPattern("HHmm");
					int curTime = Integer.valueOf(now.format(cal.getTime()));
					int setTime = Integer.valueOf(pm.getEndTimePoint().replaceAll(":", ""));
					if (curTime > setTime) {
						cal.add(Calendar.DATE, -1);
					}
					now.applyPattern("yyyyMMdd");
					countDate = now.format(cal.getTime());

					// 最新日期
				} else if ("3".equals(pm.getCountDate())) {
					// 需要到数据库去查询最新日期的计划。
					countDate = statusPlanDao.getMaxDate();

					// 最老日期
				} else if ("4".equals(pm.getCountDate())) {
					// 需要到数据库去查询最老日期的计划。
					countDate = statusPlanDao.getMinDate();

					// 指定计划--取计划日期
				} else if ("5".equals(pm.getCountDate()) && Validate.isNotEmpty(pm.getSpecialPlan())) {
					// Uses the chosen plan's own date when the plan exists and has one. Otherwise
					// it falls back to yesterday in yyyyMMdd form.
					StatusPlan stp = statusPlanDao.selectById(pm.getSpecialPlan());
					if (Validate.isNotEmpty(stp) && Validate.isNotEmpty(stp.getPlanDate())) {
						countDate = stp.getPlanDate();
					} else {
						cal.add(Calendar.DATE, -1);
						now.applyPattern("yyyyMMdd");
						countDate = now.format(cal.getTime());
					}

				}
			} else {
				throw BiException.instance("统计类型不正确！");
			}
		} else {
			throw BiException.instance("表t02_sms_overview未找到数据！");
		}
		// For count type "1", countDate is still the empty string here, and the DAO is left to
		// interpret the settings in pm.
		return dashBoardDao.generPlanCount(pm, countDate, userId);
	}

	/**
	 * Same date derivation and validation as generPlanCount, step for step. Only the final DAO
	 * call differs, so a change to one method's date rules must be repeated in the other.
	 */
	public Map<String, Integer> generJobCount(String userId) {
		SysViewSetParam pm = new SysViewSetParam();
		pm = sysViewSetDao.selectFirstLine();
		String countDate = "";
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat now = new SimpleDateFormat();
		if (Validate.isNotEmpty(pm)) {
			// 当前状态统计
			if ("1".equals(pm.getCountType())) {
				if (!pm.getCurrentStat().matches("[123]"))
					throw BiException.instance("当前状态计划类型不正确！");

				if (!pm.getCurrentCountType().matches("[12]")) {
					throw BiException.instance("当前状态统计类型不正确！");
				}
			} else if ("2".equals(pm.getCountType())) {
				if (!pm.getCountDate().matches("[12345]"))
					throw BiException.instance("自定义统计日期不正确！");
				if (!pm.getcountRange().matches("[12]"))
					throw BiException.instance("自定义统计范围不正确！");

				// 单天
				if ("1".equals(pm.getCountDate())) {
					now.applyPattern("HHmm");
					int curTime = Integer.valueOf(now.format(cal.getTime()));
					int setTime = Integer.valueOf(pm.getEndTimePoint().replaceAll(":", ""));
					if (curTime > setTime) {
						cal.add(Calendar.DATE, -1);
					}
					now.applyPattern("yyyyMMdd");
					countDate = now.format(cal.getTime());

					// 昨日
				} else if ("2".equals(pm.getCountDate())) {
					cal.add(Calendar.DATE, -1);
					now.applyPattern("HHmm");
					int curTime = Integer.valueOf(now.format(cal.getTime()));
					int setTime = Integer.valueOf(pm.getEndTimePoint().replaceAll(":", ""));
					if (curTime > setTime) {
						cal.add(Calendar.DATE, -1);
					}
					now.applyPattern("yyyyMMdd");
					countDate = now.format(cal.getTime());

					// 最新日期
				} else if ("3".equals(pm.getCountDate())) {
					// 需要到数据库去查询最新日期的计划。
					countDate = statusPlanDao.getMaxDate();

					// 最老日期
				} else if ("4".equals(pm.getCountDate())) {
					// 需要到数据库去查询最老日期的计划。
					countDate = statusPlanDao.getMinDate();

					// 指定计划--取计划日期
				} else if ("5".equals(pm.getCountDate()) && Validate.isNotEmpty(pm.getSpecialPlan())) {
					StatusPlan stp = statusPlanDao.selectById(pm.getSpecialPlan());
					if (Validate.isNotEmpty(stp) && Validate.isNotEmpty(stp.getPlanDate())) {
						countDate = stp.getPlanDate();
					} else {
						cal.add(Calendar.DATE, -1);
						now.applyPattern("yyyyMMdd");
						countDate = now.format(cal.getTime());
					}

				}
			} else {
				throw BiException.instance("统计类型不正确！");
			}
		} else {
			throw BiException.instance("表t02_sms_overview未找到数据！");
		}
		return dashBoardDao.generJobCount(pm, countDate, userId);
	}

	/**
	 * 功能描述:获取所有节点资源实时信息
	 */
	public List<Map<String, String>> getDashBorderAllNodeData() {
		// Turns each raw row into a string map for the front end. cols[3] is expected as
		// "used|total" and becomes an integer percentage under "res".
		List<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		List<?> list = dashBoardDao.getDashBorderAllNodeData();
		for (Object object : list) {
			Object[] cols = (Object[]) object;
			Map<String, String> map = new HashMap<String, String>();
			// 节点名称
			map.put("pnodeName", ObjectTools.toStr(cols[0]));
			// cpu
			map.put("cpu", ObjectTools.toStr(cols[1]));
			// 内存使用率
			map.put("memUsedPer", ObjectTools.toStr(cols[2]));

			// Defaults of 0 used and 1 total give res "0" when no resource string is present.
			// ObjectTools.toInt falls back to these same defaults when a part does not parse.
			int useRes = 0;
			int allRes = 1;
			// The resource column is only read when the row has all nine columns. Columns 4 to 8
			// are read regardless of this check.
			if (cols.length == 9 && Validate.isNotEmpty(cols[3])) {
				String[] ress = cols[3].toString().split("\\|");
				useRes = ObjectTools.toInt(ress[0], useRes);
				allRes = ObjectTools.toInt(ress[1], allRes);
			}

			if (allRes != 0) {
				// Integer division truncates. "30|120" gives 25, and "1|3" gives 33. A total of 0
				// leaves the "res" key out of the map instead of dividing by zero.
				map.put("res", ObjectTools.toStr(useRes * 100 / allRes));
			}

			// 主机名称
			map.put("hostName", ObjectTools.toStr(cols[4]));
			// IP地址
			map.put("ipAddr", ObjectTools.toStr(cols[5]));
			// 正在运行数量
			int dsJob = Integer.parseInt(cols[6].toString());
			// The running count is the sum of three per-type counts. parseInt throws on a null or
			// non-numeric column and aborts the whole list.
			int cmdJob = Integer.parseInt(cols[7].toString());
			int dbsJob = Integer.parseInt(cols[8].toString());
			map.put("runJobNum", ObjectTools.toStr(dsJob + cmdJob + dbsJob));
			resultList.add(map);
		}
		return resultList;
	}

	/**
	 * 功能描述:获取指定节点的资源历史信息
	 */
	public List<Map<String, String>> getDashBorderNodeData(String pnodeName) {
		List<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		List<?> list = dashBoardDao.getDashBorderNodeData(pnodeName);
		// Walks the DAO list from last to first, so the returned list is in the reverse of the
		// DAO's order.
		for (int i = (list.size() - 1); i >= 0; i--) {
			Object object = list.get(i);
			Object[] cols = (Object[]) object;
			Map<String, String> map = new HashMap<String, String>();
			map.put("repTime", ObjectTools.toStr(cols[0]));
			map.put("cpu", ObjectTools.toStr(cols[1]));
			map.put("memUsedPer", ObjectTools.toStr(cols[2]));

			int useRes = 0;
			int allRes = 1;

			// Same "used|total" parsing and truncating percentage as getDashBorderAllNodeData, but
			// here the resource string is the fourth of exactly four columns.
			if (cols.length == 4 && Validate.isNotEmpty(cols[3])) {
				String[] ress = cols[3].toString().split("\\|");
				useRes = ObjectTools.toInt(ress[0], useRes);
				allRes = ObjectTools.toInt(ress[1], allRes);
			}

			if (allRes != 0) {
				map.put("res", Integer.toString(useRes * 100 / allRes));
			}

			resultList.add(map);
		}
		return resultList;
	}

	/**
	 * 功能描述:获取指定节点的当前资源信息
	 */
	public List<Map<String, Integer>> getDashBorderNodeCurrentData(String pnodeName) {
		List<Map<String, Integer>> resultList = new ArrayList<Map<String, Integer>>();
		List<?> list = dashBoardDao.getDashBorderNodeCurrentData(pnodeName);
		// Also walks the DAO result backwards. Unlike the other node methods it returns raw used
		// and total counts as integers instead of a percentage.
		for (int i = (list.size() - 1); i >= 0; i--) {
			Object[] obj = (Object[]) list.get(i);
			Map<String, Integer> map = new HashMap<String, Integer>();
			// 键为前台map的key值：cpu，memUsedPer，useRes，allRes
			map.put("cpu", ObjectTools.toInt(obj[0]));
			map.put("memUsedPer", ObjectTools.toInt(obj[1]));
			// Starts as a two-slot array so that ress[0] and ress[1] can always be indexed.
			// Without a resource column both slots hold null and go to ObjectTools.toInt as null.
			String[] ress = new String[2];
			if (obj.length == 3 && Validate.isNotEmpty(obj[2])) {
				ress = obj[2].toString().split("\\|");
			}
			map.put("useRes", ObjectTools.toInt(ress[0]));
			map.put("allRes", ObjectTools.toInt(ress[1]));
			resultList.add(map);
		}
		return resultList;
	}

	/**
	 * 搜索每日报表节点资源数据信息.
	 * @param String date
	 * @return List 每日报表节点资源数据信息
	 * @throws IOException
	 * @throws BiffException
	 */
	public List<String[]> searchSysNodeData(String date) throws BiffException, FileNotFoundException, IOException {
		// Index 0 of the report array is the node resource list; a null array, meaning generation
		// failed, becomes an empty list.
		Object[] result = loadDailyReportData(date);
		if (result == null)
			return new ArrayList<String[]>();
		return (List<String[]>) result[0];
	}

	/**
	 * 搜索指定时间段内作业信息.
	 * @param String date
	 * @return List 每日报表指定时间段内作业信息
	 * @throws IOException
	 * @throws BiffException
	 */
	public List<String[]> searchTimeJobData(String date) throws BiffException, FileNotFoundException, IOException {
		// Index 1 of the report array is the per-period job list.
		Object[] result = loadDailyReportData(date);
		if (result == null)
			return new ArrayList<String[]>();
		return (List<String[]>) result[1];
	}

	/**
	 * 搜索各节点运行的作业的数量信息.
	 * @param String date
	 * @return List 每日报表各节点运行的作业的数量信息
	 * @throws IOException
	 * @throws BiffException
	 */
	public List<String[]> searchNodeJobRunData(String date) throws BiffException, FileNotFoundException, IOException {
		// Index 3 exists only when the report was just generated from the database, which yields
		// five lists. A report reloaded from a cached Excel file holds three lists, so this
		// returns an empty list for it.
		Object[] result = loadDailyReportData(date);
		if (result == null)
			return new ArrayList<String[]>();
		if (result.length <= 3)
			return new ArrayList<String[]>();
		return (List<String[]>) result[3];
	}

	/**
	 * 取各节点资源使用信息.
	 * @param String date
	 * @return List 每日报表时间、节点、cpu、内存、剩余资源
	 * @throws IOException
	 * @throws BiffException
	 */
	public List<String[]> searchPnodeSourceData(String date) throws BiffException, FileNotFoundException, IOException {
		// Index 4, the node resource usage list, has the same five-versus-three rule as
		// searchNodeJobRunData.
		Object[] result = loadDailyReportData(date);
		if (result == null)
			return new ArrayList<String[]>();
		if (result.length <= 4)
			return new ArrayList<String[]>();
		return (List<String[]>) result[4];
	}

	/**
	 * 取执行计划的开始结束时间.
	 * @param String date
	 * @return List 每日报表计划日期、开始时间、结束时间
	 * @throws IOException
	 * @throws BiffException
	 * @throws ParseException
	 */
	public List<String[]> searchPlanRunData(String date) throws BiffException, FileNotFoundException, IOException, ParseException {
		// Turns each plan row of [name, start, seconds] into [name, start, end]. The end is the
		// start plus the run length in seconds.
		List<String[]> result = new ArrayList<String[]>();
		Object[] reportDatas = loadDailyReportData(date);
		if (reportDatas == null)
			return result;
		List<String[]> planRuns = (List<String[]>) reportDatas[2];
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar cal;
		for (String[] planRun : planRuns) {
			// A fresh Calendar per row keeps one row's offset from carrying into the next.
			// Example: start "yyyy/MM/dd 23:59:30" with 45 seconds rolls over to 00:00:15 on the
			// next day. A start string that does not fit the pattern throws ParseException.
			cal = Calendar.getInstance();
			cal.setTime(sdf.parse(planRun[1]));
			cal.add(Calendar.SECOND, ObjectTools.toInt(planRun[2]));

			result.add(new String[] { planRun[0], planRun[1], sdf.format(cal.getTime()) });
		}
		Collections.sort(result, new Comparator<String[]>() {
			@Override
			public int compare(String[] o1, String[] o2) {
				return 1;
			}
		});
		return result;
	}

	/**
	 * 加载日报数据.
	 * @param date
	 * @return Object[]
	 * @throws IOException
	 * @throws BiffException
	 * @throws FileNotFoundException
	 */
	private Object[] loadDailyReportData(String date) throws BiffException, FileNotFoundException, IOException {
		// ----内存缓存----
		Object[] reportDatas = getDrCache().get(date);
		// Tier one is the in-memory map, keyed by the exact date string passed in.
		if (reportDatas != null)
			return reportDatas;

		// ----文件缓存----
		File excel = searchDailyReportExcel(date);
		reportDatas = loadDailyReportExcel(date, excel);
		if (reportDatas != null)
			return reportDatas;

		// ----数据库----
		DailyReport dr = dailyReportDao.selectById();
		return generateDailyReportExcel(date + " " + dr.getTimePoint() + ":00", dr.getTimeInte());
	}

	/**
	 * 搜索每日报表Excel.
	 * @param date
	 * @return File
	 */
	private File searchDailyReportExcel(String date) {
		// A null from listFiles, for example when the cache folder is missing, leaves freshFile
		// null. That null makes loadDailyReportExcel return null.
		File[] excels = searchAllDailyReportExcel();
		File freshFile = null;
		if (excels != null) {
			String fileName;
			int file;
			int cur;
			for (File excel : excels) {
				fileName = excel.getName();
				if (Validate.isNotEmpty(date)) {
					// With a date given, the match is by name prefix. If several files match, the
					// last one in listing order wins, and listFiles gives no guaranteed order.
					if (fileName.startsWith(date))
						freshFile = excel;
				} else {
					if (freshFile == null) {
						freshFile = excel;
					} else {
						// With no date, names are compared as yyyyMMdd numbers taken from their
						// first ten characters. "yyyy-MM-dd.xls" becomes an eight-digit int, and
						// the larger number is the later day. A name shorter than ten characters
						// or not numeric there throws.
						file = Integer.valueOf(fileName.substring(0, 10).replaceAll("-", ""));
						cur = Integer.valueOf(freshFile.getName().substring(0, 10).replaceAll("-", ""));
						if (file > cur)
							freshFile = excel;
					}
				}
			}
			return freshFile;
		}
		return freshFile;
	}

	/**
	 * 搜索全部每日报表Excel.
	 * @return File[]
	 */
	private File[] searchAllDailyReportExcel() {
		// Lists only names ending in ".xls" in the cache folder that generateDailyReportExcel
		// writes to.
		File dir = new File(ResourceUtil.getRealPath("/sms/dailyReport/cacheFile"));
		return dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				if (name.endsWith(".xls"))
					return true;
				return false;
			}
		});
	}

	/**
	 * 加载每日报表Excel.
	 * @param date
	 * @param excel
	 * @return Object[]
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws BiffException
	 */
	private Object[] loadDailyReportExcel(String date, File excel) throws BiffException, FileNotFoundException, IOException {
		if (excel == null)
			return null;

		// Reads only the first three sheets, so the array built here has three lists. The node-job
		// and node-source lists of a freshly generated report are not restored from the file.
		MyExcel me = new MyExcel(excel);
		// 各节点资源信息
		List<String[]> sysNodes = me.readSheet(0, 1, 0, 18, 2);
		// 《指定时间段内作业》
		List<String[]> timeJobs = me.readSheet(1, 1, 0, 18, 2);
		// 执行计划详细信息
		List<String[]> planRuns = me.readSheet(2, 1, 0, 18, 3);
		// The reader is closed before the data is cached. An exception from readSheet skips both
		// the close and the cache entry.
		me.close();

		Object[] data = new Object[] { sysNodes, timeJobs, planRuns };
		// Caching under the caller's key means the next call with the same date is answered from
		// memory without reopening the file.
		getDrCache().put(date, data);
		return data;
	}

	/**
	 * 生成每日报表Excel.
	 * @param dateTime
	 * @param timeGap
	 * @return Object[]
	 */
	private Object[] generateDailyReportExcel(String dateTime, int timeGap) {
		HSSFWorkbook book = null;
		try {
			Object[] result = searchDailyReportData(dateTime, timeGap);

			String modelPath = ResourceUtil.getRealPath("/sms/dailyReport");
			// Works on a copy of DailyReport.xls loaded into memory. The template file is not
			// changed, and the filled workbook is saved under cacheFile with the report date as
			// its name.
			book = new HSSFWorkbook(new POIFSFileSystem(new File(modelPath + "/DailyReport.xls")));
			// Only lists 0 to 2 are written into sheets. Lists 3 and 4 reach callers only through
			// the in-memory cache entry made below.
			List<String[]> sysNodes = (List<String[]>) result[0];
			// 各个接点资源信息
			generateSysNodeSheet(book, sysNodes);
			// 指定时间段内的作业
			List<String[]> timeJobs = (List<String[]>) result[1];
			generateTimeJobSheet(book, timeJobs);
			// 执行计划详细信息
			List<String[]> planRuns = (List<String[]>) result[2];
			generatePlanRunSheet(book, planRuns);

			// The first ten characters of "yyyy-MM-dd HH:mm:ss" give the date that serves as both
			// the cache key and the file name.
			String date = dateTime.substring(0, 10);
			// The cache entry is made before the file is written. If the write fails, the cache
			// still holds the five lists while this method returns null.
			getDrCache().put(date, result);
			book.write(new File(modelPath + "/cacheFile/" + date + ".xls"));
			book.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			// 有异常关闭HSSFWorkbook
			if (book != null) {
				try {
					book.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return null;
		}
	}

	/**
	 * 搜索每天报表数据.
	 * @param dateTime
	 *            当前日期时间
	 * @param timeGap
	 *            统计时段
	 * @return Object[]
	 * @throws ParseException
	 */
	private Object[] searchDailyReportData(String dateTime, int timeGap) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		// The incoming "yyyy-MM-dd HH:mm:ss" text has its dashes turned into slashes to match the
		// parser pattern. This is the start of the reporting window, and timeGap is passed
		// unchanged to every query.
		Date beginTime = sdf.parse(dateTime.replaceAll("-", "/"));

		Map<String, List<?>> jobDatas = logJobService.selectDailyReportData(beginTime, timeGap);
		Map<String, List<?>> planDatas = logPlanService.searchByDailyReport(beginTime, timeGap);

		Map<String, List<?>> pnodejobDatas =logJobService.selectNodeJobRunData(beginTime, timeGap);

		//各节点资源
		Map<String, List<?>> pnodeSourceDatas =dashBoardDao.selectNodeSourceData(beginTime, timeGap);



		// Fixes the index contract used everywhere else: 0 node jobs, 1 time jobs, 2 plan details,
		// 3 node job runs, 4 node sources. A missing key in any DAO map puts null at that
		// position.
		return new Object[] { jobDatas.get("nodeJobs"), jobDatas.get("timeJobs"), planDatas.get("planDetails"),pnodejobDatas.get("nodeJobRun"),pnodeSourceDatas.get("nodeSource") };
	}

	// -----------------------利用POI输出值到sheet数据 开始-----------------------
	/**
	 * 输出值到节点资源信息工作表.
	 * @param workBook
	 * @param sysNodes
	 * @throws IOException
	 */
	public void generateSysNodeSheet(HSSFWorkbook workBook, List<String[]> sysNodes) throws IOException {
		// Writes name and count pairs into columns 18 and 19 from row 1 onward, to the right of
		// the chart area. The template's chart is expected to read these cells.
		int sheetIndex = 0;
		int dataRowStart = 1;
		int dataColStart = 18;
		HSSFSheet nodeSheet = workBook.getSheetAt(sheetIndex);
		int rowIndex = dataRowStart;
		for (String[] sysNode : sysNodes) {
			getCell(nodeSheet, rowIndex, dataColStart).setCellValue(new HSSFRichTextString(sysNode[0]));
			// Integer.valueOf throws on a non-numeric count, and the caller turns that into a
			// failed report.
			getCell(nodeSheet, rowIndex, dataColStart + 1).setCellValue(Integer.valueOf(sysNode[1]));
			rowIndex++;
		}

		int dataWidth = 2000;
		int chartSpan = 2000;
		int chartDefWidth = 42000;
		// Widens the chart columns with the data. Each node adds 2000 width units plus a 2000
		// margin, with 42000 as the minimum, spread evenly over columns 0 to 17. Example: 10 nodes
		// give 22000, so 42000 is used and each column is 2333. 30 nodes give 62000, or 3444 per
		// column.
		int realWidth = sysNodes.size() * dataWidth + chartSpan;
		realWidth = realWidth > chartDefWidth ? realWidth : chartDefWidth;

		int chartColStart = 0;
		int chartColOffset = 18;
		for (int chartIndex = chartColStart; chartIndex < chartColStart + chartColOffset; chartIndex++) {
			nodeSheet.setColumnWidth(chartIndex, realWidth / chartColOffset);
		}
	}

	/**
	 * 输出值到指定时间段内作业工作表.
	 * @param workBook
	 * @param timeJobs
	 * @throws IOException
	 */
	public void generateTimeJobSheet(HSSFWorkbook workBook, List<String[]> timeJobs) throws IOException {
		int sheetIndex = 1;
		int dataRowStart = 1;
		int dataColStart = 18;
		HSSFSheet timeSheet = workBook.getSheetAt(sheetIndex);
		int rowIndex = dataRowStart;
		for (String[] timeJob : timeJobs) {
			getCell(timeSheet, rowIndex, dataColStart).setCellValue(new HSSFRichTextString(timeJob[0]));
			getCell(timeSheet, rowIndex, dataColStart + 1).setCellValue(Integer.valueOf(timeJob[1]));
			rowIndex++;
		}

		// The narrower per-row width of 280 plus a 1680 margin suits many time points. Example:
		// 200 rows give 57680 units, or 3204 per chart column; up to 143 rows stay at the 42000
		// minimum.
		int dataWidth = 280;
		int chartSpan = 1680;
		int chartDefWidth = 42000;
		int realWidth = timeJobs.size() * dataWidth + chartSpan;
		realWidth = realWidth > chartDefWidth ? realWidth : chartDefWidth;

		int chartColStart = 0;
		int chartColOffset = 18;
		for (int chartIndex = chartColStart; chartIndex < chartColStart + chartColOffset; chartIndex++) {
			timeSheet.setColumnWidth(chartIndex, realWidth / chartColOffset);
		}
	}

	/**
	 * 输出值到执行计划工作表.
	 * @param workBook
	 * @param planRuns
	 * @throws IOException
	 * @throws ParseException
	 */
	public void generatePlanRunSheet(HSSFWorkbook workBook, List<String[]> planRuns) throws IOException, ParseException {
		int sheetIndex = 2;
		int dataRowStart = 1;
		int dataColStart = 18;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		HSSFSheet planSheet = workBook.getSheetAt(sheetIndex);
		int rowIndex = dataRowStart;
		for (String[] planRun : planRuns) {
			getCell(planSheet, rowIndex, dataColStart).setCellValue(new HSSFRichTextString(planRun[0]));
			// Column 19 holds the start as a real date. Column 20 holds the run length as a
			// fraction of a day, so Excel can stack it on the start time.
			getCell(planSheet, rowIndex, dataColStart + 1).setCellValue(sdf.parse(planRun[1]));
			// 执行秒数转换为执行天数 1秒 = 1 / (3600 * 24)天
			getCell(planSheet, rowIndex, dataColStart + 2).setCellValue(ObjectTools.toInt(planRun[2]) / 86400d);
			rowIndex++;
		}

		int dataHeight = 800;
		int chartSpan = 800;
		int chartDefHeight = 8800;
		// Grows the chart vertically instead: 800 height units per plan plus 800, at least 8800,
		// split over rows 0 to 31. Example: 20 plans give 16800, so each row gets 525.
		int realHeight = planRuns.size() * dataHeight + chartSpan;
		realHeight = realHeight > chartDefHeight ? realHeight : chartDefHeight;

		int chartRowStart = 0;
		int chartRowOffset = 32;
		for (rowIndex = chartRowStart; rowIndex < chartRowStart + chartRowOffset; rowIndex++) {
			// getRow is needed because rows from 1 upward may already hold the data cells written
			// above. A new row is created only where none exists.
			getRow(planSheet, rowIndex).setHeight((short) (realHeight / chartRowOffset));
		}
	}


	/**
	 * 输出值到各节点运行JOB作业数.
	 * @param workBook
	 * @param pnodeJobs
	 * @throws IOException
	 */
	public void generatePnodeJobSheet(HSSFWorkbook workBook, List<String[]> pnodeJobs) throws IOException{
		// Same layout idea as the time job sheet, but each row is [node, time, count] and goes to
		// sheet 3.
		int sheetIndex = 3;
		int dataRowStart = 1;
		int dataColStart = 18;
		HSSFSheet timeSheet = workBook.getSheetAt(sheetIndex);
		int rowIndex = dataRowStart;
		String pnodeFlag="";
		for (String[] NodeTimeJob : pnodeJobs) {
			// An empty string ends with only the empty string. This is true while pnodeFlag is
			// still empty, so the first row's node name seeds it.
			if("".endsWith(pnodeFlag))
				pnodeFlag=NodeTimeJob[0];
			if(!pnodeFlag.equals(NodeTimeJob[0])){
				// When a different node name is seen, output moves to columns 20–21 and restarts
				// at row 1.
				dataColStart=20;
				rowIndex = 1;
				pnodeFlag=NodeTimeJob[0];
			}
			getCell(timeSheet, rowIndex, dataColStart).setCellValue(new HSSFRichTextString(NodeTimeJob[1]));
			getCell(timeSheet, rowIndex, dataColStart + 1).setCellValue(Integer.valueOf(NodeTimeJob[2]));
			rowIndex++;
		}

		int dataWidth = 280;
		int chartSpan = 1680;
		int chartDefWidth = 42000;
		int realWidth = pnodeJobs.size() * dataWidth + chartSpan;
		realWidth = realWidth > chartDefWidth ? realWidth : chartDefWidth;

		int chartColStart = 0;
		int chartColOffset = 18;
		for (int chartIndex = chartColStart; chartIndex < chartColStart + chartColOffset; chartIndex++) {
			timeSheet.setColumnWidth(chartIndex, realWidth / chartColOffset);
		}
	}

	/**
	 * 取得POI生成单元格.
	 * @param sheet
	 * @param rowIndex
	 * @param colIndex
	 * @return HSSFCell
	 */
	private HSSFCell getCell(HSSFSheet sheet, int rowIndex, int colIndex) {
		// Reuses the row through getRow, but always creates the cell. POI's createCell puts a new
		// cell in place of any existing one at that column.
		return getRow(sheet, rowIndex).createCell(colIndex);
	}

	/**
	 * 取得POI生成行.
	 * @param sheet
	 * @param rowIndex
	 * @return HSSFRow
	 */
	private HSSFRow getRow(HSSFSheet sheet, int rowIndex) {
		HSSFRow row = sheet.getRow(rowIndex);
		if (row == null)
			row = sheet.createRow(rowIndex);
		return row;
	}

	// -----------------------利用POI输出值到sheet数据 结束 -----------------------

	private void sendDailyReportMail(EnvSysParam param, String dateTime) {
		// The first ten characters give the yyyy-MM-dd used for the subject and for the attachment
		// file name. The file name matches what generateDailyReportExcel writes.
		String date = dateTime.substring(0, 10);
		// 取得邮件通知接收人列表
		List<NoticeSend> notices = noticeDao.selectByType("1");
		// No recipients of notice type "1" means no mail is sent at all.
		if (notices == null || notices.size() < 1) {
			return;
		}

		// 循环向接收人地址发邮件
		for (NoticeSend notice : notices) {
			String toAddr = userDao.selectEmailById(notice.getUserId());
			// Users without a stored e-mail address are skipped. Each remaining recipient gets a
			// separate message built from the same server settings.
			if (Validate.isEmpty(toAddr)) {
				continue;
			}
			MailSenderInfo sender = new MailSenderInfo();
			// 设置服务器地址
			sender.setMailServerHost(param.getMailServer());
			// 设置邮箱端口号
			sender.setMailPort(param.getMailPort());
			// 设置是否需要安全认证
			sender.setSslFlag("0".equals(param.getValdateFlag()));
			// 用户名
			sender.setMailUser(param.getMailUser());
			// 密码
			sender.setMailPwd(param.getMailPwd());
			// 邮箱地址
			sender.setMailAddr(param.getMailAddr());
			// 邮件收件人
			sender.setToAddress(toAddr);
			// 邮件主题
			sender.setMailTopic("MoiaControl" + date + "调度日报");
			// 邮件内容
			sender.setMailContent("日报详细信息请下载附件查看");
			// 附件
			String modelPath = ResourceUtil.getRealPath("/sms/dailyReport/cacheFile");
			sender.addAttachFileName(modelPath + "/" + date + ".xls");
			// 向收件人发邮件
			try {
				// A send failure is printed and the loop goes on, so one bad address does not stop
				// mail to the rest.
				SimpleMailSender.sendTextMail(sender);
			} catch (MessagingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 刷新每日报表缓存
	 */
	private void refreshDailyReportCache(String lastDay) {
		// lastDay is a yyyyMMdd string, compared as a number with each file's date. Eight-digit
		// yyyyMMdd values order the same way as the days they stand for.
		int last = Integer.valueOf(lastDay);
		File[] excels = searchAllDailyReportExcel();
		if (excels == null)
			return;

		String date;
		int curt;
		for (File excel : excels) {
			try {
				date = excel.getName().substring(0, 10);
				curt = Integer.valueOf(date.replaceAll("-", ""));
				// Files dated on or before the cutoff are deleted and dropped from memory.
				// Example: with fileLogDays 7, the cutoff is eight days before today, so that file
				// and all older ones go.
				if (curt <= last) { // 文件超过指定天数，删除文件
					excel.delete();
					getDrCache().remove(date);
				} else { // 文件在指定天以内，刷新内存缓存
					// Files still in range are loaded into memory only if absent, so entries
					// already cached are not read again.
					if (getDrCache().get(date) == null)
						loadDailyReportExcel(date, excel);
				}
			} catch (Exception e) {
				System.out.println("刷新日报缓存出错：" + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * 取得日报内存缓存.
	 * @return Map<String,Object[]> 日期对应的日报数据
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object[]> getDrCache() {
		// The map is stored as a servlet context attribute, so it is shared by every request and
		// service instance in the web application. It is created on first use.
		Map<String, Object[]> drs = (Map<String, Object[]>) ResourceUtil.getServletContext().getAttribute(DR_MAP_NAME);
		if (drs == null) {
			drs = new HashMap<String, Object[]>();
			ResourceUtil.getServletContext().setAttribute(DR_MAP_NAME, drs);
		}
		return drs;
	}

	/**
	 * 启动每日报表生成模块.
	 * @param param
	 *            环境参数，包含邮件地址参数
	 */
	public void startDailyReport(EnvSysParam param) {
		// 取得昨天的日期
		Calendar target = Calendar.getInstance();
		// The report always covers the previous calendar day.
		target.add(Calendar.DATE, -1);
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyy-MM-dd");
		String targetDate = sdf.format(target.getTime());
		// ----文件缓存----
		String modelPath = ResourceUtil.getRealPath("/sms/dailyReport");
		File excel = new File(modelPath + "/cacheFile/" + targetDate + ".xls");
		// An existing file for yesterday means the work is already done, so repeated calls on the
		// same day return at once.
		if (excel.exists())
			return;

		DailyReport dr = new DailyReport();
		dr = dailyReportDao.selectById();
		sdf.applyPattern("HHmm");
		// Nothing happens when the settings row or its time point is missing.
		if (Validate.isNotEmpty(dr) && Validate.isNotEmpty(dr.getTimePoint())) {
			// target is now minus one day, so this is the current time of day as HHmm, like the
			// time point (HH:mm) with its colons removed.
			int curTime = Integer.valueOf(sdf.format(target.getTime()));
			int setTime = Integer.valueOf(dr.getTimePoint().replaceAll(":", ""));
			if (curTime > setTime) {
				generateDailyReportExcel(targetDate + " " + dr.getTimePoint() + ":00", dr.getTimeInte());
				// Mail is sent only when server, port, user, password and sender address are all
				// set and the mail flag is "1".
				if (Validate.isNotEmpty(param.getMailServer()) && Validate.isNotEmpty(param.getMailPort()) && Validate.isNotEmpty(param.getMailUser()) && Validate.isNotEmpty(param.getMailPwd())
						&& Validate.isNotEmpty(param.getMailAddr()) && "1".equals(param.getMailFlag())) {
					sendDailyReportMail(param, targetDate + " " + dr.getTimePoint() + ":00");
				}
				sdf.applyPattern("yyyyMMdd");
				// target is yesterday here, so this moves it back fileLogDays more days to form
				// the cutoff for refreshDailyReportCache.
				target.add(Calendar.DATE, -param.getFileLogDays());
				refreshDailyReportCache(sdf.format(target.getTime()));
			}
		}
	}

	/**
	 * 查询调度日报参数
	 */
	public Map<String, Object> searchDailyReport() {
		// Bundles the report settings row with the users subscribed to notice type "1", for the
		// settings form.
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("dailyReport", dailyReportDao.selectById());

		List<SysUser> users = noticeDao.selectUserByNoticeType("1");
		result.put("users", users);
		return result;
	}

	/**
	 * 修改调度日报参数
	 */
	public void modifyDailyReport(DailyReport dr, List<String> userIds) {
		DailyReport dbDr = dailyReportDao.selectById();
		// Copies every property except reportId from the form object onto the stored row. The row
		// keeps its identity, and form fields left null overwrite stored values.
		BeanUtils.copyProperties(dr, dbDr, new String[] { "reportId" });
		dailyReportDao.update(dbDr);
		// Recipients are replaced wholesale: all type "1" notices are deleted, then one is
		// inserted per id. An empty list leaves no recipients, and a repeated id produces repeated
		// rows.
		noticeDao.deleteByType("1");
		NoticeSend notice;
		String userId;
		for (int i = 0; i < userIds.size(); i++) {
			userId = userIds.get(i);
			notice = new NoticeSend();
			notice.setNoticeType("1");
			notice.setSendType("1");
			notice.setUserId(userId);
			noticeDao.insert(notice);
		}
	}

	/**
	 * Same row-to-map conversion as getDashBorderAllNodeData, with a report time added. The
	 * "used|total" string sits in column 4, and only rows with exactly five columns are parsed.
	 */
	public List<Map<String, String>> getRunNodeStateData(String chosedate) {
		List<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		List<?> list = dashBoardDao.getRunNodeStateData(chosedate);
		for (Object object : list) {
			Object[] cols = (Object[]) object;
			Map<String, String> map = new HashMap<String, String>();
			// 节点名称
			map.put("pnodeName", ObjectTools.toStr(cols[0]));
			map.put("repTime", ObjectTools.toStr(cols[1]));
			// cpu
			map.put("cpu", ObjectTools.toStr(cols[2]));
			// 内存使用率
			map.put("memUsedPer", ObjectTools.toStr(cols[3]));
			int useRes = 0;
			int allRes = 1;
			if (cols.length == 5 && Validate.isNotEmpty(cols[4])) {
				String[] ress = cols[4].toString().split("\\|");
				useRes = ObjectTools.toInt(ress[0], useRes);
				allRes = ObjectTools.toInt(ress[1], allRes);
			}
			if (allRes != 0) {
				// The same truncating percentage rule applies: "45|90" gives 50, and a total of 0
				// omits "res".
				map.put("res", ObjectTools.toStr(useRes * 100 / allRes));
			}
			resultList.add(map);
		}
		return resultList;
	}

	/**
	 * Maps each row's node name and start time to strings, keeping the DAO order.
	 */
	public List<Map<String, String>> getNodeJobRunData(String chosedate) {
		List<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		List<?> list = dashBoardDao.getNodeJobRunData(chosedate);
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			Map<String, String> map = new HashMap<String, String>();

			map.put("dealPnodeName", ObjectTools.toStr(obj[0]));
			map.put("startTime", ObjectTools.toStr(obj[1]));
			resultList.add(map);
		}
		return resultList;
	}

	public List<String> getPlanDate() {

		// Each database date is passed through DateHelper for display. No rows yields an empty
		// list.
		List<String> resultList = new ArrayList<String>();
		List<?> list = dashBoardDao.getDashBorderPlanDate();
		if (list.size() > 0) {
			for (Object object : list) {
				resultList.add(DateHelper.transDBDateToWebStr(ObjectTools.toStr(object)));
			}
			return resultList;
		}
		return resultList;
	}

	public void updateOverViewSet(OverViewParam params) {
		EnumConstants.OperLogType operType = EnumConstants.OperLogType.update;
		SysViewSetParam pm = new SysViewSetParam();
		pm = sysViewSetDao.selectFirstLine();
		// Spring's BeanUtils copies every matching readable and writable property, nulls included,
		// onto the loaded row before it is saved and logged.
		BeanUtils.copyProperties(params, pm);
		sysViewSetDao.update(pm);
		operLogService.appendOperLog(operType, "修改系统总览设置");
	}

	// 把数据库用量放入缓存中
	public void cacheDbsUesed() {
		SystemStatePO systemState = new SystemStatePO();
		// Runs the full system examination and keeps its grid for later dashboard reads. The two
		// empty strings are passed through as given.
		dbs_used_dg = whiteDao.systemExamination(systemState, "", "");
	}

	public Map<String, String> getPnodeDiskDbs() {
		Map<String, String> result = new HashMap<String, String>();
		result.put("pnode", nodeMonitorDao.per());
		result.put("disk", whiteDao.per());

		List<?> resultList = new ArrayList<Object>();
		resultList = dbs_used_dg.getRows();

		// "dbs" defaults to an empty string when no matching row exists.
		result.put("dbs", "");
		for (Object object : resultList) {
			SystemStatePO nSys = new SystemStatePO();
			nSys = (SystemStatePO) object;

			// Only rows whose tablespace text contains "当前用户" count, and the last such row wins.
			// Its percentage is preferred, with the used size in MB as the fallback when the
			// percentage is empty.
			if (nSys.getTablespace().contains("当前用户")) {
				if (Validate.isNotEmpty(nSys.getPer())) {
					result.put("dbs", nSys.getPer());
				} else {
					result.put("dbs", nSys.getUsed() + "(MB)");
				}
			}
		}

		return result;
	}

	// 查询调度总览表属性
	public OverViewParam searchParam() {
		// 保存OverView参数属性
		SysViewSetParam svsParam = new SysViewSetParam();
		// 获取OverView数据库数据
		svsParam = sysViewSetDao.selectFirstLine();
		// A missing overview row yields null instead of an empty parameter object.
		if (svsParam == null)
			return null;
		// 保存数据库属性信息
		OverViewParam ovParam = new OverViewParam();
		// 数据库数据复制给属性
		BeanUtils.copyProperties(svsParam, ovParam);
		return ovParam;
	}

	public Map<String, String> getJobErrMessge() {
		return dashBoardDao.getJobErrMessge();
	}

	public Map<String, String> errJobCount() {
		return dashBoardDao.errJobCount();
	}

	// 汇总节点、系统和作业的异常信息
	public DataGrid getExceptions() {
		// Merges three sources into one grid. Node state errors get objType "0", system errors get
		// "2" or "3", and jobs in detail states 5001 to 5006 get "1". The total is simply the size
		// of the merged list.
		DataGrid dg=new DataGrid();
		List<KanBanExceptionInfo> ecpList=new ArrayList<KanBanExceptionInfo>();
		List<PndStat> status_pnode = pnodeStatDao.getErrPnodeOutWhite();
		for (PndStat stat : status_pnode) {
			KanBanExceptionInfo ecp=new KanBanExceptionInfo();
			ecp.setObjType("0");
			// A node stat whose node info lookup throws, for example when it is null, is left out
			// of the list instead of aborting the whole grid.
			try{
				ecp.setObjId(stat.getPndInfo().getPnodeId());
				ecp.setObjName(stat.getPndInfo().getPnodeName());
			}catch(Exception e){
				continue;
			}
			ecp.setErrDesc(EnumUtil.getEnumLabelByValue(stat.getPnodeStat(), EnumConstants.PnodeState.class));
			// Node exceptions are stamped with today's date, because the node state has no date of
			// its own here.
			ecp.setEcpDate(DateUtil.format(Calendar.getInstance().getTime(), "yyyy-MM-dd"));
			ecp.setEcpDesc(EnumUtil.getEnumLabelByValue(stat.getPnodeStat(), EnumConstants.PnodeState.class));
			ecpList.add(ecp);
		}
		List<SystemStat> status_sys = SystemStatDao.getErrSysOutWhite();
		for (SystemStat stat : status_sys) {
			KanBanExceptionInfo ecp=new KanBanExceptionInfo();
			// Only error types "2" (disk full) and "3" (service error) set a type and description.
			// Other types are still added, with those fields left unset.
			if(stat.getErrType().equals("2")){
				ecp.setObjType("2");
				ecp.setErrDesc("磁盘满");
			}
			if(stat.getErrType().equals("3")){
				ecp.setObjType("3");
				ecp.setErrDesc("服务异常");
			}
			// The object id is looked up as a node to get a display name. A missing node makes
			// selectById return null, which fails this line.
			ecp.setObjName(pndDao.selectById(stat.getObjId()).getPnodeName());
			// The date is formatted to yyyyMMdd and then reformatted to yyyy-MM-dd for display.
			ecp.setEcpDate(DateUtil.format(DateUtil.format(stat.getSysDate(), "yyyyMMdd"), "yyyy-MM-dd"));
			ecp.setEcpDesc(stat.getErrMsg());
			ecpList.add(ecp);
		}
		JobPO statusJob = new JobPO();
		// The DAO filters by this comma-separated list of detail states.
		statusJob.setDetailStatStr("5001,5002,5003,5004,5005,5006");
		DataGrid dgJob = new DataGrid();
		dgJob = statusJobDao.datagrid(statusJob);
		List<?> status_job = new ArrayList<Object>();
		status_job = dgJob.getRows();
		for (Object object : status_job) {
			JobPO stat = new JobPO();
			stat = (JobPO) object;
			KanBanExceptionInfo ecp=new KanBanExceptionInfo();
			ecp.setObjType("1");
			ecp.setObjName(stat.getJobName());
			ecp.setEcpDate(DateUtil.format(DateUtil.format(stat.getJobDate(), "yyyyMMdd"), "yyyy-MM-dd"));
			// The description shows the job's detail state text, and the longer description shows
			// its status message.
			ecp.setErrDesc(stat.getDetailStatStr());
			ecp.setEcpDesc(stat.getStatMsg());
			ecpList.add(ecp);
		}
		dg.setRows(ecpList);
		dg.setTotal((long) ecpList.size());
		return dg;
	}

}
