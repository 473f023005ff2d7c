package com.android.launcher3;

import java.util.Arrays;

public final class ValueUtils {
    private ValueUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Returns the index of the first element equal to value, or -1 when there is none.
     */
    public static int indexOf(Object[] array, Object value) {
        return Arrays.asList(array).indexOf(value);
    }
}
