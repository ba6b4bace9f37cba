package com.seltaza.moia.control.agent.deal.plugjob;

import com.seltaza.moia.control.agent.model.AbstractTransJob;

import java.util.List;

/**
 * 插件作业类
 * 
 */
public class PlugTransJob extends AbstractTransJob {
    // 插件类型
    private String plugType;
    // 交易调用命令
    private String execCmd;
    // 交易状态查询命令
    private String statCmd;
    // 交易日志查询命令
    private String logCmd;
    // 交易执行停止命令
    private String stopCmd;
    // 处理中响应码集合
    private List<String> dealingCode;
    
    /**
     * @return the plugType
     */
    public String getPlugType() {
        return plugType;
    }
    /**
     * @param plugType the plugType to set
     */
    public void setPlugType(String plugType) {
        this.plugType = plugType;
    }
    /**
     * @return the execCmd
     */
    public String getExecCmd() {
        return execCmd;
    }
    /**
     * @param execCmd the execCmd to set
     */
    public void setExecCmd(String execCmd) {
        this.execCmd = execCmd;
    }
    /**
     * @return the statCmd
     */
    public String getStatCmd() {
        return statCmd;
    }
    /**
     * @param statCmd the statCmd to set
     */
    public void setStatCmd(String statCmd) {
        this.statCmd = statCmd;
    }
    /**
     * @return the logCmd
     */
    public String getLogCmd() {
        return logCmd;
    }
    /**
     * @param logCmd the logCmd to set
     */
    public void setLogCmd(String logCmd) {
        this.logCmd = logCmd;
    }
    /**
     * @return the stopCmd
     */
    public String getStopCmd() {
        return stopCmd;
    }
    /**
     * @param stopCmd the stopCmd to set
     */
    public void setStopCmd(String stopCmd) {
        this.stopCmd = stopCmd;
    }
    /**
     * @return the dealingCode
     */
    public List<String> getDealingCode() {
        return dealingCode;
    }
    /**
     * @param dealingCode the dealingCode to set
     */
    public void setDealingCode(List<String> dealingCode) {
        this.dealingCode = dealingCode;
    }

}
