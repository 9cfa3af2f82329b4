/*
 * Wires Hilt injection into a Compose fragment base for the custom compass screen. Attaching
 * builds and caches a context wrapper bound to this fragment, records whether Hilt's getContext
 * fix is turned off, and then injects the concrete CompassCustomFragment through the generated
 * component. getContext returns the cached wrapper, and each layout inflation gets a fresh wrapper
 * around the parent inflater.
 */
package com.prinovan.qibla.ui.screen.compass.compasscustom;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui.compass.CompassCustomInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class CompassCustomBaseFragment extends BaseComposeFragment {
  private ContextWrapper contextWrapper;
  private boolean fallbackContextEnabled;
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
    initContext();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fallbackContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    // Both onAttach overloads reach this method, and the flag is set before the component call, so
    // injection runs at most once per instance, even if the injector throws.
    if (!injected) {
      injected = true;
      CompassCustomInjector injector = ((CompassCustomInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      // These casts hold only when the running object is a CompassCustomFragment whose class
      // implements GeneratedComponentManagerHolder; otherwise a ClassCastException surfaces during
      // attach.
      CompassCustomFragment fragment = ((CompassCustomFragment) UnsafeCasts.unsafeCast(this));
      injector.injectInto(fragment);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
