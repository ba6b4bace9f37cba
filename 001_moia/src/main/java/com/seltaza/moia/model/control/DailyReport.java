package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * Settings row for generating system-metric daily reports. Every field has a default, so only
 * REPORT_ID is needed, and it is generated.
 */
@Entity
@Table(name = "T02_DAILY_REPORT")
@DynamicUpdate(true)
@DynamicInsert(true)
public class DailyReport implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The generator name is spelled "systme-uuid" in both annotations. The two must match each
	 * other, not the name used in CtrlInfo.
	 */
	@Id
	@GeneratedValue(generator = "systme-uuid")
	@GenericGenerator(name = "systme-uuid", strategy = "uuid")
	@Column(name = "REPORT_ID", nullable = false, length = 32)
	private String reportId;
	
	/**
	 * 首次统计时间点
	 */
	@Column(name = "TIME_POINT", length = 8)
	private String timePoint = "";
	
	/**
	 * 统计时间间隔, 即系统每隔??天生成系统指标日报
	 */
	@Column(name = "TIME_INTE")
	private int timeInte = 0;

	/**
	 * 日报保存天数, 即仅保存最近??天内的日报
	 */
	@Column(name = "SAVE_DAYS")
	private int saveDays = 0;
	
	/**
	 * 扩展字段一
	 */
	@Column(name = "EXT_COLUMN_1")
	private int extColumn1 = 0;
	
	/**
	 * 扩展字段二
	 */
	@Column(name = "EXT_COLUMN_2")
	private int extColumn2 = 0;
	
	/**
	 * 扩展字段三
	 */
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3 = "";
	
	/**
	 * 扩展字段四
	 */
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4 = "";

	
	
	/**
	 * @return the reportId
	 */
	public String getReportId() {
		return reportId;
	}

	/**
	 * @param reportId the reportId to set
	 */
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	/**
	 * @return the timePoint
	 */
	public String getTimePoint() {
		// TIME_POINT is the first statistics time point, at most 8 characters.
		return timePoint;
	}

	/**
	 * @param timePoint the timePoint to set
	 */
	public void setTimePoint(String timePoint) {
		this.timePoint = timePoint;
	}

	/**
	 * @return the timeInte
	 */
	public int getTimeInte() {
		// TIME_INTE is the interval in days between reports. The default 0 means no interval has
		// been configured.
		return timeInte;
	}

	/**
	 * @param timeInte the timeInte to set
	 */
	public void setTimeInte(int timeInte) {
		this.timeInte = timeInte;
	}

	/**
	 * @return the saveDays
	 */
	public int getSaveDays() {
		// SAVE_DAYS keeps only reports from the most recent N days, for example 30 keeps one
		// month. It defaults to 0.
		return saveDays;
	}

	/**
	 * @param saveDays the saveDays to set
	 */
	public void setSaveDays(int saveDays) {
		this.saveDays = saveDays;
	}

	/**
	 * @return the extColumn1
	 */
	public int getExtColumn1() {
		return extColumn1;
	}

	/**
	 * @param extColumn1 the extColumn1 to set
	 */
	public void setExtColumn1(int extColumn1) {
		this.extColumn1 = extColumn1;
	}

	/**
	 * @return the extColumn2
	 */
	public int getExtColumn2() {
		return extColumn2;
	}

	/**
	 * @param extColumn2 the extColumn2 to set
	 */
	public void setExtColumn2(int extColumn2) {
		this.extColumn2 = extColumn2;
	}

	/**
	 * @return the extColumn3
	 */
	public String getExtColumn3() {
		return extColumn3;
	}

	/**
	 * @param extColumn3 the extColumn3 to set
	 */
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	/**
	 * @return the extColumn4
	 */
	public String getExtColumn4() {
		return extColumn4;
	}

	/**
	 * @param extColumn4 the extColumn4 to set
	 */
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

}
