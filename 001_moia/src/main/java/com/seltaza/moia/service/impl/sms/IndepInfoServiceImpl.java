/*
 * Spring service that keeps EnvIndepInfo records, reached through indepInfoDao, in step with page
 * requests and imports. save either loads the record named by the page model's id, or checks that
 * a new name is unused, and then copies the fields across. remove checks job usage through jobDao
 * before each delete and logs it through operService. appendOrModify matches on name instead of
 * id.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.IndepInfo;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("indepInfoService")
public class IndepInfoServiceImpl {
	@Autowired
	private IndepInfoDaoImpl indepInfoDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private OperLogServiceImpl operService;
	
	/**
	 * 增加或更新EnvIndepInfo时调用该方法
	 * 
	 * @param indepInfo
	 * @return
	 * @throws Exception
	 */
	public IndepInfo save(IndepInfo indepInfo) throws Exception {
		EnvIndepInfo envIndepInfo = new EnvIndepInfo();
		// A non-blank id means edit, so the stored record is loaded. A blank id means create, so
		// the name must not already map to an id.
		if (StringUtils.isNotBlank(indepInfo.getIndepId())) {
			envIndepInfo = indepInfoDao.selectById(EnvIndepInfo.class, indepInfo.getIndepId());
		} else {
			// 新增资源检查资源名是否重复
			if (StringUtils.isNotBlank(indepInfoDao.selectIdByName(indepInfo.getIndepName()))) {
				throw new Exception("资源名称已经存在。");
			}
		}
		if (envIndepInfo != null) {
			BeanUtils.copyProperties(indepInfo, envIndepInfo);
			// A limit is stored only when its matching flag is set; for example globalLimitP false
			// with globalLimit 5 stores 0.
			envIndepInfo.setGlobalLimit(indepInfo.isGlobalLimitP() ? indepInfo.getGlobalLimit().intValue() : 0);
			envIndepInfo.setPnodeLimit(indepInfo.isPnodeLimitP() ? indepInfo.getPnodeLimit().intValue() : 0);
			// The same insert call serves both a fresh entity and one loaded by id.
			indepInfoDao.insert(envIndepInfo);
		}
		// The entity's id is copied back so the caller receives the id of the record that was
		// written.
		indepInfo.setIndepId(envIndepInfo.getIndepId());
		return indepInfo;
	}

	/**
	 * 删除指定的EnvIndepInfo
	 * 
	 * @param ids
	 * @throws Exception
	 */
	public void remove(String ids) throws Exception {
		// ids is a comma-separated list, and unknown ids are skipped. The first id still used by a
		// job throws, after the earlier ids in the list have already been passed to delete in this
		// loop.
		for (String id : ids.split(",")) {
			EnvIndepInfo t = indepInfoDao.selectById(EnvIndepInfo.class, id);
			if (t != null) {
				// 检查是否被占用
				if(jobDao.checkIndepExist(id)){
					throw new Exception("独立资源已被作业节点占用，无法删除");
				}else{
					indepInfoDao.delete(t);
					operService.appendOperLog(EnumConstants.OperLogType.delete, "删除独立资源：" + t.getIndepName());
				}
			}
		}
	}

	public List<EnvIndepInfo> loadAll() {
		return indepInfoDao.findAll(EnvIndepInfo.class);
	}

	public DataGrid datagrid(IndepInfo indepInfo) {
		return indepInfoDao.datagrid(indepInfo);
	}

	/**
	 * Upsert keyed by name. indepId is left out of the copy, so a loaded record keeps its own id.
	 */
	public EnvIndepInfo appendOrModify(EnvIndepInfo indep) {
		EnvIndepInfo dbIndep = indepInfoDao.selectByName(indep.getIndepName());
		if (dbIndep == null) {
			dbIndep = new EnvIndepInfo();
		}
		BeanUtils.copyProperties(indep, dbIndep, new String[] { "indepId" });
		indepInfoDao.insertOrUpdate(dbIndep);

		return dbIndep;
	}

}
