/*
 * Reads and deletes plugin configuration parameters (PlugParam), reaching them either by plugin id
 * or through the function-to-plugin link (FuncPlug), and for a vendor bag also through the
 * function info table. All methods but deleteByBagId use HQL on mapped entities; deleteByBagId
 * runs native SQL against table and column names.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlugParam;
import com.seltaza.moia.pageModel.sms.ProgramInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PlugParamDaoImpl  extends BaseDaoImpl<PlugParam>
{

    public List<PlugParam> findPlugParam(ProgramInfo programInfo)
    {
        // Returns the parameters of every plugin attached to the function that carry the given
        // flag, sorted by paramOrder; paramType is bound in its string form, as delete receives
        // it.
        String hql = "from PlugParam t where t.plugId in (select plugId from FuncPlug t2 where t2.funcId = :funcId) and t.paramFlag = :paramFlag order by t.paramOrder";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", programInfo.getFuncId());
        paramMap.put("paramFlag", programInfo.getParamType().toString());
        List<PlugParam> list = this.find(hql, paramMap);
        return list;
    }

    /**
     * Removes only the parameters with one flag for one plugin; that plugin's other flags are
     * kept.
     */
    public void delete(String plugId, String paramType)
    {
        String hql = "delete from PlugParam t where t.plugId=:plugId and t.paramFlag = :paramFlag";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("plugId", plugId);
        paramMap.put("paramFlag", paramType);
        this.executeHql(hql, paramMap);
    }

    //根据插件ID删除插件配置参数
    public void deleteByPlugId(String plugId)
    {
        String hql = "delete from PlugParam t where t.plugId=:plugId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("plugId", plugId);
        this.executeHql(hql, paramMap);
    }

    //功能ID删除配置参数
    public void deleteByFuncId(String funcId) {
        // The subquery finds the function's plugins through FuncPlug, so all their parameters are
        // deleted in one statement.
        String hql = "delete from PlugParam t where t.plugId in (select p.plugId from FuncPlug p where p.funcId=:funcId)";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", funcId);
        this.executeHql(hql, paramMap);
    }
    /**
     * 根据产商包删除插件配置参数
     * @param bagId
     */
    public void deleteByBagId(String bagId) {
    	// Native SQL: plugins are found by joining function-plugin rows to function info on
    	// func_id and keeping those whose bag_id equals :bagId.
    	String sql = "delete from T03_PLUG_PARAM where plug_id in" +
    			"(select fp.plug_id from T03_FUNC_PLUG fp,T03_FUNC_INFO fi where fp.func_id = fi.func_id and fi.bag_id = :bagId)";
    	Map<String,Object> paramMap = new HashMap<String,Object>();
    	paramMap.put("bagId", bagId);
    	this.executeSql(sql, paramMap);
	}

	public List<PlugParam> selectByPlugId(String plugId) {
		// Results are grouped by flag, then ordered within each flag.
		String hql = "from PlugParam t where t.plugId=:plugId order by t.paramFlag,t.paramOrder";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("plugId", plugId);
		return this.find(hql, params);
	}
}
