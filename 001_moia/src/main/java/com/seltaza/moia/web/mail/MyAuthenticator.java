/*
 * Hands a fixed user name and password to JavaMail whenever the mail session asks for SMTP login
 * credentials.
 */
package com.seltaza.moia.web.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 邮件服务器登录验证器
 */
public class MyAuthenticator extends Authenticator {

	private String userName;

	private String password;

	public MyAuthenticator(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(userName, password);
	}
}
