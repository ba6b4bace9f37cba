package com.seltaza.moia.remote;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtTrigDaoImpl;
import com.seltaza.moia.dao.sms.JobStatusDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanMonitorDaoImpl;
import com.seltaza.moia.dao.sms.PlanStatusDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.QueResDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.TaskStatusDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.EvtGlobTrig;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.QueRes;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.CtrStat;
import com.seltaza.moia.remote.bean.DataEvtSrc;
import com.seltaza.moia.remote.bean.EvtGlob;
import com.seltaza.moia.remote.bean.EvtGlobRelas;
import com.seltaza.moia.remote.bean.EvtGlobSrcs;
import com.seltaza.moia.remote.bean.FileTriggers;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.appStatusPlan;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.SimpleCmdServiceImpl;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("remoteServiceImpl")
public class RemoteServiceImpl {

    @Autowired
    private PlanDaoImpl planDao;

    @Autowired
    private OrgDaoImpl orgDao;

    @Autowired
    private NodDaoImpl nodeDao;

    @Autowired
    private EvtDaoImpl evtDao;

    @Autowired
    private EvtSrcDaoImpl evtSrcDao;

    @Autowired
    private EvtFileSrcDaoImpl evtFileSrcDao;

    @Autowired
    private EvtRelaDaoImpl evtRlaDao;

    @Autowired
    private SeqInfoDaoImpl seqDao;

    @Autowired
    private SimpleCmdServiceImpl simcmdService;

    @Autowired
    private PlanStatusDaoImpl planStatDao;

    @Autowired
    private PndDaoImpl pnodeDao;

    @Autowired
    private TaskStatusDaoImpl taskStatDao;

    @Autowired
    private JobStatusDaoImpl jobStatDao;

    @Autowired
    private QueResDaoImpl queResDao;

    @Resource
    private OperLogServiceImpl logService;

    @Autowired
    private EvtTrigDaoImpl evtTrigDao;

    @Autowired
    private PlanMonitorDaoImpl planMonitorDao;

    /**
     * 插队执行作业，runType：1-不指定运行节点 2-指定运行节点
     *
     * @param interpose
     * @param priValue
     * @param jumpPri
     * @param forceFlag
     * @param user
     * @param runType
     * @param runNode
     */
    public void doForceRun(Interpose interpose, int priValue, boolean jumpPri, boolean forceFlag, SysUser user, String runType,String runNode) {
        // Node types outside 1..5 are rejected outright; types 1..3 are then refused below, so
        // only 4 and 5 reach the force-run logic.
        if (interpose.getNodeType() < 1 || interpose.getNodeType() > 5) {
            throw BiException.instance("节点类型不正确" + interpose.getNodeType());
        }
        if (interpose.getNodeType() < 4) {
            throw BiException.instance("请选择作业进行操作");
        }

        // 1 校验优先级
        RemoteValidate.vdPriValue2(priValue);
        // 2 校验状态是否正确
        String objType = interpose.getNodeType() == 5 ? "4" : String.valueOf(interpose.getNodeType());
        String nodeId = RemoteValidate.vdNodeName(nodeDao, objType, interpose.getNodeName(), true).getNodeId();

        // 实例号
        String insNum = getInterposeInstNum(interpose, user);
        int objStat = searchNodeStatNum(objType, nodeId, insNum);

        // Only detail status 1002 may jump the queue; anything else is rejected before the queue
        // lookup or any command is sent.
        if ((objStat != 1002)) {// 待分配
            throw BiException.instance("只有待分配状态下作业才能插队执行");
        }
        // Second guard: the enum resolved from the same number must be waitRes, so the numeric
        // check and the enum mapping have to stay in agreement or every request fails here.
        EnumConstants.MonitorDetailStat stat = EnumUtil.findEnumByValue(objStat, EnumConstants.MonitorDetailStat.class);
        if (stat != EnumConstants.MonitorDetailStat.waitRes) {
            throw BiException.instance("作业状态不是待分配，无法进行插队操作！");
        }

        // A matching waiting-queue row keyed by node id and instance number must exist, even when
        // the status check passed.
        QueRes que = queResDao.findQueResByInstNum(nodeId, insNum);
        if (que == null) {
            throw BiException.instance("待分配队列表未找到实例号为【" + insNum + "】的作业【" + interpose.getNodeName() + "】的相关信息");
        }
        // 发送指定服务器
        simcmdService.getInfo(2004, nodeId, null);
        // runType "1" clears runNode, so the sixth command field is sent as an empty string
        // whatever the caller passed.
        if(runType.equals("1")){
            runNode="";
        }
        // runType "2" requires runNode to name an existing run node; any other runType leaves
        // runNode as given, unchecked.
        if(runType.equals("2")){
            RemoteValidate.vdPnode(pnodeDao,runNode, true);
        }
        // 命令行参数[0:nodeId, 1:instNum, 2:priValue, 3:jumpPri, 4:force, 5:runNode]
        String[] cmdstr = {nodeId, insNum, Integer.toString(priValue), jumpPri ? "1" : "0",
                forceFlag ? "1" : "0", runNode};
        // Every failure inside this block, including the BiException thrown for a "0" reply, is
        // rewrapped with the "插队操作失败" prefix, so callers see that prefix on all send and log
        // errors.
        try {
            simcmdService.setSendBody(cmdstr);
            simcmdService.sendCmd();
            String msg = simcmdService.getReceivedMsg();
            // The reply starts with a one-character flag; "0" means failure, and the text from
            // index 2 up to the last character, which is dropped, is the reason. A reply shorter
            // than three characters makes substring throw, and that is reported by the catch
            // below.
            String isSuccess = msg.substring(0, 1);
            if (isSuccess.equals("0")) {
                // 命令执行失败信息反馈
                throw BiException.instance("插队执行失败：" + msg.substring(2, msg.length() - 1));
            }
            // The manual log entry is written only after a non-failure reply.
            String operContent = "向作业" + interpose.getNodeName() + "发送插队执行命令";
            logService.appendManualLog(operContent, user.getUserId(), user.getLoginIp());
        } catch (Exception e) {
            throw BiException.instance("插队操作失败" + e.getMessage());
        }
    }

    /**
     * 增加文件触发事件
     *
     * @param fileTriggers
     * @param user
     */
    public void appendFileTrigger(List<FileTriggers> fileTriggers, SysUser user) {
        // A null or empty list is a no-op, not an error.
        if ((fileTriggers == null) || (fileTriggers.size() == 0)) {
            return;
        }

        for (FileTriggers fileTrigger : fileTriggers) {
            PlnInfo p = RemoteValidate.vdPlanName(planDao, fileTrigger.getPlanName(), true);
            // Plan type "1" cannot take file triggers; the first such plan stops the loop, and
            // triggers already written for earlier entries stay in place.
            if (p.getPlanType().equals("1")) {
                throw BiException.instance("日常计划" + fileTrigger.getPlanName() + "不能进行此操作!");
            }
            EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 1, fileTrigger.getEvtName(), false);

            // New triggers use default rules: batch rule 0, date rule "0", org rule "0".
            // insertOrUpdate means a repeated event and plan pair does not add a duplicate.
            EvtGlobTrig trig = new EvtGlobTrig();
            trig.setEvtId(evt.getEvtId());
            trig.setPlanId(p.getPlanId());
            trig.setBatchRule(0);
            trig.setDateRule("0");
            trig.setOrgRule("0");
            evtTrigDao.insertOrUpdate(trig);
        }
    }

    /**
     * 清除文件触发事件
     *
     * @param fileTriggers
     * @param user
     */
    public void removeFileTrigger(List<FileTriggers> fileTriggers, SysUser user) {
        // A null or empty list is a no-op.
        if ((fileTriggers == null) || (fileTriggers.size() == 0)) {
            return;
        }

        for (FileTriggers fileTrigger : fileTriggers) {
            PlnInfo p = RemoteValidate.vdPlanName(planDao, fileTrigger.getPlanName(), true);
            // Processing stops at the first plan of type "1" or missing trigger; triggers deleted
            // for earlier entries are not restored.
            if (p.getPlanType().equals("1")) {
                throw BiException.instance("只有不定期计划才能进行此操作!");
            }
            EvtGlobInfo evt = RemoteValidate.vdEvtName(evtDao, 1, fileTrigger.getEvtName(), false);

            // 是否存在
            EvtGlobTrig evtTig = evtTrigDao.selectById(evt.getEvtId(), p.getPlanId());
            if (Validate.isEmpty(evtTig)) {
                throw BiException.instance("计划【" + fileTrigger.getPlanName() + "】文件触发【" + fileTrigger.getEvtName() + "】不存在！");
            }
            evtTrigDao.delete(evtTig);
        }
    }

    /**
     * Builds the event view; the source list depends on extClumn1: 0 fills event sources, 1 fills
     * data-file sources, and response relations are filled for every type.
     */
    public EvtGlob getEvtGlobInfo(String evtName, SysUser user) {
        if ((evtName == null) || ("".equals(evtName))) {
            throw BiException.instance("事件名称不能为空!");
        }
        EvtGlob result = new EvtGlob();
        EvtGlobInfo evt = evtDao.selectEvtByName(evtName);
        if (evt == null) {
            throw BiException.instance("事件" + evtName + "不存在!");
        }
        result.setEvtName(evt.getEvtName());
        result.setEvtDesc(evt.getEvtDesc());
        // The event type is exposed as the string form of extClumn1, so 0 becomes "0".
        result.setEvtType(String.valueOf(evt.getExtClumn1()));

        if (evt.getExtClumn1() == 0) {
            result.setEvtSrcs(searchEvtSrcByEvtId(evt.getEvtId()));
        }
        // 数据文件触发
        if (evt.getExtClumn1() == 1) {
            result.setDataEvtSrc(searchDataEvtSrcByEvtId(evt.getEvtId()));
        }
        result.setEvtRlas((searchEvtRlaByEvtId(evt.getEvtId())));
        return result;
    }

    /**
     * 查看定时或者运行事件源
     *
     * @param evtId
     * @return
     */
    private List<EvtGlobSrcs> searchEvtSrcByEvtId(String evtId) {
        List<EvtGlobSrcs> evtSrcs = new ArrayList<EvtGlobSrcs>();
        List<EvtGlobSrc> dbEvtSrcs = evtSrcDao.selectByEvtId(evtId);
        for (EvtGlobSrc evtGlobSrc : dbEvtSrcs) {

            EvtGlobInfo evt = evtDao.selectById(evtGlobSrc.getEvtId());
            NodInfo node = nodeDao.selectById(evtGlobSrc.getEvtSrcId());
            if (evt == null || node == null) {
                continue;
            }
            EvtGlobSrcs src = new EvtGlobSrcs();
            BeanUtils.copyProperties(evtGlobSrc, src);
            src.setTriggerType(evtGlobSrc.getTrigerType());
            src.setEvtName(evt.getEvtName());
            src.setObjName(node.getNodeName());
            src.setObjType(node.getObjType());
            // Org rule "0" is passed through as the org name "0"; any other code is looked up, and
            // an unknown code would make getOrgName fail on null.
            if ("0".equals(evtGlobSrc.getOrgRule())) {
                src.setOrgName("0");
            } else {
                SmsOrg org = orgDao.selectByCode(evtGlobSrc.getOrgRule());
                src.setOrgName(org.getOrgName());
            }
            evtSrcs.add(src);
        }

        return evtSrcs;
    }

    /**
     * 获取数据文件触发事件源
     *
     * @param evtId
     * @return
     */
    private List<DataEvtSrc> searchDataEvtSrcByEvtId(String evtId) {
        List<DataEvtSrc> dataEvtSrc = new ArrayList<DataEvtSrc>();
        List<EvtFileSrc> evtFileSrcs = evtFileSrcDao.selectSrcByEvtId(evtId);

        for (EvtFileSrc evtFileSrc : evtFileSrcs) {
            EvtGlobInfo evt = evtDao.selectById(evtFileSrc.getEvtId());
            if (evt == null) {
                continue;
            }
            DataEvtSrc dataSrc = new DataEvtSrc();
            dataSrc.setEvtName(evt.getEvtName());
            dataSrc.setDataName(evtFileSrc.getDataName());
            dataEvtSrc.add(dataSrc);
        }
        return dataEvtSrc;
    }

    /**
     * 查看事件响应关系
     *
     * @param evtId
     * @return
     */
    private List<EvtGlobRelas> searchEvtRlaByEvtId(String evtId) {

        List<EvtGlobRelas> evtRlas = new ArrayList<EvtGlobRelas>();
        List<EvtGlobRela> dbEvtRlas = evtRlaDao.selectByEvtId(evtId);
        for (EvtGlobRela evtGlobRela : dbEvtRlas) {
            EvtGlobInfo evt = evtDao.selectById(evtGlobRela.getEvtId());
            NodInfo node = nodeDao.selectById(evtGlobRela.getEvtDesId());
            if (evt == null || node == null) {
                continue;
            }
            EvtGlobRelas rla = new EvtGlobRelas();
            BeanUtils.copyProperties(evtGlobRela, rla);
            rla.setEvtName(evt.getEvtName());
            rla.setObjName(node.getNodeName());
            rla.setObjType(node.getObjType());
            if ("0".equals(evtGlobRela.getOrgRule())) {
                rla.setOrgName("0");
            } else {
                SmsOrg org = orgDao.selectByCode(evtGlobRela.getOrgRule());
                rla.setOrgName(org.getOrgName());
            }
            evtRlas.add(rla);
        }
        return evtRlas;
    }

    /**
     * objName "0" returns top-level plan stats; otherwise getType picks the level: 1 plan, 2 task,
     * 3 chain. The page arguments are checked but not passed to the DAOs.
     */
    public List<appStatusPlan> appGetNodeStatus(String objName, String getType, String instNum, int nowPage, int pageRow, SysUser user) {
        if (Validate.isEmpty(objName)) {
            throw BiException.instance("必须objName。 0-所有计划监控；填写对象名表示获取下一级所有对象");
        }
        // 必须指定页号和行数
        if (Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow)) {
            throw BiException.instance("必须指定页和行数");
        }
        List<appStatusPlan> nodeStats = new ArrayList<appStatusPlan>();
        // "0".endsWith(objName) is also true for an empty objName, but the empty check above has
        // already rejected that case.
        if ("0".endsWith(objName)) {
            nodeStats = planStatDao.appGetNodeStats("", "", "", "", "", "", user.getUserId());
        } else if (Validate.isNotEmpty(objName) && "1".endsWith(getType)) {
            // 计划控制和计划都内容
            String planId = RemoteValidate.vdNodeName(nodeDao, "1", objName, true).getObjId();
            if (Validate.isNotEmpty(planId)) {
                nodeStats = taskStatDao.appGetNodeStats(planId, instNum, "", "", "", "", "", user.getUserId());
                // 查看作业控制信息
                List<CtrStat> ctrStats = jobStatDao.selectCtrStatsByPlan(planId, instNum, "", "", "");
                for (CtrStat cs : ctrStats) {
                    appStatusPlan ctrNode = new appStatusPlan();
                    ctrNode.setNodeId(cs.getCtrNodeId());
                    ctrNode.setNodeName(cs.getCtrName());
                    ctrNode.setNodeType("5");
                    ctrNode.setStateDate(cs.getCtrDate());
                    ctrNode.setOrgCode(RemoteValidate.vdOrgName(orgDao, cs.getOrgName(), true, false).getOrgCode());
                    ctrNode.setBatchNum(ObjectTools.toStr(cs.getBatchNum()));
                    ctrNode.setDetailStat(cs.getDetailStat());
                    ctrNode.setStartTime(cs.getStartTime());
                    ctrNode.setEndTime(cs.getEndTime());
                    ctrNode.setRunTime(cs.getRunTime());
                    ctrNode.setPlanInstNum(cs.getPlanInstNum());
                    ctrNode.setRunNodeName(cs.getRunNodeName());
                    ctrNode.setStateMsg(cs.getStateMsg());
                    nodeStats.add(ctrNode);
                }
            } else {
                throw BiException.instance("未找到计划！");
            }
        } else if (Validate.isNotEmpty(objName) && "2".endsWith(getType)) {
            // 获取任务和控制节点
            String taskId = RemoteValidate.vdNodeName(nodeDao, "2", objName, true).getObjId();
            if (Validate.isNotEmpty(taskId)) {
                // An empty task object id returns an empty list instead of raising an error.
                nodeStats = planMonitorDao.getChildByIdAndInst(taskId, "", instNum, user.getUserId(), "2", "", "", "", "", "", "");
            }
        } else if (Validate.isNotEmpty(objName) && "3".endsWith(getType)) {
            // 获取链
            String taskId = seqDao.selectByName(objName).getTaskId();
            String seqId = RemoteValidate.vdNodeName(nodeDao, "3", objName, true).getObjId();
            if (Validate.isNotEmpty(seqId)) {
                nodeStats = planMonitorDao.getChildByIdAndInst(taskId, seqId, instNum, user.getUserId(), "3", "", "", "", "", "", "");
            }
        } else {
            throw BiException.instance("objName,objType参数组合有问题，请重新指定参数");
        }
        return nodeStats;
    }

    /**
     * An empty fatherName searches plan stats with the filters; otherwise fatherType is normalised
     * and the parent must exist before its children are loaded.
     */
    public List<appStatusPlan> appPlanStatsSearch(String fatherName, String fatherType,
                                                  String fatherInstNum, String planType, String nodeName, String stateDate, String detailStat, String sort,
                                                  String order, int nowPage, int pageRow, SysUser user) {

        // 必须指定页和行数
        if (Validate.isEmpty(nowPage) || Validate.isEmpty(pageRow)) {
            throw BiException.instance("必须指定页和行数");
        }
        List<appStatusPlan> nodeStats = new ArrayList<appStatusPlan>();
        if (Validate.isEmpty(fatherName)) {
            nodeStats = planStatDao.appGetNodeStats(planType, nodeName, stateDate, detailStat, sort, order, user.getUserId());
        } else {
            // 获取任务、控制、链条、作业
            fatherType = RemoteValidate.vdAppSearchType(fatherType);
            NodInfo fatherNode = nodeDao.selectByObjName(fatherType, fatherName);
            if (Validate.isEmpty(fatherNode)) {
                throw BiException.instance("父对象不存在");
            }
            // The branches are separate ifs on the normalised type; a type other than 1 to 3
            // returns an empty list.
            if (fatherType.equals("1")) {
                // 计划控制和计划
                String planId = RemoteValidate.vdNodeName(nodeDao, "1", fatherName, true).getObjId();
                if (Validate.isNotEmpty(planId)) {
                    nodeStats = taskStatDao.appGetNodeStats(planId, fatherInstNum, nodeName, stateDate, detailStat, sort, order, user.getUserId());
                    // 查看作业控制信息
                    List<CtrStat> ctrStats = jobStatDao.selectCtrStatsByPlan(planId, fatherInstNum, nodeName, stateDate, detailStat);
                    for (CtrStat cs : ctrStats) {
                        appStatusPlan ctrNode = new appStatusPlan();
                        ctrNode.setNodeId(cs.getCtrNodeId());
                        ctrNode.setNodeName(cs.getCtrName());
                        ctrNode.setNodeType("5");
                        ctrNode.setStateDate(cs.getCtrDate());
                        ctrNode.setOrgCode(RemoteValidate.vdOrgName(orgDao, cs.getOrgName(), true, false).getOrgCode());
                        ctrNode.setBatchNum(ObjectTools.toStr(cs.getBatchNum()));
                        ctrNode.setDetailStat(cs.getDetailStat());
                        ctrNode.setStartTime(cs.getStartTime());
                        ctrNode.setEndTime(cs.getEndTime());
                        ctrNode.setRunTime(cs.getRunTime());
                        ctrNode.setPlanInstNum(cs.getPlanInstNum());
                        ctrNode.setRunNodeName(cs.getRunNodeName());
                        ctrNode.setStateMsg(cs.getStateMsg());
                        nodeStats.add(ctrNode);
                    }
                } else {
                    throw BiException.instance("未找到计划！");
                }
            }
            if (fatherType.equals("2")) {
                // 获取任务和控制节点
                String taskId = RemoteValidate.vdNodeName(nodeDao, "2", fatherName, true).getObjId();
                if (Validate.isNotEmpty(taskId)) {
                    nodeStats = planMonitorDao.getChildByIdAndInst(taskId, "", fatherInstNum, user.getUserId(), "2", nodeName, stateDate, detailStat, sort, order, planType);
                }
            }
            if (fatherType.equals("3")) {
                // 获取链
                String taskId = seqDao.selectByName(fatherName).getTaskId();
                String seqId = RemoteValidate.vdNodeName(nodeDao, "3", fatherName, true).getObjId();
                if (Validate.isNotEmpty(seqId)) {
                    nodeStats = planMonitorDao.getChildByIdAndInst(taskId, seqId, fatherInstNum, user.getUserId(), "3", nodeName, stateDate, detailStat, sort, order, planType);
                }
            }

        }
        return nodeStats;
    }

}
