/*
 * Provides the service operations behind plan management: creating, updating and deleting plans,
 * and editing their parameters, event dependencies, event triggers, event sources, message and
 * mail configs and contact persons. Each plan row is paired with a node row that savePlan inserts
 * with object type "1" and the plan id as object id. Most event relations, event sources and
 * message and mail configs are keyed by that node id, so many methods first turn a plan id into a
 * node id through nodDao. Mutating methods write an operation log through taskDao with the current
 * user id and client IP. delPlanInfo removes every dependent row before it deletes the plan row
 * itself.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.CntPlanDaoImpl;
import com.seltaza.moia.dao.sms.ConPersonDaoImp;
import com.seltaza.moia.dao.sms.CountPlanDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtTrigDaoImpl;
import com.seltaza.moia.dao.sms.FlowPlanDaoImpl;
import com.seltaza.moia.dao.sms.GroupPowerDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanMonitorDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.PlnVarDaoImp;
import com.seltaza.moia.dao.sms.QueCompDaoImpl;
import com.seltaza.moia.dao.sms.QueDealDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.SendMailDaoImpl;
import com.seltaza.moia.dao.sms.SendMsgDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.TimePlanDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.CntPlan;
import com.seltaza.moia.model.control.ConPerson;
import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.EvtGlobTrig;
import com.seltaza.moia.model.control.EvtRelaStat;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.FlowPlan;
import com.seltaza.moia.model.control.MailSendInfo;
import com.seltaza.moia.model.control.MsgSendInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.PlnInfoTab;
import com.seltaza.moia.model.control.PlnVar;
import com.seltaza.moia.model.control.QueComp;
import com.seltaza.moia.model.control.QueDeal;
import com.seltaza.moia.model.control.QueWait;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.model.control.TimePlan;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.SendMail;
import com.seltaza.moia.pageModel.SendMsg;
import com.seltaza.moia.util.BaseConstants;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.web.mail.MailSenderInfo;
import com.seltaza.moia.web.mail.SimpleMailSender;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;
import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no state of its own besides the injected DAOs and services, so requests share only those
 * beans.
 */
@Service("planService")
public class PlanServiceImpl
{

  /**
   * Plan table access; it also supplies the plan name that most log messages in this class embed.
   */
  @Autowired
  private PlanDaoImpl planDao;

  @Autowired
  private CntPlanDaoImpl cntplanDao;

  /**
   * Node table; a plan's node is looked up with object type "1" and the plan id, matching the row
   * savePlan inserts.
   */
  @Autowired
  private NodDaoImpl nodDao;

  @Autowired
  private PlnVarDaoImp paraDao;

  @Autowired
  private EvtRelaDaoImpl evtRelaDao;

  @Autowired
  private EvtTrigDaoImpl evtTrigDao;

  @Autowired
  private EvtDaoImpl evtDao;

  @Autowired
  private SendMailDaoImpl sendMailDao;

  @Autowired
  private SendMsgDaoImpl sendMsgDao;

  @Autowired
  private EvtSrcDaoImpl evtSrcDao;

  @Autowired
  private EvtSrcStatDaoImpl evtSrcStatDao;

  /**
   * Writes the operation log; callers pass the message, a {userId, ip} array and the code "1", "2"
   * or "3", which this class uses alongside add, modify and delete messages respectively.
   */
  @Autowired
  private TaskDaoImpl taskDao;

  @Autowired
  private QueWaitDaoImpl queWaitDao;

  @Autowired
  private QueDealDaoImpl queDealDao;

  @Autowired
  private QueCompDaoImpl queCompDao;

  @Autowired
  private EvtRelaStatDaoImpl relaStatDao;

  @Autowired
  private PlanNodeDaoImpl planNodeDao;

  @Autowired
  private FlowPlanDaoImpl flowPlanDao;

  @Autowired
  private PlanMonitorDaoImpl planStatDao;

  /**
   * User-plan links: savePlan inserts one for the creator, and delPlanInfo removes all of them for
   * the plan.
   */
  @Autowired
  private UserPlanDaoImpl ruleDao;

  @Autowired
  private UserDaoImpl userDao;

  @Autowired
  private EvtServiceImpl evtService;
  
  @Autowired
  private TimePlanDaoImpl timePlanDao;
  
  @Autowired
  private PlanFlowServiceImpl planFlowService;
  
  @Autowired
  private GroupPowerDaoImpl groupPowerDao;
  
  @Autowired
  private SysParamServiceImpl paramService;
  
  @Autowired
  private ConPersonDaoImp  ConPerDao;
  
  /**
   * Used only in delPlanInfo, to delete the record keyed by the plan id.
   */
  @Autowired
  private CountPlanDaoImpl CountPlanService;

  public DataGrid datagrid(PlnInfo plninfo, String rows, String page, HttpSession session)
  {
    return this.planDao.datagrid(plninfo, rows, page, session);
  }

  public DataGrid searchPlanNode(String planId, String nodeName, String userId, int page, int rows)
  {
    return this.nodDao.searchPlanNodeDataGrid(planId, nodeName, userId, page, rows);
  }

  public List<PlnInfo> searchByUserId(String userId)
  {
    return this.planDao.selectByUserId(userId);
  }

  public boolean checkPlanName(PlnInfo plninfo)
  {
    return this.planDao.checkPlanName(plninfo);
  }

  /**
   * Splits the comma list and deletes each plan that still exists; ids that no longer resolve are
   * skipped. The same plninfo object is reused, so its planId ends up as the last id in the list.
   */
  @Transactional(readOnly=false)
  public void remove(PlnInfo plninfo, String ids)
  {
    String[] planIds = ids.split(",");
    for (int i = 0; i < planIds.length; i++) {
      String planId = planIds[i].toString();
      plninfo.setPlanId(planId);
      PlnInfo plan = checkPlanInfo(plninfo);
      if (plan != null)
               delPlnInfo(plan);
    }
  }

  /**
   * The three inputs are parallel lists split on BaseConstants.STR_SPLIT; paraids and paravals
   * need at least as many entries as paranames, or an ArrayIndexOutOfBoundsException is thrown. A
   * duplicate name throws BiException and stops the remaining entries from being processed.
   */
  public void addplanpara(String paranames, String paraids, String paravals, String planId)
    throws Exception
  {
    String[] paraNames = paranames.split(BaseConstants.STR_SPLIT);
    String[] paraIds = paraids.split(BaseConstants.STR_SPLIT);
    String[] paraVals = paravals.split(BaseConstants.STR_SPLIT);
    for (int i = 0; i < paraNames.length; i++)
    {
      String paraName = paraNames[i].toString();
      String paraId = paraIds[i].toString();
      String paramVal = paraVals[i].toString();
      
      PlnVar plnvar = new PlnVar();
      String userId = ResourceUtil.getCurrentUserId();
      String Ipaddr = IpUtil.getIpAddr();
      String[] userInfo = { userId, Ipaddr };
      // An id of "P" marks a new parameter to insert; any other value is taken as an existing
      // parameter id to update.
      if (paraId.equals("P"))
      {
        plnvar.setParamName(paraName);
        plnvar.setPlanId(planId);
        boolean isexits = checkParaName(plnvar);
        if (isexits) {
          throw BiException.instance("参数名已存在");
        }

        plnvar.setParamVal(paramVal);
        savePlnVar(plnvar);
        
        String operContent = new StringBuilder()
          .append("计划").append(this.planDao.selectNameById(planId))
          .append("新增参数:").append(paraName).toString();
        this.taskDao.recordLog(operContent, userInfo, "1");
      }
      else {
        plnvar.setParamId(paraId);
        plnvar.setParamName(paraName);
        plnvar.setPlanId(planId);
        // This update check also carries the parameter id, unlike the insert check checkParaName
        // used in the branch above.
        boolean isexits = checkExistParaName(plnvar);
        if (isexits) {
          throw BiException.instance("参数名已存在");
        }

        plnvar.setParamVal(paramVal);
        updatePlnVar(plnvar);

        String operContent = new StringBuilder()
          .append("计划").append(this.planDao.selectNameById(planId))
          .append("修改参数:").append(paraName).toString();
        this.taskDao.recordLog(operContent, userInfo, "2");
      }
    }
  }

  /**
   * Ids that match no parameter of this plan are skipped. The log entry uses the name from the
   * fetched row and is written before that row is deleted.
   */
  public void removeplanpara(String paraids, String planId)
  {
    String[] paraIds = paraids.split(",");
    
    String userId = ResourceUtil.getCurrentUserId();
    String Ipaddr = IpUtil.getIpAddr();
    String[] userInfo = { userId, Ipaddr };
    for (int i = 0; i < paraIds.length; i++) {
      String paramId = paraIds[i].toString();

      PlnVar plnvar = new PlnVar();
      plnvar.setPlanId(planId);
      plnvar.setParamId(paramId);
      PlnVar para = findPlnVar(plnvar);
      if (para != null)
      {
        String operContent = new StringBuilder()
          .append("计划").append(this.planDao.selectNameById(planId))
          .append("删除参数:").append(para.getParamName()).toString();
        this.taskDao.recordLog(operContent, userInfo, "3");
        delPlnVar(para);
      }
    }
  }

  /**
   * On entry evtrela.getEvtDesId() holds the plan id, but every relation stored here points at the
   * plan's node id instead. evtplanType "1" creates new events from parallel comma lists; any
   * other value links existing events whose ids are comma-joined in evtrela.getEvtId().
   */
  public void addplanevtrela(EvtGlobRela evtrela, String evtplanType, String evtnames, String evtdescs,
    String evttypes, String planruleFlag)
  {
    String userId = ResourceUtil.getCurrentUserId();
    String Ipaddr = IpUtil.getIpAddr();
    String[] userInfo = { userId, Ipaddr };
    String evtId = "";

    String planId = evtrela.getEvtDesId();
    // With no node row for the plan, nodinfo is null and the first getNodeId call throws
    // NullPointerException.
    NodInfo nodinfo = this.nodDao.selectByObjId("1", planId);
    int batchRule = 0;
    String dateRule = "0";
    String orgRule = "0";
    // Only planruleFlag "2" takes the batch, date and org rules from evtrela; otherwise all three
    // stay at 0 or "0".
    if (planruleFlag.equals("2")) {
      batchRule = evtrela.getBatchRule();
      dateRule = evtrela.getDateRule();
      // Comparing against "" first keeps a null org rule from throwing; both null and empty keep
      // "0".
      if (!"".equals(evtrela.getOrgRule()) && 
        (evtrela.getOrgRule() != null)) {
        orgRule = evtrela.getOrgRule();
      }
    }

    if (evtplanType.equals("1"))
    {
      String[] evtNames = evtnames.split(",");
      String[] evtDescs = evtdescs.split(",");
      String[] evtTypes = evttypes.split(",");
      for (int i = 0; i < evtNames.length; i++)
      {
        String evtName = evtNames[i].toString();
        String evtDesc = evtDescs[i].toString();
        String evtType = evtTypes[i].toString();
        // The literal text "null" marks a missing description and becomes empty. Other
        // descriptions are decoded again by taking their ISO-8859-1 bytes as UTF-8; if that
        // encoding were unsupported, the text would stay as received.
        if (!evtDesc.equals("null")) {
          try
          {
            evtDesc = new String(evtDesc.getBytes("iso-8859-1"), 
              "utf-8");
          }
          catch (UnsupportedEncodingException e)
          {
            e.printStackTrace();
          }
        }
        else {
          evtDesc = "";
        }
        // Rejects a name already used by an event, and puts the name in the message.
        boolean isexits = checkEvtName(evtName);
        if (isexits) {
          throw BiException.instance(new StringBuilder()
            .append(evtName).append("事件名称已存在").toString());
        }

        EvtGlobInfo info = new EvtGlobInfo();
        info.setEvtName(evtName);
        info.setEvtDesc(evtDesc);
        // The type entry must parse as an integer, or Integer.valueOf throws
        // NumberFormatException.
        info.setExtClumn1(Integer.valueOf(evtType));
        this.evtService.appendEvtInfo(info);

        // The id is read from info after appendEvtInfo, so the relation links the event that was
        // just stored.
        evtId = info.getEvtId();

        EvtGlobRela rela = new EvtGlobRela();
        rela.setEvtId(evtId);
        rela.setEvtDesId(nodinfo.getNodeId());
        rela.setBatchRule(batchRule);
        rela.setDateRule(dateRule);

        rela.setOrgRule(orgRule);
        savePlnEvtRela(rela);

        String operContent = new StringBuilder()
          .append("计划").append(this.planDao.selectNameById(planId))
          .append("新增事件依赖，事件名称:").append(evtName).toString();
        this.taskDao.recordLog(operContent, userInfo, "1");
      }
    } else {
      String[] evtIds = evtrela.getEvtId().split(",");

      for (int i = 0; i < evtIds.length; i++) {
        evtId = evtIds[i].toString();

        EvtGlobRela rela = new EvtGlobRela();
        rela.setEvtId(evtId);
        rela.setEvtDesId(nodinfo.getNodeId());
        rela.setBatchRule(batchRule);
        rela.setDateRule(dateRule);

        rela.setOrgRule(orgRule);
        savePlnEvtRela(rela);

        String operContent = new StringBuilder()
          .append("计划").append(this.planDao.selectNameById(planId))
          .append("新增事件依赖，事件名称:")
          .append(this.evtDao.selectById(evtId).getEvtName()).toString();
        this.taskDao.recordLog(operContent, userInfo, "1");
      }
    }
  }

  /**
   * Links each comma-separated event to the plan id itself, not the node id, with batch, date and
   * org rules always 0 or "0".
   */
  public void addplanevttrig(String ids, String planId)
  {
    String userId = ResourceUtil.getCurrentUserId();
    String Ipaddr = IpUtil.getIpAddr();
    String[] userInfo = { userId, Ipaddr };
    String evtId = "";
    
    String[] evtIds = ids.split(",");

    for (int i = 0; i < evtIds.length; i++) {
      int batchRule = 0;
      String dateRule = "0";
      String orgRule = "0";

      EvtGlobTrig trig = new EvtGlobTrig();
      evtId = evtIds[i].toString();

      trig.setEvtId(evtId);
      trig.setPlanId(planId);
      trig.setBatchRule(batchRule);
      trig.setDateRule(dateRule);

      trig.setOrgRule(orgRule);
      savePlnEvtTrig(trig);

      String operContent = new StringBuilder()
        .append("计划").append(this.planDao.selectNameById(planId))
        .append("新增计划文件记录，事件名称:")
        .append(this.evtDao.selectById(evtId).getEvtName()).toString();
      this.taskDao.recordLog(operContent, userInfo, "1");
    }
  }

  /**
   * Trigger rows are keyed by (event id, plan id); pairs that are not found are skipped without a
   * log entry.
   */
  public void removeEvtTrig(String ids, String planId)
  {
    String userId = ResourceUtil.getCurrentUserId();
    String Ipaddr = IpUtil.getIpAddr();
    String[] userInfo = { userId, Ipaddr };

    String[] evtIds = ids.split(",");
    for (int i = 0; i < evtIds.length; i++) {
      String evtId = evtIds[i].toString();
      EvtGlobTrig trig = new EvtGlobTrig();
      trig.setEvtId(evtId);
      trig.setPlanId(planId);
      EvtGlobTrig evttrig = findEvtTrig(trig);

      if (evttrig != null) {
        String operContent = new StringBuilder()
          .append("计划").append(this.planDao.selectNameById(planId))
          .append("删除文件触发，事件名：")
          .append(this.evtDao.selectById(evtId).getEvtName()).toString();
        this.taskDao.recordLog(operContent, userInfo, "3");
        delEvtTrig(evttrig);
      }
    }
  }

  /**
   * Writes the same rules onto each listed event's relation with the plan node. It writes no log
   * entry and does not copy the event's extClumn1 as savePlnEvtRela does.
   */
  public void modifyEvtrela(String planId, String[] evtIds, String dateRule, String orgRule, int batchRule) {
    NodInfo nodinfo = this.nodDao.selectByObjId("1", planId);

    for (int i = 0; i < evtIds.length; i++) {
      String evtId = evtIds[i].toString();

      EvtGlobRela rela = new EvtGlobRela();
      rela.setEvtId(evtId);
      rela.setEvtDesId(nodinfo.getNodeId());
      rela.setDateRule(dateRule);

      rela.setOrgRule(orgRule);
      rela.setBatchRule(batchRule);
      this.evtRelaDao.insertOrUpdate(rela);
    }
  }

  /**
   * Relations are keyed by the plan's node id, so it is resolved once before the loop; unmatched
   * event ids are skipped.
   */
  public void removeEvtrela(String ids, String planId)
  {
    String userId = ResourceUtil.getCurrentUserId();
    String Ipaddr = IpUtil.getIpAddr();
    String[] userInfo = { userId, Ipaddr };

    String[] evtIds = ids.split(",");
    NodInfo nodinfo = this.nodDao.selectByObjId("1", planId);
    String evtDesId = nodinfo.getNodeId();
    for (int i = 0; i < evtIds.length; i++) {
      String evtId = evtIds[i].toString();
      EvtGlobRela rela = new EvtGlobRela();
      rela.setEvtId(evtId);
      rela.setEvtDesId(evtDesId);
      EvtGlobRela evtrela = findEvtRela(rela);

      if (evtrela != null) {
        String operContent = new StringBuilder()
          .append("计划").append(this.planDao.selectNameById(planId))
          .append("删除事件依赖，事件名：")
          .append(this.evtDao.selectById(evtId).getEvtName()).toString();
        this.taskDao.recordLog(operContent, userInfo, "3");
        delEvtRela(evtrela);
      }
    }
  }

  /**
   * Stores the event first, so its id exists before the source row that references it is built.
   */
  public void appendNewEvtAndSrc(String planId, EvtGlobInfo evt, EvtGlobSrc evtSrc) {
    this.evtService.appendEvtInfo(evt);
    evtSrc.setEvtId(evt.getEvtId());
    appendOldEvtAndSrc(planId, evtSrc);
  }

  /**
   * Source rows point at the plan's node id. A blank date or org rule defaults to "0"; for
   * example, dateRule "" becomes "0".
   */
  public void appendOldEvtAndSrc(String planId, EvtGlobSrc evtSrc) {
    String nodeId = this.nodDao.selectIdByObjId("1", planId);
    evtSrc.setEvtSrcId(nodeId);

    evtSrc.setDateRule(Validate.isEmpty(evtSrc.getDateRule()) ? "0" : evtSrc.getDateRule());
    evtSrc.setOrgRule(Validate.isEmpty(evtSrc.getOrgRule()) ? "0" : evtSrc.getOrgRule());

    this.evtService.appendEvtSrc(evtSrc);

    String userId = ResourceUtil.getCurrentUserId();
    String Ipaddr = IpUtil.getIpAddr();
    String[] userInfo = { userId, Ipaddr };

    String operContent = new StringBuilder()
      .append("为事件").append(this.evtDao.selectById(evtSrc.getEvtId()).getEvtName())
      .append("新增产生源计划").append(this.planDao.selectNameById(planId)).toString();
    this.taskDao.recordLog(operContent, userInfo, "1");
  }

  /**
   * Applies one set of rules and trigger type to the source row of each listed event for the
   * plan's node, without logging.
   */
  public void modifyEvtsrc(String planId, String[] evtIds, String dateRule, String orgRule, int batchRule, String trigerType)
  {
    NodInfo nodinfo = this.nodDao.selectByObjId("1", planId);

    for (String evtId : evtIds) {
      EvtGlobSrc src = new EvtGlobSrc();
      src.setEvtId(evtId);
      src.setEvtSrcId(nodinfo.getNodeId());
      src.setDateRule(dateRule);
      src.setOrgRule(orgRule);
      src.setBatchRule(batchRule);
      src.setTrigerType(trigerType);
      this.evtSrcDao.insertOrUpdate(src);
    }
  }

  /**
   * Source rows are keyed by (event id, plan node id); ids with no matching row are skipped.
   */
  public void removeevtsrc(String ids, String planId)
  {
    String[] evtIds = ids.split(",");
    NodInfo nodinfo = this.nodDao.selectByObjId("1", planId);
    String evtSrcId = nodinfo.getNodeId();

    String userId = ResourceUtil.getCurrentUserId();
    String Ipaddr = IpUtil.getIpAddr();
    String[] userInfo = { userId, Ipaddr };
    for (int i = 0; i < evtIds.length; i++) {
      String evtId = evtIds[i].toString();
      EvtGlobSrc src = new EvtGlobSrc();
      src.setEvtId(evtId);
      src.setEvtSrcId(evtSrcId);
      EvtGlobSrc evtsrc = findEvtSrc(src);

      if (evtsrc != null) {
        String operContent = new StringBuilder()
          .append("去除事件").append(this.evtDao.selectById(evtsrc.getEvtId()).getEvtName())
          .append("产生源计划").append(this.planDao.selectNameById(planId)).toString();
        this.taskDao.recordLog(operContent, userInfo, "3");
        delEvtSrc(evtsrc);
      }
    }
  }

  /**
   * The caller puts the plan id in planNodeId, and it is replaced by the node id before the
   * insert. The reply carries the stored fields plus the user's login name. Any exception,
   * including one from a missing node or user, returns the failure message without
   * setSuccess(true).
   */
  public Json addSendMsgConfig(MsgSendInfo msgSendInfo) {
    Json j = new Json();
    try {
      NodInfo nodinfo = this.nodDao.selectByObjId("1", msgSendInfo.getPlanNodeId());
      msgSendInfo.setPlanNodeId(nodinfo.getNodeId());

      MsgSendInfo r = saveSendMsgConfig(msgSendInfo);
      SendMsg sm = new SendMsg();

      sm.setMsgContent(r.getMsgContent());
      sm.setPlanNodeId(r.getPlanNodeId());
      sm.setUserId(r.getUserId());

      SysUser su = findUserInfo(r.getUserId());
      sm.setLoginName(su.getLoginName());

      j.setSuccess(true);
      j.setMsg("添加成功！");
      j.setObj(sm);
    } catch (Exception e) {
      j.setMsg("添加失败！未知错误！");
    }
    return j;
  }

  public Json addSendMailConfig(MailSendInfo mailSendInfo) {
    Json j = new Json();
    try {
      NodInfo nodinfo = this.nodDao.selectByObjId("1", mailSendInfo.getPlanNodeId());
      mailSendInfo.setPlanNodeId(nodinfo.getNodeId());

      MailSendInfo r = saveSendMailConfig(mailSendInfo);
      SendMail sm = new SendMail();

      sm.setMailContent(r.getMailContent());
      sm.setMailTopic(r.getMailTopic());
      sm.setPlanNodeId(r.getPlanNodeId());
      sm.setUserId(r.getUserId());

      SysUser su = findUserInfo(r.getUserId());
      sm.setLoginName(su.getLoginName());

      j.setSuccess(true);
      j.setMsg("添加成功！");
      j.setObj(sm);
    } catch (Exception e) {
      j.setMsg("添加失败！未知错误！");
    }
    return j;
  }

  /**
   * Only the first id of a comma list is checked; for example, "u7,u9" becomes "u7". If that user
   * already has a config under the plan, the method returns failure and does not update.
   */
  public Json updateSendMsg(MsgSendInfo msgSendInfo, String uIdInput)
  {
    int uIdNumber = uIdInput.indexOf(",");
    if (uIdNumber != -1) {
      uIdInput = uIdInput.substring(0, uIdNumber);
    }
    Json j = new Json();
    try {
      boolean isexits = checkSendMsgUid(msgSendInfo, uIdInput);
      if (isexits) {
        j.setSuccess(false);
        j.setMsg("修改失败！此计划下已存在所选用户发送配置！");
        return j;
      }
      MsgSendInfo u = updateSendMsg(msgSendInfo);
      SendMsg sm = new SendMsg();

      sm.setMsgContent(u.getMsgContent());
      sm.setPlanNodeId(u.getPlanNodeId());
      sm.setUserId(u.getUserId());

      SysUser su = findUserInfo(u.getUserId());
      sm.setLoginName(su.getLoginName());

      j.setSuccess(true);
      j.setMsg("修改成功！");
      j.setObj(sm);
    } catch (Exception e) {
      j.setMsg("修改失败！未知错误！");
    }
    return j;
  }

  /**
   * Mail counterpart of updateSendMsg, with the same first-id truncation and duplicate check, and
   * the topic added to the reply.
   */
  public Json updateSendMail(MailSendInfo mailSendInfo, String uIdInput) {
    int uIdNumber = uIdInput.indexOf(",");
    if (uIdNumber != -1) {
      uIdInput = uIdInput.substring(0, uIdNumber);
    }
    Json j = new Json();
    try {
      boolean isexits = checkSendMailUid(mailSendInfo, uIdInput);
      if (isexits) {
        j.setSuccess(false);
        j.setMsg("修改失败！此计划下已存在所选用户发送配置！");
        return j;
      }
      MailSendInfo u = updateSendMail(mailSendInfo);
      SendMail sm = new SendMail();

      sm.setMailContent(u.getMailContent());
      sm.setMailTopic(u.getMailTopic());
      sm.setPlanNodeId(u.getPlanNodeId());
      sm.setUserId(u.getUserId());

      SysUser su = findUserInfo(u.getUserId());
      sm.setLoginName(su.getLoginName());

      j.setSuccess(true);
      j.setMsg("修改成功！");
      j.setObj(sm);
    } catch (Exception e) {
      j.setMsg("修改失败！未知错误！");
    }
    return j;
  }

  /**
   * pNodeId is used as given, so it must already be a node id, unlike addSendMsgConfig, which
   * converts a plan id. Each id is a user id, and every row for that user and node is deleted.
   */
  public Json removeSendMsg(MsgSendInfo msgSendInfo, String ids, String pNodeId) {
    Json j = new Json();
    String[] sendMsgId = ids.split(",");
    try {
      for (int i = 0; i < sendMsgId.length; i++) {
        String msgUserId = sendMsgId[i].toString();
        msgSendInfo.setUserId(msgUserId);
        msgSendInfo.setPlanNodeId(pNodeId);
        delSendMsgInfo(msgSendInfo);
        j.setSuccess(true);
        j.setMsg("删除成功！");
      }
    } catch (Exception e) {
      j.setMsg("删除失败！未知错误！");
    }
    return j;
  }

  /**
   * Same deletion as removeSendMsg, but returns nothing, so exceptions reach the caller.
   */
  public void removeSendMail(MailSendInfo mailSendInfo, String ids, String pNodeId) {
    String[] sendMailId = ids.split(",");
    for (int i = 0; i < sendMailId.length; i++) {
      String mailUserId = sendMailId[i].toString();
      mailSendInfo.setUserId(mailUserId);
      mailSendInfo.setPlanNodeId(pNodeId);

      delSendMailInfo(mailSendInfo);
    }
  }

  public boolean checkSendMailUid(MailSendInfo mailSendInfo, String uIdUpdate) {
    return this.planDao.checkSendMailUid(mailSendInfo, uIdUpdate);
  }

  public boolean checkSendMsgUid(MsgSendInfo msgSendInfo, String uIdUpdate) {
    return this.planDao.checkSendMsgUid(msgSendInfo, uIdUpdate);
  }

  /**
   * Inserts the plan, then a node row with object type "1" and a user-plan link with oper type "2"
   * for the current user, both keyed by plninfo.getPlanId().
   */
  public PlnInfo savePlan(PlnInfo plninfo) {
    this.planDao.insert(plninfo);
    NodInfo nodinfo = new NodInfo();
    nodinfo.setNodeName(plninfo.getPlanName());
    nodinfo.setNodeDesc(plninfo.getPlanDesc());
    nodinfo.setObjType("1");
    nodinfo.setObjId(plninfo.getPlanId());
    nodinfo.setCreateUser(plninfo.getCreateUser());
    nodinfo.setLastModify(plninfo.getLastModify());
    this.nodDao.insert(nodinfo);

    String userId = ResourceUtil.getCurrentUserId();

    SysUserPlan rule = new SysUserPlan();
    rule.setOperType("2");
    rule.setPlanId(plninfo.getPlanId());
    rule.setUserId(userId);
    this.ruleDao.insert(rule);

    String Ipaddr = IpUtil.getIpAddr();
    String[] userInfo = { userId, Ipaddr };
    String operContent = new StringBuilder()
      .append("新增计划：").append(plninfo.getPlanName()).toString();
    this.taskDao.recordLog(operContent, userInfo, "1");
    return plninfo;
  }

  public MsgSendInfo saveSendMsgConfig(MsgSendInfo msgSendInfo) {
    this.sendMsgDao.insert(msgSendInfo);
    return msgSendInfo;
  }

  public MailSendInfo saveSendMailConfig(MailSendInfo mailSendInfo) {
    this.sendMailDao.insert(mailSendInfo);
    return mailSendInfo;
  }

  public boolean checkExistPlanName(PlnInfo plninfo) {
    return this.planDao.checkExistPlanName(plninfo);
  }

  public MsgSendInfo updateSendMsg(MsgSendInfo msgSendInfo) {
    this.sendMsgDao.update(msgSendInfo);
    return msgSendInfo;
  }

  public MailSendInfo updateSendMail(MailSendInfo mailSendInfo) {
    this.sendMailDao.update(mailSendInfo);
    return mailSendInfo;
  }

  /**
   * Loads the stored plan and copies the caller's properties onto it, except the listed ones, so
   * the creator and the status and log fields keep their stored values. Every other property is
   * overwritten, nulls included. The node's name, description and last-modify value and the power
   * records' name are then synced.
   */
  public PlnInfo updatePlan(PlnInfo plninfo) {
    PlnInfo dbPlan = this.planDao.selectById(plninfo.getPlanId());
    BeanUtils.copyProperties(plninfo, dbPlan, new String[] { "createUser", "planStates", "taskStates", "seqStates", "seqLogs", "jobStates" });
    this.planDao.update(dbPlan);
    NodInfo nodinfo = this.nodDao.selectByObjId("1", plninfo.getPlanId());
    nodinfo.setNodeName(plninfo.getPlanName());
    nodinfo.setNodeDesc(plninfo.getPlanDesc());
    nodinfo.setLastModify(plninfo.getLastModify());
    this.nodDao.update(nodinfo);

    String userId = ResourceUtil.getCurrentUserId();
    String Ipaddr = IpUtil.getIpAddr();
    String[] userInfo = { userId, Ipaddr };
    this.groupPowerDao.updatePowerInfo(plninfo.getPlanId(), "1", plninfo.getPlanName());

    String operContent = new StringBuilder()
      .append("修改计划:").append(plninfo.getPlanName()).toString();
    this.taskDao.recordLog(operContent, userInfo, "2");
    return plninfo;
  }

  /**
   * Loads the stored plan by id; remove treats a null result as a plan that is already gone.
   */
  public PlnInfo checkPlanInfo(PlnInfo plninfo) {
    PlnInfo s = this.planDao.selectById(PlnInfo.class, 
      plninfo.getPlanId());
    return s;
  }

  /**
   * Looks up the mail config using its planNodeId as the id.
   */
  public MailSendInfo checkSendMailInfo(MailSendInfo mailSendInfo) {
    MailSendInfo ms = this.sendMailDao.selectById(MailSendInfo.class, 
      mailSendInfo.getPlanNodeId());
    return ms;
  }

  @Transactional(readOnly=false)
  public void delPlnInfo(PlnInfo plninfo) {
    String planId = plninfo.getPlanId();
    String userId = ResourceUtil.getCurrentUserId();
    String Ipaddr = IpUtil.getIpAddr();
    delPlanInfo(planId, userId, Ipaddr);
  }

  /**
   * Deletes rows that reference the plan before the plan row itself: parameters, time plans, event
   * sources, relations and their status, flow plans, status rows, the count plan, queue rows, flow
   * nodes, user links, the node with its message and mail configs, power records, triggers,
   * contacts and the count record.
   */
  @Transactional(readOnly=false)
  public void delPlanInfo(String planId, String userId, String ipAddr)
  {
    List<PlnVar> planpara = this.paraDao.findPlnVarByPlanId(planId);
    if (planpara.size() > 0) {
      this.paraDao.deleteList(planpara);
    }
    
    List<TimePlan> timeplanpara = this.timePlanDao.findTimePlanByPlanId(planId);
    if (timeplanpara.size() > 0) {
        this.timePlanDao.deleteList(timeplanpara);
      }

    // Source rows where this plan, as object type "1", is the source. For each one whose
    // isUniqueEvtGlobSrc result is 1, the event's source status rows, all its relations and the
    // event itself are also deleted; then all the source rows go in one batch.
    List<EvtGlobSrc> plansrc = this.evtSrcDao.selectBySrcObj(planId, "1");
    if (plansrc.size() > 0) {
      for (EvtGlobSrc globsrc : plansrc) {
        int isunique = this.evtSrcDao.isUniqueEvtGlobSrc(globsrc.getEvtId());
        if (isunique == 1) {
          List<EvtSrcStat> deleteStaList = this.evtSrcStatDao.findEvtSrcStat(globsrc.getEvtId());
          if ((deleteStaList != null) && (deleteStaList.size() > 0)) {
            this.evtSrcStatDao.deleteList(deleteStaList);
          }

          this.evtRelaDao.deleteByEvtId(globsrc.getEvtId());

          this.evtDao.deleteById(globsrc.getEvtId());
        }
      }
      this.evtSrcDao.deleteList(plansrc);
    }

    // Relations where this plan is the dependent object.
    List<EvtGlobRela> planrela = this.evtRelaDao.selectByDesObj(planId, "1");
    if (planrela.size() > 0) {
      this.evtRelaDao.deleteList(planrela);
    }

    List<EvtRelaStat> planrelastat = this.relaStatDao.findEvtRelaStat(planId, "1");
    if (planrelastat.size() > 0) {
      this.relaStatDao.deleteList(planrelastat);
    }

    List<FlowPlan> flowplan = this.flowPlanDao.findFlowPlanByPlanId(planId);
    if (flowplan.size() > 0) {
      this.flowPlanDao.deleteList(flowplan);
    }

    List<StatusPlan> planstat = this.planStatDao.findStatusPlanByPlanId(planId);
    if (planstat.size() > 0) {
      this.planStatDao.deleteList(planstat);
    }

    CntPlan cntplan = this.cntplanDao.selectById(planId);
    if (cntplan != null) {
      this.cntplanDao.delete(cntplan);
    }

    List<QueWait> quewait = this.queWaitDao.findQueWaitByPlanId(planId);
    if (quewait.size() > 0) {
      this.queWaitDao.deleteList(quewait);
    }

    List<QueDeal> quedeal = this.queDealDao.findQueDealByPlanId(planId);
    if (quedeal.size() > 0) {
      this.queDealDao.deleteList(quedeal);
    }

    List<QueComp> quecomp = this.queCompDao.findQueCompByPlanId(planId);
    if (quecomp.size() > 0) {
      this.queCompDao.deleteList(quecomp);
    }

    // Each flow node is removed through planFlowService.deleteNode with the plan id, not by
    // deleting rows directly here.
    List planNodeList = this.planNodeDao.selectByPlanId(planId);
    if (planNodeList.size() > 0) {
      for (int i = 0; i < planNodeList.size(); i++) {
        PlanNode obj = (PlanNode)planNodeList.get(i);
        String nodeId = obj.getNodeId();
        this.planFlowService.deleteNode(nodeId, planId);
      }
    }

    List userplanList = this.ruleDao.selectByPlanId(planId);
    if (userplanList.size() > 0) {
      this.ruleDao.deleteList(userplanList);
    }

    // Message and mail configs are keyed by the node id, so they are cleared before the node row
    // is deleted; with no node row, all three steps are skipped.
    NodInfo nodinfo = this.nodDao.selectByObjId("1", planId);
    if (nodinfo != null) {
      List planMsgList = this.sendMsgDao.selectByPlanNodeId(nodinfo.getNodeId());
      if (planMsgList.size() > 0) {
        this.sendMsgDao.deleteList(planMsgList);
      }

      List planMailList = this.sendMailDao.selectByPlanNodeId(nodinfo.getNodeId());
      if (planMailList.size() > 0) {
        this.sendMailDao.deleteList(planMailList);
      }

      this.nodDao.delete(nodinfo);
    }
    
    this.groupPowerDao.deleteByPlanId(planId);
    
    this.evtTrigDao.deleteByPlanId(planId);
    this.ConPerDao.deleteByObjId(planId);
    this.CountPlanService.deleteById(planId);

    // The plan is reloaded just before deletion, and the log below takes the name from this
    // in-memory object.
    PlnInfo plninfo = this.planDao.selectById(PlnInfo.class, planId);
    this.planDao.delete(plninfo);

    String[] userInfo = { userId, ipAddr };
    String operContent = new StringBuilder()
      .append("删除计划：").append(plninfo.getPlanName()).toString();
    this.taskDao.recordLog(operContent, userInfo, "3");
  }

  /**
   * Deletes every config row for the (user, node) pair; when none is found, nothing happens.
   */
  public void delSendMsgInfo(MsgSendInfo msgSendInfo) {
    String sendMsgUserId = msgSendInfo.getUserId();
    String pNodeId = msgSendInfo.getPlanNodeId();
    List<MsgSendInfo> ms = this.sendMsgDao.findSendMsgUserId(sendMsgUserId, pNodeId);
    if (ms.size() > 0) {
      this.sendMsgDao.deleteList(ms);
    }
  }

  public void delSendMailInfo(MailSendInfo mailSendInfo) {
    String sendMailUserId = mailSendInfo.getUserId();
    String pNodeId = mailSendInfo.getPlanNodeId();
    List<MailSendInfo> ms = this.sendMailDao.findSendMailUserId(sendMailUserId, pNodeId);
    if (ms.size() > 0)
      this.sendMailDao.deleteList(ms);
  }

  public SysUser findUserInfo(String uId)
  {
    return this.userDao.findUserInfo(uId);
  }

  public DataGrid planparadatagrid(PlnVar plnvar, String planId, String rows, String page) {
    return this.paraDao.planparadatagrid(plnvar, planId, rows, page);
  }
  public boolean checkExistParaName(PlnVar plnvar) {
    return this.paraDao.checkExistParaName(plnvar);
  }
  public boolean checkParaName(PlnVar plnvar) {
    return this.paraDao.checkParaName(plnvar);
  }
  public PlnVar updatePlnVar(PlnVar plnvar) {
    this.paraDao.update(plnvar);
    return plnvar;
  }
  public PlnVar savePlnVar(PlnVar plnvar) {
    this.paraDao.insert(plnvar);
    return plnvar;
  }

  public PlnVar findPlnVar(PlnVar plnvar) {
    return this.paraDao.findPlnVar(plnvar);
  }

  @Transactional(readOnly=false)
  public void delPlnVar(PlnVar plnvar) {
    this.paraDao.delete(plnvar);
  }

  /**
   * Decrements the caller's extClumn1 by one before querying; for example, 2 becomes 1. The change
   * stays on the passed object, so reusing it shifts the value again.
   */
  public DataGrid planevttrigdatagrid(EvtGlobInfo evtinfo, String planId, String rows, String page) throws SQLException
  {
    evtinfo.setExtClumn1(evtinfo.getExtClumn1() - 1);
    return this.evtTrigDao.planevttrigdatagrid(evtinfo, planId, 
      rows, page);
  }

  public DataGrid evtdatatriggrid(EvtGlobInfo evtinfo, String planId, String rows, String page)
  {
    return this.evtDao.evtdatatriggrid(evtinfo, planId, rows, page);
  }

  public EvtGlobTrig savePlnEvtTrig(EvtGlobTrig evttrig) {
    this.evtTrigDao.insertOrUpdate(evttrig);
    return evttrig;
  }

  public EvtGlobTrig findEvtTrig(EvtGlobTrig evttrig) {
    return this.evtTrigDao.selectById(evttrig.getEvtId(), evttrig.getPlanId());
  }

  @Transactional(readOnly=false)
  public void delEvtTrig(EvtGlobTrig evttrig) {
    this.evtTrigDao.delete(evttrig);
  }

  /**
   * Same one-step decrement as planevttrigdatagrid, but relations are queried by the plan's node
   * id.
   */
  public DataGrid planevtreladatagrid(EvtGlobInfo evtinfo, String planId, String rows, String page) throws SQLException {
    String nodId = this.nodDao.selectIdByObjId("1", planId);
    evtinfo.setExtClumn1(evtinfo.getExtClumn1() - 1);
    return this.evtRelaDao.planevtreladatagrid(evtinfo, nodId, 
      rows, page);
  }

  public DataGrid evtdatagrid(EvtGlobInfo evtinfo, String planId, String rows, String page)
  {
    return this.evtDao.evtdatagrid(evtinfo, planId, rows, page);
  }

  /**
   * Copies the event's extClumn1 onto the relation, so the event must exist before the relation is
   * saved.
   */
  public EvtGlobRela savePlnEvtRela(EvtGlobRela evtrela) {
    EvtGlobInfo evt = this.evtDao.selectById(EvtGlobInfo.class, evtrela.getEvtId());
    evtrela.setExtClumn1(evt.getExtClumn1());
    this.evtRelaDao.insertOrUpdate(evtrela);
    return evtrela;
  }
  public EvtGlobRela findEvtRela(EvtGlobRela evtrela) {
    return this.evtRelaDao.selectById(evtrela.getEvtId(), evtrela.getEvtDesId());
  }

  @Transactional(readOnly=false)
  public void delEvtRela(EvtGlobRela evtrela) {
    this.evtRelaDao.delete(evtrela);
  }

  public EvtGlobSrc findEvtSrc(EvtGlobSrc evtsrc) {
    return this.evtSrcDao.selectById(evtsrc.getEvtId(), evtsrc.getEvtSrcId());
  }

  @Transactional(readOnly=false)
  public void delEvtSrc(EvtGlobSrc evtsrc) {
    this.evtSrcDao.delete(evtsrc);
  }

  public DataGrid planSendMsgDatagrid(MsgSendInfo msgSendInfo, String planId, String rows, String page) throws SQLException
  {
    String nodeId = this.nodDao.selectIdByObjId("1", planId);
    return this.sendMsgDao.planSendMsgDatagrid(msgSendInfo, 
      nodeId, rows, page);
  }

  public DataGrid planSendMailDatagrid(MailSendInfo mailSendInfo, String planId, String rows, String page)
    throws SQLException
  {
    String nodeId = this.nodDao.selectIdByObjId("1", planId);
    return this.sendMailDao.planSendMailDatagrid(mailSendInfo, 
      nodeId, rows, page);
  }

  public DataGrid planevtsrcdatagrid(EvtGlobInfo evtinfo, String planId, String rows, String page) throws SQLException
  {
    String nodeId = this.nodDao.selectIdByObjId("1", planId);
    return this.evtSrcDao.planevtsrcdatagrid(evtinfo, nodeId, 
      rows, page);
  }

  /**
   * Unlike planevtsrcdatagrid, a plan with no node id throws BiException that names the plan id.
   */
  public DataGrid evtsrcdatagrid(EvtGlobInfo evtinfo, String planId, int rows, int page)
  {
    String nodeId = this.nodDao.selectIdByObjId("1", planId);
    if (Validate.isEmpty(nodeId)) {
      throw BiException.instance(new StringBuilder()
        .append("计划[").append(planId).append("]不存在").toString());
    }
    return this.evtDao.evtsrcdatagrid(evtinfo, nodeId, rows, page);
  }

  public boolean checkEvtName(String evtName) {
    return this.evtDao.checkPlanEvtName(evtName);
  }

  /**
   * Returns at most countNum [plan name, average cost] pairs, in the order countPlan yields them.
   * For example, 12 rows and countNum 5 give 5 pairs, and 3 rows give 3. A zero or negative
   * countNum gives an empty list.
   */
  public List<String[]> generPlanCount(int countNum)
  {
    List<CntPlan> cntplanlist = this.cntplanDao.countPlan();
    int num = 0;

    if (cntplanlist.size() > countNum)
      num = countNum;
    else {
      num = cntplanlist.size();
    }
    List<String[]> plansRunTimeCount = new ArrayList();
    for (int i = 0; i < num; i++) {
      CntPlan cnt = cntplanlist.get(i);
      // Each counted plan must still exist, or getPlanName throws NullPointerException.
      PlnInfo plan = this.planDao.selectById(PlnInfo.class, 
        cnt.getPlanId());
      plansRunTimeCount.add(new String[] { plan.getPlanName(), 
        cnt.getAvgCostValue().toString() });
    }
    return plansRunTimeCount;
  }

  public DataGrid planparamonitordatagrid(PlnVar plnvar, String planId)
  {
    return this.paraDao.planparamonitordatagrid(plnvar, planId);
  }

  public Boolean checkEtlExist(String id) {
    return this.planNodeDao.checkByDomain(id);
  }

  public PlnInfo searchByName(String planName) {
    return this.planDao.selectByName(planName);
  }

  public PlnInfo searchById(String planId) {
    return this.planDao.selectById(
      PlnInfo.class, planId);
  }

  public String searchIdByName(String planName) {
    return this.planDao.selectIdByName(planName);
  }

  /**
   * Throws BiException naming the plan when Validate.isEmpty reports the looked-up id as empty.
   */
  public String searchRequiredIdByName(String planName) {
    String planId = searchIdByName(planName);
    if (Validate.isEmpty(planId)) {
      throw BiException.instance(new StringBuilder().append("计划[")
        .append(planName).append("]").append("不存在").toString());
    }
    return planId;
  }

  public String searchNameById(String planId) {
    return this.planDao.selectNameById(planId);
  }

  /**
   * Matches by plan name. An existing row keeps its planId and takes every other property from
   * plan; with no match, a new PlnInfoTab is filled the same way with planId left unset before
   * insertOrUpdate.
   */
  public PlnInfoTab appendOrModify(PlnInfoTab plan) {
    PlnInfoTab dbPlan = this.planDao.selectTabByName(plan.getPlanName());
    if (dbPlan == null) {
      dbPlan = new PlnInfoTab();
    }
    BeanUtils.copyProperties(plan, dbPlan, new String[] { "planId" });
    this.planDao.insertOrUpdate(dbPlan);
    return dbPlan;
  }

  public Json sendMailCmd(MailSenderInfo mailSendInfo, String objName, String objType)
  {		
	  EnvSysParam sysParam = this.paramService.searchById();
	  if("1".equals(sysParam.getMailFlag())){
	  }
	Json j = new Json();
	mailSendInfo.setMailTopic("");
    mailSendInfo.setMailContent("");
    mailSendInfo.setToAddress("");
	try {
		// The message reports sendTextMail's boolean result; a MessagingException is only printed,
		// which leaves the message unset.
		boolean sendFlag = SimpleMailSender.sendTextMail(mailSendInfo);
	    if(sendFlag)  j.setMsg("发送成功！");
	    else   j.setMsg("发送失败！");
	} catch (MessagingException e) {
		e.printStackTrace();
	}
	   
    return j;	
  }
  
  public DataGrid plancontactsdatagrid(ConPerson conper, String planId, String rows, String page) {
	    return this.ConPerDao.plancontactsdatagrid(conper, planId, rows, page);
	  }
  /**
   * A person name may appear only once per plan; the contact is stored with object type "1" and
   * the plan id as object id, then logged.
   */
  public void append(ConPerson conPer, String planId) {
	    boolean isexits = this.ConPerDao.checkExistObjidName(planId, conPer.getPersonName());
	    if (isexits) {
	      throw BiException.instance(new StringBuilder().append("联系人[")
	        .append(conPer.getPersonName()).append("]已被该计划使用").toString());
	    }
	    conPer.setObjId(planId);
	    conPer.setObjType("1");
	    this.ConPerDao.insert(conPer);
	    
	    String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		String[] userInfo = {userId,Ipaddr};
	    String operContent = new StringBuilder()
	    	.append("计划[").append(this.planDao.selectNameById(planId))
	    	.append("]新增责任人:").append(conPer.getPersonName()).toString();
		this.taskDao.recordLog(operContent, userInfo,"1");
	  }

	  /**
	   * The person name must already exist for this plan, so a call carrying a new name fails the
	   * check instead of renaming.
	   */
	  public void modify(ConPerson conPer, String planId) {
	    boolean isexits = this.ConPerDao.checkExistObjidName(planId, conPer.getPersonName());
	    if (!isexits) {
	      throw BiException.instance(new StringBuilder().append("联系人[")
	        .append(conPer.getPersonName()).append("]不存在").toString());
	    }
	    conPer.setObjId(planId);
	    conPer.setObjType("1");
	    this.ConPerDao.update(conPer);
	    
	    String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		String[] userInfo = {userId,Ipaddr};
	    String operContent = new StringBuilder()
	    	.append("计划[").append(this.planDao.selectNameById(planId))
	    	.append("]修改责任人:").append(conPer.getPersonName()).toString();
		this.taskDao.recordLog(operContent, userInfo,"2");
		
	  }
	  
	  /**
	   * ids and names are parallel comma lists of plan ids and person names; names needs at least
	   * as many entries as ids. Each pair is logged before its contact is deleted by object id and
	   * name.
	   */
	  public void removeByIds(String ids, String names) {
		  String[] objId_List = ids.split(",");
		  String[] names_List = names.split(",");
		  String userId = ResourceUtil.getCurrentUserId();
		  String Ipaddr = IpUtil.getIpAddr();
		  String[] userInfo = {userId,Ipaddr};
		  for(int i=0;i<objId_List.length;i++){
			  String operContent = new StringBuilder()
				.append("计划[").append(this.planDao.selectNameById(objId_List[i]))
				.append("]删除责任人:").append(names_List[i]).toString();
			this.taskDao.recordLog(operContent, userInfo,"3");
			this.ConPerDao.deleteByIdName(objId_List[i],names_List[i]);
		  }
	  }
}
