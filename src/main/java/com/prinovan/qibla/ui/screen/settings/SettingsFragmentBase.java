/*
 * Makes this fragment part of its Hilt component: on attach it wraps the host context once and
 * then injects the fragment once. Either onAttach overload may run, and each uses the same order
 * so the wrapper exists before injection. getContext returns that wrapper, and onGetLayoutInflater
 * clones the inflater over a fresh wrapper, so both routes expose the component.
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

import app.settings.SettingsFragmentListener;
import ui.base.BaseComposeFragment;

public abstract class SettingsFragmentBase extends BaseComposeFragment {

    /**
     * Kept for the life of the instance. Nothing resets it on detach, which is why
     * onAttach(Activity) checks it against the new activity.
     */
    private ContextWrapper componentContext;
    private boolean isHiltContext;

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
        // If this fragment was first attached to activity A and is attached again to activity B,
        // findActivity yields A, the equality fails, and the check fails with the message below.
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
            // Setting the flag before the cast means a failure in the cast or in bind is not
            // retried on the next attach.
            injected = true;
            ((SettingsFragmentListener) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .bind((SettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only when detached and the first base context failed FragmentGetContextFix.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the parent inflater's context instead of reusing
        // componentContext.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
