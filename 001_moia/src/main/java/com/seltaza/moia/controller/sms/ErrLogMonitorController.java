/*
 * Serves error log monitoring data as a table and lists the error types used to filter it. Table
 * queries go to ErrLogMonitorServiceImpl unchanged, and the type list is built from the ErrLogType
 * enum, with no stored data involved.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.ErrLogMonitor;
import com.seltaza.moia.service.impl.sms.ErrLogMonitorServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/errLogMonitorController")
public class ErrLogMonitorController {
	
	@Autowired
	private ErrLogMonitorServiceImpl errLogMonitorService;
	
	@RequestMapping(value = "/datagrid")
	@ResponseBody
	public DataGrid datagrid(ErrLogMonitor errLogMonitor){
		// The bound ErrLogMonitor object serves as the query and is passed to the service
		// unchanged.
		return errLogMonitorService.datagrid(errLogMonitor);
	}
	
	/**
	 * 错误类型下拉列表<br>
	 * @return 下拉列表
	 */
	@RequestMapping("/getErrTypes")
    @ResponseBody
    public List<ComboxOptionBean> getErrTypes()
    {
        // The options come from the constants of EnumConstants.ErrLogType through EnumUtil.
        return EnumUtil.generatorSelectItemsByEnum(EnumConstants.ErrLogType.class);
    }
}
