/*
 * Serves the application-system pages. It returns view names for the list and configuration
 * screens, and offers JSON endpoints that page, add, edit and remove systems. It also maintains
 * two per-system settings: the watched send statuses and the watched plans. Nearly all work is
 * handed to AppSysServiceImpl; the controller itself normalizes the name filter, checks the name
 * before add and edit, and expands request strings into AppSendObjStat and AppSendObjType rows.
 * RedisDaoImpl is used only by edit, to fill in the cache name on the returned system. The
 * configuration views receive sysId as a request attribute.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.dao.sms.RedisDaoImpl;
import com.seltaza.moia.model.control.AppRedis;
import com.seltaza.moia.model.control.AppSendObjStat;
import com.seltaza.moia.model.control.AppSendObjType;
import com.seltaza.moia.model.control.AppSys;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.service.impl.sms.AppSysServiceImpl;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/appSysController")
public class AppSysController{

    @Autowired
    private AppSysServiceImpl appSysService;

    @Autowired
    private RedisDaoImpl redisDao;

    /**
     *方法描述: 查询应用系统信息
     * @param appSys ， rows , page , session
    */
    @RequestMapping(value="/datagrid")
    @ResponseBody
    public DataGrid datagrid(AppSys appSys ,String rows, String page, HttpSession session){
        // The name filter is upper-cased and then trimmed, so input " abc " reaches the service as
        // "ABC". A null name stays null, so the filter remains unset.
        if(appSys.getSysName()!=null){
            appSys.setSysName(appSys.getSysName().toUpperCase().trim());
        }
        return appSysService.datagrid(appSys, rows, page, session);
    }

    /**
     *方法描述: 应用系统状态配置数据
     * @param appSys
    */
    @RequestMapping(value="/appSysStatusConfDatagrid")
    @ResponseBody
    public List appSysStatusConfDatagrid(AppSys appSys){
        return appSysService.appSysStatusConfDatagrid(appSys);
    }

    /**
     *方法描述: 应用系统关注对象配置数据
     * @param planInfo ,sysId ,rows ,page ,session
    */
    @RequestMapping(value="/appSysObjConfDatagrid")
    @ResponseBody
    public DataGrid appSysObjConfDatagrid(PlanInfo planInfo,String sysId ,String rows ,String page ,HttpSession session){
        return appSysService.appSysObjConfDatagrid(planInfo, sysId, rows, page, session);
    }

    /**
     *方法描述:添加关注对象
     * @param planInfo ,sysId ,rows ,page ,session
    */
    @RequestMapping(value="/addSendObjDatagrid")
    @ResponseBody
    public DataGrid addSendObjDatagrid(PlanInfo planInfo,String sysId ,String rows ,String page ,HttpSession session){
        return appSysService.addSendObjDatagrid(planInfo, sysId, rows, page, session);
    }

    /**
     *方法描述: 跳至应用系统页面
    */
    @RequestMapping("/appSysInfo")
    public String appSysInfo(){
        return "sms/appSys/appSysInfo";
    }

    /**
     *方法描述: 添加应用系统信息
     * @param appSys,session,request
    */
    @RequestMapping(value="/add")
    @ResponseBody
    public Json add(AppSys appSys,HttpSession session,HttpServletRequest request){
        Json j=new Json();
        try{
            // A name reported as existing ends the request here with success false, before
            // saveAppSys runs.
            boolean isexits = appSysService.checkSysName(appSys);
            if(isexits){
                j.setSuccess(false);
                j.setMsg("添加失败！系统名已存在！");
                return j;
            }
            AppSys r=appSysService.saveAppSys(appSys,session,request);
            j.setSuccess(true);
            j.setMsg("添加成功！");
            j.setObj(r);
        }catch(Exception e){
            // The exception is neither logged nor included, so the client sees only this generic
            // message.
            j.setMsg("添加失败！未知错误！");
        }
        return j;
    }

    /**
     *方法描述: 修改应用系统信息
     * @param appSys,session,request
    */
    @RequestMapping(value="/edit")
    @ResponseBody
    public Json edit(AppSys appSys, HttpSession session,HttpServletRequest request) {
    	try {
    		// Edit calls checkExistSysName, a different check from the checkSysName call that add
    		// uses.
    		boolean isexits = appSysService.checkExistSysName(appSys);
        	if(isexits){
        		return Json.newError("系统名已存在");
        	}
			AppSys u = appSysService.updateAppSys(appSys,session,request);
			// The returned system gets its cache's name, looked up by its redisId. Any exception
			// from the update or from this lookup is caught below and reported as an update
			// failure with the exception's message.
			AppRedis redis = redisDao.selectById(AppRedis.class, u.getRedisId());
			u.setRedisName(redis.getRedisName());
			return Json.newSuccess("更新成功", u);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("更新失败："+ e.getMessage());
		}
    }

    /**
     *方法描述: 保存应用系统状态配置
     * @param sysId,objStats
     * @throws Exception
    */
    @RequestMapping(value="/saveSendStat")
    @ResponseBody
    public boolean saveSendStat(String sysId,String objStats) throws Exception{
        // Each selectable status code stands for a group of stored codes. Choosing 1001 stores one
        // row, 1002 stores two, 4001 two and 8001 ten.
        String[] init = {"1001"};
        String[] wait = {"1002","1003"};
        String[] doing = {"4001","4002"};
        String[] succ = {"8001","8002","8003","8004","8005","5001","5002","5003","5004","5005"};

        // Tokens are matched exactly, so only 1001, 1002, 4001 and 8001 expand. Any other token
        // adds nothing, including a group member such as 1003 or a token with spaces. For example,
        // "1001,8001" yields 1 + 10 = 11 rows, all carrying sysId, and a repeated token adds its
        // group twice.
        String[] objStat = objStats == null ? new String[0] : objStats.split(",");
        List<AppSendObjStat> list = new ArrayList();
        // A null or empty objStats skips expansion, so the service receives an empty list for this
        // sysId.
        if(objStats!=null&&!objStats.equals("")){
            for(int i=0;i<objStat.length;i++){
                if(objStat[i].equals("1001")){
                    for(int j = 0;j < init.length;j ++){
                        AppSendObjStat sendObjStat = new AppSendObjStat();
                        sendObjStat.setSysId(sysId);
                        sendObjStat.setObjStat(Integer.parseInt(init[j]));
                        list.add(sendObjStat);
                    }
                }
                if(objStat[i].equals("1002")){
                    for(int j = 0;j < wait.length;j ++){
                        AppSendObjStat sendObjStat = new AppSendObjStat();
                        sendObjStat.setSysId(sysId);
                        sendObjStat.setObjStat(Integer.parseInt(wait[j]));
                        list.add(sendObjStat);
                    }
                }
                if(objStat[i].equals("4001")){
                    for(int j = 0;j < doing.length;j ++){
                        AppSendObjStat sendObjStat = new AppSendObjStat();
                        sendObjStat.setSysId(sysId);
                        sendObjStat.setObjStat(Integer.parseInt(doing[j]));
                        list.add(sendObjStat);
                    }
                }
                if(objStat[i].equals("8001")){
                    for(int j = 0;j < succ.length;j ++){
                        AppSendObjStat sendObjStat = new AppSendObjStat();
                        sendObjStat.setSysId(sysId);
                        sendObjStat.setObjStat(Integer.parseInt(succ[j]));
                        list.add(sendObjStat);
                    }
                }
            }
        }
        return appSysService.saveSendStat(sysId,list);
    }

    /**
     *方法描述: 保存应用系统关注对象
     * @param sysId,planIds
     * @throws Exception
    */
    @RequestMapping(value="/saveSendObj")
    @ResponseBody
    public boolean saveSendObj(String sysId,String planIds) throws Exception{

        // Each comma-separated plan id becomes one row that pushes at plan level only (pushPlan
        // "1"; task, seq and job "0"). For example, "p1,p2" gives two rows.
        String[] planId = planIds.split(",");
        List<AppSendObjType> list = new ArrayList();
        // An empty string splits into one empty token, so it is skipped explicitly and an empty
        // list is saved.
        if(!planIds.equals("")){
            for(int i=0;i<planId.length;i++){
                AppSendObjType sendObj = new AppSendObjType();
                sendObj.setSysId(sysId);
                sendObj.setPlanId(planId[i]);
                sendObj.setPushPlan("1");
                sendObj.setPushTask("0");
                sendObj.setPushSeq("0");
                sendObj.setPushJob("0");
                list.add(sendObj);
            }
        }
        // Unlike saveSendStat, sysId is not passed separately here; each row carries it.
        return appSysService.saveSendObj(list);
    }


    /**
     *方法描述: 跳至状态配置页面
     * @param sysId,request
     * @type String
    */
    @RequestMapping("/appSysStatusConf")
    public String appSysStatusConf(String sysId,HttpServletRequest request){
        // The sysId is placed on the request so the status-configuration view can target this
        // system.
        request.setAttribute("sysId",sysId);
        return "sms/appSys/appSysStatusConf";
    }

    /**
     *方法描述: 跳至关注对象配置页面
     * @param sysId,request
     * @type String
    */
    @RequestMapping("/appSysObjConf")
    public String appSysObjConf(String sysId,HttpServletRequest request){
        request.setAttribute("sysId", sysId);
        return "sms/appSys/appSysObjConf";
    }

    /**
     *方法描述: 跳至添加关注对象页面
     * @param sysId,request
     * @type String
    */
    @RequestMapping("/addSendObjInfo")
    public String addSendObjInfo(String sysId,HttpServletRequest request){
        request.setAttribute("sysId", sysId);
        return "sms/appSys/addSendObjInfo";
    }
    
    /**
     *方法描述: 获取缓存数据下拉框数据
    */
    @RequestMapping("/getRedisComBox")
	@ResponseBody
	public List<ComboxOptionBean> getRedisComBox(){
    	return appSysService.getRedisComBox();
	}

    /**
     *方法描述: 删除应用系统
     * @param ids,session,request
     * @throws Exception
     * @type Json
    */
    @RequestMapping("/remove")
    @ResponseBody
    public Json remove(String ids,HttpSession session,HttpServletRequest request) throws Exception{
        // The service builds the Json reply itself, and this endpoint adds no error handling of
        // its own; exceptions propagate out of the method.
        return appSysService.remove(ids,session,request);
    }

    /**
     *方法描述:删除关注对象
     * @param ids
     * @throws Exception
     * @type Json
    */
    @RequestMapping("/removeSendObj")
    @ResponseBody
    public Json removeSendObj(String ids)throws Exception{
         // Same as remove: the service forms the reply, and any exception propagates.
         return appSysService.removeSendObj(ids);
    }
}
