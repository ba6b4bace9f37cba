/*
 * Reads the stored licence and replaces it. searchSysLicense takes the first SysLicense row, or
 * null when there is none, and fills in live counts: the job total and the number of nodes with
 * role "0". modifySysLicense deletes the current row before inserting the new one.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.LicenseDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.model.control.SysLicense;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 许可证服务
 */
@Service
public class LicenseServiceImpl {
	@Autowired
	private LicenseDaoImpl licenseDao;
	@Autowired
	private JobInfoDaoImpl jobInfoDao;
	@Autowired
	private PndDaoImpl pnodeDao;

	@SuppressWarnings("unchecked")
	public SysLicense searchSysLicense() {
		List<SysLicense> ls = licenseDao.findAll(SysLicense.class);
		SysLicense lic = ls == null || ls.isEmpty() ? null : ls.get(0);
		if (lic != null) {
			lic.setJobCount(jobInfoDao.selectSum());// 任务数量
			lic.setPnodeCount(pnodeDao.selectSumByPnodeRole("0"));// 节点数量
		}

		return lic;
	}

	public SysLicense modifySysLicense(SysLicense lic) {
		SysLicense dbLic = searchSysLicense();
		licenseDao.delete(dbLic);
		licenseDao.insert(lic);

		return lic;
	}

}
