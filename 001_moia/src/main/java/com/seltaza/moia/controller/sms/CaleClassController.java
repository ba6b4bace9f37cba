/*
 * Spring MVC controller for calendar classes and their date-format rules: it returns JSP view
 * names for pages, serves grid data and combobox options as JSON, and handles add, edit and remove
 * of classes and rules. Each JSON handler passes checks and persistence to the injected service
 * and wraps the outcome in a Json result with a message. The remove and addcalefmt handlers walk a
 * comma-separated list one item at a time and return at the first conflict, after earlier items
 * have already gone to the service.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.CaleFmt;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.CaleClassServiceImpl;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 日历配置
 * 
 */
@Controller
@RequestMapping("/caleController")
public class CaleClassController {
	/**
	 * Spring injects the concrete service class, and all handlers share it.
	 */
	@Autowired
	private CaleClassServiceImpl caleService;

	/**
	 * 日历分类展示
	 * 
	 * @param caleclass
	 * @return
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(CaleClass caleclass, String rows, String page) {
		// The name filter is upper-cased and trimmed before the query, so " holiday " becomes
		// "HOLIDAY"; a null name is passed on unchanged.
		if (caleclass.getCaleName() != null) {
			caleclass.setCaleName(caleclass.getCaleName().toUpperCase().trim());
		}
		return caleService.datagrid(caleclass, rows, page);
	}

	/**
	 * 跳转配置页面
	 * 
	 * @return
	 */
	@RequestMapping("/caleclass")
	public String caleclass() {
		return "sms/cale/caleinfo";
	}

	/**
	 * 添加日历管理 此方法用于添加一个新的日历分类，如果输入的分类名称相同不允许添加
	 * 
	 * @param caleclass
	 * @return
	 */
	@RequestMapping("/add")
	@ResponseBody
	public Json add(CaleClass caleclass, HttpSession session, HttpServletRequest request) {
		Json j = new Json();
		try {
			// The duplicate-name check runs before the save; a true result returns failure and
			// nothing is saved.
			boolean isexits = caleService.checkCaleClassName(caleclass);
			if (isexits) {
				j.setSuccess(false);
				j.setMsg("添加失败！日历类名已存在！");
				return j;
			}
			CaleClass r = caleService.saveCaleClass(caleclass, session, request);
			j.setSuccess(true);
			j.setMsg("添加成功！");
			j.setObj(r);
		} catch (Exception e) {
			// The exception is not rethrown here, so the client sees only this message.
			j.setMsg("添加失败！未知错误！");
		}
		return j;
	}

	/**
	 * 更新日历管理 此方法用于更新现日历的名称，更新的名称不能与已存在的日历名称重复
	 * 
	 * @param caleclass
	 * @return
	 */
	@RequestMapping("/edit")
	@ResponseBody
	public Json edit(CaleClass caleclass, HttpSession session, HttpServletRequest request) {
		Json j = new Json();
		try {
			// Edit uses checkExistCalename, a different check than the one add uses.
			boolean isexits = caleService.checkExistCalename(caleclass);
			if (isexits) {
				j.setSuccess(false);
				j.setMsg("更新失败！类名已存在！");
				return j;
			}
			CaleClass u = caleService.updateCale(caleclass, session, request);
			j.setSuccess(true);
			j.setMsg("更新成功！");
			j.setObj(u);
		} catch (Exception e) {
			j.setMsg("更新失败！未知错误！");
		}
		return j;
	}

	/**
	 * 删除日历管理 此方法用于删除一条或多条日历分类信息
	 * 判断日历类是否被作业引用，如果被引用不让删除
	 * 
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(String ids, HttpSession session, HttpServletRequest request) throws Exception {
		Json j = new Json();
		// The split runs outside the try, so a missing ids parameter fails before the catch; "a,b"
		// yields two ids handled in order.
		String[] caleIds = ids.split(",");
		try {
			for (int i = 0; i < caleIds.length; i++) {
				String caleId = caleIds[i].toString();
				CaleClass caleclass = new CaleClass();
				caleclass.setCaleId(caleId);
				boolean isexits = caleService.checkExistJobInfo(caleclass);
				// A calendar class used by a job stops the loop and reports its name; ids earlier
				// in the list have already been deleted.
				if (isexits) {
					String caleName = caleService.getCaleName(caleclass);
					j.setSuccess(false);
					j.setMsg(caleName + "该日历类已被作业引用！删除失败！");
					return j;
				} else {
					CaleClass cale = caleService.checkCaleClass(caleclass);
					// An id that checkCaleClass does not resolve is skipped without changing the
					// message.
					if (cale != null) {
						caleService.delCaleClass(cale, session, request);
						j.setSuccess(true);
						j.setMsg("删除成功！");
					}
				}
			}
		} catch (Exception e) {
			j.setMsg("删除失败！未知错误！");
			// The message is set and then the exception is rethrown, so the Json is dropped and
			// the error propagates to the framework.
			throw e;
		}
		return j;
	}

	/**
	 * 跳转日历规则列表
	 * 
	 * @return
	 */
	@RequestMapping("/calefmtlist")
	public String calefmtlist() {
		return "sms/cale/calefmtlist";
	}

	/**
	 * 日历格式展示
	 * 
	 * @param caleId
	 * @return
	 */
	@RequestMapping("/calefmtdatagrid")
	@ResponseBody
	public DataGrid calefmtdatagrid(String caleId, String rows, String page) {
		return caleService.calefmtdatagrid(caleId, rows, page);
	}

	/**
	 * 跳规则操作页面
	 * 
	 * @return
	 */
	@RequestMapping("/calefmt")
	public String calefmt() {
		return "sms/cale/calefmt";
	}

	/**
	 * 制定规则
	 * 
	 * @param calefmt
	 * @return
	 */
	@RequestMapping("/addcalefmt")
	@ResponseBody
	public Json addcalefmt(CaleFmt calefmt) throws Exception {
		Json j = new Json();
		try {
			String caleId = calefmt.getCaleId();
			String dateType = calefmt.getDateType();
			// Each comma-separated format becomes its own rule sharing caleId and dateType, so
			// "0101,0501" makes two rules.
			String[] dateFmts = calefmt.getDateFmt().split(",");

			for (int i = 0; i < dateFmts.length; i++) {
				String dateFmt = dateFmts[i].toString();
				CaleFmt fmt = new CaleFmt();
				fmt.setCaleId(caleId);
				fmt.setDateFmt(dateFmt);
				// The existence check uses only caleId and dateFmt; dateType is set only after the
				// check passes.
				boolean isexits = caleService.checkDateFmt(fmt);
				if (isexits) {
					j.setSuccess(false);
					j.setMsg(dateFmt + "规则已存在！保存失败！");
					return j;
				} else {
					fmt.setDateType(dateType);
					caleService.saveCaleFmt(fmt);
					j.setSuccess(true);
					j.setMsg("保存成功！");
				}
			}
		} catch (Exception e) {
			j.setMsg("保存失败！未知错误！");
			throw e;
		}
		return j;
	}

	/**
	 * 删除日历规则
	 * 
	 * @param dateids
	 * @param caleId
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/removecalefmt")
	@ResponseBody
	public Json removecalefmt(String dateids, String caleId) throws Exception {
		try {
			String[] dateIds = dateids.split(",");
			for (String dateId : dateIds) {
				// Every id is removed under the same caleId; any exception becomes an error Json
				// carrying its message, and removals already made are not undone here.
				caleService.removeById(dateId, caleId);
			}
			return Json.newSuccess("删除成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败:" + e.getMessage());
		}

	}

	/**
	 * 日历选择器
	 * 
	 * @return
	 */
	@RequestMapping("/combobox")
	@ResponseBody
	public List<ComboxOptionBean> combobox(String select) {
		List<ComboxOptionBean> reList = new ArrayList<>();
		List<CaleClass> list = caleService.loadAll();
		if (list != null && list.size() > 0) {
			for (CaleClass cale : list) {
				// Only the class whose id equals select is marked selected; a null select marks
				// none.
				if (cale.getCaleId().equals(select)) {
					reList.add(new ComboxOptionBean(cale.getCaleId(), cale.getCaleName(), true));
				} else {
					reList.add(new ComboxOptionBean(cale.getCaleId(), cale.getCaleName(), false));
				}
			}
			// Both returns give the same list, which is empty when the service returns null or no
			// rows.
			return reList;
		}
		return reList;
	}
}
