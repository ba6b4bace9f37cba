/*
 * Holds license status values as a serializable, JAXB-bindable record of string descriptors plus
 * int limits and counters. It can be built empty for XML unmarshalling and then filled through
 * setters, or built in one call with the ten-argument constructor. Either way, the accessors only
 * read and write fields, with no checks between related values such as maxPnode and pnodeCount.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 系统授权信息实体类
 *
 */
@XmlRootElement
public class AppLicense implements Serializable {
    
    /**
     * Fixed version id; keep it unchanged across compatible edits so existing serialized instances
     * still load.
     */
    private static final long serialVersionUID = 1L;
    /** 产品名称  */
    private String prdName;
    /** 产品版本  */
    private String prdVer;
    /** 授权用户  */
    private String authUser;
    /** 授权类型  */
    private String licType;
    /** 最大方案数  */
    private int maxPnode;
    /** 过期日期  */
    private String expireDate;
    /** 授权状态  */
    private int licStat;
    /** 授权剩余时间  */
    private int leftDayes;
    /** 已启动方案数  */
    private int pnodeCount;
    /** 已启动作业数  */
    private int jobCount;
    
    /**
     * JAXB creates the object through a public no-argument constructor before filling its
     * properties from XML, so removing this constructor breaks unmarshalling.
     */
    public AppLicense() {
        super();
    }
    
    /**
     * Arguments map one-to-one onto the fields in declaration order. The first four are all
     * Strings and the last four are all ints, so swapping two neighbours such as leftDayes and
     * pnodeCount compiles without error and silently mixes up the values.
     */
    public AppLicense(String prdName, String prdVer, String authUser,
            String licType, int maxPnode, String expireDate, int licStat,
            int leftDayes, int pnodeCount, int jobCount) {
        this.prdName = prdName;
        this.prdVer = prdVer;
        this.authUser = authUser;
        this.licType = licType;
        this.maxPnode = maxPnode;
        this.expireDate = expireDate;
        this.licStat = licStat;
        this.leftDayes = leftDayes;
        this.pnodeCount = pnodeCount;
        this.jobCount = jobCount;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getPrdVer() {
        return prdVer;
    }

    public void setPrdVer(String prdVer) {
        this.prdVer = prdVer;
    }

    public String getAuthUser() {
        return authUser;
    }

    public void setAuthUser(String authUser) {
        this.authUser = authUser;
    }

    public String getLicType() {
        return licType;
    }

    public void setLicType(String licType) {
        this.licType = licType;
    }

    /**
     * Like the other int fields, this reads 0 when it was never set, which cannot be told apart
     * from a real zero.
     */
    public int getMaxPnode() {
        return maxPnode;
    }

    public void setMaxPnode(int maxPnode) {
        this.maxPnode = maxPnode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getLicStat() {
        return licStat;
    }

    public void setLicStat(int licStat) {
        this.licStat = licStat;
    }

    public int getLeftDayes() {
        return leftDayes;
    }

    public void setLeftDayes(int leftDayes) {
        this.leftDayes = leftDayes;
    }

    public int getPnodeCount() {
        return pnodeCount;
    }

    public void setPnodeCount(int pnodeCount) {
        this.pnodeCount = pnodeCount;
    }

    public int getJobCount() {
        return jobCount;
    }

    public void setJobCount(int jobCount) {
        this.jobCount = jobCount;
    }
    
    
}
