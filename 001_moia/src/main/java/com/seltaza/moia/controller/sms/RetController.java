/*
 * Spring MVC endpoints for return-code classes and the codes inside each class. Each handler
 * either names a JSP view or returns a JSON body. Handlers pass the bound request parameters to
 * RetServiceImpl after light preparation: normalising a name filter, setting view attributes,
 * swapping in a replacement class name, or rejecting code ids that fail a parameter check.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.model.control.RetCode;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.RetServiceImpl;
import com.seltaza.moia.validate.PublicCheck;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 交易码类型相关处理类
 * 
 */
@Controller
@RequestMapping("/retController")
public class RetController {
	@Autowired
	private RetServiceImpl retService;

	/***
	 * 显示交易码类型列表
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(RetClass retclass, String rows, String page) {
		// The class-name filter is upper-cased and trimmed, so " ab " and "AB" search alike; a
		// null filter is passed on unchanged.
		if(retclass.getClassName() != null ) {
			retclass.setClassName(retclass.getClassName().toUpperCase().trim());
		}
		return retService.datagrid(retclass, rows, page);
	}

	/**
	 * 交易码类型新增前准备
	 */
	@RequestMapping("/retadd")
	public String retadd() {

		return "sms/retclass/retClassAdd";
	}

	/**
	 * 添加交易码类型
	 */
	@RequestMapping("/add")
	@ResponseBody
	public Json add(RetClass retclass) {
		return retService.add(retclass);

	}

	/**
	 * 删除交易码类型
	 */
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(RetClass retclass, String ids) {
		return retService.remove(retclass, ids);

	}

	/**
	 * 修改交易码类型用页面前准备
	 */
	@RequestMapping("/editret")
	public String editRet(String classId, String className,
			final HttpServletRequest request) {
		// A four-character class id renders the edit view with the name field disabled and the
		// current name carried as className2. Any other length leaves the field editable and sets
		// no className2.
		if (classId.length() == 4) {
			request.setAttribute("className2", className);
			request.setAttribute("editFlag", "disabled='disabled'");

		} else {
			request.setAttribute("editFlag", "");
		}

		return "sms/retclass/retClassEdit";
	}

	/**
	 * 更新交易码类型
	 */
	@RequestMapping("/updateretclass")
	@ResponseBody
	public Json updateRetClass(RetClass retClass, String className2) {
		// A non-empty className2 replaces the name bound into retClass, which pairs with the
		// disabled field set up by editRet; an empty one keeps the bound name.
		if (!className2.equals("")) {
			retClass.setClassName(className2);
		}
		return retService.updateRetClass(retClass);

	}

	/**
	 * 交易码设置页面前准备
	 */
	@RequestMapping("/retpara")
	public String retPara() {

		return "sms/retclass/retCodeList";
	}

	/**
	 * 添加交易码
	 */
	@RequestMapping("/addretpara")
	@ResponseBody
	public Json addRetPara(String codeIds, String values, String extClumn1s,
			String descs, String retFlags, String classId) {
		// 防SQL注入
		if(!PublicCheck.vdParamInjection(codeIds)) {
			// When the code ids fail PublicCheck.vdParamInjection, a failure Json is returned and
			// the service is never called.
			Json j = new Json();
			j.setSuccess(false);
			j.setMsg("保存失败！非法参数！");
			return j;
		}		
		
		return retService.addRetPara(codeIds, values, extClumn1s, descs,
				retFlags, classId);
	}
	/**
	 * 查询交易码
	 */
	@RequestMapping("/retparadatagrid")
	@ResponseBody
	public DataGrid planparadatagrid(RetCode retCode, String classId,
			String rows, String page) {
		return retService.planparadatagrid(retCode, classId, rows, page);

	}
	
	/***
	 * 删除
	 */
	@RequestMapping("/removeretpara")
	@ResponseBody
	public Json removeRetPara(String codeIds, String classId)
			throws Exception {
		Json json = null;
		try {
			retService.removeRetCodeByCodeIds(codeIds, classId);
			json = Json.newSuccess("删除成功！");
		} catch (Exception e) {
			e.printStackTrace();
			json = Json.newError("删除失败：" + e.getMessage());
		}
		return json;
	}
	
	@RequestMapping("/combobox")
	@ResponseBody
	public List<ComboxOptionBean> combobox(String select, boolean hasEmpty) {
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// With hasEmpty set, a blank-valued placeholder option comes first.
		if (hasEmpty) {
			reList.add(new ComboxOptionBean("", "请选择"));
		}
		
		List<RetClass> list = retService.loadAll();
		if(list != null && list.size() > 0){
			for(RetClass rc : list){
				// Only the class whose id equals select is marked selected; if none matches, no
				// class option is selected.
				if(rc.getClassId().equals(select)){
					reList.add(new ComboxOptionBean(rc.getClassId(), rc.getClassName(), true));
				}else{
					reList.add(new ComboxOptionBean(rc.getClassId(), rc.getClassName(), false));
				}
			}
			return reList;
		}else{
			return reList;
		}
	}
}
