/*
 * Ties the khatam home fragment to its dependency component. Attaching builds one context wrapper
 * through initContext, then inject passes this fragment as KhatamHomeFragment to
 * KhatamHomeEntryPoint a single time. From then on, getContext and onGetLayoutInflater supply
 * contexts wrapped around this fragment.
 */
package com.prinovan.qibla.ui.screen.quran.khatam.home;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.khatam.home.KhatamHomeEntryPoint;

import ui.base.BaseComposeFragment;

public abstract class KhatamHomeFragmentBase extends BaseComposeFragment {
    private ContextWrapper contextWrapper;
    /**
     * Records the FragmentGetContextFix check, so getContext knows what to return after detach.
     */
    private boolean parentContextHilt;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, its activity must match the one passed in; a mismatch fails
        // with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        // Runs setup only while the wrapper is unset, so the flag keeps its first value.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentContextHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies only once per instance.
    @Override
    protected void inject() {
        if (!this.injected) {
            // The flag is marked first, so a re-entrant call cannot inject twice.
            this.injected = true;
            ((KhatamHomeEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((KhatamHomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A null base context combined with a false flag gives null; otherwise the stored wrapper
        // is returned.
        if (super.getContext() == null && !this.parentContextHilt) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
