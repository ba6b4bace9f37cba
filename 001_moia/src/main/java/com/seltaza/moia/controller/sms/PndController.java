/*
 * Spring MVC controller for physical node maintenance. Page handlers return view names, while the
 * @ResponseBody handlers pass paging, resource listing, updates, inserts and deletes to
 * PndServiceImpl and reply with DataGrid or Json. Edit and add first ask the service whether the
 * node name is taken, and delete first asks the domain-server DAO whether each node is still
 * referenced. Exceptions inside the try blocks are printed and returned as an error Json carrying
 * the exception message.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.dao.sms.EtlDomainServerDaoImpl;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.PnodeResinfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.PndPO;
import com.seltaza.moia.service.impl.sms.PndServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 物理节点维护
 * @Title:PndController
 */
@Controller
@RequestMapping("/pndController")
public class PndController {
	@Autowired
	private PndServiceImpl pndService;

	/**
	 * Used only by delNoAgent, to check domain-server references before deleting.
	 */
	@Autowired
	private EtlDomainServerDaoImpl serverDAO;

	@RequestMapping("/open")
	public String open() {
		return "sms/sysmng/pndList";
	}

	/**
	 * 分页查询物理节点
	 * 
	 * @param pnd
	 * @return
	 */
	@RequestMapping("/list")
	@ResponseBody
	public DataGrid getPnd(PndPO pnd) {
		return pndService.datagrid(pnd);
	}

	@RequestMapping("/resList")
	public String resList() {
		return "sms/sysmng/pndResInfo";
	}
    
	/**
	 * 根据物理节点ID查询资源列表 
	 * @param pnd
	 * @param pnodeId
	 * @return
	 */
	@RequestMapping("/pndresinfoList")
	@ResponseBody
	public DataGrid pndresinfoList(PnodeResinfo pnd, String pnodeId) {
		return pndService.pndresinfoList(pnd, pnodeId);
	}
	/**
	 * 添加资源信息
	 * @param resNames
	 * @param resLocations
	 * @param resPoolss
	 * @param resDescs
	 * @param pnodeId
	 * @return
	 */
	@RequestMapping("/addpndresinfo")
	@ResponseBody
	public Json addPndresinfo(String resNames,String resLocations,String resPoolss,String resDescs,String pnodeId) {
		// The five strings are passed on exactly as received, so any splitting or pairing of them
		// happens in the service.
		return pndService.addPndresinfo(resNames,resLocations,resPoolss,resDescs,pnodeId);
	}
	/**
	 * 跳转到物理节点修改页面
	 * @return
	 */
    @RequestMapping("/edit")
	public String edit() {
		return "sms/sysmng/pndEdit";
	}
    /**
	 * 跳转到物理节点修改页面2
	 * @return
	 */
    @RequestMapping("/edit2")
  	public String edit2() {
  		return "sms/sysmng/pndEdit2";
  	}
    /**
   	 * 无agent代理新增
   	 * @return
   	 */
       @RequestMapping("/edit3")
     	public String edit3() {
     		return "sms/sysmng/addNoAgent";
     	}

	/**
	 * 修改物理节点
	 * 
	 * @param pnd
	 * @return
	 */
	@RequestMapping("/editPnd")
	@ResponseBody
	public Json editPnd(PndPO pnd) {
		try {
			// The name check runs before any copy or write, and a true result returns an error
			// with nothing modified.
			if (pndService.checkModifyNameExist(pnd.getPnodeId(), pnd.getPnodeName())) {
				return Json.newError("修改失败,不能存在相同的节点名称！");
			}
			PnodeInfo pndinfo = new PnodeInfo();
			// Copies the matching properties from the page object onto the entity, so modify only
			// receives fields that the two classes share.
			BeanUtils.copyProperties(pnd, pndinfo);
			pndService.modify(pndinfo);
			return Json.newSuccess("修改成功！", pnd);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("修改失败：" + e.getMessage());
		}
	}
	 /*
	  * @Title combobox
	  * @Description 列出所有的物理节点
	  * @param select
	  * @param hasEmpty
	  * @return 
	  */
	@RequestMapping("/combobox")
	@ResponseBody
	public List<ComboxOptionBean> combobox(String select, boolean hasEmpty) {
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		if (hasEmpty) {
			reList.add(new ComboxOptionBean("", "请选择"));
		}
		List<PnodeInfo> list = pndService.loadAll();
		// With no nodes, the list holds only the placeholder, or nothing when hasEmpty is false,
		// and no default selection is applied.
		if (list == null || list.size() < 1) {
			return reList;
		}
		for (PnodeInfo pi : list) {
			// equals is called on the node id, so a null select matches nothing.
			if (pi.getPnodeId().equals(select)) {
				reList.add(new ComboxOptionBean(pi.getPnodeId(), pi.getPnodeName(), true));
			} else {
				reList.add(new ComboxOptionBean(pi.getPnodeId(), pi.getPnodeName(), false));
			}
		}
		// With no selection given, index 0 is selected. That is the placeholder when hasEmpty is
		// true, otherwise the first node from loadAll. Example: hasEmpty=false, select="", and
		// nodes A and B gives A selected.
		if (Validate.isEmpty(select)) {
			reList.get(0).setSelected(true);
		}
		return reList;
	}
	
	/**
	 * 跳转到无agent代理新增页面
	 * @return
	 */
	@RequestMapping("/addNoAgentJsp")
	public String addNoAgentJsp() {
		return "sms/sysmng/addNoAgent";
	}
	/**
	 * 无agent代理新增
	 * @param pnd
	 * @return
	 */
	@RequestMapping("/addNoAgent")
	@ResponseBody
	public Json addNoAgent(PndPO pnd) {
		try {
			// This is the same name check as in editPnd, and a collision returns an error with
			// nothing saved.
			if (pndService.checkModifyNameExist(pnd.getPnodeId(), pnd.getPnodeName())) {
				return Json.newError("新增失败,不能存在相同的节点名称！");
			}
			pndService.savePnodeInfo(pnd);
			return Json.newSuccess("新增成功！", pnd);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("新增失败：" + e.getMessage());
		}
	}
	
	
	
	/**
	 * 删除无agent代理
	 * @param ids
	 * @return
	 */
	@RequestMapping("/delNoAgent")
	@ResponseBody
	public Json delNoAgent(String ids) {
		Json J = new Json();
		try {
			// Ids arrive comma separated, for example "3,7". A null ids throws here and is
			// reported as a failure through the catch.
			String[] pnodeIds = ids.split(",");
			// Every id is checked before anything is deleted, so one referenced node refuses the
			// whole batch.
			for (String pnodeId : pnodeIds) {
				if (serverDAO.checkPnodeidInDomainServer(pnodeId)) {
					J.setMsg("节点已被执行域配置，不能删除");
					J.setSuccess(false);
					return J;
				}
			}
			// The service receives the original comma-separated string, not the split array.
			pndService.delNoAgent(ids);
			J.setSuccess(true);
			J.setMsg("删除成功！");
			return J;
		} catch (Exception e) {
			e.printStackTrace();
			J.setSuccess(false);
			J.setMsg("删除失败：" + e.getMessage());
			return J;
		}
	}
}
