/*
 * Builds deployment export files for the scheduling configuration. Given a type code and a
 * comma-separated id list, it queries the shared export DAO and writes the results as XML tables
 * under one MoiaControlDeploy root; download then serves the file. exportxml picks an exp*Xml
 * routine by type. Plan, task, sequence and job exports walk outward from the chosen ids to their
 * dependent calendars, domains, classes, resources, functions, control flags, events and
 * organisations. Every table helper appends to the same Document in call order, and
 * setElementByList turns each row bean into a ROW element. The document reaches disk only after
 * all tables are built, through a temporary file renamed into place.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.Download;
import com.seltaza.moia.common.TimeTools;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceDaoImpl;
import com.seltaza.moia.dao.sms.EnvVarInfoDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileSrcDaoImpl;
import com.seltaza.moia.dao.sms.ExportDaoImpl;
import com.seltaza.moia.dao.sms.FuncInfoDaoImpl;
import com.seltaza.moia.dao.sms.GroupDaoImpl;
import com.seltaza.moia.dao.sms.GroupPowerDaoImpl;
import com.seltaza.moia.dao.sms.GroupUserDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.dao.sms.UserRoleDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.Group;
import com.seltaza.moia.model.control.GroupPowerTab;
import com.seltaza.moia.model.control.GroupUserTab;
import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.model.control.UserRoleTab;
import com.seltaza.moia.model.control.UserTab;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.BaseConstants;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Holds no mutable state of its own besides the injected DAOs; each export builds its own Document
 * and passes it from helper to helper, so concurrent exports share no XML state.
 */
@Service("expService")
public class ExportServiceImpl { //导出类型：1：环境变量；2：环境域；3：数据源；4：独立资源；5：自定义函数；6：任务计划；7：任务流；8：作业流；9：作业；10：用户；11：组
	
	/**
	 * Shared query DAO: supplies every id lookup used to walk dependencies and every row list
	 * written into the XML tables.
	 */
	@Autowired
	private ExportDaoImpl expDao ;//导出公用
	
	/**
	 * Used only by expobjdatagrid for the type "1" listing; the next six DAOs serve types "2" to
	 * "7" of that listing the same way.
	 */
	@Autowired
	private EnvVarInfoDaoImpl varDao;//环境变量
	
	@Autowired
	private EtlDomainDaoImpl domainDao;//环境域
	
	@Autowired
	private DataSourceDaoImpl dbsDao;//数据源
	
	@Autowired
	private IndepInfoDaoImpl indepDao;//独立资源
	
	@Autowired
	private FuncInfoDaoImpl funcDao;//自定义函数
	
	@Autowired
	private PlanDaoImpl planDao;//计划
	
	@Autowired
	private TaskDaoImpl taskDao;//任务流
	
	/**
	 * Serves the type "8" listing in expobjdatagrid and the id-based listing in objListdatagrid.
	 */
	@Autowired
	private SeqInfoDaoImpl seqDao;//作业流
	
	/**
	 * Serves the type "9" listing in expobjdatagrid and the id-based listing in objListdatagrid.
	 */
	@Autowired
	private JobInfoDaoImpl jobDao;//作业
	
	/**
	 * Read in expEventInfo to attach file-source rows for events whose getExtClumn1() is 1.
	 */
	@Autowired
	private EvtFileSrcDaoImpl evtFileSrcDao;//文件事件
	
	/**
	 * Used both for the type "10" listing and to load the user rows exported by expEnvUserInfo;
	 * the three DAOs after it supply that export's role, plan and task link rows.
	 */
	@Autowired
	private UserDaoImpl userDao;
	
	@Autowired
	private UserRoleDaoImpl userRoleDao;
	
	@Autowired
	private UserPlanDaoImpl userPlanDao;
	
	@Autowired
	private UserTaskDaoImpl userTaskDao;
	
	/**
	 * Used for the type "11" listing and by expEnvGroupInfo; the two DAOs after it supply the
	 * group membership and group permission rows.
	 */
	@Autowired
	private GroupDaoImpl groupDao;
	
	@Autowired
	private GroupUserDaoImpl groupUserDao;
	
	@Autowired
	private GroupPowerDaoImpl groupPowerDao;
	
//---------------------------------------第一部分获取导出数据列表-------------------------------------------------------------------------------------------------------	
	public DataGrid expobjdatagrid(String objName, String type, String rows,
			String page, String objId, String seqId) {
		// Dispatches by exact match on the type code, so type must not be null because equals is
		// called on it. Types 5 and 8 also filter by objId, and type 9 by objId and seqId. Any
		// code other than "1" to "11" returns null.
		if(type.equals("1")){
			return varDao.depexpdatagrid(objName, rows, page);
		}
		if(type.equals("2")){
			return domainDao.depexpdatagrid(objName, rows, page);
		}
		if(type.equals("3")){
			return dbsDao.depexpdatagrid(objName, rows, page);
		}
		if(type.equals("4")){
			return indepDao.depexpdatagrid(objName, rows, page);
		}
		if (type.equals("5")) {
			return funcDao.depexpdatagrid(objName, rows, page, objId);
		}
		if (type.equals("6")) {
			return planDao.depexpdatagrid(objName, rows, page);
		}
		if (type.equals("7")) {
			return taskDao.depexpdatagrid(objName, rows, page);
		}
		
		if (type.equals("8")) {
			return seqDao.depexpdatagrid(objName, rows, page, objId);
		}
		
		if (type.equals("9")) {
			return jobDao.depexpdatagrid(objName, rows, page, objId, seqId);
		}
		
		if("10".equals(type)){
			return userDao.depexpdatagrid(objName, rows, page);
		}
		
		if("11".equals(type)){
			return groupDao.depexpdatagrid(objName, rows, page);
		}
		return null;
	}



//------------------------------------第二部分获取导出数据写到XML（根据对象和类型分别处理）--------------------------------------------------------------------------------
	public void exportxml(String type,String envname,String objName,String ides,String userId,String filePath) {
		// 定义xml文档
		try {
			// A fresh document is built for each call, and every table helper below appends to its
			// root, so the order of the XML children equals the order in which the helpers run.
			Document doc = DocumentHelper.createDocument();
			// 添加xml文档根节点
			Element root = doc.addElement("MoiaControlDeploy");
			// 为根节点添加属性
			root.addAttribute("type", type);
			// The date and operator attributes record when the export was built and the userId
			// that requested it.
			root.addAttribute("date", DateHelper.getDate());
			root.addAttribute("operator", userId);
			// ides is split on commas into a fixed-size list. An empty ides gives a one-element
			// list holding an empty string, which isNotEmptyList still accepts. For "3,7,7" the
			// list is [3, 7, 7], and the repeated id is not removed before the per-type helper
			// runs.
			List<String> ids = Arrays.asList(ides.split(","));
			if(type.equals("1")){  //环境变量
				// Each branch appends its own table elements under the root. The exp*Xml helpers
				// print their exceptions and rethrow them, so a failure inside them leaves an .err
				// marker, not a partly filled file.
				doc=expEnvVarInfo(doc,ids);
				
			} else if (type.equals("2")) { //环境域
                doc = expEnvDomainInfo(doc, ids);
				
			} else if (type.equals("3")) { //数据源
				// 添加环境数据源信息表
				doc = expEnvDbsInfo(doc, ids);
				
			}  else if (type.equals("4")) { //独立资源
				// 添加独立资源信息表
				doc = expEnvIndepResInfo(doc, ids);
				
			} else if(type.equals("5")){ //自定义函数
				doc = expFuncXml(ids,doc);
				
			} else  if (type.equals("6")) { //任务计划
				// 添加计划信息
				doc = expPlanXml(ids,doc,type);
				
			} else  if (type.equals("7")) { //任务流
				doc = expTaskXml(ids,doc,type);
				
			}  else  if (type.equals("8")) { //作业流			
				doc = expSeqXml(ids,doc,type);
				
			}  else  if (type.equals("9")) { //作业
				doc = expJobXml(ids,doc,type);
				
			}else if(type.equals("10")){ //用户信息
				doc = expEnvUserInfo(ids,doc);
				
			} else  if (type.equals("11")) { //组信息
				doc = expEnvGroupInfo(ids,doc);
				
			}else{
				// An unknown code throws, so the catch below writes the .err marker instead of
				// producing an export with only a root.
				throw BiException.instance("未知导出类型："+ type);
			}
			// 写xml文件
			writeXmlFile(filePath, doc);
		} catch (Exception e) {
			// Every failure ends here, including an unknown type. The message is printed, and
			// filePath.err is created empty. The target file itself is never written in this case,
			// because writeXmlFile is the last step of the try.
			System.out.println(e.getMessage());
			e.printStackTrace();
			File errFile=new File(filePath+".err");
			try {
				// createNewFile returns false without an error if the .err file already exists, so
				// a repeated failure for the same path leaves the earlier marker in place.
				errFile.createNewFile();
			} catch (IOException ioe) {
				System.out.println(DateHelper.getAppDateTime()+" [EXP INFO] err文件创建失败，生成.err文件！");
				System.out.println(ioe.getMessage());
				ioe.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes the type 5 tables. expFunc adds PhjInfoTab, PhjParaTab, FuncPlug, PlugParam and
	 * EnvDbsInfoTab for the given function ids, and the package ids looked up for those same ids
	 * then feed PhjBagTab.
	 */
	public Document expFuncXml(List<String> ids,Document doc) throws SQLException {
		try {
			//导出函数信息
			doc = expFunc(doc, ids);
			
			//导出函数包信息
			List<String> bagIdlist = expDao.getFuncBagIdList(ids);
			doc = expFuncBag(doc, bagIdlist);
			
		} catch (Exception e) {
			// Errors are printed and rethrown, so the caller writes the .err marker.
			e.printStackTrace();
			throw BiException.instance(e.getMessage());
		}
		return doc;
	}
	
	
	/**
	 * 导出计划业务
	 * @param ids
	 * @param doc
	 * @param objType
	 * @return
	 * @throws SQLException
	 */
	public Document expPlanXml(List<String> ids, Document doc,String objType) throws SQLException {
		// Plan rows go in first. The dependency walk below runs only when at least one plan id is
		// given, and expPlan checks the same condition, so an empty id list yields only the bare
		// root.
		try {
			//获取计划信息表
			doc = expPlan(doc, ids);
			if(isNotEmptyList(ids))
			{
				//根据计划ids，获取该计划下面的任务ids
				List<String> taskIdlist = new ArrayList<String>();
				// Dependency walk, outermost first. Plans give tasks, jobs and plan nodes
				// directly. Tasks then give sequences and more jobs. Sequences and jobs finally
				// give calendars, domains, classes, resources, functions and control flags.
				taskIdlist = expDao.getTaskIdByPlanIdList(ids);
				//根据计划ids，节点信息（任务、作业流、作业）
				List<String> nodInfoList = new ArrayList<String>();
				// Node rows come both from the generic node query with code "1" and from the
				// plan-node query. Throughout this class, code "1" is passed with plan ids, "3"
				// with sequence ids and "4" with job ids.
				nodInfoList.addAll(expDao.getXmlNodInfoTabList("1", ids));
				nodInfoList.addAll(expDao.getXmlNodInfoTabByPlanIdList(ids));
				//根据计划ids，获取时间ids
				List<String> caleIdlist = new ArrayList<String>();
				caleIdlist = expDao.getCaleIdListByPlanId(ids);
				//获取域ids
				List<String> domainIdlist = new ArrayList<String>();
				domainIdlist = expDao.getDomainIdListByPlanId(ids);
				//获取组织机构ids
				List<String> orgIdlist = new ArrayList<String>();
				// Organisation ids start from the plans and their nodes. expEventSrc and
				// expEventRela later append to this same list in place, which is why expSysOrg
				// runs after them.
				orgIdlist = expDao.getOrgIdOfPlanInfoByPlanId(ids);
				orgIdlist.addAll(expDao.getOrgIdOfPlanNodeListByPlanId(ids));
				
				List<String> jobIdlist = new ArrayList<String>();
				// Jobs reached directly from the plans; jobs of the plans' tasks are appended to
				// this same list below.
				jobIdlist = expDao.getJobIdByPlanIdList(ids);
				
				List<String> plannodeidlist = new ArrayList<String>();
				// Plan node ids are kept apart from the node rows because they drive the node-id
				// branches of the event helpers.
				plannodeidlist = expDao.getNodeIdByPlanIdList(ids);
				//定义作业流ids集合
				List<String> seqIdlist = new ArrayList<String>();
				//定义应用类ids集合
				List<String> classIdlist = new ArrayList<String>();
				//定义独立资源ids集合
				List<String> indepidlist = new ArrayList<String>();
				//定义函数ids集合
				List<String> funcIds = new ArrayList<String>();
				//定义控制标ids集合
				List<String> ctrlId = new ArrayList<String>();
				//定义函数包ids集合
				List<String> bagIds = new ArrayList<String>();
				//根据任务ids获取作业流ids集合
				if(isNotEmptyList(taskIdlist)) {
					// seqIdlist is assigned rather than appended to, so sequences are reached only
					// through the plans' tasks.
					seqIdlist = expDao.getSeqIdByTaskIdList(taskIdlist);
					jobIdlist.addAll(expDao.getJobIdByTaskIdList(taskIdlist));
				}
				
				// Sequence calendars and sequence node rows are added only when the tasks yielded
				// sequences.
				if(isNotEmptyList(seqIdlist)){
					//根据作业流ids获取时间ids
					caleIdlist.addAll(expDao.getCaleIdListBySeqId(seqIdlist));
					 //根据作业流ids获取节点信息
					nodInfoList.addAll(expDao.getXmlNodInfoTabList("3", seqIdlist));
				}
				
				// Domain and calendar lists are extended here. The class, resource, function and
				// control-flag lists are filled here for the first time, from the jobs.
				if(isNotEmptyList(jobIdlist))
				{
					//根据作业ids获取域ids
					domainIdlist.addAll(expDao.getDomainIdListByJobId(jobIdlist));
					 //根据作业ids获取应用类ids
					classIdlist = expDao.getClassIdListByJobId(jobIdlist);
					//根据作业ids获取节点信息
					nodInfoList.addAll(expDao.getXmlNodInfoTabList("4", jobIdlist));
					//根据作业ids获取时间ids
					caleIdlist.addAll(expDao.getCaleIdListByJobId(jobIdlist));
					//根据作业ids获取独立资源ids
					indepidlist = expDao.getIndepIdListByJobId(jobIdlist);
					//根据作业ids获取函数ids
					funcIds = expDao.getFuncIdListByJobId(jobIdlist);
					//根据作业ids获取控制标ids
					ctrlId = expDao.getCtrlIdListByJobId(jobIdlist);
				}
				
				//执行节点数据转换，写入xml
				// 获取时间表
				doc = expCaleClass(doc, removeDuplicateObj(caleIdlist));
				// 获取域信息表
				doc = expEnvDomainInfo(doc, removeDuplicateObj(domainIdlist));
				// 获取应用类表
				doc = expRetClass(doc, removeDuplicateObj(classIdlist));
				// 获取独立资源表
				doc = expEnvIndepResInfo(doc, removeDuplicateObj(indepidlist));
				// 添加任务信息表
				taskIdlist = removeDuplicateObj(taskIdlist);
				// taskIdlist, seqIdlist and jobIdlist are reassigned to their deduplicated forms
				// because the event helpers below reuse them. The other lists are deduplicated
				// inline for their single use.
				doc = expTask(doc, taskIdlist);
				// 添加作业流信息表
				seqIdlist =removeDuplicateObj(seqIdlist);
				doc = expSeq(doc, seqIdlist);
				// 添加作业信息表
				jobIdlist = removeDuplicateObj(jobIdlist);
				doc = expJob(doc, jobIdlist);
				
				// 添加节点信息表
				nodInfoList = removeDuplicateObj(nodInfoList);
				doc = expNode(doc, nodInfoList);
				// 添加自定义函数表
				doc = expFunc(doc,removeDuplicateObj(funcIds));
				// 添加控制标表
				doc = expCtrl(doc, removeDuplicateObj(ctrlId));
				// 获取函数包ids
				if(isNotEmptyList(funcIds)) {
					// Package ids are looked up from the function ids as collected, duplicates
					// included, and are deduplicated when the package table is written.
					bagIds = expDao.getFuncBagIdList(funcIds);
				}
                // 添加函数包表
                doc = expFuncBag(doc, removeDuplicateObj(bagIds));
				
				// Plan node ids feed the node-id branches of the event helpers; expEventInfo,
				// expEventSrc and expEventRela use that branch only when objType is "6".
				plannodeidlist = removeDuplicateObj(plannodeidlist);
				
				// 获取全局事件信息表
				doc = expEventInfo(doc, ids, plannodeidlist, seqIdlist, jobIdlist, objType);
				
				//获取全局事件源表
				orgIdlist = removeDuplicateObj(orgIdlist);
				// expEventSrc and expEventRela add the organisation ids they find to orgIdlist in
				// place, so the later expSysOrg call also sees those ids.
				doc = expEventSrc(doc, ids, plannodeidlist, seqIdlist, jobIdlist, orgIdlist, objType);
				
				//获取全局事件关系表
				doc = expEventRela(doc, ids, plannodeidlist, seqIdlist, jobIdlist, orgIdlist, objType);
				
				//获取全局事件流向信息表
				doc = expEventFlowInfo(doc, plannodeidlist, seqIdlist, jobIdlist);
				
				//获取流向关系表
				doc = expEventFlowRela(doc, plannodeidlist, seqIdlist, jobIdlist, objType);
				
				//添加组织机构表	
				doc = expSysOrg(doc, orgIdlist);
				
			}
		} catch (Exception e) {
			// Errors are printed and rethrown, so the caller writes the .err marker.
			e.printStackTrace();
			throw BiException.instance(e.getMessage());
		}
		return doc;
	}

	
	/**
	 * 导出任务流：先导出任务信息，再导出任务下的作业流、作业及其相关信息
	 * @param ids
	 * @param doc
	 * @param objType
	 * @return
	 * @throws SQLException
	 */
	public Document expTaskXml(List<String> ids,Document doc,String objType) throws SQLException {
		// Task rows, parameters and flow rows are written first, even for an empty id list,
		// because expTask does not check for emptiness. Everything else runs only when ids are
		// present.
		try {
			
			//添加任务信息表
			doc = expTask(doc,ids);           
			
			if(isNotEmptyList(ids))              
			{
				//根据任务ids，获取该任务下面的作业流ids集合
				List<String> seqidlist = new ArrayList<String>();
				// Unlike the plan export, sequences and jobs are looked up directly from the task
				// ids with the *ByTaskIds queries.
				seqidlist = expDao.getSeqIdByTaskIds(ids);
				//根据任务ids，获取作业对象
				List<String> jobidlist = new ArrayList<String>();
				jobidlist = expDao.getJobIdByTaskIds(ids);
				
				//定义节点信息ids集合
				List<String> nodInfoList = new ArrayList<String>();
				//定义时间信息ids集合
				List<String> caleidlist = new ArrayList<String>();
				//定义域信息ids集合
				List<String> domainidlist = new ArrayList<String>();
				//定义应用类信息ids集合
				List<String> classidlist = new ArrayList<String>();
				//定义独立资源ids集合
				List<String> indepidlist = new ArrayList<String>();
				//定义函数ids集合
				List<String> funcIds = new ArrayList<String>();
				//定义控制标ids集合
				List<String> ctrlId = new ArrayList<String>();
				//判断作业流ids是否为null
				if(isNotEmptyList(seqidlist))
				{
					//根据作业流ids获取节点信息ids
					nodInfoList.addAll(expDao.getXmlNodInfoTabList("3", seqidlist));
					//根据作业流ids获取时间ids
					caleidlist = expDao.getCaleIdListBySeqId(seqidlist);
				}
				
				//判断作业ids是否为null
				if(isNotEmptyList(jobidlist))
				{
					//根据作业ids获取节点信息ids
					nodInfoList.addAll(expDao.getXmlNodInfoTabList("4", jobidlist));
					//根据作业ids获取域ids
					domainidlist = expDao.getDomainIdListByJobId(jobidlist);
					//根据作业ids获取应用类ids
					classidlist = expDao.getClassIdListByJobId(jobidlist);
					//根据作业ids获取独立资源ids
					indepidlist = expDao.getIndepIdListByJobId(jobidlist);
					//根据作业ids获取函数ids
					funcIds = expDao.getFuncIdListByJobId(jobidlist);
					//根据作业ids获取控制标ids
					ctrlId = expDao.getCtrlIdListByJobId(jobidlist);
					//根据作业ids获取时间ids
					caleidlist.addAll(expDao.getCaleIdListByJobId(jobidlist));
				}
				//定义组织机构ids集合
				List<String> orgidlist = new ArrayList<String>();
				
				//执行节点数据转换，写入xml
				//获取时间表
				doc = expCaleClass(doc,removeDuplicateObj(caleidlist));
				//获取域信息表
				doc = expEnvDomainInfo(doc,removeDuplicateObj(domainidlist));
				//获取应用类表
				doc = expRetClass(doc,removeDuplicateObj(classidlist));
				//获取独立资源表
				doc = expEnvIndepResInfo(doc, removeDuplicateObj(indepidlist));
				//添加作业流信息表
				seqidlist = removeDuplicateObj(seqidlist);
				// The sequence and job lists are kept in deduplicated form because the event
				// helpers below reuse them.
				doc = expSeq(doc, seqidlist);
				//添加作业信息表
				jobidlist =  removeDuplicateObj(jobidlist);
				doc = expJob(doc, jobidlist);
				//添加节点信息表
				doc = expNode(doc,removeDuplicateObj(nodInfoList));
				//添加自定义函数表
				doc = expFunc(doc,removeDuplicateObj(funcIds));
				//添加控制标表
				doc = expCtrl(doc,removeDuplicateObj(ctrlId));
				// 获取函数包ids
				List<String> bagIds = new ArrayList<String>();
				// Package ids come from the function ids as collected, and this lookup runs even
				// when no job supplied any functions.
				bagIds = expDao.getFuncBagIdList(funcIds);
				// 添加函数包表
				doc = expFuncBag(doc, bagIds);
				
				//获取全局事件信息表
				doc = expEventInfo(doc, null, null, seqidlist, jobidlist, objType);
				
				//获取全局事件源表
				orgidlist = removeDuplicateObj(orgidlist);
				// The plan and plan-node arguments are null, so only sequence and job events are
				// exported. orgidlist starts empty and is filled only by expEventSrc and
				// expEventRela before expSysOrg writes it.
				doc = expEventSrc(doc, null, null, seqidlist, jobidlist, orgidlist, objType);
				//获取全局事件关系表
				doc = expEventRela(doc, null, null, seqidlist, jobidlist, orgidlist, objType);
				//获取全局事件流向信息表
				doc = expEventFlowInfo(doc, null, seqidlist, jobidlist);
				//获取流向关系表
				doc = expEventFlowRela(doc, null, seqidlist, jobidlist, objType);
				
				//添加组织机构表	
				doc = expSysOrg(doc, orgidlist);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw BiException.instance(e.getMessage());
		}
		return doc;
	}
	
	
	
	//先导出作业流->作业->节点->函数
	public Document expSeqXml(List<String> ids,Document doc,String objType) throws SQLException {
		try {
			//父作业流id
			List<String> seqIdlist = new ArrayList<String>();
			//获取所有作业流id
			seqIdlist.addAll(ids);
			// Collects every descendant sequence level by level. Example: for ids [A], if A's
			// children are [B, C], theirs are [D] and D has none, seqIdlist becomes [A, B, C, D]
			// after three queries. The loop stops only when a level returns no children, so parent
			// links must not form a cycle.
			List<String> seqIds = expDao.getSeqIdByUpSeqId(ids);
			while (seqIds.size() != 0) {
				seqIdlist.addAll(seqIds);
				seqIds = expDao.getSeqIdByUpSeqId(seqIds);
			}
			//exp作业流
			doc=expSeq(doc,seqIdlist);
			//获取作业流下任务流参数
			List<String> taskFlowlist = new ArrayList<String>();
			// Task-flow relations are gathered for the whole sequence tree with code "3" and later
			// for its jobs with code "4". They are written last, as FlowTaskTab.
			taskFlowlist = expDao.getXmlFlowTaskInfoTabListBySeqId(seqIdlist, "3");
			//获取作业id
			List<String> jobidlist = new ArrayList<String>();
			// Jobs are taken from the whole sequence tree, so jobs of nested sequences are
			// exported too.
			jobidlist = expDao.getJobIdBySeqIdList(seqIdlist);
			//获取作业流节点参数
			List<String> nodeInfoList = new ArrayList<String>();
			nodeInfoList = expDao.getXmlNodInfoTabList("3", seqIdlist);
			//获取作业流时间
			List<String> caleIdlist = new ArrayList<String>();
			// Calendar ids start from the sequence tree and are extended with the jobs' calendars
			// before the calendar table is written.
			caleIdlist = expDao.getCaleIdListBySeqId(seqIdlist);
			//获取组织机构id
			List orgidlist = new ArrayList<String>();
			
			//exp域信息
			List<String> domainidlist = new ArrayList<String>();
			// The domain, class, resource and calendar tables come before the job table in the
			// output.
			domainidlist = expDao.getDomainIdListByJobId(jobidlist);
			doc=expEnvDomainInfo(doc, removeDuplicateObj(domainidlist));
			
			//exp应用类信息
			List<String> classidlist = new ArrayList<String>();
			classidlist = expDao.getClassIdListByJobId(jobidlist);
			doc=expRetClass(doc, removeDuplicateObj(classidlist));
			
			//exp独立资源
			List<String> indepidlist = new ArrayList<String>();
			indepidlist = expDao.getIndepIdListByJobId(jobidlist);
			doc = expEnvIndepResInfo(doc, removeDuplicateObj(indepidlist));
			
			//exp时间表
			caleIdlist.addAll(expDao.getCaleIdListByJobId(jobidlist));
			doc =  expCaleClass(doc,removeDuplicateObj(caleIdlist));
			//获取作业节点信息和作业任务流关系
			nodeInfoList.addAll(expDao.getXmlNodInfoTabList("4", jobidlist));
			// Passing job ids with code "4" to the *BySeqId query fetches the task-flow rows of
			// the jobs themselves.
			taskFlowlist.addAll(expDao.getXmlFlowTaskInfoTabListBySeqId(jobidlist, "4"));
			//exp作业参数和节点参数
			jobidlist = removeDuplicateObj(jobidlist);
			doc = expJob(doc, jobidlist);
			doc = expNode(doc,nodeInfoList);
			
			//exp 控制标
			List<String> ctrlId = new ArrayList<String>();
			ctrlId = expDao.getCtrlIdListByJobId(jobidlist);
			doc = expCtrl(doc,ctrlId);
			
			//exp 函数
			List<String> funcIds = new ArrayList<String>();
			funcIds = expDao.getFuncIdListByJobId(jobidlist);
			doc = expFunc(doc,funcIds);	
			
			//exp 函数包
			List<String> bagidlist = expDao.getFuncBagIdList(funcIds);//获取函数对应的函数包信息
			doc = expFuncBag(doc, bagidlist);
			
			//导出全局事件信息
			doc=expEventInfo(doc,null,null,ids, jobidlist, objType);
			// The event tables use only the originally selected sequence ids, not the nested ones
			// collected above, together with all collected jobs. Type "8" makes expEventFlowRela
			// also include flow relations that point at these sequences.
			orgidlist = removeDuplicateObj(orgidlist);
			doc=expEventSrc(doc,null,null,ids, jobidlist,orgidlist, objType);
			doc=expEventRela(doc,null,null,ids, jobidlist, orgidlist, objType);
			doc=expEventFlowInfo(doc,null,ids, jobidlist);
			doc=expEventFlowRela(doc,null,ids, jobidlist, objType);
			
			//导出作业流相关的任务、作业流、作业、节点及流向信息
			doc=expObjInfoBySeqId(doc,ids);
			
			//导出组织机构
			doc= expSysOrg(doc, orgidlist);
			
			//导出任务流关系
			doc= expFlowTask(doc,taskFlowlist);

		} catch (Exception e) {
			e.printStackTrace();
			throw BiException.instance(e.getMessage());
		}
		return doc;
	}
	
	
	/**
	 * 先导出作业->节点->函数
	 * @param ids
	 * @param doc
	 * @param objType
	 * @return
	 * @throws SQLException
	 */
	public Document expJobXml(List<String> ids,Document doc,String objType) throws SQLException {
		// Works from the given job ids alone. Supporting tables come first, then jobs, nodes,
		// control flags, functions and packages, then events, then the Dep* context of related
		// tasks, sequences and jobs.
		try {
			//导出作业节点参数表     
			List<String> nodInfoList = new ArrayList<String>();
			nodInfoList = expDao.getXmlNodInfoTabList("4", ids);
			//根据作业ids获取域信息
			List<String> domainidlist = new ArrayList<String>();
			domainidlist = expDao.getDomainIdListByJobId(ids);
			doc=expEnvDomainInfo(doc, removeDuplicateObj(domainidlist));
			//获取时间表
			List<String> caleidlist = new ArrayList<String>();
			caleidlist = expDao.getCaleIdListByJobId(ids);
			doc =  expCaleClass(doc,removeDuplicateObj(caleidlist));
			//获取应用类表
			List<String> classidlist = new ArrayList<String>();
			classidlist = expDao.getClassIdListByJobId(ids);
			doc=expRetClass(doc, removeDuplicateObj(classidlist));
			//获取独立资源
			List<String> indepidlist = new ArrayList<String>();
			indepidlist = expDao.getIndepIdListByJobId(ids);
			doc=expEnvIndepResInfo(doc, removeDuplicateObj(indepidlist));
			
			//获取组织机构id
			List orgidlist = new ArrayList<String>();
			// Task-flow rows for the jobs are queried with code "4" through the same *BySeqId
			// method that the sequence export uses.
			List taskFlowlist = new ArrayList<String>();
			taskFlowlist.addAll(expDao.getXmlFlowTaskInfoTabListBySeqId(ids, "4"));
			//添加作业信息表
			doc = expJob(doc,ids);
			// 添加节点信息表
			doc = expNode(doc,removeDuplicateObj(nodInfoList));
			List<String> ctrlId = new ArrayList<String>();
			ctrlId = expDao.getCtrlIdListByJobId(ids);
			doc = expCtrl(doc,removeDuplicateObj(ctrlId));
			//获取函数ids
			List<String> funcIds = new ArrayList<String>();
			funcIds = expDao.getFuncIdListByJobId(ids);
			// Function ids are deduplicated before both the function export and the package
			// lookup.
			funcIds = removeDuplicateObj(funcIds);
			doc = expFunc(doc,funcIds);	
			
			//exp 函数包
			List<String> bagidlist = expDao.getFuncBagIdList(funcIds);//获取函数对应的函数包信息
			doc = expFuncBag(doc,removeDuplicateObj(bagidlist));
			
			//导出全局事件信息
			doc=expEventInfo(doc,null,null,null, ids, objType);
			// Only job-level events are exported, and type "9" adds the flow relations that
			// reference these jobs. orgidlist receives the organisation ids found by expEventSrc
			// and expEventRela and is deduplicated again before expSysOrg.
			orgidlist = removeDuplicateObj(orgidlist);
			doc=expEventSrc(doc,null,null,null,ids,orgidlist, objType);
			doc=expEventRela(doc,null,null,null, ids, orgidlist, objType);
			doc=expEventFlowInfo(doc,null,null, ids);
			doc=expEventFlowRela(doc,null,null, ids, objType);
			
			//导出作业相关的任务、作业流、作业、节点及流向信息
			doc=expObjInfoByJobId(doc,ids);
			
			//导出组织机构
			orgidlist = removeDuplicateObj(orgidlist);
			doc= expSysOrg(doc, orgidlist);
			
			//导出任务流关系
			doc= expFlowTask(doc,taskFlowlist);

			 
		} catch (Exception e) {
			e.printStackTrace();
			throw BiException.instance(e.getMessage());
		}
		return doc;
	}

	
	/**
	 * 导出用户信息
	 * @param ids
	 * @param doc
	 * @return
	 * @throws Exception
	 */
	private Document expEnvUserInfo(List<String> ids, Document doc) throws Exception {
		// Each id element is split on commas again, so one element may carry several ids, as the
		// groups produced by idSplits do. Every DAO call receives that small array.
		String[] userIds = ids.toArray(new String[ids.size()]);
		// The HashSets merge rows returned for more than one element, as far as the model classes'
		// equality allows. ROW order then follows set iteration, not query order.
		Set<UserTab> userSet = new HashSet<UserTab>();//用户Set
		Set<UserRoleTab> userRoleSet = new HashSet<UserRoleTab>();//用户角色对应关系Set
		Set<SysUserPlan> userPlanSet = new HashSet<SysUserPlan>();//用户计划对应关系Set
		Set<SysUserTask> userTaskSet = new HashSet<SysUserTask>();//用户任务对应关系Set
		for (String userId : userIds) {
			userSet.addAll(userDao.selectUserList(userId.split(",")));
			userRoleSet.addAll(userRoleDao.selectUserRoleList(userId.split(",")));
			userPlanSet.addAll(userPlanDao.selectUserPlanList(userId.split(",")));
			userTaskSet.addAll(userTaskDao.selectByUserIds(userId.split(",")));
		}
		// All four table elements are added even when a set is empty, because the elements are
		// created before setElementByList returns early on an empty collection.
		Element root = doc.getRootElement();
		//用户信息
		setElementByList(userSet,root.addElement("UserTab"));
		//用户角色关系信息
		setElementByList(userRoleSet, root.addElement("UserRoleTab"));
		//用户计划关系信息
		setElementByList(userPlanSet, root.addElement("SysUserPlan"));
		//用户任务关系信息
		setElementByList(userTaskSet, root.addElement("SysUserTask"));
		return doc;
	}
	
	/**
	 * 导出组信息
	 * @param ids
	 * @param doc
	 * @return
	 * @throws Exception
	 */
	private Document expEnvGroupInfo(List<String> ids, Document doc) throws Exception {
		// Follows the user export's pattern: each element is split on commas, rows are merged in
		// sets, and the Group, GroupUserTab and GroupPowerTab elements are always added.
		String[] groupIds = ids.toArray(new String[ids.size()]);
		Set<Group> groupSet = new HashSet<Group>();//组Set
		Set<GroupUserTab> groupUserSet = new HashSet<GroupUserTab>();//用户组对应关系Set
		Set<GroupPowerTab> groupPowerSet = new HashSet<GroupPowerTab>();//组权限关系
		for (String groupId : groupIds) {
			groupSet.addAll(groupDao.selectGroupList(groupId.split(",")));
			groupUserSet.addAll(groupUserDao.selectGroupUserList(groupId.split(",")));
			groupPowerSet.addAll(groupPowerDao.selectGroupPowerList(groupId.split(",")));
		}
		Element root = doc.getRootElement();
		//插入组信息
		setElementByList(groupSet,root.addElement("Group"));
		//插入用户组关系信息
		setElementByList(groupUserSet, root.addElement("GroupUserTab"));
		//插入组权限关系信息
		setElementByList(groupPowerSet, root.addElement("GroupPowerTab"));
		return doc;
	}
	
	/**
	 * Regroups a comma list into chunks of at most 100 ids. The ids are rejoined with commas,
	 * BaseConstants.STR_SPLIT is inserted after every 100th id, and the string is split on that
	 * separator. Example: 250 ids give three strings holding 100, 100 and 50 comma-joined ids.
	 * split treats the separator as a regular expression, and an empty input yields one empty
	 * string.
	 */
	public String[] idSplits(String ids){
		String[] rs = ids.split(",");
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<rs.length;i++){
			sb.append(rs[i]);
			//最后一个元素，不拼接，
			if((i+1)==rs.length){break;}
			//每100个拼接一个特殊字符
			if((i+1)%100==0){
				sb.append(BaseConstants.STR_SPLIT);
			}else{
				sb.append(",");
			}
		 }
		return sb.toString().split(BaseConstants.STR_SPLIT);
	}

	// ---------------------------------第三部分 封装导出数据-------------------------------------------------------------------------------------------------------------------
	// 根据Id获取环境变量
	private Document expEnvVarInfo(Document doc, List<String> ids) throws SQLException {
		// 添加环境变量信息表
		Element root = doc.getRootElement();
		// As in the other single-table helpers that follow, the element is added even when ids is
		// empty or the query finds nothing. The file therefore always shows the table, possibly
		// with no ROW children.
		Element envVarInfo = root.addElement("EnvVarInfo");
		List<String> envVarInfoList = new ArrayList<String>();
		if(isNotEmptyList(ids)){
			envVarInfoList = expDao.getEnvVarInfoTabList(ids);
			if (envVarInfoList.size() > 0) {
				setElementByList(envVarInfoList, envVarInfo);
			}
		}
		return doc;
	} 

	// 根据Id获取环境域
	private Document expEnvDomainInfo(Document doc, List<String> ids) throws Exception {
		// 添加环境域信息表
		Element root = doc.getRootElement();
		Element envDomainInfo = root.addElement("EtlDomainInfo");
		List<String> envDomainInfoList = new ArrayList<String>();
		if(isNotEmptyList(ids)){
			envDomainInfoList = expDao.getEtlDomainInfoTabList(ids);
			if (envDomainInfoList.size() > 0) {
				setElementByList(envDomainInfoList, envDomainInfo);
			}
		}
		return doc;
	} 
	
	// 根据Id获取数据源
	private Document expEnvDbsInfo(Document doc, List<String> ids) throws Exception {
		// 添加环境数据源信息表
		Element root = doc.getRootElement();
		Element envDbsInfo = root.addElement("EnvDbsInfoTab");
		List<String> envDbsInfoList = new ArrayList<String>(); 
		if(isNotEmptyList(ids)){
			envDbsInfoList = expDao.getEnvDbsInfoList(ids);
			if (envDbsInfoList.size() > 0) {
				setElementByList(envDbsInfoList, envDbsInfo);
			}
		}
		return doc;
	} 
	
	// 根据Id获取独立资源
	private Document expEnvIndepResInfo(Document doc, List<String> ids) throws Exception {
		// 添加环境独立资源信息表
		Element root = doc.getRootElement();
		Element envIndepResInfo = root.addElement("EnvIndepInfo");
		List<String> envIndepResInfoList = new ArrayList<String>(); 
		if(isNotEmptyList(ids)){
			envIndepResInfoList = expDao.getEnvIndepInfoTabList(ids);
			if (envIndepResInfoList.size() > 0) {
				setElementByList(envIndepResInfoList, envIndepResInfo);
			}
		}
		return doc;
	} 
	
	// 导出组织机构表
	private Document expSysOrg(Document doc, List<String> ids) throws Exception {
		Element root = doc.getRootElement();
		// SmsOrg is written from the organisation ids that the caller and the event helpers
		// collected; the lookup is skipped for an empty or null list.
		Element orgInfo = root.addElement("SmsOrg");
		List<String> orgList = new ArrayList<String>();  
		if(isNotEmptyList(ids)){
			orgList = expDao.getSysOrgList(ids);
			if (orgList.size() > 0) {
				setElementByList(orgList, orgInfo);
			}
		}
		return doc;
	} 
	
	//导出任务流关系表
	private Document expFlowTask(Document doc, List list) throws Exception {
		Element root = doc.getRootElement();
		Element flowTask = root.addElement("FlowTaskTab"); 
		// list must not be null because its size is read directly. Callers pass the task-flow rows
		// gathered from sequences and jobs.
		if (list.size() > 0) {
			setElementByList(list, flowTask);
		}
		return doc;
	}
	
	/**
	 * 导出Func相关参数，函数、函数参数、插件、插件参数、数据源
	 * @param doc
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private Document expFunc(Document doc, List<String> ids) throws Exception {
		// All three queries run before any element is added. With an empty or null id list nothing
		// at all is written, not even empty elements. The data-source table lands after the plugin
		// tables because expFuncPlug appends its elements in between.
		Element root = doc.getRootElement();
		List<String> funcInfoList = new ArrayList<String>();
		if(isNotEmptyList(ids)){
			// 函数信息表
			funcInfoList = expDao.getXmlExpFuncInfoTabList(ids);   
			// 函数参数表
			List<String> funcParamList = new ArrayList<String>();
			funcParamList = expDao.getXmlExpFuncParamTabList(ids);  
			// 数据源表
			List<String> dbsInfoList = new ArrayList<String>();
			dbsInfoList = expDao.getXmlEnvDbsInfoTabList(ids);  
			// 添加函数信息表
			Element funcInfo = root.addElement("PhjInfoTab");
			if (funcInfoList.size() > 0) {
				setElementByList(funcInfoList, funcInfo);
			}
			// 添加函数参数表
			Element funcParam = root.addElement("PhjParaTab");
			if (funcParamList.size() > 0) {
				setElementByList(funcParamList, funcParam);
			}
			
			//导出插件信息
			doc = expFuncPlug(doc,ids);
			
			// 添加数据源表
			Element dbsInfo = root.addElement("EnvDbsInfoTab");
			if (dbsInfoList.size() > 0) {
				setElementByList(dbsInfoList, dbsInfo);
			}

		}
		return doc;
	}
	
	
	/**
	 * 导出插件相关信息
	 * @param doc
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	private Document expFuncPlug(Document doc,List<String> ids) throws Exception {
		Element root = doc.getRootElement();
		List<String> funcPlugs = new ArrayList<String>();
		if(isNotEmptyList(ids)){
			//获取函数对应的插件信息
			funcPlugs = expDao.selectFuncPlugByFuncId(ids);
			
			//获取函数对应的插件ids
			List<String> funcPlugIds = new ArrayList<String>();
			funcPlugIds = expDao.selectFuncPlugIdByFuncId(ids);
			
			//获取匹配插件的参数信息
			List<String> plugParams = new ArrayList<String>();
			plugParams = expDao.selectPlugParamsByPlugId(funcPlugIds);
			
			// 添加插件信息表
			Element plugInfo = root.addElement("FuncPlug");
			if (funcPlugs.size() > 0) {
				setElementByList(funcPlugs, plugInfo);
			}
			
			// 添加插件参数表
			Element PlugParam = root.addElement("PlugParam");
			if (plugParams.size() > 0) {
				setElementByList(plugParams, PlugParam);
			}
		}
		return doc;
	}
	
	@SuppressWarnings("unchecked")
	private Document expFuncBag(Document doc, List<String> bagIds) throws Exception {
		Element root = doc.getRootElement(); 
		// PhjBagTab is always added; the package query runs only for a non-empty id list.
		Element funcBagInfo = root.addElement("PhjBagTab"); 
		if (isNotEmptyList(bagIds)) {
			List<String> funcBagInfoList = expDao.getXmlPhjBagTabList(bagIds); 
			setElementByList(funcBagInfoList, funcBagInfo);
		}
		return doc;
	}

	/**
	 * All seven plan-related lists are queried first. They are then written as PlnInfoTab,
	 * PlanNode, PlnVar, PlanNodeParam, EvtGlobTrig, ConPerson and FlowPlanTab, in that order.
	 * Nothing is added for an empty or null id list.
	 */
	private Document expPlan(Document doc, List<String> ids) throws Exception {
		Element root = doc.getRootElement();
		// 添加计划信息表
		if(isNotEmptyList(ids)){
			List<String> planInfoList = new ArrayList<String>();
			planInfoList = expDao.getXmlPlnInfoTabList(ids);
			// 添加计划节点信息表
			List<String> planNodInfoList = new ArrayList<String>();
			planNodInfoList = expDao.getXmlPlanNodeList(ids);
			// 添加计划参数信息表
			List<String> planParamInfoList = new ArrayList<String>();
			planParamInfoList = expDao.getXmlPlnVarList(ids);
			// 添加计划节点参数信息表
			List<String> planNodParamInfoList = new ArrayList<String>();
			planNodParamInfoList = expDao.getXmlPlanNodeParamList(ids);	
			//添加计划文件触发信息表
			List<String> planFileTriggerList = new ArrayList<String>();
			planFileTriggerList = expDao.getXmlPlanFileTriggerList(ids);	
			
			//获取计划消息组列表信息
			List<String> planContactsList = new ArrayList<String>();
			planContactsList = expDao.getXmlPlanContactsList(ids);	
			
			//获取计划流向信息
			List<String> flowPlanList = new ArrayList<String>();
			flowPlanList = expDao.getXmlFlowPlanTabList(ids);
			
			Element planInfo = root.addElement("PlnInfoTab");
			if (planInfoList.size() > 0) {
				setElementByList(planInfoList, planInfo);
			}
			
			Element planNodInfo = root.addElement("PlanNode");
			if (planNodInfoList.size() > 0) {
				setElementByList(planNodInfoList, planNodInfo);
			}
			
			Element planParamInfo = root.addElement("PlnVar");
			if (planParamInfoList.size() > 0) {
				setElementByList(planParamInfoList, planParamInfo);
			}
			
			Element planNodParamInfo = root.addElement("PlanNodeParam");
			if (planNodParamInfoList.size() > 0) {
				setElementByList(planNodParamInfoList, planNodParamInfo);
			}

			Element planTriggerInfo = root.addElement("EvtGlobTrig");
			if (planFileTriggerList.size() > 0) {
				setElementByList(planFileTriggerList, planTriggerInfo);
			}
			
			Element planContactsInfo = root.addElement("ConPerson");
			if (planContactsList.size() > 0) {
				setElementByList(planContactsList, planContactsInfo);
			}
			
			Element flowPlan = root.addElement("FlowPlanTab");
			if (flowPlanList.size() > 0) {
				setElementByList(flowPlanList, flowPlan);
			}
			
		}
		return doc;
	}

	private Document expTask(Document doc, List<String> ids) throws Exception {
		Element root = doc.getRootElement();
		// 添加任务信息表
		List<String> taskInfoList = new ArrayList<String>();
		// Unlike most helpers here, runs its three queries and adds TskInfoTab, TskPara and
		// FlowTaskTab without an emptiness check, so the DAO receives the id list as given, even
		// when it is empty.
		taskInfoList = expDao.getXmlTskInfoTabList(ids);
		// 添加任务参数信息表
		List<String> taskParamInfoList = new ArrayList<String>();
		taskParamInfoList = expDao.getXmlTskParaList(ids);
		//获取任务流向信息
		List<String> flowTaskList = new ArrayList<String>();
		flowTaskList = expDao.getXmlFlowTaskTabList(ids);
		Element taskInfo = root.addElement("TskInfoTab");
		if (taskInfoList.size() > 0) {
			setElementByList(taskInfoList, taskInfo);
		}
		
		Element taskParamInfo = root.addElement("TskPara");
		if (taskParamInfoList.size() > 0) {
			setElementByList(taskParamInfoList, taskParamInfo);
		}
		Element flowTask = root.addElement("FlowTaskTab");
		if (flowTaskList.size() > 0) {
			setElementByList(flowTaskList, flowTask);
		}
		return doc;
	}

	private Document expSeq(Document doc, List<String> ids) throws Exception {
		Element root = doc.getRootElement();
		// 添加作业流信息表
		List<String> seqInfoList = new ArrayList<String>();
		// SeqInfoTab is added only when ids are present, so an empty sequence list leaves no
		// element at all.
		if(isNotEmptyList(ids)){
			seqInfoList = expDao.getXmlSeqInfoTabListById(ids);
			Element seqInfo = root.addElement("SeqInfoTab");
			if (seqInfoList.size() > 0) {
				setElementByList(seqInfoList, seqInfo);
			}
		}
		return doc;
	}
	
	private Document expJob(Document doc, List<String> ids) throws Exception {
		Element root = doc.getRootElement();
		// 添加作业信息表
		if(isNotEmptyList(ids)){
			List<String> jobInfoList = new ArrayList<String>();
			jobInfoList = expDao.getXmlJobInfoTabList(ids);
			// 添加作业参数信息表
			List<String> jobParamInfoList = new ArrayList<String>();
			jobParamInfoList = expDao.getXmlJobParamList(ids);
			Element jobInfo = root.addElement("JobInfoTab");
			if (jobInfoList.size() > 0) {
				setElementByList(jobInfoList, jobInfo);
			}
			Element jobParamInfo = root.addElement("JobParam");
			if (jobParamInfoList.size() > 0) {
				setElementByList(jobParamInfoList, jobParamInfo);
			}
		}
		return doc;
	}
	
	/**
	 * 节点信息表
	 * @param doc
	 * @param nodeInfoList
	 * @return
	 * @throws Exception
	 */
	private Document expNode(Document doc, List nodeInfoList) throws Exception {
		// nodeInfoList must not be null; NodeInfoTab is always added.
		Element root = doc.getRootElement();
		// 添加节点信息表
		Element nodInfo = root.addElement("NodeInfoTab");
		if (nodeInfoList.size() > 0) {
			setElementByList(nodeInfoList, nodInfo);
		}
		return doc;
	}
	
	/**
	 * 
	 * @param doc
	 * @param planids
	 * @param nideidtasks
	 * @param seqids
	 * @param jobids
	 * @param expType:判断导出类型，此处必需特判导出任务计划时遇到引用的任务作为了逻辑节点的控制流，需要把控制流带出来。
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private Document expEventInfo(Document doc,List<String> planids,List<String> nideidtasks,List<String> seqids,List<String> jobids, String expType) throws Exception {
		// Gathers event rows from up to four sources, each queried only for a non-empty list:
		// plans (code "1"), plan nodes (only when expType is "6"), sequences ("3") and jobs ("4").
		// Each source contributes the results of both its Src query and its Rela query.
		Element root = doc.getRootElement();
		// 获取全局事件信息表
		Element eventInfo = root.addElement("EvtGlobInfo");
		List<String> eventInfoList = new ArrayList<String>();
		if (isNotEmptyList(planids)) {
			List<String> planEventInfoSrcList = expDao.getXmlEventInfoTabSrcList("1", planids);  
			eventInfoList.addAll(planEventInfoSrcList);
			List planEventInfoRelaList = expDao.getXmlEventInfoTabRelaList("1", planids);  
			eventInfoList.addAll(planEventInfoRelaList);
		}
		if (isNotEmptyList(nideidtasks)) {
			if(expType.equals("6")){// 节点导出
				List taskEventInfoSrcList = expDao.getXmlEventInfoTabSrcByNodeIdList(nideidtasks);  
				eventInfoList.addAll(taskEventInfoSrcList);
				List taskEventInfoRelaList = expDao.getXmlEventInfoTabRelaByNodeIdList(nideidtasks);  
				eventInfoList.addAll(taskEventInfoRelaList);
			}
		}
		if (isNotEmptyList(seqids)) {
			List seqEventInfoSrcList = expDao.getXmlEventInfoTabSrcList("3", seqids);  
			eventInfoList.addAll(seqEventInfoSrcList);
			List seqEventInfoRelaList = expDao.getXmlEventInfoTabRelaList("3", seqids);  
			eventInfoList.addAll(seqEventInfoRelaList);
		}
		if (isNotEmptyList(jobids)) {
			List jobEventInfoSrcList = expDao.getXmlEventInfoTabSrcList("4", jobids);  
			eventInfoList.addAll(jobEventInfoSrcList);
			List jobEventInfoRelaList = expDao.getXmlEventInfoTabRelaList("4", jobids);  
			eventInfoList.addAll(jobEventInfoRelaList);
		}
		// Deduplication matters because one event can come back from more than one query. The
		// deduplicated list is both written and scanned below.
		List eventinfolist= removeDuplicateObj(eventInfoList);
		if (eventInfoList.size() > 0) {
			setElementByList(eventinfolist, eventInfo);
		}
		//如果事件源存在配置文件事件，则导出文件事件信息到XML中
		Element evtFileSrc = root.addElement("EvtFileSrc");
		// Elements are cast to EvtGlobInfo, so the event queries must return EvtGlobInfo beans
		// even though the lists are loosely typed. For each event whose getExtClumn1() is 1, its
		// file-source rows are appended under the single EvtFileSrc element; a null result is
		// skipped.
		for (Object obj : eventinfolist) {
			EvtGlobInfo egi = (EvtGlobInfo) obj;
			if(egi.getExtClumn1()==1){//获取到事件是文件事件
				List<EvtFileSrc> efs = evtFileSrcDao.selectSrcByEvtId(egi.getEvtId());
				if(efs==null){
					continue;
				}
				setElementByList(efs, evtFileSrc);
			}
		}
		return doc;
	}
	
	/**
	 * 
	 * @param doc
	 * @param planids
	 * @param nodeidtasks
	 * @param seqids
	 * @param jobids
	 * @param orgIdList
	 * @param expType:判断导出类型，此处必需特判导出任务计划时遇到引用的任务作为了逻辑节点的控制流，需要把控制流带出来。
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private Document expEventSrc(Document doc,List<String> planids,List<String> nodeidtasks,List<String> seqids,List<String> jobids,List<String> orgIdList, String expType) throws Exception {
		// Besides writing EvtGlobSrc, adds the organisation ids referenced by the exported event
		// sources to orgIdList in place. The caller's list must therefore be non-null and
		// modifiable whenever any id list here is non-empty.
		Element root = doc.getRootElement();
		// 获取全局事件源表
		Element eventSrc = root.addElement("EvtGlobSrc");
		List eventSrcList = new ArrayList<String>(); 
		if (isNotEmptyList(planids)) {
			List planEventSrcList = expDao.getXmlEventSrcTabList("1", planids);  
			eventSrcList.addAll(planEventSrcList);
			// The organisation query uses the same code and ids as the row query just above it.
			orgIdList.addAll(expDao.getXmlOrgIdOfEventSrcTabList("1", planids));
		}
		if (isNotEmptyList(nodeidtasks)) {
			if(expType.equals("6")){// 节点导出
				List taskEventSrcList = expDao.getXmlEventSrcTabByNodeIdList(nodeidtasks);  
				eventSrcList.addAll(taskEventSrcList);
				orgIdList.addAll(expDao.getXmlOrgIdOfEventSrcTabByNodeIdList(nodeidtasks));
			}
		}
		if (isNotEmptyList(seqids)) {
			List seqEventSrcList = expDao.getXmlEventSrcTabList("3", seqids);  
			eventSrcList.addAll(seqEventSrcList);
			orgIdList.addAll(expDao.getXmlOrgIdOfEventSrcTabList("3", seqids));
		}
		if (isNotEmptyList(jobids)) {
			List jobEventSrcList = expDao.getXmlEventSrcTabList("4", jobids);  
			eventSrcList.addAll(jobEventSrcList);
			orgIdList.addAll(expDao.getXmlOrgIdOfEventSrcTabList("4", jobids));
		}
		if (eventSrcList.size() > 0) {
			setElementByList(eventSrcList, eventSrc);
		}
		return doc;
	}

	/**
	 * 
	 * @param doc
	 * @param planids
	 * @param nodeidtasks
	 * @param seqids
	 * @param jobids
	 * @param orgIdList
	 * @param expType:判断导出类型，此处必需特判导出任务计划时遇到引用的任务作为了逻辑节点的控制流，需要把控制流带出来。
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private Document expEventRela(Document doc,List<String> planids,List<String> nodeidtasks,List<String> seqids,List<String> jobids,List orgIdList, String expType) throws Exception {
		// Mirrors expEventSrc for relation rows: it writes EvtGlobRela and appends the
		// organisation ids those relations reference to orgIdList.
		Element root = doc.getRootElement();
		// 获取全局事件关系表
		Element eventRela = root.addElement("EvtGlobRela");
		List eventRelaList = new ArrayList();
		if (isNotEmptyList(planids)) {
			List planEventRelaList = expDao.getXmlEventRelaTabList("1", planids);  
			eventRelaList.addAll(planEventRelaList);
			orgIdList.addAll(expDao.getXmlOrgIdOfEventRelaTabList("1", planids));
		}
		if (isNotEmptyList(nodeidtasks)) {
			if(expType.equals("6")){// 节点导出
				List taskEventRelaList = expDao.getXmlEventRelaTabByNodeIdList(nodeidtasks);  
				eventRelaList.addAll(taskEventRelaList);
				orgIdList.addAll(expDao.getXmlOrgIdOfEventRelaTabByNodeIdList(nodeidtasks));
			}
		}
		if (isNotEmptyList(seqids)) {
			List seqEventRelaList = expDao.getXmlEventRelaTabList("3", seqids);  
			eventRelaList.addAll(seqEventRelaList);
			orgIdList.addAll(expDao.getXmlOrgIdOfEventRelaTabList("3", seqids));
		}
		if (isNotEmptyList(jobids)) {
			List jobEventRelaList = expDao.getXmlEventRelaTabList("4", jobids);  
			eventRelaList.addAll(jobEventRelaList);
			orgIdList.addAll(expDao.getXmlOrgIdOfEventRelaTabList("4", jobids));
		}
		if (eventRelaList.size() > 0) {
			setElementByList(eventRelaList, eventRela);
		}
		return doc;
	}
	
	@SuppressWarnings("unchecked")
	private Document expEventFlowInfo(Document doc,List<String> nideidtasks,List<String> seqids,List<String> jobids) throws Exception {
		Element root = doc.getRootElement();
		// 获取事件流向信息表
		Element eventFlowInfo = root.addElement("EvtFlowInfo");
		List eventFlowInfoList = new ArrayList();
		// Node-id flow rows are added whenever node ids are given; this helper has no expType
		// check.
		if (isNotEmptyList(nideidtasks)) {
			List taskFlowInfoList = expDao.getXmlEvtFlowInfoTabByNodeIdList(nideidtasks);
			eventFlowInfoList.addAll(taskFlowInfoList);
		}
		if (isNotEmptyList(seqids)) {
			List seqFlowInfoList = expDao.getXmlEvtFlowInfoTabList("3", seqids);
			eventFlowInfoList.addAll(seqFlowInfoList);
		}
		if (isNotEmptyList(jobids)) {
			List jobFlowInfoList = expDao.getXmlEvtFlowInfoTabList("4", jobids);
			eventFlowInfoList.addAll(jobFlowInfoList);
		}
		if (eventFlowInfoList.size() > 0) {
			setElementByList(eventFlowInfoList, eventFlowInfo);
		}
		return doc;
	}
	
	@SuppressWarnings("unchecked")
	private Document expEventFlowRela(Document doc,List<String> nodeidtasks,List<String> seqids,List<String> jobids, String expType) throws Exception {
		Element root = doc.getRootElement();
		// 获取流向关系表
		Element eventFlowRela = root.addElement("EvtFlowRela");
		List eventFlowRelaList = new ArrayList();
		if (isNotEmptyList(nodeidtasks)) {
			List taskFlowRelaList = expDao.getXmlEvtFlowRelaTabByNodeIdList(nodeidtasks);
			eventFlowRelaList.addAll(taskFlowRelaList);
		}
		if (isNotEmptyList(seqids)) {
			List seqFlowRelaList = expDao.getXmlEvtFlowRelaTabList("3", seqids);
			eventFlowRelaList.addAll(seqFlowRelaList);
			// For a sequence export, the relations that point at the sequences are added as well,
			// and for a job export (line below) those that point at the jobs. Duplicates across
			// these queries are removed before writing.
			if(expType.equals("8")){ //导出作业流时，带出引用该作业流的流向关系
				eventFlowRelaList.addAll(expDao.getEvtFlowRelaByObjList("3", seqids));
			}
		}
		if (isNotEmptyList(jobids)) {
			List jobFlowRelaList = expDao.getXmlEvtFlowRelaTabList("4", jobids);
			eventFlowRelaList.addAll(jobFlowRelaList);
			if(expType.equals("9")){ //导出作业时，带出引用该作业的流向关系
				eventFlowRelaList.addAll(expDao.getEvtFlowRelaByObjList("4", jobids));
			}
		}
		eventFlowRelaList= removeDuplicateObj(eventFlowRelaList);
		if (eventFlowRelaList.size() > 0) {
			setElementByList(eventFlowRelaList, eventFlowRela);
		}
		return doc;
	}
	
	@SuppressWarnings("unchecked")
	private Document expCtrl(Document doc,List<String> ids) throws Exception {
		Element root = doc.getRootElement();
		// CtrlInfo and CtrlParam are added only when control-flag ids exist.
		if(isNotEmptyList(ids)){
			//控制标信息表
			List<String> ctrlInfoList = new ArrayList<String>();
			ctrlInfoList = expDao.getXmlCtrlInfoList(ids);
			// 控制标参数表
			List<String> ctrlAttrList = new ArrayList<String>();
			ctrlAttrList = expDao.getXmlCtrlParamList(ids);
			Element ctrlInfo = root.addElement("CtrlInfo");
			if (ctrlInfoList.size() > 0) {
				setElementByList(ctrlInfoList, ctrlInfo);
			}
			Element ctrlAttr = root.addElement("CtrlParam");
			if (ctrlAttrList.size() > 0) {
				setElementByList(ctrlAttrList, ctrlAttr);
			}
		}
		return doc;
	}
	
	// 导出时间应用类及格式
	@SuppressWarnings("unchecked")
	private Document expCaleClass(Document doc,List<String> ids) throws Exception {
		Element root = doc.getRootElement();
		if(isNotEmptyList(ids)){
			//时间应用类表
			List<String> caleClassList = new ArrayList<String>();
			//时间应用类格式表
			List<String> caleFmtList = new ArrayList<String>();
			if(isNotEmptyList(ids)){
				caleClassList = expDao.getXmlCaleClassList(ids);
				caleFmtList = expDao.getXmlCaleFmtList(ids);
				Element caleClass = root.addElement("CaleClass");
				if (caleClassList.size() > 0) {
					setElementByList(caleClassList, caleClass);
				}
				Element caleFmt = root.addElement("CaleFmt");
				if (caleFmtList.size() > 0) {
					setElementByList(caleFmtList, caleFmt);
				}
			}
		}
		return doc;
	}
	
	private Document expRetClass(Document doc,List<String> ids) throws Exception {
		Element root = doc.getRootElement();
		//应用类表
		List<String> retClassList = new ArrayList<String>();
		// RetClass and RetCode are added only for a non-empty class id list.
		if(isNotEmptyList(ids)){
			retClassList = expDao.getXmlRetClassList(ids);
			// 应用代码表
			List<String> retCodeList = new ArrayList<String>();
			retCodeList = expDao.getXmlRetCodeList(ids);
			Element retClass = root.addElement("RetClass");
			if (retClassList.size() > 0) {
				setElementByList(retClassList, retClass);
			} 
			Element retCode = root.addElement("RetCode");
			if (retCodeList.size() > 0) {
				setElementByList(retCodeList, retCode);
			} 
		}
		return doc;
	}
	
	/* 配置Element值 */
	@SuppressWarnings("unchecked")
	private void setElementByList(Collection resultList, Element upElement) throws SQLException {
		// Turns each element into a ROW child of upElement through BeanUtils describe, with one
		// child element per readable property, named after it. A null value becomes empty text. An
		// element whose describe call throws is printed and skipped, and the loop continues with
		// the next one.
		if(resultList.size() == 0) return;
		Iterator iterator = resultList.iterator();
		// The loop count comes from size() while the iterator supplies the elements, so the
		// collection must not change during the call.
		for (int i = 0; i < resultList.size(); i++) {
			Object hm = iterator.next();
			BeanUtilsBean bean = BeanUtilsBean.getInstance(); 
			try {
				Map<?, ?> map = bean.describe(hm);
				Element rowElement = upElement.addElement("ROW");
				for (Object key : map.keySet()) {
					Object value = map.get(key);
					Element coluElement = rowElement.addElement(key.toString());
					if(key.toString().equals("class")){
						// 去掉"class "前缀，只保留类名
						String val=value.toString();
						// The class property reads like "class
						// com.seltaza.moia.model.control.Group"; dropping its first 6 characters
						// leaves "com.seltaza.moia.model.control.Group".
						coluElement.setText(val.substring(6, val.length()));
					}else{
						if(value==null){coluElement.setText("");}else{coluElement.setText(value.toString());}
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}
//------------------------第四部分写生成文件到服务器上------------------------------------------------------------------------------------
	/**
	 * 写xml文件，先写临时文件再重命名为目标文件
	 * 
	 * @param filePath
	 * @param doc
	 * @throws IOException
	 */
	private void writeXmlFile(String filePath, Document doc)
			throws IOException {
		// Writes pretty-printed XML to filePath.tmp, closes the writer, then renames the temporary
		// file onto filePath. The target name therefore appears only after the whole document is
		// on disk. Elapsed time is logged around the write.
		long beginTime = System.currentTimeMillis();
		System.out.println(DateHelper.getAppDateTime() + " [EXP INFO] Write XML File Path:" + filePath);
		
		// 写出xml文件
		OutputFormat format = OutputFormat.createPrettyPrint();
		
		// 临时输出文件
		File tempFile = new File(filePath+".tmp");
		OutputStream os = new FileOutputStream(tempFile);
		XMLWriter writer = new XMLWriter(os, format);
		writer.write(doc); 
		writer.close();
		// The temporary file sits next to the target, so the rename stays within one directory.
		tempFile.renameTo(new File(filePath));
		
		long endTime = System.currentTimeMillis();
		System.out.println(DateHelper.getAppDateTime() + " [EXP INFO] Write file cost:"
				+ TimeTools.getEngPeriodOfTime(beginTime, endTime));
	}
	
	//去除重复及空的对象
	  @SuppressWarnings( { "unchecked" })  
	  public List removeDuplicateObj(List list)
	  {  
	    // Keeps the first occurrence of each element, compared with equals, and drops elements
	    // that Validate.isNotEmpty rejects; the input list is left unchanged and must not be null.
	    // Example: [a, b, a] gives [a, b]. The contains call on the growing result makes the cost
	    // grow with the square of the size.
	    List reList = new ArrayList();
	    for(int i=0;i<list.size();i++) { 
		   if ((!reList.contains(list.get(i))) && (Validate.isNotEmpty(list.get(i)))){
		     reList.add(list.get(i));
		   }
	    }
	    return reList;
	  }
	  
	  //根据函数和函数包主键去重
	  public List<Object> removeDuplicateFunc(List l) {
		// Each element must be an Object[] whose first two entries are non-null. The key
		// concatenates their text, and a later row with the same key replaces the earlier one.
		// Result order follows HashMap iteration, and a null or empty input gives an empty list.
		// Example: rows [f1, b1], [f1, b1], [f1, b2] give two rows.
		Map<String, Object> map = new HashMap<String, Object>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				String key = objects[0].toString() + objects[1].toString();
				map.put(key, l.get(i));
			}
		}
		List<Object> relist = new ArrayList<Object>();
		relist.addAll(map.values());
		return relist;
	  }
	  
	  //下载
	  public void download(HttpServletResponse response){
		// Serves the file named by the session attribute expFileName from sms/deploy/export/file
		// under the web application's real path, so that attribute must already be set in the
		// current session.
		String path = ResourceUtil.getRealPath("/")+File.separator; 
		String filePath = path+"sms"+File.separator+"deploy"+File.separator+"export"+File.separator+"file"+File.separator;
		String expFileName = (String) ResourceUtil.getCurrentSession().getAttribute("expFileName");
		Download.expDownload(filePath, expFileName, response);
	  }
	  
	  /* 
	   * 根据作业流获取相关对象
	   */
	  @SuppressWarnings("unchecked")
	  private Document expObjInfoBySeqId(Document doc, List<String> seqids) throws Exception {
		//添加任务信息
		Element root = doc.getRootElement();
		// Adds context for the selected sequences in separate Dep* tables, apart from the exported
		// objects' own tables. These hold the tasks found from the sequences, the sequences linked
		// above them, the related jobs, and the node and flow rows of those sequences and jobs.
		Element taskInfo = root.addElement("DepTaskInfo");
		//根据作业流ids获取任务ids
		List<String> taskIdList = expDao.getTaskIdListBySeqId(seqids);
		List<String> taskInfoList = new ArrayList<String>();
		taskInfoList = expDao.getXmlTskInfoTabList(taskIdList);
		if (taskInfoList.size() > 0) {
			setElementByList(taskInfoList, taskInfo);
		}
		//添加作业流信息
		Element seqInfo = root.addElement("DepSeqInfo");
		List<String> seqIdList = new ArrayList<String>();
		seqIdList = expDao.getUpSeqIdListBySeqId(seqids);
		List<String> seqInfoList = new ArrayList<String>();
		seqInfoList = expDao.getXmlSeqInfoTabList(seqIdList);
		//获取作业流节点信息和控制流
		List<String> nodeInfoList = new ArrayList<String>();
		// The node queries are guarded against empty id lists, while the flow-info queries receive
		// the lists as they are.
		if(isNotEmptyList(seqIdList))
		{
			nodeInfoList = expDao.getXmlNodInfoTabList("3", seqIdList);
		}
		List evtFlowInfoList = new ArrayList<String>();
		evtFlowInfoList.addAll(expDao.getXmlEvtFlowInfoTabList("3", seqIdList));
		if (seqInfoList.size() > 0) {
			setElementByList(seqInfoList, seqInfo);
		}
		//添加作业信息
		Element jobInfo = root.addElement("DepJobInfo");
		List<String> jobIdList = expDao.getRelaJobIdListBySeqId(seqids);
		// Related job ids are deduplicated before their rows are queried, so a job related to
		// several selected sequences appears once in DepJobInfo.
		jobIdList = removeDuplicateObj(jobIdList);
		List<String> jobInfoList = new ArrayList<String>();
		jobInfoList = expDao.getXmlJobInfoTabList(jobIdList);
		//exp作业节点信息
		if(isNotEmptyList(jobIdList))
		{
			nodeInfoList.addAll(expDao.getXmlNodInfoTabList("4", jobIdList));
		}
		evtFlowInfoList.addAll(expDao.getXmlEvtFlowInfoTabList("4", jobIdList));
		if (jobInfoList.size() > 0) {
			setElementByList(jobInfoList, jobInfo);
		}
		//exp节点信息
		Element nodeInfo = root.addElement("DepNodeInfo");
		if (nodeInfoList.size() > 0) {
			setElementByList(nodeInfoList, nodeInfo);
		}
		//exp控制流信息
		Element evtFlowInfo = root.addElement("DepEvtFlowInfo");
		if (evtFlowInfoList.size() > 0) {
			setElementByList(evtFlowInfoList, evtFlowInfo);
		}
		
		return doc;
	}

	// 根据作业Id获取相关对象信息
	@SuppressWarnings("unchecked")
	private Document expObjInfoByJobId(Document doc, List<String> jobids) throws Exception {
		// 添加任务信息表
		Element root = doc.getRootElement();
		// Uses the same Dep* layout as expObjInfoBySeqId, but driven by job ids. Sequences come
		// from two lookups that are merged, and related jobs come from getRelaJobInfoListByjobId.
		Element taskInfo = root.addElement("DepTaskInfo");
		// 根据作业ids获取任务ids
		List<String> taskIdList = expDao.getTaskIdListByJobId(jobids);
		List<String> taskInfoList = new ArrayList<String>();
		taskInfoList = expDao.getXmlTskInfoTabList(taskIdList);
		if (taskInfoList.size() > 0) {
			setElementByList(taskInfoList, taskInfo);
		}
		// 添加作业流信息
		Element seqInfo = root.addElement("DepSeqInfo");
		List<String> seqIdList = new ArrayList<String>();
		seqIdList = expDao.getUpSeqIdListByJobId(jobids);
		// Two lookups feed the sequence list, so deduplication follows to keep DepSeqInfo free of
		// repeated rows.
		seqIdList.addAll(expDao.getRelaSeqInfoListByjobId(jobids));
		seqIdList = removeDuplicateObj(seqIdList);
		List<String> seqInfoList = new ArrayList<String>();
		seqInfoList.addAll(expDao.getXmlSeqInfoTabList(seqIdList));
		List<String> nodeInfoList = new ArrayList<String>();
		if(isNotEmptyList(seqIdList))
		{
			nodeInfoList.addAll(expDao.getXmlNodInfoTabList("3", seqIdList));
		}
		List<String> evtFlowInfoList = new ArrayList<String>();
		evtFlowInfoList.addAll(expDao.getXmlEvtFlowInfoTabList("3", seqIdList));
		if (seqInfoList.size() > 0) {
			setElementByList(seqInfoList, seqInfo);
		}
		// 添加作业信息表
		Element jobInfo = root.addElement("DepJobInfo");
		List<String> jobIdList = expDao.getRelaJobInfoListByjobId(jobids);
		jobIdList = removeDuplicateObj(jobIdList);
		List<String> jobInfoList = new ArrayList<String>();
		jobInfoList.addAll(expDao.getXmlJobInfoTabList(jobIdList));
		nodeInfoList.addAll(expDao.getXmlNodInfoTabList("4", jobIdList));
		evtFlowInfoList.addAll(expDao.getXmlEvtFlowInfoTabList("4", jobIdList)); 
		if (jobInfoList.size() > 0) {
			setElementByList(jobInfoList, jobInfo);
		}
		Element nodeInfo = root.addElement("DepNodeInfo");
		if (nodeInfoList.size() > 0) {
			setElementByList(nodeInfoList, nodeInfo);
		}
		Element evtFlowInfo = root.addElement("DepEvtFlowInfo");
		if (evtFlowInfoList.size() > 0) {
			setElementByList(evtFlowInfoList, evtFlowInfo);
		}
		return doc;
	}
//-----------------------公用---------------------------公用----------------公用-------------公用------------------------公用----------------------------公用-------------------------    
	
	public DataGrid objListdatagrid(String type,String ids) {
		// Only types "8" and "9" have an id-based listing here. Every other code returns null, and
		// type must not be null.
		if(type.equals("8")){
			return seqDao.expSeqdatagrid(ids);
		}		
		if (type.equals("9")) {
			return jobDao.expJobdatagrid(ids);
		}
		return null;
	} 
	
	public static boolean isNotEmptyList(List<String> str){
		// Null and size zero both count as empty; a list that holds only empty strings counts as
		// non-empty.
		if(str == null){return false;}
		if(str.size() == 0){return false;}
		if(str.isEmpty()){return false;}
		return true;
	} 
}
