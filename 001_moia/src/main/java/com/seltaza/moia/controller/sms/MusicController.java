/*
 * Spring MVC controller for background-music settings, with POST endpoints to switch the music
 * file, set a close time, and read the stored settings. Every handler delegates to
 * MusicServiceImpl and wraps the outcome in Json. A BiException's message goes straight back to
 * the client. Any other exception is logged and answered with a generic server-error message.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.MusicServiceImpl;
import com.seltaza.moia.util.FileUtil;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("MusicController")
public class MusicController {
	private static final Logger logger = LogManager.getLogger(MusicController.class);

	@Autowired
	private MusicServiceImpl musicService;


	/**
	 * Uploads into the folder given by searchMusicFolder(), then stores the written file's name. A
	 * fileFlag of "-1" resets to the default and reports "bkground.mp3". A null fileFlag throws
	 * inside the try and ends in the generic error branch.
	 */
	@RequestMapping(value = "setMusicFile", method = { RequestMethod.POST })
	@ResponseBody
	public Json setMusicFile(String fileFlag,@RequestParam(value = "musicFile", required = false) MultipartFile musicFile) {
		logger.debug("in MusicController.setMusicFile");
		try {
			/*文件名*/
			String fileName =  "bkground.mp3";
			/*选择默认音乐*/
			if(fileFlag.equals("-1")) {
				/*修改为默认音乐*/
				musicService.modifyMusicFileToDefault();
			}
			/*选择自定义音乐*/
			else {
				// Checked before any upload, so a missing file writes nothing and leaves the
				// stored name unchanged.
				if(musicFile==null) {return  Json.newError("音乐文件不能为空!"); }
				/*上传音乐文件*/
				File f = FileUtil.upload(musicFile, musicService.searchMusicFolder());
				/*修改数据库音乐名*/
				musicService.modifyMusicFile(f.getName());
				/*文件名*/
				fileName =  f.getName();
			}
			return Json.newSuccess("修改音乐文件成功!",fileName);
		} catch (BiException be) {
			logger.debug(be.getMessage());
			return Json.newError(be.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("修改音乐文件出错：" + e.getMessage());
			logger.error(e);
			return Json.newError("服务器内部错误，请查看后台错误日志！");
		}
	}


	/**
	 * The response data is whatever modifyCloseTime returns, passed through unchanged.
	 */
	@RequestMapping(value = "setTime", method = { RequestMethod.POST })
	@ResponseBody
	public Json setTime(int closeTime) {
		logger.debug("in MusicController.resetTime");
		try {
			return Json.newSuccess("播放暂停成功",musicService.modifyCloseTime(closeTime));
		} catch (BiException be) {
			logger.debug(be.getMessage());
			return Json.newError(be.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("播放暂停出错：" + e.getMessage());
			logger.error(e);
			return Json.newError("服务器内部错误，请查看后台错误日志！");
		}
	}

	@RequestMapping(value = "get", method = { RequestMethod.POST })
	@ResponseBody
	public Json get() {
		logger.debug("in MusicController.get");
		try {
			// The data is the settings record returned by searchById(), sent as is.
			return Json.newSuccess("查询音乐静默设置成功!",musicService.searchById());
		} catch (BiException be) {
			logger.debug(be.getMessage());
			return Json.newError(be.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("查询音乐静默设置出错：" + e.getMessage());
			logger.error(e);
			return Json.newError("服务器内部错误，请查看后台错误日志！");
		}
	}

	/**
	 * Each flag acts only when it equals "1", so one request can change the file, the close time,
	 * both or neither. The upload runs first, so a failed upload leaves the close time untouched.
	 */
	@RequestMapping(value = "set", method = { RequestMethod.POST })
	@ResponseBody
	@Deprecated
	public Json set(String fileFlag,@RequestParam(value = "musicFile", required = false) MultipartFile musicFile, String closeFlag, int closeTime) {
		// MultipartFile.getName() gives the form field name, not the uploaded file's name.
		logger.debug("in MusicController.set:" + fileFlag + "," + (musicFile == null ? null : musicFile.getName()) + "," + closeFlag + "," + closeTime);
		try {
			/*选择文件播放状态，修改后进行上传操作*/
			if ("1".equals(fileFlag)) {
				/*上传音乐文件*/
				File f = FileUtil.upload(musicFile, musicService.searchMusicFolder());
				/*修改音乐播放设置*/
				musicService.modifyMusicFile(f.getName());
			}
			/*选择关闭时间状态，修改后提交数据时进行数据处理*/
			if ("1".equals(closeFlag)) {
				/*修改关闭时间*/
				musicService.modifyCloseTime(closeTime);
			}
			return Json.newSuccess("音乐静默设置成功!");
		} catch (BiException be) {
			logger.debug(be.getMessage());
			return Json.newError(be.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("音乐静默设置出错：" + e.getMessage());
			logger.error(e);
			return Json.newError("服务器内部错误，请查看后台错误日志！");
		}
	}
}
