/*
 * Serves the system-parameter screens of a Spring MVC web app. View handlers return page
 * templates, and JSON handlers read or save the parameter record through the parameter service.
 * Saving also copies the record into an EnvSysParam stored in the servlet context, along with the
 * default page size, so anything reading those attributes sees the new values. The date-list
 * handlers build selectable log dates from the retention day counts. The mail and SMS test
 * handlers build a send request from submitted values and pass it to the mail-and-message service.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.Param;
import com.seltaza.moia.service.impl.sms.MailAndMessageServiceImpl;
import com.seltaza.moia.service.impl.sms.SysParamServiceImpl;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.web.mail.MailSenderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/sysParamController")
public class SysParamController{
	@Autowired
	private SysParamServiceImpl sysParamService;
	@Autowired
	private MailAndMessageServiceImpl mailService;
		
	@RequestMapping("/open")
	public String open(){
		return "sms/sysmng/sysParamList";
	}
	
	@RequestMapping("/getLogDays")
	@ResponseBody
	public Json getLogDays(){
		try {
			List<String> days = new ArrayList<String>();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			Param param = sysParamService.searchParam();
			// Starts from today and steps back one day before each format, so today is never
			// listed; a count of 3 yields yesterday, two days ago and three days ago, newest
			// first. A count of zero or less gives an empty list, and a null count or record
			// throws and ends in the error response.
			for(int i = 0; i < param.getFileLogDays().intValue();i++){
				cal.add(Calendar.DATE, -1);
				days.add(sdf.format(cal.getTime()));
			}
			return Json.newSuccess("获取日志可查询日期列表成功",days);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("获取日志可查询日期列表失败");
		} 
	}
	
	@RequestMapping("/getdbLogDays")
	@ResponseBody
	public Json getdbbLogDays(){
		try {
			List<String> days = new ArrayList<String>();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			Param param = sysParamService.searchParam();
			// Same steps as the file log list, but the number of days comes from the table log
			// retention count.
			for(int i = 0; i < param.getTabLogDays().intValue();i++){
				cal.add(Calendar.DATE, -1);
				days.add(sdf.format(cal.getTime()));
			}
			return Json.newSuccess("获取日志可查询日期列表成功",days);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("获取日志可查询日期列表失败");
		} 
	}
	
	@RequestMapping("/list")
	@ResponseBody
	public Param getParam(){
		return sysParamService.searchParam();
	}
	
	@RequestMapping("/addParam")
	@ResponseBody
	public Json addParam(Param param,HttpServletRequest request){
		try {
			// A missing overtime ratio is set to 30 before saving, so the stored record and the
			// context copy both carry a value.
			if (param.getOvertimeRatio() == null) {
				param.setOvertimeRatio(30);
			}
			sysParamService.updateParam(param);
			EnvSysParam sysParam = new EnvSysParam();
			// Copies properties whose names and types match from the form object into a new
			// EnvSysParam.
			BeanUtils.copyProperties(param, sysParam);
			ResourceUtil.getServletContext().setAttribute("sysParam",sysParam);
			ResourceUtil.getServletContext().setAttribute("defaultPageSize", param.getPageRecNum());
			return Json.newSuccess("保存成功",param);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存失败");
		} 
	}
	
	/**=========mail-sms-start=============**/
	/**
	 * 发送邮件页面显示
	 */
	@RequestMapping(value="/sendMail")
    public String sendMail(){  
		return "/sms/sysmng/sendMailTest";  
    }
	
	/**
	 * 发送邮件测试
	 */
	@RequestMapping(value="/sendMailTest")
	@ResponseBody
	public Json sendMailTest(Param param,String inbox){
		//发件人的邮件信息
		MailSenderInfo mailInfo = new MailSenderInfo();
		mailInfo.setMailServer(param.getMailServer());
		//设置邮件服务器IP
		mailInfo.setMailServerHost(param.getMailServer());
		mailInfo.setMailPort(param.getMailPort());
		//是否需要验证
		mailInfo.setSslFlag(("0").equals(param.getValdateFlag()) ? true:false);  
		//邮箱账户地址
		mailInfo.setMailAddr(param.getMailAddr());
		mailInfo.setMailPwd(param.getMailPwd());
		mailInfo.setMailUser(param.getMailUser());
		mailInfo.setMailContent("MoiaControl邮件测试！");
		mailInfo.setToAddress(inbox);
		try {
			//send
			mailService.sendMailTest(mailInfo);
			return Json.newSuccess("发送邮件成功");
		} catch (Exception e) {
			// The exception's text is appended so the page shows why the test send failed.
			return Json.newError("发送邮件失败。"+"失败原因："+e);
		}
	}
	
	/**
	 * 发送短信页面显示
	 */
	@RequestMapping(value="/sendMess")
    public String sendMess(){  
		return "/sms/sysmng/sendMessageTest";  
    }
	
	/**
	 * 发送短信测试
	 * @return json
	 */
	@RequestMapping(value="/sendMessageTest")
	@ResponseBody
	public Json sendMessageTest(String phNum){
		try {
			// A false return and a thrown exception both produce an error response, each with its
			// own message.
			boolean retFlag = mailService.sendMessageTest(phNum);
			if(retFlag){
				return Json.newSuccess("发送短信成功！");
			}
			return Json.newError("发送短信失败，MessageSender方法有问题！");
		} catch (Exception e) {
			return Json.newError("发送短信失败!"+e);
		}
	}
	/**=========mail-sms-end=============**/
}
