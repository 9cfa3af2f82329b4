/*
 * Gives the broadcast player fragment Hilt injection on top of BaseComposeFragment. Each attach
 * path builds the fragment's context wrapper if needed and then injects BroadcastPlayerFragment
 * through the generated component, guarded so it happens once. The cached wrapper is returned from
 * getContext, and layout inflation uses a separate wrapper around the inflater so views inflated
 * here resolve dependencies through this fragment.
 */
package com.prinovan.qibla.ui.screen.home.boardcast;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import broadcastinjection.BroadcastPlayerFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class BroadcastPlayerBaseFragment extends BaseComposeFragment {
  private ContextWrapper contextWrapper;

  /**
   * Captured only with the first wrapper, so it reflects the context seen at the first attach and
   * is not re-read later.
   */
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
    // A retained fragment reattached to a new activity would still hold the old wrapper, so this
    // check stops with IllegalStateException instead.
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
      // The generated component must implement BroadcastPlayerFragment_GeneratedInjector, and the
      // casts require this object to be a BroadcastPlayerFragment whose class implements
      // GeneratedComponentManagerHolder.
      BroadcastPlayerFragment_GeneratedInjector injector = ((BroadcastPlayerFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      BroadcastPlayerFragment fragment = ((BroadcastPlayerFragment) UnsafeCasts.unsafeCast(this));
      injector.injectBroadcastPlayerFragment(fragment);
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
