/*
 * Loads the stored password-strength rules and writes user changes back to them. Rules are matched
 * by pattern name: the effect flag can change on any rule, while a value is accepted only for the
 * length, lock-count and cycle rules. Both methods read the list from the DAO.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.PwdPatternInfoDaoImpl;
import com.seltaza.moia.model.control.PwdPatternInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户密码强度service
 *
 */
@Service
public class PwdPatternInfoServiceImpl{
	@Autowired
	private PwdPatternInfoDaoImpl pwdPatternDao;


	/**
	 * 获取密码规则列表
	 *
	 */
	
	public List<PwdPatternInfo> patternList() {
		List<PwdPatternInfo> patternList = pwdPatternDao.patternList();
		return patternList;
	}

	/**
	 * 修改密码规则
	 *
	 */
	
	@Transactional
	public void savePwdPattern(List<PwdPatternInfo> patternInfoList) {
		List<PwdPatternInfo> patternListDb = pwdPatternDao.patternList();		
		// For each stored rule, the first submitted entry with the same name applies. Submitted
		// names with no stored rule are ignored.
		for (PwdPatternInfo pwdPatternDb : patternListDb) {
			for (PwdPatternInfo pwdPatternInfo : patternInfoList) {
				if (pwdPatternDb.getPatternName().equals(pwdPatternInfo.getPatternName())) {
					pwdPatternDb.setEffectFlag(pwdPatternInfo.getEffectFlag());
					String patternName = pwdPatternDb.getPatternName();
					// Only these four rules take a value from the form; the others can only be
					// switched on or off.
					if (patternName.equals("pwdMinLength") || patternName.equals("pwdLockNumb") || patternName.equals("pwdCycleTips") || patternName.equals("pwdCycleEdit")) {
						pwdPatternDb.setPatternValue(pwdPatternInfo.getPatternValue());
					}
					break;
				}
			}
		}
		// All stored rules are written back, changed or not, within the method's transaction.
		for (PwdPatternInfo pwdPatternDb : patternListDb) {
			pwdPatternDao.update(pwdPatternDb);
		}		
	}
}
