/*
 * Backs the plan-monitoring pages. A monitor request becomes either the DAO's top-level grid or,
 * when it carries a node id, that node's child rows for a tree view. Tree expansion and the
 * single-node status lookup both call paraseId first. They then choose DAO queries by matching the
 * monitor type against the MonitorSrcType enum. Separate methods read the failure-warning flag,
 * serve the trigger-statistics grid and read a text file line by line.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.PlanMonitorDaoImpl;
import com.seltaza.moia.dao.sms.PlanTrigStatDaoImpl;
import com.seltaza.moia.dao.sms.SysParamDaoImpl;
import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.PlanMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("planMonitorService")
public class PlanMonitorServiceImpl {

	@Autowired
	private PlanMonitorDaoImpl planMonitorDao;
	@Autowired
	private SysParamDaoImpl SysParamDao;
	@Autowired
	private PlanTrigStatDaoImpl planTrigStatDao;
	/**
	 * A non-blank id means an existing tree node is being expanded, so the id is parsed and its
	 * children are returned as a list. A blank id returns the DAO's top-level grid instead, which
	 * is why the return type is Object.
	 */
	public Object datagrid(PlanMonitor programInfo){
		if(StringUtils.isNotBlank(programInfo.getId())){
			programInfo.paraseId();
			return treeNodeExpand(programInfo);
		}else{
			return planMonitorDao.datagrid(programInfo);
		}
	}
	/**
	 * 查询单个节点的状态，结果不唯一时返回null
	 * @param pm
	 * @return
	 */
	public PlanMonitor queryNodeStat(PlanMonitor pm){
		pm.paraseId();//解析排序id
		List<PlanMonitor> rs = new ArrayList<PlanMonitor>();
		// Any type other than plan, task or seq falls through to the job status query, including
		// one that matches no enum value.
		EnumConstants.MonitorSrcType type = EnumUtil.findEnumByValue(pm.getMonitorType(),EnumConstants.MonitorSrcType.class);
		if(type == EnumConstants.MonitorSrcType.plan){
			rs = planMonitorDao.selectPlanStat(pm);
		}else if(type == EnumConstants.MonitorSrcType.task){
			rs = planMonitorDao.selectTaskStat(pm);
		}else if(type == EnumConstants.MonitorSrcType.seq){
			rs = planMonitorDao.selectSeqStat(pm);
		}else{
			rs = planMonitorDao.selectJobStat(pm);
		}
		// For example, two rows from selectSeqStat give null, and so does an empty result.
		if(rs.size()==1){
			return rs.get(0);
		}
		return null;
	}
	/**
	 * 树节点展开节点数据绘制
	 * @param planMonitor
	 * @return
	 */
	public  List<PlanMonitor> treeNodeExpand(PlanMonitor planMonitor){
		List<PlanMonitor> reList = new ArrayList<PlanMonitor>();
		// Each level returns its child containers plus the jobs directly under it, and the integer
		// passed to getJobBySeq (1, 2 or 3) is tied to the level. A type that is none of plan,
		// task or seq yields an empty list.
		if(EnumUtil.findEnumByValue(planMonitor.getMonitorType(),EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.plan){
			reList.addAll(planMonitorDao.getTasksByPlan(planMonitor));
			reList.addAll(planMonitorDao.getJobBySeq(planMonitor,1));
		}else if(EnumUtil.findEnumByValue(planMonitor.getMonitorType(),EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.task){
			reList.addAll(planMonitorDao.getSeqsByTask(planMonitor,true));
			reList.addAll(planMonitorDao.getJobBySeq(planMonitor,2));
		}else if(EnumUtil.findEnumByValue(planMonitor.getMonitorType(),EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
			reList.addAll(planMonitorDao.getSeqsByTask(planMonitor, false));
			reList.addAll(planMonitorDao.getJobBySeq(planMonitor, 3));
		}
		return  reList;
	}
	/**
	 * 按行读取文件内容
	 * @param fileName
	 * @return 文件的每一行，读取失败时返回已读到的行
	 */
	public static List<String> readFileByLines(String fileName) {
        File file = new File(fileName);
        BufferedReader reader = null;
        String temp = null;
        List<String> names = new ArrayList<String>();
        try {
            // FileReader decodes with the platform default charset. On any exception the trace is
            // printed and control falls through to the final return, so the caller gets the lines
            // read before the failure, or an empty list if the file never opened.
            reader = new BufferedReader(new FileReader(file));
            while ((temp = reader.readLine()) != null) {
            	//提取每个名称	
			    names.add(temp);
            }
            return names;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return names;
    }
	public Object planinitdatagrid(PlanMonitor programInfo) {
		return planMonitorDao.planinitdatagrid(programInfo );
	}
	public Json planFailWarn() {
		// The warn-flag parameter is looked up on every call and handed unchanged to the DAO,
		// which builds the Json reply.
		EnvSysParam env= SysParamDao.findWarnFlag();
		return planMonitorDao.planFailWarn(env);
	}
	public DataGrid planTrigStatGrid(String planId,String instNum,String rows,String page) throws SQLException {
		return planTrigStatDao.selectPlanTrigStatDatagrid(planId,instNum,rows,page);
	}

}
