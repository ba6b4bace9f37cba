/*
 * Jersey request filter that checks REST calls against the authorization header decoded by
 * BasicAuthDecoder and looks the user up through the user DAO. It stores a trimmed copy of that
 * user on the request as the property RestUser. OPTIONS requests and requests matched to an
 * app_download route pass through without checks.
 */
package com.seltaza.moia.remote.rest;

import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.validate.Validate;

import java.io.IOException;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.ExtendedUriInfo;
import org.glassfish.jersey.uri.UriTemplate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Provider
@Component
public class RestAuthFilter implements ContainerRequestFilter{

	@Autowired
	private UserDaoImpl userDao;
	@Override
	public void filter(ContainerRequestContext requestContext) throws IOException {
		if (requestContext.getMethod().equals("PUT")) {
			requestContext.setMethod("POST");
		}
		// Returning here lets preflight requests through without credentials, before any header is
		// read.
		if(requestContext.getMethod().equals("OPTIONS")){
			return;
		}
		
	if (!isDownloadRequest(requestContext)) {
		String auth = requestContext.getHeaderString("authorization");

		String[] userAndPassword = BasicAuthDecoder.decode(auth);
		
		// Anything other than exactly a user name and a password, including a null result from the
		// decoder, ends the request with 401.
		if(userAndPassword == null || userAndPassword.length != 2){
			throw new WebApplicationException(Response.Status.UNAUTHORIZED); 
		}
		
		//将用户信息添加到上下文
		SysUser user = new SysUser();
		user = userDao.find(userAndPassword[0], userAndPassword[1]);
		if(Validate.isEmpty(user)){
			System.out.println("接口请求，用户名或密码不匹配！");
			throw new WebApplicationException(Response.Status.UNAUTHORIZED); 
		}
		
		// The stored copy carries the credentials from the header plus id, status and type from
		// the database record; resource code reads it via the RestUser property.
		SysUser retUser = new SysUser();
		retUser.setLoginName(userAndPassword[0]);
		retUser.setLoginPwd(userAndPassword[1]);
		try {
			retUser.setUserId(user.getUserId());
			retUser.setUserStatus(user.getUserStatus());
			retUser.setUserType(user.getUserType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		requestContext.setProperty("RestUser", retUser);
	}
	}

	/**
	 * True when any matched route template contains app_download; false when the UriInfo is not
	 * Jersey's ExtendedUriInfo, so such requests still go through the credential check.
	 */
	private static boolean isDownloadRequest(ContainerRequestContext requestContext) {
		UriInfo uriInfo = requestContext.getUriInfo();
		if (!(uriInfo instanceof ExtendedUriInfo)) {
			return false;
		}
		for (UriTemplate template : ((ExtendedUriInfo) uriInfo).getMatchedTemplates()) {
			if (template.getTemplate().contains("app_download")) {
				return true;
			}
		}
		return false;
	}
}
