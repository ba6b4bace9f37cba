/*
 * Holds the settings for an SAP Data Services job on top of what AbstractTransJob carries: the
 * web-service URL, the CMS host and port, the user name, password and authentication method, the
 * repository, server group and job server, and the job's parameter list. Every member is a plain
 * getter or setter with no checks, so each field stays null, or 0 for the port, until it is set.
 * The list is held by reference, and so a caller that changes it later also changes what this job
 * reads.
 */
package com.seltaza.moia.control.agent.deal.sapjob;

import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobParam;

import java.util.List;

/**
 * SAP DS作业
 * 
 */
public class SapTransJob extends AbstractTransJob
{
    /** 作业参数列表 */
    private List<JobParam> params;
    /** web service地址 */
    private String url;
    /** CMS主机 */
    private String ip;
    /** CMS端口 */
    private int port;
    /** 用户名 */
    private String userName;
    /** 密码 */
    private String password;
    /** 认证方式 */
    private String authen;
    /** 资料库名 */
    private String repoName;
    /** 服务器组 */
    private String serverGroup;
    /** 作业服务器 */
    private String jobServer;

    public List<JobParam> getParams()
    {
        // Returns the stored list itself, not a copy, or null if it was never set.
        return params;
    }

    public void setParams(List<JobParam> params)
    {
        this.params = params;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    /**
     * Returns 0 while no port has been set.
     */
    public int getPort()
    {
        return port;
    }

    /**
     * Takes an Integer but stores an int, so passing null throws NullPointerException on unboxing
     * instead of clearing the port.
     */
    public void setPort(Integer port)
    {
        this.port = port;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getAuthen()
    {
        return authen;
    }

    public void setAuthen(String authen)
    {
        this.authen = authen;
    }

    public String getRepoName()
    {
        return repoName;
    }

    public void setRepoName(String repoName)
    {
        this.repoName = repoName;
    }

    public String getServerGroup()
    {
        return serverGroup;
    }

    public void setServerGroup(String serverGroup)
    {
        this.serverGroup = serverGroup;
    }

    public String getJobServer()
    {
        return jobServer;
    }

    public void setJobServer(String jobServer)
    {
        this.jobServer = jobServer;
    }
}
