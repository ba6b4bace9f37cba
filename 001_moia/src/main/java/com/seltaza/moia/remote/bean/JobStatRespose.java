/*
 * RMIRespose subclass whose result is a list of JobStat. It is built either from an existing
 * response's status fields or, on success, through done.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 作业状态信息响应
 * 
 */
public class JobStatRespose extends RMIRespose implements Serializable {

    /** 序列号 */
    private static final long serialVersionUID = 1L;

    private List<JobStat> result;

    public JobStatRespose() {
        super();
    }

    /**
     * Copies only done, describe and details, so result stays null.
     */
    public JobStatRespose(RMIRespose rmiRespose) {
        super(rmiRespose.isDone(), rmiRespose.getDescribe(), rmiRespose.getDetails());
    }

    @Override
    public List<JobStat> getResult() {
        return result;
    }

    public static JobStatRespose done(String describe, List<JobStat> result) {
        JobStatRespose rs = new JobStatRespose();
        rs.setDone(true);
        rs.setDescribe(describe);
        rs.result = result;
        return rs;
    }

}
