/*
 * Builds and sends one mail through JavaMail. sendTextMail takes a MailSenderInfo and opens an
 * authenticated Session from its properties and login. It then assembles a multipart message: the
 * first part holds the content as UTF-8 HTML, and each further part is a file read from the listed
 * paths. The caller gets true on success. On a MessagingException the sender, recipient and
 * content are logged and the exception is rethrown. main fills in a sample MailSenderInfo and
 * sends it.
 */
package com.seltaza.moia.web.mail;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 简单邮件发送器（支持附件）
 */
public class SimpleMailSender {
    
	private static Logger logger = LogManager.getLogger(SimpleMailSender.class);

	/**
	 * 发送邮件，正文按HTML格式设置，可带附件
	 * @param mailInfo 待发送的邮件的信息
	 * @throws MessagingException 
	 */
	public static boolean sendTextMail(MailSenderInfo mailInfo) throws MessagingException {
		MyAuthenticator authenticator = null;
		Properties pro = mailInfo.getProperties();

		// The Session takes its connection settings from mailInfo.getProperties(). It asks this
		// authenticator for the user and password when the server requires a login.
		authenticator = new MyAuthenticator(mailInfo.getMailUser(), mailInfo.getMailPwd());
		
		// 根据邮件会话属性和密码验证器构造一个发送邮件的session
		Session sendMailSession = Session.getInstance(pro, authenticator);
		
		try {
			// 根据session创建一个邮件消息
			Message mailMessage = new MimeMessage(sendMailSession);
			// 创建邮件发送者地址
			Address from = new InternetAddress(mailInfo.getMailAddr());
			// 设置邮件消息的发送者
			mailMessage.setFrom(from);
			// 创建邮件的接收者地址,并设置
			
			Address to = new InternetAddress(mailInfo.getToAddress());
			// Only one TO recipient is set, so getToAddress must parse as a single address. A
			// parse failure is an AddressException, which is a MessagingException, so it lands in
			// the catch below.
			mailMessage.setRecipient(Message.RecipientType.TO, to);
			// 设置邮件消息的主题
			mailMessage.setSubject(mailInfo.getMailTopic());
			// 设置邮件消息发送的时间
			mailMessage.setSentDate(new Date());
			// 设置邮件消息的主要内容
			String mailContent = mailInfo.getMailContent();
			// This plain text does not survive: setContent(mp) below replaces it, so the multipart
			// is what gets sent.
			mailMessage.setText(mailContent);
			
			
		    // MiniMultipart类是一个容器类，包含MimeBodyPart类型的对象  
		    Multipart mp = new MimeMultipart();  
		    
		    MimeBodyPart mbp = new MimeBodyPart();
		    // The content goes in as the first body part, typed text/html with UTF-8. Markup in
		    // mailContent is therefore rendered, and Chinese text keeps its encoding. mailContent
		    // must not be null here.
		    mbp.setContent(mailContent.toString(), "text/html;charset=UTF-8");  
		        
		    mp.addBodyPart(mbp);  
		    // Attachments are optional, and a null or empty list leaves a single-part message.
		    // Each path becomes its own part, named by fds.getName() after the file's last path
		    // element. The file is only read while the message is written out.
		    if( mailInfo.getAttachFileNames() != null && !mailInfo.getAttachFileNames().isEmpty()){
		    	for( String filePath : mailInfo.getAttachFileNames()){
		    		MimeBodyPart bp = new MimeBodyPart();
		    		FileDataSource fds = new FileDataSource(filePath);  
		            // 得到数据源  
		    		bp.setDataHandler(new DataHandler(fds));  
		            // 得到附件本身并至入BodyPart  
		    		bp.setFileName(fds.getName());  
		            // 得到文件名同样至入BodyPart  
		   		    mp.addBodyPart(bp);    
		    	}
		    }
		    
		    mailMessage.setContent(mp);  
		    // 发送邮件
			Transport.send(mailMessage);
			return true;
		} catch (MessagingException ex) {
		    // The details are logged and the exception is rethrown. Callers therefore see either
		    // true or an exception; false is never returned from this method.
		    logger.error("邮件发送失败！");
		    logger.error("From:"+mailInfo.getMailAddr());
		    logger.error("To:"+mailInfo.getToAddress());
		    logger.error("Content:"+mailInfo.getMailContent());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * 以HTML格式发送邮件（未实现，始终返回false）
	 * @param mailInfo 待发送的邮件信息
	 */
	public static boolean sendHtmlMail(MailSenderInfo mailInfo) {
        return false;
	}
	
	public static void main(String[] args){
		//这个类主要是设置邮件   
        MailSenderInfo  _mailInfo = new MailSenderInfo(); 
        _mailInfo.setMailServerHost("smtp.mailhost.example");   //邮件服务器
        _mailInfo.setMailPort(465);         //邮件服务器端口号
        _mailInfo.setSslFlag(true);
        
        _mailInfo.setMailUser("sender@mailhost.example");    //登陆的邮件服务器账号
        _mailInfo.setMailPwd("**********");   		    //登陆的邮箱服务器密码
        _mailInfo.setMailAddr("sender@mailhost.example");   //发件人邮箱
        
        _mailInfo.setToAddress("recipient@mailbox.example"); // 收件人邮箱
        _mailInfo.setMailTopic( "测试附件发送1"); //邮件主題
        _mailInfo.setMailContent("日报发送" );
        
        _mailInfo.addAttachFileName("F:/drTmp/cacheFile/2017-09-11.xls");// 添加本地需要发送的附件
        //发送邮件
        try {
			// A failure is only printed, and main ends normally either way.
			sendTextMail(_mailInfo);
		} catch (MessagingException e) {
			e.printStackTrace();
		}

	}
}
