/*
 * The read-only side of ProtoMessage, as lite protobuf pairs each message with one.
 */
package com.android.launcher3;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {
}
