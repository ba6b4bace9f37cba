/*
 * Encodes an outgoing string message as a frame: a four-digit, zero-padded decimal count of body
 * bytes, followed by the body bytes. It then writes the frame to the session and flushes it.
 */
package com.seltaza.moia.control.agent.protocol;

import java.util.ArrayList;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * <p>
 * 描述：消息编码
 * </p>
 * 
 */
public class MoiaProtocolEncoder extends ProtocolEncoderAdapter {

    @Override
    public void encode(IoSession session, Object message,
            ProtocolEncoderOutput out) throws Exception {
        // ArrayList消息：第一个元素为编码方式，第二个元素为信息内容
        String encoding;
        String msgBody;
        // A list carries its own charset name at index 0 and the body at index 1. Any other
        // message must be a String and uses the charset named by the agent.socket.encode system
        // property.
        if (message instanceof ArrayList) {
            ArrayList<?> sendList = (ArrayList<?>) message;
            encoding = (String) sendList.get(0);
            msgBody = (String) sendList.get(1);
        } else {
            encoding = System.getProperty("agent.socket.encode");
            msgBody = (String) message;
        }
        byte[] msgBodyBytes = msgBody.getBytes(encoding);
        if (msgBodyBytes.length > 9999) {
            throw new IllegalArgumentException("message body exceeds 9999 bytes: " + msgBodyBytes.length);
        }
        // The limit above keeps the header at exactly four digits; for example, a 12-byte body
        // gives "0012".
        String msgBodyLenStr = String.format("%04d",msgBodyBytes.length);
        IoBuffer buffer = IoBuffer.allocate(msgBody.length()
                + 4);
        buffer.setAutoExpand(true);
        // 处理信息头
        buffer.put(msgBodyLenStr.getBytes());
        // 处理信息主体
        buffer.put(msgBodyBytes);
        buffer.flip();
        out.write(buffer);

        out.flush();
        buffer.free();
    }

}
