package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.FlowGlobalRela;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class GlobalRelaDaoImpl extends BaseDaoImpl<FlowGlobalRela>{

    /**
     * Returns every logic dependency saved for this user.
     */
    public List<FlowGlobalRela> getGlobalRelaList(String userId){
		String hql="from FlowGlobalRela t where t.userId=:userId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		return find(hql, params);
	}

    /**
     * Returns this user's dependencies in which the object is either the following or the front
     * object.
     */
    public List<FlowGlobalRela> getGlobalRelaData(String userId,String objId){
		String hql="from FlowGlobalRela t where t.userId=:userId and (t.objId=:objId or t.preObjId=:objId)";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		params.put("objId", objId);
		return find(hql, params);
	}

}
