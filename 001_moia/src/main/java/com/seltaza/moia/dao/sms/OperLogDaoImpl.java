/*
 * Serves the paged operation-log grid: datagrid joins each SysOperLog with its SysUser and lets
 * addWhere append optional filters with their named parameters. It takes a count query from the
 * filtered text, then lets addOrder add newest-first sorting before the paged fetch. changeModel
 * turns each joined row into the page model, with readable labels for type, time and user.
 * addWhere must run before the count text is taken and addOrder after it, so the count keeps the
 * filters but has no ordering.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.all.SysOperLog;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.OperLog;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 操作日志dao层实现
 * 
 *
 */
@Repository
public class OperLogDaoImpl extends BaseDaoImpl<SysOperLog> {

	/**
	 * Injected user DAO, used here only to list all users.
	 */
	@Autowired
	private UserDaoImpl userDao;
	
	/**
	 * 操作日志列表
	 * @param operLog
	 * @return
	 */
	public DataGrid datagrid(OperLog operLog) {
		DataGrid dg = new DataGrid();					//新建表格实体
		String hql = "from SysOperLog t inner join t.sysUser u ";		//sql语句
		Map<String, Object> params = new HashMap<String, Object>();		//参数
		hql = addWhere(operLog, hql, params);		//查询条件					
		// Built before the order clause is added, so the count shares every filter and parameter
		// but has no sort.
		String totalHql = "select count(*) " + hql;					//统计hql
		hql = addOrder(operLog, hql);					//排序
		// Paged fetch; the page number and page size come straight from the request model.
		List<SysOperLog> l = find(hql,params, operLog.getPage(), operLog.getRows());		//查询表格数据
		List<com.seltaza.moia.pageModel.sms.OperLog> nl=new ArrayList<com.seltaza.moia.pageModel.sms.OperLog>();		//模型类
		changeModel(l, nl);		//转换模型
		long total=this.count(totalHql, params);
		dg.setTotal(total);			//设置总记录数
		dg.setRows(nl);
		return dg;
	}

	/**
	 * 转换模型
	 * @param l								操作日志实体集合
	 * @param nl							模型集合
	 */
	private void changeModel(List<SysOperLog> l,List<com.seltaza.moia.pageModel.sms.OperLog> nl) {
		if (l != null && l.size() > 0) {
			for (Object o : l) {									//遍历
				// With no select clause, the join makes each row an Object array holding the log
				// first and its user second.
				Object[] os = (Object[]) o;
				com.seltaza.moia.model.all.SysOperLog t = (com.seltaza.moia.model.all.SysOperLog) os[0];
				SysUser user = (SysUser) os[1];		//转换对象
				com.seltaza.moia.pageModel.sms.OperLog u = new com.seltaza.moia.pageModel.sms.OperLog();				//模型新建
				if (t != null) {
					BeanUtils.copyProperties(t, u);
					// The stored type value is mapped to its label from the OperLogType enum for
					// display.
					u.setOperTypeStr(EnumUtil.getEnumLabelByValue(t.getOperType(), EnumConstants.OperLogType.class));
					u.setOperTime(DateHelper.transDBDateTimeToWebStr(t.getOperTime()));
					// The grid's userId column shows the joined user's login name, not an id.
					u.setUserId(user.getLoginName());
					nl.add(u);								//添加
				} 
			}
		} 
	}

	/**
	 * 排序
	 * @param operLog						操作日志实体
	 * @param hql							hql语句
	 * @return
	 */
	private String addOrder(OperLog operLog, String hql) {
		hql += " order by t.operTime desc";
		return hql;
	}

	/**
	 * 添加查询条件
	 * @param operLog
	 * @param hql
	 * @param params
	 * @return
	 */
	private String addWhere(OperLog operLog, String hql,
			Map<String, Object> params) {
		// An always-true start lets each optional filter be added as " and ...".
		hql += " where 1=1 ";
		if (StringUtils.isNotBlank(operLog.getUserId())) {
			hql += " and t.sysUser.loginName like :userId";
			// Substring match: the input "adm" binds "%adm%".
			params.put("userId", "%" + operLog.getUserId() + "%");
		}
		if (Validate.isNotEmpty(operLog.getOperType())) {
			hql += " and t.operType= :operType";
			params.put("operType", operLog.getOperType());
		}
		if (StringUtils.isNotBlank(operLog.getOperBeginTime())) {
			hql += " and t.operTime>= :operBeginTime";
			// Web-format input is converted to the database string format; both time bounds are
			// inclusive.
			params.put("operBeginTime", DateHelper.transWebDateTimeToDBStr(operLog.getOperBeginTime()));
		}
		if (StringUtils.isNotBlank(operLog.getOperEndTime())) {
			hql += " and t.operTime<= :operEndTime";
			params.put("operEndTime", DateHelper.transWebDateTimeToDBStr(operLog.getOperEndTime()));
		}
		if (StringUtils.isNotBlank(operLog.getOperContent())) {
			// Case-insensitive: the column and the input are both upper-cased, so "err" matches
			// "Error".
			hql += " and upper(t.operContent) like :operContent";
			params.put("operContent", "%" + operLog.getOperContent().toUpperCase() + "%");
		}
		if (StringUtils.isNotBlank(operLog.getLoginIp())) {
			hql += " and t.loginIp like :loginIp";
			params.put("loginIp", "%" + operLog.getLoginIp() + "%");
		}

		return hql;
	}
	
	/**
	 * 获取所有用户
	 * @return
	 */
	public List<SysUser> getAllUsers(){
		// No filter, so every user row is loaded.
		return userDao.find(" from SysUser");
	}

}
