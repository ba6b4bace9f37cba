/*
 * Keeps one background-music record, stored under id "0", with the music file name and an optional
 * pause given by its start time, its length in minutes and its regain time. Each read and change
 * goes through searchById, which first clears a pause whose regain time has passed and saves the
 * record before the caller edits it. The folder holding the music files is resolved from the web
 * path /music.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.MusicDaoImpl;
import com.seltaza.moia.model.control.SmsMusic;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.util.Calendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 音乐服务实现类
 */
@Service
public class MusicServiceImpl
{
	private static final Logger logger = LogManager.getLogger(MusicServiceImpl.class);
	/** 音乐文件所在目录 */
	private static final String MUSIC_PARENT_PATH = "/music";
	/** 默认背景音乐名 */
	public static final String MUSIC_DEFAULT_FILE = "bkground.mp3";
	@Autowired
	private MusicDaoImpl musicDao;

	/**
	 * 根据主键查找
	 */
	public SmsMusic searchById()
	{
		logger.debug("in MusicServiceImpl.searchById");
		SmsMusic music = musicDao.selectById(SmsMusic.class, "0");
		// An expired pause is cleared and saved here, so callers never receive a pause whose
		// regain time has passed; a record with no regain date comes back unchanged.
		if (Validate.isNotEmpty(music.getRegainDate()) 
			&& Validate.isAfterDate(Calendar.getInstance().getTime(), DateUtil.format(music.getRegainDate())))
		{
			//恢复时间在当前时间之前，说明已经恢复
			music.setCloseTime(0);
			music.setCloseDate("");
			music.setRegainDate("");
			musicDao.update(music);
		}
		return music;
	}
	
	/**
	 * 修改背景音乐停播与恢复时间
	 * 
	 * @param time 停播持续时间，分钟
	 */
	public SmsMusic modifyCloseTime(int time)
	{
		logger.debug("in MusicServiceImpl.modifyCloseTime");
		SmsMusic music = searchById();
		// A time below 1 cancels any pause, and modifyUser and modifyDate are then left as they
		// were.
		if (time < 1)
		{
			music.setCloseTime(0);
			music.setCloseDate("");
			music.setRegainDate("");
		}
		else
		{
			Calendar cal = Calendar.getInstance();
			music.setCloseTime(time);
			music.setCloseDate(DateUtil.format(cal.getTime()));
			music.setModifyDate(DateUtil.format(cal.getTime()));
			// The regain time is the close time plus the given minutes: a 30-minute pause set at
			// 10:00 regains at 10:30.
			cal.add(Calendar.MINUTE, time);
			music.setRegainDate(DateUtil.format(cal.getTime()));
			music.setModifyUser(ResourceUtil.getCurrentUserId());
		}
		musicDao.update(music);
		return music;
	}
	
	/**
	 * 修改背景音乐文件名
	 * 
	 * @param fileName 文件名
	 */
	public void modifyMusicFile(String fileName)
	{
		logger.debug("in MusicServiceImpl.modifyMusicFile");
		SmsMusic music = searchById();
		// Only the stored name changes; this method does not look at the file itself.
		music.setMusicPath(fileName);
		music.setModifyUser(ResourceUtil.getCurrentUserId());
		music.setModifyDate(DateUtil.formatCurrentDate());
		musicDao.update(music);
	}
	
	/**
	 * 恢复默认背景音乐文件
	 */
	public void modifyMusicFileToDefault()
	{
		modifyMusicFile(MUSIC_DEFAULT_FILE);
	}
	
	/**
	 * 查询背景音乐文件目录
	 * 
	 * @return 文件目录
	 */
	public String searchMusicFolder()
	{
		logger.debug("in MusicServiceImpl.searchMusicFolder");
		return ResourceUtil.getRealPath(MUSIC_PARENT_PATH);
	}
	
}
