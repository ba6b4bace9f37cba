/*
 * Holds one scanned file's path, size, modification time, send status and counters; FileScan
 * creates, updates and persists one of these per file on each round.
 */
package com.seltaza.moia.extend;

import java.io.Serializable;

public class FileProp implements Serializable {

    private String fileName;
    private long fileDate=0;
    private long fileSize=0;
    private int fileStatus=0;	/*0-正常文件   1-新文件    2-文件已发送*/
    /**
     * Counts consecutive scans in which a status-1 file kept the same size and modification time;
     * FileScan resets it to 0 whenever either changes.
     */
    private int retry=0;
    /**
     * Stamp of the scan round that last saw this file; FileScan drops entries whose stamp differs
     * from its current DeleteFlag.
     */
    private int fileDelete=0;

    public FileProp() {

    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileDate() {
        return fileDate;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileDelete(){ return fileDelete; }

    public void setFileDelete(int fileDelete){ this.fileDelete = fileDelete;}

}
