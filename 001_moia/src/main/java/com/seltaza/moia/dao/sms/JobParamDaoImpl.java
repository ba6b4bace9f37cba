/*
 * Stores and queries job parameter rows (the JobParam entity, whose table is T04_JOB_PARAM) for a
 * job. It can select them by job or node, check a parameter name against the others in the same
 * job, delete them at several scopes, and keep their ordering. Every method builds a query string
 * with named parameters in a map and hands it to an inherited BaseDaoImpl helper, and no state is
 * kept between calls. The two ordering methods work as a pair: selectMaxOrderByJobId reads a job's
 * highest paramOrder, and updateOrder rewrites the position of a single row.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.JobParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * ClassName:JobParamDaoImpl
 */
@Repository
public class JobParamDaoImpl extends BaseDaoImpl<JobParam> {
    /**
     * selectByJobId: 根据作业编号查询作业参数 <br/>
     *
     * @return
     */
    public List<JobParam> selectByJobId(String jobId) {
        // Rows come back sorted by paramOrder ascending, so each parameter's position in the list
        // matches its declared order.
        String hql = "from JobParam t where t.jobId=:jobId order by t.paramOrder asc";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("jobId", jobId);
        return find(hql, paramMap);
    }

    /**
     * 校验作业参数的名称是否存在
     *
     * @return
     */
    public boolean checkJobParaName(String jobId, String paramname) {
        String hql = "from JobParam t where t.paramName=:paramname and t.jobId =:jobId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("paramname", paramname);
        paramMap.put("jobId", jobId);
        boolean result = false;
        // The result is true as soon as the job has any row with this exact name, so this check
        // fits a new parameter that has no id yet.
        if (selectFirst(hql, paramMap) != null) {
            result = true;
        }
        return result;
    }

    public boolean checkExistJobParaName(String jobId, String paramId, String paramname) {
        // The parameter's own id is excluded, so keeping its current name is not a clash: checking
        // ("a", "P1") for a param P1 named "a" finds nothing unless another param of that job is
        // also named "a".
        String hql = "from JobParam t where t.jobId =:jobId and t.paramName=:paramname and t.paramId !=:paramId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("jobId", jobId);
        paramMap.put("paramname", paramname);
        paramMap.put("paramId", paramId);
        boolean result = false;
        if (selectFirst(hql, paramMap) != null) {
            result = true;
        }
        return result;
    }
    /**
     * 根据节点号获取作业参数列表
     * @param nodid
     * @return
     */
    public List<JobParam> selectByNodeId(String nodid) {
        // The node id is mapped to the job it points to through NodInfo.objId, so the result is
        // that job's parameters in paramOrder.
        String hql = "from JobParam t where t.jobId= (select s.objId from NodInfo s where s.nodeId =:nodid) order by paramOrder asc";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("nodid", nodid);
        return find(hql, paramMap);
    }

    /**
     * 根据工程id删除参数信息
     * @param seqId
     */
    public void deleteBySeqId(String seqId) {
        // One bulk statement deletes the parameters of every job whose JobInfo.seqId matches,
        // without loading the entities first.
        String hql = "delete from JobParam t where t.jobId in(select j.jobId from JobInfo j where j.seqId=:seqId)";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("seqId", seqId);
        executeHql(hql, paramMap);
    }
    /**
     * 通过级联删除作业参数
     */
    public void deleteByTaskId(String taskId) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("taskId", taskId);
        // This uses the same bulk pattern as deleteBySeqId, scoped by JobInfo.taskId instead.
        String hql = "delete from JobParam t where t.jobId in(select j.jobId from JobInfo j where j.taskId=:taskId)";
        executeHql(hql, paramMap);
    }
    
    public void deleteByJobId(String jobId) {
        String hql = "delete from JobParam t where t.jobId=:jobId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("jobId", jobId);
        executeHql(hql, paramMap);
    }

    /**
     * 根据参数id删除参数信息
     * @param paramId
     */
    public void deleteById(String paramId) {
        String hql = "delete from JobParam t where t.paramId=:paramId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("paramId", paramId);
        executeHql(hql, paramMap);
    }

    public void updateOrder(String paramId, Integer order) {
        // This is native SQL on table and column names rather than HQL, so renaming the column or
        // table means editing this string as well.
        String sql = "update T04_JOB_PARAM t set t.PARAM_ORDER=:order where t.PARAM_ID=:paramId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("order", order);
        paramMap.put("paramId", paramId);
        executeSql(sql, paramMap);
    }

    public int selectMaxOrderByJobId(String jobId) {
        String hql = "select max(p.paramOrder) from JobParam p where p.jobId =:jobId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("jobId", jobId);
        // max over a job with no parameters yields null, which is returned as 0 below.
        Object obj = findUnique(hql, paramMap);
        if (obj == null) {
            return 0;
        }
        // The value is converted through its string form, so any numeric type the driver returns
        // (Integer 5, Long 5, BigDecimal 5) becomes int 5.
        return Integer.valueOf(String.valueOf(obj));
    }

    public void deleteByJobIds(List<String> jobIds) {
        // The HQL deliberately ends at "where"; deleteHqlbat receives the column " t.jobId " and
        // the id list to finish the condition.
        String hql = "delete from JobParam t where ";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        deleteHqlbat(hql, paramMap, " t.jobId ", jobIds);
    }

    public JobParam getCtrlShiftTime(String jobId) {
        String hql = "from JobParam t where t.paramName=:paramname and t.jobId =:jobId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // The name is fixed to "shift_time", and the first such row for the job is returned; as
        // the != null checks above rely on, selectFirst gives null when none exists.
        paramMap.put("paramname", "shift_time");
        paramMap.put("jobId", jobId);
        return selectFirst(hql, paramMap);
    }

}
