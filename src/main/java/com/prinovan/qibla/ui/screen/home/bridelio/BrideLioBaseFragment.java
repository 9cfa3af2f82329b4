/*
 * Supplies Hilt member injection for the BrideLio fragment, which extends BaseComposeFragment.
 * Attaching creates one wrapper around the host context bound to this fragment, notes whether the
 * getContext fix is disabled, and then runs the generated injector a single time. getContext keeps
 * returning that wrapper, while each layout inflation wraps the inflater afresh so inflated views
 * reach this fragment's component.
 */
package com.prinovan.qibla.ui.screen.home.bridelio;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import favouriteinjection.BrideLioFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

/**
 * The casts in injectMembers require the concrete subclass to be a BrideLioFragment.
 */
public abstract class BrideLioBaseFragment extends BaseComposeFragment {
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
    // Checked before initContext, so the comparison uses the wrapper from any earlier attach, not
    // one built for the current activity.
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
    // The flag turns the two onAttach entry points into one injection; whichever runs first does
    // the work, and the other returns at once.
    if (!injected) {
      injected = true;
      BrideLioFragment_GeneratedInjector injector = ((BrideLioFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      BrideLioFragment fragment = ((BrideLioFragment) UnsafeCasts.unsafeCast(this));
      injector.injectBrideLioFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Before any attach, or after detach with the fallback flag false, this returns null; once a
    // wrapper exists and the flag is true, it is returned even without a host.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
