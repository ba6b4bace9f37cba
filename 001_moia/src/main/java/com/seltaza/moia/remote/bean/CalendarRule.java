/*
 * Holds one calendar rule as a serializable pair of an int caleType and a format string;
 * CalendarInfo keeps a list of these. caleType reads 0 if it was never set.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

public class CalendarRule implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private int caleType;
    /** 日期格式 */
    private String dateFmt;

    public CalendarRule() {
        super();
    }

    public CalendarRule(int caleType, String dateFmt) {
        super();
        this.caleType = caleType;
        this.dateFmt = dateFmt;
    }

    public int getCaleType() {
        return caleType;
    }

    public void setCaleType(int caleType) {
        this.caleType = caleType;
    }

    public String getDateFmt() {
        return dateFmt;
    }

    public void setDateFmt(String dateFmt) {
        this.dateFmt = dateFmt;
    }
    
}
