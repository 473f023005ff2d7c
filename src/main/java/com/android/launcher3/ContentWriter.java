/*
 * A fluent wrapper that fills a ContentValues with an item's columns; each put returns the writer
 * so calls chain.
 */
package com.android.launcher3;

import android.content.ContentValues;
import android.content.Context;

/**
 * Writes an item's fields into ContentValues. The context is for values that need one to be
 * written; the fields written here need none.
 */
public final class ContentWriter {
    private final ContentValues values;

    public ContentWriter(ContentValues values, Context context) {
        this.values = values;
    }

    public ContentWriter put(String key, long value) {
        values.put(key, value);
        return this;
    }

    public ContentWriter put(String key, CharSequence value) {
        // Text is stored as its String form; a null title is written as a null column.
        values.put(key, value == null ? null : value.toString());
        return this;
    }
}
