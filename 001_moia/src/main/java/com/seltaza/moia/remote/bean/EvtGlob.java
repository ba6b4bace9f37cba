/*
 * Bundles one event's name, description and type with three lists: its sources as EvtGlobSrcs, its
 * data sources as DataEvtSrc and its relations as EvtGlobRelas. Unlike Domain, the lists start as
 * null, so callers must check before iterating.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EvtGlob implements Serializable {
	private static final long serialVersionUID = 1L;
	private String evtName;
	private String evtDesc;
	private String evtType;

	public String getEvtName() {
		return evtName;
	}

	public void setEvtName(String evtName) {
		this.evtName = evtName;
	}

	public String getEvtDesc() {
		return evtDesc;
	}

	public void setEvtDesc(String evtDesc) {
		this.evtDesc = evtDesc;
	}

	public String getEvtType() {
		return evtType;
	}

	public void setEvtType(String evtType) {
		this.evtType = evtType;
	}

	public List<DataEvtSrc> getDataEvtSrc() {
		return dataEvtSrc;
	}

	public void setDataEvtSrc(List<DataEvtSrc> dataEvtSrc) {
		this.dataEvtSrc = dataEvtSrc;
	}

	public List<EvtGlobSrcs> getEvtSrcs() {
		return evtSrcs;
	}

	public void setEvtSrcs(List<EvtGlobSrcs> evtSrcs) {
		this.evtSrcs = evtSrcs;
	}

	/**
	 * Bean and JAXB property names follow this getter and setter pair, so the relations list is
	 * exposed as evtRlas.
	 */
	public List<EvtGlobRelas> getEvtRlas() {
		return evtRlas;
	}

	public void setEvtRlas(List<EvtGlobRelas> evtRlas) {
		this.evtRlas = evtRlas;
	}

	private List<DataEvtSrc> dataEvtSrc;
	private List<EvtGlobSrcs> evtSrcs;
	private List<EvtGlobRelas> evtRlas;

	public EvtGlob() {
	}

	/**
	 * Parameter order puts evtSrcs before dataEvtSrc, with the relations last; the setters used
	 * here only assign, so all three lists are kept by reference.
	 */
	public EvtGlob(String evtName, String evtDesc, String evtType,
			List<EvtGlobSrcs> evtSrcs,List<DataEvtSrc> dataEvtSrc, List<EvtGlobRelas> evtRlas) {
		this.evtName = evtName;
		this.evtDesc = evtDesc;
		this.evtType = evtType;
		this.setEvtSrcs(evtSrcs);
		this.dataEvtSrc = dataEvtSrc;
		this.setEvtRlas(evtRlas);
	}
}
