/*
 * Abstract delegate that exposes activity-style lifecycle, menu and content-view hooks, plus a
 * static registry of live delegates held through weak references. setDefaultNightMode stores one
 * process-wide mode and asks each reachable delegate to re-apply it through applyNightMode.
 * removeActiveDelegate prunes the registry. Both methods walk activeDelegates under
 * activeDelegatesLock, so code that adds to the set needs the same lock to keep those walks
 * consistent.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class NightModeDelegate {

    /**
     * Weak references let a delegate be garbage collected without being unregistered. A cleared
     * entry stays in the set until removeActiveDelegate sweeps it.
     */
    public static final ArraySet<WeakReference<NightModeDelegate>> activeDelegates = new ArraySet<>(0);

    // Current default night mode; -100 until a mode has been set.
    public static int nightMode = -100;

    /**
     * Monitor guarding iteration and removal on activeDelegates.
     */
    public static final Object activeDelegatesLock = new Object();

    public abstract <T extends View> T findViewById(int i);

    public abstract ActionBar getActionBar();

    public abstract MenuInflater getMenuInflater();

    public abstract void invalidateOptionsMenu();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onCreateDelegate(Bundle savedInstanceState);

    public abstract void onDestroy();

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onStop();

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void setContentLayout(int res);

    public abstract void setContentView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setTitle(CharSequence title);

    /**
     * The base version hands back the given context unchanged, and subclasses may override it.
     */
    public Context wrapBaseContext(Context context) {
        return context;
    }

    // Only the modes -1 to 3 are accepted; a changed mode is pushed to every live delegate.
    public static void setDefaultNightMode(int mode) {
        if (mode == -1 ||
                mode == 0 ||
                mode == 1 ||
                mode == 2 ||
                mode == 3) {
            // Repeating the current mode does nothing. For example, a second call with 2 neither
            // reassigns the mode nor notifies anyone. The assignment happens before the lock is
            // taken.
            if (nightMode != mode) {
                nightMode = mode;
                synchronized (NightModeDelegate.activeDelegatesLock) {
                    for (WeakReference<NightModeDelegate> weakReference : activeDelegates) {
                        NightModeDelegate nightModeDelegate = weakReference.get();
                        // Collected delegates are skipped here but not removed from the set.
                        if (nightModeDelegate != null) {
                            nightModeDelegate.applyNightMode();
                        }
                    }
                }
            }
            return;
        }
        // Any other value, such as -100 or 4, only logs and leaves nightMode untouched.
        Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
    }

    public void onThemeResourceChanged(int i) {
    }

    /**
     * Returns -100 no matter what the static nightMode holds, unless a subclass overrides it.
     */
    public int getDefaultNightMode() {
        return -100;
    }

    public static void removeActiveDelegate(NightModeDelegate nightModeDelegate) {
        synchronized (activeDelegatesLock) {
            Iterator<WeakReference<NightModeDelegate>> it = activeDelegates.iterator();
            // Removing through the iterator keeps the walk valid. It also drops every cleared
            // reference. For example, {A, cleared, B} with A passed in leaves {B}.
            while (it.hasNext()) {
                NightModeDelegate active = it.next().get();
                if (active == nightModeDelegate || active == null) {
                    it.remove();
                }
            }
        }
    }

    /**
     * setDefaultNightMode ignores the boolean this returns.
     */
    public abstract boolean applyNightMode();

    public abstract void onBackPressed();

    public abstract void onRestart();

    public abstract void onResume();
}
