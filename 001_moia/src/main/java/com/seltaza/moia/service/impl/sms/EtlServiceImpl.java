/*
 * Manages domain records, plus the server and client rows attached to each domain through a
 * domainId, for the page layer; it delegates storage to the DAOs. Adding, updating and deleting a
 * domain also writes an operation-log entry naming the domain. A domain is deleted by first
 * clearing its client and server rows, then removing the domain itself inside one transaction.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.sms.EtlDomainClientDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainServerDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.model.control.EtlDomainClient;
import com.seltaza.moia.model.control.EtlDomainInfo;
import com.seltaza.moia.model.control.EtlDomainServer;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.EtlDomain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("etlService")
public class EtlServiceImpl {

	@Autowired
	private EtlDomainDaoImpl etlDAO;
	
	@Autowired
	private JobInfoDaoImpl jobDAO;
	
	@Autowired
	private PndDaoImpl pndDAO;
	
	@Autowired
	private EtlDomainServerDaoImpl serverDAO;
	
	@Autowired
	private EtlDomainClientDaoImpl clientDAO;
	
	@Autowired
	private OperLogServiceImpl operLogService;

	public DataGrid datagrid(EtlDomain etl) {
		return this.etlDAO.datagrid(etl);
	}
	/**
	 * 从数据库查出1个pnd列表
	 * @return 
	 */
	public Map findPndByList(){
		// The map has one entry, "pndList", holding the PND rows returned by the DAO.
		Map <String,List> initDataMap=new HashMap<String,List>();
		List pndPO=pndDAO.selectAllNormalPndPO();
		
		initDataMap.put("pndList", pndPO);
		
		return initDataMap;
	}
	
	/**
	 * 从数据库查出1个server列表
	 * @return
	 */
	public List<EtlDomainServer> findEtlServerByList(String id){
		return serverDAO.selectByDomainId(id);
	}

	public List<EtlDomainClient> findEtlClientByList(String id){
		return clientDAO.selectByDomainId(id);
	}

	public void addEtl(EtlDomain etl) {
		EnumConstants.OperLogType operType=EnumConstants.OperLogType.insert;
		EtlDomainInfo t=new EtlDomainInfo();
		EtlDomain n=etl;
		// Spring copies each same-named readable property from the page model onto the new entity,
		// so fields missing from EtlDomainInfo are dropped.
		BeanUtils.copyProperties(n, t);
		this.etlDAO.insert(t);
		// The log is appended only after the insert returns, so a failed insert leaves no log
		// entry.
		this.operLogService.appendOperLog(operType, "新增执行域："+t.getDomainName());
	}
	
	/**
	 * 添加etlClient列表
	 * @param list
	 */
	public void addEtlClient(List<EtlDomainClient> list){
		// Each row is rebuilt from the listed fields only, and other properties of the input
		// object are not carried over; rows are inserted one by one, and an empty list inserts
		// nothing.
		for(int i=0;i<list.size();i++){
			EtlDomainClient t=new EtlDomainClient();
			t.setDomainId(list.get(i).getDomainId());
			t.setcPnodeId(list.get(i).getcPnodeId());
			t.setExtColumn1(list.get(i).getExtColumn1());
			t.setExtColumn2(list.get(i).getExtColumn2());
			t.setExtColumn3(list.get(i).getExtColumn3());
			t.setExtColumn4(list.get(i).getExtColumn4());
			t.setsPnodeId(list.get(i).getsPnodeId());
			clientDAO.insert(t);
		}
	}
	/**
	 * 添加etlServer列表
	 * @param list
	 */
	public void addEtlServer(List<EtlDomainServer> list){
		// Same copy-then-insert loop as for clients, but a server row has no cPnodeId to copy.
		for(int i=0;i<list.size();i++){
			EtlDomainServer t=new EtlDomainServer();
			t.setDomainId(list.get(i).getDomainId());
			t.setExtColumn1(list.get(i).getExtColumn1());
			t.setExtColumn2(list.get(i).getExtColumn2());
			t.setExtColumn3(list.get(i).getExtColumn3());
			t.setExtColumn4(list.get(i).getExtColumn4());
			t.setsPnodeId(list.get(i).getsPnodeId());
			serverDAO.insert(t);
		}
	}
	
	public Boolean existByName(String domainName){
		// A domain counts as existing exactly when the name lookup returns a non-null entity.
		if(etlDAO.selectByName(domainName)==null){
			return false;
		}
		return true;
	}
	/**
	 * 根据名称查询执行域
	 * @param etl
	 * @return 查到的执行域
	 */
	public EtlDomainInfo findEtlByName(EtlDomain etl){
		return etlDAO.findEtlByName(etl);
	}
	public EtlDomainInfo findEtlById(EtlDomain etl){
		return etlDAO.findEtlById(etl);
	}
	public Boolean findEtlName(EtlDomain etl){
		return etlDAO.findEtlName(etl);
	}
	/**
	 * The child deletes and the domain delete share one transaction, so a failure part-way rolls
	 * back the earlier deletes.
	 */
	@Transactional(readOnly=false)
	public void delSysEtl(EtlDomain etl) {
		EnumConstants.OperLogType operType=EnumConstants.OperLogType.delete;
		EtlDomainInfo o=etlDAO.findEtlById(etl);
		// Child rows are removed before the parent, and the delete call is skipped when the lookup
		// finds none.
		if(clientDAO.selectByDomainId(etl.getDomainId()).size()!=0){
			clientDAO.deleteByDomainId(etl.getDomainId());
		}
		if(serverDAO.selectByDomainId(etl.getDomainId()).size()!=0){
			serverDAO.deleteByDomainId(etl.getDomainId());
		}
		// If no domain matches the id, the child rows are still deleted, but nothing is logged and
		// no domain row is removed.
		if(o!=null){
			this.operLogService.appendOperLog(operType, "删除执行域："+o.getDomainName());
			this.etlDAO.delete(o);}
	}
	
	public void updateEtl(EtlDomain etl) {
		EnumConstants.OperLogType operType=EnumConstants.OperLogType.update;
		EtlDomainInfo t=new EtlDomainInfo();
		EtlDomain n=etl;
		BeanUtils.copyProperties(n, t);
		this.etlDAO.update(t);
		this.operLogService.appendOperLog(operType, "修改执行域："+t.getDomainName());
	}
	/**
	 * 看看jobInfo中有没有使用到该domain
	 * @param id 执行域id
	 */
	public Boolean findDomainFromJob(String id){
		
		return jobDAO.checkByDomainId(id);
		
	}
	/**
	 * 删除客户机
	 * @param list客户机列表
	 */
	public void deleteClient(List<EtlDomainClient> list){
		// Each given client row is deleted separately, in list order.
		for(int i=0;i<list.size();i++){
			EtlDomainClient client=list.get(i);
			clientDAO.delete(client);
		}
	}
	public void deleteServer(EtlDomainServer server){
	serverDAO.delete(server);
	}
	/**
	 * 加载全部
	 * @return
	 */
	public List<EtlDomainInfo> loadAll(){
		return etlDAO.findAll(EtlDomainInfo.class);
	}

	/**
	 * 按执行域名称插入或者修改执行域数据
	 * @param etl  执行域，按名字获取库中已有的执行域
	 * @return
	 */
	public EtlDomainInfo appendOrModify(EtlDomainInfo etl){

		EtlDomainInfo dbEtl = this.etlDAO.selectByName(etl.getDomainName());

		if(dbEtl == null){
			dbEtl = new EtlDomainInfo();
		}
		// domainId is excluded so a matched row keeps its stored id; e.g. input {name "A", id "x"}
		// matching stored row {name "A", id "y"} saves id "y" with the other fields taken from the
		// input.
		BeanUtils.copyProperties(etl, dbEtl, new String[]{"domainId"});
		this.etlDAO.insertOrUpdate(dbEtl);
		return dbEtl;
	}
	
}
