package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.Download;
import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumConstants.MonitorDetailStat;
import com.seltaza.moia.common.EnumConstants.MonitorSrcType;
import com.seltaza.moia.common.EnumConstants.OperLogType;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.FuncBagDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.QueResDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.StatusPlanDaoImpl;
import com.seltaza.moia.dao.sms.StatusTaskDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.QueRes;
import com.seltaza.moia.model.control.QueWait;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.SendCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.SimpleCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.SysParamServiceImpl;
import com.seltaza.moia.service.impl.sms.TaskServiceImpl;
import com.seltaza.moia.util.BaseConstants;
import com.seltaza.moia.util.FileUtil;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.validate.ValidateResult;
import com.seltaza.moia.validate.bean.PlanCheck;
import com.mxgraph.canvas.mxGraphicsCanvas2D;
import com.mxgraph.canvas.mxICanvas2D;
import com.mxgraph.reader.mxSaxOutputHandler;
import com.mxgraph.util.mxUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.SAXParserFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 控制命令相关操作
 *
 */
@Controller
@RequestMapping("/cmdController")
public class SendCmdController {

	private static final Logger logger = LogManager.getLogger(SendCmdController.class);

	/** 控制命令相关操作接口类 */
	@Autowired
	private SendCmdServiceImpl cmdService;
	@Autowired
	private SimpleCmdServiceImpl simcmdService;
	@Autowired
	private TaskServiceImpl taskService;
	@Autowired
	private PlanDaoImpl planInfoDao;
	@Autowired
	private TaskDaoImpl taskInfoDao;
	@Autowired
	private JobInfoDaoImpl jobInfoDao;
	@Autowired
	private StatusTaskDaoImpl statusTaskDao;
	@Autowired
	private SeqInfoDaoImpl seqInfoDao;
	@Autowired
	private QueWaitDaoImpl queWaitDao;
	@Autowired
	private QueResDaoImpl queResDao;
	@Autowired
	private StatusPlanDaoImpl planStatDao;
	@Autowired
	private SendCmdServiceImpl sendCmdService;
	@Autowired
	private SysParamServiceImpl sysParaService;
	@Autowired
	private OperLogServiceImpl logService;
	@Autowired
	private FuncBagDaoImpl funcBagDao;

	/**
	 * 查询影响关系
	 */
	@RequestMapping("/bloodRelationship")
	@ResponseBody
	public Json bloodRelationship(String nodeId, String instNum, int level){
		logger.debug("in bloodRelationship:"+nodeId+","+instNum+","+level);
		try {
			if(Validate.isEmpty(nodeId)){
				throw BiException.instance("请求参数错误!");
			}
			EnvSysParam sysParam =sysParaService.searchById();
			return Json.newSuccess("查询成功!",sendCmdService.searchRelationshipObjByNode(nodeId,instNum,sysParam.getExtColumn2().intValue()));
		} catch (BiException be) {
			be.printStackTrace();
			return Json.newError(be.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e);
		}
		return Json.newError("服务器内部错误，请查看错误日志!");
	}

	@RequestMapping("/exportImage")
	@ResponseBody
	public void exportImage(int w,int h,String imageXML,HttpServletResponse response){
		try {
			imageXML = URLDecoder.decode(imageXML,"UTF-8");
			// 图片导出路径
			String filePath = ResourceUtil.getRealPath("/sms/excel/upload/");
			//图片名：当前时间+毫秒数
			SimpleDateFormat sdf= new SimpleDateFormat("HHmmss");
			String currentTime=sdf.format(Calendar.getInstance().getTime());
			String fileName=currentTime+System.currentTimeMillis()+".png";

			File png = new File(filePath + "/" + fileName);
			//根据mx的父子关系，调mx的api获得原始的图片。
			BufferedImage image = mxUtils.createBufferedImage(w,h, Color.WHITE);
			Graphics2D g2 = image.createGraphics();
			mxUtils.setAntiAlias(g2, true, true);
			mxGraphicsCanvas2D gc2 =new mxGraphicsCanvas2D(g2);
			parseXmlSax(imageXML,gc2);
			ImageIO.write(image, "png", png);
			Download.commonDownload(filePath, fileName, response);

			//文件下载后删除操作
			File dir = new File(filePath);
			for (File f : dir.listFiles()) {
				String delFileName = f.getName(); //获取文件名字
				//只删除png文件
				String postfix = delFileName.substring(delFileName.length()-3, delFileName.length());
				if (postfix.equals("png")) {
					f.delete();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void parseXmlSax(String xml,mxICanvas2D canvas){
		mxSaxOutputHandler handler = new mxSaxOutputHandler(canvas);

		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 不解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XMLReader reader = factory.newSAXParser()
					.getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}
	}

	/**
	 * 查看关联事件
	 *
	 */
	@RequestMapping("/viewRlaEvt")
	@ResponseBody
	public Json viewRlaEvt(String nodeId,String objDate,String orgCode,int batchNum)
	{
		logger.debug("in viewRlaEvt:"+nodeId+","+objDate+","+orgCode+","+batchNum);
		try
		{
			if(Validate.isEmpty(nodeId)||Validate.isEmpty(objDate)||Validate.isEmpty(orgCode)||batchNum==0)
			{
				throw BiException.instance("请求参数错误!");
			}
			List<EvtSrcStat> ess=taskService.searchRleEvtStat(nodeId,objDate,orgCode,batchNum);
			return Json.newSuccess("查询成功!", ess);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	/**
	 * 初始化计划
	 * @param planIds 计划代码
	 * @param planDate 业务日期
	 * @param shiftTime 预计启动时间
	 * @param orgCode 机构（机构代码）
	 * @param batchNum 机构批次
	 * @param paramNames 参数（非生产计划）
	 * @return 参考控制命令返回值
	 */
	@RequestMapping("/planInit")
	@ResponseBody
	public Json planInit(String planIds, String planDate, String shiftTime, String orgCode, String batchNum, String paramNames, String paramVals)
	{
		if (Validate.isEmpty(planIds)) {
			return Json.newError("计划ID列表不能为空！");
		}
		ValidateResult vr = new ValidateResult();
		vr.addResult(PlanCheck.vdOrgCode(orgCode));
		if (!vr.isRight()) {
			return Json.newError(vr.getErrorMessage());
		}
		vr.addResult(PlanCheck.vdBatchNum(batchNum));
		if (!vr.isRight()) {
			return Json.newError(vr.getErrorMessage());
		}
		if (Validate.isNotDate(planDate, "yyyy-MM-dd")) {
			return Json.newError("业务日期[" + planDate + "]不正确！");
		}
		if (Validate.isEmpty(shiftTime) || shiftTime.length() != 14) {
			return Json.newError("预计启动时间[" + shiftTime + "]不正确");
		}
		String realDate = shiftTime.substring(0, 8);
		String realTime = shiftTime.substring(8);

		vr.addResult(PlanCheck.vdRealTime(realTime));
		if (Validate.isNotDate(realDate, "yyyyMMdd") || !vr.isRight()) {
			return Json.newError("预计启动时间[" + shiftTime + "]不正确");
		}

		String[] planIdArray = planIds.split(BaseConstants.STR_SPLIT);
		//计划处理失败列表
		List<String> errList = new ArrayList<String>();
		String planNameFlag = "";

		for(int i = 0; i < planIdArray.length; i++) {
			try {
				PlnInfo plan = planInfoDao.selectById(planIdArray[i]);
				if (plan == null) {
					throw BiException.instance("计划[" + planIdArray[i] + "]不存在");
				}

				//判断计划施行权限
	    		String userId = ResourceUtil.getCurrentUserId();
	    		planNameFlag = plan.getPlanName();
	    		String operType = cmdService.checkObjRule(plan.getPlanId(),userId);
	    		if(!operType.equals("2")) {
	    			throw BiException.instance("没有计划[" + plan.getPlanName() + "]控制权限！");
	    		}

				List<String> cmdParams = new ArrayList<String>();

				//计划ID
				cmdParams.add(plan.getPlanId());
				//业务日期（YYYYMMDD）
				cmdParams.add(planDate.replaceAll("-", ""));
				//计划类型为2时使用页面传入的机构、批次和参数
				if ("2".equals(plan.getPlanType())) {
					//机构
					cmdParams.add(orgCode);
					//批次
					cmdParams.add(batchNum);
					//参数名列表(非日跑计划需要列表)
					StringBuilder unDailyParams = new StringBuilder("");
					if(Validate.isNotEmpty(paramNames)) {
						String[] paramNameArray = paramNames.split(BaseConstants.STR_SPLIT);
						for(int j = 0; j < paramNameArray.length; j++) {
							if (j != 0) {
								unDailyParams.append("\u0002");
							}
							unDailyParams.append(paramNameArray[j]);
						}
					}
					cmdParams.add(unDailyParams.toString());
				} else {
					//机构
					cmdParams.add(plan.getOrgCode());
					//批次
					cmdParams.add("1");
					//非日跑空
					cmdParams.add("");
				}
				//实际启动时间（YYYYMMDDHH24MISS）
				cmdParams.add(shiftTime);

				String pnodeId = cmdService.getPnodeId();
				simcmdService.getInfo(Constants.CMD_PLAN_INIT, pnodeId,null);
				simcmdService.setSendBody(cmdParams.toArray(new String[6]));
				simcmdService.sendCmd();
				String msg = simcmdService.getReceivedMsg();

				String isSuccess = msg.substring(0,1);
				if (isSuccess.equals("0")) {
					throw BiException.instance(msg.substring(2,msg.length()-1));
				}

				String operContent = "计划[" + plan.getPlanName() + "]初始化成功！";
				logService.appendOperLog(OperLogType.manual, operContent);

			} catch (Exception e) {
				e.printStackTrace();
				errList.add((i + 1) + "、" + "计划" + planNameFlag + "初始化失败！");
				planNameFlag = "";
			}
		}

		return Json.newSuccess("计划初始化完成，成功" + (planIdArray.length - errList.size()) + "个，失败" + errList.size() + "个！", errList);
	}

	@RequestMapping("/deleteStat")
	@ResponseBody
	public Json deleteStat(String ids){
	  return sendCmdService.deleteStat(ids);
	}

	@RequestMapping("/procdeleteStat")
	@ResponseBody
	public Json procdeleteStat(String ids){
	  return sendCmdService.procdeleteStat(ids);
	}

	/**
	 * 任务暂停
	 */
	@RequestMapping("/taskundo")
	@ResponseBody
	public Json taskundo(String taskids,String nodeids,String planids,String taskstats,String planinstnums,HttpSession session,HttpServletRequest request) throws Exception{

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = {userId,Ipaddr};
		Json j = new Json();
		if(planids != null && taskids!=null && nodeids!=null && taskstats!=null&&planinstnums!=null){
			String[] planIds=planids.split(",");
			String[] taskIds=taskids.split(",");
			String[] nodeIds=nodeids.split(",");
			String[] taskStats=taskstats.split(",");
			String[] planInstNums=planinstnums.split(",");
			for(int i=0;i<planIds.length;i++){
				String planId=planIds[i].toString();
				String taskId=taskIds[i].toString();
				String nodeId=nodeIds[i].toString();
				String taskStat=taskStats[i].toString();
				String planInstNum=planInstNums[i].toString();
				//判断任务是否存在
				if(taskInfoDao.selectById(taskId)==null){
					j.setSuccess(false);
					j.setMsg("未找到该任务！");
					break;
				}else{	
					//判断计划施行权限
		    		String operType = cmdService.checkObjRule(planId,userId);
		    		if(!operType.equals("2")){
		    			j.setSuccess(false);
						j.setMsg("你没有控制权限！");
						break;
		    		}
					try{
						StatusTask stask = new StatusTask();
						stask = statusTaskDao.selectByNodeId(nodeId,planInstNum);
						if(stask != null){
							stask.setPauseFlag("1");
							cmdService.updateTaskUnDo(stask);
							String taskName=cmdService.getTaskName(taskId);
							String planName=cmdService.getPlanName(planId);
							String operContent="发送任务暂停命令,任务名称"+taskName+"-计划名称"+planName;
							logService.appendManualLog(operContent);
							if(i==planIds.length-1){
								j.setMsg("任务暂停命令发送成功！");
							}
						}else{
							j.setSuccess(false);
							j.setMsg("任务暂停命令发送失败！");
							break;
						}
					}catch(Exception e){
						throw e;
					}
				}
			}
			return j;
		}else{
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 任务启动
	 */
	@RequestMapping("/taskcando")
	@ResponseBody
	public Json taskcando(String taskids,String nodeids,String planids,String taskstats,String planinstnums,HttpSession session,HttpServletRequest request) throws Exception{

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = {userId,Ipaddr};
		Json j = new Json();
		if(planids != null && taskids!=null && nodeids!=null && taskstats!=null&&planinstnums!=null){
			String[] planIds=planids.split(",");
			String[] taskIds=taskids.split(",");
			String[] nodeIds=nodeids.split(",");
			String[] planInstNums=planinstnums.split(",");
			String[] taskStats=taskstats.split(",");
			for(int i=0;i<planIds.length;i++){
				String planId=planIds[i].toString();
				String taskId=taskIds[i].toString();
				String nodeId=nodeIds[i].toString();
				String taskStat=taskStats[i].toString();
				String planInstNum=planInstNums[i].toString();

				//判断任务是否存在
				if(taskInfoDao.selectById(taskId)==null){
					j.setSuccess(false);
					j.setMsg("未找到该任务！");
					return j;
				}else{
					//判断计划施行权限
		    		String operType = cmdService.checkObjRule(planId,userId);
		    		if(!operType.equals("2")){
		    			j.setSuccess(false);
						j.setMsg("你没有控制权限！");
						return j;
		    		}
					try{

						StatusTask stask = new StatusTask();
						stask = statusTaskDao.selectByNodeId(nodeId,planInstNum);
						if(stask != null){
							stask.setPauseFlag("0");
							cmdService.updateTaskUnDo(stask);
							String taskName=cmdService.getTaskName(taskId);
							String planName=cmdService.getPlanName(planId);
							String operContent="发送任务启动命令,任务名称"+taskName+"-计划名称"+planName;
							logService.appendManualLog(operContent);
						}
					}catch(Exception e){
						throw e;
					}
				}
			}
			j.setMsg("任务启动命令发送成功！");
		}else{
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 中断
	 */
	@RequestMapping("/interrupt")
	@ResponseBody
	public Json interrupt(String objids,String planids,String nodeids,String objstats,String insnums,String objtypes,String stopFlag,HttpSession session,HttpServletRequest request){

		String userId = ResourceUtil.getCurrentUserId(session);
		Json j = new Json();
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = {userId,Ipaddr};

		if(planids != null && objids!=null && nodeids!=null &&  insnums!=null && objtypes!=null){

			String[] planIds=planids.split(",");

			String[] objIds=objids.split(",");

			String[] insNums=insnums.split(",");

			String[] objTypes=objtypes.split(",");

			String[] nodeIds=nodeids.split(",");

			for(int i=0;i<objIds.length;i++){
				String objType=objTypes[i].toString();
				String objId=objIds[i].toString();
				String planId=planIds[i].toString();
				String insNum=insNums[i].toString();
				String nodeId=nodeIds[i].toString();
				//判断计划是否存在
				if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.plan){
					if(planInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(objId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		//发送中断命令
			    		try{
			    			String pnodeId = cmdService.getPnodeId();
		                    simcmdService.getInfo(Constants.CMD_JOB_STOP, pnodeId,null);
		                    String[] cmdstr = {nodeId,insNum,stopFlag};
		                    simcmdService.setSendBody(cmdstr);
		                    simcmdService.sendCmd();
		                    String msg = simcmdService.getReceivedMsg();
		                    String isSuccess = msg.substring(0,1);
		                    if(!isSuccess.equals("0")){
		                        String objName=cmdService.getPlanName(objId);
		            			String operContent="向计划"+objName+"发送中断命令";
		            			logService.appendManualLog(operContent);
		                    }else{
		                        j.setMsg(msg.substring(2,msg.length()-1));
		                        return j;
		                    }
			    		}catch(Exception e){
			    			j.setMsg("发送命令失败，请联系管理员！");
			    			return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该计划！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.task){
					if(taskInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		//发送中断命令
			    		try{
			    			String pnodeId = cmdService.getPnodeId();
		                    simcmdService.getInfo(Constants.CMD_JOB_STOP, pnodeId,null);
		                    String[] cmdstr = {nodeId,insNum,stopFlag};
		                    simcmdService.setSendBody(cmdstr);
		                    simcmdService.sendCmd();
		                    String msg = simcmdService.getReceivedMsg();
		                    String isSuccess = msg.substring(0,1);
		                    if(!isSuccess.equals("0")){
		                        String objName=cmdService.getTaskName(objId);
		            			String operContent="向计划"+cmdService.getPlanName(planId)+"下，任务节点"+objName+"发送中断命令";
		            			logService.appendManualLog(operContent);
		                    }else{
		                        j.setMsg(msg.substring(2,msg.length()-1));
		                        return j;
		                    }
			    		}catch(Exception e){
			    			j.setMsg("发送命令失败，请联系管理员！");
			    			return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该任务！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.seq){
					if(seqInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		try{
			    			String pnodeId = cmdService.getPnodeId();
		                    simcmdService.getInfo(Constants.CMD_JOB_STOP, pnodeId,null);
		                    String[] cmdstr = {nodeId,insNum,stopFlag};
		                    simcmdService.setSendBody(cmdstr);
		                    simcmdService.sendCmd();
		                    String msg = simcmdService.getReceivedMsg();
		                    String isSuccess = msg.substring(0,1);
		                    if(!isSuccess.equals("0")){
		                        String objName=cmdService.getSeqName(objId);
		                		String operContent="向计划"+cmdService.getPlanName(planId)+"中，流程发送中断命令,流程名称:"+objName;
		                		logService.appendManualLog(operContent);
		                    }else{
		                    	j.setMsg(msg.substring(2,msg.length()-1));
		                    	return j;
		                    }
			    		}catch(Exception e){
			    			j.setMsg("发送命令失败，请联系管理员！");
			    			return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该流程！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.job){
					if(jobInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		try{
			    			String pnodeId = cmdService.getPnodeId();
		                    simcmdService.getInfo(Constants.CMD_JOB_STOP, pnodeId,null);
		                    String[] cmdstr = {nodeId,insNum,"1"};
		                    simcmdService.setSendBody(cmdstr);
		                    simcmdService.sendCmd();
		                    String msg = simcmdService.getReceivedMsg();
		                    String isSuccess = msg.substring(0,1);
		                    if(!isSuccess.equals("0")){
		                        String objName=cmdService.getJobName(objId);
		                		String operContent="向计划"+cmdService.getPlanName(planId)+"中，作业发送中断命令,作业名称:"+objName;
		                		logService.appendManualLog(operContent);
		                    }else{
		                    	j.setMsg(msg.substring(2,msg.length()-1));
		                    	return j;
		                    }
			    		}catch(Exception e){
			    			j.setMsg("发送命令失败，请联系管理员！");
			    			return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该作业！");
						return j;
					}
				}
			}
			j.setMsg("中断命令发送成功！");
		}else{
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 断点续做
	 */
	@RequestMapping("/failredo")
	@ResponseBody
	public Json failredo(String nodeids,String planids,String objids,String objtypes,String objstates,String insnums,HttpSession session,HttpServletRequest request){

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};
		Json j = new Json();
		if(nodeids!=null && objids != null && planids!=null && objtypes!=null && objstates!=null&&insnums!=null){
			String[] planIds=planids.split(",");

			String[] nodeIds=nodeids.split(",");

			String[] insNums=insnums.split(",");

			String[] objStates=objstates.split(",");

			String[] objTypes=objtypes.split(",");

			String[] objIds=objids.split(",");
			for(int i=0;i<objTypes.length;i++){
				String planId=planIds[i].toString();
				String nodeId=nodeIds[i].toString();
				String insNum=insNums[i].toString();
				String objStat=objStates[i].toString();
				String objType=objTypes[i].toString();
				String objId=objIds[i].toString();
				if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.plan){
					if(planInfoDao.selectById(objId)!=null){
						try{
							//判断计划施行权限
				    		String operType = cmdService.checkObjRule(objId,userId);
				    		if(operType.equals("2")){
								StatusPlan sp=planStatDao.selectById(nodeId, insNum);
								//仅处理中(失败)或失败状态的计划可续作
								if(sp!=null&&(sp.getDetailStat()==4004
										||(sp.getDetailStat()>=5001&&sp.getDetailStat()<=5005))){
									String pnodeId = cmdService.getPnodeId();
				                    simcmdService.getInfo(Constants.CMD_FAIL_REDO, pnodeId,null);
				                    String[] cmdstr= {nodeId,insNum};
				                    simcmdService.setSendBody(cmdstr);
				                    simcmdService.sendCmd();
				                    String msg = simcmdService.getReceivedMsg();
				                    String isSuccess = msg.substring(0,1);
				                    if(!isSuccess.equals("0")){
				                    	String name = PlnInfo.class.getName();
				                        String objName=cmdService.getPlanName(objId);
				            			String operContent="向计划"+objName+"发送断点续作命令";
				            			logService.appendManualLog(operContent);
				                    }else{
				                        return Json.newError(msg.substring(2,msg.length()-1));
				                    }
								}else{
									return Json.newError("计划未处于处理中(失败)或失败状态！");
								}
				    		}else{
								return Json.newError("你没有控制权限！");
				    		}
						}catch(Exception e){
							e.printStackTrace();
							return Json.newError("发送命令失败，请联系管理员！");
						}
					}else{
						return Json.newError("未找到该计划！");
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.task){
					if(taskInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		//判断是否是失败状态
			    		String taskDetailStat = cmdService.getTaskDetailStat(nodeId, insNum);
			    		if(taskDetailStat.equals("5001")
			    				||taskDetailStat.equals("5002")
			    				||taskDetailStat.equals("5003")
			    				||taskDetailStat.equals("5004")
			    				||taskDetailStat.equals("5005")
			    				||taskDetailStat.equals("4004")){
				    		//发送断点续作命令
				    		try{
				    			String pnodeId = cmdService.getPnodeId();
			                    simcmdService.getInfo(Constants.CMD_FAIL_REDO, pnodeId,null);
			                    String[] cmdstr = {nodeId,insNum};
			                    simcmdService.setSendBody(cmdstr);
			                    simcmdService.sendCmd();
			                    String msg = simcmdService.getReceivedMsg();
			                    String isSuccess = msg.substring(0,1);
			                    if(!isSuccess.equals("0")){
				                    String name = TskInfo.class.getName();
				                    String objName=cmdService.getTaskName(objId);
				        			String operContent="向计划"+cmdService.getPlanName(planId)+"下，任务节点发送断点续作命令,任务名称"+objName;
				        			logService.appendManualLog(operContent);
			                    }else{
			                    	j.setMsg(msg.substring(2,msg.length()-1));
			                    	return j;
			                    }
				    		}catch(Exception e){
				    			j.setMsg("发送命令失败，请联系管理员！");
				    			return j;
							}
						}else{
							j.setSuccess(false);
							j.setMsg("任务未处于处理中(失败)或失败状态！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该任务！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.seq ){
					if(seqInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		//判断是否是失败状态
			    		String seqDetailStat = cmdService.getSeqDetailStat(nodeId, insNum);
			    		if(seqDetailStat.equals("5001")
			    				||seqDetailStat.equals("5002")
			    				||seqDetailStat.equals("5003")
			    				||seqDetailStat.equals("5004")
			    				||seqDetailStat.equals("5005")
			    				||seqDetailStat.equals("4004")){
				    		//发送断点续作命令
				    		try{
				    			String pnodeId = cmdService.getPnodeId();
			                    simcmdService.getInfo(Constants.CMD_FAIL_REDO, pnodeId,null);
			                    String[] cmdstr = {nodeId,insNum};
			                    simcmdService.setSendBody(cmdstr);
			                    simcmdService.sendCmd();
			                    String msg = simcmdService.getReceivedMsg();
			                    String isSuccess = msg.substring(0,1);
			                    if(!isSuccess.equals("0")){
			                    	String name = SeqInfo.class.getName();
			                    	String objName=cmdService.getSeqName(objId);
			                		String operContent="向计划"+cmdService.getPlanName(planId)+"中，作业流发送断点续作命令,作业流名称:"+objName;
			                		logService.appendManualLog(operContent);
			                    }else{
			                    	j.setMsg(msg.substring(2,msg.length()-1));
			                    	return j;
			                    }
				    		}catch(Exception e){
				    			j.setMsg("发送命令失败，请联系管理员！");
				    			return j;
							}
						}else{
							j.setSuccess(false);
							j.setMsg("流程未处于处理中(失败)或失败状态！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该流程！");
						return j;
					}
				}
				else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.job){
					if(jobInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		//判断是否是失败状态
			    		String jobDetailStat = cmdService.getJobDetailStat(nodeId, insNum);
			    		if(jobDetailStat.equals("5001")
			    				||jobDetailStat.equals("5002")
			    				||jobDetailStat.equals("5003")
			    				||jobDetailStat.equals("5004")
			    				||jobDetailStat.equals("5005")
			    				||jobDetailStat.equals("4004")){
				    		//发送断点续作命令
				    		try{
				    			String pnodeId = cmdService.getPnodeId();
			                    simcmdService.getInfo(Constants.CMD_FAIL_REDO, pnodeId,null);
			                    String[] cmdstr = {nodeId,insNum};
			                    simcmdService.setSendBody(cmdstr);
			                    simcmdService.sendCmd();
			                    String msg = simcmdService.getReceivedMsg();
			                    String isSuccess = msg.substring(0,1);
			                    if(!isSuccess.equals("0")){
			                        String objName=cmdService.getJobName(objId);
			                		String operContent="向计划"+cmdService.getPlanName(planId)+"中，作业发送断点续作命令,作业名:"+objName;
			                		logService.appendManualLog(operContent);
			                    }else{
			                    	j.setMsg(msg.substring(2,msg.length()-1));
			                    	return j;
			                    }
				    		}catch(Exception e){
				    			j.setMsg("发送命令失败，请联系管理员！");
				    			return j;
							}
			    		}else{
							j.setSuccess(false);
							j.setMsg("作业未处于处理中(失败)或失败状态！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该作业！");
						return j;
					}
				}
			}
			j.setMsg("断点续作命令发送成功！");
		}else{
			j.setMsg("数据传输错误！");
		}
		return j;
	}

	/**
	 * 重做
	 * @Comment 发送重做命令
	 */
	@RequestMapping("/redo")
	@ResponseBody
	public Json redo(String nodeids,String planids,String objids,String objtypes,String objstates,String insnums,HttpSession session,HttpServletRequest request,String redodate,String objnames){

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};

		Json j = new Json();
		if(nodeids!=null && objids != null && planids!=null && objtypes!=null && objstates!=null&&insnums!=null){
			String[] planIds=planids.split(",");
			String[] nodeIds=nodeids.split(",");
			String[] insNums=insnums.split(",");
			String[] objStates=objstates.split(",");
			String[] objTypes=objtypes.split(",");
			String[] objIds=objids.split(",");
			String[] objNames=objnames.split(",");
			List<String> cmdstr= new ArrayList<String>();
			for(int i=0;i<objTypes.length;i++){
				String planId=planIds[i].toString();
				String nodeId=nodeIds[i].toString();
				String insNum=insNums[i].toString();
				String objStat=objStates[i].toString();
				String objType=objTypes[i].toString();
				String objId=objIds[i].toString();
				if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.plan){
					if(planInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(objId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		String[] datestr=redodate.split("-");
			    		String plandate=datestr[0].toString()+datestr[1].toString()+datestr[2].toString();
			    		cmdstr.add(nodeId);
			    		cmdstr.add(insNum);
			    		cmdstr.add(plandate);
			    		cmdstr.add("null");
					}else{
						j.setSuccess(false);
                        j.setMsg("未找到该计划！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.task){
					if(taskInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		cmdstr.add(nodeId);
			    		cmdstr.add(insNum);
			    		cmdstr.add("null");
			    		cmdstr.add("null");
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该任务！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.seq){
					if(seqInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		cmdstr.add(nodeId);
			    		cmdstr.add(insNum);
			    		cmdstr.add("null");
			    		cmdstr.add("null");
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该流程！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.job){
					if(jobInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
			    		cmdstr.add(nodeId);
			    		cmdstr.add(insNum);
			    		cmdstr.add("null");
			    		cmdstr.add("null");
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该作业！");
						return j;
					}
				}
			}
			//发送重做命令
			try{
				String pnodeId = cmdService.getPnodeId();
				simcmdService.getInfo(Constants.CMD_OBJ_RESET,pnodeId,null);
				String[] cmdstrs = new String[cmdstr.size()];
				cmdstrs = cmdstr.toArray(cmdstrs);
				simcmdService.setSendBody(cmdstrs);
				simcmdService.sendCmd();
				String msg = simcmdService.getReceivedMsg();
				String isSuccess = msg.substring(0,1);
				if(!isSuccess.equals("0")){
					for(int flag = 0;objNames.length > flag;flag++){
						String operContent="向对象："+objNames[flag]+"发送重做命令。"+ "对象类型："+objTypes[flag];
						logService.appendManualLog(operContent);
					}
				}else{
					j.setMsg(msg.substring(2,msg.length()-1));
					return j;
				}
			}catch(Exception e){
				j.setMsg("发送命令失败，请联系管理员！");
				return j;
			}
			j.setMsg("重做命令发送成功！");
		}else{
			j.setMsg("数据传输错误！");
		}
		return j;
	}

	@RequestMapping("/jobIsWidget")
	@ResponseBody
	public Json jobIsWidget(HttpServletRequest request) {
		Json j = new Json();
		String jobId = request.getParameter("jobId");
		if(cmdService.checkJobIsWidget(jobId)){
			j.setSuccess(true);
		}else{
			j.setSuccess(false);
		}
		return j;
	}
	/**
	 * 选择性重做
	 * @param request
	 * @return
	 */
	@RequestMapping("/initChoseRedo")
	@Deprecated
	public String initChoseRedo(HttpServletRequest request) {
		String objType = request.getParameter("objType");
		String objId = request.getParameter("objId");
		String nodeId = request.getParameter("nodeId");
		String defalutDate = request.getParameter("defalutDate");
		request.setAttribute("objType", objType);
		request.setAttribute("defalutDate", defalutDate);
		// 获取作业输出参数
		if(!"2".equals(objType)){
			String param = cmdService.queryNodeParamJson(objType,objId,nodeId);
			request.setAttribute("paras", param.replace("\\", "\\\\"));
		}
		if("3".equals(objType)){
			request.setAttribute("pnodes", cmdService.queryPnodes());
		}
		return "sms/monitor/choseRedoPanel";
	}
	/**
	 * 查询参数数据
	 */
	@RequestMapping("/getParamDatagrid")
	@ResponseBody
	public DataGrid getParamDatagrid(String objType,String objId,String nodeId) {
		DataGrid dg = new DataGrid();

		dg.setRows(cmdService.queryNodeParams(objType, objId, nodeId));
		return dg;
	}

	/**
	 * 进入依赖链 重做 页面
	 * @param request
	 * @return
	 */
	@RequestMapping("/relationResetdo")
	public String relationResetdo(HttpServletRequest request) {
		return "sms/monitor/choseRelationReset";
	}
	/**
	 * 选择性重做
	 * @param request
	 * @return
	 */
	@RequestMapping("/choseRedo")
	@ResponseBody
	public Json choseRedo(HttpServletRequest request) {
		String userId = ResourceUtil.getCurrentUserId(request.getSession());
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = {userId,Ipaddr};
		String nodeId = request.getParameter("nodeId");
		String planId = request.getParameter("planId");
		String objId = request.getParameter("objId");
		String objType = request.getParameter("objType");
		String objStat = request.getParameter("objStat");
		String insNum = request.getParameter("insNum");
		String redoDate = request.getParameter("redoDate");
		redoDate = redoDate.replaceAll("-", "");

		Json j = new Json();
		if (nodeId != null && objId != null && planId != null && objType != null && objStat != null&& insNum!=null) {
			MonitorSrcType type = EnumUtil.findEnumByValue(objType,MonitorSrcType.class);

			// 校验是否可发送该命令
    		Object[] vds = cmdService.validateChoseRedo(userId,planId,objType,objId,objStat);
    		if (!Boolean.valueOf(vds[0].toString())) {
    			j.setMsg(vds[1].toString());
				return j;
    		}

			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(Constants.CMD_OBJ_CHOSERESET, pnodeId, null);
			String[] cmdstr = { nodeId, insNum, redoDate, "", "", "" };
			if (type == MonitorSrcType.job) {
				cmdstr[3] = request.getParameter("runType");
				if ("1".equals(cmdstr[3])) {
					cmdstr[4] = request.getParameter("runNode");
				}
			}

			if (type != MonitorSrcType.seq) {
				cmdstr[5] = request.getParameter("paras");
			}

			try {
				simcmdService.setSendBody(cmdstr);
				simcmdService.sendCmd();
				String msg = simcmdService.getReceivedMsg();
				String isSuccess = msg.substring(0, 1);
				if (isSuccess.equals("0")) {
					j.setMsg(msg.substring(2, msg.length() - 1));
					return j;
				}
				String objName = cmdService.getObjName(objType, objId);
				String operContent = objName + cmdService.getObjTypeStr(objType) + "发送自定义重做命令";
				logService.appendManualLog(operContent);

				j.setMsg("重做命令发送成功！");
				return j;
			} catch (Exception e) {
				j.setMsg("发送命令失败，请联系管理员！");
				return j;
			}

		} else {
			j.setMsg("数据传输错误！");
		}
		return j;
	}

	/**
	 * 进入预设参数 页面
	 * @param request
	 * @return
	 */
	@RequestMapping("/initPresetPara")
	public String initPresetPara(HttpServletRequest request) {
		String objType = request.getParameter("objType");
		String objId = request.getParameter("objId");
		String objStat = request.getParameter("objStat");
		String nodeId = request.getParameter("nodeId");
		String taskNodeId = request.getParameter("taskNodeId");
		String instNum = request.getParameter("instNum");
		String planInstNum = request.getParameter("planInstNum");
		request.setAttribute("params", sendCmdService.queryPresetParamJson(objType, objId, objStat,nodeId,taskNodeId,instNum,planInstNum));
		return "sms/monitor/presetParaPanel";
	}

	/**
	 * 预设参数
	 * @param request
	 * @return
	 */
	@RequestMapping("/presetPara")
	@ResponseBody
	public Json presetPara(HttpServletRequest request) {
		String userId = ResourceUtil.getCurrentUserId(request.getSession());
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = {userId,Ipaddr};

		String objType = request.getParameter("objType");
		String objId = request.getParameter("objId");
		String planId = request.getParameter("planId");
		String objStat = request.getParameter("objStat");
		String nodeId = request.getParameter("nodeId");
		String taskNodeId = request.getParameter("taskNodeId");
		String instNum = request.getParameter("instNum");
		String planInstNum = request.getParameter("planInstNum");
		String paras = request.getParameter("paras");

		Json j = new Json();
		if(paras==null || "".equals(paras)) {
			j.setMsg("参数列表为空，命令中止发送!");
			return j;
		} else if (nodeId != null && objId != null && planId != null && objType != null && objStat != null) {
			// 校验是否可发送该命令
    		Object[] vds = cmdService.validatePresetPara(userId,planId,objType,objId,objStat);
    		if (!Boolean.valueOf(vds[0].toString())) {
    			j.setMsg(vds[1].toString());
				return j;
    		}

			try {
				String pnodeId = cmdService.getPnodeId();
				simcmdService.getInfo(Constants.CMD_OBJ_PRESETPARAM, pnodeId, null);
				if(Integer.parseInt(objStat)>0) {
					String[] cmdstr = {"1",nodeId,"",instNum,paras};
					simcmdService.setSendBody(cmdstr);
				} else {
					String[] cmdstr = {"0",nodeId,taskNodeId,planInstNum,paras};
					simcmdService.setSendBody(cmdstr);
				}
				simcmdService.sendCmd();
				String msg = simcmdService.getReceivedMsg();
				String isSuccess = msg.substring(0, 1);
				if (isSuccess.equals("0")) {
					j.setMsg(msg.substring(2, msg.length() - 1));
					return j;
				}
				String objName = cmdService.getObjName(objType, objId);
				String operContent = objName + cmdService.getObjTypeStr(objType) + "发送预设参数命令";
				logService.appendManualLog(operContent);

				j.setMsg("预设参数命令发送成功！");
				return j;
			} catch (Exception e) {
				j.setMsg("发送命令失败，请联系管理员！");
				return j;
			}
		} else {
			j.setMsg("数据传输错误！");
		}
		return j;
	}

	/**
	 * 获取作业的父亲状态
	 * @param request
	 * @return
	 */
	@RequestMapping("/getJobParentStat")
	@ResponseBody
	public Json getJobParentStat(HttpServletRequest request) {
		String parentType = request.getParameter("parentType");
		String parentId = request.getParameter("parentId");
		String taskInstNum = request.getParameter("taskInstNum");
		String parentStat = cmdService.queryJobParentStat(parentType, parentId, taskInstNum);
		Json j = new Json();
		j.setMsg(parentStat);
		return j;
	}
	/**
	 * 依赖链重做
	 * @param request
	 * @return
	 */
	@RequestMapping("/relationReset")
	@ResponseBody
	public Json relationReset(HttpServletRequest request) {
		String userId = ResourceUtil.getCurrentUserId(request.getSession());
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = {userId,Ipaddr};
		String nodeId = request.getParameter("nodeId");
		String planId = request.getParameter("planId");
		String objId = request.getParameter("objId");
		String objType = request.getParameter("objType");
		String objStat = request.getParameter("objStat");
		String insNum = request.getParameter("insNum");
		String relayFlag = request.getParameter("relayFlag");
		String cascade = request.getParameter("cascade");
		if("0".equals(relayFlag)){
			cascade = "0";
		}
		Json j = new Json();
		if (nodeId != null && objId != null && planId != null && objType != null && objStat != null&& insNum!=null&& relayFlag!=null) {
			// 校验是否可发送该命令
    		Object[] vds = cmdService.validateRelationReset(userId,planId,objType,objId,objStat);
    		if (!Boolean.valueOf(vds[0].toString())) {
    			j.setMsg("数据校验失败,请检查数据！");
				return j;
    		}
			try {
				String pnodeId = cmdService.getPnodeId();
				simcmdService.getInfo(Constants.CMD_OBJ_RELRESET, pnodeId, null);
				String[] cmdstr = { nodeId,insNum,relayFlag,cascade};
				simcmdService.setSendBody(cmdstr);
				simcmdService.sendCmd();
				String msg = simcmdService.getReceivedMsg();
				String isSuccess = msg.substring(0, 1);
				if (isSuccess.equals("0")) {
					j.setMsg(msg.substring(2, msg.length() - 1));
					return j;
				}
				String objName = cmdService.getObjName(objType, objId);
				String operContent = objName + cmdService.getObjTypeStr(objType) + "发送依赖链重做命令";
				logService.appendManualLog(operContent);

				j.setMsg("重做命令发送成功！");
				return j;
			} catch (Exception e) {
				j.setMsg("发送命令失败，请联系管理员！");
				return j;
			}
		} else {
			j.setMsg("数据传输错误！");
		}
		return j;
	}

	/**
	 * 忽略启动时间
	 * @Comment 发送忽略启动时间
	 */
	@RequestMapping("/ignoretime")
	@ResponseBody
	public Json ignoretime(String nodeids,String planids,String objids,String objtypes,String objstates,String insnums,HttpSession session,HttpServletRequest request){

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};

		Json j = new Json();
		if(nodeids!=null && objids != null && planids!=null && objtypes!=null && objstates!=null&&insnums!=null){
			String[] planIds=planids.split(",");
			String[] nodeIds=nodeids.split(",");
			String[] insNums=insnums.split(",");
			String[] objStates=objstates.split(",");
			String[] objTypes=objtypes.split(",");
			String[] objIds=objids.split(",");
			for(int i=0;i<objTypes.length;i++){
				String planId=planIds[i].toString();
				String nodeId=nodeIds[i].toString();
				String insNum=insNums[i].toString();
				String objStat=objStates[i].toString();
				String objType=objTypes[i].toString();
				String objId=objIds[i].toString();
				if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.plan){
					try{
						if(planInfoDao.selectById(objId)!=null){
							//判断计划施行权限
				    		String operType = cmdService.checkObjRule(objId,userId);
				    		if(!operType.equals("2")){
				    			j.setSuccess(false);
								j.setMsg("你没有控制权限！");
								return j;
				    		}
						}else{
							j.setSuccess(false);
							j.setMsg("未找到该计划！");
							return j;
						}
					}catch(Exception e){
						j.setSuccess(false);
						j.setMsg("未知错误！");
						return j;
					}
					try{
						QueWait que = new QueWait();
						que = queWaitDao.findQueWait(nodeId,insNum);
						if(que !=null){
							que.setNodeId(nodeId);
							que.setInstNum(insNum);
							que.setStartTime("000000");
							cmdService.updateQueWait(que);
							String name = PlnInfo.class.getName();
							String objName=cmdService.getPlanName(objId);
                			String operContent="计划"+objName+"发送忽略启动时间命令";
                			logService.appendManualLog(operContent);
						}
					}catch(Exception e){
						j.setMsg("未知错误！");
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.task){
					try{
						if(taskInfoDao.selectById(objId)!=null){
							//判断计划施行权限
				    		String operType = cmdService.checkObjRule(planId,userId);
				    		if(!operType.equals("2")){
				    			j.setSuccess(false);
								j.setMsg("你没有控制权限！");
								return j;
				    		}
						}else{
							j.setSuccess(false);
							j.setMsg("未找到该任务！");
							return j;
						}
					}catch(Exception e){
						j.setSuccess(false);
						j.setMsg("未知错误！");
						return j;
					}
					try{
						QueWait que = new QueWait();
						que = queWaitDao.findQueWait(nodeId,insNum);
						if(que !=null){
							que.setNodeId(nodeId);
							que.setInstNum(insNum);
							que.setStartTime("000000");
							cmdService.updateQueWait(que);
							String name = TskInfo.class.getName();
							String objName=cmdService.getTaskName(objId);
                			String operContent="对计划"+cmdService.getPlanName(planId)+"下，任务节点"+objName+"发送忽略启动时间命令";
                			logService.appendManualLog(operContent);
						}
					}catch(Exception e){
						j.setMsg("未知错误！");
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.seq){
					try{
						if(seqInfoDao.selectById(objId)!=null){
							//判断计划施行权限
				    		String operType = cmdService.checkObjRule(planId,userId);
				    		if(!operType.equals("2")){
				    			j.setSuccess(false);
								j.setMsg("你没有控制权限！");
								return j;
				    		}
						}else{
							j.setSuccess(false);
							j.setMsg("未找到该流程！");
							return j;
						}
					}catch(Exception e){
						j.setSuccess(false);
						j.setMsg("未知错误！");
						return j;
					}
					try{
						QueWait que = new QueWait();
						que = queWaitDao.findQueWait(nodeId,insNum);
						if(que !=null){
							que.setNodeId(nodeId);
							que.setInstNum(insNum);
							que.setStartTime("000000");
							cmdService.updateQueWait(que);
							String name = SeqInfo.class.getName();
							String objName=cmdService.getSeqName(objId);
                			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业流"+objName+"发送忽略启动时间命令";
                			logService.appendManualLog(operContent);
						}
					}catch(Exception e){
						j.setMsg("未知错误！");
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.job){
					try{
						if(jobInfoDao.selectById(objId)!=null){
							//判断计划施行权限
				    		String operType = cmdService.checkObjRule(planId,userId);
				    		if(!operType.equals("2")){
				    			j.setSuccess(false);
								j.setMsg("你没有控制权限！");
								return j;
				    		}
						}else{
							j.setSuccess(false);
							j.setMsg("未找到该作业！");
							return j;
						}
					}catch(Exception e){
						j.setSuccess(false);
						j.setMsg("未知错误！");
						return j;
					}
					try{
						QueWait que = new QueWait();
						que = queWaitDao.findQueWait(nodeId,insNum);
						if(que !=null){
							que.setNodeId(nodeId);
							que.setInstNum(insNum);
							que.setStartTime("000000");
							cmdService.updateQueWait(que);
							String name = JobInfo.class.getName();
							String objName=cmdService.getJobName(objId);
                			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业"+objName+"发送忽略启动时间命令";
                			logService.appendManualLog(operContent);
						}
					}catch(Exception e){
						j.setMsg("未知错误！");
					}
				}
			}
			j.setMsg("忽略启动时间命令发送成功！");
		}else{
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 优先级调整命令
	 */
	@RequestMapping("/adjustPri")
	@ResponseBody
	public Json adjustPri(HttpSession session,HttpServletRequest request){
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};
		Json j = new Json();
		String nodeIds = null;
		String instNums = null;
		String type = null;
		String priValue = null;
		String jumpPri = null;
		String objNames = null;
		String detailStats = null;
		String runType = null;
		String runNode = null;
		String forceFlag = null;
		String objType = null;
		String planIds = null;
		if(request.getParameter("planIds")!=null){
			planIds = request.getParameter("planIds").toString();
		}
		if(request.getParameter("nodeIds")!=null)
		{
			nodeIds = request.getParameter("nodeIds").toString();
		}
		if(request.getParameter("instNums")!=null)
		{
			instNums = request.getParameter("instNums").toString();
		}
		if(request.getParameter("priValue")!=null)
		{
			priValue = request.getParameter("priValue").toString();
		}
		if(request.getParameter("objNames")!=null)
		{
			objNames = request.getParameter("objNames").toString();
		}
		if(request.getParameter("jumpPri")!=null)
		{
			jumpPri = request.getParameter("jumpPri").toString();
		}
		if(request.getParameter("detailStats")!=null){
			detailStats = request.getParameter("detailStats").toString();
		}
		if(request.getParameter("runType")!=null){
			runType = request.getParameter("runType").toString();
		}
		if(request.getParameter("runNode")!=null){
			runNode = request.getParameter("runNode").toString();
		}
		if(request.getParameter("forceFlag")!=null){
			forceFlag = request.getParameter("forceFlag").toString();
		}
		if(request.getParameter("objType")!=null){
			objType = request.getParameter("objType").toString();
		}


		int dealPri=new Integer(priValue); //处理优先级
		boolean jummpriB = new Boolean("on".equalsIgnoreCase(jumpPri)?"true":"false"); //是否跳优先级
		boolean forceF = new Boolean("on".equalsIgnoreCase(forceFlag)?"true":"false"); //强制设置优先级
		if(nodeIds!=null && instNums!=null && priValue!=null && objType!=null && planIds!=null){
			String[] planIds_=planIds.split(",");
			String[] nodeIds_=nodeIds.split(",");
			String[] instNums_=instNums.split(",");
			String[] detailStats_=detailStats.split(",");
			String[] objNames_=objNames.split(",");
			// 只处理第一条记录，处理后即返回
			for(int i=0;i<nodeIds_.length;i++){
				String nodeId=nodeIds_[i].toString();
				String instNum = instNums_[i].toString();
				//判断计划施行权限
				if(!"2".equals(cmdService.checkObjRule(planIds_[i],userId))){
					j.setSuccess(false);
					j.setMsg("你没有控制权限！");
					return j;
				}
				if(("3").equals(objType)){
					QueRes que = new QueRes();
					que = queResDao.findQueResByInstNum(nodeId,instNum);
					if(que == null){
						j.setSuccess(false);
						j.setMsg("队列表为找到对应数据！");
						return j;
					}
					if(runType.equals("1")){
						runNode="";
					}
				}
				EnumConstants.MonitorDetailStat detailStatE = EnumUtil.findEnumByValue(detailStats_[i],MonitorDetailStat.class);
				String pnodeId = cmdService.getPnodeId();
				simcmdService.getInfo(Constants.CMD_JOB_RUN_FORCE, pnodeId,null);
				String[] cmdstr = {nodeId,instNum,Integer.toString(dealPri),jummpriB?"1":"0",forceF?"1":"0",runNode};
				//发送优先级调整命令
				try{
					simcmdService.setSendBody(cmdstr);
					simcmdService.sendCmd();
					String msg = simcmdService.getReceivedMsg();
					String isSuccess = msg.substring(0,1);
					if(!isSuccess.equals("0")){
						String objName=cmdService.getJobName(nodeId);
    					String operContent="对作业"+objName+"发送优先级调整命令。作业实例号:"+instNum + "-作业状态:" + EnumUtil.getEnumLabel(detailStatE);

						logService.appendManualLog(operContent);

						j.setMsg("整优先级命令发送成功！");
						j.setSuccess(true);
						return j;
					}else{
						j.setMsg(msg.substring(2,msg.length()-1));
						break;
					}
				}catch(Exception e){
					j.setMsg("发送命令失败，请联系管理员！");
					break;
				}
			}
		}else{
			j.setSuccess(false);
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 忽略流程
	 * @Comment 发送忽略流程
	 */
	@RequestMapping("/ignoreflow")
	@ResponseBody
	public Json ignoreflow(String nodeids,String planids,String objids,String objtypes,String objstates,String insnums,HttpSession session,HttpServletRequest request){

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};

		Json j = new Json();
		if(nodeids!=null && objids != null && planids!=null && objtypes!=null && objstates!=null&&insnums!=null){
			String[] planIds=planids.split(",");
			String[] nodeIds=nodeids.split(",");
			String[] insNums=insnums.split(",");
			String[] objStates=objstates.split(",");
			String[] objTypes=objtypes.split(",");
			String[] objIds=objids.split(",");
			for(int i=0;i<objTypes.length;i++){
				String planId=planIds[i].toString();
				String nodeId=nodeIds[i].toString();
				String insNum=insNums[i].toString();
				String objStat=objStates[i].toString();
				String objType=objTypes[i].toString();
				String objId=objIds[i].toString();
				if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.plan){
					try{
						if(planInfoDao.selectById(objId)!=null){
							//判断计划施行权限
				    		String operType = cmdService.checkObjRule(objId,userId);
				    		if(!operType.equals("2")){
				    			j.setSuccess(false);
								j.setMsg("你没有控制权限！");
								return j;
				    		}
						}else{
							j.setSuccess(false);
							j.setMsg("未找到该计划！");
							return j;
						}
					}catch(Exception e){
						j.setSuccess(false);
						j.setMsg("未知错误！");
						return j;
					}
					try{
						QueWait que = new QueWait();
						que=queWaitDao.findQueWait(nodeId,insNum);
						if(que != null){
							que.setNodeId(nodeId);
							que.setInstNum(insNum);
							que.setEvtFlowFlag("1");
							cmdService.updateQueWait(que);
							String name = PlnInfo.class.getName();
							String objName=cmdService.getPlanName(objId);
                			String operContent="对计划"+objName+"发送忽略流程命令";
                			logService.appendManualLog(operContent);
						}
					}catch(Exception e){
						j.setMsg("未知错误！");
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.task){
					try{
						if(taskInfoDao.selectById(objId)!=null){
							//判断计划施行权限
				    		String operType = cmdService.checkObjRule(planId,userId);
				    		if(!operType.equals("2")){
				    			j.setSuccess(false);
								j.setMsg("你没有控制权限！");
								return j;
				    		}
						}else{
							j.setSuccess(false);
							j.setMsg("未找到该任务！");
							return j;
						}
					}catch(Exception e){
						j.setSuccess(false);
						j.setMsg("未知错误！");
						return j;
					}
					try{
						QueWait que = new QueWait();
						que=queWaitDao.findQueWait(nodeId,insNum);
						if(que != null){
							que.setNodeId(nodeId);
							que.setInstNum(insNum);
							que.setEvtFlowFlag("1");
							cmdService.updateQueWait(que);
							String name = TskInfo.class.getName();
							String objName=cmdService.getTaskName(objId);
                			String operContent="对计划"+cmdService.getPlanName(planId)+"下，任务"+objName+"发送忽略流程命令";
                			logService.appendManualLog(operContent);
						}
					}catch(Exception e){
						j.setMsg("未知错误！");
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.seq){
					try{
						if(seqInfoDao.selectById(objId)!=null){
							//判断计划施行权限
				    		String operType = cmdService.checkObjRule(planId,userId);
				    		if(!operType.equals("2")){
				    			j.setSuccess(false);
								j.setMsg("你没有控制权限！");
								return j;
				    		}
						}else{
							j.setSuccess(false);
							j.setMsg("未找到该流程！");
							return j;
						}
					}catch(Exception e){
						j.setSuccess(false);
						j.setMsg("未知错误！");
						return j;
					}
					try{
						QueWait que = new QueWait();
						que=queWaitDao.findQueWait(nodeId,insNum);
						if(que != null){
							que.setNodeId(nodeId);
							que.setInstNum(insNum);
							que.setEvtFlowFlag("1");
							cmdService.updateQueWait(que);
							String name = SeqInfo.class.getName();
							String objName=cmdService.getSeqName(objId);
                			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业流"+objName+"发送忽略流程命令";
                			logService.appendManualLog(operContent);
						}
					}catch(Exception e){
						j.setMsg("未知错误！");
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.job){
					try{
						if(jobInfoDao.selectById(objId)!=null){
							//判断计划施行权限
				    		String operType = cmdService.checkObjRule(planId,userId);
				    		if(!operType.equals("2")){
				    			j.setSuccess(false);
								j.setMsg("你没有控制权限！");
								return j;
				    		}
						}else{
							j.setSuccess(false);
							j.setMsg("未找到该作业！");
							return j;
						}
					}catch(Exception e){
						j.setSuccess(false);
						j.setMsg("未知错误！");
						return j;
					}
					try{
						QueWait que = new QueWait();
						que=queWaitDao.findQueWait(nodeId,insNum);
						if(que != null){
							que.setNodeId(nodeId);
							que.setInstNum(insNum);
							que.setEvtFlowFlag("1");
							cmdService.updateQueWait(que);
							String name = JobInfo.class.getName();
							String objName=cmdService.getJobName(objId);
                			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业"+objName+"发送忽略流程命令";
                			logService.appendManualLog(operContent);
						}
					}catch(Exception e){
						j.setMsg("未知错误！");
					}
				}
			}
			j.setMsg("忽略流程命令发送成功！");
		}else{
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 一键忽略
	 */
	@RequestMapping("/ignoreAll")
	@ResponseBody
	public Json ignoreAll(HttpServletRequest request){
		String userId = ResourceUtil.getCurrentUserId(request.getSession());
		String Ipaddr = IpUtil.getIpAddr(request);
		String nodeIdStr = request.getParameter("nodeIds");
		String objIdStr = request.getParameter("objIds");
		String planIdStr = request.getParameter("planIds");
		String objTypeStr = request.getParameter("objTypes");
		String objStatStr = request.getParameter("objStats");
		String insNumStr = request.getParameter("insNums");

		Json j = new Json();
		if(nodeIdStr!=null && objIdStr != null && planIdStr!=null && objTypeStr!=null && objStatStr!=null&&insNumStr!=null){
			String[] planIds=planIdStr.split(",");
			String[] nodeIds=nodeIdStr.split(",");
			String[] insNums=insNumStr.split(",");
			String[] objStats=objStatStr.split(",");
			String[] objTypes=objTypeStr.split(",");
			String[] objIds=objIdStr.split(",");
			Map<String,String> row = null;
			List<Map<String,String>> rows = new ArrayList<Map<String,String>>();
			for(int i=0;i<objTypes.length;i++){
				row = new HashMap<String,String>();
				row.put("planId", planIds[i].toString());
				row.put("nodeId", nodeIds[i].toString());
				row.put("insNum", insNums[i].toString());
				row.put("objStat", objStats[i].toString());
				row.put("objType", objTypes[i].toString());
				row.put("objId", objIds[i].toString());
				Object[] vds = cmdService.validateIgnoreAll(userId,row.get("planId"),row.get("objType"),row.get("objId"),row.get("objStat"));
				if (!Boolean.valueOf(vds[0].toString())) {
	    			j.setMsg(vds[1].toString());
					return j;
	    		}
				rows.add(row);
			}
			if(cmdService.ignoreAll(rows)){
				j.setMsg("忽略所有命令发送成功！");
			}else{
				j.setMsg("发送忽略所有命令失败！");
			}
		}else{
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 忽略事件
	 * @Comment 发送忽略事件
	 */
	@RequestMapping("/ignoreevent")
	@ResponseBody
	public Json ignoreevent(String nodeids,String planids,String objids,String objtypes,String objstates,String insnums,HttpSession session,HttpServletRequest request){

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};

		Json j = new Json();
		if(nodeids!=null && objids != null && planids!=null && objtypes!=null && objstates!=null&&insnums!=null){
			String[] planIds=planids.split(",");
			String[] nodeIds=nodeids.split(",");
			String[] insNums=insnums.split(",");
			String[] objStates=objstates.split(",");
			String[] objTypes=objtypes.split(",");
			String[] objIds=objids.split(",");
			for(int i=0;i<objTypes.length;i++){
				String planId=planIds[i].toString();
				String nodeId=nodeIds[i].toString();
				String insNum=insNums[i].toString();
				String objStat=objStates[i].toString();
				String objType=objTypes[i].toString();
				String objId=objIds[i].toString();
				if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.plan){
					if(planInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(objId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
						try{
							QueWait que = new QueWait();
							que=queWaitDao.findQueWait(nodeId,insNum);
							if(que != null){
								que.setNodeId(nodeId);
								que.setInstNum(insNum);
								que.setEvtGlobFlag("1");
								cmdService.updateQueWait(que);
								String name = PlnInfo.class.getName();
								String objName=cmdService.getPlanName(objId);
			        			String operContent="对计划"+objName+"发送忽略事件命令";
			        			logService.appendManualLog(operContent);
							}
						}catch(Exception e){
							j.setMsg("发送忽略事件命令失败！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该计划！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.task){
					if(taskInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
						try{
							QueWait que = new QueWait();
							que=queWaitDao.findQueWait(nodeId,insNum);
							if(que != null){
								que.setNodeId(nodeId);
								que.setInstNum(insNum);
								que.setEvtGlobFlag("1");
								cmdService.updateQueWait(que);
								String name = TskInfo.class.getName();
								String objName=cmdService.getTaskName(objId);
			                	String operContent="对计划"+cmdService.getPlanName(planId)+"下，任务"+objName+"发送忽略事件命令";
			                	logService.appendManualLog(operContent);
							}
						}catch(Exception e){
							j.setMsg("发送忽略事件命令失败！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该任务！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.seq){
					if(seqInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
						try{
							QueWait que = new QueWait();
							que=queWaitDao.findQueWait(nodeId,insNum);
							if(que != null){
								que.setNodeId(nodeId);
								que.setInstNum(insNum);
								que.setEvtGlobFlag("1");
								cmdService.updateQueWait(que);
								String name = SeqInfo.class.getName();
								String objName=cmdService.getSeqName(objId);
	                			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业流"+objName+"发送忽略事件命令";
	                			logService.appendManualLog(operContent);
							}
						}catch(Exception e){
							j.setMsg("发送忽略事件命令失败！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该流程！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.job){
					if(jobInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
						try{
							QueWait que = new QueWait();
							que=queWaitDao.findQueWait(nodeId,insNum);
							if(que != null){
								que.setNodeId(nodeId);
								que.setInstNum(insNum);
								que.setEvtGlobFlag("1");
								cmdService.updateQueWait(que);
								String name = JobInfo.class.getName();
								String objName=cmdService.getJobName(objId);
	                			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业"+objName+"发送忽略事件命令";
	                			logService.appendManualLog(operContent);
							}
						}catch(Exception e){
							j.setMsg("发送忽略事件命令失败！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该作业！");
						return j;
					}
				}
			}
			j.setMsg("忽略事件命令发送成功！");
		}else{
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 作业成功
	 */
	@RequestMapping("/jobsucc")
	@ResponseBody
	public Json jobsucc(String jobids,String planids,String nodeids,String insnums,String jobstats,String evtFlag,HttpSession session,HttpServletRequest request){

		String userId = ResourceUtil.getCurrentUserId(session);
		Json j = new Json();
		if(planids!=null && nodeids != null && jobids!=null && insnums!=null && jobstats!=null && evtFlag!=null){
			String[] planIds=planids.split(",");
			String[] jobIds=jobids.split(",");
			String[] nodeIds=nodeids.split(",");
			String[] insNums=insnums.split(",");
			String[] jobStates=jobstats.split(",");
			for(int i=0;i<planIds.length;i++){
				String planId=planIds[i].toString();
				String jobId=jobIds[i].toString();
				String nodeId=nodeIds[i].toString();
				String insNum=insNums[i].toString();
				String jobStat=jobStates[i].toString();
				if(jobInfoDao.selectById(jobId)!=null){
					//判断计划施行权限
		    		String operType = cmdService.checkObjRule(planId,userId);
		    		if(!operType.equals("2")){
		    			j.setSuccess(false);
						j.setMsg("你没有控制权限！");
						return j;
		    		}
		    		try{
						String pnodeId = cmdService.getPnodeId();
	                    simcmdService.getInfo(Constants.CMD_JOB_SUCC, pnodeId,null);
	                    String[] cmdstr = {nodeId,insNum,evtFlag};
	                    simcmdService.setSendBody(cmdstr);
	                    simcmdService.sendCmd();
	                    String msg = simcmdService.getReceivedMsg();
	                    String isSuccess = msg.substring(0,1);
	                    if(!isSuccess.equals("0")){
	                    	String Ipaddr = IpUtil.getIpAddr(request);
	            			String[] userInfo={userId,Ipaddr};

	            			String name = JobInfo.class.getName();
	                    	String jobName=cmdService.getJobName(jobId);
	            			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业"+jobName+"发送强制成功命令";
	            			logService.appendManualLog(operContent);
	                    }else{
	                        j.setMsg(msg.substring(2,msg.length()-1));
	                        return j;
	                    }
		    		}catch(Exception e){
		    			j.setMsg("发送命令失败，请联系管理员！");
		    			return j;
					}
				}else{
					j.setSuccess(false);
					j.setMsg("未找到该作业！");
					return j;
				}
			}
			j.setMsg("作业强制成功命令发送成功！");
		}else{
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 设置断点
	 */
	@RequestMapping("/setcut")
	@ResponseBody
	public Json setcut(String planids,String objids,String objtypes,String objstates,HttpSession session,HttpServletRequest request){

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = {userId, Ipaddr};
		Json j = new Json();
		if(objids!=null&& planids!=null && objtypes!=null && objstates!=null){
			String[] objStates = objstates.split(",");
			String[] objTypes = objtypes.split(",");
			String[] objIds = objids.split(",");
			String[] planIds = planids.split(",");
			for(int i=0;i<objTypes.length;i++){
				String planId=planIds[i].toString();
				String objStat = objStates[i].toString();
				String objType = objTypes[i].toString();
				String objId = objIds[i].toString();
				if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.seq){
					if(seqInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
						try{
							SeqInfo seq = new SeqInfo();
							seq = seqInfoDao.selectById(objId);
							if(seq != null){
								seq.setSeqId(objId);
								seq.setCutFlag("1");
								cmdService.updateSeqInfo(seq);
								String name = SeqInfo.class.getName();
								String objName=cmdService.getSeqName(objId);
		            			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业流"+objName+"发送设置断点命令";
		            			logService.appendManualLog(operContent);
							}
						}catch(Exception e){
							j.setMsg("设置断点命令失败！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该流程！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.job){
					if(jobInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
						try{
							JobInfo job = new JobInfo();
							job=jobInfoDao.selectById(objId);
							if(job != null){
								job.setJobId(objId);
								job.setCutFlag("1");
								cmdService.updateJobInfo(job);
								String name = JobInfo.class.getName();
								String objName=cmdService.getJobName(objId);
	                			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业"+objName+"发送设置断点命令";
	                			logService.appendManualLog(operContent);
							}
						}catch(Exception e){
							j.setMsg("设置断点命令失败！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该作业！");
						return j;
					}
				}
			}
			j.setMsg("设置断点命令成功！");
		}else{
			j.setMsg("数据错误！");
		}
		return j;
	}

	/**
	 * 取消断点
	 */
	@RequestMapping("/cancelcut")
	@ResponseBody
	public Json cancelcut(String planids,String objids,String objtypes,String objstates,HttpSession session,HttpServletRequest request){

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = {userId, Ipaddr};
		Json j = new Json();
		if(objids!=null&& planids!=null && objtypes!=null && objstates!=null){
			String[] planIds = planids.split(",");
			String[] objStates = objstates.split(",");
			String[] objTypes = objtypes.split(",");
			String[] objIds = objids.split(",");
			for(int i=0;i<objTypes.length;i++){
				String planId=planIds[i].toString();
				String objStat = objStates[i].toString();
				String objType = objTypes[i].toString();
				String objId = objIds[i].toString();
				if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.seq){
					if(seqInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
						try{
							SeqInfo seq = new SeqInfo();
							seq = seqInfoDao.selectById(objId);
							if(seq != null){
								seq.setSeqId(objId);
								seq.setCutFlag("0");
								cmdService.updateSeqInfo(seq);
								String name = SeqInfo.class.getName();
								String objName=cmdService.getSeqName(objId);
	                			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业流"+objName+"发送取消断点命令";
	                			logService.appendManualLog(operContent);
							}
						}catch(Exception e){
							j.setMsg("发送取消断点命令失败！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该流程！");
						return j;
					}
				}else if(EnumUtil.findEnumByValue(objType,MonitorSrcType.class) == MonitorSrcType.job){
					if(jobInfoDao.selectById(objId)!=null){
						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			j.setSuccess(false);
							j.setMsg("你没有控制权限！");
							return j;
			    		}
						try{
							JobInfo job = new JobInfo();
							job=jobInfoDao.selectById(objId);
							if(job != null){
								job.setJobId(objId);
								job.setCutFlag("0");
								cmdService.updateJobInfo(job);
								String name = JobInfo.class.getName();
								String objName=cmdService.getJobName(objId);
	                			String operContent="对计划"+cmdService.getPlanName(planId)+"中，作业"+objName+"发送取消断点命令";
	                			logService.appendManualLog(operContent);
							}
						}catch(Exception e){
							j.setMsg("发送取消断点命令失败！");
							return j;
						}
					}else{
						j.setSuccess(false);
						j.setMsg("未找到该作业！");
						return j;
					}
				}
			}
			j.setMsg("取消断点命令发送成功！");
		}else{
			j.setMsg("数据传输错误！");
		}
		return j;
	}

	@RequestMapping("/getObjLog")
	@ResponseBody
	public Json getObjLog(int option,String nodeId,String insNum,String taskNodeName,String pnodeName,String startTime,String encode){
		try {
			if(Validate.isEmpty(nodeId)){
				return Json.newError("节点ID不能为空");
			}
			if(Validate.isEmpty(insNum)){
				return Json.newError("实例号不能为空");
			}

			//记录操作日志
			String objName = ResourceUtil.getCurrentRequest().getParameter("objName");
			String operContent = "发送日志下载命令，对象名称：" + objName;
			logService.appendManualLog(operContent);

			//获取作业日志
			String jobLog = cmdService.searchLog(nodeId,insNum,taskNodeName,pnodeName,startTime,encode);
			if(option==0){
				return Json.newSuccess("日志查询成功", jobLog);
			} else {
				String filename = new File(String.valueOf(objName)).getName()+ "-" + DateHelper.getShortDateTimeTrim()+ "-Log.txt";
				ResourceUtil.getCurrentRequest().getSession().setAttribute("objLogFilename", filename);
				String path = ResourceUtil.getRealPath("/") + File.separator + "sms"+ File.separator + "monitor"+ File.separator + "file"+File.separator+filename;
				FileUtil.writeFile(path , jobLog.getBytes());
				FileUtil.writeFile(path + filename, jobLog.getBytes());
				return Json.newSuccess("日志查询成功",filename);//将文件指向下载项
			}
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("日志查询失败："+e.getMessage());
		}
	}

	/**
	 * 下载日志文件
	 * @param response
	 */
	@RequestMapping("/downLogFile")
	@ResponseBody
	public void downLogFile(HttpServletResponse response, String pnodelogname){
		try {
			String filename = (String) ResourceUtil.getCurrentRequest().getSession().getAttribute("objLogFilename");
			String filePath = ResourceUtil.getRealPath("/") + File.separator + "sms"+ File.separator + "monitor"+ File.separator + "file"+File.separator;
			// 请求给出的服务日志名优先，否则取最近一次作业日志
			if(pnodelogname !=null){
				// 只取文件名，防止访问日志目录以外的文件
				filePath += new File(pnodelogname).getName();
			}else if(filename !=null){
				filePath += filename;
			}
			File logFile = new File(filePath);

			if(!logFile.exists()){
				throw BiException.instance("作业日志文件不存在："+filePath);
			}
			if(pnodelogname !=null){
				FileUtil.download(logFile, pnodelogname, response);
			}else if(filename !=null){
				FileUtil.download(logFile, filename, response);
			}
			logFile.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取对象操作权限
	 */
	@RequestMapping("/getObjRule")
	@ResponseBody
	public String getObjRule(String planId, HttpSession session) {

		String userId = ResourceUtil.getCurrentUserId(session);
		// 返回值为2代表有控制权限
		String operType = String.valueOf(cmdService.checkObjRule(planId,userId));
		return operType;
	}

	/**
	 * 作业成功进入强制成功窗口
	 * @return
	 */
	@RequestMapping("/jobsuccdo")
	public String jobsuccdo(){
		return "sms/monitor/jobsucc";
	}

	/**
	 * 计划重做进入计划重做窗口
	 * @return
	 */
	@RequestMapping("/planredo")
	public String planredo(){
		return "sms/monitor/sendplanredo";
	}

	/**
	 * 进入中断窗口
	 * @return
	 */
	@RequestMapping("/interruptdialog")
	public String interruptdialog(){
		return "sms/monitor/interruptdialog";
	}

	/**
	 * 报警确认
	 * @return
	 */
	@RequestMapping("/warnconfirm")
	@ResponseBody
	public Json warnconfirm(String nodeids,String insnums,String planids,String plannames){
		String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		String[] userInfo={userId,Ipaddr};
		if(nodeids!=null && insnums!=null && planids!=null && plannames!=null){
			String[] nodeIds=nodeids.split(",");
			String[] insNums=insnums.split(",");
			String[] planIds=planids.split(",");
			String[] planNames=plannames.split(",");
			for(int i=0;i<nodeIds.length;i++){
				String planId=planIds[i].toString();
				String nodeId=nodeIds[i].toString();
				String insNum=insNums[i].toString();
				String planName=planNames[i].toString();
				if(planInfoDao.selectById(planId)!=null){
					try{

						//判断计划施行权限
			    		String operType = cmdService.checkObjRule(planId,userId);
			    		if(!operType.equals("2")){
			    			return Json.newError("你没有控制权限！");
			    		}

			    		//判断状态
			    		StatusPlan sp=planStatDao.selectById(nodeId, insNum);
						if(!(sp!=null&&
								(sp.getDetailStat()==4003
									||sp.getDetailStat()==4004
									||(sp.getDetailStat()>=5001&&sp.getDetailStat()<=5005)))){
							return Json.newError("计划未处于处理中(失败)、处理中(超时)或失败状态！");
						}

						if(cmdService.updatePlanStatWarnFlag(nodeId,insNum)){
							String operContent="计划"+planName+"发送报警确认命令";
	            			logService.appendManualLog(operContent);
	            			if(i==nodeIds.length-1){
	            				return Json.newSuccess("报警确认成功！");
	            			}
						}else{
							return Json.newError("报警确认失败！");
						}
					}catch(Exception e){
						return Json.newError("报警确认失败！");
					}
				}else{
					return Json.newError("未找到该计划");
				}
			}
		}else{
			return Json.newError("数据错误！");
		}
		return Json.newError("数据错误！");
	}

	/**
	 * 程序包重做
	 */
	@RequestMapping("/procredo")
	@ResponseBody
	public Json procredo(String bagids,String funcids,String insnums,String funcnames,HttpSession session,HttpServletRequest request,String redodate){

		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};

		Json j = new Json();
		if(bagids!=null && funcids != null && insnums!=null && funcnames!=null){
			String[] bagIds=bagids.split(",");
			String[] funcIds=funcids.split(",");
			String[] insNums=insnums.split(",");
			String[] funcNames=funcnames.split(",");
			for(int i=0;i<funcIds.length;i++){
				String funcId=funcIds[i].toString();
				String bagId=bagIds[i].toString();
				String insNum=insNums[i].toString();
				String funcName=funcNames[i].toString();
				//发送重做命令
				try{
					simcmdService.getInfo(Constants.CMD_OBJ_RESET,funcId,null);
					String[] cmdstr = {funcId,insNum,"null"};
					simcmdService.setSendBody(cmdstr);
					simcmdService.sendCmd();
					String msg = simcmdService.getReceivedMsg();
					String isSuccess = msg.substring(0,1);
					if(!isSuccess.equals("0")){
						String operContent="对程序包"+funcBagDao.getNameById(bagId)+"中，程序"+funcName+"发送重做命令";
						logService.appendManualLog(operContent);
					}else{
						j.setMsg(msg.substring(2,msg.length()-1));
						return j;
					}
				}catch(Exception e){
					j.setMsg("发送命令失败，请联系管理员！");
					return j;
				}
			}
			j.setMsg("重做命令发送成功！");
		}else{
			j.setMsg("数据传输错误！");
		}
		return j;
	}

	/**
	 * 清除历史数据
	 */
	@RequestMapping("/clearHistory")
	@ResponseBody
	public Json clearHistory(String ids, String objtype, String objnames){
		String pnodeId = cmdService.getPnodeId();
		return sendCmdService.clearHistory(ids,objtype,objnames);
	}

	/**
	 * 发送邮件命令
	 * @return
	 */
	@RequestMapping("/sendMailCmd")
	public String sendMail(){
		return "sms/monitor/sendMailCmd";
	}

	/**
	 *	发送短信命令
	 */
	@RequestMapping("/sendMsgCmd")
	public String sendMsg(){
		return "sms/monitor/sendMsgCmd";
	}

	/**
	 *	发送预计结束时间命令
	 */
	@RequestMapping("/forecast")
	@ResponseBody
	public Json forecast(String nodeId,String insNum,String jobName){
		if(Validate.isEmpty(nodeId)){
			return Json.newError("节点ID不能为空");
		}
		if(Validate.isEmpty(insNum)){
			return Json.newError("实例号不能为空");
		}
		Json j = new Json();
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(Constants.CMD_JOB_FORECAST, pnodeId,null);
			String[] cmdstr = {nodeId,insNum};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg = simcmdService.getReceivedMsg();
			String isSuccess = msg.substring(0,1);
			if(isSuccess.equals("0")){
				j.setMsg("失败！失败详细信息："+msg.substring(2,msg.length()-1));
				return j;
			}else{
				String operContent="对作业"+jobName+"发送预测结束时间命令";
				logService.appendManualLog(operContent);
				j.setMsg("作业"+jobName+"预计结束时间为：" + msg.substring(2,msg.length()-1));
				return j;
			}
		}catch(Exception e){
			j.setMsg("发送命令失败，请联系管理员！");
			return j;
		}

	}

	/**
	 * 修改某计划切换日期
	 */
	@RequestMapping("/changePlanDate")
	public String changePlanDate(){
		return "sms/monitor/setChangePlanDate";
	}

	/**
	 * 修改某计划切换日期命令
	 */
	@RequestMapping("/doChangePlanDate")
	@ResponseBody
	public Json doChangePlanDate(String planid, String planname, String instnum, String changedate, String plandate, HttpSession session, HttpServletRequest request) {
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo={userId,Ipaddr};

		Json j = new Json();
		if(planInfoDao.selectById(planid)!=null){
			//判断计划施行权限
    		String operType = cmdService.checkObjRule(planid,userId);
    		if(!operType.equals("2")){
    			j.setSuccess(false);
				j.setMsg("你没有控制权限！");
				return j;
    		}
			try{
				cmdService.changePlanDate(planid,planname,instnum,changedate,plandate);
				j.setSuccess(true);
				j.setMsg("修改计划切换日期成功！");
			}catch(Exception e){
				e.printStackTrace();
				j.setSuccess(false);
				j.setMsg(e.getMessage());
			}
			return j;
		}else{
			j.setSuccess(false);
			j.setMsg("未找到该计划！");
			return j;
		}
	}



}
