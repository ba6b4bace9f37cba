/*
 * Gives static access to the current request, session and servlet context, and to values in the
 * config resource bundle. The request and session come from Spring's thread-bound
 * RequestContextHolder, so those methods need a thread that is serving a request. The servlet
 * context comes from the root web application context. The user's SessionInfo is read from the
 * session attribute whose name is the bundle's sessionInfoName value, and the user-id and
 * session-info getters return null when that attribute holds no SessionInfo.
 */
package com.seltaza.moia.util;

import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.pageModel.SessionInfo;

import java.net.MalformedURLException;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ResourceUtil {
	/**
	 * Loaded once when the class initialises; getString throws MissingResourceException for any
	 * absent key, so each config getter fails rather than returning null.
	 */
	private static final ResourceBundle bundle = ResourceBundle
			.getBundle("config");
	private ResourceUtil() {
		
	}
	
	public static final HttpServletRequest getCurrentRequest(){
		ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes();
		return requestAttributes.getRequest();
	}
	
	public static final HttpSession getCurrentSession(){
		// getSession() with no argument creates a session when the request has none, so a bound
		// request always yields a session here.
		return getCurrentRequest().getSession();
	}

	public static final ServletContext getServletContext(){
		WebApplicationContext context = ContextLoader.getCurrentWebApplicationContext();
		return context.getServletContext();
	}
	
	public static final EnvSysParam getSysParams(){
		return (EnvSysParam) getServletContext().getAttribute("sysParam");
	}
	
	public static final String getRealPath(String resource) {
		ServletContext servletContext = getServletContext();
		String fileDirPath = servletContext.getRealPath(resource);
		// The container returns null when it cannot map the resource to a filesystem path. The
		// fallback takes the path part of the resource's URL; if that URL is malformed, the stack
		// trace is printed and null is returned.
		if (null == fileDirPath) { 
			try {
				fileDirPath = servletContext.getResource(resource).getFile();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} 
		} 
		return fileDirPath;
	}
	
	public static final String getSessionInfoName() {
		return bundle.getString("sessionInfoName");
	}

	public static final String getCurrentUserId(HttpSession session) {
		Object object = session.getAttribute(getSessionInfoName());
		if (object != null && object instanceof SessionInfo) {
			return ((SessionInfo) object).getUserId();
		}
		return null;
	}
		
	public static final String getCurrentUserId() {
	   ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder
	     .getRequestAttributes();
	   HttpServletRequest request = requestAttributes.getRequest();
	   HttpSession session = request.getSession();
	   
	   return getCurrentUserId(session);
	}

	public static final SessionInfo getSessionInfo(HttpSession session) {
		Object object = session.getAttribute(getSessionInfoName());
		if (object != null && object instanceof SessionInfo) {
			return (SessionInfo) object;
		}
		return null;
	}

	public static final SessionInfo getCurrentSessionInfo() {
		HttpSession session = getCurrentSession();
		Object object = session.getAttribute(getSessionInfoName());
		if (object != null && object instanceof SessionInfo) {
			return (SessionInfo) object;
		}
		return null;
	}

	public static final String getUploadFieldName() {
		return bundle.getString("uploadFieldName");
	}

	public static final long getUploadFileMaxSize() {
		// The configured value must be a decimal number, or Long.valueOf throws
		// NumberFormatException.
		return Long.valueOf(bundle.getString("uploadFileMaxSize"));
	}

	public static final String getUploadFileExts() {
		return bundle.getString("uploadFileExts");
	}

	public static final String getUploadDirectory() {
		return bundle.getString("uploadDirectory");
	}

}
