/*
 * Manages data source definitions together with their status and parameter records, all keyed by
 * the data source id. append creates all three rows, remove deletes parameters and status before
 * the source and refuses a source a program uses, and appendOrModify imports by name through the
 * table variant. The other methods delegate reads and writes to the DAOs.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.DataSourceDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceParamDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceStatDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceTabDaoImpl;
import com.seltaza.moia.dao.sms.DbsBaseDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.model.control.DbsBase;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.EnvDbsInfoTab;
import com.seltaza.moia.model.control.EnvDbsParam;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据源 Service
 */
@Service
public class DataSourceServiceImpl {
	@Autowired
	private DataSourceDaoImpl dbsDao;
	@Autowired
	private DataSourceTabDaoImpl dbsTabDao;
	@Autowired
	private DataSourceParamDaoImpl dbsParamDao;
	@Autowired
	private DataSourceStatDaoImpl dbsStatDao;
	@Autowired
	private DbsBaseDaoImpl dbsBaseDao;
	@Autowired
	private ProgramInfoDaoImpl programDao;

	public DataGrid searchByPager(EnvDbsInfo info, int page, int rows) {
		// Arguments go to the DAO in page, rows order; the view methods of EnvServiceImpl use the
		// same order.
		return dbsDao.selectByPager(info, page, rows);
	}

	public EnvDbsInfo searchById(String dbsId) {
		return dbsDao.selectById(EnvDbsInfo.class, dbsId);
	}

	public List<EnvDbsInfo> searchByFuncType(String funcType) {
		return dbsDao.selectByFuncType(funcType);
	}

	/**
	 * 根据数据源ID查询数据源名称
	 */
	public String getIdByName(String dbsId) {
		return dbsDao.getIdByName(dbsId);
	}

	public List<DbsBase> getDbsBase() {
		return dbsBaseDao.getDbsBase();
	}

	/**
	 * 新增数据源，同时建立其状态和参数记录
	 */
	public void append(EnvDbsInfo info) {
		// Names must be unique; modify checks with selectOtherExistByName so a source keeping its
		// own name passes.
		if (dbsDao.selectExistByName(info.getDbsName())) {
			throw BiException.instance("数据源[" + info.getDbsName() + "]已存在");
		}
		dbsDao.insert(info);
		// Status and parameter rows use info.getDbsId() read after the insert; status starts from
		// the source's resTotal.
		dbsStatDao.insertInit(info.getDbsId(), info.getResTotal());
		EnvDbsParam param = new EnvDbsParam();
		// The parameter row reuses the data source id as its paramId, which is why searchParamById
		// looks it up by dbsId.
		param.setParamId(info.getDbsId());
		dbsParamDao.insert(param);
	}

	public void modify(EnvDbsInfo info) {
		if (dbsDao.selectOtherExistByName(info.getDbsName(), info.getDbsId())) {
			throw BiException.instance("数据源[" + info.getDbsName() + "]已存在");
		}
		dbsDao.update(info);
	}

	/**
	 * 删除数据源及其参数和状态，被程序引用时抛出异常
	 */
	public void remove(String[] dbsIds) {
		// Blank or unknown ids are skipped; ids are handled in order, so when a referenced source
		// throws, sources earlier in the array have already been deleted by this method.
		for (String dbsId : dbsIds) {
			if (Validate.isEmpty(dbsId)) continue;
			EnvDbsInfo info = searchById(dbsId);
			if (info == null) continue;
			if (programDao.checkByDbsId(dbsId)) {
				throw BiException.instance("数据源[" + info.getDbsName() + "]被程序引用，无法删除！");
			}
			// Dependent parameter and status rows go before the source row itself.
			dbsParamDao.deleteByDbsId(dbsId);
			dbsStatDao.deleteStatByDbsId(dbsId);
			dbsDao.delete(info);
		}
	}

	public EnvDbsParam searchParamById(String dbsId) {
		return dbsParamDao.selectByDbsId(dbsId);
	}

	public void modifyParam(EnvDbsParam param) {
		// Creates the parameter row when none exists yet, otherwise updates it.
		dbsParamDao.insertOrUpdate(param);
	}

	/**
	 * 根据数据源名称增加或者修改数据源（导入）
	 */
	public EnvDbsInfoTab appendOrModify(EnvDbsInfoTab info) {
		EnvDbsInfoTab dbInfo = dbsTabDao.selectTabByName(info.getDbsName());
		if (dbInfo == null) {
			dbInfo = new EnvDbsInfoTab();
		}
		// dbsId is not copied, so an imported source matched by name keeps its stored id.
		BeanUtils.copyProperties(info, dbInfo, new String[] { "dbsId" });
		dbsTabDao.insertOrUpdate(dbInfo);
		return dbInfo;
	}

}
