/*
 * Reads plan nodes (PnodeInfo), copies them into PndPO page beans for grids and lists, and answers
 * existence checks on node roles and names. Role is compared with '0' and '1' (once with the
 * number 1); the main-node check and the live-main lookup both look at role 1. Lookups by name,
 * role or id return entities directly.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.PndPO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class PndDaoImpl extends BaseDaoImpl<PnodeInfo> {

    public DataGrid datagrid(PndPO pnd) {
        DataGrid dg = new DataGrid();
        String hql = "from PnodeInfo t ";
        // The count query is built before ordering is added, so it carries no order by.
        String totalHql = "select count(*) " + hql;
        hql = addOrder(pnd, hql);
        // Paging values come from the PO's page and rows.
        List<PnodeInfo> l = this.find(hql, pnd.getPage(), pnd.getRows());
        List<PndPO> nl = new ArrayList<PndPO>();
        changeModel(l, nl);
        dg.setTotal(this.count(totalHql));
        dg.setRows(nl);
        return dg;
    }

    private String addOrder(PndPO pnd, String hql) {
        hql += " order by t.pnodeName";
        return hql;
    }
    
    public List<PndPO> selectAllNormalPndPO() {
    	String hql = "from PnodeInfo t where t.pnodeRole ='0' order by t.pnodeName";
    	List<PnodeInfo> list = this.find(hql);
    	List<PndPO> nl = new ArrayList<PndPO>();
    	changeModel(list,nl);
    	return nl;
    }

    /**
     * Appends into the caller's list, copying same-named properties; a null or empty source leaves
     * it unchanged.
     */
    private void changeModel(List<PnodeInfo> l, List<PndPO> nl) {
    	if(l!=null && l.size()>0){
    		for (PnodeInfo t : l) {
    			PndPO u = new PndPO();
    			BeanUtils.copyProperties(t, u);
    			nl.add(u);
    		}
    	}
    }

    public boolean checkOtherMainExist(String pnodeId) {
        // True if any role-1 node exists other than the given id, so the node being edited does
        // not count against itself.
        String hql = "from PnodeInfo t where t.pnodeRole = 1 and t.pnodeId <>:pnodeId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("pnodeId", pnodeId);
        List<PnodeInfo> list = this.find(hql, paramMap);
        if(list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean checkUpdateNameExist(String pnodeId, String pnodeName) {
        // True if another node already uses the name, ignoring the node with the given id.
        String hql = "from PnodeInfo t where t.pnodeName =:pnodeName and t.pnodeId <>:pnodeId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("pnodeName", pnodeName);
        paramMap.put("pnodeId", pnodeId);
        List<PnodeInfo> list = this.find(hql, paramMap);
        if(list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public PnodeInfo selectLiveMain() {
        // First node with role '1' whose status pnodeStat is '0'.
        return this.selectFirst("from PnodeInfo t where t.pnodeRole = '1' and t.pndStat.pnodeStat = '0'");
    }

    public PnodeInfo selectByName(String pnodeName) {
        String hql = "from PnodeInfo p where p.pnodeName=:pnodeName";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("pnodeName", pnodeName);
        return this.selectFirst(hql, paramMap);
    }
    public int selectSumByPnodeRole(String role) {
        Map<String, Object> ps=new HashMap<String, Object>();
        ps.put("role", role);
        // A null count gives 0; otherwise the value is parsed from its text, which works for any
        // numeric type the count returns.
        Object obj=this.findUnique("select count(t.id) from PnodeInfo t where t.pnodeRole=:role",ps);
        return obj==null?0:Integer.valueOf(obj.toString());
    }

	public List<PnodeInfo> selectByType(String pnodeRole) {
		String hql="from PnodeInfo p where p.pnodeRole=:pnodeRole";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("pnodeRole", pnodeRole);
        return this.find(hql, paramMap);
	}

	public PnodeInfo selectById(String pnodeId) {
		// Delegates to the base lookup by entity class and primary key.
		return this.selectById(PnodeInfo.class, pnodeId);
	}
}
