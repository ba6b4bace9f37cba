/*
 * Maintains a whitelist of scheduling plans and physical nodes, and scans event
 * source-to-destination links for loops. Each whitelist entry is keyed by an object type and an
 * object id; the add paths resolve the missing name or id through the plan or node service. All
 * add paths then funnel into append, which rejects a duplicate type and id pair before inserting.
 * The bulk add and remove methods take keys whose first character is the type digit and whose
 * remainder is the id. The loop check prunes dead-end links, orders the rest into chains and adds
 * node details from the node table.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.NodeInfoTabDaoImpl;
import com.seltaza.moia.dao.sms.WhiteDaoImpl;
import com.seltaza.moia.model.control.NodeInfoTab;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.SmsWhite;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.LoopObj;
import com.seltaza.moia.pageModel.sms.SystemNodeDiskSpacePO;
import com.seltaza.moia.pageModel.sms.SystemStatePO;
import com.seltaza.moia.pageModel.sms.sysCheckParam;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WhiteServiceImpl {
	private static final Logger logger = LogManager.getLogger(WhiteServiceImpl.class);

	@Autowired
	private WhiteDaoImpl whiteDao;
	@Autowired
	private PlanServiceImpl planService;
	@Autowired
	private PndServiceImpl pnodeService;
	@Autowired
	private NodeInfoTabDaoImpl nodeDao;

	/**
	 * Collects the ids of all type 1 entries, and returns an empty set rather than null when the
	 * DAO returns null or nothing.
	 */
	public Set<String> searchPlanWhiteSet() {
		logger.debug("in WhiteServiceImpl.searchPlanWhiteSet");
		Set<String> planWhiteSet = new HashSet<String>();
		List<SmsWhite> planWhiteList = whiteDao.selectByObjType(1);
		if (planWhiteList != null && planWhiteList.size() > 0) {
			for (SmsWhite smsWhite : planWhiteList) {
				planWhiteSet.add(smsWhite.getObjId());
			}
			return planWhiteSet;
		}
		return planWhiteSet;
	}

	/**
	 * Works the same way as the plan set, but for whatever object type the caller passes in.
	 */
	public Set<String> searchPnodeWhiteSet(int objType) {
		logger.debug("in WhiteServiceImpl.searchPnodeWhiteSet");
		Set<String> pnodeWhiteSet = new HashSet<String>();
		List<SmsWhite> pnodeWhiteList = whiteDao.selectByObjType(objType);
		if (pnodeWhiteList != null && pnodeWhiteList.size() > 0) {
			for (SmsWhite smsWhite : pnodeWhiteList) {
				pnodeWhiteSet.add(smsWhite.getObjId());
			}
			return pnodeWhiteSet;
		}
		return pnodeWhiteSet;
	}

	public DataGrid searchByPager(int objType, String objName, int page, int rows) {
		logger.debug("in WhiteServiceImpl.searchByPager");
		return whiteDao.selectByPager(objType, objName, page, rows);
	}

	/**
	 * Type 0 resolves the name as a physical node and every other type, not only 1, resolves it as
	 * a plan. The found id is written into the entry before append.
	 */
	public void appendByName(SmsWhite white) {
		logger.debug("in WhiteServiceImpl.appendByName:" + JSONObject.fromObject(white).toString());
		if (white.getObjType() == 0) {
			PnodeInfo node = pnodeService.searchByName(white.getObjName());
			if (Validate.isEmpty(node)) {
				throw BiException.instance("物理节点不存在：" + white.getObjName());
			}
			white.setObjId(node.getPnodeId());
		} else {
			PlnInfo plan = planService.searchByName(white.getObjName());
			if (Validate.isEmpty(plan)) {
				throw BiException.instance("调度计划不存在：" + white.getObjName());
			}
			white.setObjId(plan.getPlanId());
		}
		append(white);
	}

	/**
	 * The type test is the reverse of appendByName: type 1 is looked up as a plan and every other
	 * type, including 0, as a physical node. The resolved name overwrites objName, but the error
	 * text uses the objName the caller supplied.
	 */
	public void appendById(SmsWhite white) {
		logger.debug("in WhiteServiceImpl.appendById:" + JSONObject.fromObject(white).toString());
		if (white.getObjType() == 1) {
			PlnInfo plan = planService.searchById(white.getObjId());
			if (Validate.isEmpty(plan)) {
				throw BiException.instance("调度计划不存在：" + white.getObjName());
			}
			white.setObjName(plan.getPlanName());
		} else {
			PnodeInfo node = pnodeService.searchById(white.getObjId());
			if (Validate.isEmpty(node)) {
				throw BiException.instance("物理节点不存在：" + white.getObjName());
			}
			white.setObjName(node.getPnodeName());
		}
		append(white);
	}

	/**
	 * Uniqueness is on the type and id pair, so the same id may be listed once as a node and once
	 * as a plan.
	 */
	public void append(SmsWhite white) {
		logger.debug("in WhiteServiceImpl.append:" + JSONObject.fromObject(white).toString());
		if (whiteDao.selectByObj(white.getObjType(), white.getObjId()) != null) {
			throw BiException.instance("白名单信息已存在:" + white.getObjName());
		}
		whiteDao.insert(white);
	}

	public void removeById(String whiteId) {
		logger.debug("in WhiteServiceImpl.removeById:" + whiteId);
		whiteDao.deleteById(whiteId);
	}

	public void removeByIds(List<String> whiteIds) {
		logger.debug("in WhiteServiceImpl.removeByIds:" + JSONArray.fromObject(whiteIds).toString());
		for (String whiteId : whiteIds) {
			whiteDao.deleteById(whiteId);
		}
	}

	public void appendByObjs(Set<String> objs) {
		logger.debug("in WhiteServiceImpl.appendByObjs:" + JSONArray.fromObject(objs).toString());
		if (objs == null) {
			return;
		}
		for (String key : objs) {
			SmsWhite white = new SmsWhite();
			// The key "1P01" gives type 1 and id "P01"; a first character that is not a digit
			// makes Integer.valueOf throw NumberFormatException.
			white.setObjType(Integer.valueOf(key.substring(0, 1)));
			white.setObjId(key.substring(1));
			white.setWhiteType("1");
			white.setCreateUser(ResourceUtil.getCurrentUserId());
			white.setCreateDate(DateUtil.formatCurrentDate());
			// Each key goes through appendById, so it must exist and not be listed already, and
			// the loop stops at the first key that fails.
			appendById(white);
		}
	}

	public void removeByObjs(Set<String> objs) {
		logger.debug("in WhiteServiceImpl.removeByObjs:" + JSONArray.fromObject(objs).toString());
		if (objs == null) {
			return;
		}
		for (String key : objs) {
			// Keys are decoded the same way as in appendByObjs: the leading digit is the type and
			// the remainder is the id.
			SmsWhite white = whiteDao.selectByObj(Integer.valueOf(key.substring(0, 1)), key.substring(1));
			if (Validate.isEmpty(white)) {
				// The error text names the missing entry through the physical node service,
				// whatever the key's type.
				PnodeInfo node = pnodeService.searchById(key.substring(1));
				throw BiException.instance("白名单不存在节点：" + node.getPnodeName());
			}
			whiteDao.delete(white);
		}
	}

	public DataGrid systemExamination(SystemStatePO systemState, String dbUser, String dbPassWd) {
	
		return whiteDao.systemExamination(systemState, dbUser, dbPassWd);
	}

	public sysCheckParam sqlResultsParam() {
	
		return whiteDao.sysEx();
	}
	/*系统节点磁盘空间*/

	public DataGrid systemNodeDiskSpace(SystemNodeDiskSpacePO systemNodeSpace) {
	
		return whiteDao.systemNodeDiskSpace(systemNodeSpace) ;
	}

	/**
	 * Returns the links that form, or lead into, a loop in the event mapping, in chain order. The
	 * result is empty when at most one link survives pruning.
	 */
	public List<LoopObj> checkEvtLoop() {
		List<LoopObj> ret = new ArrayList<LoopObj>();

		// Each row is read as an Object array of source id then destination id. The two lists stay
		// index-aligned, so every removal below must hit both at the same index.
		List<?> data = whiteDao.getEvtSrcDesMap();
		List<String> srcList = new ArrayList<String>();
		List<String> desList = new ArrayList<String>();
		for (Object object : data) {
			Object[] cols = (Object[]) object;
			srcList.add(ObjectTools.toStr(cols[0]));
			desList.add(ObjectTools.toStr(cols[1]));
		}
		// 去除明显无关链路
		int flag = 0;
		// Drops each link whose destination is the source of no link, and repeats passes because a
		// removal can expose new dead ends. Example: with A→B, B→C, C→A and C→D, the first pass
		// drops C→D and the second removes nothing. A feeder such as E→A would survive because A
		// is a source.
		int sizeBefor = srcList.size();
		// flag only advances when a link is kept, because a removal shifts the next link into the
		// same index.
		while (desList.size() > flag) {
			if (!srcList.contains(desList.get(flag))) {
				srcList.remove(flag);
				desList.remove(flag);
			} else {
				flag++;
			}
			if (desList.size() == flag) {
				if (sizeBefor == desList.size()) {// 本轮无删除，结束
					break;
				} else {
					flag = 0;
					sizeBefor = desList.size();
				}
			}
			// The loop stops once a single link remains; the size check below then yields an empty
			// result for it.
			if (desList.size() == 1) {
				break;
			}
		}
		// 对剩下的事件链排序
		if (srcList.size() > 1) {
			// Fetches node rows for every remaining source and destination in one query; the same
			// id may appear more than once.
			List<String> nodeIds = new ArrayList<String>();
			nodeIds.addAll(srcList);
			nodeIds.addAll(desList);
			List<NodeInfoTab> nodes = nodeDao.selectNodeByIds(nodeIds);
			List<String> srcList2 = new ArrayList<String>();
			List<String> desList2 = new ArrayList<String>();
			// starDes holds the destination of the link just taken. Starting from the empty string
			// normally matches no source, so the first link taken is the one at index 0.
			String starDes = new String();
			int listFlag = 0;
			while (srcList.size() > 0) {
				// The next link is the one whose source is the previous destination; otherwise the
				// chain restarts at the first remaining link. Example: B→C, A→B, C→A is ordered as
				// B→C, C→A, A→B.
				listFlag = srcList.indexOf(starDes);
				if (listFlag > -1) {
					starDes = desList.get(listFlag);
					srcList2.add(srcList.get(listFlag));
					desList2.add(starDes);
					srcList.remove(listFlag);
					desList.remove(listFlag);
				} else {
					srcList2.add(srcList.get(0));
					starDes = desList.get(0);
					desList2.add(starDes);
					srcList.remove(0);
					desList.remove(0);
				}
			}
			// 组装需要返回的环状链路信息
			for (int i = 0; i < srcList2.size(); i++) {
				LoopObj loopObj = new LoopObj();
				// Matches both ends of the link against every fetched node; an id with no node row
				// leaves that side of the LoopObj unset.
				for (NodeInfoTab node : nodes) {
					if (node.getNodeId().equals(srcList2.get(i))) {
						loopObj.setSrcId(node.getNodeId());
						loopObj.setSrcType(node.getObjType());
						loopObj.setSrcName(node.getNodeName());
					}
					if (node.getNodeId().equals(desList2.get(i))) {
						loopObj.setDesId(node.getNodeId());
						loopObj.setDesType(node.getObjType());
						loopObj.setDesName(node.getNodeName());
					}
				}
				ret.add(loopObj);
			}
			return ret;
		}

		return ret;
	}
}
