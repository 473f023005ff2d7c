package com.android.launcher3;

import androidx.appcompat.app.ActionBar;

/**
 * The action bar a night-mode delegate's window shows; bar is null when it shows none.
 */
public final class DelegateActionBar {
    public final ActionBar bar;

    public DelegateActionBar(ActionBar bar) {
        this.bar = bar;
    }
}
