/*
 * Builds a pipe-delimited command string for each thread on top of the send and receive buffers
 * inherited from CmdServiceImpl. Either getInfo overload resets those buffers and stores the
 * service function number for the current thread, so it must run before setSendBody on that
 * thread.
 */
package com.seltaza.moia.service.impl.sms;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("simpleCmdService")
public class SimpleCmdServiceImpl extends CmdServiceImpl
{
    /**存放服务功能号*/
    private final ThreadLocal<Integer> cmdType = new ThreadLocal<Integer>();
    
    @Autowired
    private CommandServiceImpl command;
    
    @Override
    public void getInfo(int cmdType, String cluster_id, String dsName)
    {
        command.getInfo();
        this.sendCmd.set(new StringBuffer());
        this.receivedBodys.set(new ArrayList());
        this.cmdType.set(cmdType);
    }

    @Override
    public void getInfo(int cmdType)
    {
        command.getInfo();
        this.sendCmd.set(new StringBuffer());
        this.receivedBodys.set(new ArrayList());
        this.cmdType.set(cmdType);
    }
    
    public void setSendBody(String[] arr)
    {
        // The function number leads and every element is followed by "|". For example, type 5 with
        // {"a","b"} gives "5|a|b|". A second call appends the number again.
        sendCmd.get().append(cmdType.get()).append("|");
        
        for(int i=0;i<arr.length;i++)
        {
            sendCmd.get().append(arr[i]).append("|");
        }
    }
}
