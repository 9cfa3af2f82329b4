/*
 * Injects this fragment through the component reached from a component-aware wrapper of its host
 * context, built on the first attach. The two attach overloads share one sequence: build the
 * wrapper if it is missing, then inject if that has not happened yet. Context lookups and layout
 * inflation then go through wrappers tied to this fragment, so code using either sees the
 * component.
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

import app.settings.LanguageSettingsFragmentListener;
import ui.base.BaseComposeFragment;

public abstract class LanguageSettingsFragmentBase extends BaseComposeFragment {

    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix for the first base context only. When it is true, getContext
     * keeps returning the stored wrapper after the fragment detaches.
     */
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
            // The flag turns true before the component call, so a second attach path, or a later
            // call after a failed bind, does not bind again.
            injected = true;
            ((LanguageSettingsFragmentListener) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .bind((LanguageSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only when detached and the first base context did not pass FragmentGetContextFix.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the parent inflater's settings but inflates through a wrapper tied to
        // this fragment, so inflated views can reach its component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
