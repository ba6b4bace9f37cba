/*
 * Serves HTTP endpoints for the application's version details, its license and its stored version
 * records. getInfo reads the key=value file /version.info under the web root into one static map,
 * and reloads it only when the file's modification time has moved past the last one seen. License
 * reads and writes go to the ZooKeeper-backed service when EmHolder.isGmServer() is true,
 * otherwise to the database-backed service; a write is stamped with the current time and validated
 * before it is stored. The remaining endpoints hand their parameters straight to the version
 * service.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.model.all.SmsVersion;
import com.seltaza.moia.model.control.SysLicense;
import com.seltaza.moia.pageModel.EmHolder;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.LicenseServiceImpl;
import com.seltaza.moia.service.impl.ZookeeperServiceImpl;
import com.seltaza.moia.service.impl.sms.VersionServiceImpl;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.util.LicenseUtil;
import com.seltaza.moia.util.ResourceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Controller
@RequestMapping("/VersionController")
public class VersionController {
	public static String VERSION_NUM = "number";
	public static String VERSION_DESC = "description";
	/**
	 * Shared by every request and never cleared: a reload overwrites keys still present, but keys
	 * deleted from the file stay in the map.
	 */
	private static Map<String, String> kvs = new HashMap<String,String>();
	private static BufferedReader br;
	/**
	 * Holds the version file's last seen modification time; 0 means nothing has been loaded yet.
	 */
	private static long LAST_MOIDFY = 0;
	private static String VERSION_PATH = "/version.info";
	@Autowired
	private LicenseServiceImpl licService;
	@Autowired
	private ZookeeperServiceImpl zkService;
	@Autowired
	private VersionServiceImpl versionService;
	
	/**
	 * 功能描述:获取版本信息
	 */
	@RequestMapping("/getInfo")
	@ResponseBody
	public Map<String,String> getInfo(){
		// Takes the current request from Spring's thread-bound request attributes so the static
		// overload can do the work.
		HttpServletRequest request =((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		return getInfo(request);
	}
	
	/**
	 * 功能描述:获取版本信息
	 */
	public static Map<String,String> getInfo(HttpServletRequest request) {
		// Rereads the file only when isMoidfy reports it changed; otherwise the cached map is
		// returned as is.
		if(isMoidfy(request)){
			String basePath =ResourceUtil.getRealPath("/");
			
			loadProperties(new File(basePath+VERSION_PATH));
		}
		return kvs;
	}
	private static  Map<String, String>  loadProperties(File propertyFile) {		
		String[] tmp = null;
		StringBuffer property = null;
		String line = null;
		try {
			InputStreamReader  isr = new InputStreamReader(new FileInputStream(propertyFile),"UTF-8");
			br = new BufferedReader(isr);
			// A line with "=" after its first character starts a new record and flushes the
			// buffered one into kvs. Later lines without such an "=" are appended with CRLF as a
			// multi-line value. Lines before the first record are dropped.
			while (br.ready()) {
				line = br.readLine();
				//以等号分割一条properties记录
				if (line != null && line.indexOf("=") > 0) {
					// 开始处理下一条properties 记录
					if (property != null) {
						// Only the first two pieces are used, so "number=1.2" stores number ->
						// 1.2, while "desc=a=b" keeps just "a" as the value.
						tmp = property.toString().split("=");
						kvs.put(tmp[0], tmp[1]);
					}
					property = new StringBuffer(line);
				} else if (property != null && property.indexOf("=") > 0) {
					// property 信息跨多行的情况
					property.append("\r\n" + line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The last record is never followed by a new record line, so it is flushed here after the
		// loop ends.
		if (property != null) {
            tmp = property.toString().split("=");
            kvs.put(tmp[0], tmp[1]);
        }
		return kvs;
	}
	
	private static boolean isMoidfy(HttpServletRequest request){
		String basePath =ResourceUtil.getRealPath("/");
		
		File version = new File(basePath+VERSION_PATH);
		// File.lastModified returns 0 for a missing file, so LAST_MOIDFY stays 0 and every call
		// retries the load.
		if(LAST_MOIDFY == 0 || version.lastModified() > LAST_MOIDFY){
			LAST_MOIDFY = version.lastModified();
			return true;
		}
		return false;
	}
	@RequestMapping("/getLicense")
	@ResponseBody
	public Json getLicense(){
		try{
			//1、接入服务器，查询zk
			if(EmHolder.isGmServer()){
				return Json.newSuccess("License信息查询成功!", zkService.searchLicense());
			}else{
				//2、非接入服务器，查询本地数据库
				return Json.newSuccess("License信息查询成功!", licService.searchSysLicense());
			}
		}catch(Exception e){
			return Json.newError("License查询失败："+e.getMessage());
		}
	}
	@RequestMapping("/setLicense")
	@ResponseBody
	public Json setLicense(SysLicense lic,int maxPnodeStr){
		try{
			// Copies the separately bound request parameter onto the license before any checks
			// run.
			lic.setMaxPnode(maxPnodeStr);
			//重新生成修改时间
			lic.setLastModify(DateUtil.format(Calendar.getInstance().getTime(), "yyyy/MM/dd HH:mm:ss"));
			lic.setRecDate(DateUtil.format(Calendar.getInstance().getTime(), "yyyyMMdd"));
			// An invalid license is rejected here and is never written to ZooKeeper or the
			// database.
			if(!LicenseUtil.validate(lic)){
				return Json.newError("License信息无效，请重新输入!");
			}
			//1、接入服务器，操作zk
			if(EmHolder.isGmServer()){
				zkService.modifyLicense(lic);
			}else{
				//2、非接入服务器，操作数据库
				licService.modifySysLicense(lic); 
			}
			return Json.newSuccess("License信息修改成功!");
		}catch(Exception e){
			// Any failure from either store comes back as an error Json holding the exception
			// message instead of propagating.
			return Json.newError("License修改失败："+e.getMessage());
		}
	}
	@RequestMapping("/getInitData")
	@ResponseBody
	public Map<String,Object> getInitData(){
		return versionService.getInitData();
	}
	@RequestMapping("/checkExistVersionName")
	@ResponseBody
	public boolean checkExistVersionName(String versionName,String versionId,boolean newVersion){
		return versionService.checkExistVersionName( versionName, versionId, newVersion);
	}
	@RequestMapping("/saveVersion")
	@ResponseBody
	public SmsVersion saveVersion(SmsVersion version,String createType,HttpServletRequest request){
		return versionService.saveVersion(version, createType, request);
	}
	@RequestMapping("/switchVersion")
	@ResponseBody
	public SmsVersion switchVersion(String versionId){
		return versionService.switchVersion(versionId);
	}
	@RequestMapping("/deleteVersion")
	@ResponseBody
	public SmsVersion deleteVersion(String versionId,HttpServletRequest request){
		return versionService.deleteVersion(versionId,request);
	}
	
}
