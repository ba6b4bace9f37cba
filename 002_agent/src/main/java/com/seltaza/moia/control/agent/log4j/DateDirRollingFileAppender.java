/*
 * Extends log4j's size-based RollingFileAppender so the active log sits in a directory named for
 * the current day. setFile resolves the literal placeholder yyyyMMdd to today's date, and fileMaps
 * keeps the template and date for each resolved name. Before each write, subAppend checks the
 * date; on a new day it creates that day's directory and reopens through setFile, which rebuilds
 * the path from the template. On rollover, the active file is renamed to a zero-padded .bak backup
 * numbered upward, with the highest existing index scanned once per day.
 */
package com.seltaza.moia.control.agent.log4j;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * 功能描述：自定义RollingFileAppender，按日期建目录，用当日目录存放当日日志
 */
public class DateDirRollingFileAppender extends RollingFileAppender {

	/**
	 * Keyed by resolved file name; subAppend and the non-placeholder path of setFile both expect
	 * the current fileName to be a key here.
	 */
	private Map<String,BeginFileData> fileMaps = new Hashtable<String,BeginFileData>();

	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

	/**
	 * 日志存储文件的最大索引，默认为0
	 */
	private int fileRollCount = 0;
	
	/**
	 * 是否已获取到目录下日志存储文件的最大索引
	 */
	private boolean fileRollFlag = false;

	/** 
	 * rollOver:重写 
	 *  
	 * @see org.apache.log4j.RollingFileAppender#rollOver() 
	 */
	public void rollOver() {

		System.out.println("调用 rollOver()函数");
			// With no backups allowed, the current file is simply reopened with append false,
			// which truncates it.
			if (maxBackupIndex <= 0) {
				try {
					this.setFile(fileName, false, bufferedIO, bufferSize);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return;
			}
			
			// Backup indexes are padded to the digit count of maxBackupIndex; a limit of 100 gives
			// width 3 and names such as .bak001.
			int maxBackupIndexLeng = String.valueOf(maxBackupIndex).length();
			File srcFile = new File(fileName);
			// 获取当前目录下已存在的日志备份文件数
			if(!fileRollFlag){
				File fileParent = srcFile.getParentFile();
				fileRollCount = getMaxBackupFileIndex(fileParent,maxBackupIndexLeng,srcFile.getName());
				fileRollFlag = true;
			}			
			File backupFile;
			// 文件达到备份上限，则删除索引为fileRollCount的备份文件，并以当前文件替换
			if(fileRollCount>=maxBackupIndex){
				backupFile= new File(fileName+".bak"+fileRollCount);
				boolean delFlag = backupFile.delete();
				if(delFlag){
					closeFile();
					srcFile.renameTo(backupFile);
				}
			}else{// 文件未达到备份上限，则不执行删除操作
				fileRollCount+=1;
				backupFile = new File(fileName + ".bak" + getBackupIndex(fileRollCount,maxBackupIndexLeng));
				closeFile();
				srcFile.renameTo(backupFile);
			}
			
			try {
				this.setFile(fileName, false, bufferedIO, bufferSize);
			} catch (IOException e) {
				e.printStackTrace();
			}
	}	
	
	/**
	 * 获取文件夹下文件命名中备份文件数量的最大值
	 */
	private int getMaxBackupFileIndex(File fileDir,int maxBackupIndexLeng,String srcFileName){
		int maxIndex = 0;			
		if(!fileDir.isDirectory()){
			return maxIndex;
		}
		
		// Matches the source file name followed by .bak and exactly width digits; with width 2,
		// files agent.log.bak03 and agent.log.bak07 yield 7, and a missing directory or no match
		// yields 0.
		String regex = srcFileName+".bak"+"\\d{"+maxBackupIndexLeng+"}";
		Pattern pattern = Pattern.compile(regex);  
		Matcher matcher;
		File[] fileAry = fileDir.listFiles();
		for(int i=0;i<fileAry.length;i++){
			if(fileAry[i].isFile()){
				matcher = pattern.matcher(fileAry[i].getName());				
				if(matcher.matches()){
					String backupFileName = fileAry[i].getName();
					String indexStr = fileAry[i].getName().substring(backupFileName.length()-maxBackupIndexLeng, backupFileName.length());
					if(Integer.parseInt(indexStr)>maxIndex){
						maxIndex = Integer.parseInt(indexStr);
					}
				}
			}
		}		
		
		return maxIndex;
	}
	/**
	 * 获取索引的填充备份数
	 */
	private String getBackupIndex(int index,int maxBackupIndexLeng){
		String backupIndex = String.valueOf(index);
		int len = backupIndex.length();
		// Left-pads with zeros up to the width, so index 7 at width 3 becomes "007"; an index that
		// already has that many digits is returned unchanged.
		for(int j=len;j<maxBackupIndexLeng;j++){
			backupIndex = "0"+backupIndex;
		}	
		
		return backupIndex;
	}
	

	/**
	 * 重写subAppend
	 */
	@Override
	protected void subAppend(LoggingEvent event) {
		if (null != fileName && null != qw) {
			String nowDate = sdf.format(new Date());
			if (!fileMaps.get(fileName).getDate().equals(nowDate)) {
				// 重新定义文件路径
				try {
					String oldDate = fileMaps.get(fileName).getDate();
					String newFilePath = fileName.replace(oldDate, nowDate);
					File newDateDir = new File(newFilePath).getParentFile();
					//判断目录是否存在
					if (!newDateDir.exists() ||
							!newDateDir.isDirectory()) {
						// mkdir creates only the last directory level, so the day directory's
						// parent must already exist.
						newDateDir.mkdir();
					}
					//日期不等，重新建文件
					fileRollFlag = false;
					// Passing the stale name works because setFile finds its old date in fileMaps,
					// updates it and rebuilds the path from the stored template.
					this.setFile(fileName, false, bufferedIO, bufferSize);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		super.subAppend(event);
	}
	

	/**
	 * 重写setFile
	 */
	@Override
	public synchronized void setFile(String fileName, boolean append,boolean bufferedIO,int bufferSize) throws IOException {
		String nowDate = sdf.format(new Date());
		if (fileName.indexOf("yyyyMMdd") != -1) {
			String beginFileName = fileName;
			fileName = fileName.replace("yyyyMMdd", nowDate);
			// The template is stored under the resolved name, so a later call with that resolved
			// name can still find its template.
			fileMaps.put(fileName, new BeginFileData(beginFileName, nowDate));
		}
		BeginFileData beginFileData = fileMaps.get(fileName);
		// A name resolved on an earlier day is rebuilt from its template with today's date and
		// also registered under the new name.
		if (!beginFileData.getDate().equals(nowDate)) {
			beginFileData.setDate(nowDate);
			fileName = beginFileData.getFileName().replace("yyyyMMdd", nowDate);
			fileMaps.put(fileName, beginFileData);
		}

		super.setFile(fileName, append, this.bufferedIO, this.bufferSize);
	}

	/**
	 * 功能描述：目录属性实现类，保存原始文件名模板及当前日期
	 */
	class BeginFileData {
		private String fileName;
		private String date;

		public BeginFileData(String fileName, String date) {
			this.fileName = fileName;
			this.date = date;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

	}
}
