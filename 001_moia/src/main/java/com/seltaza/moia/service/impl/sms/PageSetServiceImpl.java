package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.PageSetDaoImpl;
import com.seltaza.moia.model.control.JobAttPO;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pageSetService")
public class PageSetServiceImpl {
	
	@Autowired
	private PageSetDaoImpl pagesetdao;
	
	/**
	 * rows and page stay strings here; the DAO interprets them.
	 */
	public DataGrid statusJobAtt_datagrid(JobAttPO jobAttPO,String rows,String page){
		return pagesetdao.statusJobAtt_datagrid(jobAttPO,rows,page);
	}
			
			/**
			 * All six fields are comma-separated lists that must have the same number of entries.
			 * For example, colId "1,2" with colName "a" returns the error Json and updates
			 * nothing. Only when the counts match is the ith entry of each list combined into one
			 * row.
			 */
			public Json modify(JobAttPO jobAttPO) {
				//ColId,MenuId,ColName,ColWide,ShowFlag,ColNum
				String[] ids=jobAttPO.getColId().split(",");
				String[] menuIds=jobAttPO.getMenuId().split(",");
				String[] colNames=jobAttPO.getColName().split(",");
				String[] colWides=jobAttPO.getColWide().split(",");
				String[] showFlags=jobAttPO.getShowFlag().split(",");
				String[] colNums=jobAttPO.getColNum().split(",");
				if(ids == null || menuIds == null ||colNames==null||colWides==null||showFlags==null||colNums==null){
					return Json.newError("提交参数有误，请检查！");
				}else if((ids.length!= menuIds.length || ids.length != colNames.length || ids.length !=colWides.length || ids.length !=showFlags.length || ids.length != colNums.length)){
					return Json.newError("提交参数有误，请检查！");
				}else{
					for (int i = 0; i < ids.length; i++) {
						JobAttPO jpo=new JobAttPO();
						jpo.setColId(ids[i]);
						jpo.setMenuId(menuIds[i]);
						jpo.setColName(colNames[i]);
						jpo.setColWide(colWides[i]);
						jpo.setShowFlag(showFlags[i]);
						jpo.setColNum(colNums[i]);
						// Each row is updated on its own, with the ith values of all six lists
						// taken together.
						pagesetdao.update(jpo);
					}
				}
				return Json.newSuccess("成功！");
			}

	/**
	 * 整列修改
	 * @param names
	 * @param widths
	 * @param showflags
	 * @param menuId
	 */
	//ColId,MenuId,ColName,ColWide,ShowFlag,ColNum
	public void insertOrUpdate(String names, String widths, String showflags,String menuId) {
		// names, widths and showflags are parallel lists, and widths and showflags need at least
		// as many entries as names or indexing fails part-way. Column order is the 1-based
		// position, so "a,b" gives a=1 and b=2.
		String[] name = names.split(",");
		String[] width = widths.split(",");
		String[] showflag = showflags.split(",");
		
			for(int i=0;i<name.length;i++){
				// A column is matched by name within menuId. An existing row keeps its identity
				// and only gets a new width, flag and order; a missing one is created with its
				// name and menu.
				JobAttPO jobAttPO =pagesetdao.selectTabByName(name[i],menuId);
				if(jobAttPO == null){
					jobAttPO = new JobAttPO();
					jobAttPO.setColName(name[i]);
					jobAttPO.setColWide(width[i]);
					jobAttPO.setShowFlag(showflag[i]);
					jobAttPO.setMenuId(menuId);
					jobAttPO.setColNum(String.valueOf(i+1));
				} else {
						jobAttPO.setColWide(width[i]);
						jobAttPO.setShowFlag(showflag[i]);
						jobAttPO.setColNum(String.valueOf(i+1));
				}
				pagesetdao.insertOrUpdate(jobAttPO);
			}
			
	}

	/** 
	 * 根据菜单Id获取表头属性
	 * @param menuId
	 * @return
	 */
	public List<?> getStatusAtt(String menuId) {
		return pagesetdao.getStatusAtt(menuId);
	}
}
