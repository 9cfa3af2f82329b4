package com.prinovan.qibla.ui.screen.settings;

import checks.HiltFragmentCheck;
import wrappers.HiltContextWrappers;
import injection.ComponentLookup;
import injection.HiltPreconditions;
import injection.UncheckedCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.settings.CompassSettingsFragmentListener;
import ui.base.BaseComposeFragment;

public abstract class CompassSettingsFragmentBase extends BaseComposeFragment {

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
        // An existing wrapper must unwrap to this same activity, so a fragment reattached to a
        // different activity fails here.
        ContextWrapper contextWrapper = componentContext;
        HiltPreconditions.checkState(
                contextWrapper == null || HiltContextWrappers.unwrap(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        inject();
    }

    private void ensureComponentContext() {
        // Built only once, so the wrapper and isHiltContext both reflect the first base context
        // seen.
        if (componentContext == null) {
            componentContext = HiltContextWrappers.createContextWrapper(super.getContext(), this);
            isHiltContext = HiltFragmentCheck.check(super.getContext());
        }
    }

    // Hands this fragment to its generated component once.
    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before binding, so the other onAttach overload cannot bind a second
            // time.
            injected = true;
            ((CompassSettingsFragmentListener) ((ComponentLookup) UncheckedCasts.cast(this)).component())
                    .bind((CompassSettingsFragment) UncheckedCasts.cast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the first one was not accepted by
        // HiltFragmentCheck.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Cloned so inflated views get a context built from this fragment.
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(
                HiltContextWrappers.createInflaterContext(baseLayoutInflater, this));
    }
}
