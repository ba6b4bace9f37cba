/*
 * Carries a web-service job's settings, on top of AbstractTransJob: a flag for HTTP basic
 * authentication with its user and password, and the job's parameter list.
 */
package com.seltaza.moia.control.agent.deal.wsjob;

import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobParam;

import java.util.List;

/**
 * webservice作业
 * 
 */
public class WsTransJob extends AbstractTransJob
{
    /** 是否使用http basic验证 */
    private boolean basicAuthFlag;
    /** basic验证用户名 */
    private String basicAuthUser;
    /** basic验证密码 */
    private String basicAuthPass;
    /** 作业参数列表 */
    private List<JobParam> jobParam;

    /**
     * False until set, because that is a boolean field's default.
     */
    public boolean isBasicAuthFlag()
    {
        return basicAuthFlag;
    }

    public void setBasicAuthFlag(boolean basicAuthFlag)
    {
        this.basicAuthFlag = basicAuthFlag;
    }

    public String getBasicAuthUser()
    {
        return basicAuthUser;
    }

    public void setBasicAuthUser(String basicAuthUser)
    {
        this.basicAuthUser = basicAuthUser;
    }

    public String getBasicAuthPass()
    {
        return basicAuthPass;
    }

    public void setBasicAuthPass(String basicAuthPass)
    {
        this.basicAuthPass = basicAuthPass;
    }

    /**
     * Returns the stored list reference, or null if it was never set.
     */
    public List<JobParam> getJobParam()
    {
        return jobParam;
    }

    public void setJobParam(List<JobParam> jobParam)
    {
        this.jobParam = jobParam;
    }
}
