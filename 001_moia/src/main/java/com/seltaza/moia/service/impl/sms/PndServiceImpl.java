/*
 * Manages physical nodes and their resource rows. List and lookup calls pass straight to the node
 * DAO. The add, update and delete paths coordinate three tables (node info, node status and node
 * resources) and write an operation-log entry through OperLogServiceImpl. Adding a no-agent node
 * inserts the node first, then reuses its pnodeId for one status row and two default resource
 * rows. Deleting runs the other way, removing resources and status before the node itself.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.ShiftEncrypt;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.PndResinfoDaoImpl;
import com.seltaza.moia.dao.sms.PnodeMonitorDaoImpl;
import com.seltaza.moia.model.control.PndStat;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.PnodeResinfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.PndPO;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pndService")
public class PndServiceImpl {

	@Autowired
	private PndDaoImpl pnodeDao;
	@Autowired
	private PndResinfoDaoImpl pnodeResDao;
	@Autowired
	private OperLogServiceImpl logService;
	@Autowired
	private PndResinfoDaoImpl pndResInfoDao;
	@Autowired
	private PnodeMonitorDaoImpl pndStateDao;
	
	public DataGrid datagrid(PndPO pnd){
		return pnodeDao.datagrid(pnd);
	}
	public boolean checkOtherMainExist(String pnodeId){
		return pnodeDao.checkOtherMainExist(pnodeId);
	}
	public boolean checkModifyNameExist(String pnodeId,String pnodeName){
		return pnodeDao.checkUpdateNameExist(pnodeId,pnodeName);
	}
	public DataGrid pndresinfoList(PnodeResinfo pnd,String pnodeId){
		return pnodeResDao.datagrid(pnd,pnodeId);
	}
	
	/**
	 * The four arguments are parallel comma-separated lists read at the same index, so entry i of
	 * each describes one resource. If any list is shorter than resNames, the index error is caught
	 * and its message is returned as the Json error.
	 */
	public Json addPndresinfo(String resNames,String resLocations,String resPoolss,String resDescs,String pnodeId){
		try {
			String[] pndResNames=resNames.split(",");
			String[] pndResLocations=resLocations.split(",");
			String[] pndResPoolss=resPoolss.split(",");
			String[] pndResDescs=resDescs.split(",");
			for(int i=0;i<pndResNames.length;i++){
				String resName=pndResNames[i].toString();//资源名称
				String resLocation=pndResLocations[i].toString();//资源位置
				String resDesc="";
				// A single space stands for an empty description. String.split drops trailing
				// empty strings, so a truly empty last description would shorten pndResDescs.
				if(pndResDescs[i].toString().equals(" ")){//资源描述
					resDesc="";
				}else{
					resDesc=pndResDescs[i].toString();//资源描述
				}
				String resPools=pndResPoolss[i].toString();//资源池子
				PnodeResinfo pndResinfo=new PnodeResinfo();//实例化
				pndResinfo.setPnodeId(pnodeId);//所属物理节点
				pndResinfo.setResDesc(resDesc);//资源描述
				pndResinfo.setResLocation(resLocation);//资源位置
				pndResinfo.setResName(resName);//资源名称
				pndResinfo.setResPools(resPools);//资源池子
				boolean isexits=pnodeResDao.checkExistPndresinfo(pnodeId,resName);
				// Only existing resources are updated. The first unknown name stops the loop and
				// returns an error, while rows updated in earlier iterations stay as they are.
				if(!isexits){
					return Json.newError("节点资源名称不存在！");//不存在
				}else{//存在
					pnodeResDao.update(pndResinfo);//进行更新
					logService.appendSetLog("物理节点："+pnodeDao.selectById(pnodeId).getPnodeName()+"更新资源："+resName);
				}
			}
			return Json.newSuccess("修改成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	public void modify(PnodeInfo pnode) {
		pnodeDao.update(pnode);
		logService.appendSetLog("修改物理节点："+pnode.getPnodeName());
	}
	
	
	public PnodeInfo searchByName(String name) {
		return pnodeDao.selectByName(name);
	}
	
	public PnodeInfo searchById(String pnodeId) {
		return pnodeDao.selectById(PnodeInfo.class, pnodeId);
	}
	
	public List<PnodeInfo> searchByType(String type) {
		return pnodeDao.selectByType(type);
	}
	public List<PnodeInfo> loadAll() {
		return pnodeDao.findAll(PnodeInfo.class);
	}
	
	public void savePnodeInfo(PndPO pnd) {
		PnodeInfo pndInfo = new PnodeInfo();
		PndStat pndStat = new PndStat();
		PnodeResinfo pndResInfo1 = new PnodeResinfo();
		PnodeResinfo pndResInfo2 = new PnodeResinfo();
		BeanUtils.copyProperties(pnd, pndInfo);
		//设置 待新增节点的属性
		//节点的agent类型
		pndInfo.setPnodeRole("0");
		pndInfo.setExtColumn1(1);
		// The form value is passed through ShiftEncrypt.encrypt and overwrites the copied property
		// before the insert, so the stored column holds the encrypted form.
		pndInfo.setExtColumn4(ShiftEncrypt.encrypt(pnd.getExtColumn4()));//密码
		pnodeDao.insert(pndInfo);
		//节点状态表填值
		pndStat.setPnodeId(pndInfo.getPnodeId());
		pndStat.setPndInfo(pndInfo);
		pndStat.setExtColumn3("");
		pndStat.setExtColumn4("");
		pndStateDao.insert(pndStat);
		//节点资源表填值 
		pndResInfo1.setPnodeId(pndInfo.getPnodeId());
		pndResInfo1.setResName("disk");
		pndResInfo1.setResLocation("/Datasets");
		// The pools value is a two-character string of double quotes, not an empty string.
		pndResInfo1.setResPools("\"\"");
		pndResInfo2.setPnodeId(pndInfo.getPnodeId());
		pndResInfo2.setResName("scratchdisk");
		pndResInfo2.setResLocation("/Scratch");
		pndResInfo2.setResPools("\"\"");
		pndResInfoDao.insert(pndResInfo1);
		pndResInfoDao.insert(pndResInfo2);
		logService.appendAddLog("新增无代理节点："+pndInfo.getPnodeName());
	}
	public void delNoAgent(String ids){
		// Ids with no matching node are skipped silently. For a node that is found, the log entry
		// is written before the three deletes run.
		String[] pnodeIds = ids.split(",");//根据,分割为多个id
		for(String pnodeId:pnodeIds){
			PnodeInfo pndInfo=pnodeDao.selectById(pnodeId);//物理节点
			PndStat pndStat=pndStateDao.selectById(pnodeId);
			List<PnodeResinfo> pndResInfos=pndResInfoDao.findPndResByPnodeId(pnodeId);//物理节点资源信息
			if(pndInfo!=null){//非空
				//删除物理节点信息(方法：先删除资源信息，后删除物理节点)
				logService.appendDelLog("删除无代理节点："+pndInfo.getPnodeName());
				pndResInfoDao.deleteList(pndResInfos);//删除资源
				pndStateDao.delete(pndStat);
				pnodeDao.delete(pndInfo);//删除节点
			}
		}
	}	
}
