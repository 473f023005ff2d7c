/*
 * The base item type, which reads and writes its _id and title columns.
 */
package com.android.launcher3;

import android.content.ContentValues;
import android.os.Process;
import android.os.UserHandle;

/**
 * An item on the launcher: an app, a shortcut or a folder.
 */
public class ItemInfo {
    public long id = -1;
    public CharSequence title;
    public UserHandle user = Process.myUserHandle();

    public void readFromValues(ContentValues values) {
        // _id must be present: a missing key gives null, and unboxing that into id throws.
        id = values.getAsLong("_id");
        title = values.getAsString("title");
    }

    public void writeToValues(ContentWriter writer) {
        writer.put("_id", id).put("title", title);
    }
}
