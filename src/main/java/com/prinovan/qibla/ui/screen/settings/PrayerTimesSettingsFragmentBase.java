/*
 * Attaches this fragment to its Hilt component on first attach: the host context is wrapped once,
 * then the fragment is injected once. Both onAttach overloads run the same wrap-then-inject order,
 * and the private fields make any repeat harmless. Callers of getContext and the layout inflater
 * receive wrappers rather than the host context, and reattaching to another activity is refused.
 */
package com.prinovan.qibla.ui.screen.settings;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.settings.PrayerTimesSettingsFragmentListener;
import ui.base.BaseComposeFragment;

public abstract class PrayerTimesSettingsFragmentBase extends BaseComposeFragment {

    private ContextWrapper componentContext;
    private boolean isHiltContext;

    /**
     * Guards inject(). The Context and Activity attach paths may both reach it during a single
     * attach.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        inject();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Runs at most once per instance. A later call sees the field set and keeps the
            // wrapper and isHiltContext taken from the first base context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Hands this fragment to its generated component once.
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PrayerTimesSettingsFragmentListener) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .bind((PrayerTimesSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context, null is returned unless the first base context had
        // FragmentGetContextFix disabled. In that case the retained wrapper is handed out even
        // while the fragment is detached.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
