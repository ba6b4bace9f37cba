/*
 * Reads run status for control jobs and ordinary jobs within plan instances. Four query methods
 * build native SQL joining node, job, plan and status tables, together with a map of named
 * parameters. Each appends an optional filter only when its argument is non-empty, passes the SQL
 * to findsql, then maps each Object[] row by column position to a CtrStat or a JobStat.
 * Control-job queries select job_type '1' and job queries select job_type '0' under a task node.
 * The last two methods look up the StatusJob entity by node through HQL and selectFirst.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.remote.bean.CtrStat;
import com.seltaza.moia.remote.bean.JobStat;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * ClassName:JobStatusDaoImpl
 */
@Repository
public class JobStatusDaoImpl extends BaseDaoImpl<StatusJob> {

    /**
     * Returns one control node's rows within one plan. Plan status, org, job status and run node
     * are left-joined, so the node still appears with null status columns when no instance or
     * status row exists. With no planInstNum, every instance of the plan joins, giving one row per
     * instance, ordered by job name.
     */
    public List<CtrStat> selectCtrStats(String ctrNodeId, String planId, String planInstNum) {
        Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder sql = new StringBuilder(
                "select pi.plan_id,pi.plan_name,ps.plan_inst_num,ps.plan_date,org.org_name,ps.batch_num,");
        sql.append(" ni.node_id,ji.func_id,ji.job_name,ji.job_desc,");
        sql.append(" js.detail_stat,js.stat_msg,js.job_date,pni.pnode_name,js.start_time,js.end_time,js.run_time");
        sql.append(" from t04_node_info ni join t04_job_info ji on ni.obj_id=ji.job_id and ji.job_type='1' and ni.node_id=:ctrNodeId");
        sql.append(" join t04_plan_node pn on ni.node_id=pn.node_id and pn.plan_id=:planId");
        sql.append(" join t04_plan_info pi on pn.plan_id=pi.plan_id");
        sql.append(" left join t05_plan_stat ps on pi.plan_id=ps.plan_id");
        params.put("ctrNodeId", ctrNodeId);
        params.put("planId", planId);
        if (Validate.isNotEmpty(planInstNum)) {
            // The instance filter is in the left join's ON clause, so a non-matching instance
            // gives null plan-status columns rather than removing the node's row.
            sql.append(" and ps.plan_inst_num=:planInstNum");
            params.put("planInstNum", planInstNum);
        }
        sql.append(" left join t02_sms_org org on ps.org_code=org.org_code");
        sql.append(" left join t05_job_stat js on ps.plan_inst_num=js.plan_inst_num and js.node_id=ni.node_id");
        sql.append(" left join t02_pnode_info pni on js.deal_pnode=pni.pnode_id order by ji.job_name");
        // The select list order must stay in step with the indexes read in changeCtrModel.
        List<?> rs = findsql(sql.toString(), params);
        return changeCtrModel(rs);
    }

    /**
     * Lists a plan's control jobs, filtered by name fragment, instance, job date and status list.
     * Unlike selectCtrStats, plan status is an inner join, so a row needs a matching t05_plan_stat
     * row, and no order by is applied.
     */
    public List<CtrStat> selectCtrStatsByPlan(String planId, String planInstNum, String nodeName,
            String stateDate, String detailStat) {
        // Upper-cased to match upper(job_name), so the name search ignores case; a null nodeName
        // stays null.
        nodeName = nodeName == null ? null : nodeName.toUpperCase();
        Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder sql = new StringBuilder(
                "select pi.plan_id,pi.plan_name,ps.plan_inst_num,ps.plan_date,org.org_name,ps.batch_num,");
        sql.append(" ni.node_id,ji.func_id,ji.job_name,ji.job_desc,");
        sql.append(" js.detail_stat,js.stat_msg,js.job_date,pni.pnode_name,js.start_time,js.end_time,js.run_time");
        sql.append(" from t04_node_info ni join t04_job_info ji on ni.obj_id=ji.job_id and ji.job_type='1'");
        if (Validate.isNotEmpty(nodeName)) {
            sql.append(" and upper(ji.job_name) like :nodeName ");
            // The name is wrapped in %, so "load" becomes "%LOAD%" and matches any job name
            // containing it.
            params.put("nodeName", new StringBuilder("%").append(nodeName).append("%").toString());
        }
        sql.append(" join t04_plan_node pn on ni.node_id=pn.node_id");
        sql.append(" join t04_plan_info pi on pn.plan_id=pi.plan_id and pi.plan_id=:planId");
        sql.append(" join t05_plan_stat ps on pi.plan_id=ps.plan_id");
        params.put("planId", planId);
        if (Validate.isNotEmpty(planInstNum)) {
            sql.append(" and ps.plan_inst_num=:planInstNum ");
            params.put("planInstNum", planInstNum);
        } else {
            // With no instance number, only plan status rows whose plan_inst_num is null join,
            // which limits the result to those rows.
            sql.append(" and ps.plan_inst_num is null ");
        }
        
        // with a date or status filter only jobs that have a status row are returned
        if (Validate.isNotEmpty(stateDate) || Validate.isNotEmpty(detailStat)) {
            // This is an inner join on job status, so the date and status conditions in its ON
            // clause drop jobs that do not match.
            sql.append(" join t05_job_stat js on ps.plan_inst_num=js.plan_inst_num and js.node_id=ni.node_id ");
            if (Validate.isNotEmpty(stateDate)) {
                sql.append(" and js.job_date = :taskDate");
                // The web date is converted with DateHelper before binding, so that it compares
                // with the job_date column as stored.
                params.put("taskDate", DateHelper.transWebDateToDBStr(stateDate));
            }
            if (Validate.isNotEmpty(detailStat)) {
                // status list is inlined, so keep only list characters
                String safeDetailStat = detailStat.replaceAll("[^0-9,'\\- ]", "");
                sql.append(new StringBuilder(" and js.detail_stat in(").append(safeDetailStat).append(")").toString());
            }
        } else {
            // This fragment has no leading space, and it still parses because both instance
            // conditions above end with one.
            sql.append("left join t05_job_stat js on ps.plan_inst_num=js.plan_inst_num and js.node_id=ni.node_id ");
        }
        
        sql.append(" left join t02_sms_org org on ps.org_code=org.org_code ");
        // Both branches define the js alias, so this join on js.deal_pnode is valid whichever
        // filter path was taken.
        sql.append(" left join t02_pnode_info pni on js.deal_pnode=pni.pnode_id  ");
        
        List<?> rs = findsql(sql.toString(), params);
        return changeCtrModel(rs);
    }

    @SuppressWarnings("unchecked")
    private List<CtrStat> changeCtrModel(List rs) {
        if (rs == null) {
            return null;
        }
        List<CtrStat> ctrStats = new ArrayList<CtrStat>();
        for (Object object : rs) {
            Object[] objs = (Object[]) object;
            CtrStat ctrStat = new CtrStat();
            ctrStat.setPlanId(ObjectTools.toStr(objs[0]));
            ctrStat.setPlanName(ObjectTools.toStr(objs[1]));
            ctrStat.setPlanInstNum(ObjectTools.toStr(objs[2]));
            ctrStat.setPlanDate(ObjectTools.toStr(objs[3]));
            ctrStat.setOrgName(ObjectTools.toStr(objs[4]));
            ctrStat.setBatchNum(ObjectTools.toInt(objs[5]));
            ctrStat.setCtrNodeId(ObjectTools.toStr(objs[6]));
            // A func_id of "JOB7" yields control type "7".
            String ctrType = ObjectTools.toStr(objs[7]);
            // control type is the last character of func_id
            ctrStat.setCtrType(ctrType.substring(ctrType.length() - 1));
            ctrStat.setCtrName(ObjectTools.toStr(objs[8]));
            ctrStat.setCtrDesc(ObjectTools.toStr(objs[9]));
            ctrStat.setDetailStat(ObjectTools.toInt(objs[10]));
            ctrStat.setStateMsg(ObjectTools.toStr(objs[11]));
            ctrStat.setCtrDate(ObjectTools.toStr(objs[12]));
            ctrStat.setRunNodeName(ObjectTools.toStr(objs[13]));
            ctrStat.setStartTime(ObjectTools.toStr(objs[14]));
            ctrStat.setEndTime(ObjectTools.toStr(objs[15]));
            ctrStat.setRunTime(ObjectTools.toInt(objs[16]));
            ctrStats.add(ctrStat);
        }
        return ctrStats;
    }

    /**
     * Returns one ordinary job node under one task node, reached through the plans containing that
     * task node. Task status matches on instance and task node, and job status also matches on
     * ts.task_inst_num, so job status columns fill only where a task status row exists. With no
     * planInstNum, every plan instance joins. Rows are sorted by job name.
     */
    public List<JobStat> selectJobStats(String jobNodeId, String taskNodeId, String planInstNum) {
        Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder sql = new StringBuilder(
                "select pi.plan_id,pi.plan_name,ps.plan_inst_num,ps.plan_date,org.org_name,ps.batch_num,");
        sql.append(" ti.task_name,ti.task_desc,tn.node_id tnid,tn.node_name,ts.task_inst_num,");
        sql.append(" ni.node_id jnid,ji.job_name,ji.job_desc,");
        sql.append(" js.detail_stat,js.stat_msg,js.job_date,pni.pnode_name,js.start_time,js.end_time,js.run_time");
        sql.append(" from t04_node_info ni join t04_job_info ji on ni.obj_id=ji.job_id and ji.job_type='0' and ni.node_id=:jobNodeId");
        sql.append(" join t04_task_info ti on ji.task_id=ti.task_id join t04_node_info tn on tn.obj_id=ti.task_id and tn.node_id=:taskNodeId");
        sql.append(" join t04_plan_node pn on tn.node_id=pn.node_id");
        sql.append(" join t04_plan_info pi on pn.plan_id=pi.plan_id");
        sql.append(" left join t05_plan_stat ps on pi.plan_id=ps.plan_id");
        params.put("jobNodeId", jobNodeId);
        params.put("taskNodeId", taskNodeId);
        if (Validate.isNotEmpty(planInstNum)) {
            sql.append(" and ps.plan_inst_num=:planInstNum");
            params.put("planInstNum", planInstNum);
        }
        sql.append(" left join t02_sms_org org on ps.org_code=org.org_code");
        sql.append(" left join t05_task_stat ts on ps.plan_inst_num=ts.plan_inst_num and ts.node_id=tn.node_id");
        // Because ts is left-joined before js, a null ts.task_inst_num makes this condition fail,
        // which leaves the job status columns null.
        sql.append(" left join t05_job_stat js on ps.plan_inst_num=js.plan_inst_num and ts.task_inst_num=js.task_inst_num and js.node_id=ni.node_id");
        sql.append(" left join t02_pnode_info pni on js.deal_pnode=pni.pnode_id order by ji.job_name");
        List<?> rs = findsql(sql.toString(), params);
        return changeJobModel(rs);
    }

    /**
     * Works like selectJobStats but picks jobs by seq_id, so several jobs can match. When
     * planInstNum is empty, only plan status rows with a null instance number join. The left join
     * still keeps the job, with null plan-status columns.
     */
    public List<JobStat> selectJobStatsByUpId(String seqId, String taskNodeId, String planInstNum) {
        Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder sql = new StringBuilder(
                "select pi.plan_id,pi.plan_name,ps.plan_inst_num,ps.plan_date,org.org_name,ps.batch_num,");
        sql.append(" ti.task_name,ti.task_desc,tn.node_id tnid,tn.node_name,ts.task_inst_num,");
        sql.append(" ni.node_id jnid,ji.job_name,ji.job_desc,");
        sql.append(" js.detail_stat,js.stat_msg,js.job_date,pni.pnode_name,js.start_time,js.end_time,js.run_time");
        sql.append(" from t04_node_info ni join t04_job_info ji on ni.obj_id=ji.job_id and ji.job_type='0' and ji.seq_id=:seqId");
        sql.append(" join t04_task_info ti on ji.task_id=ti.task_id join t04_node_info tn on tn.obj_id=ti.task_id and tn.node_id=:taskNodeId");
        sql.append(" join t04_plan_node pn on tn.node_id=pn.node_id");
        sql.append(" join t04_plan_info pi on pn.plan_id=pi.plan_id");
        sql.append(" left join t05_plan_stat ps on pi.plan_id=ps.plan_id");
        params.put("seqId", seqId);
        params.put("taskNodeId", taskNodeId);
        if (Validate.isNotEmpty(planInstNum)) {
            sql.append(" and ps.plan_inst_num=:planInstNum");
            params.put("planInstNum", planInstNum);
        } else {
            sql.append(" and ps.plan_inst_num is null");
        }
        sql.append(" left join t02_sms_org org on ps.org_code=org.org_code");
        sql.append(" left join t05_task_stat ts on ps.plan_inst_num=ts.plan_inst_num and ts.node_id=tn.node_id");
        sql.append(" left join t05_job_stat js on ps.plan_inst_num=js.plan_inst_num and ts.task_inst_num=js.task_inst_num and js.node_id=ni.node_id");
        sql.append(" left join t02_pnode_info pni on js.deal_pnode=pni.pnode_id order by ji.job_name");
        List<?> rs = findsql(sql.toString(), params);
        return changeJobModel(rs);
    }

    @SuppressWarnings("unchecked")
    private List<JobStat> changeJobModel(List rs) {
        if (rs == null) {
            return null;
        }
        List<JobStat> jobStats = new ArrayList<JobStat>();
        for (Object object : rs) {
            Object[] objs = (Object[]) object;
            JobStat jobStat = new JobStat();
            jobStat.setPlanId(ObjectTools.toStr(objs[0]));
            jobStat.setPlanName(ObjectTools.toStr(objs[1]));
            jobStat.setPlanInstNum(ObjectTools.toStr(objs[2]));
            jobStat.setPlanDate(ObjectTools.toStr(objs[3]));
            jobStat.setOrgName(ObjectTools.toStr(objs[4]));
            jobStat.setBatchNum(ObjectTools.toInt(objs[5]));
            jobStat.setTaskName(ObjectTools.toStr(objs[6]));
            jobStat.setTaskDesc(ObjectTools.toStr(objs[7]));
            jobStat.setTaskNodeId(ObjectTools.toStr(objs[8]));
            jobStat.setTaskNode(ObjectTools.toStr(objs[9]));
            jobStat.setTaskInstNum(ObjectTools.toStr(objs[10]));
            jobStat.setJobNodeId(ObjectTools.toStr(objs[11]));
            jobStat.setJobName(ObjectTools.toStr(objs[12]));
            jobStat.setJobDesc(ObjectTools.toStr(objs[13]));
            jobStat.setDetailStat(ObjectTools.toInt(objs[14]));
            jobStat.setStateMsg(ObjectTools.toStr(objs[15]));
            jobStat.setJobDate(ObjectTools.toStr(objs[16]));
            jobStat.setRunNodeName(ObjectTools.toStr(objs[17]));
            jobStat.setStartTime(ObjectTools.toStr(objs[18]));
            jobStat.setEndTime(ObjectTools.toStr(objs[19]));
            jobStat.setRunTime(ObjectTools.toInt(objs[20]));
            jobStats.add(jobStat);
        }
        return jobStats;
    }

    /**
     * Looks up the StatusJob whose composite id holds the node id of its plan node and the task
     * instance number, using HQL through selectFirst.
     */
    public StatusJob selectById(String nodeId, String instNum) {
        String sql = "from StatusJob t where t.id.planNode.nodeId=:nodeId and t.id.taskInstNum=:instNum";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nodeId", nodeId);
        params.put("instNum", instNum);
        return selectFirst(sql, params);
    }
    
    /**
     * Returns the task instance number from the composite id of a StatusJob for the node, or null
     * when selectFirst finds none. The HQL has no order by, so when the node has several records,
     * which one supplies the number depends on the order in which they come back.
     */
    public String getCtrlInstNum(String nodeId) {
        String hql = "from StatusJob sj where sj.id.planNode.nodeId=:nodeId ";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nodeId", nodeId);
        StatusJob sp = selectFirst(hql, params);
        if(sp==null) {
            return null;
        }else {
            // The id is taken from a non-null record, so this line runs only after the null check
            // above.
            return sp.getId().getTaskInstNum();
        }
    }

}
