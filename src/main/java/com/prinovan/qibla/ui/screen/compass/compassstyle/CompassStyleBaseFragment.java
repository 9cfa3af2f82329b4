/*
 * Attaches Hilt injection to the compass style fragment, which is built on BaseComposeFragment.
 * onAttach first creates and caches a context wrapper bound to this fragment. It then injects
 * CompassStyleFragment a single time through the generated component that the fragment itself
 * exposes. getContext serves that cached wrapper, and onGetLayoutInflater clones the inflater into
 * a new wrapper so inflated views resolve against this fragment.
 */
package com.prinovan.qibla.ui.screen.compass.compassstyle;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import compassstyleinjection.CompassStyleFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class CompassStyleBaseFragment extends BaseComposeFragment {
  private ContextWrapper contextWrapper;
  /**
   * Reads true when FragmentGetContextFix reports the fix disabled for the attach context; it
   * decides whether getContext still answers after detach.
   */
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
    // A new wrapper is made on each call from the superclass inflater; it is not the cached
    // contextWrapper that getContext returns.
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
    if (!injected) {
      // Setting the flag first makes the second onAttach path skip this block, so fields are never
      // injected twice.
      injected = true;
      CompassStyleFragment_GeneratedInjector injector = ((CompassStyleFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      CompassStyleFragment fragment = ((CompassStyleFragment) UnsafeCasts.unsafeCast(this));
      injector.injectCompassStyleFragment(fragment);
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
