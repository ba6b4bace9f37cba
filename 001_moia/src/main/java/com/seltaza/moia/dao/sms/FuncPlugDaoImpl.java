/*
 * Reads and deletes a function's FuncPlug row by function id, and bulk-deletes the plug rows of
 * every function in a bag.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.FuncPlug;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class FuncPlugDaoImpl extends BaseDaoImpl<FuncPlug> {

    public FuncPlug selectByFuncId(String funcId) {
        String hql = "from FuncPlug t where t.funcId=:funcId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", funcId);

        return this.selectFirst(hql, paramMap);
    }

    public void deleteByFuncId(String funcId) {
        String hql = "delete from FuncPlug t where t.funcId=:funcId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", funcId);

        this.executeHql(hql, paramMap);
    }

    /**
     * Native SQL rather than HQL: the subquery reads func_id values for the bag from
     * T03_FUNC_INFO, and the T03_FUNC_PLUG rows with those ids are deleted through executeSql.
     */
    public void deleteByBagId(String bagId) {
        String sql = "delete from T03_FUNC_PLUG where func_id in (select func_id from T03_FUNC_INFO where bag_id = :bagId)";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("bagId", bagId);

        this.executeSql(sql, paramMap);
    }

}
