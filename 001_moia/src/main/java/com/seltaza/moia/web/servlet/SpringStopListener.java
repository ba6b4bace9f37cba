/*
 * When the root Spring context closes, shuts down the Proxool connection pools and the start
 * listener's job scheduler.
 */
package com.seltaza.moia.web.servlet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.stereotype.Component;

/**
 * WEB容器关闭处理方法
 * 
 */
@Component
public class SpringStopListener implements ApplicationListener<ContextClosedEvent> {

	private static final Logger logger = LogManager.getLogger(SpringStopListener.class);

	@Override
	public void onApplicationEvent(ContextClosedEvent ctx) {
		logger.debug("进入Spring容器关闭处理方法");
		// A child context closing also fires this event; the check keeps it from shutting down
		// shared pools.
		if (ctx.getApplicationContext().getParent() == null) {
			ProxoolFacade.shutdown();
			SpringStartListener.stopInitThreadPool();
		}
	}

}
