/*
 * Declares the single handler contract: process one message's text and reply through its session.
 */
package com.seltaza.moia.control.agent.clm;

import org.apache.mina.core.session.IoSession;

public abstract class AbstractRecCmdDeal {

    public abstract void cmdDeal(String msgContent, IoSession session);
    
}
