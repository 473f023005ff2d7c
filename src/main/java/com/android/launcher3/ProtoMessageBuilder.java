/*
 * Protobuf-lite builder for ProtoMessage whose initial state is the message's default instance.
 */
package com.android.launcher3;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessageBuilder extends GeneratedMessageLite.Builder<ProtoMessage, ProtoMessageBuilder> implements ProtoMessageOrBuilder {
    public ProtoMessageBuilder() {
        super(ProtoMessage.getDefaultInstance());
    }
}
