/*
 * Option of a drop-down list. EnumUtil.generatorSelectItemsByEnum builds one per enum constant
 * with the two-argument constructor, so selected stays false there; the three-argument constructor
 * or setSelected marks an option as chosen beforehand.
 */
package com.seltaza.moia.common;

/**
 * 下拉框选项: id is the value sent back, text the label shown.
 */
public class ComboxOptionBean {

	private String id;

	private String text;

	private boolean selected;

	public ComboxOptionBean(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public ComboxOptionBean(String id, String text, boolean selected) {
		this.id = id;
		this.text = text;
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
