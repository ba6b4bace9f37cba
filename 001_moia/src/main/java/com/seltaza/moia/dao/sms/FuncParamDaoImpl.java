/*
 * Deletes and lists PhjPara parameter rows through their phiInfo function link, either for one
 * function or for every function in a bag.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PhjPara;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class FuncParamDaoImpl extends BaseDaoImpl<PhjPara> {

    public void deleteById(String funcId) {
        String hql = "delete from PhjPara t where t.phiInfo.funcId=:funcId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", funcId);
        this.executeHql(hql, paramMap);
    }

    /**
     * Parameters of one function, ordered by paramLevel.
     */
    public List<PhjPara> selectByFuncId(String funcId) {
        String hql = "from PhjPara t where t.phiInfo.funcId =:funcId order by t.paramLevel";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", funcId);
        return this.find(hql, paramMap);
    }

    /**
     * The subquery collects the ids of all functions in the bag, so one statement removes
     * parameters across the whole bag.
     */
    public void deleteByBagId(String bagId) {
        String hql = "delete from PhjPara t where t.phiInfo.funcId in(select s.funcId from PhjInfo s where s.phjBag.bagId=:bagId)";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("bagId", bagId);
        this.executeHql(hql, paramMap);
    }

}
