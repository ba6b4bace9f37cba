/*
 * Splits the accumulated byte stream into frames whose first four bytes are an ASCII decimal body
 * length. Each whole frame, header included, is passed downstream as a new IoBuffer. An incomplete
 * frame is left in place so MINA calls again once more data arrives.
 */
package com.seltaza.moia.control.agent.protocol;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * <p>
 * 描述：按4字节长度头切分报文，输出含长度头的完整报文字节
 * </p>
 * 
 */
public class ByteArrayDecoder extends CumulativeProtocolDecoder{
	@Override
	public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
			throws Exception {
        if (in.remaining() > 4) {  
            in.mark();  
            byte[] l = new byte[4];  
            in.get(l);  
            
            // 报文长度  
            int len = Integer.parseInt(new String(l));
            // The header is parsed as text, so "0012" gives len 12 and a 16-byte frame. A
            // non-numeric header throws NumberFormatException.
            if (len < 0) {
                throw new ProtocolDecoderException("Invalid message length: " + len);
            }
  
            // 验证报文是否完整  
            if (in.remaining() < len) {  
                // Rewinds to the mark so the header is read again on the next call.
                in.reset();  
                return false;
            } else {  
                // 将读取位置重置              
                in.reset();  
                
                // The copy starts at the header, so downstream code still sees the four length
                // digits.
                int sumlen = 4 + len;  
                byte[] packArr = new byte[sumlen];  
                in.get(packArr, 0, sumlen);  
                
                IoBuffer buffer4 = IoBuffer.allocate(sumlen);  
                buffer4.put(packArr);  
                buffer4.flip();  
                out.write(buffer4);  
                buffer4.free();  
  
                // 再次验证是否有报文，以备存在多条报文的情况  
                if (in.remaining() > 0) {
                    // Returning true makes the cumulative decoder call doDecode again for the next
                    // frame already in the buffer.
                    return true;  
                }  
            }  
        }
        
        return false;
	}

}
