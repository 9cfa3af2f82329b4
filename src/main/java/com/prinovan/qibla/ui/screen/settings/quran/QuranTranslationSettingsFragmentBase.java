/*
 * Wraps this fragment's host context in a Hilt component context and injects the fragment through
 * it when it attaches. Whichever onAttach overload runs builds the wrapper first and then injects,
 * and the fields make repeats no-ops. getContext returns the stored wrapper and
 * onGetLayoutInflater a fresh one, while a reattach to a different activity fails a state check.
 */
package com.prinovan.qibla.ui.screen.settings.quran;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.quran.translation.QuranTranslationSettingsInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class QuranTranslationSettingsFragmentBase extends BaseComposeFragment {

    /**
     * The wrapper built from the first base context and reused by getContext. It is never set back
     * to null.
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
        // The check passes on the first attach, when the field is still null, and on reattach to
        // the same activity. Example: a wrapper built for activity A with a new activity B fails,
        // because the wrapper would still lead to A.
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
            // Marked before the component call, so the second attach path, or any later call,
            // never runs injectInto again.
            injected = true;
            ((QuranTranslationSettingsInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectInto((QuranTranslationSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only for a missing base context combined with a false isHiltContext.
        // Otherwise the wrapper is created if needed and returned.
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
