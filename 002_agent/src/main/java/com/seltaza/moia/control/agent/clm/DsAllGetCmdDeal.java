/*
 * Handles its command by doing nothing: cmdDeal writes no reply.
 */
package com.seltaza.moia.control.agent.clm;

import org.apache.mina.core.session.IoSession;

public class DsAllGetCmdDeal extends AbstractRecCmdDeal{

    @Override
    public void cmdDeal(String msgContent, IoSession session) {
        
    }

}
