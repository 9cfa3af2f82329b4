/*
 * Provides Hilt member injection for the map-based compass fragment on top of BaseComposeFragment.
 * The first attach creates a context wrapper tied to this fragment and stores whether the fallback
 * getContext behaviour is active. The same attach then injects CompassMapFragment once through its
 * generated injector. That wrapper becomes the fragment's public context, while layout inflation
 * gets its own wrapper around the inflater.
 */
package com.prinovan.qibla.ui.screen.compass.compassmap;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import compassmapinjection.CompassMapFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class CompassMapBaseFragment extends BaseComposeFragment {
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
    // cloneInContext leaves the parent inflater unchanged. Only views inflated through this
    // fragment see the context from FragmentComponentManager.createContextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initContext() {
    // Only the first call builds the wrapper, so later attaches keep the original wrapper and the
    // fallback flag read at that moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fallbackContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      CompassMapFragment_GeneratedInjector injector = ((CompassMapFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      CompassMapFragment fragment = ((CompassMapFragment) UnsafeCasts.unsafeCast(this));
      injector.injectCompassMapFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. With the fallback flag false the caller gets null;
    // with it true, the cached wrapper from the earlier attach is returned, because initContext
    // then does nothing.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
