package com.android.launcher3;

public final class ProtoMessageBuilder extends LiteMessageBuilder<ProtoMessage, ProtoMessageBuilder> implements ProtoMessageOrBuilder {
    /**
     * Every builder starts from ProtoMessage's shared default instance.
     */
    public ProtoMessageBuilder() {
        super(ProtoMessage.getDefaultInstance());
    }
}
