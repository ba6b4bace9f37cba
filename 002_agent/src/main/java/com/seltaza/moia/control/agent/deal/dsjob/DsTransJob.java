package com.seltaza.moia.control.agent.deal.dsjob;

import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobParam;

import java.util.List;

/**
 * DS作业
 * 
 */
public class DsTransJob extends AbstractTransJob
{
    /** 工程名 */
    private String projName;
    /** 作业参数列表 */
    private List<JobParam> jobParam;
    /** ds服务名 */
    private String dsServer;
    /** ds 域名 */
    private String dsDomain;
    /** ds 用户名 */
    private String dsUser;
    /** ds 用户密码 */
    private String dsPwd;
    /** DSEE作业的apt文件 */
    private String aptCfgFile;

    /**
     * @return projName
     */
    public String getProjName()
    {
        return projName;
    }

    /**
     * @param projName
     *            要设置的 projName
     */
    public void setProjName(String projName)
    {
        this.projName = projName;
    }

    /**
     * @return jobParam
     */
    public List<JobParam> getJobParam()
    {
        return jobParam;
    }

    /**
     * @param jobParam
     *            要设置的 jobParam
     */
    public void setJobParam(List<JobParam> jobParam)
    {
        this.jobParam = jobParam;
    }

    /**
     * @return dsDomain
     */
    public String getDsDomain()
    {
        return dsDomain;
    }

    /**
     * @param dsDomain
     *            要设置的 dsDomain
     */
    public void setDsDomain(String dsDomain)
    {
        this.dsDomain = dsDomain;
    }

    /**
     * @return dsUser
     */
    public String getDsUser()
    {
        return dsUser;
    }

    /**
     * @param dsUser
     *            要设置的 dsUser
     */
    public void setDsUser(String dsUser)
    {
        this.dsUser = dsUser;
    }

    /**
     * @return dsPwd
     */
    public String getDsPwd()
    {
        return dsPwd;
    }

    /**
     * @param dsPwd
     *            要设置的 dsPwd
     */
    public void setDsPwd(String dsPwd)
    {
        this.dsPwd = dsPwd;
    }

    /**
     * @return aptCfgFile
     */
    public String getAptCfgFile()
    {
        return aptCfgFile;
    }

    /**
     * @param aptCfgFile
     *            要设置的 aptCfgFile
     */
    public void setAptCfgFile(String aptCfgFile)
    {
        this.aptCfgFile = aptCfgFile;
    }

    /**
     * @return dsServer
     */
    public String getDsServer()
    {
        return dsServer;
    }

    /**
     * @param dsServer
     *            要设置的 dsServer
     */
    public void setDsServer(String dsServer)
    {
        this.dsServer = dsServer;
    }

}
