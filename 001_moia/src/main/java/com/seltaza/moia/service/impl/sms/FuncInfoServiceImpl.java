/*
 * A thin service over FuncInfoDaoImpl: paged listing and lookup by id are passed straight through,
 * and appendOrModify inserts or updates a program record keyed by its name.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.FuncInfoDaoImpl;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.PhjInfoTab;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("funcinfoService")
public class FuncInfoServiceImpl{
	
	@Autowired
	private FuncInfoDaoImpl funcInfoDao;

	
	public DataGrid datagrid(PhjInfoTab phjInfo, String rows, String page) {
		return funcInfoDao.datagrid(phjInfo, rows, page);
	}

	
	public PhjInfo queryByFuncId(String funcId) {
		return funcInfoDao.selectById(PhjInfo.class, funcId);
	}

	
	public PhjInfoTab appendOrModify(PhjInfoTab func) {
		// A record with the same name is updated only if it is under the same bagId; otherwise a
		// BiException stops the save.
		PhjInfoTab dbFunc = funcInfoDao.selectTabByName(func.getFuncName());
		if(dbFunc==null){
			dbFunc = new PhjInfoTab();
		}else if(!dbFunc.getBagId().equals(func.getBagId()))
			throw BiException.instance("程序名称["+func.getFuncName()+"]已在其它包名下存在,更新失败!");
		// Every property except funcId is copied, so an existing record keeps its own id.
		BeanUtils.copyProperties(func, dbFunc,"funcId");
		funcInfoDao.insertOrUpdate(dbFunc);
		return dbFunc;
	}
	
}
