/*
 * Loads the IPC version number from a class-path properties file and turns every failure into
 * IpcConfigException.
 */
package com.android.launcher3;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The IPC settings shipped with the app, read from a class-path properties file.
 */
public final class IpcConfig {
    /**
     * The file load() reads.
     */
    public static String resource = "/ipc.properties";

    public final int version;

    private IpcConfig(int version) {
        this.version = version;
    }

    public static IpcConfig load() throws IpcConfigException {
        // The leading slash resolves the name from the class-path root, not this class's package;
        // try-with-resources closes the stream on every path.
        try (InputStream in = IpcConfig.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IpcConfigException(resource + " is missing", null);
            }
            Properties properties = new Properties();
            properties.load(in);
            // A missing version key passes null to parseInt, and its NumberFormatException is
            // reported as unreadable.
            return new IpcConfig(Integer.parseInt(properties.getProperty("version")));
        } catch (IOException | NumberFormatException e) {
            throw new IpcConfigException(resource + " is unreadable", e);
        }
    }
}
