/*
 * Pages through task log entries that belong to one user's tasks and turns them into display
 * records for a data grid. datagrid builds an HQL join, lets addWhere append filters and bind
 * their parameters, and counts with that same text and map. Only after the count does it add
 * ordering and fetch the page. changeModel reformats each entity for the page, and two lookups
 * return every log of a task or a plan through the log's associations.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.LogTask;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.TaskPO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository
public class LogTaskDaoImpl extends BaseDaoImpl<LogTask>
{
	private final static Logger logger = LogManager.getLogger(LogTaskDaoImpl.class);
	
	/**
	 * When nothing matches, the grid is returned with neither total nor rows set.
	 */
	public DataGrid datagrid(TaskPO taskpo, String userId) {
		DataGrid dg = new DataGrid();
		// The theta join on taskId keeps only logs of tasks assigned to userId, and both entity
		// names come from the class names.
		String hql = new StringBuilder("from ").append(LogTask.class.getSimpleName()).append(" t,")
			.append(SysUserTask.class.getSimpleName())
			.append(" ut where t.taskId=ut.taskId and ut.userId=:userId").toString();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// 处理查询条件
		hql = addWhere(taskpo, hql, params);
		// addWhere has already extended the text and filled params, so the count and the page
		// query share the same filters.
		String totalHql = new StringBuilder("select count(*) ").append(hql).toString();
		// 此处需取得总记录数
		long total = this.count(totalHql, params);
		if(total > 0){
			dg.setTotal(total);
			// Ordering is added after the count text is built, since count(*) needs none; if sort
			// or order is blank, results stay unordered.
			if (StringUtils.isNotBlank(taskpo.getSort()) && StringUtils.isNotBlank(taskpo.getOrder())) {
				// 排序字段只允许属性名，排序方向只允许asc/desc
				if (taskpo.getSort().matches("\\w+(\\.\\w+)*")
						&& ("asc".equalsIgnoreCase(taskpo.getOrder()) || "desc".equalsIgnoreCase(taskpo.getOrder()))) {
					// Reached only when sort is a dotted property path and order is asc or desc in
					// any case, because both are joined into the HQL text.
					hql += " order by t." + taskpo.getSort() + " " + taskpo.getOrder();
				}
			}
			// The select t keeps only the LogTask from each joined pair, so the list holds LogTask
			// objects.
			List<LogTask> l = this.find(new StringBuilder("select t ").append(hql).toString(), // 将要执行的HQL
				params, // HQL参数
				taskpo.getPage(), // 分页偏移量，第X页
				taskpo.getRows()); // 分页单页数量
			List<TaskPO> nl = new ArrayList<TaskPO>();
			changeModel(l,nl);//对象转换以及页面格式处理
			dg.setRows(nl);
		}
		
		return dg;
	}
	
	private void changeModel(List<LogTask> dbmodel,List<TaskPO> pagemodel){
		// Null or empty input adds nothing, and otherwise one TaskPO is appended per entity, in
		// the same order.
		if(dbmodel == null || dbmodel.size() <= 0) return ;
		// The status color depends on whether the state text contains the first three characters
		// of each status value, checked in order with the first match winning; with no match, the
		// color is left unset, and a null run time becomes 0.
		for(LogTask o : dbmodel){
			TaskPO po = new TaskPO();
			pagemodel.add(po);
			try {
				// A failed copy is only logged, so the po stays in the list and the fields below
				// are still set.
				BeanUtils.copyProperties(po, o);//把同名称的属性值注入po对象
			} catch (Exception e) {
				logger.error(e);
			}
			//任务日期
			po.setTaskDate(DateHelper.transDBDateToWebStr(o.getTaskDate() != null ? o.getTaskDate(): ""));
			//任务状态
			String state = o.getTaskStat() != null ? o.getTaskStat().toString() : "";
			//set中文状态
			po.setTaskStatStr(EnumUtil.getEnumLabelByValue(state, EnumConstants.MonitorDetailStat.class));
			//set显示状态颜色
			if(state.contains(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.waitScan).toString().substring(0,3))){
				//任务状态为等待处理 
				po.setTaskStatColor("gray");
			}else if(state.contains(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.dealNor).toString().subSequence(0, 3))){
				//任务状态为正在处理
				po.setTaskStatColor("yellow");
			}else if(state.contains(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.failAfsp).toString().substring(0,3))){
				//任务状态为处理失败
				po.setTaskStatColor("red");
			}else if(state.contains(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.succNor).toString().substring(0,3))){
				//任务状态为处理完成
				po.setTaskStatColor("green");
			}
			//开始时间
			po.setStartTime(DateHelper.transDBDateTimeToWebStr(o.getStartTime() != null ? o.getStartTime().toString(): ""));
			//结束时间
			po.setEndTime(DateHelper.transDBDateTimeToWebStr(o.getEndTime() != null ? o.getEndTime().toString() : ""));
			//运行时间
			po.setRunTime(Integer.parseInt(o.getRunTime() != null ? o.getRunTime().toString() : "0"));
			//设置归属单位
			po.setOrgName(o.getOrgCode());
		}
	}
	
	/**
	 * 处理查询条件
	 * @param taskpo 查询条件Po类
	 * @param sql 原始查询语句
	 * @param params 参数
	 * @return 追加查询条件后的查询语句
	 */
	private String addWhere(TaskPO taskpo,String sql,Map<String, Object> params){
		if (StringUtils.isNotBlank(taskpo.getPlanName())) {
			// 计划名称不为空，作为查询条件之一，使用like查询，并将该条件的值存入参数中
			sql += " and upper(t.planName) like :planName";
			// Both sides are upper-cased and wrapped in %, so a plan name of abc matches any
			// planName containing ABC in any case.
			params.put("planName", "%" + taskpo.getPlanName().toUpperCase() + "%");
		}
		if (StringUtils.isNotBlank(taskpo.getTaskName())) {
			// 任务名称不为空，作为查询条件之一，使用like查询，并将该条件的值存入参数中
			sql += " and upper(t.taskName) like :taskName";
			params.put("taskName", "%" + taskpo.getTaskName().toUpperCase() + "%");
		}
		if (StringUtils.isNotBlank(taskpo.getTaskInstNum())) {
			// 任务实例号不为空，作为查询条件之一，使用=查询，并将该条件的值存入参数中
			sql += " and t.taskInstNum =:taskInstNum";
			params.put("taskInstNum",  taskpo.getTaskInstNum());
		}
		//任务日期
		if (StringUtils.isNotBlank(taskpo.getTaskDate())) {
			// 任务日期不为空，作为查询条件之一，使用=查询，并将该条件的值存入参数中
			sql += " and t.taskDate = :taskDate"; 
			params.put("taskDate", DateHelper.transWebDateToDBStr(taskpo.getTaskDate()));
		}
		//开始时间
		if (StringUtils.isNotBlank(taskpo.getStartTime())) {
			// 开始时间不为空，作为查询条件之一，使用>=查询，并将该条件的值存入参数中
			sql += " and t.startTime >= :startTime"; 
			params.put("startTime", DateHelper.transWebDateTimeToDBStr(taskpo.getStartTime()));
		}
		//结束时间
		if (StringUtils.isNotBlank(taskpo.getEndTime())) {
			// 结束时间不为空，作为查询条件之一，开始时间使用<=查询，并将该条件的值存入参数中
			sql += " and t.startTime <= :endTime"; 
			// The end time bounds t.startTime, so together with the start filter it selects tasks
			// that started between the two values.
			params.put("endTime", DateHelper.transWebDateTimeToDBStr(taskpo.getEndTime()));
		}
		//设置树形节点归属单位查询条件
		if(StringUtils.isNotBlank(taskpo.getOrgName()) && !taskpo.getOrgName().equals("0")){
			sql += " and t.orgCode = :orgCode";
			params.put("orgCode", taskpo.getOrgName());
		}
		return sql;
	}
	/***
	 * 根据taskid查找任务日志
	 * @param taskId 任务ID
	 * @return 任务日志list
	 */
	public List<LogTask> findLogTask(String taskId){
		//设置hql
		String hql = "from LogTask t where t.taskInfo.taskId=:taskId";
		//参数
		Map<String,Object> paramMap = new HashMap<String,Object>();
		// The match goes through the log's taskInfo association rather than a plain column.
		paramMap.put("taskId", taskId);
		//查询任务日志
		List<LogTask> logTask = find(hql,paramMap);
		//返回任务日志list
		return logTask;
	}
	/***
	 * 根据planid查找任务日志
	 * @param planId 计划ID
	 * @return 任务日志list
	 */
	public List<LogTask> findLogTaskByPlanId(String planId){
		//设置hql
		String hql = "from LogTask t where t.plnInfo.planId=:planId";
		//参数
		Map<String,Object> paramMap = new HashMap<String,Object>();
		// This is the same lookup, keyed on the plnInfo association's planId.
		paramMap.put("planId", planId);
		//查询任务日志
		List<LogTask> logTask = find(hql,paramMap);
		//返回任务日志list
		return logTask;
	}
}
