/*
 * Admits a request only after a login check and then a menu-permission check, both using services
 * from the Spring context. Outside the four exact paths that skip both checks, a request needs the
 * session login attribute or an emId for which EmHolder.validateSession returns non-null. A URL
 * that a menu lists must then also pass CheckMenuAuth.
 */
package com.seltaza.moia.web.servlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.support.WebApplicationContextUtils;

import com.seltaza.moia.pageModel.EmHolder;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.Menu;
import com.seltaza.moia.service.impl.MenuServiceImpl;
import com.seltaza.moia.util.ResourceUtil;

import net.sf.json.JSONObject;

/**
 * 会话检查：页面和请求（*.jsp、*.action）须有登录会话；GM端带emId打开时取其登录信息；菜单URL须有菜单权限。
 * 登录、注销、emRegister、GM取映射用户（get4Mapping）和登录页不检查。
 */
public class SessionFilter implements Filter {

	private MenuServiceImpl menuService;

	public void init(FilterConfig config) throws ServletException {
		// Startup fails if the web application has no root Spring context or no MenuServiceImpl
		// bean, since both lookups throw instead of returning null.
		menuService = WebApplicationContextUtils.getRequiredWebApplicationContext(config.getServletContext())
				.getBean(MenuServiceImpl.class);
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) resp;
		String path = request.getServletPath();
		if ("/login.action".equals(path) || "/emRegister.action".equals(path) || "/login.jsp".equals(path)
				|| "/userController/get4Mapping.action".equals(path)) {
			chain.doFilter(req, resp);
			return;
		}
		// getSession() creates a session when there is none, so an anonymous request gets one even
		// when it is then turned away.
		HttpSession session = request.getSession();
		if (session.getAttribute(ResourceUtil.getSessionInfoName()) == null
				&& EmHolder.validateSession(request.getParameter("emId"), session) == null) {
			// ajax请求返回与其他拒绝相同的Json，页面转到登录页
			if ("XMLHttpRequest".equals(request.getHeader("X-Requested-With"))) {
				response.setContentType("application/json;charset=UTF-8");
				response.getWriter().write(JSONObject.fromObject(Json.newError("-1")).toString());
			} else
				response.sendRedirect(request.getContextPath() + "/login.jsp");
			return;
		}
		// 菜单URL：路径带查询串，或只是路径，与某菜单的URL相同
		String url = request.getQueryString() == null ? path : path + "?" + request.getQueryString();
		List<Object> menuUrls = new ArrayList<Object>();
		for (Menu menu : menuService.allTreeNode())
			menuUrls.add(menu.getAttributes().get("menuUrl"));
		// With a query string, the full URL is tried first and the bare path second. A menu
		// registered with its query matches exactly; otherwise the path alone decides.
		if (!menuUrls.contains(url))
			url = path;
		// URLs that no menu lists pass without a permission check. The menu list is read anew from
		// menuService on every request.
		if (menuUrls.contains(url) && !menuService.CheckMenuAuth(url)) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		chain.doFilter(req, resp);
	}

	public void destroy() {
	}
}
