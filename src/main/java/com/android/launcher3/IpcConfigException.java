/*
 * The checked failure of IpcConfig.load; the cause is null when the file is absent.
 */
package com.android.launcher3;

/**
 * The IPC settings are missing or unreadable.
 */
public final class IpcConfigException extends Exception {
    public IpcConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
