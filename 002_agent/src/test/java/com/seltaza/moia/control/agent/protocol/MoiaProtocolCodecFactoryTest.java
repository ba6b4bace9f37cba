/*
 * Runs the codec in memory with ProtocolCodecSession under GBK: encoding puts the body's byte
 * length, as four digits, in front of it, and decoding splits frames that arrive back to back.
 */
package com.seltaza.moia.control.agent.protocol;

import static org.junit.Assert.assertEquals;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.junit.Test;

/**
 * Message framing every agent job rests on: 4-digit byte length, then the body.
 */
public class MoiaProtocolCodecFactoryTest {

	@Test
	public void framesAndUnframesBodies() throws Exception {
		// Lengths count GBK bytes, so the charset is set before the codec is used.
		System.setProperty("agent.socket.encode", "GBK");
		MoiaProtocolCodecFactory factory = new MoiaProtocolCodecFactory();
		ProtocolCodecSession session = new ProtocolCodecSession();

		factory.getEncoder(session).encode(session, "|1001|作业", session.getEncoderOutput());
		IoBuffer framed = (IoBuffer) session.getEncoderOutputQueue().poll();
		byte[] bytes = new byte[framed.remaining()];
		framed.get(bytes);
		// "|1001|" is 6 bytes and each Chinese character is 2 bytes in GBK, which gives 10, shown
		// as "0010".
		assertEquals("0010|1001|作业", new String(bytes, "GBK"));

		// two frames arriving in one read
		IoBuffer in = IoBuffer.wrap("000431000009|3001|x|y".getBytes("GBK"));
		// "0004" frames "3100", then "0009" frames the nine bytes of "|3001|x|y".
		factory.getDecoder(session).decode(session, in, session.getDecoderOutput());
		assertEquals("3100", session.getDecoderOutputQueue().poll());
		assertEquals("|3001|x|y", session.getDecoderOutputQueue().poll());
	}
}
