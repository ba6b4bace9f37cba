/*
 * Spring MVC controller for ETL domains: it returns the list, add and edit page views and answers
 * JSON requests to list, add, edit and delete domains and to attach or detach server and client
 * nodes. Every handler delegates to EtlServiceImpl, and PlanServiceImpl is consulted only when
 * deleting. Add and edit check the name for a duplicate before writing and report the outcome
 * through a Json message object. Comma-separated id parameters are split into lists of server or
 * client records, and each list goes to the service in one call.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.model.control.EtlDomainClient;
import com.seltaza.moia.model.control.EtlDomainInfo;
import com.seltaza.moia.model.control.EtlDomainServer;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.EtlDomain;
import com.seltaza.moia.service.impl.sms.EtlServiceImpl;
import com.seltaza.moia.service.impl.sms.PlanServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/etlController")
public class EtlController {
	@Autowired
	private EtlServiceImpl etlService;
	
	@Autowired
	private PlanServiceImpl planService;
	
	@RequestMapping(value = "/open")
	public String open() {
		return "sms/sysmng/etlList";
	}
	
	
	@RequestMapping(value = "/list")
	@ResponseBody
	public DataGrid getEtl(EtlDomain etl)
	{
		// The name filter is upper-cased and trimmed before the query, so "  etl1 " searches as
		// "ETL1"; a null name passes through unchanged.
		if(etl.getDomainName()!= null){
			etl.setDomainName(etl.getDomainName().toUpperCase().trim());
		}
		return etlService.datagrid(etl);
	}
	
	@RequestMapping(value="/add")
	public String add(){
		return "sms/sysmng/etlAdd";
	}
	
	@RequestMapping(value="/addEtl")
	@ResponseBody
	public Json addEtl(EtlDomain etl){
		Json j = new Json();
		try {
			      if(etlService.existByName(etl.getDomainName())){
			    	  j.setMsg("添加失败！节点名称不能重复");
			    	  j.setSuccess(false);
			      }else{
			    	  etlService.addEtl(etl);
			    	  // The new domain is read back by name to get its generated id, which is
			    	  // copied into the object returned to the page.
			    	  EtlDomainInfo t = etlService.findEtlByName(etl);
			    	  etl.setDomainId(t.getDomainId());
						  j.setSuccess(true);
						  j.setObj(etl);
						  j.setMsg("添加成功！");
			      }
					
   		}catch (Exception e) {
   			// Only the message is set here; success is not set explicitly, unlike the
   			// duplicate-name branch.
   			j.setMsg("添加失败！");
   		}
	  return j;
	}
	
	@RequestMapping(value="/edit")
	public String edit(){
		return "sms/sysmng/etlEdit";
	}
	
	@RequestMapping(value="/editEtl")
	@ResponseBody
	public Json editEtl(EtlDomain etl){
		Json j = new Json();
		try {
			// A true result from findEtlName is treated as a name clash, and the update is not
			// made.
			if(etlService.findEtlName(etl)){
				j.setMsg("修改失败！节点名称不能重复");
		    	j.setSuccess(false);
		    }else{
		    	etlService.updateEtl(etl);
						j.setSuccess(true);
						j.setObj(etl); 
						j.setMsg("修改成功！");
		    }
		} catch (Exception e) {
			j.setMsg("修改失败！");
		}
		return j;
	}
	
	@RequestMapping(value="/remove")
	@ResponseBody
	public Json remove(EtlDomain etl, String data, String ids){
		Json j = new Json();
		// A null ids parameter throws here, before the try block, so no Json reply is built; "3,7"
		// yields two ids.
		String[] etlIds = ids.split(",");
		boolean refused = false;
		try {
			for(int i=0;i<etlIds.length;i++)
				{
				String domainId = etlIds[i].toString();
				etl.setDomainId(domainId);
					// Each id is checked on its own, so some may be deleted while others are
					// refused; the reply reports failure if any id was refused.
					if(etlService.findDomainFromJob(domainId)==true||planService.checkEtlExist(domainId))
					  {
						refused = true;
						j.setSuccess(false);
						j.setMsg("删除失败！域节点已被使用，不能删除");
					}else{
						  etlService.delSysEtl(etl);
						  // The refused flag stops a later successful delete from replacing an
						  // earlier refusal; for ids "3,7" with 3 refused and 7 deleted, the reply
						  // keeps the refusal message.
						  if(!refused){
							  j.setSuccess(true);
							  j.setMsg("删除成功！");
						  }
						  
					}
				}
		} catch (Exception e) {
			j.setMsg("删除失败！未知错误！");
		}
		return j;
	}
	
	@RequestMapping(value="/combobox")
	@ResponseBody
	public List<ComboxOptionBean> combobox(boolean hasEmpty, String select){
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		if(hasEmpty)
		{
			// The empty-value option is added first, so it is always the first entry when hasEmpty
			// is true.
			reList.add(new ComboxOptionBean("", "继承任务节点"));
		}
		List<EtlDomainInfo>  list = etlService.loadAll();
		if(list==null||list.size()<=0){
			return reList;
		}	
		for (EtlDomainInfo etl : list) {
			// Each domain id is compared with select, and the matching option is marked selected;
			// a null domain id would throw here.
			if (etl.getDomainId().equals(select)) 
				reList.add(new ComboxOptionBean(etl.getDomainId(),etl.getDomainName(),true));
			else
				reList.add(new ComboxOptionBean(etl.getDomainId(),etl.getDomainName(),false));
		}
		// This line is reached only when loadAll returned at least one domain, so get(0) exists;
		// it selects the empty option if hasEmpty is true, otherwise the first domain.
		if (Validate.isEmpty(select))
			reList.get(0).setSelected(true);
		return reList;
	}
	
	@RequestMapping(value="/findPndByList")
	@ResponseBody
	public Map<?, ?> findPndByList(){
		return etlService.findPndByList();
	}
	
	@RequestMapping(value="/findEtlServerByList")
	@ResponseBody
	public List<EtlDomainServer> findEtlServerByList(String id){
		return etlService.findEtlServerByList(id);
	}
	
	@RequestMapping(value="/findEtlClientByList")
	@ResponseBody
	public List<EtlDomainClient> findEtlClientByList(String id){
		return etlService.findEtlClientByList(id);
	}
	
	@RequestMapping(value="/deleteClient")
	@ResponseBody
	public void deleteClient(String cPnodeIds, String domainId, String sPnodeId){
		// Each client id becomes one record under the same domainId and sPnodeId, with the
		// extension columns set to 0 and "".
		String[] cPnodeId = cPnodeIds.split(",");
		List<EtlDomainClient> list = new ArrayList<EtlDomainClient>();
		for (int i = 0; i < cPnodeId.length; i++) {
			EtlDomainClient etlDomainClient = new EtlDomainClient();
			etlDomainClient.setcPnodeId(cPnodeId[i]);
			etlDomainClient.setDomainId(domainId);
			etlDomainClient.setsPnodeId(sPnodeId);
			etlDomainClient.setExtColumn1(0);
			etlDomainClient.setExtColumn2(0);
			etlDomainClient.setExtColumn3("");
			etlDomainClient.setExtColumn4("");
			list.add(etlDomainClient);
		}
		etlService.deleteClient(list);
	}
	
	@RequestMapping(value="/deleteServer")
	@ResponseBody
	public void deleteServer(EtlDomainServer server){
		etlService.deleteServer(server);
	}
	
	@RequestMapping(value="/addEtlServer")
	@ResponseBody
	public void addEtlServer(String sPnodeId, String domainId){
		List<EtlDomainServer> list = new ArrayList<EtlDomainServer>();
		// "s1,s2" yields two server records for the same domain, added in a single service call.
		String[] sPnodeIds = sPnodeId.split(",");
		for (int i = 0; i <sPnodeIds.length; i++) {
			EtlDomainServer etlDomainServer = new EtlDomainServer();
			etlDomainServer.setDomainId(domainId);
			etlDomainServer.setsPnodeId(sPnodeIds[i]);
			etlDomainServer.setExtColumn1(0);
			etlDomainServer.setExtColumn2(0);
			etlDomainServer.setExtColumn3("");
			etlDomainServer.setExtColumn4("");
			list.add(etlDomainServer);
		}
		etlService.addEtlServer(list);
	}
	
	@RequestMapping(value="/addEtlClient")
	@ResponseBody
	public void addEtlClient(String sPnodeId, String cPnodeId, String domainId){
		List<EtlDomainClient> list = new ArrayList<EtlDomainClient>();
		// Every client id in the list is attached under the single server id given in sPnodeId.
		String[] cPnodeIds = cPnodeId.split(",");
		for (int i = 0; i <cPnodeIds.length; i++) {
			EtlDomainClient t = new EtlDomainClient();
			t.setDomainId(domainId);
			t.setcPnodeId(cPnodeIds[i]);
			t.setExtColumn1(0);
			t.setExtColumn2(0);
			t.setExtColumn3("");
			t.setExtColumn4("");
			t.setsPnodeId(sPnodeId);
			list.add(t);
		}
		etlService.addEtlClient(list);
	}
}
