/*
 * Serves five page views for topology and plan-group screens. Each handler stores the same request
 * attributes for the page template to read: the current user id, an IP address from IpUtil, the
 * current time and a tab title. It then returns a view name. Four views live under jtopo and one
 * under mxGraph.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/viewController")
public class ViewController {
	@RequestMapping("/getUserView")
	public String getUserView(HttpServletRequest request){
		request.setAttribute("userId", ResourceUtil.getCurrentUserId());
		request.setAttribute("ipAddr", IpUtil.getIpAddr());
		// getTime yields milliseconds since the epoch as a long, so the template receives a
		// number, not a formatted date.
		request.setAttribute("curDate", new Date().getTime());
		// Apart from the returned view name, tabName is the only value that differs between the
		// handlers; it labels the page.
		request.setAttribute("tabName", "用户视图配置");
		return "jtopo/UserViewConf";
	}
	
	@RequestMapping("/getSysView")
	public String getSysView(HttpServletRequest request){
		request.setAttribute("userId", ResourceUtil.getCurrentUserId());
		request.setAttribute("ipAddr", IpUtil.getIpAddr());
		request.setAttribute("curDate", new Date().getTime());
		request.setAttribute("tabName", "系统视图配置");
		return "jtopo/SysViewConf";
	}
	
	@RequestMapping("/sysViewMon")
	public String sysViewMon(HttpServletRequest request){
		request.setAttribute("userId", ResourceUtil.getCurrentUserId());
		request.setAttribute("ipAddr", IpUtil.getIpAddr());
		request.setAttribute("curDate", new Date().getTime());
		request.setAttribute("tabName", "系统视图监控");
		return "jtopo/SysViewMon";
	}
	
	@RequestMapping("/userViewMon")
	public String userViewMon(HttpServletRequest request){
		request.setAttribute("userId", ResourceUtil.getCurrentUserId());
		request.setAttribute("ipAddr", IpUtil.getIpAddr());
		request.setAttribute("curDate", new Date().getTime());
		request.setAttribute("tabName", "用户视图监控");
		return "jtopo/UserViewMon";
	}
	
	@RequestMapping("/getPlanGroupView")
	public String getPlanGroupView(HttpServletRequest request){
		request.setAttribute("userId", ResourceUtil.getCurrentUserId());
		request.setAttribute("ipAddr", IpUtil.getIpAddr());
		request.setAttribute("curDate", new Date().getTime());
		request.setAttribute("tabName", "计划组视图配置");
		return "mxGraph/PlanGroupViewConf";
	}
}
