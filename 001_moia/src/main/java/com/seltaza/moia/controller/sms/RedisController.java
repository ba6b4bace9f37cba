/*
 * Web endpoints for Redis entries: a paged list, the page view, and add, edit and batch remove.
 * Add and edit first ask the service whether the name is already used. If it is, they stop with an
 * error before saving. Other failures are reported with a generic message.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.AppRedis;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.RedisServiceImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Redis控制类.
 * 
 */
@Controller
@RequestMapping("/redisController")
public class RedisController {
	@Autowired
	private RedisServiceImpl redisService;

	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(AppRedis redis,String rows,String page,HttpSession session) {
		// The name filter is upper-cased and trimmed before the query; the paging values and the
		// session go to the service unchanged.
		if(null != redis.getRedisName())redis.setRedisName(redis.getRedisName().toUpperCase().trim());
		return redisService.datagrid(redis,rows,page,session);
	}

	/**
	 * Returns a view name rather than a JSON body, since this method has no ResponseBody.
	 */
	@RequestMapping("/redisInfo")
	public String redisInfo(){		
		return "sms/redis/redisInfo";
	}
	
	/**
	 * 添加Redis.
	 * 
	 * @param redis
	 * @return Json
	 */
	@RequestMapping("/add")
	@ResponseBody
	public Json add(AppRedis redis, HttpSession session, HttpServletRequest request) {
		Json j = new Json();
		try {
			boolean isexits = redisService.checkRedisName(redis);
			if (isexits) {
				j.setSuccess(false);
				j.setMsg("添加失败！数据库名已存在！");
				return j;
			}
			AppRedis r = redisService.saveRedis(redis, session, request);
			j.setSuccess(true);
			j.setMsg("添加成功！");
			j.setObj(r);
		} catch (Exception e) {
			j.setMsg("添加失败！未知错误！");
		}
		return j;
	}

	/**
	 * 编辑Redis
	 * 
	 * @param redis
	 * @return Json
	 */
	@RequestMapping("/edit")
	@ResponseBody
	public Json edit(AppRedis redis, HttpSession session, HttpServletRequest request) {
		Json j = new Json();
		try {
			// Editing uses its own check, checkExistRedisName, which is given the full entry.
			boolean isexits = redisService.checkExistRedisName(redis);
			if (isexits) {
				j.setSuccess(false);
				j.setMsg("更新失败！数据库名已存在！");
				return j;
			}
			AppRedis u = redisService.updateRedis(redis, session, request);
			j.setSuccess(true);
			j.setMsg("更新成功！");
			j.setObj(u);
		} catch (Exception e) {
			j.setMsg("更新失败！未知错误！");
		}
		return j;
	}
	
	/**
	 * 批量删除Redis.
	 * 
	 * @param ids
	 * @return Json
	 */
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(String ids,HttpSession session, HttpServletRequest request) throws Exception {
		// The service builds the Json reply, and any exception propagates to Spring.
		return redisService.remove(ids,session,request);
	}

}
