/*
 * Pairs an appName with a planName in a serializable, JAXB-bindable bean. The no-argument
 * constructor lets XML unmarshalling create it before setters run, and both constructor arguments
 * are Strings, so their order matters.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppSendObjs implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appName;
    private String planName;

    public AppSendObjs() {
        super();
    }

    public AppSendObjs(String appName, String planName) {
        this.appName = appName;
        this.planName = planName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

}
