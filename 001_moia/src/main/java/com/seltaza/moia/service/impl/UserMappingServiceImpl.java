/*
 * Reads and replaces a user's environment mappings, filling each mapping's environment name, URL
 * and status from EnvServiceImpl. Replacing deletes all of the user's mappings first, then inserts
 * the new ones one by one.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.dao.sms.UserMappingDao;
import com.seltaza.moia.model.em.EmEnv;
import com.seltaza.moia.model.em.UserMapping;
import com.seltaza.moia.service.impl.sms.EnvServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 服务实现类
 * 
 */

@Service
public class UserMappingServiceImpl {
	@Autowired
	private UserMappingDao mapDao;
	@Autowired
	private EnvServiceImpl envService;
	
	public List<UserMapping> queryByLogin(String userId){
		List<UserMapping> list=mapDao.selectByUser(userId);
		// A mapping whose environment no longer exists is returned without environment
		// details.
		for(UserMapping map:list){
			EmEnv env=envService.searchById(map.getEnvId());
			if(env==null) continue;
			map.setEnvName(env.getEnvName());
			map.setEnvUrl(env.getEnvUrl());
			map.setEnvStatus(env.getEnvStatus());
		}
		return list;
	}
	public void modifyByUser(String userId,List<UserMapping> maps){
		// All old mappings go before any insert, so the user ends with exactly the kept entries
		// from maps.
		removeByUser(userId);
		for(UserMapping map:maps){
			EmEnv env=envService.searchById(map.getEnvId());
			// A mapping whose environment is not found is skipped before the insert, so it is
			// dropped and not saved.
			if(env==null) continue;
			map.setEnvName(env.getEnvName());
			map.setEnvUrl(env.getEnvUrl());
			map.setEnvStatus(env.getEnvStatus());
			
			mapDao.insert(map);
		}
	}
	public void removeByUser(String userId){
		mapDao.deleteByUser(userId);
	}
}
