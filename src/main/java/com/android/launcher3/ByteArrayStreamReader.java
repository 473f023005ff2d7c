package com.android.launcher3;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteArrayStreamReader implements StreamHelper.StreamReader {
    public final byte[] bytes;
    // Shared write offset into bytes; cursor[0] advances after each read.
    public final int[] cursor;

    public ByteArrayStreamReader(Session session, byte[] byteArray, int[] cursor) {
        this.bytes = byteArray;
        this.cursor = cursor;
    }

    @Override
    public void read(InputStream inputStream, int length) throws IOException {
        try {
            // Reads until all length bytes are in, as one read call may return fewer; a stream
            // that ends first throws EOFException. cursor[0] + length beyond bytes.length throws
            // IndexOutOfBoundsException.
            new DataInputStream(inputStream).readFully(this.bytes, this.cursor[0], length);
            this.cursor[0] += length;
        } finally {
            // Closed even if the read throws, so each stream serves one call.
            inputStream.close();
        }
    }
}
