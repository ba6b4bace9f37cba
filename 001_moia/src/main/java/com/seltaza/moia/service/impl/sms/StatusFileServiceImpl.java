/*
 * Maintains file-status records: paged listing passes straight to the DAO, while adding and
 * removing require a non-empty file path and record an operation-log entry naming that path.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.sms.EvtFileStatDaoImpl;
import com.seltaza.moia.model.control.EvtFileStat;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.validate.Validate;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("statusFileService")
public class StatusFileServiceImpl {
	@Autowired
	private EvtFileStatDaoImpl statusFileDao;
	@Autowired
	private OperLogServiceImpl operService;

	public DataGrid datagrid(EvtFileStat conStat, int page, int rows,
			String sort, String order) {
		return statusFileDao.datagrid(conStat, page, rows, sort, order);
	}

	/**
	 * 新增文件事件
	 * 
	 * @param fs
	 */
	public void append(EvtFileStat fs) {
		if(Validate.isEmpty(fs.getFilePath())){
			throw BiException.instance("文件路径不能为空");
		}
		// These fields are set here rather than taken from the caller: createDate is today as
		// yyyyMMdd and dashes in fileTime become slashes. The event id, data id and two extension
		// columns are always blanked.
		fs.setCreateDate(DateUtil.format(Calendar.getInstance().getTime(),"yyyyMMdd"));
		if(Validate.isNotEmpty(fs.getFileTime())){
			fs.setFileTime(fs.getFileTime().replaceAll("-", "/"));
		}
		fs.setEvtId("");
		fs.setDataId("");
		fs.setExtColumn3("");
		fs.setExtColumn4("");
		statusFileDao.insert(fs);
		operService.appendOperLog(EnumConstants.OperLogType.insert,
				"文件监控新增文件事件："+fs.getFilePath());
	}

	public void remove(String filePath) {
		if(Validate.isEmpty(filePath)){
			throw BiException.instance("文件路径不能为空");
		}
		// The log entry is written before the delete, which is keyed only by the path.
		operService.appendOperLog(EnumConstants.OperLogType.delete,
				"文件监控删除文件事件："+filePath);
		statusFileDao.deleteByPath(filePath);
	}
}
