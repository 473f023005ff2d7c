/*
 * Holds the StreamReader callback type; the private constructor keeps it from being instantiated.
 */
package com.android.launcher3;

import java.io.IOException;
import java.io.InputStream;

public final class StreamHelper {
    private StreamHelper() {
    }

    /**
     * Reads length bytes of a stream to wherever the reader keeps them.
     */
    public interface StreamReader {
        void read(InputStream inputStream, int length) throws IOException;
    }
}
