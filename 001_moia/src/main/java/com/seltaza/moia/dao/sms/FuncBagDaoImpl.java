/*
 * Lookups on PhjBag records by id and name, plus one name lookup on PhjBagTab, each a single HQL
 * query through the inherited helpers. The id and name converters return an empty string rather
 * than null when nothing matches.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PhjBag;
import com.seltaza.moia.model.control.PhjBagTab;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class FuncBagDaoImpl extends BaseDaoImpl<PhjBag> {

    public List<PhjBag> findFuncBag() {

        String hql = "from  PhjBag t ";
        List<PhjBag> t = this.find(hql);
        return t;

    }

    /**
     * Exact name match; returns the id of the first bag found, or an empty string when there is
     * none.
     */
    public String getIdByName(String bagName) {

        String hql = "";
        hql = "from PhjBag t where t.bagName =:bagName";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("bagName", bagName);
        PhjBag pb = this.selectFirst(hql, paramMap);
        if (pb != null) {
            return pb.getBagId();
        }
        return "";
    }

    /**
     * Selects two columns, so each element of the raw list is an Object[] of {bagId, bagName},
     * sorted by name, rather than a PhjBag entity.
     */
    public List combobox() {
        String hql = "select t.bagId,t.bagName from PhjBag t ";
        hql = hql + " order by t.bagName";
        List<PhjBag> l = this.find(hql);
        return l;

    }

    public String getNameById(String bagId) {
        String hql = "";
        hql = "from PhjBag t where t.bagId =:bagId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("bagId", bagId);

        PhjBag pb = this.selectFirst(hql, paramMap);
        if (pb != null) {
            return pb.getBagName();
        }
        return "";
    }

    public PhjBagTab selectTabByName(String bagName) {
        String hql = "from PhjBagTab t where t.bagName =:bagName";

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("bagName", bagName);
        Object obj = this.selectFirst(hql, paramMap);

        return obj == null ? null : (PhjBagTab) obj;
    }

    /**
     * True when at least one bag has exactly this name; uses count(*) so no entities are loaded.
     */
    public boolean selectExistByName(String bagName) {
        String hql = "select count(*) from PhjBag t where t.bagName =:bagName";

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("bagName", bagName);

        if (this.count(hql, paramMap) > 0) {
            return true;
        } else
            return false;
    }

    /**
     * Unlike getIdByName, returns the whole entity, passing on whatever selectFirst gives when
     * nothing matches.
     */
    public PhjBag selectByName(String bagName) {
        String hql = "";
        hql = "from PhjBag t where t.bagName =:bagName";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("bagName", bagName);

        return this.selectFirst(hql, paramMap);
    }

}
