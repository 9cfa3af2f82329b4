/*
 * Hooks the azkar fragment into Hilt's fragment component so its dependencies are filled in when
 * it attaches. The order on attach is fixed: the platform attach runs, a fragment-bound context
 * wrapper is created if none exists, and then AzkarFragment is injected once. Later context
 * requests reuse that wrapper, and inflated views get a wrapper built from the inflater.
 */
package com.prinovan.qibla.ui.screen.home.azkar;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import azkarinjection.AzkarFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class AzkarBaseFragment extends BaseComposeFragment {
  /**
   * Built on first attach and kept for the fragment's lifetime; it is both the value getContext
   * returns and the reference used to check that reattachment targets the same activity.
   */
  private ContextWrapper contextWrapper;

  private boolean fallbackContextEnabled;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when the fragment has never been attached, or when the wrapper's activity is the one
    // now being attached; any other activity throws.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    if (!injected) {
      injected = true;
      AzkarFragment_GeneratedInjector injector = ((AzkarFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      AzkarFragment fragment = ((AzkarFragment) UnsafeCasts.unsafeCast(this));
      injector.injectAzkarFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Example: called after detach with the fix active (flag false), this returns null, matching
    // the plain fragment behaviour instead of a stale wrapper.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
