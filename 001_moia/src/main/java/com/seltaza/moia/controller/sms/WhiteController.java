/*
 * Exposes JSON endpoints over a white list of objects, plus a few system-check queries, each
 * delegating to WhiteServiceImpl. The four white-list writers (add, addByException, del,
 * delByException) validate input, apply the service change and then call
 * exceptionService.moidfyExceptionWhite, so exception records are updated after the list changes.
 * Validation failures are raised as BiException, and its message is returned to the client through
 * Json.newError. Any other exception is logged and replaced by a generic server-error message.
 * whiteDg and systemExamination return an empty DataGrid when the lookup fails.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.SmsWhite;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.LoopObj;
import com.seltaza.moia.pageModel.sms.SystemNodeDiskSpacePO;
import com.seltaza.moia.pageModel.sms.SystemStatePO;
import com.seltaza.moia.pageModel.sms.sysCheckParam;
import com.seltaza.moia.service.impl.sms.ExceptionServiceImpl;
import com.seltaza.moia.service.impl.sms.WhiteServiceImpl;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("WhiteController")
public class WhiteController {
	private final static Logger logger = LogManager.getLogger(WhiteController.class);

	@Autowired
	private WhiteServiceImpl whiteService;
	@Autowired
	private ExceptionServiceImpl exceptionService;

	@RequestMapping("whiteDg")
	@ResponseBody
	public DataGrid whiteDg(String objType, String objName, String page, String rows) {
		logger.debug(new StringBuilder("in WhiteController.whiteDg:").append(objName).append(",").append(page)
				.append(",").append(rows).toString());
		DataGrid dg = new DataGrid();
		try {
			// page falls back to 1 and objType to -1 when they are not integers. rows falls back
			// to 20 only when empty, so a value like "abc" makes parseInt throw into the generic
			// catch and the caller gets the empty grid created above.
			int p = Validate.isInt(page) ? Integer.parseInt(page) : 1;
			int r = Validate.isNotEmpty(rows) ? Integer.parseInt(rows) : 20;
			int t = Validate.isInt(objType) ? Integer.parseInt(objType) : -1;
			// Example: page "2" with rows and objType unset calls searchByPager(-1, objName, 2,
			// 20).
			dg = whiteService.searchByPager(t, objName, p, r);
		} catch (BiException be) {
			be.printStackTrace();
			logger.debug(new StringBuilder("WhiteController.whiteDg：").append(be.getMessage()).toString());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(new StringBuilder("分页查询白名单信息出错：").append(e.getMessage()).toString());
			logger.error(e);
		}
		return dg;
	}

	@RequestMapping(value = "add", method = RequestMethod.POST)
	@ResponseBody
	public Json add(SmsWhite white) {
		logger.debug(new StringBuilder("in WhiteController.add：").append(JSONObject.fromObject(white).toString()).toString());
		try {
			// The checks run in order and stop at the first failure; nothing is written until all
			// of them pass.
			if (Validate.isEmpty(white)) {
				throw BiException.instance("参数不能为空！");
			}
			if (Validate.isNotIn(String.valueOf(white.getObjType()), "1", "0")) {
				throw BiException.instance("对象类型不正确！");
			}

			if (Validate.isEmpty(white.getObjName())) {
				throw BiException.instance("对象名称不能为空！");
			}
			// Server-side values override whatever the client sent: whiteType is always "1", and
			// the creator and creation date come from the current user and the current clock.
			white.setWhiteType("1");
			white.setCreateUser(ResourceUtil.getCurrentUserId());
			white.setCreateDate(DateUtil.formatCurrentDate());
			whiteService.appendByName(white);
			// This runs only after the append succeeded, so exception records are refreshed
			// against the updated list; if appendByName throws, the refresh is skipped.
			exceptionService.moidfyExceptionWhite();
			return Json.newSuccess("添加白名单信息成功！", white);
		} catch (BiException be) {
			be.printStackTrace();
			logger.debug(new StringBuilder("WhiteController.add：").append(be.getMessage()).toString());
			return Json.newError(be.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(new StringBuilder("添加白名单信息出错：").append(e.getMessage()).toString());
			logger.error(e);
			return Json.newError("服务器内部错误，请查看后台日志！");
		}
	}

	@RequestMapping(value = "addByException", method = RequestMethod.POST)
	@ResponseBody
	public Json addByException(@RequestParam(value = "keys[]") String[] keys) {
		logger.debug(new StringBuilder("in WhiteController.addByException：").append(JSONArray.fromObject(keys).toString())
				.toString());
		try {
			if (Validate.isEmpty(keys)) {
				throw BiException.instance("添加白名单信息失败：参数不能为空！");
			}
			// The set drops duplicate keys, and a single empty key rejects the whole request
			// before any key is written.
			Set<String> objs = new HashSet<String>();
			for (String key : keys) {
				if (Validate.isEmpty(key)) {
					throw BiException.instance("添加白名单信息失败：参数不正确！");
				}
				objs.add(key);
			}
			whiteService.appendByObjs(objs);
			exceptionService.moidfyExceptionWhite();
			return Json.newSuccess("添加白名单信息成功！");
		} catch (BiException be) {
			be.printStackTrace();
			logger.debug(new StringBuilder("WhiteController.addByException：").append(be.getMessage()).toString());
			return Json.newError(be.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(new StringBuilder("添加白名单信息出错：").append(e.getMessage()).toString());
			logger.error(e);
			return Json.newError("服务器内部错误，请查看后台日志！");
		}
	}

	@RequestMapping(value = "del", method = RequestMethod.POST)
	@ResponseBody
	public Json del(@RequestParam(value = "whiteIds[]") String[] whiteIds) {
		logger.debug(new StringBuilder("in WhiteController.del：").append(JSONArray.fromObject(whiteIds).toString())
				.toString());
		try {
			if (Validate.isEmpty(whiteIds)) {
				throw BiException.instance("删除白名单信息失败：名单ID不能为空！");
			}
			// IDs are passed on as given, with no removal of duplicates or per-entry checks,
			// unlike the key-based endpoints.
			whiteService.removeByIds(Arrays.asList(whiteIds));
			exceptionService.moidfyExceptionWhite();
			return Json.newSuccess("删除白名单信息成功！");
		} catch (BiException be) {
			be.printStackTrace();
			logger.debug(new StringBuilder("WhiteController.del:").append(be.getMessage()).toString());
			return Json.newError(be.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(new StringBuilder("删除白名单出错：").append(e.getMessage()).toString());
			logger.error(e);
			return Json.newError("服务器内部错误，请查看后台日志！");
		}
	}

	@RequestMapping(value = "delByException", method = RequestMethod.POST)
	@ResponseBody
	public Json delByException(@RequestParam(value = "keys[]") String[] keys) {
		logger.debug(new StringBuilder("in WhiteController.delByException：").append(Arrays.toString(keys)).toString());
		try {
			if (Validate.isEmpty(keys)) {
				throw BiException.instance("删除白名单信息失败：参数不能为空！");
			}
			// Same validation as addByException: duplicate keys collapse into one, and an empty
			// key aborts the request before anything is removed.
			Set<String> objs = new HashSet<String>();
			for (String key : keys) {
				if (Validate.isEmpty(key)) {
					throw BiException.instance("删除白名单信息失败：参数不正确！");
				}
				objs.add(key);
			}
			whiteService.removeByObjs(objs);
			exceptionService.moidfyExceptionWhite();
			return Json.newSuccess("删除白名单信息成功！");
		} catch (BiException be) {
			be.printStackTrace();
			logger.debug(new StringBuilder("WhiteController.del:").append(be.getMessage()).toString());
			return Json.newError(be.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(new StringBuilder("删除白名单出错：").append(e.getMessage()).toString());
			logger.error(e);
			return Json.newError("服务器内部错误，请查看后台日志！");
		}
	}
	
	@RequestMapping(value  ="systemExamination")
	@ResponseBody
	public DataGrid systemExamination(SystemStatePO systemState,String dbUser,String dbPassWd) {
		DataGrid dg = new DataGrid();
		try {
			// Any failure, including a database connection error, is swallowed; only a message
			// goes to standard output, and the caller receives the empty grid.
			dg = whiteService.systemExamination(systemState,dbUser,dbPassWd);
		} catch (Exception e) {
			System.out.print("连接数据库失败");
		}
		return dg;
	} 
	
	@RequestMapping(value="/list")
	@ResponseBody
	public sysCheckParam getParam() {
		return whiteService.sqlResultsParam();
	}
	
	@RequestMapping(value  ="systemNodeDiskSpace")
	@ResponseBody
	public DataGrid systemNodeDiskSpace(SystemNodeDiskSpacePO systemNodeSpace) {
		DataGrid dg = new DataGrid();
		
		// There is no try block here, so an exception from the service propagates to Spring's
		// error handling; on success the grid created above is replaced by the service result.
		dg = whiteService.systemNodeDiskSpace(systemNodeSpace);
		return dg;
	}

	@RequestMapping(value = { "checkEvtLoop" })
	@ResponseBody
	public Json checkEvtLoop() {
		List<LoopObj> ret = whiteService.checkEvtLoop();
		// An empty list means no circular dependency was found; otherwise the loops found are
		// returned as the payload of the error response.
		if (ret.size() == 0) {
			return Json.newSuccess("数据正常，无循环依赖");
		}
		return Json.newError("数据异常，有循环依赖", ret);
	}
}
