package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 事件发送信息表
 * 
 */
@Entity
@Table(name="T04_EVT_SEND")
@DynamicUpdate(value=true)
@DynamicInsert(value=true)
public class EvtSnd implements Serializable{
    
    // Fields
    private static final long serialVersionUID = 1L;
    
    /**事件编号*/
    @Id
    @Column(name = "EVT_ID", nullable = false,length=32)    
    private String evtId;
    /**发送目标IP*/
    @Id
    @Column(name = "SEND_IP", nullable = false,length=32)    
    private String sendIp;
    /**发送目标Port*/
    @Column(name = "SEND_PORT", nullable = false,length=20)
    private String sendPort;
    /**发送报文*/
    @Column(name = "SEND_MSG", nullable = false,length=512)    
    private String sendMsg;
    @Column(name = "EXT_COLUMN_1")    
    private int extClumn1 = 0;
    @Column(name = "EXT_COLUMN_2")    
    private int extClumn2 = 0;
    @Column(name = "EXT_COLUMN_3", length=256)    
    private String extClumn3 = "";
    @Column(name = "EXT_COLUMN_4", length=256)
    private String extClumn4 = "";
    /**
     * @return the evtId
     */
    public String getEvtId() {
        // Together with sendIp this forms the key. Each event has at most one send entry per
        // target IP.
        return evtId;
    }
    /**
     * @param evtId the evtId to set
     */
    public void setEvtId(String evtId) {
        this.evtId = evtId;
    }
    /**
     * @return the sendIp
     */
    public String getSendIp() {
        return sendIp;
    }
    /**
     * @param sendIp the sendIp to set
     */
    public void setSendIp(String sendIp) {
        // Part of the key, 32 characters wide. Changing it on a loaded entity addresses a
        // different row.
        this.sendIp = sendIp;
    }
    /**
     * @return the sendPort
     */
    public String getSendPort() {
        return sendPort;
    }
    /**
     * @param sendPort the sendPort to set
     */
    public void setSendPort(String sendPort) {
        // Stored as text of up to 20 characters rather than a number, so callers must convert it
        // before use.
        this.sendPort = sendPort;
    }
    /**
     * @return the sendMsg
     */
    public String getSendMsg() {
        return sendMsg;
    }
    /**
     * @param sendMsg the sendMsg to set
     */
    public void setSendMsg(String sendMsg) {
        // NOT NULL, with a limit of 512 characters. A null value is left out by DynamicInsert, so
        // the database must reject or default it.
        this.sendMsg = sendMsg;
    }
    /**
     * @return the extClumn1
     */
    public int getExtClumn1() {
        // Reserved integer column, always written as 0 unless set.
        return extClumn1;
    }
    /**
     * @param extClumn1 the extClumn1 to set
     */
    public void setExtClumn1(int extClumn1) {
        this.extClumn1 = extClumn1;
    }
    /**
     * @return the extClumn2
     */
    public int getExtClumn2() {
        return extClumn2;
    }
    /**
     * @param extClumn2 the extClumn2 to set
     */
    public void setExtClumn2(int extClumn2) {
        this.extClumn2 = extClumn2;
    }
    /**
     * @return the extClumn3
     */
    public String getExtClumn3() {
        return extClumn3;
    }
    /**
     * @param extClumn3 the extClumn3 to set
     */
    public void setExtClumn3(String extClumn3) {
        this.extClumn3 = extClumn3;
    }
    /**
     * @return the extClumn4
     */
    public String getExtClumn4() {
        return extClumn4;
    }
    /**
     * @param extClumn4 the extClumn4 to set
     */
    public void setExtClumn4(String extClumn4) {
        this.extClumn4 = extClumn4;
    }
    
}
