/*
 * Describes one CtrNode entry as a serializable bean made of seven string fields plus four lists
 * of nested info beans. It is built empty and filled by setters, or built in one call with the
 * eleven-argument constructor. The static classMap pairs each list property name with its element
 * class, one entry for each of params, flowRlas, evtSrcs and evtRlas.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CtrNode implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String planName;
    private String ctrType;
    private String ctrName;
    private String ctrDesc;
    private String orgName;
    private String curDate;
    /**
     * curDate and avbFlag are plain strings; no format or allowed set of values is enforced here.
     */
    private String avbFlag;
    
    /**
     * The four lists are null until set and are stored by reference, so edits to a list passed in
     * show through the getters.
     */
    private List<ParamInfo> params;
    private List<FlowrlaInfo> flowRlas;
    private List<EvtsrcInfo> evtSrcs;
    private List<EvtrlaInfo> evtRlas;

    public CtrNode() {
        super();
    }

    /**
     * The parameters put flowRlas before params, unlike the field order. The seven leading String
     * arguments can be swapped without a compile error, while the four lists have distinct types
     * and cannot.
     */
    public CtrNode(String planName, String ctrType, String ctrName,
            String ctrDesc, String orgName, String curDate, String avbFlag,
            List<FlowrlaInfo> flowRlas, List<ParamInfo> params, List<EvtsrcInfo> evtSrcs,
            List<EvtrlaInfo> evtRlas) {
        this.planName = planName;
        this.ctrType = ctrType;
        this.ctrName = ctrName;
        this.ctrDesc = ctrDesc;
        this.orgName = orgName;
        this.curDate = curDate;
        this.avbFlag = avbFlag;
        this.flowRlas = flowRlas;
        this.params = params;
        this.evtSrcs = evtSrcs;
        this.evtRlas = evtRlas;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getCtrType() {
        return ctrType;
    }

    public void setCtrType(String ctrType) {
        this.ctrType = ctrType;
    }

    public String getCtrName() {
        return ctrName;
    }

    public void setCtrName(String ctrName) {
        this.ctrName = ctrName;
    }

    public String getCtrDesc() {
        return ctrDesc;
    }

    public void setCtrDesc(String ctrDesc) {
        this.ctrDesc = ctrDesc;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getAvbFlag() {
        return avbFlag;
    }

    public void setAvbFlag(String avbFlag) {
        this.avbFlag = avbFlag;
    }

    public List<FlowrlaInfo> getFlowRlas() {
        return flowRlas;
    }

    public void setFlowRlas(List<FlowrlaInfo> flowRlas) {
        this.flowRlas = flowRlas;
    }

    public List<ParamInfo> getParams() {
        return params;
    }

    public void setParams(List<ParamInfo> params) {
        this.params = params;
    }

    public List<EvtsrcInfo> getEvtSrcs() {
        return evtSrcs;
    }

    public void setEvtSrcs(List<EvtsrcInfo> evtSrcs) {
        this.evtSrcs = evtSrcs;
    }

    public List<EvtrlaInfo> getEvtRlas() {
        return evtRlas;
    }

    public void setEvtRlas(List<EvtrlaInfo> evtRlas) {
        this.evtRlas = evtRlas;
    }
    
    /**
     * Returns a new map on every call. Each key must equal a list property name, so renaming a
     * list field or its accessors means updating the matching key here too.
     */
    public static Map<String, Class<?>> classMap() {
        Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
        classMap.put("params", ParamInfo.class);
        classMap.put("flowRlas", FlowrlaInfo.class);
        classMap.put("evtSrcs", EvtsrcInfo.class);
        classMap.put("evtRlas", EvtrlaInfo.class);
        return classMap;
    }
    
}
