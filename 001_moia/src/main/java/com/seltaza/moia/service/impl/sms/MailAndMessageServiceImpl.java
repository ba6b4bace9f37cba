/*
 * Scans job error records and notifies users about them by mail or SMS, and also sends manual and
 * test notices on request. startScan checks the system parameter switches and runs a mail pass,
 * then an SMS pass. Each pass loads pending error records and skips any already sent today, older
 * than a day or failed three times. For the others it resolves node names, fills each recipient's
 * template through replaceContent and writes the send flag and failure count back to the record.
 * sendMailCmd and sendMsgCmd instead fill a caller-supplied template from one status row and send
 * it to comma-separated recipients, returning a count summary in a Json.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.JobErrLogDaoImpl;
import com.seltaza.moia.dao.sms.JobStatusDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanStatusDaoImpl;
import com.seltaza.moia.dao.sms.SendMailDaoImpl;
import com.seltaza.moia.dao.sms.SendMsgDaoImpl;
import com.seltaza.moia.dao.sms.SeqStatusDaoImpl;
import com.seltaza.moia.dao.sms.TaskStatusDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.model.control.JobErrLog;
import com.seltaza.moia.model.control.MailSendInfo;
import com.seltaza.moia.model.control.MsgSendInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.model.control.StatusSequence;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.web.mail.MailSenderInfo;
import com.seltaza.moia.web.mail.MessageSender;
import com.seltaza.moia.web.mail.SimpleMailSender;
import com.seltaza.moia.common.DateHelper;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import javax.mail.MessagingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A Spring bean whose public methods run inside Spring-managed transactions. Its only state is the
 * injected DAOs and the parameter service.
 */
@Service
@Transactional
/**
 * 发送邮件和短信
 */
public class MailAndMessageServiceImpl {
	
	private static final Logger logger = LogManager.getLogger(MailAndMessageServiceImpl.class);
	/**
	 * Supplies the EnvSysParam switches and mail settings that sendMailCmd and sendMsgCmd read
	 * again on every call.
	 */
	@Autowired
	private SysParamServiceImpl paramService;
	@Autowired
	private JobErrLogDaoImpl jobErrLogDao;
	@Autowired
	private SendMailDaoImpl sendMailDao;
	@Autowired
	private SendMsgDaoImpl sendMsgDao;
	@Autowired
	private UserDaoImpl UserDao;
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private PlanStatusDaoImpl planStatusDao;
	/**
	 * These status DAOs, like planStatusDao, look up one status row by node id and instance number
	 * for the manual send commands.
	 */
	@Autowired
	private TaskStatusDaoImpl TaskStatus;
	@Autowired
	private SeqStatusDaoImpl SeqStatus;
	@Autowired
	private JobStatusDaoImpl JobStatus;

	/**
	 * 开始扫描错误记录表发送邮件或短信
	 * @param sysParam
	 */
	public void startScan(EnvSysParam sysParam) {
		// Without parameters neither channel can be checked, so the scan does nothing.
		if(null==sysParam){
			return;
		}
		// 发送邮件
		if (!"0".equals(sysParam.getMailFlag()) && !"0".equals(sysParam.getMusicFlag())) {
			// Reached when neither the mail flag nor the music flag is "0"; a null flag also
			// passes, since only "0" is tested.
			logger.debug("进入发送邮件流程");
			// The mail flag becomes the repeat-check switch and the music flag becomes the filter
			// passed to the record query.
			sendMail(setMail(sysParam), sysParam.getMailFlag(), sysParam.getMusicFlag());
		}
		// 发送短信
		if (!"0".equals(sysParam.getMsgFlag()) && !"0".equals(sysParam.getMusicFlag())) {
			logger.debug("进入发送短信流程");
			sendSms(sysParam.getMsgFlag(),sysParam.getMusicFlag());
		}
	}

	/**
	 * 发送邮件
	 * @param mailInfo
	 * @param mailSendFlag
	 */
	private void sendMail(MailSenderInfo mailInfo, String mailSendFlag,String sendFlag){		// 发送邮件流程
		try {
	    	 // Only empty strings stop the pass here; a null setting passes this check and reaches
	    	 // the sender.
	    	 if("".equals(mailInfo.getMailServer())||"".equals(mailInfo.getMailAddr())||"".equals(mailInfo.getMailUser())
	 				||"".equals(mailInfo.getMailPwd())){
				logger.error("邮箱配置信息不完整，本轮扫描不进行发送");
				return;
			}
			// Pending records are selected by the music flag; each one below is either sent,
			// marked, deleted or left for the next scan.
			List<JobErrLog> jels = getJobErrLogForMail(sendFlag);
			List<MailSendInfo> msis = null;

			// The pattern must match both the record's createTime and DateHelper's application
			// time, or parsing fails.
			DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//求时间差
            Date createTime;//创建时间
			Date nowTime;//现在时间
            long diff = 0;//毫秒差
            long days = 0;
			
			for (int i = 0; i < jels.size(); i++) {
				// Reset for each record, so a parse failure leaves days at 0 and the record is
				// treated as fresh rather than inheriting the previous record's age.
				days=0;
				JobErrLog jel = new JobErrLog();
				jel = jels.get(i);
				// With mail flag "2", the first ten characters of the application time (the
				// yyyy/MM/dd part) are used to look for a matching record already handled today on
				// the "mail" channel. If one exists, this record is marked "2" without sending.
				if ("2".equals(mailSendFlag)&&jobErrLogDao.getRepeatErrLog(jel,DateHelper.getAppDateTime().substring(0, 10),"mail",sendFlag)) {
					logger.info("邮件当日已发送，不再重复发送，记录创建时间："+jel.getCreateTime());
					jel.setMailSendFlag("2");
					updateJobErrLog(jel);
				} else {			
					try {
					 createTime = df.parse(jel.getCreateTime());
					 nowTime = df.parse(DateHelper.getAppDateTime());
			         diff =nowTime.getTime() - createTime.getTime();
			         // Integer division drops the remainder: 23 hours gives 82,800,000 ms and days
			         // 0, so the record is sent; 25 hours gives days 1, so it is only marked.
			         days = diff / (1000 * 60 * 60 * 24);
					} catch (ParseException e) {
						logger.info("创建时间处理错误: "+e.getMessage());
						System.out.println("创建时间处理错误: "+e.getMessage());
					}
					
					//只发一天的通知信息
					if(days<1&&(jel.getMailFailNum()<3)){
							
						// A null name means the node row no longer exists; that is tested below to
						// drop orphaned records.
						String planName = getNodeNameById(jel.getPlanNodeId());
						String taskName = getNodeNameById(jel.getTaskNodeId());
						String seqName;
						// A sequence id of null or "0" means the job has no sequence, so the
						// placeholder becomes empty and no lookup is made.
						if (jel.getSeqNodeId() == null || "0".equals(jel.getSeqNodeId())) {
							seqName = ("");
						} else {
							seqName = getNodeNameById(jel.getSeqNodeId());
						}
						String jobName = getNodeNameById(jel.getJobNodeId());
						String orgCode = getOrgCodeById(jel.getPlanNodeId(),jel.getPlanInstNum());
						String startTime = jel.getStartTime();
						String endTime = jel.getEndTime();
						String jobDate = jel.getJobDate();
						String jobStat = jel.getJobStat().toString();
						String detailStat = jel.getDetailStat().toString();
						// A missing sequence name does not trigger deletion, only a missing plan,
						// task or job name.
						if (planName == null || taskName == null || jobName == null) { //错误记录对应的任务已删除
							logger.info("对象已被删除");
							deleteJobErrLog(jel);
						} else {
							if(Validate.isEmpty(endTime)){
								endTime="";
							}
							String errMsg = jel.getErrMsg();
							// Recipients are configured per plan node. With an empty list nothing
							// is sent and the record is not updated on this pass.
							msis = getMailSendInfo(jel.getPlanNodeId());
							for (int j = 0; j < msis.size(); j++) {
								MailSendInfo msi = msis.get(j);
								SysUser su = getUserById(msi.getUserId());
								// The one mailInfo object is reused for every recipient, so its
								// topic, content and address are overwritten on each loop.
								mailInfo.setMailTopic(replaceContent(msi.getMailTopic(), planName, taskName, seqName, jobName
										, errMsg, orgCode, startTime, endTime, jobDate, jobStat,
										detailStat));
								mailInfo.setMailContent(replaceContent(msi.getMailContent(), planName, taskName, seqName, jobName
										, errMsg, orgCode, startTime, endTime, jobDate, jobStat,
										detailStat));
								// A user without an email address is skipped and the record's flag
								// and count stay as they were for that user.
								if(su.getUserEmail()!=null&&!"".equals(su.getUserEmail())){
									mailInfo.setToAddress(su.getUserEmail());
									logger.info("Send Mail to " + mailInfo.getToAddress() + "---Mail Topic:"
											+ mailInfo.getMailTopic() + "   Mail Content:" + mailInfo.getMailContent());
									System.out.println("Send Mail to " + mailInfo.getToAddress() + "---Mail Topic:"
											+ mailInfo.getMailTopic() + "   Mail Content:" + mailInfo.getMailContent());
									List<String> list = new ArrayList<String>();
									// Each mail goes out with an empty attachment list.
									mailInfo.setAttachFileNames(list);
									// Flag and count are written after each recipient, so the
									// stored flag reflects the latest attempt and every failure
									// adds one. Example: after three failed attempts the count is
									// 3, and the next scan marks the record "2" without sending.
									if (SimpleMailSender.sendTextMail(mailInfo)) {
										logger.info("Send Mail Success");
										jel.setMailSendFlag("2");
										updateJobErrLog(jel);
									} else {
										logger.error("Send Mail to " + su.getUserEmail() + " Fail");
										jel.setMailFailNum(jel.getMailFailNum()+1);
										jel.setMailSendFlag("1");
										updateJobErrLog(jel);
									}
								}else{
									logger.error("用户"+su.getLoginName()+"未配置邮箱信息，取消发送");
								}
							}
						}
					}else{
						// Records a day old or more, or with three failures, are marked "2" with
						// no send.
						jel.setMailSendFlag("2");
						updateJobErrLog(jel);
					}
				}
			}
		 }catch (Exception e) {
		 	// Any exception ends the whole pass, and records not yet reached wait for the next
		 	// scan.
		 	logger.error("邮件发送出错！");
		 	logger.error("错误信息："+e.getMessage());
		 	e.printStackTrace();
		 }
	}

	/**
	 * 发送短信
	 * @param smsSendFlag
	 */
	private void sendSms(String smsSendFlag,String sendFlag) {
		try {
			// Same flow as sendMail, but over the "msg" channel and its own flag and failure
			// count. No mail-server check applies.
			List<JobErrLog> jels = getJobErrLogForMessage(sendFlag);
			List<MsgSendInfo> msgSendInfoList = null;

			DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//求时间差
            Date createTime;//创建时间
			Date nowTime;//现在时间
            long diff = 0;//毫秒差
            long days = 0;
			
			for (int i = 0; i < jels.size(); i++) {
				// Reset per record for the same reason as in the mail pass: an unparsable
				// createTime counts as age 0.
				days=0;
				JobErrLog jel = new JobErrLog();
				jel = jels.get(i);
				// With SMS flag "2", a record already handled today for "msg" is only marked "2".
				if ("2".equals(smsSendFlag)&&jobErrLogDao.getRepeatErrLog(jel,DateHelper.getAppDateTime().substring(0, 10),"msg",sendFlag)) {
					logger.info("短信当日已发送，不再重复发送，记录创建时间："+jel.getCreateTime());
					jel.setMsgSendFlag("2");
					updateJobErrLog(jel);
				} else {			
					try {
					 createTime = df.parse(jel.getCreateTime());
					 nowTime = df.parse(DateHelper.getAppDateTime());
			         diff =nowTime.getTime() - createTime.getTime();
			         days = diff / (1000 * 60 * 60 * 24);
					} catch (ParseException e) {
						logger.info("创建时间处理错误: "+e.getMessage());
						System.out.println("创建时间处理错误: "+e.getMessage());
					}
					
					//只发一天的通知信息
					if(days<1&&(jel.getMsgFailNum()<3)){
	
						// Reached only for records younger than one day with fewer than three SMS
						// failures.
						String planName = getNodeNameById(jel.getPlanNodeId());
						String taskName = getNodeNameById(jel.getTaskNodeId());
						String seqName;
						if (jel.getSeqNodeId() == null || "0".equals(jel.getSeqNodeId())) {
							seqName = ("");
						} else {
							seqName = getNodeNameById(jel.getSeqNodeId());
						}
						String jobName = getNodeNameById(jel.getJobNodeId());
						String orgCode = getOrgCodeById(jel.getPlanNodeId(),jel.getPlanInstNum());
						String startTime = jel.getStartTime();
						String endTime = jel.getEndTime();
						String jobDate = jel.getJobDate();
						String jobStat = jel.getJobStat().toString();
						String detailStat = jel.getDetailStat().toString();
						if (planName == null || taskName == null || jobName == null) {
							logger.info("对象已被删除");
							deleteJobErrLog(jel);
						} else {
							if(Validate.isEmpty(endTime)){
								endTime="";
							}
							String errMsg = jel.getErrMsg();
							// SMS recipients come from their own per-plan configuration, separate
							// from the mail recipients.
							msgSendInfoList = getMsgSendInfo(jel.getPlanNodeId());
							for (int j = 0; j < msgSendInfoList.size(); j++) {
								MsgSendInfo msi = msgSendInfoList.get(j);
								String msgContent = replaceContent(msi.getMsgContent(), planName, taskName, seqName, jobName
										, errMsg, orgCode, startTime, endTime, jobDate, jobStat,
										detailStat);
								// The user's mobile number goes to the sender unchecked, unlike
								// the email check in the mail pass.
								SysUser su = getUserById(msi.getUserId());
								logger.info("Send Message to " + su.getUserMobile() + "---Message Content:"
										+ msgContent);
								// A new sender is created for every message.
								MessageSender ms = new MessageSender();
								if (ms.sendMessage(su.getUserMobile(), msgContent)) {
									logger.info("Send Message to " + su.getUserMobile() + "  Success");
									jel.setMsgSendFlag("2");
									updateJobErrLog(jel);
								} else {
									logger.info("Send Message to " + su.getUserMobile() + "  Fail");
									jel.setMsgFailNum(jel.getMsgFailNum()+1);
									jel.setMsgSendFlag("1");
									updateJobErrLog(jel);
								}
							}
						}
					}else{
						jel.setMsgSendFlag("2");
						updateJobErrLog(jel);
					}
				}
			}
		} catch (SQLException e) {
			// Exceptions are printed, not logged, and end the pass.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置邮箱参数信息
	 * @param esp
	 * @return
	 */
	private MailSenderInfo setMail(EnvSysParam esp) {
		// Builds the sender settings from system parameters. The topic, content and address are
		// set later for each message.
		MailSenderInfo mailInfo = new MailSenderInfo();
		mailInfo.setMailServer(esp.getMailServer());
		// The same configured value serves as both server and host.
		mailInfo.setMailServerHost(esp.getMailServer());
		mailInfo.setMailPort(esp.getMailPort());
		// SSL is switched on exactly when the parameter's flag equals "0".
		mailInfo.setSslFlag("0".equals(esp.getValdateFlag()));
		mailInfo.setMailUser(esp.getMailUser());
		mailInfo.setMailPwd(esp.getMailPwd());
		mailInfo.setMailAddr(esp.getMailAddr());
		return mailInfo;
	}

	/**
	 * 替换邮件内容中包变量
	 * @param content
	 * @param planName
	 * @param taskName
	 * @param seqName
	 * @param jobName
	 * @param errMsg
	 * @param orgCode
	 * @param startTime
	 * @param endTime
	 * @param jobDate
	 * @param jobStat
	 * @param detailStat
	 * @return
	 */
	private String replaceContent(String content, String planName, String taskName, String seqName, String jobName
			, String errMsg, String orgCode, String startTime, String endTime, String jobDate, String jobStat,
			String detailStat) {
		String nContent;
		// A null or empty template yields "" with no substitution.
		if(content==null||"".equals(content)){
			return "";
		}
		// Placeholders such as [PLAN_NAME] are matched as regex. Replacement values are inserted
		// as literal text, so a '$' or '\' in a name or error message is kept as is, and a null
		// value becomes empty.
		nContent = content.replaceAll("\\[PLAN\\_NAME\\]", literal(planName)).replaceAll("\\[TASK\\_NAME\\]", literal(taskName))
				.replaceAll("\\[SEQ\\_NAME\\]", literal(seqName)).replaceAll("\\[JOB\\_NAME\\]", literal(jobName))
				.replaceAll("\\[ERR\\_MSG\\]", literal(errMsg)).replaceAll("\\[PLAN\\_ORG\\]", literal(orgCode))
				.replaceAll("\\[JOB\\_START\\_TIME\\]", literal(startTime)).replaceAll("\\[JOB\\_END\\_TIME\\]", literal(endTime))
				.replaceAll("\\[JOB\\_DATE\\]", literal(jobDate)).replaceAll("\\[JOB\\_STAT\\]", literal(jobStat))
				.replaceAll("\\[JOB\\_DETAIL\\_STAT\\]", literal(detailStat));
		// Every occurrence of each of the eleven placeholders is replaced, and bracketed text
		// matching none of them is left as is. Example: "[JOB_NAME] failed: [ERR_MSG]" with "load"
		// and "timeout" gives "load failed: timeout".
		return nContent;
	}

	/**
	 * Example: "cost $5" becomes "cost \$5", which replaceAll writes out again as "cost $5"
	 * instead of reading $5 as a group reference.
	 */
	private static String literal(String value) {
		return value == null ? "" : Matcher.quoteReplacement(value);
	}
	
	/**
	 * 查询没有发送邮件的记录
	 * @param sendFlag
	 * @return
	 * @throws SQLException
	 */
	private List<JobErrLog> getJobErrLogForMail(String sendFlag) throws SQLException {
		// Selects the mail-pending error records for the given music flag.
		return jobErrLogDao.getJobErrLogForMail(sendFlag);
	}
	
	/**
	 * 查询没有发送短信的记录
	 * @param sendFlag
	 * @return
	 * @throws SQLException
	 */
	private List<JobErrLog> getJobErrLogForMessage(String sendFlag) throws SQLException {
		return jobErrLogDao.getJobErrLogForMessage(sendFlag);
	}
	
	/**
	 * Mail recipients and templates configured for the plan node.
	 */
	private List<MailSendInfo> getMailSendInfo(String planNodeId) throws SQLException {
		return sendMailDao.selectByPlanNodeId(planNodeId);
	}
	
	private List<MsgSendInfo> getMsgSendInfo(String planNodeId) throws SQLException {
		return sendMsgDao.selectByPlanNodeId(planNodeId);
	}
	
	private SysUser getUserById(String userId) throws SQLException {
		return UserDao.findUserInfo(userId);
	}
	
	/**
	 * Persists the flag and count changes, and returns the same record.
	 */
	private JobErrLog updateJobErrLog(JobErrLog jel) throws SQLException {
		jobErrLogDao.update(jel);
		return jel;
	}
	
	private void deleteJobErrLog(JobErrLog jel) {
		jobErrLogDao.delete(jel);
	}

	/**
	 * Returns null, not an exception, for an unknown node; callers rely on that to spot deleted
	 * nodes.
	 */
	private String getNodeNameById(String nodeId) {
		NodInfo nodeInfo = nodeDao.selectById(NodInfo.class,nodeId);
		if (null != nodeInfo) {
			return nodeInfo.getNodeName();
		}
		return null;
	}
	
	/**
	 * The organisation code is looked up for the given plan node and instance.
	 */
	private String getOrgCodeById(String planNodeId, String planInstNum) {
		return planStatusDao.selectOrgCodeById(planNodeId, planInstNum);
	}
	
	/**
	 * 前端发送邮件命令调用此方法
	 * @param mailSendInfo
	 * @param nodeId
	 * @param monitorType
	 * @param instNum
	 * @return
	 */
	public Json sendMailCmd(MailSenderInfo mailSendInfo, String nodeId,String monitorType,String instNum){
		// Parameters are read fresh on every call, so switching mail on or off takes effect at
		// once.
		EnvSysParam sysParam = paramService.searchById();
		int succFlag = 0;
		Json j = new Json();
		String planName = "";
		String taskName = "";
		String seqName = "";
		String jobName = "";
		String errMsg = "";
		String orgCode = "";
		String startTime = "";
		String endTime = "";
		String jobDate = "";
		String jobStat = "";
		String detailStat = "";
		// 获取系统参数
		if ("1".equals(sysParam.getMailFlag())) {
			logger.debug("邮件发送已开启，进入发送邮件流程");
		
			MailSenderInfo mailInfo = setMail(sysParam);
			// This check looks for null settings, while sendMail looks for empty strings.
			if(mailInfo.getMailServer()!=null&&mailInfo.getMailAddr()!=null&&mailInfo.getMailUser()!=null&&mailInfo.getMailPwd()!=null){
			
			    //任务
				if(monitorType.equals("3")){
					// Monitor type "3" is a job, "2" a sequence, "1" a task and "0" a plan. Each
					// type fills only the fields its status row provides. Any other value leaves
					// every field "", so the placeholders come out blank.
					StatusJob jobStatus = JobStatus.selectById(nodeId, instNum);
					
					planName=jobStatus.getPlnInfo().getPlanName();
					taskName=jobStatus.getTaskInfo().getTaskName();
					seqName =jobStatus.getSeqInfo().getSeqName();
					jobName = jobStatus.getJobInfo().getJobName();
					errMsg = jobStatus.getStatMsg();
					orgCode = jobStatus.getPlnInfo().getOrgCode();
					startTime = jobStatus.getStartTime();
					endTime = jobStatus.getEndTime();
					jobDate = jobStatus.getJobDate();
					jobStat = jobStatus.getJobStat().toString();
					detailStat = jobStatus.getDetailStat().toString();
				}
				//序列
				if(monitorType.equals("2")){
					// Sequence rows carry no job name, times, job date or states, so those
					// placeholders stay "".
					StatusSequence seqStatus = SeqStatus.selectById(nodeId, instNum);
					
					planName= seqStatus.getPlnInfo().getPlanName();
					taskName=seqStatus.getTaskInfo().getTaskName();
					seqName =seqStatus.getSeqInfo().getSeqName();
					errMsg = seqStatus.getStatMsg();
					orgCode = seqStatus.getOrgCode();
				}
				//调度
				if(monitorType.equals("1")){
					// Task rows fill only the plan name, task name, error message and organisation
					// code.
					StatusTask taskStatus = TaskStatus.selectById(nodeId, instNum);
					
					planName=taskStatus.getPlnInfo().getPlanName();
					taskName=taskStatus.getTaskInfo().getTaskName();
					errMsg = taskStatus.getStatMsg();
					orgCode = taskStatus.getOrgCode();
				}
				//计划
				if(monitorType.equals("0")){
					// Plan rows fill only the plan name, error message and organisation code.
					StatusPlan planStatus = planStatusDao.selectById(nodeId, instNum);
					
					planName=planStatus.getPlnInfo().getPlanName();
					errMsg = planStatus.getStatMsg();
					orgCode = planStatus.getOrgCode();
				}
				
				// Nulls are swapped for "" before substitution, as replaceContent also does for a
				// null value.
				if(errMsg==null){
					errMsg = "";
				}
				if(seqName==null){
					seqName = "";
				}
				if(endTime==null){
					endTime = "";
				}
				
				// The template comes from the caller, not from the stored per-plan configuration.
				String topic = mailSendInfo.getMailTopic();
				String content=mailSendInfo.getMailContent();
				
				mailInfo.setMailTopic(replaceContent(topic, planName, taskName, seqName, jobName
						, errMsg, orgCode, startTime, endTime, jobDate, jobStat,
						detailStat));
				mailInfo.setMailContent(replaceContent(content, planName, taskName, seqName, jobName
						, errMsg, orgCode, startTime, endTime, jobDate, jobStat,
						detailStat));
				
				// Addresses are not trimmed, so "a@x, b@x" sends to " b@x". An empty string yields
				// one empty address.
				String[] ToAddress = mailSendInfo.getToAddress().split(",");//收件人可能多个，用，来间隔
				for(int i=0;i<ToAddress.length;i++){
					mailInfo.setToAddress(ToAddress[i]);
					try {
						// A MessagingException for one address is logged and counted as a failure,
						// and the remaining addresses are still tried.
						boolean sendFlag = SimpleMailSender.sendTextMail(mailInfo);
						if(sendFlag){
							logger.debug("向邮箱："+mailInfo.getToAddress()+"发送邮件成功");
							succFlag++;
						}else{
							logger.debug("向邮箱："+mailInfo.getToAddress()+"发送邮件失败");
						}
					} catch (MessagingException e) {
						logger.debug("错误信息："+e.getMessage());
					}
				}
				// Example: three addresses with two sent gives "发送成功2个，失败1个".
				if(succFlag==ToAddress.length){
					j.setMsg("发送成功！");
				}else{
					j.setMsg("发送成功"+succFlag+"个，失败"+(ToAddress.length-succFlag)+"个");
				}
				
				
			}else{
				j.setMsg("发件箱信息不完整！");
			}	
		} else {
			j.setMsg("邮箱发送未开启，请到系统参数配置中开启邮件发送！");
		}
		
		return j;
	}
	/**
	 * 
	 * @param nodeId
	 * @param monitorType
	 * @param instNum
	 * @param msgContent
	 * @param phoneNums
	 * @return
	 */
	public Json sendMsgCmd(String nodeId,String monitorType,String instNum,String msgContent,String phoneNums){ 
		// Same steps as sendMailCmd, but SMS has no server settings to check.
		EnvSysParam sysParam = paramService.searchById();
		int succFlag = 0;
		Json j = new Json();
		// 获取系统参数
		String planName = "";
		String taskName = "";
		String seqName = "";
		String jobName = "";
		String errMsg = "";
		String orgCode = "";
		String startTime = "";
		String endTime = "";
		String jobDate = "";
		String jobStat = "";
		String detailStat = "";
		// Only "1" enables manual SMS sending.
		if ("1".equals(sysParam.getMsgFlag())) {
			logger.debug("短信发送已开启，进入短信发送流程"); 	
				//任务
				if(monitorType.equals("3")){
					// Monitor types map to status rows as in sendMailCmd. Any other value leaves
					// all fields "".
					StatusJob jobStatus = JobStatus.selectById(nodeId, instNum);
					
					planName=jobStatus.getPlnInfo().getPlanName();
					taskName=jobStatus.getTaskInfo().getTaskName();
					seqName =jobStatus.getSeqInfo().getSeqName();
					jobName = jobStatus.getJobInfo().getJobName();
					errMsg = jobStatus.getStatMsg();
					orgCode = jobStatus.getPlnInfo().getOrgCode();
					startTime = jobStatus.getStartTime();
					endTime = jobStatus.getEndTime();
					jobDate = jobStatus.getJobDate();
					jobStat = jobStatus.getJobStat().toString();
					detailStat = jobStatus.getDetailStat().toString();
				}
				//序列
				if(monitorType.equals("2")){
					StatusSequence seqStatus = SeqStatus.selectById(nodeId, instNum);
					
					planName= seqStatus.getPlnInfo().getPlanName();
					taskName=seqStatus.getTaskInfo().getTaskName();
					seqName =seqStatus.getSeqInfo().getSeqName();
					errMsg = seqStatus.getStatMsg();
					orgCode = seqStatus.getOrgCode();
				}
				//调度
				if(monitorType.equals("1")){
					StatusTask taskStatus = TaskStatus.selectById(nodeId, instNum);
					
					planName=taskStatus.getPlnInfo().getPlanName();
					taskName=taskStatus.getTaskInfo().getTaskName();
					errMsg = taskStatus.getStatMsg();
					orgCode = taskStatus.getOrgCode();
				}
				//计划
				if(monitorType.equals("0")){
					StatusPlan planStatus = planStatusDao.selectById(nodeId, instNum);
					
					planName=planStatus.getPlnInfo().getPlanName();
					errMsg = planStatus.getStatMsg();
					orgCode = planStatus.getOrgCode();
				}
				if(errMsg==null){
					errMsg = "";
				}
				if(seqName==null){
					seqName = "";
				}
				if(endTime==null){
					endTime = "";
				}
				String content = replaceContent(msgContent, planName, taskName, seqName, jobName
						, errMsg, orgCode, startTime, endTime, jobDate, jobStat,
						detailStat);
				
				// Numbers are split on commas without trimming.
				String[] phoneNumbers = phoneNums.split(",");
				// The try wraps the whole loop, so an exception stops the remaining numbers, and
				// they count as failures in the summary.
				try{
					for(int i=0;i<phoneNumbers.length;i++){
						MessageSender ms = new MessageSender();
						if(ms.sendMessage(phoneNumbers[i], content)){
							logger.info("Send Message to " + phoneNumbers[i]+ "  Success");
							succFlag++;
						}else{
							logger.info("Send Message to " + phoneNumbers[i]+ "  Fail");
						}
					}					
				}catch (Exception e) {
					logger.debug("发送邮件失败，查看MessageSender（）方法！");
					j.setMsg(e.getMessage());
					logger.debug("错误信息："+e.getMessage());
				}
				
				// Example: four numbers with three sent gives "发送成功3个，失败1个".
				if(succFlag==phoneNumbers.length){
					j.setMsg("发送成功！");
				}else{
					j.setMsg("发送成功"+succFlag+"个，失败"+(phoneNumbers.length-succFlag)+"个");
				}
			
		} else {
			j.setMsg("短信发送未开启，请到系统参数配置开启短信发送！");
		}
		return j;
	}
	
	/**
	 * 测试邮件发送
	 * @param mailInfo
	 * @throws MessagingException 
	 */
	public void sendMailTest(MailSenderInfo mailInfo) throws MessagingException {
		// An empty attachment list is set before sending, as in the mail pass.
		List<String> list = new ArrayList<String>();
		mailInfo.setAttachFileNames(list);
		try{
			// A false result is only logged; the caller gets no signal of it, only of a
			// MessagingException.
			if (SimpleMailSender.sendTextMail(mailInfo)) {
				logger.info("Send Mail Success！");
			} else {
				logger.info("Send Mail Failed！");
			}	
		}catch(MessagingException e){
			logger.debug("错误信息："+e.getMessage());
			// The exception is logged at debug level and passed on so the caller sees the failure.
			throw e;
		}
	}
	/**
	 * 测试短信发送
	 * 
	 * @param phNum
	 * @throws Exception
	 */
	public boolean sendMessageTest(String phNum) throws Exception {
		try{
			MessageSender ms = new MessageSender();
			// The test sends a fixed text to the given number and returns the sender's result.
			boolean msFlag = ms.sendMessage(phNum, "MoiaControl短信测试！");
			if (msFlag) {
				logger.info("Send Message to " + phNum + "  Success");
				return true;
			} else {
				logger.info("Send Message to " + phNum + "  Fail");
				logger.info("MessageSender方法有问题 ");
				return false;
			}	
		}catch(Exception e){
			logger.debug("错误信息："+e.getMessage());
			// Sender exceptions are logged and rethrown rather than turned into false.
			throw e;
		}
	}
}
