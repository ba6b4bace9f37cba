/*
 * Exposes one grid endpoint that passes the bound process filter unchanged to
 * StatusProcServiceImpl and returns the resulting DataGrid as JSON.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.ProcPO;
import com.seltaza.moia.service.impl.sms.StatusProcServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/statusProcController")
public class StatusProcController {

	@Autowired
	private StatusProcServiceImpl statusProcService;

	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(ProcPO logProc) {
		return statusProcService.datagrid(logProc);
	}

}
