/*
 * Holds everything one mail send needs as plain bean properties: SMTP settings, sender login,
 * recipient, subject, body and attachment paths. getProperties turns the server settings into the
 * Properties a JavaMail session is built from. The login in mailUser and mailPwd belongs with an
 * Authenticator such as MyAuthenticator, because getProperties always asks for SMTP
 * authentication.
 */
package com.seltaza.moia.web.mail;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 发送邮件需要的信息：SMTP服务器设置、收件人、主题、内容和附件
 */
public class MailSenderInfo {

	/**
	 * 邮件服务器地址
	 */
	private String mailServerHost;

	/**
	 * 邮件服务器（系统参数中的配置值）
	 */
	private String mailServer;

	/**
	 * 邮件服务器端口
	 */
	private Integer mailPort;

	/**
	 * 是否使用SSL连接
	 */
	private boolean sslFlag;

	/**
	 * 发件人地址
	 */
	private String mailAddr;

	/**
	 * 登录邮件服务器的用户名和密码
	 */
	private String mailUser;

	private String mailPwd;

	/**
	 * 收件人地址
	 */
	private String toAddress;

	/**
	 * 邮件主题
	 */
	private String mailTopic;

	/**
	 * 邮件内容
	 */
	private String mailContent;

	/**
	 * 附件文件路径
	 */
	private List<String> attachFileNames = new ArrayList<String>();

	/**
	 * 获得邮件会话属性
	 */
	public Properties getProperties() {
		Properties p = new Properties();
		// Only mailServerHost reaches the session; mailServer is stored alongside it but is never
		// read here. Properties rejects a null value, so an unset host makes this line throw
		// NullPointerException.
		p.put("mail.smtp.host", mailServerHost);
		if (mailPort != null) {
			// Without a port the key is left out and JavaMail's own default port applies. The
			// value is stored as text because the mail.smtp settings are read as strings.
			p.put("mail.smtp.port", String.valueOf(mailPort));
		}
		p.put("mail.smtp.auth", "true");
		if (sslFlag) {
			p.put("mail.smtp.ssl.enable", "true");
		}
		return p;
	}

	/**
	 * 添加一个附件
	 */
	public void addAttachFileName(String fileName) {
		// Appends to whatever list is current, so duplicates are kept. After
		// setAttachFileNames(null), this call throws.
		attachFileNames.add(fileName);
	}

	public String getMailServerHost() {
		return mailServerHost;
	}

	public void setMailServerHost(String mailServerHost) {
		this.mailServerHost = mailServerHost;
	}

	public String getMailServer() {
		return mailServer;
	}

	public void setMailServer(String mailServer) {
		this.mailServer = mailServer;
	}

	public Integer getMailPort() {
		return mailPort;
	}

	public void setMailPort(Integer mailPort) {
		this.mailPort = mailPort;
	}

	public boolean isSslFlag() {
		return sslFlag;
	}

	public void setSslFlag(boolean sslFlag) {
		this.sslFlag = sslFlag;
	}

	public String getMailAddr() {
		return mailAddr;
	}

	public void setMailAddr(String mailAddr) {
		this.mailAddr = mailAddr;
	}

	public String getMailUser() {
		return mailUser;
	}

	public void setMailUser(String mailUser) {
		this.mailUser = mailUser;
	}

	public String getMailPwd() {
		return mailPwd;
	}

	public void setMailPwd(String mailPwd) {
		this.mailPwd = mailPwd;
	}

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	public String getMailTopic() {
		return mailTopic;
	}

	public void setMailTopic(String mailTopic) {
		this.mailTopic = mailTopic;
	}

	public String getMailContent() {
		return mailContent;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	public List<String> getAttachFileNames() {
		return attachFileNames;
	}

	public void setAttachFileNames(List<String> attachFileNames) {
		this.attachFileNames = attachFileNames;
	}
}
