/*
 * Serves function bags and the functions inside them as ProgramInfo rows for a tree grid. Bags
 * come from PhjBag and become closed top-level rows with saveType 1. Functions come from PhjInfo
 * through programInfoDao and become open rows with saveType 2 that carry their bag id and a data
 * source name looked up through dbsManageDao. The rest lists all bags or bag tabs by name, checks
 * whether a bag name exists, and fetches a bag by name or id.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.dao.sms.deploy.PhjBagTabDaoImpl;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.PhjBag;
import com.seltaza.moia.model.control.PhjBagTab;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.ProgramInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ProgramBagDaoImpl extends BaseDaoImpl<PhjBag> {

	/**
	 * PhjInfo queries run through this DAO rather than through this class's own find.
	 */
	@Autowired
	private ProgramInfoDaoImpl programInfoDao;
	
	/**
	 * Resolves each function's dbsId to an EnvDbsInfo so its display name can be shown.
	 */
	@Autowired
	private DataSourceDaoImpl dbsManageDao;
	
	@Autowired
	private PhjBagTabDaoImpl phjBagTabDao;
	
	/**
	 * 
	 * @Title: selectProgramByBagId 
	 * @Description: 根据功能包查询可用的功能
	 * @param bagId
	 * @return: List<ProgramInfo>      
	 */
	public List<ProgramInfo> selectProgramByBagId(String bagId) {
		String hql = "from PhjInfo t";
		Map<String, Object> params = new HashMap<>();
		// A blank bagId means no filter, so every function is returned, ordered by name.
		if (StringUtils.isNotBlank(bagId)) {
			hql += " where t.phjBag.bagId=:bagId";
			params.put("bagId", bagId);
		}
		hql += " order by t.funcName";

		List<PhjInfo> l = programInfoDao.find(hql, params);
		List<ProgramInfo> nl = new ArrayList<>();
		changeModelForInfo(l, nl);
		return nl;
	}
	
	/**
	 * @Title: selectProgramByBagId 
	 * @Description: 根据功能包和功能名称查询功能
	 * @param bagId
	 * @param programName
	 * @param rows
	 * @param page
	 * @return: DataGrid      
	 */
	public DataGrid selectProgramByBagId(String bagId, String programName, String rows, String page) {
		DataGrid dg = new DataGrid();
		Map<String, Object> params = new HashMap<>();
		String hql = "from PhjInfo t";
		if (StringUtils.isNotBlank(bagId)) {
			hql += " where t.phjBag.bagId=:bagId";
			params.put("bagId", bagId);
		}
		// The literal text "null" is treated like a blank name, so it adds no filter.
		if(programName!=null&&!programName.trim().equals("")&&!programName.trim().equals("null")){
			// Chooses "and" or "where" depending on whether the bag filter already opened a where
			// clause; e.g. no bagId and name "ab" gives "from PhjInfo t where upper(t.funcName)
			// like :funcName" bound to "%AB%".
			hql+=(StringUtils.isNotBlank(bagId) ? " and" : " where") + " upper(t.funcName) like :funcName";
			params.put("funcName", "%"+programName.toUpperCase().trim()+"%");
		}
		// Rows go through programInfoDao but the count runs through this DAO; both use the same
		// filter text and parameters.
		String totalHql = "select count(*) " + hql;
		hql += " order by t.funcName";
		// Page and row counts arrive as strings; a null or non-numeric value makes Integer.valueOf
		// throw NumberFormatException.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List<PhjInfo> l = programInfoDao.find(hql, params, statePage, lastPage);
		List<ProgramInfo> nl = new ArrayList<>();
		changeModelForInfo(l, nl);
		dg.setTotal(this.count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	/**
	 * Paged list of function bags.
	 * 
	 * @param programInfo
	 * @return
	 */
	public DataGrid datagrid(ProgramInfo programInfo) {
		DataGrid dg = new DataGrid();
		String hql = "from PhjBag t";
		Map<String, Object> params = new HashMap<>();
		hql = addWhere(programInfo, hql, params);
		String totalHql = "select count(*) " + hql;
		hql = addOrder(programInfo, hql);

		List<PhjBag> l = find(hql, params, programInfo.getPage(), programInfo.getRows());
		List<ProgramInfo> nl = new ArrayList<>();
		changeModelForBag(l, nl);
		dg.setTotal(this.count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	private void changeModelForBag(List<PhjBag> l, List<ProgramInfo> nl) {
		if (l != null && l.size() > 0) {
			for (PhjBag t : l) {
				ProgramInfo u = new ProgramInfo();
				try {
					// Commons BeanUtils takes the destination first; a copy failure is printed and
					// the row is still filled in and added below.
					BeanUtils.copyProperties(u, t);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				u.setId(t.getBagId());
				u.setName(t.getBagName());
				u.setDesc(t.getBagDesc());
				// Bags are top-level rows with no parent and start collapsed.
				u.set_parentId(null);
				u.setState("closed");
				u.setSaveType(1);
				nl.add(u);
			}
		}
		
	}
	
	private void changeModelForInfo(List<PhjInfo> l, List<ProgramInfo> nl) {
		if (l != null && l.size() > 0) {
			for (PhjInfo t : l) {
				ProgramInfo phjInfoP = new ProgramInfo();
				try {
					BeanUtils.copyProperties(phjInfoP, t);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				phjInfoP.setFuncTypeStr(EnumUtil.getEnumLabelByValue(t.getFuncType(), EnumConstants.FuncType.class));
				phjInfoP.setFuncType(t.getFuncType());
				phjInfoP.setId(t.getFuncId());
				phjInfoP.setName(t.getFuncName());
				phjInfoP.setDesc(t.getFuncDesc());
				String dbsId= t.getDbsId();
				if(StringUtils.isNotBlank(t.getMultiFlag())){
					// A multiFlag of "1" maps to true and any other non-blank value to false; a
					// blank flag leaves the field unset.
					phjInfoP.setMultiFlagP(t.getMultiFlag().equals("1"));
				}
				if(StringUtils.isNotBlank(dbsId)){
					// Each function that has a dbsId costs one extra lookup by id.
					EnvDbsInfo info = dbsManageDao.selectById(EnvDbsInfo.class, dbsId);
					phjInfoP.setDbsName(info.getDbsName());
					phjInfoP.setDbsId(dbsId);
				}
				// The owning bag id is copied so each function row can be tied back to its bag.
				phjInfoP.setBagId(t.getPhjBag().getBagId());
				phjInfoP.setState("open");
				phjInfoP.setSaveType(2);
				nl.add(phjInfoP);
			}
		}
		
	}

	private String addOrder(ProgramInfo programInfo, String hql) {
		hql += " order by  t.bagName";
		return hql;
	}

	private String addWhere(ProgramInfo programInfo, String hql, Map<String, Object> params) {
		// "where 1=1" lets each optional filter start with "and".
		hql += " where 1=1 ";
		// 功能包名称
		if (StringUtils.isNotBlank(programInfo.getName())) {
			hql += " and upper(t.bagName) like :name";
			params.put("name", "%"+programInfo.getName().toUpperCase()+"%");
		}
		return hql;
	}
	@SuppressWarnings("unchecked")
	public List<PhjBag> selectAll() {
		return this.find("from PhjBag order by bagName");
	}
	
	public List<PhjBagTab> selectAllTab() {
		String hql = "from PhjBagTab t order by t.bagName";
		return phjBagTabDao.find(hql);
	}
	
	public boolean checkByName(String bagName) {
		String hql = "select count(*) from  PhjBag  where bagName=:bagName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bagName", bagName);
		// True when one or more bags already use the name exactly.
		if (count(hql, params)>0) {
			return true;
		}
		return false;
	}

	public PhjBag selectByName(String bagName) {
		String hql = "from PhjBag where bagName=:bagName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bagName",bagName);		
		return this.selectFirst(hql, params);
	}

	public PhjBag selectById(String bagId) {
		return this.selectById(PhjBag.class, bagId);
	}
	
}
