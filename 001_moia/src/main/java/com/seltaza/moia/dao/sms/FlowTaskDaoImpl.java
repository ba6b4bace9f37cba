/*
 * Hibernate data access for FlowTask rows, each keyed by a task id, a sequence id, an object type
 * and an object id. Queries select rows by one or more of these keys, and deletes remove rows by
 * node (objId), sequence, task or a batch of task ids. Each method builds an HQL string with named
 * parameters and hands it to the inherited find, selectFirst, executeHql or deleteHqlbat helpers,
 * so no state is kept between calls. getTaskFlowList is the one method that copies entities into
 * FlowTaskPO page objects.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.FlowTask;
import com.seltaza.moia.pageModel.sms.FlowTaskPO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class FlowTaskDaoImpl extends BaseDaoImpl<FlowTask> {

    /**
     * Matches on all four key fields of the given FlowTask and returns the first match, or null
     * when none exists; the argument must be non-null because its getters fill the parameters.
     */
    public FlowTask findFlowById(FlowTask flow) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from  FlowTask t where t.taskId=:taskId and t.seqId =:seqId and t.objType=:objType and t.objId=:objId";
        paramMap.put("taskId", flow.getTaskId());
        paramMap.put("seqId", flow.getSeqId());
        paramMap.put("objType", flow.getObjType());
        paramMap.put("objId", flow.getObjId());
        FlowTask t = new FlowTask();
        if (this.selectFirst(hql, paramMap) != null) {
            t = this.selectFirst(hql, paramMap);
        } else {
            t = null;
        }
        return t;
    }

    /**
     * Matches on taskId and seqId only, so rows of every object type and id for that pair are
     * removed together.
     */
    public void deleteOldFlow(FlowTask ft) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "delete from  FlowTask t where t.taskId=:taskId and t.seqId =:seqId";
        paramMap.put("taskId", ft.getTaskId());
        paramMap.put("seqId", ft.getSeqId());
        this.executeHql(hql, paramMap);
    }

    /**
     * Returns exactly the rows that deleteOldFlow would remove for the same taskId and seqId pair.
     */
    public List<FlowTask> findOldFlow(FlowTask ft) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = " from  FlowTask t where t.taskId=:taskId and t.seqId =:seqId";
        paramMap.put("taskId", ft.getTaskId());
        paramMap.put("seqId", ft.getSeqId());
        List<FlowTask> l = this.find(hql, paramMap);
        return l;
    }

    /**
     * Selects by node id alone and the query has no order by, so when several tasks contain the
     * node, which row comes back is not fixed.
     */
    public FlowTask findFlow(String nodeid) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = " from  FlowTask t where t.objId=:nodeid";
        paramMap.put("nodeid", nodeid);
        FlowTask l = new FlowTask();
        if (this.selectFirst(hql, paramMap) != null) {
            l = this.selectFirst(hql, paramMap);
        } else {
            l = null;
        }
        return l;
    }

    /**
     * Same selection as findOldFlow, but the rows come back as FlowTaskPO copies; no match gives
     * an empty list, not null.
     */
    public List<FlowTaskPO> getTaskFlowList(String taskId, String seqId) {
        String hql = "from FlowTask t where t.taskId=:taskId and t.seqId=:seqId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("taskId", taskId);
        paramMap.put("seqId", seqId);
        List<FlowTask> l = this.find(hql, paramMap);
        List<FlowTaskPO> nl = new ArrayList<FlowTaskPO>();
        changeModel(l, nl);
        return nl;
    }

    /**
     * Appends one FlowTaskPO per entity to nl, with properties of matching names copied by Spring
     * BeanUtils; a null or empty l leaves nl unchanged.
     */
    private void changeModel(List<FlowTask> l, List<FlowTaskPO> nl) {
        if (l != null && l.size() > 0) {
            for (FlowTask t : l) {
                FlowTaskPO u = new FlowTaskPO();
                BeanUtils.copyProperties(t, u);
                nl.add(u);
            }
        } else {
            return;
        }
    }

    public List<FlowTask> findFlowTask(String taskId) {
        String hql = "from FlowTask t where t.taskId =:taskId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("taskId", taskId);
        List<FlowTask> flowtask = this.find(hql, paramMap);

        return flowtask;
    }

    public List<FlowTask> findFlowSeq(String seqId) {
        String hql = "from FlowTask t where t.seqId =:seqId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("seqId", seqId);
        List<FlowTask> flowtask = this.find(hql, paramMap);

        return flowtask;
    }

    /**
     * 按照节点ID删除任务流中的节点部分
     * 
     * @param nodeId
     */
    public void deleteByNodeId(String nodeId) {
        String hql = "delete from FlowTask t where t.objId =:nodeId";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nodeId", nodeId);
        this.executeHql(hql, params);
    }

    public void deleteBySeqId(String seqId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("seqId", seqId);
        String hql = "delete from FlowTask t where t.seqId =:seqId";
        this.executeHql(hql, params);
    }

    public void deleteByTaskId(String taskId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("taskId", taskId);
        String hql = "delete from FlowTask t where t.taskId =:taskId";
        this.executeHql(hql, params);
    }

    /**
     * The statement stops at "where"; deleteHqlbat receives the column expression and the id list
     * to complete the condition on t.taskId.
     */
    public void deleteByTaskIds(List<String> taskIds) {
        Map<String, Object> params = new HashMap<String, Object>();
        String hql = "delete from FlowTask t where ";
        this.deleteHqlbat(hql, params, " t.taskId ", taskIds);
    }
}
