package com.android.launcher3;

/**
 * Thrown when a value reaches none of the branches written for it.
 */
public final class NoMatchingBranchException extends RuntimeException {
}
