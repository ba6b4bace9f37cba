/*
 * Reads plan, job and node-monitoring figures for a dashboard through the query helpers inherited
 * from BaseDaoImpl: HQL over mapped entities such as StatusPlan, PnodeInfo, PndStat and LogPnode,
 * and native SQL over the t05_, t04_ and t02_ tables. Most methods build a query string, fill a
 * map of named parameters, run it and turn rows of Object[] into DashBoard objects, String arrays
 * or count maps. The plan and job counters reuse one SQL string several times, swapping only the
 * :planStats parameter between runs. The class declares no fields of its own, so its methods need
 * no call order.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.model.control.SysViewSetParam;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.sms.DashBoard;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DashBoardDaoImpl extends BaseDaoImpl<StatusPlan> {
	
	/**
	 * Builds the summary tile. One aggregate query sums the job counters over every StatusPlan
	 * row; undoJob and waitJob are added together into the to-do figure. Three more counts then
	 * select plans whose planStat equals the running, failed and successful enum values.
	 */
	public DashBoard countPlanAndJobs() {
		DashBoard dashBoard = new DashBoard();
		String hql = "select sum(t.undoJob)+sum(t.waitJob),sum(t.dealJob),sum(t.succJob),sum(t.failJob) from StatusPlan t";
		List<?> list = this.find(hql);
		Object obj = list.get(0);
		Object[] objs = (Object[])obj; 		
		// An aggregate without group by still returns one row, but its sums are null when the
		// table is empty, so each null becomes 0. The casts assume the sums come back as Long.
		if (objs[0] == null) {
			dashBoard.setTodoJob(0);
		}
		else {
			dashBoard.setTodoJob(((Long)objs[0]).intValue());
		}
		if (objs[1] == null) {
			dashBoard.setRunningJob(0);
		}
		else {
			dashBoard.setRunningJob(((Long)objs[1]).intValue());
		}
		if (objs[2] == null) {
			dashBoard.setDoneJob(0);
		}
		else {
			dashBoard.setDoneJob(((Long)objs[2]).intValue());
		}
		if (objs[3] == null) {
			dashBoard.setFailJob(0);
		}
		else {
			dashBoard.setFailJob(((Long)objs[3]).intValue());
		}	
		// The enum value is appended straight into the HQL text rather than bound as a parameter,
		// so it must be a literal the query language accepts.
		hql = new StringBuilder("select count(t) from StatusPlan t").append(" where t.planStat=")
				.append(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.dealNor)).toString();
		dashBoard.setRunningPlan((this.count(hql)).intValue());
		hql = new StringBuilder("select count(t) from StatusPlan t").append(" where t.planStat=")
				.append(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.failNor)).toString();
		dashBoard.setFailPlan((this.count(hql)).intValue());
		hql = new StringBuilder("select count(t) from StatusPlan t").append(" where t.planStat=")
				.append(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.succNor)).toString();
		dashBoard.setDonePlan((this.count(hql)).intValue());
		return dashBoard;
	}
	
	/**
	 * Lists each node's name, status and resource figures from PnodeInfo joined to PndStat on
	 * pnodeId, leaving out nodes whose role is '1'.
	 */
	public List<DashBoard> countPNode() {
		List<DashBoard> relist = new ArrayList<DashBoard>();		
		String hql = "select t.pnodeName,s.pnodeStat,s.resWeight,t.resTotal from PnodeInfo t ,PndStat s where s.pnodeId=t.pnodeId and t.pnodeRole <> '1'";//对备份节点的资源状态不做展现
		List<?> list = this.find(hql);
		for(Object obj:list) {
		    DashBoard dashBoard = new DashBoard();
			Object[] objs = (Object[])obj;	
			dashBoard.setNodeName(objs[0].toString());
			dashBoard.setNodeStatus((Integer)objs[1]);
			int resWeight = (Integer)objs[2];
			int resTotal = (Integer)objs[3];
			// The two fields are filled crosswise: with resTotal 10 and resWeight 3, the DashBoard
			// gets resWeight 7 and resTotal 3.
			dashBoard.setResWeight(resTotal-resWeight);
			dashBoard.setResTotal(resWeight);
			relist.add(dashBoard);
		}
		return relist;
	}	
	
	public List<DashBoard> findTodaySysErrLog() {
		List<DashBoard> relist = new ArrayList<DashBoard>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");	
		// Today's errors are found by a prefix match of logTime against the JVM's current date as
		// yyyyMMdd, so logTime must be stored as text that starts in that format.
		String hql = new StringBuilder("select t.procName,t.errType,t.errMsg from LogSysErr t where t.logTime like '").append(sdf.format(new Date())).append("%'").toString();
		List<?> list = this.find(hql);
		for(Object obj:list) {
		    DashBoard dashBoard = new DashBoard();
			Object[] objs = (Object[])obj;	
			dashBoard.setProcName(objs[0].toString());
			dashBoard.setErrType((Integer)objs[1]);
			dashBoard.setErrMsg(objs[2].toString());
			relist.add(dashBoard);
		}
		return relist;
	}
	
    /**
     * <p>Description:计划状态统计数量</p>
     */
    public Map<String, Integer> generPlanCount(SysViewSetParam pm,String countDate,String userId){
        // Returns WAIT, RUN, ERR, SUC and planType. Count type "1" counts current plan states. Any
        // other type counts the plans of one date and takes WAIT as the total minus the other
        // three.
        Map<String, Integer> result = new HashMap<String,Integer>();
    	String sql = " ";
    	String sqlTo = " ";
    	String dispathType = "";
    	String total = "";
    	Map<String,Object> params = new HashMap<String,Object>();
		// In current-state mode, current count type "2" limits plans to those linked to userId in
		// t02_sms_user_plan; other values count every plan.
		if ("1".equals(pm.getCountType())) {
        	if ("2".equals(pm.getCurrentCountType())){
        		//工单调度状态
         		sql += " select count(*) from t05_plan_stat ps where ps.plan_id in(select up.plan_id from  t02_sms_user_plan up  where up.user_id=:userId) and ps.plan_stat in :planStats ";
         		params.put("userId", userId);
        	}else{
        	    //自动调度状态
         		sql += " select count(*) from t05_plan_stat ps where ps.plan_stat in :planStats ";
        	}
        	// String.matches must match the whole value, so only "1" or "2" adds the plan_type
        	// filter; any other current stat counts all types.
        	if (pm.getCurrentStat().matches("[12]")) {
        		sql += " and ps.plan_id in(select pi.plan_id from t04_plan_info pi where pi.plan_type=:planType)  ";
        		params.put("planType", pm.getCurrentStat());
        	}
        	
        	// Excludes every (plan_id, org_code, batch_num) triple flagged is_count='2' in
        	// t02_sms_count_plan.
        	sql+=" and (ps.plan_id,ps.org_code,ps.batch_num) not in (select plan_id,org_code,batch_num from t02_sms_count_plan where is_count='2' )";
			params.put("planStats", Arrays.asList(
					EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.noStat),
					EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.waitScan)
					));
			// WAIT runs here with the noStat and waitScan states, before planStats is overwritten
			// below for the other three counts.
			result.put("WAIT", countSql(sql,params).intValue()); //待运行		
			// The current stat is later parsed with Integer.parseInt, so it must be numeric for
			// the method to return.
			dispathType = pm.getCurrentStat();
        }else {
        	// An empty date or one that is not eight characters long stops the method with a
        	// BiException before any query runs.
        	if (!Validate.isNotEmpty(countDate) || countDate.length() != 8 ){
        		throw BiException.instance("自定义统计日期转换后不正确！");
        	}else{
        		params.put("planDate", countDate);
        	}
        	//获取所有的planId,status ,计划带出来
        	if ("1".equals(pm.getcountRange())){
                //纳入定时调度范围内的计划总数
                sqlTo+="select count(*) from t04_plan_info where plan_type='1' and avb_flag='1' and plan_id not in (select plan_id from t02_sms_count_plan where is_count='2' )";
                // The total and the status counts both cover only plan_type '1'. Both also
                // require avb_flag='1', so WAIT is the difference of two matching scopes.
                sql+="select count(*) from t05_plan_stat  where plan_stat in (:planStats) and plan_date=:planDate and plan_id not in(select plan_id from t02_sms_count_plan where is_count='2' ) and plan_id in(select pi.plan_id from t04_plan_info pi where pi.plan_type='1' and pi.avb_flag='1')";
                // The total query has no parameters and no date filter, so it counts the eligible
                // plans and not their runs on planDate.
                total = countSql(sqlTo).toString();
                // "4" marks the scheduled-plan range and "5" the chosen-plan range; the caller
                // receives it as planType.
                dispathType = "4";
        	}else if ("2".equals(pm.getcountRange())){
                //指定计划总数
                sqlTo+="select count(*) from t02_sms_count_plan where is_count='1' and (plan_id,org_code,batch_num) not in(select plan_id,org_code,batch_num from t02_sms_count_plan where is_count='2') and plan_id in(select plan_id from t04_plan_info where avb_flag ='1')";
                // The status counts and the total share the same is_count='1', not-'2' and
                // avb_flag='1' scope, so their difference is meaningful.
                sql+="select count(*) from t05_plan_stat  where  plan_stat in (:planStats) and plan_date=:planDate and (plan_id,org_code,batch_num) in(select plan_id,org_code,batch_num from t02_sms_count_plan where is_count='1' and (plan_id,org_code,batch_num) not in (select plan_id,org_code,batch_num from t02_sms_count_plan where is_count='2') and plan_id in(select plan_id from t04_plan_info where avb_flag ='1'))";
                total = countSql(sqlTo).toString();
                dispathType = "5";
        	}
        }
		// The same sql string runs three times; only planStats changes, so each count depends on
		// this put coming right before its query.
		params.put("planStats", Arrays.asList(
				EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.dealNor)
				)); 
		result.put("RUN", countSql(sql,params).intValue()); //运行中
		
		params.put("planStats", Arrays.asList(
				EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.failNor) 
				));
		result.put("ERR", countSql(sql,params).intValue()); //异常
		
		params.put("planStats", Arrays.asList(
				EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.succNor)
				)); 
		result.put("SUC", countSql(sql,params).intValue()); //成功	
		result.put("planType", Integer.parseInt(dispathType));
		// total stays empty in current-state mode, so the WAIT counted directly is kept. In date
		// mode a total of 50 with RUN 5, ERR 2 and SUC 30 gives WAIT 13.
		if (Validate.isNotEmpty(total)){
			//计划总数 - 运行中 - 异常 - 成功 = 待运行
			result.put("WAIT", Integer.parseInt(total) - result.get("RUN") - result.get("ERR") - result.get("SUC"));
		}
        return result;
    }
	/**
     * <p>Description:生成计划下任务状态的统计</p>
     */
    @SuppressWarnings("unchecked")
    public Map<String, Integer> generJobCount(SysViewSetParam pm,String countDate,String userId) {
        
        // Job-level version of the plan counter. It runs a total-jobs query and a per-status
        // grouped query, and WAIT is what remains of the total after RUN, ERR and SUC.
        Map<String, Integer> map = new HashMap<String, Integer>();
        String getTotalJobs = "";
        String sql = "";
        String dispathType = "";
        Map<String,Object> params = new HashMap<String,Object>();
        Map<String,Object> TolParam = new HashMap<String,Object>();
        //拼装job统计的sql
        if ("1".equals(pm.getCountType())) {
        	//工单调度状态
        	if ("2".equals(pm.getCurrentCountType())) {
        		// The CASE turns a null sum, meaning no matching plan rows, into 0, so the later
        		// parse of the first row always gets a number. Filters for the user, type and
        		// exclusions are appended after it.
        		getTotalJobs += " select case when  sum(t.undo_job)+sum(t.wait_job)+sum(t.deal_job)+sum(t.succ_job)+sum(t.fail_job) is null then 0 else sum(t.undo_job)+sum(t.wait_job)+sum(t.deal_job)+sum(t.succ_job)+sum(t.fail_job) end  job  from t05_plan_stat t  where t.plan_id in(select plan_id from t02_sms_user_plan where user_id=:userId) ";
        		TolParam.put("userId", userId);
        		// task_id '0' rows are left out of the status counts.
        		sql+=" select a.job_stat,count(*) from t05_job_stat a, t04_plan_info b,t02_sms_user_plan c where a.plan_id = b.plan_id  and a.task_id<>'0' and a.plan_id = c.plan_id and c.user_id = :userId ";               
        		params.put("userId", userId);
        	}else {
        		sql+=" select a.job_stat,count(*) from t05_job_stat a, t04_plan_info b where a.plan_id = b.plan_id  and a.task_id<>'0' ";
        		// where 1=1 lets the later conditions all start with and.
        		getTotalJobs+=" select case when  sum(t.undo_job)+sum(t.wait_job)+sum(t.deal_job)+sum(t.succ_job)+sum(t.fail_job) is null then 0 else sum(t.undo_job)+sum(t.wait_job)+sum(t.deal_job)+sum(t.succ_job)+sum(t.fail_job) end  job  from t05_plan_stat t where 1=1 ";
        	}
        	if (pm.getCurrentStat().matches("[12]")) {
        		sql+=" and b.plan_type =:planType ";  
        		params.put("planType", pm.getCurrentStat());
        		// The total filters by type through "not in the plans of another type", while the
        		// grouped query filters by joining t04_plan_info and testing plan_type.
        		getTotalJobs+=" and t.plan_id not in(select pi.plan_id from t04_plan_info pi where pi.plan_type!=:planType ) "; 
        		TolParam.put("planType", pm.getCurrentStat());
        	}
        	getTotalJobs+=" and (t.plan_id,t.org_code,t.batch_num) not in (select plan_id,org_code,batch_num from t02_sms_count_plan where is_count='2' )";
        	sql+=" and (a.plan_id,a.org_code,a.batch_num) not in (select plan_id,org_code,batch_num from t02_sms_count_plan where is_count='2' )";
            dispathType = pm.getCurrentStat();
        }else {
        	if ("1".equals(pm.getcountRange())){
        		//纳入定时调度范围内的计划总数
        		getTotalJobs = "select count(*) from t04_plan_info pi "
                    +" left join t04_plan_node pn on pi.plan_id=pn.plan_id"
                    +" left join t04_node_info ni on pn.node_id=ni.node_id "
                    +" left join t04_job_info ji on ji.task_id=ni.obj_id "
                    +" where pi.plan_id in (select plan_id from t04_plan_info where plan_type='1' and avb_flag='1' and plan_id not in(select plan_id from t02_sms_count_plan where is_count='2' ))  "
        		    +" and pn.avb_flag='1' and pn.cale_id is  not null and ni.obj_type='2' and ji.job_type='0' and ji.avb_flag='1' ";
                // Range "1" here, and any other range in the else branch, decides both queries.
                // Unlike generPlanCount, a range other than "1" is treated as the chosen-plan
                // range "5".
                sql+="select a.job_stat,count(*) from t05_job_stat a where a.task_id<>'0' and a.plan_id in (select plan_id from t04_plan_info where plan_type='1' and avb_flag='1' and plan_id not in(select plan_id from t02_sms_count_plan where is_count='2' ) )";
                dispathType = "4";
        	}else {
        		//指定计划总数
        		getTotalJobs = "select count(*) from (select plan_id from t02_sms_count_plan where is_count='1' and (plan_id,org_code,batch_num) not in (select plan_id,org_code,batch_num from t02_sms_count_plan where is_count='2' ) and  plan_id in(select plan_id from t04_plan_info where avb_flag ='1') ) aa left join t04_plan_node pn on aa.plan_id=pn.plan_id "
            	    +" left join t04_node_info ni on pn.node_id=ni.node_id"
        	        +" left join t04_job_info ji on ji.task_id=ni.obj_id "
            	    +" where  pn.avb_flag='1' and pn.cale_id is  not null and ni.obj_type='2'  and ji.job_type='0' and ji.avb_flag='1' ";
        		sql+="select a.job_stat,count(*) from t05_job_stat a where a.task_id<>'0' and (a.plan_id,a.org_code,a.batch_num) in(select plan_id,org_code,batch_num from t02_sms_count_plan where is_count='1' and (plan_id,org_code,batch_num) not in (select plan_id,org_code,batch_num from t02_sms_count_plan where is_count='2' ) and  plan_id in(select plan_id from t04_plan_info where avb_flag ='1') )  ";
        		dispathType = "5";
        	}
        	// The date filter applies only to the grouped status query. The definition totals
        	// above are not dated.
        	sql+=" and a.job_date=:jobDate";
        	params.put("jobDate", countDate);
        }
        // group by is appended last so that every condition added in the branches stays inside the
        // where clause.
        sql+=" group by a.job_stat"; //关键标识 4001 5001 8001
        //安装job param统计job
        List<?> totaljob = findsql(getTotalJobs, TolParam);
        List<?> result = findsql(sql, params);
        Integer do_job = 0;
        // Defaults of 0 keep every key present when a status has no rows.
        map.put("WAIT", 0);
        map.put("RUN", 0);
        map.put("ERR", 0);
        map.put("SUC", 0);
        // Only job_stat 4001, 5001 and 8001 are mapped. Rows with other states are not added to
        // do_job, so they count toward WAIT.
        for (Object row : result) {
            Object[] objs = (Object[]) row;
            if(objs[0].toString().equals("4001")){
                map.put("RUN", Integer.parseInt(objs[1].toString()));
                do_job = do_job+Integer.parseInt(objs[1].toString());     
            }
            if(objs[0].toString().equals("5001")){
                map.put("ERR", Integer.parseInt(objs[1].toString()));
                do_job = do_job+Integer.parseInt(objs[1].toString());   
            }
            if(objs[0].toString().equals("8001")){
                map.put("SUC", Integer.parseInt(objs[1].toString()));
                do_job = do_job+Integer.parseInt(objs[1].toString());
            }
        }  
        //待运行也就是未完全进入终态的job的个数
        map.put("WAIT", Integer.parseInt(totaljob.get(0).toString()) - do_job);
        // Like generPlanCount, this needs the current stat to be numeric in current-state mode.
        map.put("planType", Integer.parseInt(dispathType));
        //job错误
        map.put("err_job", countSql(" select count(*) from t05_job_stat where job_stat='5001' ").intValue());
        map.put("run_job", countSql(" select count(*) from t05_job_stat where detail_stat='4003' ").intValue());
        map.put("succ_err", countSql(" select count(*) from t05_job_stat where detail_stat='8003' ").intValue());
        map.put("succ_force", countSql(" select count(*) from t05_job_stat where detail_stat='8002' ").intValue());
        return map;
    }
    /**
     * <p>Description:取出所有的节点</p>
     */
    public List<?> getDashBorderAllNodeData(){
        Map<String,Object> map = new HashMap<String,Object>();
        // cpu is derived as 100 − cpuIdle. Listing the three entities with equality conditions
        // keeps only nodes that have rows in all of them.
        String hql = "select a.pnodeName,100-b.cpuIdle as cpu,b.memUsedPer,b.extColumn3 as res,a.hostName,a.ipAddr,c.dsJob,c.cmdJob,c.dbsJob from PnodeInfo a,PnodeResStat b,PndStat c where a.pnodeId = b.pnodeId and a.pnodeId = c.pnodeId";
        return this.findmap(hql, map);
    }
    
    /**
     * <p>Description:查询单个节点资源数据</p>
     */
    public List<?> getDashBorderNodeData(String pnodeName) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Descending repTime order is what makes the row cap below keep the most recent samples.
        String hql = "select b.repTime,100-b.cpuIdle as cpu,b.memUsedPer,b.extColumn3 as res from PnodeInfo a,LogPnode b "
                + "where a.pnodeId = b.pnodeId and a.pnodeName = :pnodeName order by b.repTime desc";
        map.put("pnodeName", pnodeName);
        //最多取最新的5760条资源数据
        return this.find(hql, map, 1, 5760);
    }
    
    /**
     * <p>Description: 查询单个节点资源实时数据</p>
     * @param pnodeName 物理节点名称
     */
    
    public List<?> getDashBorderNodeCurrentData(String pnodeName) {
        Map<String, Object> map = new HashMap<String, Object>();
        //检索节点资源数据
        String hql = "select 100-b.cpuIdle as cpu,b.memUsedPer,b.extColumn3 as res from PnodeInfo a,PnodeResStat b "
                + "where a.pnodeId = b.pnodeId and a.pnodeName = :pnodeName";
        map.put("pnodeName", pnodeName);
        return this.findmap(hql, map);
    }

	/** 
	 * @description:查询所有物理节点资源
	 * @return Map<String,List<?>>
	 */
	public Map<String,List<?>> selectNodeSourceData(Date beginTime,int timeGap){
		// The window runs from beginTime to one calendar day later, and both ends are excluded by
		// the strict comparisons.
		Calendar cal = Calendar.getInstance();
		cal.setTime(beginTime);
		cal.add(Calendar.DAY_OF_MONTH, 1);
		//检索节点资源数据
		String hql = "select a.pnodeName,b.repTime,100-b.cpuIdle as cpu,b.memUsedPer,b.extColumn3 as res from PnodeInfo a,LogPnode b where a.pnodeId = b.pnodeId and a.pnodeRole='0' and b.repTime>:beginTime and b.repTime<:endTime order by a.pnodeName,b.repTime asc";
		Map<String,Object> params = new HashMap<String,Object>();
		// repTime is compared as text. The fixed-width yyyy/MM/dd HH:mm:ss format makes string
		// order match time order.
		SimpleDateFormat timeFmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		params.put("beginTime", timeFmt.format(beginTime));
		params.put("endTime", timeFmt.format(cal.getTime()));
		List<?> rows = this.find(hql,params);
		List<String[]> nodeSource = new ArrayList<String[]>();
		for(Object object:rows){
		    Object[] cols = (Object[])object;
		    int useRes = 0;
            // allRes starts at 1 so that a row with no resource column divides by 1 and reports 0
            // percent.
            int allRes = 1;
            if(cols.length == 5 && Validate.isNotEmpty(cols[4])){
                // The resource column is split on "|" as used|total. For example, "3|12" gives
                // 3*100/12 = 25.
                String[] ress = cols[4].toString().split("\\|");
                useRes = ObjectTools.toInt(ress[0], useRes);
                allRes = ObjectTools.toInt(ress[1], allRes);
            }
            // Integer division truncates, so "1|3" becomes 33.
            String sourceUse = ObjectTools.toStr(useRes*100/allRes);
            //节点	检索时间	CPU使用情况	内存使用情况	资源使用情况
            nodeSource.add(new String[]{ObjectTools.toStr(cols[0]),ObjectTools.toStr(cols[1]),ObjectTools.toStr(cols[2]),ObjectTools.toStr(cols[3]),sourceUse});
		}
		Map<String, List<?>> result = new HashMap<String, List<?>>();
		result.put("nodeSource", nodeSource);
		return result;
	}

    /**
     * <p>Description:查询Node状态数据</p>
     */
    public List<?> getRunNodeStateData(String chosedate){
        Map<String,Object> map = new HashMap<String,Object>();
        // Both queries select role '0' nodes whose repTime starts with chosedate. The first query
        // only finds how many such nodes exist.
        String nodeHql = "select distinct a.pnodeName from PnodeInfo a,LogPnode b where a.pnodeId = b.pnodeId and a.pnodeRole='0' and b.repTime like :repTime order by a.pnodeName asc";
        String hql = "select a.pnodeName,b.repTime,100-b.cpuIdle as cpu,b.memUsedPer,b.extColumn3 as res from PnodeInfo a,LogPnode b where a.pnodeId = b.pnodeId and a.pnodeRole='0' and b.repTime like :repTime order by a.pnodeName,b.repTime asc";
        // The date is turned from dashes to slashes and given a trailing % so that LIKE matches
        // every timestamp of that day.
        map.put("repTime", chosedate.replace('-', '/')+'%');
        List<?> nodeList = this.find(nodeHql, map);
        //每个节点最多取5760条资源数据
		return this.find(hql, map, 1, 5760*nodeList.size());
    }
    

    /**
     * <p>Description:查询Node上Job运行数据</p>
     */
    public List<?> getNodeJobRunData(String chosedate){
        List<String[]> result = new ArrayList<String[]>();
        // Lists each job start on the chosen day by processing node, using the same
        // slash-converted date prefix as getRunNodeStateData.
        String sql = "select t.DEAL_PNODE_NAME,t.START_TIME from t05_log_job t where t.START_TIME like :beginTime and DEAL_PNODE_NAME is not null order by t.DEAL_PNODE_NAME,t.START_TIME asc";
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("beginTime", chosedate.replace('-', '/')+'%');
        List<?> logs = this.findsql(sql,params);
        if(logs != null){
            for(Object object:logs){
                Object[] row = (Object[])object;
                String[] log = new String[row.length];
                for(int i = 0;i < row.length;i++){
                    // String.valueOf turns a null column into the text "null" rather than leaving
                    // a null entry.
                    log[i] = String.valueOf(row[i]);
                }
                result.add(log);
            }
            return result;
        }else{
            return result;
        }
        
    }

    /**
     * <p>Description:取得所有可供选择的计划的日期</p>
     */
    public List<?> getDashBorderPlanDate(){
        // Dates come out in descending order of the column's own sort, newest first when plan_date
        // is fixed-width text.
        String sql = "select distinct plan_date from t05_plan_stat order by plan_date desc";
        List<?> result = this.findsql(sql);
        return result;
    }
    
    /**
     * <p>Description:查询节点资源、JOB错误数量信息</p>
     */
    public Map<String,String> getJobErrMessge(){
        Map<String,String> map = new HashMap<String,String>();

        //组合job状态为错误的任务数量、失败后已强制运行的数量、强制成功的数量、失败后强制成功的数量
        Date date = new Date();
        SimpleDateFormat  now = new SimpleDateFormat(); 
        now.applyPattern("yyyy/MM/dd");
        String nowDate = now.format(date);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("initTime", nowDate +"%");
        
        map.put("err_job", countSql(" select count(*) from t05_job_stat where job_stat='5001' ").toString());
        // The key here is err_job_run, while generJobCount stores the same 4003 count under
        // run_job.
        map.put("err_job_run", countSql(" select count(*) from t05_job_stat where detail_stat='4003' ").toString());
        map.put("succ_err", countSql(" select count(*) from t05_job_stat where detail_stat='8003' ").toString());
        map.put("succ_force", countSql(" select count(*) from t05_job_stat where detail_stat='8002' ").toString());
        map.put("succ_job", countSql(" select count(*) from t05_job_stat where job_stat='8001' ").toString());
        //当日job发生错误的数量
        map.put("err_job_day", countSql(" select count(*) from t05_log_job where job_stat='5001' and init_time like :initTime ", param).toString());
        return map;
    }
    /**
     * <p>Description:错误job数量</p>
     */
    public Map<String,String> errJobCount(){
        Map<String,String> map = new HashMap<String,String>();

        // Processed counts jobs now in state 8001 that have an error-log entry belonging to a plan
        // instance still present in t05_plan_stat.
        map.put("Processed", countSql(" select count(*) from t05_job_stat where (node_id,task_inst_num) in "
        		+ "(select distinct job_node_id,task_inst_num from t05_job_err_log where (plan_node_id,plan_inst_num) in "
        		+ "(select node_id,plan_inst_num from t05_plan_stat)) and job_stat = '8001' ").toString());
        // Ordering by node, instance and then detail_stat puts repeated statuses of one job
        // instance on adjacent rows, which the loop below relies on.
        List<?> list = this.findsql("  select job_node_id,task_inst_num,detail_stat from t05_job_err_log "
        		+ "where (plan_node_id,plan_inst_num)  in (select node_id,plan_inst_num from t05_plan_stat) order by job_node_id,task_inst_num,detail_stat desc ");
		int sumFailed = 0;
		int sumOvertime = 0;
        // The flags hold the previous row's key and status. They start empty so that the first row
        // takes the else path.
        String flagId="";
        String flagInst="";
        String flagStat="";
        if(list!=null && list.size()>0){
        	for(Object row:list){
        	    Object[] objs = (Object[]) row;
        	    // Within one job instance, a status is counted only when it differs from the
        	    // previous row's. Rows (N1,1,5001), (N1,1,5001), (N1,1,4003) give failed 1 and
        	    // overtime 1.
        	    if(flagId.equals(ObjectTools.toStr(objs[0])) && flagInst.equals(ObjectTools.toStr(objs[1]))){
            		if(!flagStat.equals(ObjectTools.toStr(objs[2]))){
            	        if("5001".equals(ObjectTools.toStr(objs[2]))){
            	            sumFailed++;
            	        }
            	        // The 4003 checks compare the raw column object, not its ObjectTools.toStr
            	        // form, so they match only when the column comes back as a String.
            	        if("4003".equals(objs[2])){
            	            sumOvertime++;
            	        }
            		}
                }else{
                    if("5001".equals(ObjectTools.toStr(objs[2]))){
        	            sumFailed++;
        	        }
        	        if("4003".equals(objs[2])){
        	            sumOvertime++;
        	        }
                }
                flagId=ObjectTools.toStr(objs[0]);
                flagInst=ObjectTools.toStr(objs[1]);
                flagStat=ObjectTools.toStr(objs[2]);
            }
        }
        
        map.put("failed", String.valueOf(sumFailed));
        map.put("overtime", String.valueOf(sumOvertime));
        return map;
    }
	
}
