/*
 * Bundles eleven typed lists into one serializable configuration snapshot, with one list for each
 * kind of entry, such as CalendarInfo or CtrNode. It can be built empty and filled list by list
 * through setters, or built in one call with the eleven-argument constructor. Every accessor reads
 * or writes a single field. Nothing here merges, copies or validates the lists, and each list
 * stays null until it is assigned.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigData implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Each list is held by reference: the getters return the stored list, so a change made through
     * it is seen by every holder of this ConfigData.
     */
    private List<IndepInfo> indepInfoList;
    private List<CalendarInfo> caleInfoList;
    private List<RetclassInfo> retcInfoList;
    private List<DataEvtSrc> dataEvtSrcList;
    private List<ProgramInfo> progInfoList;
    private List<TaskInfo> taskInfoList;
    private List<PlanInfo> planInfoList;
    /**
     * The node lists can nest deeply; each CtrNode, for instance, carries four lists of its own.
     */
    private List<TaskNode> taskNodeList;
    private List<CtrNode> ctrNodeList;
    private List<SeqNode> seqNodeList;
    private List<JobNode> jobNodeList;

    public ConfigData() {
        super();
    }

    /**
     * Parameters follow the field order. Each of the eleven lists has a different element type, so
     * passing two of them in swapped positions fails to compile instead of mixing kinds.
     */
    public ConfigData(List<IndepInfo> indepInfoList,
            List<CalendarInfo> caleInfoList, List<RetclassInfo> retcInfoList,
            List<DataEvtSrc> dataEvtSrcList, List<ProgramInfo> progInfoList,
            List<TaskInfo> taskInfoList, List<PlanInfo> planInfoList,
            List<TaskNode> taskNodeList, List<CtrNode> ctrNodeList,
            List<SeqNode> seqNodeList, List<JobNode> jobNodeList) {
        this.indepInfoList = indepInfoList;
        this.caleInfoList = caleInfoList;
        this.retcInfoList = retcInfoList;
        this.dataEvtSrcList = dataEvtSrcList;
        this.progInfoList = progInfoList;
        this.taskInfoList = taskInfoList;
        this.planInfoList = planInfoList;
        this.taskNodeList = taskNodeList;
        this.ctrNodeList = ctrNodeList;
        this.seqNodeList = seqNodeList;
        this.jobNodeList = jobNodeList;
    }

    /**
     * Returns null, not an empty list, when nothing was assigned, so a caller that iterates must
     * check for null first.
     */
    public List<IndepInfo> getIndepInfoList() {
        return indepInfoList;
    }

    public void setIndepInfoList(List<IndepInfo> indepInfoList) {
        this.indepInfoList = indepInfoList;
    }

    public List<CalendarInfo> getCaleInfoList() {
        return caleInfoList;
    }

    public void setCaleInfoList(List<CalendarInfo> caleInfoList) {
        this.caleInfoList = caleInfoList;
    }

    public List<RetclassInfo> getRetcInfoList() {
        return retcInfoList;
    }

    public void setRetcInfoList(List<RetclassInfo> retcInfoList) {
        this.retcInfoList = retcInfoList;
    }

    public List<DataEvtSrc> getDataEvtSrcList() {
        return dataEvtSrcList;
    }

    public void setDataEvtSrcList(List<DataEvtSrc> dataEvtSrcList) {
        this.dataEvtSrcList = dataEvtSrcList;
    }

    public List<ProgramInfo> getProgInfoList() {
        return progInfoList;
    }

    public void setProgInfoList(List<ProgramInfo> progInfoList) {
        this.progInfoList = progInfoList;
    }

    public List<TaskInfo> getTaskInfoList() {
        return taskInfoList;
    }

    public void setTaskInfoList(List<TaskInfo> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    public List<PlanInfo> getPlanInfoList() {
        return planInfoList;
    }

    public void setPlanInfoList(List<PlanInfo> planInfoList) {
        this.planInfoList = planInfoList;
    }

    public List<TaskNode> getTaskNodeList() {
        return taskNodeList;
    }

    public void setTaskNodeList(List<TaskNode> taskNodeList) {
        this.taskNodeList = taskNodeList;
    }

    public List<CtrNode> getCtrNodeList() {
        return ctrNodeList;
    }

    public void setCtrNodeList(List<CtrNode> ctrNodeList) {
        this.ctrNodeList = ctrNodeList;
    }

    public List<SeqNode> getSeqNodeList() {
        return seqNodeList;
    }

    public void setSeqNodeList(List<SeqNode> seqNodeList) {
        this.seqNodeList = seqNodeList;
    }

    public List<JobNode> getJobNodeList() {
        return jobNodeList;
    }

    public void setJobNodeList(List<JobNode> jobNodeList) {
        this.jobNodeList = jobNodeList;
    }
    
    
}
