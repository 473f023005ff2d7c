/*
 * Wraps an AppCompatActivity's AppCompatDelegate so the launcher's night-mode base type can drive
 * it. Most calls pass straight through, while applyNightMode sets a local mode and reapplies
 * day/night. onCreateDelegate adds a weak reference to this delegate to the base's
 * activeDelegates, and onDestroy hands it to removeActiveDelegate, so the two are called in pairs.
 */
package com.android.launcher3;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

/**
 * The night-mode delegate of one AppCompat activity. It is active from onCreateDelegate to
 * onDestroy and hands its work on to the activity's AppCompatDelegate.
 */
public final class ActivityNightModeDelegate extends NightModeDelegate {
    /**
     * Taken once at construction, so every method below acts on the same AppCompatDelegate.
     */
    private final AppCompatDelegate delegate;

    public ActivityNightModeDelegate(AppCompatActivity activity) {
        delegate = activity.getDelegate();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return delegate.findViewById(id);
    }

    @Override
    public ActionBar getActionBar() {
        // May return null when the activity has no support action bar.
        return delegate.getSupportActionBar();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return delegate.getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateDelegate(Bundle savedInstanceState) {
        synchronized (activeDelegatesLock) {
            // The reference is weak and added under activeDelegatesLock, so the registration does
            // not keep a destroyed activity reachable through its delegate.
            activeDelegates.add(new WeakReference<>(this));
        }
    }

    @Override
    public void onDestroy() {
        removeActiveDelegate(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        delegate.onPostCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    @Override
    public boolean requestWindowFeature(int featureId) {
        return delegate.requestWindowFeature(featureId);
    }

    @Override
    public void setContentLayout(int res) {
        // res is a layout resource id, which AppCompatDelegate inflates as the content view.
        delegate.setContentView(res);
    }

    @Override
    public void setContentView(View view) {
        delegate.setContentView(view);
    }

    @Override
    public void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams) {
        delegate.setContentView(view, layoutParams);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        delegate.addContentView(view, layoutParams);
    }

    @Override
    public void setTitle(CharSequence title) {
        delegate.setTitle(title);
    }

    /**
     * Applies the default night mode to the activity, as its own local mode.
     */
    @Override
    public boolean applyNightMode() {
        // The local mode must be set before applyDayNight, which applies it; the result is
        // whatever applyDayNight reports.
        delegate.setLocalNightMode(nightMode);
        return delegate.applyDayNight();
    }

    /**
     * Collapses an expanded action view, as back does first.
     */
    @Override
    public void onBackPressed() {
        ActionBar bar = delegate.getSupportActionBar();
        // With no action bar there is nothing to collapse, so back does nothing here.
        if (bar != null) {
            bar.collapseActionView();
        }
    }

    /**
     * A restarted activity takes up a mode set while it was stopped.
     */
    @Override
    public void onRestart() {
        applyNightMode();
    }

    @Override
    public void onResume() {
        // AppCompatDelegate's resume hook is onPostResume, so that is what onResume forwards.
        delegate.onPostResume();
    }
}
