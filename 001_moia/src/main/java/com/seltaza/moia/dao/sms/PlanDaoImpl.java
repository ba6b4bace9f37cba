/*
 * Hibernate-backed DAO for plan records (PlnInfo) that builds HQL and native SQL strings with
 * named parameters and returns entities, existence flags or DataGrid pages. Each paged listing
 * follows the same path: it collects filter values into a parameter map, appends matching
 * conditions to a row query and to a separate count query, and pages the row query through the
 * inherited find or findsql. It then reshapes the Object[] rows into maps or bare PlnInfo objects
 * and sets the count as the grid total. A condition and its parameter are added under the same
 * test so the map and the placeholders stay matched.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.MailSendInfo;
import com.seltaza.moia.model.control.MsgSendInfo;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.PlnInfoTab;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Repository;

@Repository
public class PlanDaoImpl extends BaseDaoImpl<PlnInfo> {
	
	/**
	 * Lists plans linked to the session's current user, one row per plan with that user's operType
	 * from SysUserPlan. A filter field counts only when it is non-null and its trimmed form is
	 * neither empty nor the text "null". Because & binds tighter than &&, the null check runs
	 * before trim is called. page and rows are parsed with Integer.valueOf, so non-numeric text
	 * throws NumberFormatException.
	 */
	public DataGrid datagrid(PlnInfo plninfo, String rows, String page, HttpSession session) {
		String userId = ResourceUtil.getCurrentUserId(session);
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the name is upper-cased and wrapped in %, and the stored value is not trimmed, e.g.
		// " ab " becomes "% AB %". Type and flag are matched exactly.
		if (plninfo.getPlanName() != null && !plninfo.getPlanName().trim().equals("") & !plninfo.getPlanName().trim().equals("null")) {
			// the query compares against upper(t.planName)
			params.put("planname", "%"+plninfo.getPlanName().toUpperCase() + "%");
		}
		if (plninfo.getPlanType() != null && !plninfo.getPlanType().trim().equals("") & !plninfo.getPlanType().trim().equals("null")) {
			params.put("plantype", plninfo.getPlanType());
		}
		if (plninfo.getAvbFlag() != null && !plninfo.getAvbFlag().trim().equals("") & !plninfo.getAvbFlag().trim().equals("null")) {
			params.put("avbflag", plninfo.getAvbFlag());
		}
		// userId is always bound because both where clauses always reference :userId.
		params.put("userId", userId);
		DataGrid dg = new DataGrid();
		// Selecting two items makes each result row an Object[] of {PlnInfo, operType}, not a
		// PlnInfo, despite the List<PlnInfo> type at the find call.
		String hql = "select t,s.operType from PlnInfo t,SysUserPlan s";
		hql = addWhere(plninfo, hql);
		// The count query carries the same joins and filters and shares the params map, so its
		// total covers the unpaged row set; it needs no order by.
		String hql1 = addCountWhere(plninfo);
		String totalHql = "select count(*) from PlnInfo t,SysUserPlan s" + hql1;
		hql += " order by t.planName ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List<PlnInfo> l = this.find(hql, params, statePage, lastPage);
		List nl = this.changePlanInfoModel(l);
		dg.setTotal(this.count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	/**
	 * 增加查询条件
	 * @param plninfo
	 * @param hql
	 * @return
	 */
	private String addWhere(PlnInfo plninfo, String hql) {
		// 1=1 lets every later condition start with and; the join to SysUserPlan limits rows to
		// plans assigned to :userId.
		hql += " where 1=1 and t.planId = s.planId and s.userId=:userId";
		if (plninfo.getPlanName() != null && !plninfo.getPlanName().trim().equals("") & !plninfo.getPlanName().trim().equals("null")) {
			hql += " and upper(t.planName) like :planname";
		}
		if (plninfo.getPlanType() != null && !plninfo.getPlanType().trim().equals("") & !plninfo.getPlanType().trim().equals("null")) {
			hql += " and t.planType =:plantype";
		}
		if (plninfo.getAvbFlag() != null && !plninfo.getAvbFlag().trim().equals("") & !plninfo.getAvbFlag().trim().equals("null")) {
			hql += " and t.avbFlag =:avbflag";
		}
		return hql;
	}
	
	/**
	 * Repeats addWhere's conditions word for word for the count query. A filter added to one must
	 * be added to the other and to the params map in datagrid.
	 */
	private String addCountWhere(PlnInfo plninfo) {
		String hql = " where 1=1 and t.planId = s.planId and s.userId=:userId";
		if (plninfo.getPlanName() != null && !plninfo.getPlanName().trim().equals("") & !plninfo.getPlanName().trim().equals("null")) {
			hql += " and upper(t.planName) like :planname";
		}
		if (plninfo.getPlanType() != null && !plninfo.getPlanType().trim().equals("") & !plninfo.getPlanType().trim().equals("null")) {
			hql += " and t.planType =:plantype";
		}
		if (plninfo.getAvbFlag() != null && !plninfo.getAvbFlag().trim().equals("") & !plninfo.getAvbFlag().trim().equals("null")) {
			hql += " and t.avbFlag =:avbflag";
		}
		return hql;
	}
	/**
	 * 转换数据
	 * @return
	 */
	private List<Map<?, ?>> changePlanInfoModel(List l) {
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();

		// Null or empty input yields an empty, non-null list, so the grid always receives a list.
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				PlnInfo pi = (PlnInfo) objects[0];
				Map<Object, Object> map = new HashMap<Object, Object>();
				map.put("planId", pi.getPlanId());
				map.put("planName", pi.getPlanName());
				map.put("relaTime", pi.getRelaTime());
				map.put("overTime", pi.getOverTime());
				map.put("planPri", pi.getPlanPri());
				map.put("avbFlag", pi.getAvbFlag());
				map.put("planDesc", pi.getPlanDesc());
				map.put("planType", pi.getPlanType());
				map.put("orgCode", pi.getOrgCode());
				// operType is the second element of the row, taken from the SysUserPlan side of
				// the join.
				map.put("operType", objects[1]);
				relist.add(map);
			}
			return relist;
		} else {
			return relist;
		}
	}
	/**
	 * 检查短信是否重复设置用户
	 * @param msgSendInfo
	 * @param uIdUpdate
	 * @return
	 */
	public boolean checkSendMsgUid(MsgSendInfo msgSendInfo, String uIdUpdate) {
		// True when a send entry for the same user and plan node exists. The query also requires
		// t.userId <> :uIdUpdate, so passing uIdUpdate equal to the entry's userId gives false:
		// userId "u1" with uIdUpdate "u1" matches nothing, and an edit that keeps its user is not
		// reported.
		String hql = "from  MsgSendInfo t where t.userId=:userId and t.planNodeId=:planNodeId and t.userId <>:uIdUpdate";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userId", msgSendInfo.getUserId());
		paramMap.put("planNodeId", msgSendInfo.getPlanNodeId());
		paramMap.put("uIdUpdate", uIdUpdate);
		boolean result = false;
		if (this.selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}
	/**
	 * 检查邮件是否重复设置用户
	 * @param mailSendInfo
	 * @param uIdUpdate
	 * @return
	 */
	public boolean checkSendMailUid(MailSendInfo mailSendInfo, String uIdUpdate) {
		// Same check as checkSendMsgUid, made against MailSendInfo rows.
		String hql = "from  MailSendInfo t where t.userId=:userId and t.planNodeId=:planNodeId and t.userId <>:uIdUpdate";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userId", mailSendInfo.getUserId());
		paramMap.put("planNodeId", mailSendInfo.getPlanNodeId());
		paramMap.put("uIdUpdate", uIdUpdate);
		boolean result = false;
		if (this.selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}
	/**
	 * 检查计划名称是否重复
	 * @param plninfo
	 * @return
	 */
	public boolean checkPlanName(PlnInfo plninfo) {
		// Matches the name across all plans, including the one being edited; checkExistPlanName
		// excludes the caller's own planId.
		String hql = "from  PlnInfo t where t.planName=:planName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planName", plninfo.getPlanName());
		boolean result = false;
		if (this.selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}
	/**
	 * 检查计划名称是否重复（不包括主键重复）
	 * @param plninfo
	 * @return
	 */
	public boolean checkExistPlanName(PlnInfo plninfo) {
		// planId != :planId lets a plan keep its own name on update while still catching another
		// plan that already uses it.
		String hql = "select count(*) from PlnInfo t where t.planName=:planName and t.planId !=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planName", plninfo.getPlanName());
		paramMap.put("planId", plninfo.getPlanId());
		if (this.count(hql, paramMap) > 0) {
			return true;
		}
		return false;
	}
	/**
	 * 检查映射是否存在
	 * @param orgCode
	 * @return
	 */
	public boolean checkByOrgCode(String orgCode) {
		// True when at least one plan carries this orgCode.
		String hql = "select count(*) from PlnInfo t where t.orgCode=:orgCode";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("orgCode", orgCode);
		if (this.count(hql, paramMap) > 0) {
			return true;
		}
		return false;
	}
	/**
	 * 查询事件关联计划信息
	 */
	public DataGrid evtplandatagrid(String objName, String evtId,
			String rows, String page) {
		// Lists plans not yet attached to event evtId, optionally filtered by name. Unlike
		// datagrid, the name is not upper-cased.
		Map<String, Object> params = new HashMap<String, Object>();
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			// '%' is a char, but adding it to a String concatenates, so "x" becomes "%x%".
			params.put("objName", '%'+objName + '%');
		}
		// evtId is bound unconditionally because both queries use :evtId.
		params.put("evtId", evtId);
		DataGrid dg = new DataGrid();
		String hql = "select t.planId,t.planName,t.planDesc from PlnInfo t ";
		hql = addEvtRelaPlanWhere(objName, hql, evtId);
		String thql = addEvtRelaTotalHqlWhere(objName, evtId);
		String totalHql = "select count(*) from PlnInfo t"+thql;
		hql += " order by t.planId ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		@SuppressWarnings("unchecked")
		List<PlnInfo> l = this.find(hql, params, statePage, lastPage);
		// Rows are Object[] {planId, planName, planDesc} from the three-column select.
		List nl = this.changeEvtPlanModel(l);
		dg.setTotal(this.count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	/**
	 * EvtPlan拼接SQL
	 * @param objName
	 * @param hql
	 * @return
	 */
	private String addEvtRelaPlanWhere(String objName, String hql, String evtId) {
		// Excludes any plan whose id is the objId of a NodInfo node that EvtGlobRela links to this
		// event as evtDesId.
		hql += " where 1=1 and t.planId not in (select s.objId from NodInfo s,EvtGlobRela r where s.nodeId = r.evtDesId and r.evtId=:evtId) ";
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.planName like :objName";
		}
		return hql;
	}
	/**
	 * EvtPlan拼接SQL
	 * @param objName
	 * @return
	 */
	private String addEvtRelaTotalHqlWhere(String objName, String evtId) {
		// The count subquery also requires s.objType='1' on the nodes it excludes.
		String hql = " where 1=1 and t.planId not in (select s.objId from NodInfo s,EvtGlobRela r where s.nodeId = r.evtDesId and s.objType='1' and r.evtId=:evtId) ";
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.planName like :objName";
		}
		return hql;
	}
	/**
	 * EvtPlan转换数据
	 * @param l
	 * @return
	 */
	private List<Map<?, ?>> changeEvtPlanModel(List l) {
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();

		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				// The plan id is returned under the key evtDesId, and the name and description
				// under objName and objDesc.
				map.put("evtDesId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				relist.add(map);
			}
			return relist;
		} else {
			return relist;
		}
	}

	/**
	 * 查询依赖表达式信息
	 */
	public DataGrid depexpdatagrid(String objName, String rows, String page) {
		// Lists all plans ordered by id, optionally filtered by planName like %objName%; no user
		// or event restriction applies.
		Map<String, Object> params = new HashMap<String, Object>();
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			params.put("objName", '%'+objName + '%');
		}
		DataGrid dg = new DataGrid();
		String hql = "select t.planId,t.planName,t.planDesc from PlnInfo t ";
		hql = addExpWhere(objName, hql);
		String thql = addExpToWhere(objName);
		String totalHql = "select count(*) from PlnInfo t"+thql;
		hql += " order by t.planId ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		@SuppressWarnings("unchecked")
		List<PlnInfo> l = this.find(hql, params, statePage, lastPage);
		List nl = this.changeExpModel(l);
		dg.setTotal(this.count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	/**
	 * Exp拼接SQL
	 * @param objName
	 * @param hql
	 * @return
	 */
	private String addExpWhere(String objName, String hql) {
		// 1=1 keeps the statement valid whether or not the optional clause is appended.
		hql += " where 1=1 ";
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.planName like :objName";
		}
		return hql;
	}
	/**
	 * Exp拼接SQL
	 * @param objName
	 * @return
	 */
	private String addExpToWhere(String objName) {
		String hql = " where 1=1 ";
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.planName like :objName";
		}
		return hql;
	}
	/**
	 * Exp转换数据
	 * @param l
	 * @return
	 */
	private List<Map<?, ?>> changeExpModel(List l) {
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();

		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				// Rows {planId, planName, planDesc} are mapped to the keys objId, objName and
				// objDesc.
				map.put("objId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				relist.add(map);
			}
			return relist;
		} else {
			return relist;
		}
	}
	/**
	 * 根据计划名称查询计划编号
	 */

	public String selectIdByName(String planName) {
		// Returns the id as text, or null when findUnique finds no plan with this name.
		String hql = "select t.planId from PlnInfo t where t.planName=:planName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planName", planName);
		Object obj = this.findUnique(hql, params);
		return obj==null?null:obj.toString();
	}
	/**
	 * 根据计划编号查询计划名称
	 */
	public String selectNameById(String planId) {
		String hql = "select t.planName from PlnInfo t where t.planId=:planId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		Object obj = this.findUnique(hql, params);
		return obj==null?null:obj.toString();
	}
	/**
	 * 根据计划名称查询计划
	 */
	public PlnInfo selectByName(String planName) {
		// selectFirst returns the first match or null; nothing here enforces unique names.
		String hql = "from PlnInfo t where t.planName=:planName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planName", planName);
		return this.selectFirst(hql, paramMap);
	}
	/**
	 * 根据计划名称查询计划是否存在
	 */
	public boolean selectExistByName(String planName) {
		String hql = "select count(*) from PlnInfo t where t.planName=:planName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planName", planName);
		if(this.count(hql, params)>0){
			return true;
		}
		return false;
	}
	/**
	 * 根据计划编号查询计划
	 */
	public PlnInfo selectById(String planId){
		// Delegates to the inherited class-based lookup, which is chosen by the extra
		// PlnInfo.class argument.
		return this.selectById(PlnInfo.class, planId);
	}
	/**
	 * Plans assigned to userId through SysUserPlan; getPlanList runs the same HQL.
	 */
	public List<PlnInfo> selectByUserId(String userId) {
		String hql = "select p from PlnInfo p,SysUserPlan sup where p.planId=sup.planId and sup.userId=:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		return this.find(hql, params);
	}
	/**
	 * Native SQL over the plan and group-power tables returns plans not yet granted to groupId as
	 * resource type '1', paged through findsql. The argument order here is page then rows, the
	 * reverse of datagrid.
	 */
	public DataGrid selectPlanByGroup(String groupId, String page, String rows,String planName) {
		String hql="select p.plan_id,p.plan_name from t04_plan_info p where p.plan_id not in "+
				"(select res_id from t02_sms_group_power where group_id=:groupId and res_type='1') ";
		String total="select count(*) from t04_plan_info p where p.plan_id not in "+
		"(select res_id from t02_sms_group_power where group_id=:groupId and res_type='1')";
		Map<String,Object> paramMap=new HashMap<String,Object>();
		paramMap.put("groupId", groupId);
		// The name filter upper-cases both sides so it ignores case, and the same clause goes into
		// both the row and the count statement.
		if(Validate.isNotEmpty(planName)){
			paramMap.put("planName", "%"+planName.toUpperCase()+"%");
			hql+=" and upper(p.plan_name) like :planName ";
			total+=" and upper(p.plan_name) like :planName ";
		}
		hql+=" order by p.plan_name ";
		DataGrid dg=new DataGrid();
		List<PlnInfo> plans=new ArrayList<PlnInfo>();
		// Each native row is Object[] {plan_id, plan_name}; String.valueOf turns a null column
		// into the text "null".
		List rs=this.findsql(hql, paramMap, Integer.valueOf(page), Integer.valueOf(rows));
		for (Object object : rs) {
			Object[] obj=(Object[]) object;
			// Only id and name are filled on these PlnInfo objects.
			PlnInfo plan=new PlnInfo();
			plan.setPlanId(String.valueOf(obj[0]));
			plan.setPlanName(String.valueOf(obj[1]));
			plans.add(plan);
		}
		dg.setRows(plans);
		dg.setTotal(this.countSql(total, paramMap));
		return dg;
	}
	/**
	 * 根据计划名称查询计划
	 */
	public PlnInfoTab selectTabByName(String planName) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planName", planName);
		String sql = "from PlnInfoTab where planName =:planName";
		Object obj = this.selectFirst(sql, paramMap);
		// The result of selectFirst is cast to PlnInfoTab, and null passes through unchanged.
		return obj==null?null:(PlnInfoTab) obj;
	}
	
	public List<PlnInfo> getPlanList(String userId){
		Map<String,Object> params = new HashMap<>();
		params.put("userId", userId);
		String hql = "select p from PlnInfo p,SysUserPlan sup where p.planId=sup.planId and sup.userId=:userId";
		List<PlnInfo> res = this.find(hql, params);
		return res;
	}
}
