/*
 * Manages event-status records through a paged query that normalises its filters, a bulk insert
 * and a bulk delete. The insert turns one comma-separated id list into one row per event, and the
 * delete is driven by parallel comma-separated key lists. Each insert and delete writes an
 * operation-log entry naming the event, date, org code and batch number. evtDao resolves event
 * names and statusEvtDao reads and writes the status rows.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.StatusEvtDaoImpl;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 事件状态管理
 */
@Service("statusEvtService")
public class StatusEvtServiceImpl {
	@Autowired
	private StatusEvtDaoImpl statusEvtDao;
	@Autowired
	private EvtDaoImpl evtDao;
	@Autowired
	private OperLogServiceImpl operService;

	/**
	 * 分页查询事件状态
	 * @param conStat
	 * @param page
	 * @param rows
	 * @param sort
	 * @param order
	 * @return
	 */
	public DataGrid queryEvtSrcStatByPager(EvtSrcStat conStat, int page, int rows, String sort, String order) {
		// Edits the caller's conStat in place: the name is trimmed, and a yyyy-MM-dd date loses
		// its dashes to match the stored yyyyMMdd form.
		if (Validate.isNotEmpty(conStat.getEvtName())) {
			conStat.setEvtName(conStat.getEvtName().trim());
		}
		if (Validate.isNotEmpty(conStat.getEvtDate())) {
			conStat.setEvtDate(conStat.getEvtDate().replaceAll("-", ""));
		}
		return statusEvtDao.selectEvtSrcStatByPager(conStat, page, rows, sort, order);
	}

	/**
	 * 追加事件状态
	 * @param evtStat
	 */
	public void appendEvtSrcStat(EvtSrcStat evtStat) {
		evtStat.setEvtDate(evtStat.getEvtDate().replace("-",""));
		// Each id in, e.g., "A,B" yields its own row copied from evtStat. The checks run inside
		// the loop, so rows for ids before a missing or duplicate one have already been passed to
		// insert when the exception is thrown.
		String[] eventIdArray = evtStat.getEvtId().split(",");
		for(String evtId:eventIdArray){
			EvtGlobInfo evtGlobInfo = evtDao.selectById(EvtGlobInfo.class,evtId);
			if(evtGlobInfo == null){
				throw BiException.instance("事件不存在:"+evtId);
			}
			//判断事件状态是否存在
			EvtSrcStat existEvtSrcStat = statusEvtDao.selectEvtSrcStatByKey(evtId, evtStat.getEvtDate(), evtStat.getOrgCode(), evtStat.getBatchNum());
			if(existEvtSrcStat != null){
				throw BiException.instance("事件状态已存在:"+evtDao.getNameById(evtId));
			}
			existEvtSrcStat = new EvtSrcStat();
			//数据赋值
			BeanUtils.copyProperties(evtStat, existEvtSrcStat);
			existEvtSrcStat.setEvtId(evtId);
			// New rows start with status 8001 and today's short date in extClumn3, whatever
			// evtStat held.
			existEvtSrcStat.setEvtStat(8001);
			existEvtSrcStat.setExtClumn3(DateHelper.getShortDate());
			statusEvtDao.insert(existEvtSrcStat);
			operService.appendOperLog(EnumConstants.OperLogType.insert,
					"事件监控新增事件："+evtDao.getNameById(existEvtSrcStat.getEvtId())+"事件日期："+existEvtSrcStat.getEvtDate()+"机构号："+existEvtSrcStat.getOrgCode()+"批次号："+existEvtSrcStat.getBatchNum());
		}
	}

	/**
	 * 删除事件状态
	 */
	public void removeEvtSrcStat(String evtIdStr, String evtDateStr, String orgCode,String batchNum) {
		String[] evtIdArray = evtIdStr.split(",");
		String[] evtDateArray = evtDateStr.split(",");
		String[] orgCodeArray = orgCode.split(",");
		String[] batchNumArray = batchNum.split(",");
		// Entries are matched by index, so the date, org and batch lists need at least as many
		// entries as the id list. A non-numeric batch number throws NumberFormatException, and the
		// log entry is written before each delete.
		for(int i=0;i<evtIdArray.length;i++){
			operService.appendOperLog(EnumConstants.OperLogType.delete,
					"事件监控删除事件："+evtDao.getNameById(evtIdArray[i])+"事件日期："+evtDateArray[i]+"机构号："+orgCodeArray[i]+"批次号："+Integer.valueOf(batchNumArray[i]));
			statusEvtDao.deleteEvtSrcStatByKey(evtIdArray[i], evtDateArray[i], orgCodeArray[i], Integer.valueOf(batchNumArray[i]));
		}
	}
}
