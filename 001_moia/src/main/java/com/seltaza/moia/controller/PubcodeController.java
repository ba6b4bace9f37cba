/*
 * Serves the public-code maintenance screens: three handlers return view names for the list, add
 * and edit pages, and the rest answer the pages' data requests. The list handler passes the bound
 * Pubcode filter to the service, while add, edit and remove wrap service calls in a Json result
 * whose message reports the outcome.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.model.control.SmsPubcode;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.Pubcode;
import com.seltaza.moia.service.impl.PubcodeServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/pubcodeController")
public class PubcodeController {
	
	@Autowired
	private PubcodeServiceImpl pubcodeService;
	
	@RequestMapping("/open")
	public String open()  {
		return "sms/sysmng/pubcodeList";
	}
	
	@RequestMapping("/list")
	public @ResponseBody DataGrid getPubcodeList(Pubcode pubcode) {
		return pubcodeService.datagrid(pubcode);		
	}
	
	@RequestMapping("/add")
	public String add()  {
		return "sms/sysmng/pubcodeAdd";
	}
	
	@RequestMapping("/addPubcode")
	public @ResponseBody Json addPubcode (Pubcode pubcode) {
		Json j = new Json();
		try {
			// Names must be unique: an existing code with this name makes the add fail without
			// writing anything.
			SmsPubcode s = pubcodeService.findPubcodeByName(pubcode);
			if(s != null) {
				j.setMsg("添加失败！代码名称已存在");
				j.setSuccess(false);
			}else {
				pubcodeService.addPubcode(pubcode);
				// The code is read back by name after insertion to get its codeId, which is copied
				// onto the returned object so the page receives the new id.
				SmsPubcode n = pubcodeService.findPubcodeByName(pubcode);
				pubcode.setCodeId(n.getCodeId());
				j.setSuccess(true);
				j.setObj(pubcode);
				j.setMsg("添加成功！");
			}
		}catch(Exception e) {
			j.setMsg("添加失败！");
		}
		return j;
	}
	@RequestMapping("/edit")
	public String edit()  {
		return "sms/sysmng/pubcodeEdit";
	}
	
	@RequestMapping("/editPubcode")
	public @ResponseBody Json editPubcode (Pubcode pubcode) {
		Json j = new Json();
		try {
			// A non-null result from this lookup makes the edit fail with the name-exists message;
			// only a null result reaches the update.
			SmsPubcode s = pubcodeService.findPubcodeById(pubcode);
			if(s != null) {
				j.setMsg("修改失败！代码名称已存在");
				j.setSuccess(false);
			}else {
				pubcodeService.updateSysPubcode(pubcode);
				j.setSuccess(true);
				j.setMsg("更新成功！");
			}
		}catch(Exception e) {
			j.setMsg("更新失败！");
		}
		return j;
	}
	
	@RequestMapping("/remove")
	public @ResponseBody Json remove (Pubcode pubcode,String data,String ids) {
		Json j = new Json();
		String[] orgIds = ids.split(",");
		try {
			for(int i=0;i<orgIds.length;i++) {
				String codeId = orgIds[i].toString();
				// Each id is set on the same bound Pubcode object in turn, so only codeId changes
				// between delete calls.
				pubcode.setCodeId(codeId);
				pubcodeService.delSysPubcode(pubcode);
				j.setSuccess(true);
				j.setMsg("删除成功！");
			}
		}catch(Exception e) {
			j.setMsg("删除失败！未知错误！");
		}
		return j;
	}
}
