/*
 * Queries DsJob records, either paged for a grid or as a full list, under the same filters.
 * dynamicSql builds one HQL text and its parameter map, and both public methods use them, so a
 * page, its total and the full list agree. Filters cover the node id, the project name and a
 * substring of the job name. Unless told otherwise, jobs whose names already appear as a funcName
 * in PhjInfo are left out.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.DsJob;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.ProgramInfo;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DsJobDaoImpl extends BaseDaoImpl<DsJob> {
	
	/**
	 * 分页查询可用作业
	 * @param programInfo
	 * 				包括分页、查询参数、是否显示所有
	 */
	public DataGrid selectDsJobDataGrid(ProgramInfo programInfo){
		// rs[0] holds the HQL, which starts with "from", and rs[1] holds its parameter map.
		Object[] rs = this.dynamicSql(programInfo);
		String hql = (String) rs[0];
		Map<String,Object> params = (Map<String,Object>)rs[1];
		
		// Prefixing select count(*) turns the same query into the total for the grid.
		String totalHql = "select count(*) "+hql;
		DataGrid dg = new DataGrid();
		dg.setTotal(this.count(totalHql,params));
		dg.setRows(this.find(hql,params,programInfo.getPage(),programInfo.getRows()));
		return dg;
	}
	/**
	 * 查询所有可用作业
	 * @param programInfo
	 * 				包括查询参数，是否显示所有
	 */
	public List<DsJob> selectAllDsJob(ProgramInfo programInfo){
		Object[] rs = this.dynamicSql(programInfo);
		return this.find(
				(String)rs[0],
				(Map<String,Object>)rs[1]);
	}
	
	
	/**
	 * Returns the pair {hql, params}, and each optional filter adds its clause and its parameter
	 * together. For example, node "n1" and job name "load" add " and t.id.pnodeId=:pnodeId and
	 * t.id.dsJobName like :dsJobName", with the parameters "n1" and "%load%".
	 */
	private Object[] dynamicSql(ProgramInfo programInfo){
		String hql = "from DsJob t where 1=1";
		Map<String,Object> params = new HashMap<String,Object>();
		if(Validate.isNotEmpty(programInfo.getPnodeId())){
			hql += " and t.id.pnodeId=:pnodeId";
			params.put("pnodeId", programInfo.getPnodeId());
		}
		if(Validate.isNotEmpty(programInfo.getProjName())){
			hql += " and t.id.dsProjName=:projName";
			params.put("projName", programInfo.getProjName());
		}
		if(Validate.isNotEmpty(programInfo.getDsJobName())){
			hql += " and t.id.dsJobName like :dsJobName";
			params.put("dsJobName", "%"+programInfo.getDsJobName()+"%");
		}
		// Unless showExist is set, hides any job whose name is already used as a funcName in
		// PhjInfo.
		if(!programInfo.isShowExist()){
			hql += " and t.id.dsJobName not in(select distinct f.funcName from PhjInfo f)";
		}
		return new Object[]{hql,params};
	}
	
}
