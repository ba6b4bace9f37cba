/*
 * Describes one app entry as a serializable, JAXB-bindable bean made of six string fields plus two
 * lists of nested beans, AppSendObjStates and AppSendObjTypes. Instances are built empty and
 * filled by setters, or built in one call with the eight-argument constructor. The static classMap
 * pairs each list property's name with its element class.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppSyses implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appName;
    private String appDesc;
    private String redisName;
    private String queName;
    private String sysStat;
    /**
     * Kept as raw text; nothing in this class parses or checks it.
     */
    private String queJson;
    
    /**
     * Null until set; the constructor and setters keep the caller's list itself, so later changes
     * to that list show through the getter.
     */
    private List<AppSendObjStates> appSendObjStates;
    private List<AppSendObjTypes> appSendObjTypes;
    
    public AppSyses() {
        super();
    }
    
    /**
     * The first six arguments are all Strings, so swapping two of them compiles without error; the
     * two lists have different element types, so the compiler rejects swapping them.
     */
    public AppSyses(String appName, String appDesc,
            String redisName, String queName, String sysStat, String queJson,
            List<AppSendObjStates> appSendObjStates, List<AppSendObjTypes> appSendObjTypes) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.redisName = redisName;
        this.queName = queName;
        this.sysStat = sysStat;
        this.queJson = queJson;
        this.appSendObjStates = appSendObjStates;
        this.appSendObjTypes = appSendObjTypes;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getRedisName() {
        return redisName;
    }

    public void setRedisName(String redisName) {
        this.redisName = redisName;
    }

    public String getQueName() {
        return queName;
    }

    public void setQueName(String queName) {
        this.queName = queName;
    }

    public String getSysStat() {
        return sysStat;
    }

    public void setSysStat(String sysStat) {
        this.sysStat = sysStat;
    }

    public String getQueJson() {
        return queJson;
    }

    public void setQueJson(String queJson) {
        this.queJson = queJson;
    }

    public List<AppSendObjStates> getAppSendObjStates() {
        return appSendObjStates;
    }

    public void setAppSendObjStates(List<AppSendObjStates> appSendObjStates) {
        this.appSendObjStates = appSendObjStates;
    }

    public List<AppSendObjTypes> getAppSendObjTypes() {
        return appSendObjTypes;
    }

    public void setAppSendObjTypes(List<AppSendObjTypes> appSendObjTypes) {
        this.appSendObjTypes = appSendObjTypes;
    }

    /**
     * Builds a new map on each call, so changing the returned map does not affect later calls. The
     * keys must equal the list property names exactly, so renaming appSendObjStates or
     * appSendObjTypes means changing its key here as well.
     */
    public static Map<String, Class<?>> classMap() {
        Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
        classMap.put("appSendObjStates", AppSendObjStates.class);
        classMap.put("appSendObjTypes", AppSendObjTypes.class);
        return classMap;
    }
}
