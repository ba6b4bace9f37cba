/*
 * Stores FlowGlobalNode records per user: lists one user's records, fetches one by user and node,
 * and deletes one by node and user. The node id is matched against the objId field in both
 * selectById and deleteById.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.FlowGlobalNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class FlowGlobalDaoImpl extends BaseDaoImpl<FlowGlobalNode>{

    
    /**
     * Returns every record whose userId matches.
     */
    public List<FlowGlobalNode> selectByUserId(String userId){
		String hql="from FlowGlobalNode t where t.userId=:userId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		return  find(hql, params);
	}
    
    /**
     * Null when the user has no record for this node.
     */
    public FlowGlobalNode selectById(String userId,String nodeId){
		String hql="from FlowGlobalNode t where t.userId=:userId and t.objId=:objId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		params.put("objId", nodeId);
		return selectFirst(hql,params);
	}
    
    /**
     * The arguments come in the order node id, then user id, the reverse of selectById.
     */
    public void deleteById(String nodeId,String userId){
		String sql="delete from FlowGlobalNode t where t.objId=:objId and t.userId=:userId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("objId", nodeId);
		params.put("userId", userId);
		executeHql(sql, params);
	}
	
}
