/*
 * Reads the same four-digit length-prefixed framing but strips the header. Only the body is
 * emitted, as a String decoded with the agent.socket.encode charset. Partial frames are rewound
 * and kept for the next read.
 */
package com.seltaza.moia.control.agent.protocol;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * <p>
 * 描述：消息解码
 * </p>
 * 
 */
public class MoiaProtocolDecoder extends CumulativeProtocolDecoder {

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in,
            ProtocolDecoderOutput out) throws Exception {
        //长度域字节数
        int headLength = 4;
        if (in.remaining() > headLength) {
            in.mark();
            //读报文主体长度大小
            byte[] lb = new byte[headLength];
            in.get(lb);
    
            //报文主体长度
            int dataLen = Integer.parseInt(new String(lb));
            // The length counts body bytes, not characters: header "0004" followed by two GBK
            // Chinese characters is one complete frame.
            if (dataLen < 0) {
                throw new ProtocolDecoderException("Invalid message length: " + dataLen);
            }
            
    
            if (in.remaining() < dataLen) {
                in.reset();
                // With the position rewound, returning false leaves every byte of the partial
                // frame buffered for the next call.
                return false;
                
            } else {
                //读取报文主体
                byte[] packArray = new byte[dataLen];
                in.get(packArray, 0, dataLen);
                
                //单独的业务主体
                String str = new String(packArray, System.getProperty("agent.socket.encode"));
                // The body is decoded with the charset that Bootstrap sets at startup, GBK unless
                // configured otherwise.
                out.write(str);
    
                // 是否有剩余数据
                if (in.remaining() > 0) {
                    // 有剩余数据，返回true
                    return true;
                }
            }
        }
        
        return false;
        
    }

}
