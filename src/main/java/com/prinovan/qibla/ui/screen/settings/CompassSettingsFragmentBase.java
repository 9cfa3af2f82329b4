/*
 * Wraps the host context in a Hilt fragment component context and injects this fragment into its
 * component when it attaches. Each onAttach overload builds the wrapper before injecting, and the
 * wrapper field and the injected flag turn a repeat of either step into a no-op. getContext and
 * onGetLayoutInflater both hand out component-aware wrappers instead of the raw host context.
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

import app.settings.CompassSettingsFragmentListener;
import ui.base.BaseComposeFragment;

public abstract class CompassSettingsFragmentBase extends BaseComposeFragment {

    /**
     * Created once from the first base context and never cleared, so it outlives a detach.
     */
    private ContextWrapper componentContext;
    private boolean isHiltContext;

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach must run first so that super.getContext() is non-null when the wrapper is
        // built. If the superclass forwards to onAttach(Activity), as the androidx Fragment does,
        // this call and inject find their work already done.
        ensureComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Example: first attached to activity A, the wrapper resolves to A. A later attach to
        // activity B compares A with B, and the check fails, because the kept wrapper would still
        // point at A.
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
            ((CompassSettingsFragmentListener) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .bind((CompassSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the first one was not accepted by
        // FragmentGetContextFix.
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
