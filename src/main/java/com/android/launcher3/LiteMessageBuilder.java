package com.android.launcher3;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of a lite proto message, as protobuf-javalite's GeneratedMessageLite.Builder.
 */
public abstract class LiteMessageBuilder<M extends GeneratedMessageLite<M, B>, B extends LiteMessageBuilder<M, B>>
        extends GeneratedMessageLite.Builder<M, B> {
    protected LiteMessageBuilder(M defaultInstance) {
        super(defaultInstance);
    }
}
