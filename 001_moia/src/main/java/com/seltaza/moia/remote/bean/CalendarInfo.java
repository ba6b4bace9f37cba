/*
 * Groups a name, a description and a list of CalendarRule entries into a serializable bean. Unlike
 * the JAXB-annotated beans in this package, it has no @XmlRootElement. The one-argument
 * constructor sets only caleName and leaves caleDesc and caleRules null until their setters run.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

public class CalendarInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String caleName;
    private String caleDesc;
    /**
     * Stored by reference, and getCaleRules returns the same list, so changes made through it
     * alter this object.
     */
    private List<CalendarRule> caleRules;

    public CalendarInfo() {
        super();
    }
    
    public CalendarInfo(String caleName) {
        super();
        this.caleName = caleName;
    }

    public CalendarInfo(String caleName, String caleDesc,
            List<CalendarRule> caleRules) {
        super();
        this.caleName = caleName;
        this.caleDesc = caleDesc;
        this.caleRules = caleRules;
    }

    public String getCaleName() {
        return caleName;
    }

    public void setCaleName(String caleName) {
        this.caleName = caleName;
    }

    public String getCaleDesc() {
        return caleDesc;
    }

    public void setCaleDesc(String caleDesc) {
        this.caleDesc = caleDesc;
    }

    public List<CalendarRule> getCaleRules() {
        return caleRules;
    }

    public void setCaleRules(List<CalendarRule> caleRules) {
        this.caleRules = caleRules;
    }
    
}
