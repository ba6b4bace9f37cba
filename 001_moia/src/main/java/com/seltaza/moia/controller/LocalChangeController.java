/*
 * Stores the requested language in the session under a fixed attribute name, then redirects to
 * index.jsp.
 */
package com.seltaza.moia.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>
 * 本地语言切换
 * <p>
 */
@Controller
@RequestMapping("/localChangeController")
public class LocalChangeController {
	//国际化
	@RequestMapping("/changeLocale")
	public String changeLocal(String lang,HttpServletRequest request,
		      HttpServletResponse response){
		// The value is stored as given, with no check; a null lang is stored as-is.
		request.getSession().setAttribute(
				  "LOCALE_SESSION_ATTRIBUTE_NAME", lang); //记录下session 
		return "redirect:/index.jsp";
	}
}
