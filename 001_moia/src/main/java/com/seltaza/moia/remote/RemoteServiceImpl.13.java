package com.seltaza.moia.remote;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CntJobDaoImpl;
import com.seltaza.moia.dao.sms.CntPlanDaoImpl;
import com.seltaza.moia.dao.sms.CntSeqDaoImpl;
import com.seltaza.moia.dao.sms.CntTaskDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PnodeMonitorDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.dao.sms.StatusTaskDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.dao.sms.WhiteDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.DomainInfo;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.ExceptionInfo;
import com.seltaza.moia.pageModel.Menu;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.pageModel.sms.PnodeMonitor;
import com.seltaza.moia.pageModel.sms.SystemNodeDiskSpacePO;
import com.seltaza.moia.pageModel.sms.SystemStatePO;
import com.seltaza.moia.pageModel.sms.sysCheckParam;
import com.seltaza.moia.remote.bean.AppLicense;
import com.seltaza.moia.remote.bean.appJobAttribute;
import com.seltaza.moia.remote.bean.appStatusJob;
import com.seltaza.moia.remote.bean.appStatusPlan;
import com.seltaza.moia.remote.bean.appStatusPnode;
import com.seltaza.moia.remote.bean.appSystemState;
import com.seltaza.moia.service.impl.LicenseServiceImpl;
import com.seltaza.moia.service.impl.MenuServiceImpl;
import com.seltaza.moia.service.impl.sms.DashBoardServiceImpl;
import com.seltaza.moia.service.impl.sms.ExceptionServiceImpl;
import com.seltaza.moia.service.impl.sms.LogJobServiceImpl;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Thin facade for remote app callers over the scheduling DAOs and services. Most lookups throw
 * BiException when a referenced row is missing, while the dashboard methods swallow errors and
 * return null.
 */
@Service("remoteServiceImpl")
public class RemoteServiceImpl {
	/**********************************注入区**********************************/
	/**独立资源信息表DAO*/
	@Autowired
	private IndepInfoDaoImpl indepDao;
	/**执行日历类DAO*/
	@Autowired
	private CaleClassDaoImpl caleDao;
	/**返回值类DAO*/
	@Autowired
	private RetDaoImpl retDao;
	/**程序信息表DAO*/
	@Autowired
	private ProgramInfoDaoImpl programDao;
	/**数据源DAO*/
	@Autowired
	private DataSourceDaoImpl dbsDao;
	/**任务属主DAO*/
	@Autowired
	private UserTaskDaoImpl userTaskDao;
	/**节点DAO*/
	@Autowired
	private NodDaoImpl nodeDao;
	/**执行域DAO*/
	@Autowired
	private DomainInfoDaoImpl domainDao;
	/**作业DAO*/
	@Autowired
	private JobInfoDaoImpl jobDao;
	/**菜单信息Service层*/
	@Resource
	private MenuServiceImpl menuService;
	/**作业状态查询DAO*/
	@Autowired
	private StatusJobDaoImpl statusJobDao;
	/**执行节点DAO*/
	@Autowired
	private PnodeMonitorDaoImpl pnodeMonitorDao;
	/**异常管理Service*/
	@Autowired
	private ExceptionServiceImpl ecpService;
	/**任务节点DAO*/
	@Autowired
	private StatusTaskDaoImpl statusTaskDao;
	/**白名单信息DAO**/
	@Autowired
	private WhiteDaoImpl whiteDao;
	/**license控制Service**/
	@Autowired
	private LicenseServiceImpl licService;
	/**看板service**/
	@Autowired
	private DashBoardServiceImpl dashBoardService;
	/**链路统计DAO**/
	@Autowired
	private CntPlanDaoImpl cntPlanDao;
	/**任务统计DAO**/
	@Autowired
	private CntTaskDaoImpl cntTaskDao;
	/**序列统计DAO**/
	@Autowired
	private CntSeqDaoImpl cntSeqDao;
	/**作业统计DAO**/
	@Autowired
	private CntJobDaoImpl cntJobDao;
	/**日志作业service**/
	@Autowired
	private LogJobServiceImpl logJobService;
	
	/**********************************应用接口区**********************************/
	/**
	 * @description: 获取作业状态
	 * @param jobName
	 * @param planName
	 * @param taskNodeName
	 * @param seqName
	 * @param orgCode
	 * @param jobDate
	 * @param detailStat
	 * @param sort
	 * @param order
	 * @param user
	 * @return
	 */
	public List<appStatusJob> appJobStatsSearch(String jobName, String planName, String taskNodeName, String seqName, String orgCode, String jobDate, String detailStat, String sort, String order, SysUser user) {
		/**作业数据库声明类*/
		JobPO jobPo = new JobPO();
		// Job, plan and sequence names are upper-cased before searching. Task node name, org code
		// and date are passed unchanged.
		if(Validate.isNotEmpty(jobName)){
			jobPo.setJobName(jobName.toUpperCase());
		} 
		if(Validate.isNotEmpty(planName)){
			jobPo.setPlanName(planName.toUpperCase());
		}
		if(Validate.isNotEmpty(taskNodeName)){
			jobPo.setTaskNodeName(taskNodeName);
		}
		if(Validate.isNotEmpty(seqName)){
			jobPo.setSeqName(seqName.toUpperCase());
		}
		if(Validate.isNotEmpty(orgCode)){
			jobPo.setOrgCode(orgCode);
		}
		if(Validate.isNotEmpty(jobDate)){
			jobPo.setJobDate(jobDate);
		}
		if(Validate.isNotEmpty(detailStat)){
			jobPo.setDetailStatStr(detailStat);
		}
		// Sorting is applied only when both sort and order are given; one without the other is
		// ignored.
		if(Validate.isNotEmpty(sort) && Validate.isNotEmpty(order)){
			jobPo.setSort(sort);
			jobPo.setOrder(order);
		}
		
		return this.statusJobDao.appGetJobStatus(jobPo, user.getUserId());
	}

	/**
	 * @description: 获取作业信息
	 * @param jobNodeName
	 * @param user
	 * @return
	 */
	public appJobAttribute appJobAttributeSearch(String jobNodeName, SysUser user) {
		//节点校验
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", jobNodeName, true);
		//作业信息
		JobInfo job = jobDao.selectById(node.getObjId());
		if(job == null){
			throw BiException.instance(node.getObjId() + "作业信息不存在!");
		}
		//判断是否有当前任务的属主权限
		RemoteValidate.vdTaskPower(userTaskDao, job.getTaskId(), user.getUserId(), true, false);
		
		appJobAttribute res = new appJobAttribute();
		//复制属性到作业信息返回值类中
		BeanUtils.copyProperties(job, res);
		//返回值类
		RetClass ret = retDao.selectById(job.getClassId());
		if(ret == null){
			throw BiException.instance(job.getClassId() + "返回值类不存在!");
		}
		res.setRetcName(ret.getClassName());
		//程序
		PhjInfo func = programDao.selectById(job.getFuncId());
		if(func == null){
			throw BiException.instance(job.getFuncId() + "程序信息不存在!");
		}
		res.setFuncType(func.getFuncType());
		res.setTaskFunc(func.getTaskFunc());

		if(Validate.isNotEmpty(func.getProjName())){
			res.setProjName(func.getProjName());
		}
		
		//数据源ID
		if(Validate.isNotEmpty(func.getDbsId())){
			EnvDbsInfo dbs = dbsDao.selectById(EnvDbsInfo.class, func.getDbsId());
			if(Validate.isNotEmpty(dbs)){
				res.setDbsName(dbs.getDbsName());
			}
		}
		//执行日历
		CaleClass cale = caleDao.selectById(job.getCalenderId());
		if(cale == null){
			throw BiException.instance(job.getCalenderId() + "执行日历不存在!");
		}
		res.setCaleName(cale.getCaleName());
		//独立资源信息
		if(Validate.isNotEmpty(job.getIndepId())){
			EnvIndepInfo indep = indepDao.selectById(job.getIndepId());
			if(indep == null){
				throw BiException.instance(job.getIndepId() + "独立资源信息不存在!");
			}
			res.setIndepName(indep.getIndepName());
		}
		//执行域
		if("1".equals(job.getInitDmType())){
			//默认域走NO的自动分配
			res.setDomainName("0");
		}else{
			DomainInfo domain = domainDao.selectById(job.getInitDomain());
			if(domain == null){
				throw BiException.instance(job.getInitDomain() + "执行域不存在!");
			}
			res.setDomainName(domain.getDomainName());
		}
		
		return res;
	}

	/**
	 * @description: 获取执行节点状态
	 * @param pnodeName
	 * @param ipAddr
	 * @param pnodeStat
	 * @param nowPage
	 * @param pageRow
	 * @param user
	 * @return
	 */
	public List<appStatusPnode> appGetPnodeStat(String pnodeName, String ipAddr,String pnodeStat, int nowPage,int pageRow, SysUser user) {
		
		// nowPage and pageRow are only checked for emptiness here. They are not passed to the DAO,
		// so paging is not applied.
		if(Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow)){
			throw BiException.instance("必须指定页和行数");
		}
		List<PnodeMonitor> pnodeM = new ArrayList<PnodeMonitor>();
		List<appStatusPnode> appSp = new ArrayList<appStatusPnode>();
		PnodeMonitor PM = new PnodeMonitor();
		if(Validate.isNotEmpty(pnodeName)){
			PM.setPnodeName(pnodeName.toUpperCase());
		}
		if(Validate.isNotEmpty(ipAddr)){
			PM.setIpAddr(ipAddr);
		}
		if(Validate.isNotEmpty(pnodeStat)){
			// A non-numeric pnodeStat throws NumberFormatException.
			PM.setPnodeStat(Integer.parseInt(pnodeStat));
		}
		
		pnodeM = pnodeMonitorDao.appGetPnodeStat(PM);
		if(Validate.isNotEmpty(pnodeM)){
			for (int i = 0; i < pnodeM.size(); i++) {
				
				appStatusPnode pnodeStats = new appStatusPnode();
				
				BeanUtils.copyProperties(pnodeM.get(i), pnodeStats);

				appSp.add(pnodeStats);
			}
			return appSp;
		}
		return appSp;
	}

	/**
	 * @description: 获取异常信息
	 * @param objName
	 * @param objType
	 * @param ecpType
	 * @param hasWhite
	 * @param nowPage
	 * @param pageRow
	 * @param user
	 * @return
	 */
	public List<ExceptionInfo> appGetEcpStat(String objName, String objType,String ecpType, String hasWhite, int nowPage, int pageRow, SysUser user) {
		// The page arguments are only checked here and are not used for the query.
		if(Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow)){
			throw BiException.instance("必须指定页和行数");
		}
		List<ExceptionInfo> exInfo = new ArrayList<ExceptionInfo>();
		
		exInfo = ecpService.appGetEcpList(objType, objName, ecpType, hasWhite);
		return exInfo;
	}
	
	

	/**
	 * @description: 获取所有的功能菜单
	 * @param user
	 * @return
	 */
	public List<String> appGetMenuId(SysUser user) {
		SysUser newUser = new SysUser();
		
		// The user is re-read using the supplied login name and password. The user id from the
		// argument itself is never used here.
		newUser = this.validateUser(user.getLoginName(),user.getLoginPwd());
		
		if(Validate.isEmpty(newUser.getUserId())){
			throw BiException.instance("表T02_SMS_USER数据异常，未能获取USER_ID");
		}
		List<String> menuList = new ArrayList<String>();
		//用户ID以0结尾的拥有全部菜单
		if(newUser.getUserId().endsWith("0")){
			
			menuList.add("all");
		}else{
			// If the user has no menus, the list comes back empty rather than null.
			List<Menu> menus = menuService.getMenuByCurUser(newUser.getUserId());
			if(Validate.isNotEmpty(menus)){
				for(Menu menu : menus){
					menuList.add(menu.getId());
				}
				return menuList;
			}
		}
		return menuList;
	}

	/**
	 * @description: 获取任务状态
	 * @param taskNodeName
	 * @param user
	 * @return
	 */
	public List<appStatusPlan> appGetTaskNodeStat(String taskNodeName, SysUser user) {
		List<appStatusPlan> appTaskNodes = new ArrayList<appStatusPlan>(); 
		List<StatusTask> sts = statusTaskDao.selectListByTaskName(taskNodeName, user.getUserId());
		
		for( StatusTask st : sts){
			appStatusPlan tasknode = new appStatusPlan();
			// Node type "2" selects task nodes. Each status row must map to an existing node,
			// otherwise the whole call fails.
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "2", st.getId().getPlanNode().getNodeName(), true);
			if(node == null){
				throw BiException.instance("任务节点[" + st.getId().getPlanNode().getNodeName() + "]不存在");
			}
			tasknode.setNodeId(st.getId().getPlanNode().getNodeId());
			tasknode.setNodeName(st.getId().getPlanNode().getNodeName());
			tasknode.setNodeType("2");
			tasknode.setStateDate(st.getTaskDate());
			tasknode.setOrgCode(st.getOrgCode());
			// The batch number is sent as text.
			tasknode.setBatchNum(ObjectTools.toStr(st.getBatchNum()));
			tasknode.setDetailStat(st.getDetailStat());
			tasknode.setStartTime(st.getStartTime());
			tasknode.setEndTime(st.getEndTime());
			tasknode.setRunTime(st.getRunTime());
			tasknode.setTaskInstNum(st.getTaskInstNum());
			tasknode.setStateMsg(st.getStatMsg());
			
			appTaskNodes.add(tasknode);
		}
		return appTaskNodes;
	}

	/**
	 * @description: 获取系统状态
	 * @param dbUser
	 * @param dbPassWd
	 * @return
	 */
	public appSystemState appGetSystemStat(String dbUser,String dbPassWd) {
		appSystemState sysState = new appSystemState();
		SystemStatePO systemState = new SystemStatePO();
		

		DataGrid dg = new DataGrid();
		dg = whiteDao.systemExamination(systemState,dbUser,dbPassWd);
		List<?> resultList = new ArrayList<Object>();
		resultList = dg.getRows();

		if(resultList.size() != 0){
			
			for(Object object : resultList){
				SystemStatePO nSys = new SystemStatePO();
				nSys = (SystemStatePO) object;
				// Only the first row whose tablespace label contains "当前用户" is copied. If no row
				// matches, an empty appSystemState is returned.
				if(nSys.getTablespace().contains("当前用户")){
					sysState.setTablespace(nSys.getTablespace());
					sysState.setTotal(nSys.getTotal());
					sysState.setFree(nSys.getFree());
					sysState.setUsed(nSys.getUsed());
					sysState.setPer(nSys.getPer());
					break;
				}
			}
		}
		
		return sysState;
	}

	/**
	 * @description: 获取节点磁盘空间
	 * @param pnodeName
	 * @return
	 */
	public List<SystemNodeDiskSpacePO> appGetSystemNodeDiskSpace(String pnodeName){ 
																		
		List<SystemNodeDiskSpacePO> sndSpace = new ArrayList<SystemNodeDiskSpacePO>();
		SystemNodeDiskSpacePO snds = new SystemNodeDiskSpacePO();
		
		if(Validate.isNotEmpty(pnodeName)){
			snds.setPnodeName(pnodeName);
		}
		
		DataGrid dg = new DataGrid();
		dg = this.whiteDao.systemNodeDiskSpace(snds);
		List<?> results = new ArrayList<Object>();
		results = dg.getRows();
		
		if(results.size() != 0){
			
			for (Object object : results) {
				SystemNodeDiskSpacePO new_snds = new SystemNodeDiskSpacePO();
				new_snds = (SystemNodeDiskSpacePO) object;
				sndSpace.add(new_snds);
			}
			
		}
		return sndSpace;

	}
	
	/**
	 * @description: 系统检查
	 * @return
	 */
	public sysCheckParam appSysCheck() {
		return whiteDao.sysEx();
	}
	
	/**
	 * @description: 获取license
	 * @return
	 */
	public AppLicense getLicense(){
		AppLicense appL = new AppLicense();
		BeanUtils.copyProperties(licService.searchSysLicense(), appL);
		return appL;
	}
	/**
	 * @description: 根据对象类型获取看板数据
	 * @return
	 */
	public Map<String, Integer>  getDashBorderPlanJobData(String objType,String userId){
		try{
			// Any objType other than "plan" is treated as a job. A null objType throws
			// NullPointerException, which the catch turns into null.
			if(objType.equals("plan")){
				return dashBoardService.generPlanCount(userId);
			}else{
				return dashBoardService.generJobCount(userId);
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * @description: 获取所有的节点信息
	 */
	public List<Map<String,String>> getDashBorderAllNodeData(){
		try{
			return dashBoardService.getDashBorderAllNodeData();
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * @description: 获取作业返回值统计信息
	 */
	public Map<String,String>getJobStatus(){
		try{
			return dashBoardService.getJobErrMessge();
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * @title: getObjRunTimesOrder 获取对象染色次数
	 * @param objType 参数
	 * @param row 参数
	 * @return List<Map<String,String>>
	 */
	public List<Map<String,String>> getObjRunTimesOrder(String objType,int row){
		RemoteValidate.vdObjType(objType);
		
		if(row <=0){
			throw BiException.instance("行数必须是大于零的正数！");
		}
		
		List<?> reList = new ArrayList<Object>();
		// 链路
		if("1".equals(objType)){
			
			reList = cntPlanDao.planRunTimeList();
			
		}// 任务
		else if("2".equals(objType)){

			reList = cntTaskDao.taskRunTimeList();
			
		} // 序列
		else if("3".equals(objType)){
			reList = cntSeqDao.seqRunTimeList();
			
		}
		// 作业
		else if("4".equals(objType)){
			reList = cntJobDao.jobRunTimeList();
	
		}else{
			throw BiException.instance("类型不正确！");
		}
		
		List<Map<String,String>> retList = new ArrayList<Map<String,String>>();
		Object[] cols;
		
		// Caps the output at the requested row count. For example, with row=5 and 3 result rows,
		// num is 3; with 10 result rows, num is 5. This assumes the DAO returns rows already
		// ordered.
		int num = 0;
		if(reList.size() > row){
			num = row;
		}else{
			num = reList.size();
		}
		
		for(int i = 0; i < num; i++){
			// Each row is expected to be an Object[] with at least four columns: name, run count,
			// average cost time and description.
			cols = (Object[])reList.get(i);
			
			Map<String, String> map = new HashMap<String,String>();
			
			map.put("objName", ObjectTools.toStr(cols[0]));
			
			// Empty run counts and average times are reported as "0", so the caller always
			// receives both keys.
			if(Validate.isNotEmpty(ObjectTools.toStr(cols[1]))){
				map.put("run_time", ObjectTools.toStr(cols[1]));
			}else{
				map.put("run_time", "0");
			}
			
			if(Validate.isNotEmpty(ObjectTools.toStr(cols[2]))){
				map.put("avg_cost_time", ObjectTools.toStr(cols[2]));
			}else{
				map.put("avg_cost_time", "0");
			}
			
			map.put("node_desc", ObjectTools.toStr(cols[3]));
			retList.add(map);
		}
		return retList;
	}
	/**
	 * @description: 查询指定日期 指定时间间隔的作业列表
	 * @param countDay
	 * @param times 分钟
	 * @return
	 */
	public Map<String,List<?>> getJobStartEndCountByDay(String countDay,int times){
		// The interval is in minutes and must lie within 0..720 inclusive, which is at most twelve
		// hours. A value of 0 passes this check.
		if(!(times >=0 && times <=12*60) ){
			throw BiException.instance("时间间隔不正确，不能大于12*60分钟！");
		}
		
		if(countDay.length() != 8){
			throw BiException.instance("日期格式不正确！");
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		Map<String,List<?>> result =  new HashMap<String,List<?>>();
		
		try {
			// The day is parsed as midnight local time at the start of that date.
			Date date = sdf.parse(countDay+" 00:00:00");
			result = logJobService.countStartEndJobs(date, times);
			
		} catch (ParseException e) {
			e.printStackTrace();
			throw BiException.instance("日期格式不正确！");
		}
		
		return result;
	}
	

	
}
