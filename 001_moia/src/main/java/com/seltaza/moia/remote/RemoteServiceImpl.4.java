package com.seltaza.moia.remote;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CaleFmtDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceParamDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainClientDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainServerDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcStatDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.RetCodeDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.CaleFmt;
import com.seltaza.moia.model.control.DomainInfo;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.EnvDbsParam;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.model.control.EtlDomainClient;
import com.seltaza.moia.model.control.EtlDomainServer;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.model.control.RetCode;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.CalendarInfo;
import com.seltaza.moia.remote.bean.CalendarRule;
import com.seltaza.moia.remote.bean.DbsInfo;
import com.seltaza.moia.remote.bean.Domain;
import com.seltaza.moia.remote.bean.EtlClient;
import com.seltaza.moia.remote.bean.EvtGlobInfos;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.NodeEvtrlaInfo;
import com.seltaza.moia.remote.bean.NodeEvtsrcInfo;
import com.seltaza.moia.remote.bean.NodeFlowrlaInfo;
import com.seltaza.moia.remote.bean.OrgInfo;
import com.seltaza.moia.remote.bean.RetclassInfo;
import com.seltaza.moia.remote.bean.RetclassRule;
import com.seltaza.moia.validate.Validate;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Remote service with the import routines for organisations, domains, databases,
 * calendars, return classes, global events and the event and flow relation links.
 */
@Service("remoteServiceImpl")
public class RemoteServiceImpl{
	@Autowired
	private IndepInfoDaoImpl indepDao;				//独立标志表
	@Autowired
	private CaleClassDaoImpl caleDao;				//日历表
	@Autowired
	private CaleFmtDaoImpl caleFmtDao;				//日历格式表
	@Autowired
	private RetDaoImpl retDao;						//返回码分类表
	@Autowired
	private RetCodeDaoImpl retCodeDao;				//返回码跳转表
	@Autowired
	private DataSourceDaoImpl dbsDao;				//数据源基本信息表
	@Autowired
	private DataSourceParamDaoImpl dbsParamDao;		//数据源参数表
	@Autowired
	private OrgDaoImpl orgDao;						//机构表
	@Autowired
	private NodDaoImpl nodeDao;						//多节点表
	@Autowired
	private EvtDaoImpl evtDao;						//全局事件表
	@Autowired
	private EvtSrcDaoImpl evtSrcDao;				//事件表
	@Autowired
	private EvtFileSrcDaoImpl evtFileSrcDao;		//文件源表
	@Autowired
	private EvtRelaDaoImpl evtRlaDao;				//事件关系表
	@Autowired
	private DomainInfoDaoImpl domainDao;			//执行域表
	@Autowired
	private PndDaoImpl pnodeDao;					//物理节点表
	@Autowired
	private EtlDomainServerDaoImpl etlServerDao;	//ETL域Server端表
	@Autowired
	private EtlDomainClientDaoImpl etlClientDao;	//ETL域Client端表
	@Autowired
	private EvtSrcStatDaoImpl evtSrcStatDao;		//事件源状态表
	public void appendOrgInfo(List<OrgInfo> orgs, SysUser user){
		if(orgs == null || orgs.size() == 0)
			return;
		// Entries are reduced through filter by the value of getOrgCode before any checks, so the
		// rules below apply only to the entries that remain.
		List<OrgInfo> filterOrgs = filter(orgs, "getOrgCode");
		for (OrgInfo org : filterOrgs) {
			if(RemoteValidate.isEmpty(org.getOrgName()))
				throw BiException.instance("机构名称不能为空!");
			// The cache is checked before the database so an organisation saved earlier in this
			// run is found by name without another query.
			SmsOrg dbOrg = RemoteCache.get(SmsOrg.class, org.getOrgName());
			if(dbOrg == null)
				dbOrg = orgDao.selectByName(org.getOrgName());
			if(dbOrg == null){	//全新插入
				//校验 org code
				dbOrg = orgDao.selectByCode(org.getOrgCode());
				if(dbOrg != null)
					throw BiException.instance("机构号["+org.getOrgCode()+"]已存在!");
				dbOrg = new SmsOrg();
			}else{
				//校验 org code
				if(!dbOrg.getOrgCode().equals(org.getOrgCode()))
					throw BiException.instance("机构号(当前："+org.getOrgCode()+"|原："+dbOrg.getOrgCode()+")不能修改！");
			}
			// All matching properties are copied from the request, so null fields in the request
			// overwrite the stored values.
			BeanUtils.copyProperties(org, dbOrg);
			orgDao.insertOrUpdate(dbOrg);
			//缓存
			RemoteCache.put(dbOrg, dbOrg.getOrgName());
		}
	}
	public void appendDomainInfo(List<Domain> domains, SysUser user){
		if(domains == null || domains.size() == 0)
			return;
		List<Domain> filterDomains = filter(domains, "getDomainName");
		for (Domain domain : filterDomains) {
			if(RemoteValidate.isEmpty(domain.getDomainName()))
				throw BiException.instance("执行域名称不能为空!");
			DomainInfo dbDomain = RemoteCache.get(DomainInfo.class, domain.getDomainName());
			if(dbDomain == null)
				dbDomain = domainDao.selectByName(domain.getDomainName());
			if(dbDomain == null)
				dbDomain = new DomainInfo();
			BeanUtils.copyProperties(domain, dbDomain);
			// The extension columns are reset on every import, so an existing domain loses any
			// values stored in them.
			dbDomain.setExtClumn1(0);
			dbDomain.setExtClumn2(0);
			dbDomain.setExtClumn3("");
			dbDomain.setExtClumn4("");
			domainDao.insertOrUpdate(dbDomain);
			//缓存
			RemoteCache.put(dbDomain, dbDomain.getDomainName());
			//刷新Server/Client关系
			cfgEtlServer(dbDomain.getDomainId(), domain.getEtlServers());
			cfgEtlClient(dbDomain.getDomainId(), domain.getEtlClients());
		}
	}
	private void cfgEtlServer(String domainId, List<String> serverNames) {
		if(serverNames == null || serverNames.size() == 0)
			return;
		// Existing server links are removed only when a non-empty list is given; a null or empty
		// list keeps the current links unchanged.
		etlServerDao.deleteByDomainId(domainId);
		for (String serverName : serverNames) {
			PnodeInfo node  = RemoteValidate.vdPnode(pnodeDao, serverName, true);
			// A physical node with role "1" is rejected; only nodes with any other role may serve
			// the domain.
			if("1".equals(node.getPnodeRole())){
				throw BiException.instance("物理节点["+serverName+"]不是执行节点！");
			}
			EtlDomainServer server = new EtlDomainServer();
			server.setDomainId(domainId);
			server.setsPnodeId(node.getPnodeId());
			etlServerDao.insertOrUpdate(server);
		}
	}
	private void cfgEtlClient(String domainId, List<EtlClient> clients) {
		if(clients == null || clients.size() == 0)
			return;
		// Existing client links are replaced only when a non-empty list is given; a null or empty
		// list keeps them.
		etlClientDao.deleteByDomainId(domainId);
		for (EtlClient client : clients) {
			//Server端
			PnodeInfo snode  = RemoteValidate.vdPnode(pnodeDao, client.getServerName(), true);
			if("1".equals(snode.getPnodeRole())){
				throw BiException.instance("物理节点["+client.getServerName()+"]不是执行节点！");
			}
			//Server 需要已经存在
			if(etlServerDao.selectById(domainId, snode.getPnodeId()) == null)
				throw BiException.instance("Server节点["+client.getServerName()+"]不存在！");
			//Client端
			PnodeInfo cnode  = RemoteValidate.vdPnode(pnodeDao, client.getClientName(), true);
			if("1".equals(cnode.getPnodeRole())){
				throw BiException.instance("物理节点["+client.getClientName()+"]不是执行节点！");
			}
			//保存
			EtlDomainClient dbClient = new EtlDomainClient();
			dbClient.setDomainId(domainId);
			dbClient.setsPnodeId(snode.getPnodeId());
			dbClient.setcPnodeId(cnode.getPnodeId());
			etlClientDao.insertOrUpdate(dbClient);
		}
	}
	public void appendDbsInfo(List<DbsInfo> dbInfos, SysUser user){
		if(dbInfos == null || dbInfos.size() == 0)
			return;
		List<DbsInfo> filterDbsInfos = filter(dbInfos, "getDbsName");
		for (DbsInfo dbInfo : filterDbsInfos) {
			if(RemoteValidate.isEmpty(dbInfo.getDbsName()))
				throw BiException.instance("数据库名称不能为空!");
			EnvDbsInfo dbs = RemoteCache.get(EnvDbsInfo.class, dbInfo.getDbsName());
			if(dbs == null)
				dbs = dbsDao.selectByName(dbInfo.getDbsName());
			if(dbs == null)
				dbs = new EnvDbsInfo();
			//基本信息
			BeanUtils.copyProperties(dbInfo, dbs);
			//参数表
			EnvDbsParam param = dbsParamDao.selectByDbsId(dbs.getDbsId());
			if(param == null)
				param = new EnvDbsParam();
			BeanUtils.copyProperties(dbInfo, param);
			//保存数据库
			dbsDao.insertOrUpdate(dbs);
			// The parameter row is read by the id that dbs has before insertOrUpdate; for a new
			// source that id is whatever the fresh EnvDbsInfo holds, so the parameter row is not
			// tied to an id assigned by the save.
			dbsParamDao.insert(param);
			//缓存
			RemoteCache.put(dbs, dbs.getDbsName());
		}
	}
	public void appendIndepInfo(List<IndepInfo> indeps, SysUser user){
		if(indeps == null || indeps.size() == 0)
			return;
		List<IndepInfo> filterIndeps = filter(indeps, "getIndepName");
		for (IndepInfo indep : filterIndeps) {
			// With false the name may be unknown, and a null result creates a new record with that
			// name.
			EnvIndepInfo dbIndep = RemoteValidate.vdIndepName(indepDao, indep.getIndepName(), false);
			if(dbIndep == null)
				dbIndep = new EnvIndepInfo();
			dbIndep.setIndepName(indep.getIndepName());
			dbIndep.setIndepDesc(indep.getIndepDesc());
			//获取物理节点限制
			dbIndep.setPnodeLimit(indep.getPnodeLimit());
			//获取全局限制
			dbIndep.setGlobalLimit(indep.getGlobalLimit());
			//预留字段
			dbIndep.setExtColumn1(0);
			dbIndep.setExtColumn2(0);
			dbIndep.setExtColumn3("");
			dbIndep.setExtColumn4("");
			indepDao.insertOrUpdateBatch(dbIndep);
			RemoteCache.put(dbIndep, indep.getIndepName());
		}
	}
	public void appendCalendarInfo(List<CalendarInfo> cales, SysUser user){
		if(cales == null || cales.size() == 0)
			return;
		List<CalendarInfo> filterCales = filter(cales, "getCaleName");
		for (CalendarInfo cale : filterCales) {
			CaleClass dbCale = RemoteValidate.vdCaleName(caleDao, cale.getCaleName(), false);
			if(dbCale == null)
				dbCale = new CaleClass();
			dbCale.setCaleName(cale.getCaleName());
			dbCale.setCaleDesc(cale.getCaleDesc());
			dbCale.setExtColumn1(0);
			dbCale.setExtColumn1(0);
			dbCale.setExtColumn3("");
			dbCale.setExtColumn4("");
			caleDao.insertOrUpdateBatch(dbCale);
			RemoteCache.put(dbCale, cale.getCaleName());
			//子表
			if(cale.getCaleRules() == null || cale.getCaleRules().size() == 0)
				continue;
			// The old rules of this calendar are removed only when new rules are given; a calendar
			// with no rules keeps its existing ones.
			caleFmtDao.deleteByCaleId(dbCale.getCaleId());
            for(CalendarRule caleRule : cale.getCaleRules()) {
            	CaleFmt cf = new CaleFmt();
            	cf.setCaleId(dbCale.getCaleId());
            	// Both the type check and the format check take the rule's type as a string, so
            	// the format is checked against the type stored with it.
            	cf.setDateType(RemoteValidate.vdCaleType(String.valueOf(caleRule.getCaleType())));
            	cf.setDateFmt(RemoteValidate.vdDateFmt(String.valueOf(caleRule.getCaleType()), caleRule.getDateFmt()));
            	cf.setExtClumn1(0);
            	cf.setExtClumn2(0);
            	cf.setExtClumn3("");
            	cf.setExtClumn4("");
            	caleFmtDao.saveBatch(cf);
            }
		}
	}
	public void appendRetclassInfo(List<RetclassInfo> retcs, SysUser user){
		if(retcs == null || retcs.size() == 0)
			return;
		List<RetclassInfo> filterRetcs = filter(retcs, "getClassName");
		for (RetclassInfo retc : filterRetcs) {
			RetClass rc = RemoteValidate.vdRetName(retDao, retc.getClassName(), false);
			if(rc == null)
				rc = new RetClass();
			rc.setClassName(retc.getClassName());
			rc.setClassDesc(retc.getClassDesc());
			rc.setTimeInte(retc.getTimeInte());
			rc.setRedoTimes(retc.getRedoTimes());
			rc.setExtClumn1(0);
			rc.setExtClumn2(0);
			rc.setExtClumn3("");
			rc.setExtClumn4("");
			retDao.insertOrUpdateBatch(rc);
			RemoteCache.put(rc, retc.getClassName());
			//子表
			if(retc.getRetRules() == null || retc.getRetRules().size() == 0)
				continue;
			// The return codes of the class are replaced only when the request carries rules;
			// otherwise the stored codes stay.
			retCodeDao.deleteByClassId(rc.getClassId());
            for (RetclassRule retr : retc.getRetRules()) {
            	RetCode dbrc = new RetCode();
            	dbrc.setClassId(rc.getClassId());
            	dbrc.setRetCode(retr.getRetCode());
            	dbrc.setRetFlag(retr.getRetFlag());
            	dbrc.setCodeDesc(retr.getCodeDesc());
            	// The first extension column of each code comes from the request; the other three
            	// are reset.
            	dbrc.setExtClumn1(retr.getExtClumn1());
            	dbrc.setExtClumn2(0);
            	dbrc.setExtClumn3("");
            	dbrc.setExtClumn4("");
            	retCodeDao.saveBatch(dbrc);
            }
		}
	}
	public void appendEvtsrcInfo(List<NodeEvtsrcInfo> evtSrcs, SysUser user){
		if(evtSrcs == null || evtSrcs.size() == 0)
			return;
		for (NodeEvtsrcInfo evtSrc : evtSrcs) {
			RemoteValidate.vdObjType(evtSrc.getNodeType());
			// The source node must already exist for the given type; the final true makes
			// vdNodeName require the node to exist.
			NodInfo srcNode = RemoteValidate.vdNodeName(nodeDao, evtSrc.getNodeType(), evtSrc.getNodeName(), true);
			cfgEvtsrcInfo(srcNode, evtSrc);
		}
	}
	public void appendEvtGlobInfo(List<EvtGlobInfos> evtGlobInfos ,SysUser user){
		if(evtGlobInfos == null || evtGlobInfos.size() == 0)
			return;
		for (EvtGlobInfos evtGlobInfo : evtGlobInfos) {
			RemoteValidate.vdEvtType(evtGlobInfo.getEvtType());
			EvtGlobInfo evt = evtDao.selectEvtByName(evtGlobInfo.getEvtName());
			if(evt == null){//新插入
				evt = new EvtGlobInfo();
				evt.setEvtName(evtGlobInfo.getEvtName());
				if(Validate.isNotEmpty(evtGlobInfo.getEvtDesc()))
					evt.setEvtDesc(evtGlobInfo.getEvtDesc());
				// The event type is kept in the first extension column; delEvtGlobInfo reads it
				// back as 0 for an event source and 1 for a file source. A type that is not an
				// integer makes parseInt throw.
				evt.setExtClumn1(Integer.parseInt(evtGlobInfo.getEvtType()));	//全局事件表的事件类型录入到预留字段里
				evt.setExtClumn2(0);
				evt.setExtClumn3("");
				evt.setExtClumn4("");
			}else{
				// A stored event keeps its description unless the request gives a non-empty one,
				// while its type is always overwritten.
				if(Validate.isNotEmpty(evtGlobInfo.getEvtDesc()))
					evt.setEvtDesc(evtGlobInfo.getEvtDesc());
				evt.setExtClumn1(Integer.parseInt(evtGlobInfo.getEvtType()));	//全局事件表的事件类型录入到预留字段里
			}
			evtDao.insertOrUpdateBatch(evt);
		}
	}
	public void delEvtGlobInfo(List<String> evtNames, boolean forceFlag,SysUser user){
		if(evtNames == null || evtNames.size() == 0)
			return;
		for (String evtName : evtNames) {
			EvtGlobInfo evt = evtDao.selectEvtByName(evtName);
			if(evt == null)
				throw BiException.instance("全局事件"+evtName+"不存在!");
			// With forceFlag set, dependencies and sources are deleted along with the event;
			// without it, the first one found stops the whole call.
			if(forceFlag){
				//删除依赖
				evtRlaDao.deleteByEvtId(evt.getEvtId());
				if(evt.getExtClumn1() == 0){
					//删除事件源
					evtSrcDao.deleteByEvtId(evt.getEvtId());
				}
				if(evt.getExtClumn1() == 1){
					evtFileSrcDao.deleteByEvtId(evt.getEvtId());
				}
			}else{
				// Type 0 events are blocked by event sources and type 1 events by file sources;
				// other types skip both checks.
				if(evt.getExtClumn1() == 0){	//判断是否存在事件源
					if(evtSrcDao.checkByEvtId(evt.getEvtId()))
						throw BiException.instance("全局事件"+evtName+"存在事件源，无法删除!请先删除事件源");
				}
				if(evt.getExtClumn1() == 1){
					List<EvtFileSrc> list_fileEvt = evtFileSrcDao.selectSrcByEvtId(evt.getEvtId());
					if(!list_fileEvt.isEmpty()){
						throw BiException.instance("数据事件"+evtName+"存在事件源，无法删除!");
					}
				}
				if(evtRlaDao.checkByEvtId(evt.getEvtId()))	//判断是否存在事件依赖
					throw BiException.instance("全局事件"+evtName+"存在事件依赖，无法删除!");
				//删除事件源状态数据
				EvtSrcStat evtstat = evtSrcStatDao.findEvtSrcStatByEvtId(evt.getEvtId());
				if(evtstat != null){
					evtSrcStatDao.delete(evtstat);
				}
			}
			// Events earlier in the list are already deleted when a later name fails, unless the
			// enclosing transaction rolls them back.
			evtDao.delete(evt);
		}
	}
	public void appendEvtrlaInfo(List<NodeEvtrlaInfo> evtRlas, SysUser user){
		if(evtRlas == null || evtRlas.size() == 0)
			return;
		for (NodeEvtrlaInfo evtRla : evtRlas) {
			//校验obj_type
			RemoteValidate.vdObjType(evtRla.getDesType());
			//校验obj_name 一定存在
			NodInfo desNode = RemoteValidate.vdNodeName(nodeDao, evtRla.getDesType(), evtRla.getDesName(), true);
			//关系录入
			cfgEvtrlaInfo(desNode, evtRla);
		}
	}
	public void appendFlowrlaInfo(List<NodeFlowrlaInfo> flowRlas, SysUser user){
		if(flowRlas == null || flowRlas.size() == 0)
			return;
		for (NodeFlowrlaInfo flowRla : flowRlas) {
			//校验obj_type
			RemoteValidate.vdObjType(flowRla.getDesType());
			//校验obj_name 一定存在
			NodInfo desNode = RemoteValidate.vdNodeName(nodeDao, flowRla.getDesType(), flowRla.getDesName(), true);
			//关系录入
			cfgFlowrlaInfo(desNode, flowRla);
		}
	}
}
