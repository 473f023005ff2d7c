package com.android.launcher3;

/**
 * The session a stream read belongs to.
 */
public final class Session {
}
