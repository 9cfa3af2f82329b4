/*
 * Wraps the fragment's host context in a Hilt component context and injects the fragment through
 * it during attach. The wrapper is created lazily by ensureComponentContext, and inject runs once
 * per instance behind a flag, so both attach overloads can run the pair safely. getContext and
 * onGetLayoutInflater return component-aware wrappers, and reattaching to a different activity is
 * rejected.
 */
package com.prinovan.qibla.ui.screen.settings.prayermethod;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import prayer.method.PrayerMethodSettingsFragmentListener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class PrayerMethodSettingsFragmentBase extends BaseComposeFragment {

    private ContextWrapper componentContext;
    /**
     * Captures whether FragmentGetContextFix is disabled for the first base context. It decides
     * whether getContext may still return the wrapper once super.getContext() is null.
     */
    private boolean isHiltContext;

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must be built before inject so the component can be found through it. If
        // super.onAttach already dispatched to onAttach(Activity), as the androidx Fragment does,
        // both calls are no-ops.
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
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Hands this fragment to its generated component once.
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PrayerMethodSettingsFragmentListener) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .bind((PrayerMethodSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. If isHiltContext is false this
        // returns null; if it is true, the wrapper from the first attach is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater gets its own wrapper per call, tied to this fragment and built on the
        // parent inflater.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
