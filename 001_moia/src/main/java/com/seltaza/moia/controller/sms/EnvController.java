/*
 * Manages environment records over HTTP, letting callers list them in pages, look them up per
 * user, add, edit, delete and activate them, with all storage and activation work delegated to
 * EnvServiceImpl. The add and set handlers share the same input checks and the same trimming of
 * one trailing slash from the address before saving. The delete and activate handlers accept
 * several ids in one string, split them with BaseConstants.STR_SPLIT and process each id in turn.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.em.EmEnv;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.EnvServiceImpl;
import com.seltaza.moia.util.BaseConstants;
import com.seltaza.moia.validate.Validate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>环境处理 Controller</p>
 */
@Controller
@RequestMapping("envController")
public class EnvController {
	@Autowired
	private EnvServiceImpl envService;

	/**
	 * 查询环境信息表格数据
	 * @param env
	 * @return 
	 */
	@RequestMapping("envDg")
	@ResponseBody
	public DataGrid envDg(EmEnv env,int page,int rows){
		try {
			// On failure this returns an empty DataGrid rather than an error, so the client sees
			// an empty table.
			return envService.query4DataGrid(env,page,rows);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new DataGrid();
	}
	
	/**
	 * 查询用户对应的环境信息
	 * @param userId
	 * @return
	 */
	@RequestMapping("get4Mapping")
	@ResponseBody
	public List<EmEnv> get4Mapping(String userId) {
		try {
			// On failure this returns null, unlike envDg, which returns an empty grid.
			return envService.query4Mapping(userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 新增环境
	 * @param env
	 * @return
	 */
	@RequestMapping("add")
	@ResponseBody
	public Json add(EmEnv env){
		try {
			if(env==null) return Json.newError("提交数据不能为空！");
			if(Validate.isEmpty(env.getEnvName())) return Json.newError("环境名称不能为空！");
			if(Validate.isEmpty(env.getEnvUrl())) return Json.newError(env.getEnvName()+":环境地址不能为空！");
			if(env.getEnvUrl().endsWith("/"))
				env.setEnvUrl(env.getEnvUrl().substring(0, env.getEnvUrl().length()-1));
			
			envService.append(env);
			return Json.newSuccess(env.getEnvName()+":环境信息添加成功！", env);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	/**
	 * 修改环境信息
	 * @param env
	 * @return
	 */
	@RequestMapping("set")
	@ResponseBody
	public Json set(EmEnv env){
		try {
			if(env==null) return Json.newError("提交数据不能为空！");
			if(Validate.isEmpty(env.getEnvName())) return Json.newError("环境名称不能为空！");
			if(Validate.isEmpty(env.getEnvId())) return Json.newError(env.getEnvName()+":环境ID不能为空！");
			if(Validate.isEmpty(env.getEnvUrl())) return Json.newError(env.getEnvName()+":环境地址不能为空！");
			if(env.getEnvUrl().endsWith("/"))
				env.setEnvUrl(env.getEnvUrl().substring(0, env.getEnvUrl().length()-1));
			
			// The reply uses the object that modify returns, not the one that was submitted.
			env = envService.modify(env);
			return Json.newSuccess(env.getEnvName()+":修改成功！", env);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	/**
	 * 删除环境信息(可以多个)
	 * @param envIds
	 * @return
	 */
	@RequestMapping("del")
	@ResponseBody
	public Json del(String envIds){
		try {
			if(Validate.isEmpty(envIds)) return Json.newError("删除数据不能为空！");
			String[] envs = envIds.split(BaseConstants.STR_SPLIT);
			for(String envId : envs){
				// Empty pieces from the split are skipped; ids are removed one at a time, so an
				// exception partway leaves the earlier ids already removed.
				if(Validate.isNotEmpty(envId)){
					envService.remove(envId);
				}
			}
			return Json.newSuccess("删除成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	/**
	 * 激活环境(可以多个)
	 * @param envIds
	 * @return 各环境的激活结果
	 */
	@RequestMapping("active")
	@ResponseBody
	public Json active(String envIds){
		try {
			if(Validate.isEmpty(envIds)) return Json.newError("环境ID不能为空！");
			String[] envs = envIds.split(BaseConstants.STR_SPLIT);
			String activeMsg = "";
			for(String envId : envs){
				// Status 1 on the returned environment counts as success; any other value appends
				// a failure entry, and the overall reply is still a success Json listing one
				// result per id.
				EmEnv env = envService.modifyActiveByEnvId(envId);
				if(env.getEnvStatus()==1){
					activeMsg+=env.getEnvName()+"激活成功；";
				}else{
					activeMsg+=env.getEnvName()+"激活失败；";
				}
			}
			return Json.newSuccess(activeMsg);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
}
