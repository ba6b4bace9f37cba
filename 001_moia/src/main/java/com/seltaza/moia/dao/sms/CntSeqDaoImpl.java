/*
 * Reads and deletes CntSeq rows, the per-extraction average run-time values, using the inherited
 * BaseDaoImpl helpers. A row is reached by seqId, through SeqInfo for a task, through SeqInfo,
 * NodInfo and PlanNode for a plan, or through NodInfo for a node. seqRunTimeList joins raw
 * statistics with seq info and averages in native SQL.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.CntSeq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CntSeqDaoImpl extends BaseDaoImpl<CntSeq> {
	/**
	 * 
	 * @Description (根据任务编号查询该任务所属抽取运行时间平均值)
	 */
	
	public List<CntSeq> selectByTaskId(String taskId){
		String hql = "select t from CntSeq t,SeqInfo s where t.seqId = s.seqId and s.taskId=:taskId";
		Map<String,Object> cntSeqMap = new HashMap<String, Object>();
		cntSeqMap.put("taskId", taskId);
		return find(hql,cntSeqMap);
	}
	
	/**
	 * 
	 * @Description (通过计划id)
	 * @param planId
	 */
	public List<CntSeq> selectByPlanId(String planId){
		// Chain: CntSeq to SeqInfo by seqId, SeqInfo's taskId to a NodInfo objId with objType '2',
		// and that node to a PlanNode of the given plan; a seq reached through several such nodes
		// appears once per path.
		String hql = "select t from CntSeq t,SeqInfo s,PlanNode p,NodInfo n where t.seqId = s.seqId and s.taskId = n.objId and n.objType = '2' and p.nodeId = n.nodeId and p.planId=:planId";
		Map<String,Object> cntSeqMap = new HashMap<String, Object>();		
		cntSeqMap.put("planId", planId);
		return find(hql,cntSeqMap);
	}
	
	public CntSeq selectByNodeId(String nodeId){
		// Matches NodInfo.objId against seqId; with no ordering, which of several matches
		// selectFirst hands back is left to the database.
		String hql = "select t from CntSeq t where t.seqId in(select n.objId from NodInfo n where n.nodeId =:nodeId)";
		Map<String,Object> cntSeqMap = new HashMap<String, Object>();
		cntSeqMap.put("nodeId", nodeId);
		return selectFirst(hql,cntSeqMap);
	}
	/**
	 * 
	 * @Description (根据抽取编号查询)
	 */
	public CntSeq selectById(String seqId){
		String hql="select t from CntSeq t where t.seqId=:seqId";
		Map<String,Object> cntSeqMap = new HashMap<String, Object>();
		cntSeqMap.put("seqId", seqId);
		return selectFirst(hql,cntSeqMap);
	}
	/**
	 * 
	 * @Description (根据抽取编号删除CntSeq)
	 * @param seqId 抽取编号
	 */
	public void deleteById(String seqId){
		String hql = "delete from CntSeq t where t.seqId=:seqId";
		Map<String,Object> cntSeqMap = new HashMap<String, Object>();
		cntSeqMap.put("seqId", seqId);
		executeHql(hql,cntSeqMap);
	}
	/**
	 * 
	 * @Description (删除任务的所有抽取的对应CntSeq)
	 */
	public void deleteByTaskId(String taskId){
		Map<String,Object> cntSeqMap = new HashMap<String, Object>();
		cntSeqMap.put("taskId", taskId);
		// Relies on SeqInfo still linking the seqs to the task, so it must run before those
		// SeqInfo rows are removed.
		String hql = "delete from CntSeq t where t.seqId in(select s.seqId from SeqInfo s where s.taskId=:taskId)";
		executeHql(hql,cntSeqMap);
	}
	/**
	 * 
	 * @Description (查询任务抽取时间平均值)
	 */
	public List<CntSeq> countSeqs(){
		String hql = "from CntSeq t order by t.avgCostValue desc";
		List<CntSeq> cntseqlist = this.find(hql); 
		return cntseqlist;
	}
	
	public List<?> seqRunTimeList(){
		// Left joins keep each t05_seq_stat row even with no info or average, so seq_name,
		// avg_cost_value and seq_desc may be null.
		String sql = "select b.seq_name,c.run_time,a.avg_cost_value,b.seq_desc "
				+ " from t05_seq_stat c"
				 + " left join t04_seq_info b on c.seq_id=b.seq_id"
				 + " left join t05_cnt_seq a  on a.seq_id=c.seq_id"
			   + " order by run_time desc ";
		List<?> relist = findsql(sql);
		return relist;
	}
}
