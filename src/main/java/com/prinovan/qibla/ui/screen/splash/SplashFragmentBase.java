/*
 * Hooks this fragment into its Hilt component: on attach, the host context is wrapped once and
 * then the fragment is injected once through the component. Both attach overloads run that order,
 * and the nullable wrapper and the injected flag absorb repeated calls. Consumers of getContext
 * and of the layout inflater receive wrappers tied to this fragment, and a reattach to another
 * activity is rejected.
 */
package com.prinovan.qibla.ui.screen.splash;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import splash.compose.SplashFragmentHost;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class SplashFragmentBase extends BaseComposeFragment {

    private ContextWrapper componentContext;

    /**
     * Holds FragmentGetContextFix's answer for the first base context. When it is true, getContext
     * returns the wrapper even after detach.
     */
    private boolean isHiltContext;

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach comes first so the wrapper is built from a non-null base context. If the
        // superclass already reached onAttach(Activity), as the androidx Fragment does, these
        // calls find their work done.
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
            // Only the first call evaluates this, so the answer is tied to the base context
            // present at that moment.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Hands this fragment to its generated component once.
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SplashFragmentHost) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .attach((SplashFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only when detached and isFragmentGetContextFixDisabled was false.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper around the parent inflater's context is made on each call, separate from
        // componentContext.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
