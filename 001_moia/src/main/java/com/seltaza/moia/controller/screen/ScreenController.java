/*
 * Exposes HTTP endpoints that read, create, update and delete full-screen pages and the
 * monitoring-unit configurations attached to them, and hands storage to ScreenServiceImpl. Most
 * endpoints follow one pattern: check the required fields, call the service, and wrap the result
 * in a Json success. Any exception, including the BiException thrown when a check fails, is
 * printed and turned into a Json error whose message carries the exception text. Paging returns
 * the service's DataGrid directly, and monitorType builds combo-box options from an enum.
 */
package com.seltaza.moia.controller.screen;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.model.control.FullScreen;
import com.seltaza.moia.model.control.ScreenConfig;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.screen.ScreenServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/ScreenController")
public class ScreenController {
	
	@Resource
	private ScreenServiceImpl screenService;
	
	@RequestMapping("/getByPager")
	@ResponseBody
	public DataGrid getByPager(FullScreen screen, int page, int rows) {
		// Page and rows are passed straight to the service, which decides how they map to an
		// offset; the filter fields of screen are bound from request parameters.
		return screenService.searchByPager(screen, page, rows);
	}
	
	@RequestMapping("/getScreen")
	@ResponseBody
	public Json getScreen(String screenId) {
		Json j;
		try {
			// Unlike the config lookups, screenId is not checked here, so a blank id reaches the
			// service and whatever it does is reported back as-is.
			FullScreen screen = screenService.searchById(screenId);
			j = Json.newSuccess("获取全屏页面信息成功", screen);
		} catch (Exception e) {
			e.printStackTrace();
			j = Json.newError("获取全屏页面信息失败：" + e.getMessage());
		}
		return j;
	}
	
	@RequestMapping("/addScreen")
    @ResponseBody
	public Json addScreen(FullScreen screen) {
		Json j;
		try {
			// Name is the only field checked before insert. Throwing inside the try sends the
			// failure through the same catch, so the client sees the failure prefix followed by
			// this message.
			if (Validate.isEmpty(screen.getName())) {
				throw BiException.instance("页面名称不能为空");
			}
			screenService.append(screen);
			// The bound screen object itself is echoed back, so the client gets whatever state
			// append leaves on it.
			j = Json.newSuccess("添加全屏页面信息成功", screen);
		} catch (Exception e) {
			e.printStackTrace();
			j = Json.newError("添加全屏页面信息失败：" + e.getMessage());
		}
		return j;
	}
	
	@RequestMapping("/setScreen")
    @ResponseBody
	public Json setScreen(FullScreen screen) {
		Json j;
		try {
			if (Validate.isEmpty(screen.getName())) {
				throw BiException.instance("页面名称不能为空");
			}
			screenService.modify(screen);
			j = Json.newSuccess("修改全屏页面信息成功", screen);
		} catch (Exception e) {
			e.printStackTrace();
			j = Json.newError("修改全屏页面信息失败：" + e.getMessage());
		}
		return j;
	}
	
	@RequestMapping("/delScreen")
    @ResponseBody
	public Json delScreen(@RequestParam("screenIds[]")List<String> screenIds) {
		Json j;
		try {
			if (screenIds == null || screenIds.isEmpty()) {
				throw BiException.instance("参数错误");
			}
			screenService.removeByIds(screenIds);
			j = Json.newSuccess("删除全屏页面信息成功");
		} catch (Exception e) {
			e.printStackTrace();
			j = Json.newError("删除全屏页面信息失败：" + e.getMessage());
		}
		return j;
	}
	
	@RequestMapping("/getConfigByScreenId")
	@ResponseBody
	public Json getConfigByScreenId(String screenId) {
		Json j;
		try {
			if (Validate.isEmpty(screenId)) {
				throw BiException.instance("参数错误");
			}
			List<ScreenConfig> configs = screenService.searchConfigByScreenId(screenId);
			j = Json.newSuccess("查询全屏页面所有监控单元配置成功", configs);
		} catch (Exception e) {
			e.printStackTrace();
			j = Json.newError("查询全屏页面所有监控单元配置失败：" + e.getMessage());
		}
		return j;
	}
	
	@RequestMapping("/getConfigById")
	@ResponseBody
	public Json getConfigById(String configId) {
		Json j;
		try {
			if (Validate.isEmpty(configId)) {
				throw BiException.instance("参数错误");
			}
			ScreenConfig config = screenService.searchConfigById(configId);
			j = Json.newSuccess("查询监控单元配置成功", config);
		} catch (Exception e) {
			e.printStackTrace();
			j = Json.newError("查询监控单元配置失败：" + e.getMessage());
		}
		return j;
	}
	
	@RequestMapping("/addConfig")
    @ResponseBody
	public Json addConfig(ScreenConfig config) {
		Json j;
		try {
			// Both the parent screen id and the monitor id are required; configId is not required
			// on insert.
			if (Validate.isEmpty(config.getScreenId()) || Validate.isEmpty(config.getMonitorId())) {
				throw BiException.instance("参数错误");
			}
			screenService.append(config);
			j = Json.newSuccess("添加监控单元配置成功", config);
		} catch (Exception e) {
			e.printStackTrace();
			j = Json.newError("添加监控单元配置失败：" + e.getMessage());
		}
		return j;
	}
	
	@RequestMapping("/setConfig")
    @ResponseBody
	public Json setConfig(ScreenConfig config) {
		Json j;
		try {
			// Update additionally requires configId, which addConfig does not check.
			if (Validate.isEmpty(config.getConfigId()) || Validate.isEmpty(config.getScreenId()) || Validate.isEmpty(config.getMonitorId())) {
				throw BiException.instance("参数错误");
			}
			screenService.modify(config);
			j = Json.newSuccess("修改监控单元配置成功", config);
		} catch (Exception e) {
			e.printStackTrace();
			j = Json.newError("修改监控单元配置失败：" + e.getMessage());
		}
		return j;
	}
	
	@RequestMapping("/delConfig")
    @ResponseBody
	public Json delConfig(@RequestParam("configIds[]")List<String> configIds) {
		Json j;
		try {
			if (configIds == null || configIds.isEmpty()) {
				throw BiException.instance("参数错误");
			}
			screenService.removeConfigByIds(configIds);
			j = Json.newSuccess("删除监控单元配置成功");
		} catch (Exception e) {
			e.printStackTrace();
			j = Json.newError("删除监控单元配置失败：" + e.getMessage());
		}
		return j;
	}
	
	@RequestMapping("monitorType")
	@ResponseBody
	public List<ComboxOptionBean> monitorType(boolean hasEmpty, String select) {
		List<ComboxOptionBean> types = new ArrayList<>();
		if (hasEmpty) {
			types.add(new ComboxOptionBean("", "请选择"));
		}
		types.addAll(EnumUtil.generatorSelectItemsByEnum(EnumConstants.MonitorType.class));
		// Returning on the first match stops the scan, so only that option is marked here and the
		// fallback below is skipped.
		for (ComboxOptionBean option : types) {
			if (option.getId().equals(select)) {
				option.setSelected(true);
				return types;
			}
		}
		// nothing matched: select the first option
		types.get(0).setSelected(true);
		return types;
	}
}
