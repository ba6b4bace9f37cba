/*
 * Looks up and bulk-deletes QueWait rows by taskId, planId, nodeId (alone, with planId, or with
 * instNum) and seqId. Every method follows one pattern: it writes an HQL string with named
 * parameters, fills a HashMap whose keys match those names, and passes both to find, selectFirst
 * or executeHql inherited from BaseDaoImpl. The class keeps no state of its own, so the methods
 * can be called in any order.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.QueWait;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 其实创建了指定Dao接口的实现类<br>
 * 使用@Repository注解在Spring中注册bean.
 */
@Repository
public class QueWaitDaoImpl extends BaseDaoImpl<QueWait>{
	/**
	 * 根据taskId,查询等待队列
	 * @param taskId
	 * @return
	 */
    public List<QueWait> findQueWaitByTaskId(String taskId) {
    	String hql="from QueWait t where t.taskId=:taskId";
    	Map<String, Object> queWaitMap = new HashMap<String, Object>();
        queWaitMap.put("taskId", taskId);
        // Returns every row with that taskId. The query has no order by, so list order is whatever
        // the database yields.
        List<QueWait> queWait  =this.find(hql, queWaitMap);
        return queWait;
    }

    /**
     * 根据表达式的planId查询等待队列
     * @param planId
     * @return
     */
    public List<QueWait> findQueWaitByPlanId(String planId) {
    	String hql="from QueWait t where t.planId=:planId";
    	Map<String, Object> queWaitMap = new HashMap<String, Object>();
        queWaitMap.put("planId", planId);
        List<QueWait> queWait  =this.find(hql, queWaitMap);
        return queWait;
    }
    
    /**
     * 根据表达式的nodeId查询等待队列
     * @param nodeId,instNum
     * @return
     */
    public QueWait findQueWait(String nodeId,String instNum) {
    	// instNum is written without the t. alias, but it still refers to the only entity in the
    	// query, QueWait.
    	String hql="from QueWait t where t.nodeId=:nodeId and instNum=:instNum";
    	Map<String, Object> queWaitMap = new HashMap<String, Object>();
        queWaitMap.put("nodeId", nodeId);
        queWaitMap.put("instNum", instNum);
        // selectFirst yields a single row even if several share this nodeId and instNum. With no
        // order by, the query does not decide which one comes back.
        QueWait queWait  =this.selectFirst(hql, queWaitMap);
        return queWait;
    }
    
    /**
     * 根据表达式的nodeId查询等待队列
     * @param nodeId,planId
     * @return 等待队列
     */
    public List<QueWait> findQueWaitByNodeId(String nodeId,String planId) {
		// Both conditions must hold, so rows with the same nodeId under another planId are not
		// returned.
		String hql="select t from QueWait t where t.planId=:planId and t.nodeId =:nodeId";
		Map<String, Object> queWaitMap = new HashMap<String, Object>();
        queWaitMap.put("planId", planId);
        queWaitMap.put("nodeId", nodeId);
        List<QueWait> queWait  =this.find(hql, queWaitMap);
        return queWait;
	}
    
    /**
     * 根据表达式的nodeId查询等待队列
     * @param nodeId
     * @return 等待队列
     */
    public List<QueWait> findQueWait(String nodeId) {
		String hql="select t from QueWait t where t.nodeId =:nodeId";
		Map<String, Object> queWaitMap = new HashMap<String, Object>();
        queWaitMap.put("nodeId", nodeId);
        List<QueWait> queWait  =this.find(hql, queWaitMap);
        return queWait;
	}

	/**
	 * 删除队列信息通过nodeId
	 * @param nodeId
	 */
	public void deleteById(String nodeId) {
		// Removes every row whose nodeId matches in one HQL bulk delete run by executeHql, without
		// loading the entities first.
		String hql="delete from QueWait t where t.nodeId =:nodeId";
		Map<String, Object> queWaitMap = new HashMap<String, Object>();
        queWaitMap.put("nodeId", nodeId);
		executeHql(hql,queWaitMap);
	}
	
    /**
	 * 删除队列信息通过seqId
	 * @param seqId
	 */
	public void deleteBySeqId(String seqId) {
		// Same bulk delete, keyed on seqId instead of nodeId.
		String hql="delete from QueWait t where t.seqId=:seqId";
		Map<String, Object> queWaitMap = new HashMap<String, Object>();
        queWaitMap.put("seqId", seqId);
		executeHql(hql,queWaitMap);
	}
	
	/**
	 * 根据taskId,删除等待队列
	 * @param taskId
	 */
	public void deleteByTaskId(String taskId) {
		// Clears all rows of one taskId in a single statement. A taskId with no rows deletes
		// nothing.
		String hql="delete from QueWait t where t.taskId=:taskId";
		Map<String, Object> queWaitMap = new HashMap<String, Object>();
        queWaitMap.put("taskId", taskId);
		executeHql(hql,queWaitMap);
	}
}
