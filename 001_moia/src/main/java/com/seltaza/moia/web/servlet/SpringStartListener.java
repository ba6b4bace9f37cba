/*
 * Runs startup work once the root Spring context has refreshed, choosing one of two paths by
 * EmHolder.isGmServer(). The EM path fixes the page size at 50 and runs menu, user and Zookeeper
 * initialization in that order. The other path loads the system parameters, publishes them in the
 * servlet context, and schedules five recurring jobs on one static pool. The jobs that need
 * parameters read them back from the servlet context on each run. The pool is shut down through
 * stopInitThreadPool when the root context closes.
 */
package com.seltaza.moia.web.servlet;

import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.pageModel.EmHolder;
import com.seltaza.moia.service.impl.EmDataServiceImpl;
import com.seltaza.moia.service.impl.ZookeeperServiceImpl;
import com.seltaza.moia.service.impl.sms.DashBoardServiceImpl;
import com.seltaza.moia.service.impl.sms.ExceptionServiceImpl;
import com.seltaza.moia.service.impl.sms.LogJobServiceImpl;
import com.seltaza.moia.service.impl.sms.MailAndMessageServiceImpl;
import com.seltaza.moia.service.impl.sms.StatusJobServiceImpl;
import com.seltaza.moia.service.impl.sms.SysParamServiceImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;

@Component
@SuppressWarnings({ "unchecked", "rawtypes" })
public class SpringStartListener implements ApplicationListener<ContextRefreshedEvent> {

	private static final Logger logger = LogManager.getLogger(SpringStartListener.class);

	// Five periodic jobs share three threads, so when all three threads are busy, due jobs wait.
	private static final ScheduledExecutorService Executor = Executors.newScheduledThreadPool(3);

	// 默认分页页面大小名称
	public static final String contextPageSizeName = "defaultPageSize";

	// 异常服务
	@Autowired
	private ExceptionServiceImpl ecpService;

	// 日志统计服务
	@Autowired
	private LogJobServiceImpl logJobService;

	// Zookeeper服务
	@Autowired
	private ZookeeperServiceImpl zkService;

	// 生产管控初始化服务
	@Autowired
	private EmDataServiceImpl emService;

	// 消息服务
	@Autowired
	private MailAndMessageServiceImpl mailService;

	// 系统参数服务
	@Autowired
	private SysParamServiceImpl paramService;

	// 仪表板服务
	@Autowired
	private DashBoardServiceImpl dashBoardService;

	// 任务统计服务
	@Autowired
	private StatusJobServiceImpl statusJobService;

	@Override
	public void onApplicationEvent(ContextRefreshedEvent ctx) {
		// A child context's refresh also fires this event, and this check keeps it from repeating
		// the setup or scheduling the jobs a second time.
		if (ctx.getApplicationContext().getParent() == null) {
			// Assumes the root context is a web context; any other type throws ClassCastException
			// here.
			WebApplicationContext app = (WebApplicationContext) ctx.getApplicationContext();
			if (EmHolder.isGmServer()) {
				controlEmInit(app);
			} else {
				try {
					controlInit(app);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * EM控管初始化方法
	 * 
	 * @param app
	 */
	public void controlEmInit(WebApplicationContext app) {
		logger.debug("设置默认分页参数");
		// The EM path uses a fixed page size of 50 instead of the stored system parameter.
		app.getServletContext().setAttribute(contextPageSizeName, 50);
		// Each step has its own try block, so a failed menu load still lets user and Zookeeper
		// setup run.
		try {
			logger.debug("进入EM菜单初始化流程");
			emService.initEmMenu();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("EM菜单初始化失败：" + e.getMessage());
			logger.error(e);
		}
		try {
			logger.debug("进入EM用户初始化流程");
			emService.initEmUser();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("EM用户初始化失败：" + e.getMessage());
			logger.error(e);
		}
		try {
			logger.debug("进入Zookeeper初始化和监听缓存流程");
			zkService.initZookeeperOnStart();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Zookeeper初始化失败：" + e.getMessage());
			logger.error(e);
		}
	}

	/**
	 * 普通系统控管初始化方法
	 * 
	 * @param app
	 */
	public void controlInit(WebApplicationContext app) {
		// 设置系统参数
		EnvSysParam sysParam = paramService.searchById();
		// The "sysParam" attribute must be set before the jobs are scheduled, because the message
		// and report jobs read it back on each run.
		app.getServletContext().setAttribute("sysParam", sysParam);
		// 设置分页参数
		logger.debug("设置默认分页参数");
		// If searchById returns null, this throws, the exception is caught in onApplicationEvent,
		// and no jobs are scheduled.
		app.getServletContext().setAttribute(contextPageSizeName, sysParam.getPageRecNum());

		// 启动异常缓存任务
		Executor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				// An exception that escapes a periodic task stops all of its later runs, so each
				// task catches everything itself.
				try {
					logger.debug("启动异常缓存任务");
					// Runs at once, then 60 seconds after each run ends.
					ecpService.cacheException();
				} catch (Exception e) {
					e.printStackTrace();
					logger.error("异常信息缓存任务出错:" + e.getMessage());
					logger.error(e);
				}
			}
		}, 0, 60, TimeUnit.SECONDS);

		// 启动消息发送线程
		Executor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				try {
					logger.debug("启动消息发送任务");
					// Reads the attribute on each run, so a replaced "sysParam" value applies from
					// the next run; 30 seconds between runs.
					EnvSysParam sysParam = (EnvSysParam) app.getServletContext().getAttribute("sysParam");
					mailService.startScan(sysParam);
				} catch (Exception e) {
					e.printStackTrace();
					logger.error("消息发送任务出错:" + e.getMessage());
					logger.error(e);
				}
			}
		}, 0, 30, TimeUnit.SECONDS);

		// 启动日报生成服务线程
		Executor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				try {
					logger.debug("启动日报生成任务");
					EnvSysParam sysParam = (EnvSysParam) app.getServletContext().getAttribute("sysParam");
					// The first run is one minute after scheduling, then one minute after each run
					// ends.
					dashBoardService.startDailyReport(sysParam);
				} catch (Exception e) {
					e.printStackTrace();
					logger.error("日报生成任务出错:" + e.getMessage());
					logger.error(e);
				}
			}
		}, 1, 1, TimeUnit.MINUTES); // the web-root path it writes to is known once the root context is published

		// 启动消息推送任务
		Executor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				try {
					logger.debug("启动消息推送任务");
					// Runs at once, then 40 seconds after each run ends.
					statusJobService.cacheErrJob();
				} catch (Exception e) {
					e.printStackTrace();
					logger.error("消息推送任务出错:" + e.getMessage());
					logger.error(e);
				}
			}
		}, 0, 40, TimeUnit.SECONDS);

		// 缓存每天的首次交易和最后一个交易时间
		Executor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				try {
					logger.debug("缓存开始结束时间");
					// Runs at once, then hourly; both calls share one try, so if this call fails
					// the dashboard cache is skipped for that hour.
					logJobService.cacheStartEndTimeCount();
					// 缓存仪表板表空间
					dashBoardService.cacheDbsUesed();
				} catch (Exception e) {
					e.printStackTrace();
					logger.error("缓存开始结束时间:" + e.getMessage());
					logger.error(e);
				}
			}
		}, 0, 1, TimeUnit.HOURS);
	}

	/***
	 * 关闭初始化缓存的线程池
	 */
	public static void stopInitThreadPool() {
		// Lets a run already in progress finish; by default a ScheduledThreadPoolExecutor drops
		// the later periodic runs once shut down.
		Executor.shutdown();
	}

}
