/*
 * Supplies sequence data to the UI through SeqServiceImpl: a sequence-name list for a task, a
 * paged grid, and an option list built from rows returned as object arrays.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.service.impl.sms.SeqServiceImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/seqinfoController")
public class SeqInfoController {
	@Autowired
	private SeqServiceImpl seqService;

	@RequestMapping("/combobox")
	@ResponseBody
	public List<?> getAllSeqName(String taskId) throws IOException {
		return seqService.getAllSeqName(taskId);
	}

	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(SeqInfo seqInfo, String rows, String page) {
		return seqService.datagrid(seqInfo, rows, page);
	};

	@RequestMapping("/expcombobox")
	@ResponseBody
	public List<ComboxOptionBean> expcombobox(String id) throws IOException {
		// 首项为直属任务，其后为各序列
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// The fixed first option has value "0" and precedes every sequence option, even when the
		// service returns no rows.
		reList.add(new ComboxOptionBean("0", "直属任务"));
		List list = seqService.expcombobox(id);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// Each row is read as an Object array with the sequence id at index 0 and its name
				// at index 1. Both are turned into strings for the option.
				Object[] objects = (Object[]) list.get(i);
				String seqId = objects[0].toString();
				String seqName = objects[1].toString();
				reList.add(new ComboxOptionBean(seqId, seqName));
			}
			return reList;
		} else {
			return reList;
		}

	}
}
