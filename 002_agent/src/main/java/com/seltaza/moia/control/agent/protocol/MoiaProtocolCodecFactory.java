/*
 * Gives every session the same encoder and decoder, each built once with the factory. Any state
 * those two objects keep is therefore shared by all sessions that use this factory.
 */
package com.seltaza.moia.control.agent.protocol;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * <p>
 * 描述：消息编解码工厂
 * </p>
 * 
 */
public class MoiaProtocolCodecFactory implements ProtocolCodecFactory {

    private final MoiaProtocolEncoder encoder = new MoiaProtocolEncoder();

    private final MoiaProtocolDecoder decoder = new MoiaProtocolDecoder();

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }

}
