/*
 * Manages program bags, the programs inside them, their ordered parameters, and the custom plugin
 * and plugin parameters bound to a program. Each method delegates persistence to a DAO, and bag,
 * program and parameter writes and deletes are followed by an operation-log entry. save and remove
 * choose their target from the saveType flag on ProgramInfo: 1 means a bag, any other value means
 * a program. The resulting id is handed back through that same ProgramInfo. appendDsJobs imports
 * ds jobs as programs: each job gets a unique program name, and its parameters are seeded from the
 * job's parameter list.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.EnumConstants.FuncType;
import com.seltaza.moia.common.EnumConstants.OperLogType;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.DsJobDaoImpl;
import com.seltaza.moia.dao.sms.DsJobParamDaoImpl;
import com.seltaza.moia.dao.sms.DsProjDaoImpl;
import com.seltaza.moia.dao.sms.FuncParamDaoImpl;
import com.seltaza.moia.dao.sms.FuncPlugDaoImpl;
import com.seltaza.moia.dao.sms.PlugParamDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.ProgramBagDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.dao.sms.ProgramParamDaoImpl;
import com.seltaza.moia.model.control.DsJob;
import com.seltaza.moia.model.control.DsJobId;
import com.seltaza.moia.model.control.DsJobParam;
import com.seltaza.moia.model.control.DsProj;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.FuncPlug;
import com.seltaza.moia.model.control.PhjBag;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.PhjPara;
import com.seltaza.moia.model.control.PlugParam;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.PndPO;
import com.seltaza.moia.pageModel.sms.ProgramInfo;
import com.seltaza.moia.util.BaseConstants;
import com.seltaza.moia.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 程序包对象(PhjBag)、程序信息对象(PhjInfo)、程序参数对象(PhjPara)处理层实现
 *
 */
@Service(value = "programMngService")
public class ProgramMngServiceImpl{
	
	/**
	 * Injected by Spring. phjParamDao and funcParamDao both return PhjPara rows: the first serves
	 * the parameter grid and single-row edits, the second lookups and deletes by function or bag
	 * id.
	 */
	@Autowired
	private ProgramParamDaoImpl phjParamDao;
	@Autowired
	private ProgramInfoDaoImpl phjInfoDao;
	@Autowired
	private ProgramBagDaoImpl phjBagDao;
	@Autowired
	private OperLogServiceImpl operLogService;
	@Autowired
	private FuncParamDaoImpl funcParamDao;
	@Autowired
	private PndDaoImpl pndDAO;
	@Autowired
	private DsProjDaoImpl dsProjDaoImpl;
	@Autowired
	private DsJobDaoImpl dsJobDaoImpl;
	@Autowired
	private DsJobParamDaoImpl dsJobParamDaoImpl;
	@Autowired
	private FuncPlugDaoImpl funcPlugDaoImpl;
	@Autowired
	private PlugParamDaoImpl  plugParamDaoImpl;
	

	/**
	 * 程序包树状结构获取
	 *
	 * @param programInfo
	 * @return DataGrid
	 */
	
	public DataGrid datagrid(ProgramInfo programInfo) {
		return phjBagDao.datagrid(programInfo);
	}

	/**
	 * 程序包信息和程序信息保存
	 *
	 * @param programInfo
	 * @param funcPlug(插件信息)
	 * @return ProgramInfo
	 * @throws Exception 
	 */
	
	public ProgramInfo save(ProgramInfo programInfo,FuncPlug funcPlug) throws Exception {
		// Both objects start out new, so an empty id leads to an insert. The log type switches to
		// update only when an existing record is loaded by id.
		PhjBag phjBag = new PhjBag();
		PhjInfo phjInfo = new PhjInfo();
		OperLogType operLogType = OperLogType.insert;

		if (programInfo.getSaveType() == 1) { //程序包保存
			if (StringUtils.isNotBlank(programInfo.getBagId())) {
				phjBag = phjBagDao.selectById(PhjBag.class, programInfo.getBagId());
				operLogType = OperLogType.update;
			}else{
				// Name uniqueness is checked only for new bags; editing an existing bag skips the
				// check.
				if (phjBagDao.checkByName(programInfo.getBagName())) {
					throw new Exception("程序包名称已经被使用");
				}
			}
			if (phjBag != null) {
				// Commons BeanUtils takes the destination first, so the submitted programInfo
				// fields are copied onto the loaded or new bag before it is written.
				BeanUtils.copyProperties(phjBag, programInfo);
				phjBag.setCreateUser(ResourceUtil.getCurrentUserId());
				phjBagDao.insert(phjBag);
				
				operLogService.appendOperLog(operLogType, "程序包:" + phjBag.getBagName());
			}
			// The bag id is returned to the caller through programInfo.id.
			programInfo.setId(phjBag.getBagId());
		} else {     //程序信息保存
			if (StringUtils.isNotBlank(programInfo.getFuncId())) {
				phjInfo = phjInfoDao.selectById(PhjInfo.class, programInfo.getFuncId());
				operLogType = OperLogType.update;
				//功能编号没变，名字变了。进来检查功能名是否存在，存在的话，提示。因为本身自己也不能做检查了，否则会一直提示存在，不能保存
				if(programInfo.getFuncId().equals(phjInfo.getFuncId())){
					if (phjInfoDao.isExistsIndex(programInfo.getFuncName())&&!programInfo.getFuncName().equals(phjInfo.getFuncName())) {
					throw new Exception("程序名称已经被使用");
				}
				}
				
			}else{
				if (phjInfoDao.isExistsIndex(programInfo.getFuncName())) {
					throw new Exception("程序名称已经被使用");
				}
			}
			
			// From here the submitted fields overwrite the loaded or new program, stamped with the
			// current user and the chosen database id.
			if (phjInfo != null) {
				BeanUtils.copyProperties(phjInfo, programInfo);
			
				phjInfo.setCreateUser(ResourceUtil.getCurrentUserId());
				EnvDbsInfo dbsInfo=new EnvDbsInfo();
				dbsInfo.setDbsId(programInfo.getDbsId());
				phjInfo.setDbsId(programInfo.getDbsId());
				// The function type decides which target fields survive. Script, java, scala,
				// kettle, webservice and custom programs keep neither project nor database. dbs
				// and dataservice keep only the database, informatica keeps both, and every other
				// type keeps only the project name.
				if ((EnumUtil.getEnumValue(FuncType.cmd).toString().equals(phjInfo.getFuncType())) || (EnumUtil.getEnumValue(FuncType.perl).toString().equals(phjInfo.getFuncType()))
						|| (EnumUtil.getEnumValue(FuncType.oshell).toString().equals(phjInfo.getFuncType()))||(EnumUtil.getEnumValue(FuncType.python).toString().equals(phjInfo.getFuncType()))
						|| (EnumUtil.getEnumValue(FuncType.java).toString().equals(phjInfo.getFuncType()))||(EnumUtil.getEnumValue(FuncType.scala).toString().equals(phjInfo.getFuncType()))
						|| (EnumUtil.getEnumValue(FuncType.kettle).toString().equals(phjInfo.getFuncType())) | (EnumUtil.getEnumValue(FuncType.webservice).toString().equals(phjInfo.getFuncType()))
						|| (EnumUtil.getEnumValue(FuncType.custom).toString().equals(phjInfo.getFuncType()))) {
					phjInfo.setProjName("");
					phjInfo.setDbsId("");
				} else if((EnumUtil.getEnumValue(FuncType.dbs).toString().equals(phjInfo.getFuncType())) 
						|| (EnumUtil.getEnumValue(FuncType.dataservice).toString().equals(phjInfo.getFuncType()))){
					phjInfo.setProjName("");
				}else if((EnumUtil.getEnumValue(FuncType.informatica).toString().equals(phjInfo.getFuncType()))){
				}else{ 
					phjInfo.setDbsId("");
				}
				// Only the bag id is set, so the program is linked to its bag by reference.
				PhjBag bag=new PhjBag();
				bag.setBagId(programInfo.getBagId());
				phjInfo.setPhjBag(bag);
				// The boolean multiFlagP is stored as the string "1" or "0".
				phjInfo.setMultiFlag(programInfo.isMultiFlagP()?"1":"0");
				phjInfoDao.insert(phjInfo);
				operLogService.appendOperLog(operLogType, "程序信息:" + phjInfo.getFuncName());
				
			}
			programInfo.setId(phjInfo.getFuncId());
			
			// Only custom programs carry a plugin record, and it is tied to the program id that
			// was just saved.
			if((EnumUtil.getEnumValue(FuncType.custom).toString().equals(phjInfo.getFuncType()))){  
				funcPlug.setFuncId(phjInfo.getFuncId());
				// A whitespace-only start command is stored as an empty string; getStatCmd must
				// not return null here.
				if(funcPlug.getStatCmd().trim().equals("")){
					funcPlug.setStatCmd("");
				}
				//update
				if(funcPlug.getPlugId()!=null && !funcPlug.getPlugId().equals("")){
					funcPlugDaoImpl.update(funcPlug);
				//insert	
				}else{
					funcPlugDaoImpl.insert(funcPlug);
				}
		}
		}
		
		return programInfo;
	}

	/**
	 * 程序包信息和程序信息删除
	 *
	 * @param info
	 * @throws Exception 
	 */
	public void remove(ProgramInfo info) throws Exception {
		// saveType 1 deletes a bag by info.id; any other value deletes a single program by the
		// same id.
		if(info.getSaveType() == 1) {
			PhjBag t = phjBagDao.selectById(PhjBag.class, info.getId());
			if (t != null) {
				// A bag that still holds programs is refused if any of them is referenced by a
				// job. Otherwise function parameters, plugin parameters and plugins under the bag
				// are removed first, plugin parameters before their plugins.
				if (t.getPhjInfos()!=null && t.getPhjInfos().size()>0) {
					//判断该程序包是否在job中被引用
					if (phjInfoDao.isJobProBag(info.getId())) {
						throw new Exception("程序包下作业已被引用，不能直接删除程序包！");
					}
					//删除功能参数,功能插件及插件参数
					funcParamDao.deleteByBagId( info.getId());
					plugParamDaoImpl.deleteByBagId( info.getId());
					funcPlugDaoImpl.deleteByBagId(info.getId());
					phjBagDao.delete(t);
					operLogService.appendOperLog(OperLogType.delete, "程序包:" + t.getBagName());
				}else {
					
					// An empty bag needs no dependent cleanup.
					phjBagDao.delete(t);
					operLogService.appendOperLog(OperLogType.delete, "程序包::" + t.getBagName());
				}
			}
		} else {
			PhjInfo t = phjInfoDao.selectById(PhjInfo.class, info.getId());
			if (t != null) {
				// A program used by a job is never deleted.
				if(phjInfoDao.isJobPro(t.getFuncId())){
					throw new Exception("程序已被作业引用，不能删除！");
				}else{
					
					// The program's plugin, if any, is removed together with its parameters,
					// parameters first, before the program row itself.
					FuncPlug  funcPlug=funcPlugDaoImpl.selectByFuncId(t.getFuncId());
					if(funcPlug!=null){
						//删除插件参数
						plugParamDaoImpl.deleteByPlugId(funcPlug.getPlugId());
						//删除功能插件
						funcPlugDaoImpl.delete(funcPlug);
					}
					phjInfoDao.delete(t);
					operLogService.appendOperLog(OperLogType.delete, "程序信息:" + t.getFuncName());
				}
			}
		}
	}
	
	
	/**
	 * 批量删除程序
	 * @param ids	程序id字符串,以逗号连接
	 * @return
	 * @throws Exception
	 */
	public Json removePro(String ids, HttpSession session, HttpServletRequest request) throws Exception {
		Json j = new Json();
		// ids is a comma-joined list of function ids; unknown ids are skipped silently.
		String[] funcIds = ids.split(",");
		try {
			for(int i = 0; i < funcIds.length; i++){
				PhjInfo t = phjInfoDao.selectById(PhjInfo.class, funcIds[i]);
			
				if (t != null) {
					if(phjInfoDao.isJobPro(t.getFuncId())){
						// The first referenced program stops the loop with its name in the
						// message, and the programs before it in the list have already gone
						// through the delete calls.
						throw new Exception("程序["+t.getFuncName()+"]已被作业引用，不能删除！");
					}else{
						//先删除插件参数,再删除功能插件
						FuncPlug  funcPlug=funcPlugDaoImpl.selectByFuncId(t.getFuncId());
						if(funcPlug!=null){
							//删除插件参数
							plugParamDaoImpl.deleteByPlugId(funcPlug.getPlugId());
							//删除功能插件
							funcPlugDaoImpl.delete(funcPlug);
						}
						phjInfoDao.delete(t);
						operLogService.appendOperLog(OperLogType.delete, "程序信息:" + t.getFuncName());
					}
				}
			}
			j.setSuccess(true);
			j.setMsg("删除成功！");
			} catch (Exception e) {
				j.setMsg("删除失败！未知错误！");
				throw e;
			}
		return j;
	}

	/**
	 * 根据上一级程序包获取下一级程序
	 *
	 * @param bagId
	 * @param programName
	 * @param rows
	 * @param page
	 * @return DataGrid
	 */
	
	public DataGrid treeNodeExpand(String bagId, String programName, String rows,String page) {
		return phjBagDao.selectProgramByBagId(bagId, programName,rows,page);
	}

	/**
	 * 获取所有程序包信息列表
	 *
	 * @return List<ComboxOptionBean>
	 */
	
	public List<ComboxOptionBean> getAllBag() {
		List<PhjBag> bags = phjBagDao.selectAll();
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// A null or empty bag list yields an empty option list; each option uses the bag id as
		// value and the bag name as label.
		if (bags != null && bags.size() > 0) {
			for (PhjBag bag : bags) {
				ComboxOptionBean bean = new ComboxOptionBean(bag.getBagId(), bag.getBagName());
				reList.add(bean);
			}
		}
		return reList;
	}

	/**
	 * 程序参数列表
	 *
	 * @param programInfo
	 * @return DataGrid
	 */
	
	public DataGrid datagridParam(ProgramInfo programInfo) {
		return phjParamDao.datagridParam(programInfo);
	}

	/**
	 * 程序参数保存
	 *
	 * @param programInfo
	 * @return ProgramInfo
	 */
	
	public ProgramInfo saveParam(ProgramInfo programInfo) {
		PhjPara param = new PhjPara();
		// A non-blank id edits an existing parameter. Spring's copyProperties takes the source
		// first and skips paramId, so the stored key is never overwritten by the form.
		if (StringUtils.isNotBlank(programInfo.getId())) {
			param = phjParamDao.selectById(PhjPara.class, programInfo.getId());
			OperLogType operLogType = OperLogType.update;
			org.springframework.beans.BeanUtils.copyProperties(programInfo, param, new String[] { "paramId" });
			phjParamDao.update(param);
			operLogService.appendOperLog(operLogType, "程序参数:" + param.getParamName());
		} else {  //新增
			OperLogType operLogType = OperLogType.insert;
			org.springframework.beans.BeanUtils.copyProperties(programInfo, param);
			// A new parameter must belong to an existing program; an unknown funcId raises
			// BiException before anything is inserted.
			PhjInfo info = phjInfoDao.selectById(programInfo.getFuncId());
			if(info==null)
				throw BiException.instance("找不到程序信息[" + programInfo.getFuncId()+"]");
			param.setPhiInfo(info);
			phjParamDao.insert(param);
			operLogService.appendOperLog(operLogType, "程序参数:" + param.getParamName());
		}
		// The saved parameter id is returned, and dsJobIds is cleared on the returned object.
		programInfo.setId(param.getParamId());
		programInfo.setDsJobIds(null);
		return programInfo;
	}

	/**
	 * 程序参数删除
	 *
	 * @param id
	 */
	
	public void removeParam(String id) {
		PhjPara t = phjParamDao.selectById(PhjPara.class, id);
		if (t != null) {
			phjParamDao.delete(t);
			operLogService.appendOperLog(OperLogType.delete, "程序参数:" + t.getParamName());
		}
	}

	/**
	 * 调整程序参数执行顺序(参数类型为对象)
	 *
	 * @param programInfo(移动方向)
	 * @return 始终为null
	 */
	
	public ProgramInfo saveAdjustParamOrder(ProgramInfo programInfo) {
		PhjPara param = new PhjPara();
		if (StringUtils.isNotBlank(programInfo.getParamId())) {
			param = phjParamDao.selectById(PhjPara.class, programInfo.getParamId());
			if(param!=null){
				// direction 1 moves the parameter one level up (level minus one); any other value
				// moves it down. For example, level 3 with direction 1 gives newOrder 2.
				int newOrder = (programInfo.getDirection()==1) ? param.getParamLevel()-1
						: param.getParamLevel()+1;
				try {
					long minLevel = phjParamDao.getMinLevel(param.getPhiInfo().getFuncId());
					long maxLevel = phjParamDao.getMaxLevel(param.getPhiInfo().getFuncId());
					// A move past the program's lowest or highest existing level does nothing.
					// With levels 1 to 5, moving level 1 up gives 0, which is below 1, so null is
					// returned.
					if(newOrder < minLevel || newOrder > maxLevel){
						 return null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
					int oldOrder = param.getParamLevel();
					//查找级别为newOrder的交换级别为oldOrder
					List<PhjPara> paramList=phjParamDao.findByLevel(param.getPhiInfo().getFuncId(),newOrder);
					if(paramList!=null){
						for(PhjPara otherPara:paramList){
							otherPara.setParamLevel(oldOrder);
							phjParamDao.insert(otherPara);
						}
					}
					// A negative target level is stored as 0.
					param.setParamLevel(newOrder < 0 ? 0 : newOrder);
					phjParamDao.insert(param);					
				}
		}
		return null;
	}
	
	/**
	 * 获取所有可用节点服务器
	 *
	 * @return
	 */
	
	public List<ComboxOptionBean> searchPnodeInfoAll() {		
		//节点信息初始化列表
		List<ComboxOptionBean> list=new ArrayList<ComboxOptionBean>();
		// Only nodes the DAO reports as normal are offered, as id/name options.
		List<PndPO> rs = pndDAO.selectAllNormalPndPO();
		for (PndPO pndPO : rs) {
			list.add(new ComboxOptionBean(pndPO.getPnodeId(),pndPO.getPnodeName()));
		}
		return list;
	}
	
	/**
	 * 根据节点id查询ds工程
	 *
	 * @param pnodeId
	 * @return
	 */
	
	public List<ComboxOptionBean> searchDsProjByPnodeId(String pnodeId) {
		//工程列表初始化
		List<ComboxOptionBean> list=new ArrayList<ComboxOptionBean>();
		List<DsProj> rs=dsProjDaoImpl.selectDbProjByPnodeId(pnodeId);	
		for (DsProj dsProj : rs) {
			// The project name serves as both the option value and its label.
			list.add(new ComboxOptionBean(dsProj.getDsProjName(),dsProj.getDsProjName()));
		}
		return list;
	}
	
	/**
	 * ds作业执行列表获取
	 *
	 * @param programInfo
	 * @return
	 */
	
	public DataGrid dsJobDatagrid(ProgramInfo programInfo){
		return dsJobDaoImpl.selectDsJobDataGrid(programInfo);
	}
	
	/**
	 * 保存ds执行作业
	 *
	 * @param programInfo
	 */
	
	@Transactional
	public void appendDsJobs(ProgramInfo programInfo) {
		//插入所有符合条件作业
		if(programInfo.isSelectAll()){
			List<DsJob> jobs=dsJobDaoImpl.selectAllDsJob(programInfo);
			for (DsJob job: jobs) {
				appendDsJob(programInfo.getFuncType().toString(), programInfo.getBagId(), job);
			}
		}else{
			//插入所选作业
			String[] data=null;
			for (String ids:programInfo.getDsJobIds()) {
				DsJob job=new DsJob();
				DsJobId jobId=new DsJobId();
				// Each selected id packs node id, project name and job name, in that order, joined
				// by BaseConstants.STR_SPLIT. Fewer than three parts causes an index error.
				data=ids.split(BaseConstants.STR_SPLIT);
				jobId.setPnodeId(data[0]);
				jobId.setDsProjName(data[1]);
				jobId.setDsJobName(data[2]);
				job.setId(jobId);
				
				appendDsJob(programInfo.getFuncType().toString(), programInfo.getBagId(), job);
			}
		}
	}
	
	/**
	 * Creates one program for a ds job under the given bag, then copies the job's parameters onto
	 * it as ordered input parameters.
	 */
	private void appendDsJob(String funcType, String bagId, DsJob job) {
		OperLogType operLogType = OperLogType.insert;
		PhjInfo phj=new PhjInfo();
		PhjBag bag=new PhjBag();
		bag.setBagId(bagId);
		phj.setPhjBag(bag);
		phj.setProjName(job.getId().getDsProjName());
		phj.setTaskFunc(job.getId().getDsJobName());
		phj.setFuncName(phj.getTaskFunc());
		phj.setCreateUser(ResourceUtil.getCurrentUserId());
		phj.setFuncType(funcType);
		phj.setMultiFlag("0");
		//功能名验证
		int index=0;
		// The program name starts as the job name, and a numeric suffix is added until the name is
		// unused. If LOAD and LOAD.1 both exist, the program is named LOAD.2.
		while(phjInfoDao.isExistsIndex(phj.getFuncName())){
			phj.setFuncName(phj.getTaskFunc()+"."+ (++index));
		}
		//程序插入
		phjInfoDao.insert(phj);
		operLogService.appendOperLog(operLogType, "程序信息:" + phj.getFuncName());
		//程序输入参数初始化
		List<DsJobParam> dsJobParams=dsJobParamDaoImpl.selectDsJobByProjName(job.getId().getPnodeId(),phj.getProjName(), phj.getTaskFunc());
		if(dsJobParams!=null&&dsJobParams.size()>0){
			
			PhjPara phjPara=null;
			index=1;
			for (DsJobParam dsJobParam : dsJobParams) {
				phjPara=new PhjPara();
				phjPara.setPhiInfo(phj);
				phjPara.setParamType(0);
				phjPara.setParamName(dsJobParam.getId().getDsParamName());
				phjPara.setParamVal(dsJobParam.getDsDesDefval());
				// Levels are assigned 1, 2, 3 in the order the DAO returns the job parameters;
				// each becomes type 0 with the job's default value.
				phjPara.setParamLevel(index++);
				phjParamDao.insert(phjPara);
				operLogService.appendOperLog(operLogType, "程序参数:" + phjPara.getParamName());
			}
		}
	}
	


	/**
	 * 根据功能编号读取功能信息
	 *
	 * @param funcId
	 * @return
	 */
	
	public PhjInfo getPhjInfo(String funcId){
		return phjInfoDao.selectById(PhjInfo.class, funcId);
	}

	//根据功能ID查询对应插件
	public FuncPlug queryPlug(String funcId) {
		return funcPlugDaoImpl.selectByFuncId(funcId);
		
	}
	
	/**
	 * 功能参数到插件参数映射：刷新显示
	 *
	 * @param programInfo
	 * @return  Map<String,Object> 功能参数list与插件参数list
	 */
	
	public Map<String, Object> plugParamMappingDatagrid(ProgramInfo programInfo) {
		//程序参数
		List<PhjPara> funcParamList = funcParamDao.selectByFuncId(programInfo.getFuncId());
		//插件参数
		List<PlugParam> plugParamList = plugParamDaoImpl.findPlugParam(programInfo);
	
		//过滤功能参数列表包含插件参数列表的功能参数
		//重新拼装一个功能参数列表 过滤重合的参数（程序参数列表减去插件参数列表的参数）
		List<PhjPara> funcParamList2 = new ArrayList<PhjPara>();
		Map<String,Object> resultList=new HashMap<String,Object>();
		//遍历功能参数列表
		for(int i=0 ;i < funcParamList.size();i++){
			// A function parameter is kept only if no plugin parameter has the same name. With
			// function parameters A, B, C and plugin parameter B, the result is A and C.
			boolean checkedFlag = false;
			//遍历插件参数列表
			for(int j=0 ; j< plugParamList.size();j++){
				String funcParamName = funcParamList.get(i).getParamName();
				String plugParamName = plugParamList.get(j).getParamName();
				//如果功能参数名称等于插件参数名称 checkedFlag 为true
				if(funcParamName.equals(plugParamName)){
					checkedFlag = true;
					break;
				}
			}
			//如果为false不重合，加入过滤后的列表
			if(!checkedFlag){
				// Kept entries are fresh PhjPara objects that carry only the name.
				PhjPara phjPara = new PhjPara();
				phjPara.setParamName(funcParamList.get(i).getParamName());
				funcParamList2.add(phjPara);
			}
		}
		
		// The caller reads the two lists under the keys funcParamList and plugParamList.
		resultList.put("funcParamList", funcParamList2);
		resultList.put("plugParamList", plugParamList);
		return resultList;
	}
	
	/**
	 * 功能参数到插件参数映射：刷新保存
	 *
	 * @param plugId
	 * @param paramType
	 * @param list
	 * @return  boolean 是否保存操作成功
	 */
	
	public boolean savePlugParam(String plugId, String paramType, List<PlugParam> list) {
		
		// Saving replaces all plugin parameters of this plugin and parameter type: the existing
		// rows are deleted, then the given list is inserted in order.
		try {
			//删除
			plugParamDaoImpl.delete(plugId, paramType);
			//遍历插入
			for(int i = 0 ; i < list.size(); i++){
				
				PlugParam plugParam = list.get(i);
				plugParamDaoImpl.insert(plugParam);
			}
		} catch (Exception e) {
			// Any failure is reported as false instead of being thrown.
			return false;
		}
		
		return true;
	}

	/**
	 * 通过bagId  查询程序
	 * @param bagId
	 */
	public List<PhjInfo> searchByBagId(String bagId) {
		return phjInfoDao.selectByBagId(bagId);
	}
	
	
}
