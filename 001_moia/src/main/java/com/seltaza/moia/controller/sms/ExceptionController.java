/*
 * Controller under /ExceptionController that serves the abnormal-event list and the alarm status
 * to the page through POST requests. exceptionDg parses paging strings with defaults and delegates
 * to ExceptionServiceImpl; getAlertMsg combines a music flag from system parameters, the music
 * record and an alert count into a status text plus an optional audio file name. BiException is
 * logged at debug level; other exceptions get a stack trace.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.SmsMusic;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.ExceptionServiceImpl;
import com.seltaza.moia.service.impl.sms.MusicServiceImpl;
import com.seltaza.moia.service.impl.sms.SysParamServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 异常事件ACTION
 *
 *
 */
@Controller
@RequestMapping("/ExceptionController")
public class ExceptionController {
	private static final Logger logger = LogManager.getLogger(ExceptionController.class);

    /**
     * 异常事件服务
     */
    @Autowired
    private ExceptionServiceImpl ecpService;

    /**
     * 音乐服务
     */
    @Autowired
    private MusicServiceImpl musicService;

    /**
     * 系统参数服务
     */
    @Autowired
    private SysParamServiceImpl paramService;

    /**
     * exceptionDg 获取异常事件
     * @param objType 异常事件的对象类型
     * @param objName 异常事件的对象名称
     * @param ecpType 异常事件的子类型
	 * @param isWhite 是否处理
	 * @param page 当前页数
	 * @param rows 每页行数
     * @return DataGrid
     */
    @RequestMapping(value="exceptionDg",method = RequestMethod.POST)
    @ResponseBody
    public DataGrid exceptionDg(String objType,String objName,String ecpType,String isWhite,String page,String rows){
		logger.debug("in ExceptionController.exceptionDg："+objType+","+objName+","+ecpType+","+isWhite+","+page+","+rows);
    	DataGrid dg = new  DataGrid();

    	try{
    		int p = 1;
			// Page falls back to 1 unless it is a valid integer; rows only needs to be non-empty,
			// so a non-numeric value throws NumberFormatException and the caller gets an empty
			// grid.
			if(Validate.isInt(page)){
				p=Integer.parseInt(page);
			}
    		int r = 20;
			if(Validate.isNotEmpty(rows)){
				r=Integer.parseInt(rows);
			}
    		dg = ecpService.searchByPager(objType,objName,ecpType,isWhite,p,r);
    	}catch (BiException be){
    		logger.debug("ExceptionController.exceptionDg："+be.getMessage());
    	}catch (Exception e){
			e.printStackTrace();
			logger.error("获取异常列表出错："+e.getMessage());
			logger.error(e);
    	}
    	return dg;
    }

    /**
     * getAlertMsg 获取报警状态及报警数量
     * @return Json
     */
    @RequestMapping(value="getAlertMsg" ,method = RequestMethod.POST)
    @ResponseBody
    public Json getAlertMsg(){
    	logger.debug("in ExceptionController.getAlertMsg");
    	try{
    		StringBuilder statusMsg = new StringBuilder();

    		String musicFlag = paramService.searchMusicFlag();
    		// Flag "0" means alarms off; "1" labels the error level and any other value the
    		// warning level, and the flag also selects which alerts are counted.
    		if("0".equals(musicFlag)){
    			statusMsg.append("音乐报警：关闭");
    		}else{
    			if("1".equals(musicFlag)){
    				statusMsg.append("音乐报警：错误");
    			}else{
    				statusMsg.append("音乐报警：警告");
    			}
        		SmsMusic music = musicService.searchById();
        		int alerts = ecpService.searchCount(musicFlag);
        		// A set resume date means music is paused: the text shows the count or 无 with a
        		// paused marker and no audio is returned.
        		if(Validate.isNotEmpty(music.getRegainDate())){
        			statusMsg.append("("+(alerts>0?alerts:"无")+"|音乐暂停中)");
        		}else{
    	    		if(alerts>0){
    	    			statusMsg.append("("+alerts+")");
    	    	    	// The file is looked up as music folder plus "/" plus the stored path;
    	    	    	// when it is missing, "bkground.mp3" is returned instead. E.g. flag "1"
    	    	    	// with 3 alerts gives "音乐报警：错误(3)" plus the file name.
    	    	    	File mf = new File(musicService.searchMusicFolder()+"/"+music.getMusicPath());
    	    	    	if(mf.exists()){
    	    	    		return Json.newSuccess(statusMsg.toString(),music.getMusicPath());
    	    	    	}else{
    	    	    		return Json.newSuccess(statusMsg.toString(),"bkground.mp3");
    	    	    	}
    	    		}else{
    	    			statusMsg.append("(无)");
    	    		}
        		}
    		}
    		// Reached when alarms are off, music is paused or no alerts exist; the response then
    		// carries text only.
    		return Json.newSuccess(statusMsg.toString());
    	}catch (BiException be){
    		logger.debug(be.getMessage());
    		return Json.newError(be.getMessage());
    	}catch (Exception e){
			e.printStackTrace();
    		logger.debug("获取异常报警状态出错："+e.getMessage());
			logger.debug(e);
    		return Json.newError("服务器内部异常，请查看后台错误日志！");
    	}
    }
}
