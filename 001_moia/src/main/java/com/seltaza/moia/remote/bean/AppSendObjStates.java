/*
 * Wraps a single status string in a serializable, JAXB-bindable bean; AppSyses holds a list of
 * these, and its classMap names this class as that list's element type.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppSendObjStates implements Serializable {
    private static final long serialVersionUID = 1L;

    private String objStat;

    public AppSendObjStates() {
        super();
    }

    public AppSendObjStates(String objStat) {
        this.objStat = objStat;
    }

    public String getObjStat() {
        return objStat;
    }

    public void setObjStat(String objStat) {
        this.objStat = objStat;
    }
    
    
}
