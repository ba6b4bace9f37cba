/*
 * Holds one directory's scan settings as plain strings: the directory, its data file and a maximum
 * retry count, which is stored as text and not parsed here.
 */
package com.seltaza.moia.extend;

public class ScanDir {
	private String ScanDir;
	public String getScanDir() {
		return ScanDir;
	}
	public void setScanDir(String scanDir) {
		ScanDir = scanDir;
	}
	private String DataFile;
	public String getDataFile() {
		return DataFile;
	}
	public void setDataFile(String dataFile) {
		DataFile = dataFile;
	}
	//最大重试次数
	private String MaxRetry;
	public String getMaxRetry() {
		return MaxRetry;
	}
	public void setMaxRetry(String maxRetry) {
		MaxRetry = maxRetry;
	}

}
