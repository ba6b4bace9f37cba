/*
 * Manages screen records and the configuration units placed on them, with storage handled by two
 * DAOs. Create and update paths both run the matching settingDefault overload just before writing,
 * so size fields left empty are filled before storage. Screens are matched by name when updating,
 * while units are matched by their id. Deletions by id skip ids that have no row.
 */
package com.seltaza.moia.service.impl.screen;

import com.seltaza.moia.dao.screen.ScreenConfigDao;
import com.seltaza.moia.dao.screen.ScreenInfoDao;
import com.seltaza.moia.model.control.FullScreen;
import com.seltaza.moia.model.control.ScreenConfig;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ScreenServiceImpl{

	@Resource
	private ScreenInfoDao infoDao;
	@Resource
	private ScreenConfigDao configDao;
	
	public DataGrid searchByPager(FullScreen model,int page,int rows){
		return infoDao.selectByPager(model, page, rows);
	}
	public FullScreen searchById(String screenId){
		return infoDao.selectById(FullScreen.class, screenId);
	}
	/**
	 * Screen names must be unique: a name already in storage is rejected with a BiException before
	 * any defaults are applied.
	 */
	public void append(FullScreen model){
		if(infoDao.selectByName(model.getName())!=null)
			throw BiException.instance("页面名称["+model.getName()+"]已存在");
		settingDefault(model);
		infoDao.insert(model);
	}
	/**
	 * The row to change is found by name, not by id; clearing the caller's screenId and skipping
	 * it in the copy keeps the stored id. Spring's copyProperties also copies null values, so a
	 * null width overwrites the stored one, and settingDefault then sets it to 100%.
	 */
	public void modify(FullScreen model){
		model.setScreenId(null);
		FullScreen dbInfo=infoDao.selectByName(model.getName());
		if(dbInfo==null)
			throw BiException.instance("页面名称["+model.getName()+"]不存在");
		BeanUtils.copyProperties(model, dbInfo,new String[]{"screenId"});
		settingDefault(dbInfo);
		infoDao.update(dbInfo);
	}
	/**
	 * Only fills values that Validate.isEmpty reports as empty; values already given are kept.
	 */
	public void settingDefault(FullScreen model){
		if(Validate.isEmpty(model.getWidth()))
			model.setWidth("100%");
		if(Validate.isEmpty(model.getHeight()))
			model.setHeight("100%");
	}
	public void removeById(String screenId){
		FullScreen info=infoDao.selectById(FullScreen.class, screenId);
		if(info==null)
			return;
		infoDao.delete(info);
	}
	/**
	 * A null or empty list does nothing. Each id is removed on its own, so missing ids are skipped
	 * without stopping the rest.
	 */
	public void removeByIds(List<String> screenIds) {
		if(screenIds==null || screenIds.size()==0)
			return;
		for(String screenId:screenIds)
			removeById(screenId);
	}
	
	public List<ScreenConfig> searchConfigByScreenId(String screenId){
		return configDao.selectByScreenId(screenId);
	}
	public ScreenConfig searchConfigById(String configId){
		return configDao.selectById(ScreenConfig.class, configId);
	}
	public void append(ScreenConfig model){
		settingDefault(model);
		configDao.insert(model);
	}
	/**
	 * The stored unit must be read before configId is cleared, since the lookup uses that id. The
	 * copy then skips configId so the row keeps it, and null fields from the caller are replaced
	 * by defaults.
	 */
	public void modify(ScreenConfig model){
		ScreenConfig dbConf=configDao.selectById(ScreenConfig.class, model.getConfigId());
		if(dbConf==null)
			throw BiException.instance("监控单元不存在");
		model.setConfigId(null);
		BeanUtils.copyProperties(model, dbConf, new String[]{"configId"});
		settingDefault(dbConf);
		configDao.update(dbConf);
	}
	public void removeConfigById(String configId){
		ScreenConfig config=configDao.selectById(ScreenConfig.class, configId);
		if(config==null)
			return ;
		infoDao.delete(config);
	}
	public void removeConfigByIds(List<String> configIds) {
		// Only a null list is guarded; an empty list simply runs no iterations.
		if(configIds==null)
			return ;
		for(String configId:configIds)
			removeConfigById(configId);
	}
	/**
	 * A negative refresh rate becomes 0, so -5 is stored as 0. Empty offsets default to 0px, and
	 * an empty width or height defaults to 50%.
	 */
	public void settingDefault(ScreenConfig model){
		if(model.getRefreshRate()<0)
			model.setRefreshRate(0);
		if(Validate.isEmpty(model.getX()))
			model.setX("0px");
		if(Validate.isEmpty(model.getY()))
			model.setY("0px");
		if(Validate.isEmpty(model.getWidth()))
			model.setWidth("50%");
		if(Validate.isEmpty(model.getHeight()))
			model.setHeight("50%");
		if(Validate.isEmpty(model.getLeft()))
			model.setLeft("0px");
		if(Validate.isEmpty(model.getTop()))
			model.setTop("0px");
		if(Validate.isEmpty(model.getRight()))
			model.setRight("0px");
		if(Validate.isEmpty(model.getBottom()))
			model.setBottom("0px");		
	}

}
