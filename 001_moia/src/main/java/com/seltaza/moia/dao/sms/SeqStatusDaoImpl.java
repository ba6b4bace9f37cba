/*
 * Builds two native SQL reports that list the program (sequence) nodes of one task node with their
 * plan, task and sequence run status, and reads one StatusSequence entity by HQL. Both report
 * methods inner-join the definition tables and left-join the T05 status tables. A sequence with no
 * run status therefore still yields a row, with those columns empty. Both hand their raw rows to
 * changModel, which maps columns by position, so the two select lists must keep the same column
 * order.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.StatusSequence;
import com.seltaza.moia.remote.bean.SeqStat;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 程序的计划状态信息Dao实现
 */
@Repository
public class SeqStatusDaoImpl extends BaseDaoImpl<StatusSequence> {


    /**
     * 根据任务节点ID，查找程序节点列表信息
     * @param seqNodeId
     * @param taskNodeId
     * @param planInstNum
     * @return
     */
    public List<SeqStat> selectSeqStats(String seqNodeId, String taskNodeId, String planInstNum) {
        // The result covers a single sequence node. The task node must belong to that sequence's
        // task, because tn is joined on the task_id found through the sequence.
        Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder sql = new StringBuilder(
                "select pi.plan_id,pi.plan_name,ps.plan_inst_num,ps.plan_date,org.org_name,ps.batch_num,");
        sql.append(" ti.task_name,ti.task_desc,tn.node_id tnid,tn.node_name,ts.task_inst_num,");
        sql.append(" sn.node_id snid,si.seq_id,si.seq_name,si.seq_desc,");
        sql.append(" ss.detail_stat,ss.stat_msg,ss.seq_date,pni.pnode_name,ss.start_time,ss.end_time,ss.run_time");
        sql.append(
                " from T04_NODE_INFO sn join T04_SEQ_INFO si on sn.obj_id=si.seq_id and sn.node_id=:seqNodeId");
        sql.append(" join T04_TASK_INFO ti on ti.task_id=si.task_id join T04_NODE_INFO tn on tn.obj_id=ti.task_id and tn.node_id=:taskNodeId");
        sql.append(" join T04_PLAN_NODE pn on tn.node_id=pn.node_id");
        sql.append(" join T04_PLAN_INFO pi on pn.plan_id=pi.plan_id");
        sql.append(" left join T05_PLAN_STAT ps on pi.plan_id=ps.plan_id");

        params.put("seqNodeId", seqNodeId);
        params.put("taskNodeId", taskNodeId);
        // The instance filter is appended right after the T05_PLAN_STAT join, so it becomes part
        // of that ON clause. It limits which plan runs are joined but never drops sequence rows.
        // It must be appended before the next join; placed later, it would land in another table's
        // ON clause. When planInstNum is empty, every run of the plan is joined, so a sequence can
        // appear once per joined run.
        if (Validate.isNotEmpty(planInstNum)) {
            sql.append(" and ps.plan_inst_num=:planInstNum");
            params.put("planInstNum", planInstNum);
        }
        sql.append(" left join T02_SMS_ORG org on ps.org_code=org.org_code");
        sql.append(
                " left join T05_TASK_STAT ts on ps.plan_inst_num=ts.plan_inst_num and ts.node_id=tn.node_id");
        sql.append(
                " left join T05_SEQ_STAT ss on ss.plan_inst_num=ps.plan_inst_num and ss.task_inst_num=ts.task_inst_num and ss.node_id=sn.node_id");
        sql.append(" left join T02_PNODE_INFO pni on ss.deal_pnode=pni.pnode_id order by si.seq_name");

        List<?> rs = this.findsql(sql.toString(), params);
        return changModel(rs);
    }


    /**
     * 根据父程序ID，查找程序节点列表信息
     * @param upSeqId
     * @param taskNodeId
     * @param planInstNum
     * @return
     */
    public List<SeqStat> selectSeqStatsByUpId(String upSeqId, String taskNodeId, String planInstNum) {
        // This is the same query as selectSeqStats, except that it takes every sequence whose
        // up_seq_id equals the given parent instead of one sequence node.
        Map<String, Object> params = new HashMap<String, Object>();
        StringBuilder sql = new StringBuilder(
                "select pi.plan_id,pi.plan_name,ps.plan_inst_num,ps.plan_date,org.org_name,ps.batch_num,");
        sql.append(" ti.task_name,ti.task_desc,tn.node_id tnid,tn.node_name,ts.task_inst_num,");
        sql.append(" sn.node_id snid,si.seq_id,si.seq_name,si.seq_desc,");
        sql.append(" ss.detail_stat,ss.stat_msg,ss.seq_date,pni.pnode_name,ss.start_time,ss.end_time,ss.run_time");
        sql.append(
                " from T04_NODE_INFO sn join T04_SEQ_INFO si on sn.obj_id=si.seq_id and si.up_seq_id=:upSeqId");
        sql.append(" join T04_TASK_INFO ti on si.task_id=ti.task_id join T04_NODE_INFO tn on tn.obj_id=ti.task_id and tn.node_id=:taskNodeId");
        sql.append(" join T04_PLAN_NODE pn on tn.node_id=pn.node_id");
        sql.append(" join T04_PLAN_INFO pi on pn.plan_id=pi.plan_id");
        sql.append(" left join T05_PLAN_STAT ps on pi.plan_id=ps.plan_id");

        params.put("upSeqId", upSeqId);
        params.put("taskNodeId", taskNodeId);
        if (Validate.isNotEmpty(planInstNum)) {
            sql.append(" and ps.plan_inst_num=:planInstNum");
            params.put("planInstNum", planInstNum);
        } else {
            sql.append(" and ps.plan_inst_num is null");
        }
        sql.append(" left join T02_SMS_ORG org on ps.org_code=org.org_code");
        sql.append(
                " left join T05_TASK_STAT ts on ps.plan_inst_num=ts.plan_inst_num and ts.node_id=tn.node_id");
        sql.append(
                " left join T05_SEQ_STAT ss on ss.plan_inst_num=ps.plan_inst_num and ss.task_inst_num=ts.task_inst_num and ss.node_id=sn.node_id");
        sql.append(" left join T02_PNODE_INFO pni on ss.deal_pnode=pni.pnode_id order by si.seq_name");

        List<?> rs = this.findsql(sql.toString(), params);
        return changModel(rs);
    }


    /**
     * 将sql查询结果转换为实体封装
     * 
     * @param rs
     * 		查询到的数据
     * @return 实体列表
     */
    private List<SeqStat> changModel(List rs) {
        // A null result is passed on as null, and an empty result gives an empty list.
        if (rs == null) {
            return null;
        }
        List<SeqStat> seqStats = new ArrayList<SeqStat>();
        for (Object object : rs) {
            // Each row is an Object[] of 22 values in select-list order: indexes 0-5 hold plan and
            // org, 6-10 task, 11-14 sequence and 15-21 sequence status. Columns from unmatched
            // left joins arrive as null.
            Object[] objs = (Object[]) object;
            SeqStat ss = new SeqStat();
            ss.setPlanId(ObjectTools.toStr(objs[0]));
            ss.setPlanName(ObjectTools.toStr(objs[1]));
            ss.setPlanInstNum(ObjectTools.toStr(objs[2]));
            ss.setPlanDate(ObjectTools.toStr(objs[3]));
            ss.setOrgName(ObjectTools.toStr(objs[4]));
            // The batch_num, detail_stat and run_time columns are read as ints through toInt, and
            // every other column as a string.
            ss.setBatchNum(ObjectTools.toInt(objs[5]));
            ss.setTaskName(ObjectTools.toStr(objs[6]));
            ss.setTaskDesc(ObjectTools.toStr(objs[7]));
            ss.setTaskNodeId(ObjectTools.toStr(objs[8]));
            ss.setTaskNode(ObjectTools.toStr(objs[9]));
            ss.setTaskInstNum(ObjectTools.toStr(objs[10]));
            ss.setSeqNodeId(ObjectTools.toStr(objs[11]));
            ss.setSeqId(ObjectTools.toStr(objs[12]));
            ss.setSeqName(ObjectTools.toStr(objs[13]));
            ss.setSeqDesc(ObjectTools.toStr(objs[14]));
            ss.setDetailStat(ObjectTools.toInt(objs[15]));
            ss.setStateMsg(ObjectTools.toStr(objs[16]));
            ss.setSeqDate(ObjectTools.toStr(objs[17]));
            ss.setRunNodeName(ObjectTools.toStr(objs[18]));
            ss.setStartTime(ObjectTools.toStr(objs[19]));
            ss.setEndTime(ObjectTools.toStr(objs[20]));
            ss.setRunTime(ObjectTools.toInt(objs[21]));
            seqStats.add(ss);
        }
        return seqStats;
    }

    /**
     * 根据程序节点标识和任务实例号获取程序节点详细状态信息
     * @param nodeId
     * @param instNum
     * @return
     */
    public StatusSequence selectById(String nodeId,String instNum) {
        // The HQL reaches the node id through the planNode association inside the composite id. It
        // matches on the task instance number, not the plan instance number. selectFirst returns a
        // single entity even when several rows match.
        String sql = "from StatusSequence t where t.id.planNode.nodeId=:nodeId and t.id.taskInstNum=:instNum";
        Map<String, Object> params = new HashMap<>();
        params.put("nodeId", nodeId);
        params.put("instNum", instNum);
        return this.selectFirst(sql, params); 
    }

}
