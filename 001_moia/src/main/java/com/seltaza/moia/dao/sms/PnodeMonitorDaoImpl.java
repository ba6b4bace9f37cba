/*
 * Reads node state rows for monitoring screens, pairing each PndStat with its PnodeInfo on pnodeId
 * and turning each pair into a PnodeMonitor view. datagrid and appGetPnodeStat both build HQL
 * through addWhere, which appends filters and fills the shared named-parameter map, then feed the
 * result rows to changeModel to copy fields and derive the state label and role text. datagrid
 * takes its count query from the filtered text before addOrder appends the sort, so the count
 * carries the filters without the order by. The other methods query PndStat directly by id, by
 * state codes, or as counts.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PndStat;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.PnodeMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class PnodeMonitorDaoImpl extends BaseDaoImpl<PndStat>  {
	private static final Logger logger = LogManager.getLogger(PnodeMonitorDaoImpl.class);

	/**
	 * Paged list of node states joined with their node info.
	 * 
	 * @param nodeMonitor
	 * @return
	 */
	public DataGrid datagrid(PnodeMonitor nodeMonitor) {
		DataGrid dg = new DataGrid();
		try {
			String hql = "from PndStat t, PnodeInfo m ";
			Map<String, Object> params = new HashMap<>();
			hql = addWhere(nodeMonitor, hql, params);
			String totalHql = "select count(*) " + hql;
			hql = addOrder(nodeMonitor, hql);
			// Page and rows bound the listed rows only; the total below counts every match with
			// the same parameters.
			List<?> l = find("select t,m " + hql, params, nodeMonitor.getPage(), nodeMonitor.getRows());
			List<PnodeMonitor> nl = new ArrayList<>();
			changeModel(l, nl);
			dg.setTotal(this.count(totalHql, params));
			dg.setRows(nl);
		} catch (Exception e) {
			// Errors are only printed, so the caller still gets a DataGrid holding whatever was
			// set before the failure, possibly nothing.
			e.printStackTrace();
		}

		return dg;
	}
	
	
	private void changeModel(List<?> l, List<PnodeMonitor> nl) {
		if (l != null && l.size() > 0) {
			for (Object t : l) {
				PnodeMonitor u = new PnodeMonitor();
				// Rows that are not arrays add no entry to the output list.
				if(t.getClass().isArray()) {
					Object[] os = (Object[]) t;
					PndStat ps = (PndStat)os[0];
					PnodeInfo pi = (PnodeInfo)os[1];
					BeanUtils.copyProperties(ps, u);
					// PnodeInfo is copied second, so where both beans have a property with the
					// same name, the PnodeInfo value wins.
					BeanUtils.copyProperties(pi, u);
					u.setPnodeStatStr(EnumUtil.getEnumLabelByValue(ps.getPnodeStat(), EnumConstants.PnodeState.class));
					if("1".equals(pi.getPnodeRole())) {
						u.setPnodeRole("调度节点");
					}
					else {
						// A node with role "0" counts as agentless only when extColumn1 is 1;
						// a null extColumn1 counts as an ordinary execution node.
						if ("0".equals(pi.getPnodeRole())&&pi.getExtColumn1() != null&&pi.getExtColumn1().intValue() == 1) {
							u.setPnodeRole("无代理节点");
						}
						else {
							u.setPnodeRole("执行节点");
						}
					}
					
					nl.add(u);
				}									
			}
		}
	}


	private String addOrder(PnodeMonitor nodeMonitor, String hql) {
		hql += " order by m.pnodeName";
		return hql;
	}

	private String addWhere(PnodeMonitor nodeMonitor, String hql, Map<String, Object> params) {
		// The 1=1 lets every optional filter below start with "and"; the pnodeId equality pairs
		// each state row with its node info.
		hql += " where 1=1 and t.pnodeId=m.pnodeId ";
		if (nodeMonitor.getPnodeStat()!= null) {
			hql += " and t.pnodeStat=:pnodeStat";
			params.put("pnodeStat", nodeMonitor.getPnodeStat());
		}
		
		if (StringUtils.isNotBlank(nodeMonitor.getPnodeName())) {
			hql += " and upper(m.pnodeName) like :pnodeName";
			// The name match is a case-insensitive substring: input "ab" becomes "%AB%" and is
			// compared with the upper-cased name, while the IP match below is case-sensitive.
			params.put("pnodeName", "%"+nodeMonitor.getPnodeName().toUpperCase()+"%");
		}
	
		if (StringUtils.isNotBlank(nodeMonitor.getIpAddr())) {
			hql += " and m.ipAddr like :ipAddr";
			params.put("ipAddr", "%"+nodeMonitor.getIpAddr()+"%");
		}
		
		return hql;
	}
	@SuppressWarnings("unchecked")
	public List<PndStat> selectByStatus(int[] status) {
		String hql = "select s from PndStat s";
		// A null or empty array adds no filter and returns all rows; {1,3} yields "where
		// s.pnodeStat in (1,3)".
		if(status != null && status.length > 0) {
			hql += " where s.pnodeStat in (";
			for(int i = 0; i < status.length; ++i) {
				hql += (i==0?"":",") + status[i]; 
			}
			hql+=")";
		}
		return this.find(hql);
	}
	public PndStat selectById(String pnodeId) {
		return this.selectById(PndStat.class, pnodeId);
	}
	public List<PnodeMonitor> appGetPnodeStat(PnodeMonitor nodeMonitor) {
		String hql = "from PndStat t join t.pndInfo m ";
		Map<String, Object> params = new HashMap<>();
		hql = addWhere(nodeMonitor, hql, params);
		// No order by is added here, so rows come in whatever order the database returns.
		List<?> l = find("select t,m " + hql, params, nodeMonitor.getPage(),nodeMonitor.getRows());
		List<PnodeMonitor> nl = new ArrayList<>();
		changeModel(l, nl);
		return nl;
	}
	
	public String per() {
		String sql1 = "select count(*) from t02_pnode_stat";
		String sql2 = "select count(*) from t02_pnode_stat where pnode_stat!='0'";
		List<?> a1 = this.findsql(sql1);
		List<?> a2 = this.findsql(sql2);
		// The result is the count of rows whose state is not '0' over the total row count, for
		// example "3/10".
		String re = a2.get(0)+"/"+a1.get(0);
		return re;
	}

	@SuppressWarnings("unchecked")
	public List<PndStat> getErrPnodeOutWhite() {
		String hql = "select s from PndStat s where s.pnodeStat in(1,2,3,4,5) and s.pnodeId not in (select sw.objId from SmsWhite sw )";
	    return this.find(hql);
	}

	
}
