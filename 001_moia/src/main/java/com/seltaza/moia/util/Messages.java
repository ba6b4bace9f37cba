/*
 * Returns the text stored under a code in the messages-info bundle. It picks the locale from a
 * session attribute, then from the current request, and falls back to Locale.CHINA. The loaded
 * bundle is cached in the session. Any arguments are filled in with MessageFormat, and the result
 * is trimmed.
 */
package com.seltaza.moia.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class Messages {
	public static final String LOCAL_KEY = "LOCALE_SESSION_ATTRIBUTE_NAME";
	private static final String BUNDLE_NAME = "messages-info";
	private static final String BUNDLE_IN_SESSION = "BUNDLE_IN_SESSION";

	public static String getMessage(String code, Object... args) {
		// These defaults stay in effect when no servlet request is bound to the thread, because
		// any exception in the lookup below is swallowed.
		Locale locale = Locale.CHINA;
		ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
		try {
			HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder
					.getRequestAttributes()).getRequest();
			if (request != null) {
				Object o = request.getSession().getAttribute(LOCAL_KEY);
				if (o != null) {
					locale = new Locale(o.toString());
				} else {
					locale = request.getLocale();
				}
			}
			Object bundle = request.getSession().getAttribute(BUNDLE_IN_SESSION);
			// The session copy is reused only if its locale equals the chosen one. Otherwise the
			// bundle is reloaded and replaces it.
			if (bundle instanceof ResourceBundle && locale.equals(((ResourceBundle) bundle).getLocale())) {
				RESOURCE_BUNDLE = (ResourceBundle) bundle;
			} else {
				RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, locale);
				request.getSession().setAttribute(BUNDLE_IN_SESSION, RESOURCE_BUNDLE);
			}
		} catch (Exception e) {
			// do nothing;
		}
		String msg = RESOURCE_BUNDLE.getString(code);
		if (msg != null && args != null && args.length > 0) {
			// For example, the pattern "{0} of {1}" with args 1 and 2 gives "1 of 2".
			msg = new MessageFormat(msg, locale).format(args);
		}
		return msg != null ? msg.trim() : "";
	}
	
	public static void main(String[] args) {
		Object[] tempObject = new Object[2];
		tempObject[0] = 1;
		tempObject[1] = 2;
		System.out.println(getMessage("sys.user.loginName", tempObject));
	}
}
