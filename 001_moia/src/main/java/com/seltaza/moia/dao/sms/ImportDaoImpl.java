/*
 * Looks up identifiers and records by name or by id for users, roles, plans, groups, events,
 * databases, functions, jobs, tasks, sequences, calendars, classes and nodes, and deletes the
 * parameter rows of one function. Each method fills a parameter map whose keys match the named
 * parameters in its HQL, passes both to an inherited query helper (findUnique, selectFirst, find
 * or findmap), then returns the result as a String id, a cast entity or a list. The class has no
 * fields, so its methods share no state and need no call order.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.JobInfoTab;
import com.seltaza.moia.model.control.NodeInfoTab;
import com.seltaza.moia.model.control.PhjInfoTab;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.SeqInfoTab;
import com.seltaza.moia.model.control.TskInfoTab;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * getFlowEvtById and getFlowEvtBySrcId return selectFirst's result as EvtFlowInfo directly; the
 * other entity lookups take it as Object and cast it to their own type.
 */
@Repository
public class ImportDaoImpl extends BaseDaoImpl<EvtFlowInfo> {

	public String getUserId(String loginName) {
		// HashMap用来存储传递给sql语句的参数 这里只一个
		Map<String,Object> paramMap = new HashMap<String,Object>();
		// 参数值的key必须与hql中的参数名字一致
		paramMap.put("loginName",loginName);
		// hql语句 调用find方法需要传递的参数，不要身后的分号 ;
		String sql = "select t.userId from UserTab t where t.loginName=:loginName";
		// toString turns whatever object findUnique yields into the returned String, and the null
		// check keeps a missing result as null instead of calling toString on it.
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	//根据角色名称查询角色ID
	
	public String getRoleId(String roleName){
		// Same pattern as getUserId: the roleId of the SysRole row with this roleName, or null
		// when findUnique returns null.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("roleName",roleName);
		String sql = "select t.roleId from SysRole t where t.roleName=:roleName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	
	/**
	 * Resolves a plan name to the planId of its PlnInfoTab row.
	 */
	public String getPlanId(String planName) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("planName",planName);
		String sql = "select t.planId from PlnInfoTab t where t.planName=:planName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	//根据用户组名称查询用户组ID
	
	public String getGroupId(String groupName) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("groupName",groupName);
		String sql = "select t.groupId from Group t where t.groupName=:groupName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	
	/**
	 * Reads EvtGlobInfo by event name, unlike getFlowEvtId, which reads EvtFlowInfo by source id.
	 */
	public String getEvtId(String evtName) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("evtName",evtName);
		String sql = "select evtId from EvtGlobInfo where evtName =:evtName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	
	/**
	 * Maps an event source id to the evtId of its EvtFlowInfo row; getFlowEvtBySrcId runs the same
	 * filter but returns the whole entity.
	 */
	public String getFlowEvtId(String evtSrcId) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("evtSrcId",evtSrcId);
		String sql = "select t.evtId from EvtFlowInfo t where t.evtSrcId=:evtSrcId";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	
	/**
	 * Returns selectFirst's result as is, so the caller gets null or the matching EvtFlowInfo with
	 * no cast here.
	 */
	public EvtFlowInfo getFlowEvtById(String evtId) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("evtId",evtId);
		String sql = "from EvtFlowInfo t where t.evtId=:evtId";
		return this.selectFirst(sql, paramMap);
	}
	
	
	public EvtFlowInfo getFlowEvtBySrcId(String srcId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("srcId", srcId);
		String sql = "from EvtFlowInfo t where t.evtSrcId=:srcId";
		return this.selectFirst(sql, paramMap);
	}
	
	//根据数据库名称查询数据库ID
	
	public String getDbsId(String dbsName) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("dbsName",dbsName);
		String sql = "select dbsId from EnvDbsInfo where dbsName =:dbsName";
		// Uses find rather than findUnique, so the row count is checked here and the id is taken
		// from the list's text form.
		Object obj=this.find(sql, paramMap);
		// The cast expects find to return a List; a count other than exactly one (none or several)
		// returns null before any trimming.
		if(((List<?>)obj).size() != 1){
			return null;
		}
		//取出来时是带[ ]的，需要截取字符串
		String id = obj.toString();
		// Example: "[abc]" becomes "abc". With no match or with several matches the result is null.
		return id.substring(1,id.length()-1);
	}
	

	/**
	 * Resolves an independent-environment name to its indepId, with null passed through.
	 */
	public String getIndepId(String indepName) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("indepName",indepName);
		String sql = "select indepId from EnvIndepInfo where indepName =:indepName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	//根据功能包名称查询功能包ID
	
	public String getFuncBagId(String bagName) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("bagName",bagName);
		String sql = "select bagId from PhjBagTab where bagName =:bagName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	//根据功能名称查询功能ID
	
	public String getFuncId(String funcName) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("funcName",funcName);
		String sql = "select funcId from PhjInfoTab where funcName =:funcName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	//根据功能名称查询其对象
	
	public PhjInfoTab getFuncInfo(String funcName) {
		// Loads the whole PhjInfoTab row for a function name; getFuncId returns only its funcId.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("funcName",funcName);
		String sql = "from PhjInfoTab where funcName =:funcName";
		Object obj=this.selectFirst(sql, paramMap);
		return obj == null ? null:(PhjInfoTab)obj;
	}
	
	//根据作业名称查询作业ID
	
	public String getJobId(String jobName) {
		// Resolves a job name to the jobId of its JobInfoTab row.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("jobName",jobName);
		String sql = "select jobId from JobInfoTab where jobName =:jobName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	//根据作业名称查询其对象
	
	public JobInfoTab getJobInfoByName(String jobName){
		// The selectFirst result is cast to JobInfoTab; null stays null.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("jobName",jobName);
		String sql = "from JobInfoTab where jobName =:jobName";
		Object obj=this.selectFirst(sql, paramMap);
		return obj == null ? null:(JobInfoTab)obj;
	}
	
	
	/**
	 * Returns the raw list from find, holding every SeqInfoTab whose taskId matches; callers must
	 * cast its elements.
	 */
	public List getSeqByTaskId(String taskId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		String hql = "from SeqInfoTab where taskId=:taskId";
		return this.find(hql,paramMap);
	}
	
	//根据父序列ID查询序列列表
	
	public List getSeqByUpSeqId(String seqId) {
		// Gives the direct children of one sequence; a caller walks a deeper tree by calling again
		// with each child's id.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		String hql = "from SeqInfoTab where upSeqId=:seqId";
		return this.find(hql,paramMap);
	}
	
	//根据任务ID查询作业列表
	
	public List getJobByTaskId(String taskId) {
		// Every JobInfoTab whose taskId matches, as an untyped list.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		String hql = "from JobInfoTab where taskId=:taskId";
		return this.find(hql, paramMap);
	}
	
	//根据父序列ID查询作业列表
	
	
	public List getJobBySeqId(String seqId) {
		// Every JobInfoTab whose seqId matches, as an untyped list.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		String hql = "from JobInfoTab where seqId=:seqId";
		return this.find(hql, paramMap);
	}
	
	//根据作业ID查询其对象
	
	public JobInfoTab getJobInfo(String jobId) {
		// Looks a job up by its id; getJobInfoByName does the same by jobName.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("jobId",jobId);
		String sql = "from JobInfoTab where jobId =:jobId";
		Object obj=this.selectFirst(sql, paramMap);
		return obj == null ? null:(JobInfoTab)obj;
	}
	
	//根据任务名称查询任务ID
	
	public String getTaskId(String taskName) {
		// Resolves a task name to its taskId, or null.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskName",taskName);
		String sql = "select taskId from TskInfoTab where taskName =:taskName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	//根据任务ID查询任务信息
	
	public TskInfoTab getTaskInfo(String taskId) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskId",taskId);
		String sql = "from TskInfoTab where taskId =:taskId";
		Object obj=this.selectFirst(sql, paramMap);
		return obj == null ? null:(TskInfoTab)obj;
	}
	//根据NODEID查询计划节点对象
	
	public PlanNode getPlanNode(String nodeId) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("nodeId",nodeId);
		String sql = "from PlanNode where nodeId =:nodeId";
		Object obj=this.selectFirst(sql, paramMap);
		return obj == null ? null:(PlanNode)obj;
	}
	
	
	
	/**
	 * Resolves a sequence name to its seqId; getSeqByName returns the whole row instead.
	 */
	public String getSeqId(String seqName) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("seqName",seqName);
		String sql = "select seqId from SeqInfoTab where seqName =:seqName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	//根据序列名称查询序列
	
	public SeqInfoTab getSeqByName(String seqName) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqName", seqName);
		String sql = "from SeqInfoTab where seqName=:seqName";
		Object obj=this.selectFirst(sql, paramMap);
		return obj == null ? null:(SeqInfoTab)obj;
	}
	
	
	/**
	 * Loads a SeqInfoTab by seqId through the same selectFirst and cast steps.
	 */
	public SeqInfoTab getSeqInfo(String seqId) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("seqId",seqId);
		String sql = "from SeqInfoTab where seqId=:seqId";
		Object obj=this.selectFirst(sql, paramMap);
		return obj == null ? null:(SeqInfoTab)obj;
	}
	
	
	/**
	 * Resolves a calendar name to the caleId of its CaleClass row.
	 */
	public String getCaleId(String caleName) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("caleName",caleName);
		String sql = "select caleId from CaleClass where caleName =:caleName";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	
	public String getClassId(String className) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("className",className);
		String sql = "select classId from RetClass where className =:className";
		// Same bracket-trimming as getDbsId: "[c1]" gives "c1", no match or several matches
		// give null.
		Object obj=this.find(sql, paramMap);
		if(((List<?>)obj).size() != 1){
			return null;
		}
		//取出来时是带[ ]的，需要截取字符串
		String id = obj.toString();
		// The text is cut at both ends, so it relies on the list's toString wrapping its single
		// element in brackets.
		return id.substring(1,id.length()-1);
	}
	
	
	/**
	 * Returns one map per task, holding taskId and taskName, for the plan whose id is given.
	 */
	public List<Map<?, ?>> getTaskIdEnvList(String id) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("id", id);
		// Links each task to a node through objId, keeps nodes whose objType is '2', and links
		// them to PlanNode rows of the given plan; for example, a plan with two such nodes gives
		// two maps.
		String sql = "select i.taskId,i.taskName from TskInfo i, NodInfo t,PlanNode s where i.taskId = t.objId and t.nodeId = s.nodeId and t.objType = '2' and s.planId =:id";
		return this.findmap(sql, paramMap);
	}
	
	
	/**
	 * Loads all parameter rows of the function, then deletes them one by one through the inherited
	 * delete; with no rows the loop does nothing.
	 */
	public void delFuncParam(String funcId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("funcId", funcId);
		// Every parameter row with this funcId is deleted.
		List<?> list=this.find("from PhjParaTab where funcId=:funcId",paramMap);
		for(Object obj : list){
			this.delete(obj);
		}
	}
	
	//根据对象类别及对象ID查询节点ID
	
	public String getNodeId(String type,String objId){
		// Both the object type and the object id must match; the nodeId comes back as text or
		// null.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("type",type);
		paramMap.put("objId",objId);
		String sql = "select nodeId from NodeInfoTab where objType =:type and objId =:objId";
		Object obj=this.findUnique(sql, paramMap);
		return obj == null ? null : obj.toString();
	}
	
	
	/**
	 * Returns the whole node, found by type and name with findUnique and cast to NodeInfoTab.
	 */
	public NodeInfoTab getNodeByName(String objType, String nodeName) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("objType", objType);
		paramMap.put("nodeName", nodeName);
		String sql = "from NodeInfoTab where objType=:objType and nodeName=:nodeName";
		Object obj = this.findUnique(sql, paramMap);
		return obj == null ? null:(NodeInfoTab)obj;
	}
	
	/**
	 * Same filter as getNodeId, but the whole NodeInfoTab is returned instead of its nodeId.
	 */
	public NodeInfoTab getNodeByObj(String objType, String objId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("objType", objType);
		paramMap.put("objId", objId);
		String sql = "from NodeInfoTab where objType=:objType and objId=:objId";
		Object obj = this.findUnique(sql, paramMap);
		return obj == null ? null:(NodeInfoTab)obj;
	}
	
	
	/**
	 * Loads a node by its own id; null is returned as null, and any other result is cast.
	 */
	public NodeInfoTab getNodeById(String nodeId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		String sql = "from NodeInfoTab where nodeId=:nodeId";
		Object obj = this.findUnique(sql, paramMap);
		return obj == null ? null:(NodeInfoTab)obj;
	}	
}
