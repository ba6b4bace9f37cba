/*
 * Sends the list of DataStage projects to the client. The names come from the packed block
 * returned by DSGetProjectList; each is written as a "2" message, and an empty "1" message
 * follows. Any Error or Exception instead yields one "0" message with its text.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.nativeapi.ds.DSAPI;
import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.sun.jna.Pointer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

/**
 * client端获取ds项目
 *
 */
public class DsProjGetCmdDeal extends AbstractRecCmdDeal {

    private static Logger logger = Logger.getLogger(DsProjGetCmdDeal.class);

    @Override
    public void cmdDeal(String msgContent, IoSession session) {
        List<String> projList = new ArrayList<String>();
        try {
            //获取datastage中项目列表
            Pointer projPointer = DSAPI.INSTANCE.DSGetProjectList();
            int offset = 0;
            for (;;) {
                // Names are NUL-ended and packed back to back, and an empty name ends the list;
                // the offset advances by the name's character count plus the terminator.
                String projName = projPointer.getString(offset);
                if (projName == null || "".equals(projName)) {
                    break;
                }
                projList.add(projName);
                offset = offset + projName.length() + 1;
            }
            //发送项目列表
            String sendMsg;
            for (String name : projList) {
                // Each project becomes "name|||\n", e.g. "P1|||\n", with the other three fields
                // left empty.
                sendMsg = name + "|" + "|" + "|" + "\n";
                sendMsg = MoiaUtil.getReturnMsg("2", sendMsg);
                logger.info("Send message:" + sendMsg);
                session.write(sendMsg);
            }
            logger.info("Project send finished");
            // The end marker goes out after all records; with no projects it is the only message
            // sent.
            sendMsg = MoiaUtil.getReturnMsg("1", "");
            session.write(sendMsg);

        } catch (Error e) {
            e.printStackTrace();
            String sendMsg = MoiaUtil.getReturnMsg("0", e.getMessage());
            logger.info("Return message:" + sendMsg);
            session.write(sendMsg);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            String sendMsg = MoiaUtil.getReturnMsg("0", e.getMessage());
            logger.info("Return message:" + sendMsg);
            session.write(sendMsg);
            return;
        }
    }

}
