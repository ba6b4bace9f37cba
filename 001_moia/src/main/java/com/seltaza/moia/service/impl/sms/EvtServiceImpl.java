/*
 * Spring service behind event management: it manages event definitions, the node or file objects
 * that produce each event, the nodes that depend on an event, and the send and forward settings of
 * events. It also works out event status. Most write methods call a DAO and then record an
 * operation log, through either taskDao.recordLog or operService.appendOperLog. Status lookups
 * chain searchNodeRelaEvtStat to searchEvtSrcStat, which calls searchFileStat for file events. The
 * class holds no mutable state of its own beyond the injected DAOs.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtSendDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtTransDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.NodeInfoTabDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtFileStat;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.EvtSnd;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.EvtTrans;
import com.seltaza.moia.model.control.NodeInfoTab;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @className EvtServiceImpl
 */
@Service("evtService")
public class EvtServiceImpl{
	
	/**
	 * Used for node existence checks and for listing candidate nodes; nodeInfoDao below only
	 * supplies node names for log text.
	 */
	@Autowired
	private NodeInfoTabDaoImpl nodeDao;
	@Autowired
	private TaskDaoImpl taskDao;
	
	@Autowired
	private EvtDaoImpl evtDao;
	@Autowired
	private EvtRelaDaoImpl evtRelaDao;
	@Autowired
	private EvtRelaStatDaoImpl evtRelaStatDao;
	@Autowired
	private EvtSrcDaoImpl evtSrcDao;
	@Autowired
	private EvtSrcStatDaoImpl evtSrcStatDao;
	@Autowired
	private EvtFileSrcDaoImpl evtFileSrcDao;
	@Autowired
	private EvtFileStatDaoImpl evtFileStatDao;
	@Autowired
	private EvtSendDaoImpl evtSendDao;
	@Autowired
	private EvtTransDaoImpl evtTransDao;
	@Autowired
	private OperLogServiceImpl operService;
	@Autowired
	private NodDaoImpl nodeInfoDao;
	/**
	 * 
	 * @function (事件管理-事件定义-分页查询事件)
	 * 
	 */
	public DataGrid searchByPager(String evtName,int evtType,int rows,int page){
		return evtDao.selectByPager(evtName, evtType, rows, page);
	}
	/**
	 * 
	 * @function (事件管理-事件定义-增加事件)
	 * 
	 */
	public EvtGlobInfo appendEvtInfo(EvtGlobInfo evtInfo){
		/**check这个事件对象中的evtName在数据库已经存在的evtName是否重复**/
		if(evtDao.checkNameExist(evtInfo.getEvtName())){
			// Thrown before the insert, so a duplicate name leaves nothing written and nothing
			// logged.
			throw BiException.instance("事件名称已存在");
		}
		evtDao.insert(evtInfo);
		String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		// Log caller identity is passed as a two-element array, user id first and client IP
		// second.
		String[] userInfo = { userId, Ipaddr };
		String operContent = new StringBuilder().append("新增事件").append(evtInfo.getEvtName()).toString();
		// Operation code "1" is passed here, "2" in updateEvt and "3" in delEvtInfo.
		taskDao.recordLog(operContent, userInfo, "1");
		return evtInfo;
	}
	

	/**
	 * 
	 * @function(事件管理-事件定义-查询事件并更新事件)
	 * @parameter
	 * 
	 */
	public void updateEvt(EvtGlobInfo evtInfo){
		/**check这个事件对象中的evtName在数据库已经存在的evtName是否重复**/
		/**
		 *  这个事件对象中的evtName在数据库已经存在的evtName是否重复，
		 *  如果重复说明evtName已经存在，抛出异常
		 *  否则执行更新事件，并记录日志
		 */
		if(evtDao.checkNameDuplicate(evtInfo.getEvtId(), evtInfo.getEvtName())){
			// Passes the event's own id along with the new name, unlike checkNameExist in
			// appendEvtInfo, which gets only the name.
			throw BiException.instance("事件名称已存在");
		}
		evtDao.update(evtInfo);
		String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		String[] userInfo = { userId, Ipaddr };
		String operContent = new StringBuilder().append("修改事件").append(evtInfo.getEvtName()).toString();
		taskDao.recordLog(operContent, userInfo, "2");
	}

	/**
	 * 
	 * @function(事件管理-事件定义-检查事件)
	 * @parameter
	 * 
	 */
	public EvtGlobInfo checkEvtInfo(String evtId){
		EvtGlobInfo s = evtDao.selectById(EvtGlobInfo.class, evtId);
		return s;
	}
	
	/**
	 * 
	 * @function(事件管理-事件定义-删除事件)
	 * @parameter
	 * 
	 */
	@Transactional(readOnly=false)
	public void delEvtInfo(String evtId){
		
		String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		String[] userInfo = { userId, Ipaddr };
		//查出要删除的事件，更新缓存中的事件状态
		EvtSrcStat evtstat=evtSrcStatDao.findEvtSrcStatByEvtId(evtId);
		// The status row may be absent, so delete runs only when one was found; the event is
		// deleted after it.
		if(evtstat!=null){
			evtSrcStatDao.delete(evtstat);
		}
		//删除缓存之后再删除事件
		EvtGlobInfo evtinfo=evtDao.selectById(EvtGlobInfo.class, evtId);
		if(evtinfo!=null){
			// The name is read and logged before evtDao.delete, while the row still exists; if the
			// event is missing, nothing is logged or deleted.
			String operContent = new StringBuilder().append("删除事件").append(evtDao.getNameById(evtId)).toString();
			taskDao.recordLog(operContent, userInfo, "3");
			evtDao.delete(evtinfo);			
		}

	}
	
	public boolean evtHasConfigured(String evtId){
		// Checks node sources, then dependency relations, then file sources, and returns true at
		// the first kind found.
		if(evtSrcDao.checkByEvtId(evtId)) return true;
		
		if(evtRelaDao.checkByEvtId(evtId)) return true;
		
		List<EvtFileSrc> es=evtFileSrcDao.selectSrcByEvtId(evtId);
		if(es!=null&&es.size()>0) return true;
		
		return false;
	}
	
	/**
	 * 
	 * @function (事件管理-事件依赖-父界面查询事件下的产生对象)
	 * 
	 */
	public DataGrid searchEvtRlaDatagrid(String evtId,String objType,String objName,int page,int rows){
		return evtRelaDao.selectEvtRlaDatagrid(evtId, objType, objName, page, rows);
	}

	
	/**
	 * 
	 * @function (事件管理-事件依赖-子界面查询可添加的依赖对象)
	 * 
	 */
	public DataGrid searchRlaNode(String evtId,String objType,String objName,int page,int rows){
		return nodeDao.selectByEvtRla(evtId, objType, objName, page, rows);
	}
	
	/**
	 * @function (事件管理-事件依赖-子界面新增依赖对象)
	 * 
	 */
	public void appendEvtRla(EvtGlobRela rela){
		// The destination id field may hold several comma-separated ids; "A,B" gives two rows. An
		// empty string splits into one empty id, so one row is still inserted.
		String[] evtDesIds = rela.getEvtDesId().split(",");
		for(String desId:evtDesIds){
			EvtGlobRela des = new EvtGlobRela();
			// Copies every matching property of the template into the new row, then overwrites
			// only the destination id.
			BeanUtils.copyProperties(rela, des);
			des.setEvtDesId(desId);
			evtRelaDao.insert(des);
			operService.appendOperLog(EnumConstants.OperLogType.insert, 
					new StringBuilder().append("事件").append(evtDao.getNameById(rela.getEvtId()))
					.append("新增依赖对象：").append(nodeInfoDao.selectNameById(desId)).toString());
		}
		
	}

	/**
	 * @function (事件管理-事件依赖-删除依赖对象)
	 * 
	 */
	public void removeEvtRla(String evtId,String[] desIds){
		// Writes one log entry per id, then deletes that relation; a null array throws
		// NullPointerException at the loop.
		for(String desId:desIds){
			operService.appendOperLog(EnumConstants.OperLogType.delete,
					new StringBuilder().append("事件").append(evtDao.getNameById(evtId))
					.append("删除产生对象：").append(nodeInfoDao.selectNameById(desId)).toString());
			evtRelaDao.deleteById(evtId, desId);
		}
	}
	
	/**
	 * @function (事件管理-事件定义-查询事件下的产生对象)
	 * 
	 */
	public DataGrid searchEvtSrcDatagrid(String evtType,String evtId,String objType,String objName,int page,int rows){
		// Only "0" takes the node-source query; any other value, null included, reads file
		// sources.
		if("0".equals(evtType)){
			//节点产生
			return evtSrcDao.selectEvtSrcDatagrid(evtId,objType,objName,page,rows);
		}else{
			// File sources are converted into EvtGlobSrc rows so that both branches return grid
			// rows of the same type: dataId maps to evtSrcId, orgCode to orgRule, dataDate to
			// dateRule and batchNum to batchRule.
			DataGrid dg = evtFileSrcDao.selectFileSrcDatagrid(objName,evtId,page,rows);
			//产生事件信息对象列表
			List<?> srcs = dg.getRows();
			List<EvtGlobSrc> evtSrcs = new ArrayList<EvtGlobSrc>();
			for(Object obj: srcs){
				// The cast assumes the file DAO fills the grid with EvtFileSrc objects; any other
				// row type throws ClassCastException.
				EvtFileSrc fileSrc = (EvtFileSrc)obj;
				//文件产生，对象类型固定为file
				EvtGlobSrc src = new EvtGlobSrc();
				src.setEvtId(fileSrc.getEvtId());
				src.setEvtSrcId(fileSrc.getDataId());
				src.setObjType("file");
				src.setObjName(fileSrc.getDataName());
				src.setOrgRule(fileSrc.getOrgCode());
				src.setDateRule(fileSrc.getDataDate());
				src.setBatchRule(fileSrc.getBatchNum());
				evtSrcs.add(src);
			}
			dg.setRows(evtSrcs);
			return dg;
		}
	}

	/**
	 * @function (事件管理-事件定义-新增事件下的产生对象)
	 * 
	 */
	public void appendEvtSrc(String evtType,EvtGlobSrc nodeSrc,EvtFileSrc fileSrc){
		// Any type except "1", null included, is treated as node sources and split on commas as in
		// appendEvtRla; "1" adds a single file source.
		if(!"1".equals(evtType)){
			String[] evtSrcIds = nodeSrc.getEvtSrcId().split(",");
			for(String srcId:evtSrcIds){
				EvtGlobSrc src = new EvtGlobSrc();
				BeanUtils.copyProperties(nodeSrc, src);
				src.setEvtSrcId(srcId);
				evtSrcDao.insert(src);
				operService.appendOperLog(EnumConstants.OperLogType.insert,
						new StringBuilder().append("对象事件").append(evtDao.getNameById(nodeSrc.getEvtId()))
						.append("新增产生对象：").append(nodeInfoDao.selectNameById(srcId)).toString());
			}
		}else{
			// A file path must be unique within its event; a path already on record stops the
			// insert.
			if(Validate.isNotEmpty(evtFileSrcDao.getIdByName(fileSrc.getEvtId(), fileSrc.getDataName()))){
				throw BiException.instance("文件名称已存在");
			}
			// Empty DB data is stored as an empty string, and the creation time and the four
			// extension columns get fixed defaults before the insert.
			if(Validate.isEmpty(fileSrc.getDbData())) fileSrc.setDbData("");
			fileSrc.setCreateDate(DateHelper.getAppDateTime());
			fileSrc.setExtColumn1(0);
			fileSrc.setExtColumn2(0);
			fileSrc.setExtColumn3("");
			fileSrc.setExtColumn4("");
			evtFileSrcDao.insert(fileSrc);
			operService.appendOperLog(EnumConstants.OperLogType.insert,
					new StringBuilder().append("数据事件").append(evtDao.getNameById(fileSrc.getEvtId()))
					.append("新增产生对象。文件路径：").append(fileSrc.getDataName()).toString());
		}
	}


	/**
	 * 
	 * @function(事件管理-事件定义-校验事件与节点并新增产生对象)
	 * @parameter
	 * 
	 */
	public void appendEvtSrc(EvtGlobSrc evtSrc){
		// Unlike the three-argument overload, this one checks that both the event and the node
		// exist, inserts the row unchanged without splitting ids, and writes no log.
		if(null==evtDao.selectById(evtSrc.getEvtId())){
			throw BiException.instance("事件["+evtSrc.getEvtId()+"]不存在");
		}
		if(null==nodeDao.selectById(NodeInfoTab.class, evtSrc.getEvtSrcId())){
			throw BiException.instance("节点["+evtSrc.getEvtSrcId()+"]不存在");	
		}
		evtSrcDao.insert(evtSrc);
		
	}
	/**
	 * @function (事件管理-事件定义-删除事件下的产生对象)
	 * 
	 */
	public void removeEvtSrc(String evtType,String evtId,String[] srcIds){
		for(String srcId:srcIds){
			// Calling equals on evtType means a null type throws NullPointerException; "1" removes
			// file sources, and any other value removes node sources.
			if(evtType.equals("1")){
				operService.appendOperLog(EnumConstants.OperLogType.delete,
						new StringBuilder().append("数据事件").append(evtDao.getNameById(evtId))
						.append("删除产生对象。文件路径：").append(evtFileSrcDao.selectSrcByEvtId(srcId)).toString());
				evtFileSrcDao.deleteById(evtId, srcId);
			}else{
				operService.appendOperLog(EnumConstants.OperLogType.delete,
						new StringBuilder().append("对象事件").append(evtDao.getNameById(evtId))
						.append("删除产生对象：").append(nodeInfoDao.selectNameById(srcId)).toString());
				evtSrcDao.deleteById(evtId, srcId);
			}
		}
	}
	
	/**
	 * 
	 * @function (事件管理-事件定义-查询可添加的产生对象)
	 * 
	 */
	public DataGrid searchSrcNode(String evtId,String objType,String objName,int page,int rows){
		return nodeDao.selectByEvtSrc(evtId, objType, objName, page, rows);
	}

	/**
	 *@function(事件管理-事件定义-查询事件下的事件触发下发)
	 *@parameter
	 * 
	 */
	public DataGrid evtsenddatagrid(String evtId,String rows,String page){
		return evtSendDao.evtsenddatagrid(evtId, rows, page);
	}
	
	/**
	 * 
	 *@function(事件管理-事件定义-查询事件下的事件触发转发)
	 * 
	 *@parameter
	 */
	public DataGrid evtTransDatagrid(String evtId,String rows,String page){
		return evtTransDao.evtTransDatagrid(evtId, rows, page);
	}

	/**
	 * 
	 * @function(事件管理-事件定义-查询并新增或更新事件触发下发)
	 * @parameter
	 * 
	 */
	public EvtSnd saveEvtSnd(EvtSnd snd){
		// The passed object is returned after the upsert, so callers see whatever state the DAO
		// leaves on it.
		evtSendDao.insertOrUpdate(snd);
		return snd;
	}

	/**
	 * 
	 * @function(事件管理-事件定义-查询并新增或更新事件触发转发)
	 * @parameter
	 * 
	 */
	public EvtTrans saveEvtTrans(EvtTrans trans){
		evtTransDao.insertOrUpdate(trans);
		return trans;
	}
	
	/**
	 * 
	 * @function(事件-事件触发)
	 * @parameter 根据事件ID级联删除数据
	 * 
	 */
	public void delAllEvtTrans(String evtId){
		
		evtTransDao.delAllEvtTrans(evtId);
	}
	
	/**
	 * 
	 * @function (事件管理-事件定义-查询触发事件下的客户号变更下发)
	 * 
	 */
	public EvtSnd searchSendByKey(String evtId, String sendIp){
		return evtSendDao.selectByKey(evtId, sendIp);
	}
	
	/**
	 * 
	 * @function(事件管理-事件定义-客户删除相关事件)
	 * 
	 */
	public void removeByNodeId(String nodId){
		// Removes everything that ties a node to events, keyed by the node id.
		List<EvtGlobSrc> evtglobList=evtSrcDao.selectBySrcId(nodId);//根据客户号查询出EVT_GLOB_SRC中所有记录
		if(evtglobList!=null&&evtglobList.size()>0){
			for(EvtGlobSrc globsrc:evtglobList){
				// When the check returns 1, the event's source status, relation status, relations
				// and the event itself are removed, with dependent rows deleted before the event
				// row.
				if(evtSrcDao.isUniqueEvtGlobSrc(globsrc.getEvtId())==1){
					evtSrcStatDao.deleteEvtSrcStat(globsrc.getEvtId());//根据事件编号删除EVT_SRC_STAT记录
					evtRelaStatDao.deleteRelaStatByEvtId(globsrc.getEvtId());//根据事件编号删除EVT_RELA_STAT记录
					evtRelaDao.deleteByEvtId(globsrc.getEvtId());//根据事件编号删除EVT_GLOB_RELA记录
					evtDao.deleteById(globsrc.getEvtId());//根据事件编号删除事件
				}
			}
			// Runs only when the node had source rows, and after the per-event cleanup that needed
			// them.
			evtSrcDao.deleteBySrcId(nodId);//根据客户号删除EVT_GLOB_SRC中所有记录
		}
		//如果EVT_GLOB_SRC中无记录，根据传入的客户号删除与EvtGlobRela和EvtRelaStat相关的记录，有记录双重删除
		evtRelaStatDao.deleteRelaStat(nodId);
		evtRelaDao.deleteByDesId(nodId);
	}
	
	// 删除已配置的事件触发下发
	@Transactional(readOnly=false)
	public void delEvtSnd(EvtSnd evtsnd){
		evtSendDao.delete(evtsnd);
	}
	
	// 删除已配置的事件触发转发
	@Transactional(readOnly=false)
	public void delEvtTrans(EvtTrans trans){
		evtTransDao.delete(trans);
	}

	public EvtGlobInfo appendOrModify(EvtGlobInfo evt){
		// Upsert keyed by event name: an existing row keeps its evtId because copyProperties skips
		// that field, and a new object keeps its own default id.
		EvtGlobInfo dbEvt = evtDao.selectEvtByName(evt.getEvtName());
		if(dbEvt==null) dbEvt = new EvtGlobInfo();
		BeanUtils.copyProperties(evt, dbEvt, new String[]{"evtId"});
		evtDao.insertOrUpdateBatch(dbEvt);
		return dbEvt;
	}
	
	public EvtFileSrc appendOrModifyFileSrc(EvtFileSrc file){
		// Same upsert pattern keyed by event id plus file path, with dataId kept from the stored
		// row.
		EvtFileSrc dbFile = evtFileSrcDao.selectByName(file.getEvtId(),file.getDataName());
		if(dbFile==null) dbFile = new EvtFileSrc();
		BeanUtils.copyProperties(file, dbFile, new String[]{"dataId"});
		evtFileSrcDao.insertOrUpdateBatch(dbFile);
		return dbFile;
	}
	
	/**
	 * 查询某一个节点依赖的产生事件，以及事件的状态
	 * @param nodeId
	 * @param objDate
	 * @param orgCode
	 * @param batchNum
	 * @return
	 */
	public List<EvtSrcStat> searchNodeRelaEvtStat(String nodeId,String objDate,String orgCode,int batchNum){
		List<EvtSrcStat> ess = new ArrayList<EvtSrcStat>();
		List<EvtGlobRela> ers = evtRelaDao.selectByDesId(nodeId);
		// A node with no dependency relations gets an empty list, not null.
		if(ers==null||ers.size()==0) return ess;
		// Hyphens are removed, so "YYYY-MM-DD" becomes "YYYYMMDD" before any date rule is applied.
		String evtDate = objDate.replaceAll("-", "");
		for(EvtGlobRela er:ers){
			// A rule that is empty or "0" means use the caller's value. A date rule is otherwise
			// mapped through DateUtil.mapRealDate, an org rule replaces orgCode as it stands, and
			// a nonzero batch rule replaces batchNum; for example, batchRule 0 with batchNum 3
			// gives 3.
			String ed = Validate.isEmpty(er.getDateRule())||"0".equals(er.getDateRule())?
					evtDate:DateUtil.mapRealDate(evtDate, er.getDateRule());
			String oc = Validate.isEmpty(er.getOrgRule())||"0".equals(er.getOrgRule())?
					orgCode:er.getOrgRule();
			int bn = er.getBatchRule()==0?batchNum:er.getBatchRule();
			//获取事件类型，根据事件类型来获取相应状态
			EvtGlobInfo egi = evtDao.selectById(EvtGlobInfo.class, er.getEvtId());
			EvtSrcStat ss = new EvtSrcStat();
			ss.setEvtId(egi.getEvtId());
			ss.setEvtName(egi.getEvtName());
			ss.setEvtDate(ed);
			ss.setOrgCode(oc);
			ss.setBatchNum(bn);
			// extClumn1 of the event is passed as the event type, and the status is looked up for
			// the resolved date, org and batch.
			ss.setEvtStat(this.searchEvtSrcStat(egi.getExtClumn1(),egi.getEvtId(), ed, oc, bn));
			ss.setExtClumn1(egi.getExtClumn1());
			ess.add(ss);
		}
		return ess;
	}
	
	public int searchEvtSrcStat(int evtType,String evtId,String evtDate,String orgCode,int batchNum){
		// For type 1, the result is 8001 when any resolved file path has a stored status record
		// and 0 otherwise; other types return the stored source status, or 0 when there is none.
		if(evtType==1){
			List<EvtFileStat> efs = this.searchFileStat(evtId, evtDate, orgCode, batchNum);
			for (EvtFileStat stat : efs) {
				if(stat.getFileStat()==8001){
					return 8001;
				}
			}
			return 0;
		}else{
			EvtSrcStat dbss = evtSrcStatDao.selectById(evtId, evtDate, orgCode, batchNum);
			if(dbss!=null) {
				return dbss.getEvtStat();
			}
		}
		return 0;
	}
	
	/**
	 * 按日期、机构、批次替换文件路径中的占位符后查询各文件的状态
	 */
	public List<EvtFileStat> searchFileStat(String evtId,String evtDate,String orgCode,int batchNum){
		List<EvtFileStat> result = new ArrayList<EvtFileStat>();
		List<EvtFileSrc> efs = evtFileSrcDao.selectSrcByEvtId(evtId);
		for (EvtFileSrc ef : efs) {
			// Matches a bracketed token with at most one comma, such as [DATE] or [DATE,rule]. A
			// token not handled below is skipped without a replacement and stays in the output
			// text, because the append position does not move past it.
			Matcher mc = Pattern.compile("\\[[^\\[\\],]*,?[^\\[\\],]*\\]").matcher(ef.getDataName());
			StringBuffer sb = new StringBuffer();
			while(mc.find()){
				String regx = mc.group();
				if("[DATE]".equals(regx)){
					// appendReplacement treats '$' and '\' in the replacement as special, so
					// values holding them are not inserted literally.
					mc.appendReplacement(sb, evtDate);
				}else if("[ORGCODE]".equals(regx)){
					mc.appendReplacement(sb, orgCode);
				}else if("[BATCHNUM]".equals(regx)){
					mc.appendReplacement(sb, String.valueOf(batchNum));
				}else if(regx.startsWith("[DATE,")){
					mc.appendReplacement(sb, DateUtil.mapRealDate(evtDate, regx));
				}
			}
			// Copies the text after the last match, completing the resolved path.
			mc.appendTail(sb);
			EvtFileStat stat = evtFileStatDao.selectByPath(sb.toString());
			// A missing record yields a new, unsaved status object with status 0; a found record
			// has its status set to 8001, so each file source adds exactly one entry to the
			// result.
			if(stat==null){
				stat = new EvtFileStat();
				stat.setEvtId(evtId);
				stat.setFilePath(sb.toString());
				stat.setFileStat(0);
				result.add(stat);
			}else{
				stat.setFileStat(8001);
				result.add(stat);
			}
		}
		return result;
	}
	
	public void appendEvtStat(EvtSrcStat srcStat){
		// Inserts or updates the source status row as given.
		evtSrcStatDao.insertOrUpdate(srcStat);
	}

	public void appendFileStat(EvtFileStat fileStat){
		// Upsert keyed by file path; for an existing row, every property except the ids and the
		// four extension columns is taken from the incoming object.
		EvtFileStat dbStat = evtFileStatDao.selectByPath(fileStat.getFilePath());
		if(dbStat==null){
			dbStat = fileStat;
		}else{
			BeanUtils.copyProperties(fileStat, dbStat, new String[]{"evtId","dataId","extColumn1","extColumn2","extColumn3","extColumn4"});
		}
		evtFileStatDao.insertOrUpdate(dbStat);
	}
}
