/*
 * Deletes dated log entries older than a retention count. The message's second and third fields
 * give the current date and the number of days to keep. After checking the date's format and that
 * the "log.root" system property names an existing path, it deletes each child of that path whose
 * name is a valid date in SysConstants.SYS_DATE_FORMAT and is old enough. One reply is written:
 * "0" with a reason if a check fails, otherwise "1" with "Log clear finished.", whether or not
 * each deletion succeeded.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.File;
import java.text.ParseException;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

public class LogClearCmdDeal extends AbstractRecCmdDeal{
    private static Logger logger = Logger.getLogger(LogClearCmdDeal.class);

    @Override
    public void cmdDeal(String msgContent, IoSession session){
        //当前日期
        String curDate = msgContent.split(SysConstants.MSG_BODY_SPLIT_SEPARATOR)[1];

        // The retention value is parsed only when a dated entry reaches the comparison, so a
        // non-numeric value throws NumberFormatException there, uncaught and with no reply.
        String retailDays = msgContent.split(SysConstants.MSG_BODY_SPLIT_SEPARATOR)[2];

        logger.info("Clear log, current date:"+curDate+", retain days:"+retailDays);
        String succFlag = "1";
        String desc = "";

        //判断当前日期是否是有效日期格式
        if(!MoiaUtil.isValidDate(curDate,  SysConstants.SYS_DATE_FORMAT)){
            succFlag = "0";
            desc = "Current date is invalid format";
            logger.error(desc);
            String returnMsg = MoiaUtil.getReturnMsg(succFlag, desc);
            logger.info("Return message:" +returnMsg);
            session.write(returnMsg );
            return;
        }

        //日志根目录
        File logRoot = new File(System.getProperty("log.root"));
        logger.info("Log root is:" + logRoot);
        //日志根目录是否存在
        if(!logRoot.exists()){
            succFlag = "0";
            desc = "Log root is not exists";
            logger.error(desc);
            String returnMsg = MoiaUtil.getReturnMsg(succFlag, desc);
            logger.info("Return message:" +returnMsg);
            session.write(returnMsg );
            return;
        }

        //日志根目录下的文件
        File[] files = logRoot.listFiles();
        String fromDay ;
        // Entries whose names are not dates are skipped, whether they are files or directories.
        for(File childFile : files){
            logger.info("Deal log file:"+ childFile.getName());
            fromDay = childFile.getName();
            int betweenDays;
            //判断目录是否是日期格式
            if(!MoiaUtil.isValidDate(fromDay, SysConstants.SYS_DATE_FORMAT)){
                logger.error("Log file date is invalid format:"+fromDay);
                continue;
            }
            try {
                // An entry whose name cannot be parsed here is logged and kept.
                betweenDays = MoiaUtil.daysBetween(fromDay, curDate,  SysConstants.SYS_DATE_FORMAT) ;
            } catch (ParseException e) {
                logger.error("Date trans fail", e);
                continue;
            }
            // 超过保留天数
            if(betweenDays >= Integer.parseInt(retailDays.trim())){
                    if(MoiaUtil.deleteDir(childFile)){
                        logger.info("Delete log file success, path:"+ childFile.getPath());
                    }else{
                        logger.error("Delete log file error, path:"+ childFile.getPath());
                    }
            }
        }
        // The flag is still "1" here, since only the early checks set it to "0"; failed deletions
        // are only logged.
        desc = "Log clear finished.";
        logger.info(desc);
        String returnMsg = MoiaUtil.getReturnMsg(succFlag, desc);
        logger.info("Return message:" +returnMsg);
        session.write(returnMsg);

    }
}
