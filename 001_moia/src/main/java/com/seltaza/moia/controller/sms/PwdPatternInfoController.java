/*
 * Web endpoints for password rules: list the stored rules, save a full set sent as three parallel
 * comma-separated lists, and return the current user's password history.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.HisPwd;
import com.seltaza.moia.model.control.PwdPatternInfo;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.HisPwdServiceImpl;
import com.seltaza.moia.service.impl.sms.PwdPatternInfoServiceImpl;
import com.seltaza.moia.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 密码规则控制类.
 * 
 */
@Controller
@RequestMapping("/pwdPatternInfoController")
public class PwdPatternInfoController {
	@Autowired
	private PwdPatternInfoServiceImpl pwdPatternService;
	
	@Autowired
	private HisPwdServiceImpl hisPwdService;
	
	@RequestMapping("/patternList")
	@ResponseBody
	public List<PwdPatternInfo> patternList(){
		List<PwdPatternInfo> patternList = pwdPatternService.patternList();
		return patternList;
	}
	
	@RequestMapping("/savePwdPattern")
	@ResponseBody
	public Json savePwdPattern(String patternNameList,String patternValueList,String checkedList){
		try{
			// Names, values and flags are matched by position, and the name list sets the count.
			// For names "a,b", values "1,2" and flags "true,false", a is saved with effect flag 1
			// and b with flag 0. A shorter value or flag list throws and is reported as a save
			// failure.
			String[] patternNameString = patternNameList.split(",");
			String[] patternValueString = patternValueList.split(",");
			String[] checkedString = checkedList.split(",");
			List<PwdPatternInfo> patternInfoList = new ArrayList<PwdPatternInfo>();
			for (int i = 0; i < patternNameString.length; i++) {
				PwdPatternInfo pwdPatternInfo = new PwdPatternInfo();
				pwdPatternInfo.setPatternName(patternNameString[i]);
				pwdPatternInfo.setPatternValue(patternValueString[i]);
				if(checkedString[i].equals("true")){
					pwdPatternInfo.setEffectFlag("1");
				}else {
					pwdPatternInfo.setEffectFlag("0");					
				}
				patternInfoList.add(pwdPatternInfo);
			}
			// The whole list goes to the service in one call.
			pwdPatternService.savePwdPattern(patternInfoList);
			return Json.newSuccess("保存成功");
		}catch(Exception e){
			e.printStackTrace();
			return Json.newError("保存失败");
		}
	}
	
	@RequestMapping("/getHisPwd")
	@ResponseBody
	public List<HisPwd> getHisPwd(){
		 // History is limited to the current user, whose ID comes from ResourceUtil.
		 String userId = ResourceUtil.getCurrentUserId();
		 List<HisPwd> hisPwdList = hisPwdService.getHisPwd(userId);
		return hisPwdList;
	}
}
