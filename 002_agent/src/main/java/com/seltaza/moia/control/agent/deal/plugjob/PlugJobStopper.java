package com.seltaza.moia.control.agent.deal.plugjob;

import com.seltaza.moia.control.agent.deal.AbstractJobStopper;

/**
 * 停止作业
 * 
 */
public class PlugJobStopper extends AbstractJobStopper {
    // 任务类对象
    private PlugTransJob plugTransJob;
    
    /**
     * 构造函数
     * 
     * @param plugTransJob 任务类对象
     */
    public PlugJobStopper(PlugTransJob plugTransJob) {
        this.setPlugTransJob(plugTransJob);
    }
    
    /**
     * 返回作业停止结果
     */
    @Override
    public String stop() {
        return null;
    }

    /*************************************************************************************************************/
    // getter和setter函数
    /*************************************************************************************************************/
    
    /**
     * 获取插件任务
     * 
     * @return PlugTransJob 插件任务类对象
     */
    public PlugTransJob getPlugTransJob() {
        return plugTransJob;
    }

    /**
     * 设置插件任务
     * 
     * @param plugTransJob 插件任务
     */
    public void setPlugTransJob(PlugTransJob plugTransJob) {
        this.plugTransJob = plugTransJob;
    }
}
