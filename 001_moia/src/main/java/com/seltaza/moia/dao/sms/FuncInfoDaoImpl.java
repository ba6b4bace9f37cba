/*
 * Reads function records through the inherited query helpers of the base DAO, as either PhjInfo or
 * PhjInfoTab, by id or by name, plus two paged grid builders. Each paged method builds one HQL
 * filter into a shared parameter map, reuses that filter for a count query, then runs the ordered
 * page query and fills a DataGrid with the count and rows. The depexpdatagrid pair selects only
 * id, name and description, then turns each result row into a map keyed objId, objName, objDesc.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.PhjInfoTab;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class FuncInfoDaoImpl extends BaseDaoImpl<PhjInfo> {

    public List<PhjInfo> findFuncList() {
        String hql = "from  PhjInfo t";
        List<PhjInfo> list = this.find(hql);
        return list;
    }

    public String getIdByName(String funcName) {
        String hql = "from PhjInfo t where t.funcName=:funcName";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcName", funcName);
        PhjInfo fi = this.selectFirst(hql, paramMap);
        // A missing record yields an empty string rather than null, so callers cannot tell "no
        // match" from a blank field.
        if (fi != null) {
            return fi.getFuncId();
        }
        return "";
    }

    public String getNameById(String funcId) {
        String hql = "from PhjInfo t where t.funcId=:funcId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", funcId);
        PhjInfo fi = this.selectFirst(hql, paramMap);
        if (fi != null) {
            return fi.getFuncName();
        }
        return "";
    }

    public String getFuncType(String funcId) {
        String hql = "from PhjInfo t where t.funcId=:funcId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", funcId);

        PhjInfo fi = this.selectFirst(hql, paramMap);
        if (fi != null) {
            return fi.getFuncType();
        }

        return "";
    }

    /**
     * phjInfo must be non-null, because addWhere reads its getters without a null check.
     */
    public DataGrid datagrid(PhjInfoTab phjInfo, String rows, String page) {
        DataGrid dg = new DataGrid();
        Map<String, Object> params = new HashMap<String, Object>();

        String hql = "from PhjInfoTab t ";
        hql = this.addWhere(phjInfo, hql, params);
        // The count query is taken before "order by" is appended, so the total ignores ordering
        // but uses the same filters and parameters as the page query.
        String totalHql = "select count(*) " + hql;
        hql = hql + " order by t.funcName ";
        // Integer.valueOf throws NumberFormatException on null or non-numeric page or rows
        // strings; page comes first and rows second in the find call.
        int statePage = Integer.valueOf(page);
        int lastPage = Integer.valueOf(rows);
        List<PhjInfo> l = this.find(hql, params, statePage, lastPage);
        dg.setTotal(this.count(totalHql, params));
        dg.setRows(l);
        return dg;
    }

    /**
     * The "1=1" seed lets every optional condition start with "and". For example, bagId "B1" and
     * funcName "sms" add both clauses, and funcName is bound as "%sms%" for a contains match.
     */
    private String addWhere(PhjInfoTab phjInfo, String hql, Map<String, Object> params) {

        hql = hql + " where 1=1 ";
        if (Validate.isNotEmpty(phjInfo.getBagId())) {
            hql = hql + " and t.bagId = :bagId";
            params.put("bagId", phjInfo.getBagId());
        }
        if (Validate.isNotEmpty(phjInfo.getFuncName())) {
            hql = hql + " and t.funcName like :funcName";
            params.put("funcName", "%" + phjInfo.getFuncName() + "%");
        }
        return hql;
    }

    public PhjInfo findPhjInfo(String funcId) {
        String hql = "from PhjInfo t where t.funcId=:funcId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", funcId);
        PhjInfo s = this.selectFirst(hql, paramMap);
        return s;
    }

    /**
     * This overload never puts bagId in params, so both queries cover every bag; the other
     * overload supplies it.
     */
    public DataGrid depexpdatagrid(String objName, String rows, String page) {
        Map<String, Object> params = new HashMap<String, Object>();
        DataGrid dg = new DataGrid();
        String hql = "select t.funcId,t.funcName,t.funcDesc from PhjInfo t ";
        hql = this.addExpWhere(objName, hql, params);
        String thql = this.addExpToWhere(objName, params);
        String totalHql = "select count(*) from PhjInfo t" + thql;
        hql = hql + " order by t.funcId ";
        int statePage = Integer.valueOf(page);
        int lastPage = Integer.valueOf(rows);
        List<PhjInfo> l = this.find(hql, params, statePage, lastPage);
        List<?> nl = changeExpModel(l);
        dg.setTotal(this.count(totalHql, params));
        dg.setRows(nl);
        return dg;
    }

    /**
     * The bagId clause is added only if the caller put bagId into params beforehand, so filling
     * the map must happen before this call.
     */
    private String addExpWhere(String objName, String hql, Map<String, Object> params) {

        hql = hql + " where 1=1 ";
        if (params.containsKey("bagId")) {
            hql = hql + " and t.phjBag.bagId =:bagId";
        }
        // A null, blank or literal "null" objName adds no name filter; otherwise the raw,
        // untrimmed value is wrapped in % signs.
        if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
            hql = hql + " and t.funcName like :funcName";
            params.put("funcName", "%" + objName + "%");
        }
        return hql;
    }

    /**
     * Builds the same where clause for the count query without a select prefix. Putting funcName
     * again stores the same value, so the page query and the count query bind identical
     * parameters.
     */
    private String addExpToWhere(String objName, Map<String, Object> params) {

        String hql = " where 1=1 ";
        if (params.containsKey("bagId")) {
            hql = hql + " and t.phjBag.bagId =:bagId";
        }
        if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
            hql = hql + " and t.funcName like :funcName";
            params.put("funcName", "%" + objName + "%");
        }
        return hql;
    }

    /**
     * Each row must be an Object[] in select order of funcId, funcName, funcDesc. For example,
     * ["F01","Send","text"] becomes {objId=F01, objName=Send, objDesc=text}. Null or empty input
     * returns an empty list.
     */
    private List<Map<?, ?>> changeExpModel(List<?> l) {

        List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
        if (l != null && l.size() > 0) {
            for (int i = 0; i < l.size(); i++) {
                Object[] objects = (Object[]) l.get(i);
                Map<Object, Object> map = new HashMap<Object, Object>();
                map.put("objId", objects[0]);
                map.put("objName", objects[1]);
                map.put("objDesc", objects[2]);
                relist.add(map);
            }
        } else {
            return relist;
        }
        return relist;

    }

    public Boolean checkJobType(String funcId) {
        // Matches only when the record with this funcId also has funcType '5'; the result is true
        // exactly when selectFirst finds such a row.
        String hql = "from PhjInfo t where t.funcId=:funcId and t.funcType='5'";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcId", funcId);
        Boolean flag = false;
        if (this.selectFirst(hql, paramMap) != null) {
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }

    public DataGrid depexpdatagrid(String objName, String rows, String page, String bagId) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Seeding bagId before the where builders run is what makes both the page query and the
        // count query filter on t.phjBag.bagId.
        params.put("bagId", bagId);

        DataGrid dg = new DataGrid();
        String hql = "select t.funcId,t.funcName,t.funcDesc from PhjInfo t ";
        hql = this.addExpWhere(objName, hql, params);
        String thql = this.addExpToWhere(objName, params);
        String totalHql = "select count(*) from PhjInfo t" + thql;
        hql = hql + " order by t.funcId ";
        int statePage = Integer.valueOf(page);
        int lastPage = Integer.valueOf(rows);
        List<PhjInfo> l = this.find(hql, params, statePage, lastPage);
        List<?> nl = changeExpModel(l);
        dg.setTotal(this.count(totalHql, params));
        dg.setRows(nl);
        return dg;
    }

    public PhjInfoTab selectTabByName(String funcName) {
        String hql = "from PhjInfoTab t where t.funcName=:funcName";

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcName", funcName);
        Object obj = this.selectFirst(hql, paramMap);

        // selectFirst returns the DAO's PhjInfo type, so the result is held as Object and cast to
        // PhjInfoTab; null passes through unchanged.
        return obj == null ? null : (PhjInfoTab) obj;
    }

    public PhjInfo selectByName(String funcName) {

        String hql = "from PhjInfo t where t.funcName=:funcName";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("funcName", funcName);

        // Unlike getIdByName, this returns whatever selectFirst gives, including null when nothing
        // matches.
        return this.selectFirst(hql, paramMap);
    }

}
