/*
 * Keeps an in-memory list of exception records built from three DAO queries: physical-node states,
 * plan instance states, and system stat rows that refer to a known node. cacheException clears and
 * rebuilds the list, and each collector appends ExceptionInfo entries flagged "1" if whitelisted
 * or "2" if not. The list is then sorted so non-whitelisted entries come first. The paging,
 * counting and app query methods only read this cached list, so they return nothing until
 * cacheException has run. moidfyExceptionWhite refreshes the whitelist flags without querying the
 * DAOs again.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.PlanStatusDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.PnodeMonitorDaoImpl;
import com.seltaza.moia.dao.sms.SystemStatDaoImpl;
import com.seltaza.moia.model.control.PndStat;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.model.control.SystemStat;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.ExceptionInfo;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExceptionServiceImpl {

	private static final Logger logger = LogManager.getLogger(ExceptionServiceImpl.class);

	/**
	 * Shared cache, read and changed by the synchronized public methods and by the private helpers
	 * they call.
	 */
	private List<ExceptionInfo> ecpList = new ArrayList<ExceptionInfo>();

	@Autowired
	private WhiteServiceImpl whiteService;

	@Autowired
	private PlanStatusDaoImpl planStatDao;

	@Autowired
	private PnodeMonitorDaoImpl pnodeStatDao;
	@Autowired
	private SystemStatDaoImpl SystemStatDao;
	@Autowired
	private PndDaoImpl pndDao;
	/**
	 * 缓存异常记录
	 */
	public synchronized void cacheException() {
		logger.debug("in ExceptionServiceImpl.cacheException");
		// Clearing first replaces the records rather than piling them up. Each collector catches
		// its own exceptions, so a failed query only leaves that collector's entries out of this
		// round.
		ecpList.clear();
		cachePnodeException();
		cachePlanException();
		cachePnodeDiskSrvException();
		// Sorting happens once, after all three collectors, so the whitelist ordering spans every
		// object type.
		shortExceptionList();
	}

	/**
	 * 缓存物理节点异常信息
	 */
	private void cachePnodeException() {
		logger.debug("in ExceptionServiceImpl.cachePnodeException");
		try {
			List<PndStat> status = pnodeStatDao.selectByStatus(new int[]{1, 2, 3, 4, 5});
			if (status != null && status.size() > 0) {
				// The whitelist is looked up with type 0, matching the objType "0" set on these
				// records; moidfyExceptionWhite later parses objType back into this key.
				Set<String> pnodeWhiteSet = whiteService.searchPnodeWhiteSet(0);
				for (PndStat stat : status) {
					ExceptionInfo ecp = new ExceptionInfo();
					ecp.setObjType("0");
					// A row whose node info cannot be read, for example because getPndInfo returns
					// null, is skipped instead of aborting the whole batch.
					try {
						ecp.setObjId(stat.getPndInfo().getPnodeId());
						ecp.setObjName(stat.getPndInfo().getPnodeName());
						if (Validate.isNotEmpty(stat.getPndInfo().getPnodeDesc())) {
							ecp.setObjDesc(stat.getPndInfo().getPnodeDesc());
						}
					} catch (Exception e) {
						continue;
					}
					if (pnodeWhiteSet.contains(ecp.getObjId())) {
						ecp.setHasWhite("1");
					} else {
						ecp.setHasWhite("2");
					}
					ecp.setEcpType("1");
					// Node records are stamped with today's date, while plan and system records
					// take their date from the row.
					ecp.setEcpDate(DateUtil.format(Calendar.getInstance().getTime(), "yyyy-MM-dd"));
					ecp.setEcpDesc(EnumUtil.getEnumLabelByValue(stat.getPnodeStat(), EnumConstants.PnodeState.class));
					ecpList.add(ecp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("缓存物理节点异常信息出错：" + e.getMessage());
			logger.error(e);
		}
	}

	/**
	 * 缓存计划异常信息
	 */
	private void cachePlanException() {
		logger.debug("in ExceptionServiceImpl.cachePlanException");
		try {
			List<StatusPlan> status = planStatDao.selectByStatus(new int[]{5006, 5001, 4004, 4003, 4006});
			if (status != null && status.size() > 0) {
				Set<String> planWhiteSet = whiteService.searchPlanWhiteSet();
				for (StatusPlan stat : status) {
					ExceptionInfo ecp = new ExceptionInfo();
					ecp.setObjType("1");
					try {
						ecp.setObjId(stat.getPlnInfo().getPlanId());
						ecp.setObjName(stat.getPlnInfo().getPlanName());
						ecp.setObjDesc(stat.getPlnInfo().getPlanDesc());
					} catch (Exception e) {
						continue;
					}
					// The instance number tells apart several runs of the same plan.
					ecp.setObjInst(stat.getId().getPlanInstNum());
					if (planWhiteSet.contains(ecp.getObjId())) {
						ecp.setHasWhite("1");
					} else {
						ecp.setHasWhite("2");
					}
					// Of the five selected detail states, 4003 and 4006 become ecpType "2" and the
					// rest become "1". searchCount with musicFlag "1" counts only type "1".
					if (stat.getDetailStat().intValue() == 4003
							|| stat.getDetailStat().intValue() == 4006) {
						ecp.setEcpType("2");
					} else {
						ecp.setEcpType("1");
					}
					// The plan date is first rendered as a yyyyMMdd string, and that string is
					// then rendered again as yyyy-MM-dd.
					ecp.setEcpDate(
							DateUtil.format(DateUtil.format(stat.getPlanDate(), "yyyyMMdd"), "yyyy-MM-dd"));
					ecp.setEcpDesc(
							EnumUtil.getEnumLabelByValue(stat.getDetailStat(), EnumConstants.MonitorDetailStat.class));
					ecpList.add(ecp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("缓存计划异常信息出错：" + e.getMessage());
			logger.error(e);
		}
	}
	/**
	 * 缓存物理节点异常信息
	 */
	private void cachePnodeDiskSrvException() {
		logger.debug("in ExceptionServiceImpl.cachePnodeDiskSrvException");
		try {
			List<SystemStat> status = SystemStatDao.selectSystemStatus();
			if (status != null && status.size() > 0) {
				Set<String> pnodeWhiteSet_2 = whiteService.searchPnodeWhiteSet(2);
				Set<String> pnodeWhiteSet_3 = whiteService.searchPnodeWhiteSet(3);
				for (SystemStat stat : status) {
					// Rows whose object id resolves to no node are skipped. The same lookup is
					// repeated below for the description and the name.
					if (pndDao.selectById(stat.getObjId()) == null) {
						continue;
					}
					ExceptionInfo ecp = new ExceptionInfo();
					// errType "2" and "3" each pick the objType and the whitelist set used. A row
					// with any other errType keeps objType and hasWhite unset.
					if(stat.getErrType().equals("2")){
						ecp.setObjType("2");
						
						ecp.setObjDesc(pndDao.selectById(stat.getObjId()).getPnodeDesc());
						if(pnodeWhiteSet_2.contains(stat.getObjId())){
							ecp.setHasWhite("1");
						}else{
							ecp.setHasWhite("2");
						}
					}
					if(stat.getErrType().equals("3")){
						ecp.setObjType("3");
						ecp.setObjDesc("");
						if(pnodeWhiteSet_3.contains(stat.getObjId())){
							ecp.setHasWhite("1");
						}else{
							ecp.setHasWhite("2");
						}
					}
					// Looked up by object id for both error types; a row whose id does not resolve
					// is skipped above.
					ecp.setObjName(pndDao.selectById(stat.getObjId()).getPnodeName());
					ecp.setObjId(stat.getObjId());
					ecp.setEcpDesc(stat.getErrMsg());
					ecp.setEcpDate(DateUtil.format(DateUtil.format(stat.getSysDate(), "yyyyMMdd"), "yyyy-MM-dd"));
					// The mapping is inverted: errLevel "1" gives ecpType "2", and errLevel "2"
					// gives ecpType "1". Any other level leaves ecpType unset.
					if(stat.getErrLevel().equals("1")){
						ecp.setEcpType("2");
					}
					if(stat.getErrLevel().equals("2")){
						ecp.setEcpType("1");
					}
					ecpList.add(ecp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("缓存物理节点异常信息出错：" + e.getMessage());
			logger.error(e);
		}
	}

	/**
	 * 更改异常记录是否已加白名单标识
	 */
	public synchronized void moidfyExceptionWhite() {
		// The plan whitelist is fetched once. The node whitelist is fetched again for each
		// non-plan record, keyed by its objType (0, 2 or 3).
		Set<String> planWhiteSet = whiteService.searchPlanWhiteSet();

		for (ExceptionInfo ecp : ecpList) {
			String hasWhite = "2";
			if ("1".equals(ecp.getObjType())) {
				if (planWhiteSet.contains(ecp.getObjId())) {
					hasWhite = "1";
				}
			} else {
				Set<String> pnodeWhiteSet = whiteService
						.searchPnodeWhiteSet(Integer.parseInt(ecp.getObjType()));
				if (pnodeWhiteSet.contains(ecp.getObjId())) {
					hasWhite = "1";
				}
			}
			ecp.setHasWhite(hasWhite);
		}

		// The list is sorted again because flags may have changed, which moves newly whitelisted
		// records to the end.
		shortExceptionList();
	}

	/**
	 * 异常信息排序
	 */
	private void shortExceptionList() {
		// 将已加白名单的数据放到后面
		Collections.sort(ecpList, new Comparator<ExceptionInfo>() {
			@Override
			public int compare(ExceptionInfo o1, ExceptionInfo o2) {
				// Whitelisted "1" sorts after non-whitelisted "2", and every other pair compares
				// equal. Collections.sort is stable, so within each group the collector order
				// (nodes, plans, system) is kept.
				if ("1".equals(o1.getHasWhite()) && "2".equals(o2.getHasWhite())) {
					return 1;
				}
				if ("2".equals(o1.getHasWhite()) && "1".equals(o2.getHasWhite())) {
					return -1;
				}
				return 0;
			}
		});
	}

	/**
	 * 查询已缓存异常
	 */
	public synchronized DataGrid searchByPager(String objType, String objName, String ecpType, String isWhite, int page, int rows) {
		logger.debug("in ExceptionServiceImpl.searchByPager:" + objType + ","
				+ objName + "," + ecpType + "," + isWhite + "," + page + "," + rows);
		int index = 0;
		// page is 1-based. With page 2 and rows 10, first is 10 and last is 20, so matching
		// records 10 to 19 are returned.
		int first = (page - 1) * rows;
		int last = page * rows;
		List<ExceptionInfo> result = new ArrayList<ExceptionInfo>();
		for (ExceptionInfo ecp : ecpList) {
			if (!validateCondition(objType, objName, ecpType, isWhite, ecp)) {
				continue;
			}
			if (index >= first && index < last) {
				result.add(ecp);
			}
			index++;
		}
		DataGrid dg = new DataGrid();
		// index has counted every matching record, so total is the full match count, not the page
		// size.
		dg.setTotal((long) index);
		dg.setRows(result);
		return dg;
	}

	/**
	 * 判断异常记录是否符合查询条件
	 */
	private boolean validateCondition(String objType, String objName, String ecpType,
			String isWhite, ExceptionInfo ecp) {
		// An empty value means no filter, and so do "-1" for objType and "0" for ecpType and
		// isWhite. objName matches as a substring of the record's name.
		if (!Validate.isEmpty(objType) && !"-1".equals(objType) && !objType.equals(ecp.getObjType())) {
			return false;
		} else if (!Validate.isEmpty(objName) && ecp.getObjName().indexOf(objName) < 0) {
			return false;
		} else if (!Validate.isEmpty(ecpType) && !"0".equals(ecpType) && !ecpType.equals(ecp.getEcpType())) {
			return false;
		} else if (!Validate.isEmpty(isWhite) && !"0".equals(isWhite) && !isWhite.equals(ecp.getHasWhite())) {
			return false;
		}
		return true;
	}

	/**
	 * 统计异常信息数量
	 * 
	 * @param musicFlag 是否需要音乐警告
	 */
	public synchronized int searchCount(String musicFlag) {
		logger.debug("in ExceptionServiceImpl.searchCount");
		int count = 0;
		for (ExceptionInfo ecp : ecpList) {
			// musicFlag "1" counts non-whitelisted records of ecpType "1". "2" counts all
			// non-whitelisted records. Any other value gives 0.
			if (Validate.isIn(musicFlag, "1", "2")
					&& "2".equals(ecp.getHasWhite())) {// 未加白名单
				if ("1".equals(musicFlag)) {
					if ("1".equals(ecp.getEcpType())) {
						count++;
					}
				} else {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * APP查询异常
	 */
	public synchronized List<ExceptionInfo> appGetEcpList(String objType, String objName, String ecpType,
			String hasWhite) {
		// The returned list is new, but its elements are the cached ExceptionInfo objects
		// themselves.
		List<ExceptionInfo> result = new ArrayList<ExceptionInfo>();
		for (ExceptionInfo ecp : ecpList) {
			if (!validateCondition(objType, objName, ecpType, hasWhite, ecp)) {
				continue;
			}
			result.add(ecp);
		}
		return result;
	}

}
