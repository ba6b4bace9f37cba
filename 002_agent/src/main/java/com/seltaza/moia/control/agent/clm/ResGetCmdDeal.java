/*
 * Gathers host resource figures through the shared Sigar instance in GlobalConstants and replies
 * with one pipe-separated line. The fields, in order, are: "1", process count, CPU count, user,
 * system, wait and idle CPU percentages, total, free and used memory in MB, memory used percent,
 * two buffer and cache fields, swap free and used in MB, swap used percent, and swap page-in and
 * page-out counts. A SigarException from any query replaces the whole reply with a "0" message
 * from MoiaUtil.getReturnMsg.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;
import org.hyperic.sigar.CpuPerc;
import org.hyperic.sigar.Mem;
import org.hyperic.sigar.SigarException;
import org.hyperic.sigar.Swap;

/**
 * 获取资源使用情况
 *
 */
public class ResGetCmdDeal extends AbstractRecCmdDeal {
	
	/**
	 * 日志对象
	 */
	private static Logger logger = Logger.getLogger(ResGetCmdDeal.class);

	@Override
	public void cmdDeal(String msgContent, IoSession session) {
		// Every query runs before anything is written, so a failure partway sends only the failure
		// reply.
		try {
			// 进程数量
			int procNum = GlobalConstants.sigar.getProcList().length;
			// CPU核数
			int cpuNum = GlobalConstants.sigar.getCpuList().length;
			
			CpuPerc perc = GlobalConstants.sigar.getCpuPerc();
			// CPU占用百分比
			String cpuUser = String.format("%.2f", perc.getUser()*100);
			String cpuSystem = String.format("%.2f", perc.getSys()*100);
			String cpuWait = String.format("%.2f", perc.getWait()*100);
			String cpuIdle = String.format("%.2f", perc.getIdle()*100);
			// 物理内存信息（MB）
			Mem mem = GlobalConstants.sigar.getMem();
			// Integer division truncates; for example 1,610,612,735 bytes gives 1535, not 1536.
			String memTotal = String.valueOf(mem.getTotal() / 1024L / 1024L);
			String memFree = String.valueOf(mem.getFree() / 1024L / 1024L);
			String memUsed = String.valueOf(mem.getUsed() / 1024L / 1024L);
			// getUsedPercent is not multiplied by 100 here, unlike the CPU and swap figures.
			String memUsedPercent = String.format("%.2f", mem.getUsedPercent());
			// These two fields are always sent as "0" and are not read from Sigar; they still take
			// their slots, so the swap fields keep their positions.
			String memBuffers = "0";
			String memCached = "0";
			// 交换区信息（MB）
			Swap swap = GlobalConstants.sigar.getSwap();
			String swapFree = String.valueOf(swap.getFree() / 1024L / 1024L);
			String swapUsed = String.valueOf(swap.getUsed() / 1024L / 1024L);
			// The cast makes this floating-point division; for example 512 MB used of 2048 MB
			// gives "25.00", and a zero total with zero used formats as "NaN".
			String swapUsedPercent = String.format("%.2f", (double)swap.getUsed()/swap.getTotal()*100);
			// Page counts are sent as raw numbers, not converted to MB.
			String swapPageIn = String.valueOf(swap.getPageIn());
			String swapPageOut = String.valueOf(swap.getPageOut());
			// 返回信息拼装
			StringBuffer returnMsg = new StringBuffer();
			// 设置成功标识
			returnMsg.append("1");
			// Each value is preceded by "|", giving 17 separators and 18 fields in all, the flag
			// included.
			returnMsg.append("|");
			returnMsg.append(procNum);
			returnMsg.append("|");
			returnMsg.append(cpuNum);
			returnMsg.append("|");
			returnMsg.append(cpuUser);
			returnMsg.append("|");
			returnMsg.append(cpuSystem);
			returnMsg.append("|");
			returnMsg.append(cpuWait);
			returnMsg.append("|");
			returnMsg.append(cpuIdle);
			returnMsg.append("|");
			returnMsg.append(memTotal);
			returnMsg.append("|");
			returnMsg.append(memFree);
			returnMsg.append("|");
			returnMsg.append(memUsed);
			returnMsg.append("|");
			returnMsg.append(memUsedPercent);
			returnMsg.append("|");
			returnMsg.append(memBuffers);
			returnMsg.append("|");
			returnMsg.append(memCached);
			returnMsg.append("|");
			returnMsg.append(swapFree);
			returnMsg.append("|");
			returnMsg.append(swapUsed);
			returnMsg.append("|");
			returnMsg.append(swapUsedPercent);
			returnMsg.append("|");
			returnMsg.append(swapPageIn);
			returnMsg.append("|");
			returnMsg.append(swapPageOut);
			
			logger.info("Send message:" + returnMsg.toString());
			// The success line is written directly rather than through MoiaUtil.getReturnMsg.
			session.write(returnMsg.toString());
		} catch (SigarException e) {
			logger.error("Get resource failed", e);
			String returnMsg = MoiaUtil.getReturnMsg("0", "Get resource failed!");
			logger.info("Return message:" + returnMsg);
			session.write(returnMsg);
		}
	}

}
