/*
 * Queries and maintains event source status rows. The paged query builds one FROM/WHERE string
 * from the optional filters, counts over it, then appends ordering and fetches one page, mapping
 * rows by position into EvtSrcStat inside a DataGrid. The key methods find or delete one status by
 * event id, date, org code and batch number through HQL.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.ChangeHelper;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 事件状态信息
 *
 */
@Repository
public class StatusEvtDaoImpl extends BaseDaoImpl<EvtSrcStat> {

    /**
     * 分页查询事件状态
     * @param stat
     * @param page
     * @param rows
     * @param sort
     * @param order
     * @return
     */
    public DataGrid selectEvtSrcStatByPager(EvtSrcStat stat, int page, int rows, String sort, String order) {
        // Each filter below adds its clause text and its bound value together, so the count and
        // the page query share this one parameter map.
        Map<String, Object> params = new HashMap<String, Object>();

        String selectSql = "select ess.evt_id,egi.evt_name,egi.ext_column_1,ess.evt_date,ess.org_code,ess.batch_num,ess.evt_stat,ess.ext_column_3";
        String countSql = "select count(*)";
        String from = " from t04_evt_glob_info egi,t04_evt_src_stat ess where ess.evt_id=egi.evt_id ";
        if (Validate.isNotEmpty(stat.getEvtName())) {
            // The name is wrapped in % so it matches anywhere inside evt_name.
            from += " and egi.evt_name like :evtName";
            params.put("evtName", "%" + stat.getEvtName() + "%");
        }
        // Zero means no filter, so the stored value is shifted down by one. A caller passing 1
        // filters ext_column_1=0, and passing 3 filters ext_column_1=2.
        if (stat.getExtClumn1() > 0) {
            from += " and egi.ext_column_1=:extClumn1";
            params.put("extClumn1", stat.getExtClumn1()-1);
        }
        if (Validate.isNotEmpty(stat.getEvtDate())) {
            from += " and ess.evt_date=:evtDate";
            params.put("evtDate", stat.getEvtDate());
        }
        if (Validate.isNotEmpty(stat.getOrgCode())) {
            from += " and ess.org_code=:orgCode";
            params.put("orgCode", stat.getOrgCode());
        }
        // A batch number of zero or below is treated as unset.
        if (stat.getBatchNum() > 0) {
            from += " and ess.batch_num=:batchNum";
            params.put("batchNum", stat.getBatchNum());
        }
        countSql += from;

        DataGrid dg = new DataGrid();
        // The count is taken from the filter clause before any order by is appended, so it covers
        // every matching row, not just the requested page.
        dg.setTotal(this.countSql(countSql, params));
        // 排序字段和方向会拼入sql，只接受字段名和asc/desc
        if (Validate.isNotEmpty(sort) && Validate.isNotEmpty(order) && sort.matches("[\\w.]+")
                && ("asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order))) {
            // evtName lives on egi, and extClumn3 maps directly to ess.ext_column_3. Any other
            // property name is converted by ChangeHelper.hqltosql and prefixed as an ess column.
            // Without a valid sort and order pair, rows are ordered by event date descending, then
            // name ascending.
            if (sort.equals("evtName")) {
                from += " order by egi.evt_name " + order;
            } else if (sort.equals("extClumn3")) {
                from += " order by ess.ext_column_3 " + order;
            } else {
                from += " order by " + "ess." + ChangeHelper.hqltosql(sort) + " " + order;
            }
        } else {
            from += " order by ess.evt_date desc,egi.evt_name asc";
        }
        selectSql += from;
        // page and rows go to findsql for paging. Each returned element is an Object[] in the
        // column order of selectSql, which the loop below maps by index.
        List<EvtSrcStat> l = this.findsql(selectSql, params, page, rows);
        List<EvtSrcStat> rs = new ArrayList<EvtSrcStat>();
        if(l!=null&&l.size()>0) {
            for(Object obj : l) {
                Object[] cols = (Object[])obj;
                EvtSrcStat ess=new EvtSrcStat();
    			ess.setEvtId(ObjectTools.toStr(cols[0]));
    			ess.setEvtName(ObjectTools.toStr(cols[1]));
    			ess.setExtClumn1(ObjectTools.toInt(cols[2]));
    			ess.setEvtDate(ObjectTools.toStr(cols[3]));
    			ess.setOrgCode(ObjectTools.toStr(cols[4]));
    			ess.setBatchNum(ObjectTools.toInt(cols[5]));
    			ess.setEvtStat(ObjectTools.toInt(cols[6]));
    			ess.setExtClumn3(ObjectTools.toStr(cols[7]));
    			rs.add(ess);
            }
        }
        dg.setRows(rs);
        return dg;
    }

    /**
     * 按主键查询事件状态
     * @param evtId
     * @param evtDate
     * @param orgCode
     * @param batchNum
     * @return
     */
    public EvtSrcStat selectEvtSrcStatByKey(String evtId, String evtDate, String orgCode, int batchNum) {
        // All four key parts must match, and selectFirst returns a single entity.
        String hql =
                "from EvtSrcStat t where t.evtId=:evtId and t.evtDate=:evtDate and t.orgCode=:orgCode and t.batchNum=:batchNum";
        Map<String, Object> params = new HashMap<>();
        params.put("evtId", evtId);
        params.put("evtDate", evtDate);
        params.put("orgCode", orgCode);
        params.put("batchNum", batchNum);
        return this.selectFirst(hql, params);
    }
    
    /**
     * 按主键删除事件状态
     * @param evtId
     * @param evtDate
     * @param orgCode
     * @param batchNum
     */
    public void deleteEvtSrcStatByKey(String evtId, String evtDate, String orgCode, int batchNum) {
        // This bulk HQL delete runs directly against the table and removes every row matching all
        // four values.
        String hql =
                "delete EvtSrcStat t where t.evtId=:evtId and t.evtDate=:evtDate and t.orgCode=:orgCode and t.batchNum=:batchNum";
        Map<String, Object> params = new HashMap<>();
        params.put("evtId", evtId);
        params.put("evtDate", evtDate);
        params.put("orgCode", orgCode);
        params.put("batchNum", batchNum);
        this.executeHql(hql, params);
    }

}
