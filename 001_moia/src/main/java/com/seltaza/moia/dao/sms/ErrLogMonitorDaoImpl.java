/*
 * Pages through system error log records for a monitor screen. datagrid builds the filter with
 * addWhere, keeps that text as the count query, then appends the newest-first order and fetches
 * the page. changeModel copies each entity into a page object and adds a readable error-type
 * label. The same params map feeds both the page query and the count.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.LogSysErr;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.ErrLogMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class ErrLogMonitorDaoImpl extends BaseDaoImpl<LogSysErr> {

	public DataGrid datagrid(ErrLogMonitor errLogMonitor) {
		DataGrid dg = new DataGrid();
		String hql = "from LogSysErr t ";
		Map<String, Object> params = new HashMap<String, Object>();
		hql = addWhere(errLogMonitor,hql,params);
		//添加查询总数量语句
		String totalHql = "select count(*) "+ hql;
		//添加排序语句
		hql = addOrder(errLogMonitor,hql);
		//执行查询
		List<LogSysErr> l = find(hql, params, errLogMonitor.getPage(), errLogMonitor.getRows());
		//转换为页面需要的对象
		List<ErrLogMonitor> nl = new ArrayList<ErrLogMonitor>();
		changeModel(l,nl);
		
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	
	private void changeModel(List<LogSysErr> l, List<ErrLogMonitor> nl) {
		if (l != null && l.size() > 0) {
			for (LogSysErr t : l) {
				ErrLogMonitor u = new ErrLogMonitor();
				// copyProperties fills same-named properties of the page object, so errTypeStr has
				// to be set afterwards from the ErrLogType enum label that matches the stored
				// errType.
				BeanUtils.copyProperties(t, u);
				//错误类型转化
				u.setErrTypeStr(EnumUtil.getEnumLabelByValue(t.getErrType(), EnumConstants.ErrLogType.class));
				nl.add(u);
			}
		}
		
	}

	private String addOrder(ErrLogMonitor errLogMonitor,String hql) {
		hql += " order by t.logTime desc";
		return hql;
	}

	private String addWhere(ErrLogMonitor errLogMonitor, String hql, Map<String, Object> params) {
		// 1=1 lets each optional filter start with "and"; a blank procName or a null errType adds
		// nothing.
		hql += " where 1=1 ";
		if(StringUtils.isNotBlank(errLogMonitor.getProcName())){
			hql += " and t.procName like :procName";
			params.put("procName", "%" + errLogMonitor.getProcName() + "%");
		}
		if(errLogMonitor.getErrType() != null){
			hql += " and t.errType = " + errLogMonitor.getErrType();
		}
		return hql;
	}

	
}
