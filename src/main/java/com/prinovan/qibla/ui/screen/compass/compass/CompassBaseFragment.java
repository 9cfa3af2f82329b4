/*
 * Sets up Hilt dependency injection for a Compose-based fragment screen. When the fragment
 * attaches, it builds one context wrapper bound to this fragment and then asks the generated
 * component, once, to inject the concrete CompassFragment. getContext and onGetLayoutInflater both
 * hand out contexts that carry a fragment wrapper, so code that reads the fragment's context or
 * inflates views sees the injected scope. Attach must come first, because the component lookup
 * runs inside onAttach.
 */
package com.prinovan.qibla.ui.screen.compass.compass;

import app.compass.CompassFragmentListener;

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

import ui.base.BaseComposeFragment;

public abstract class CompassBaseFragment extends BaseComposeFragment {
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
    // contextWrapper is never cleared, so a second attach to a different activity fails here with
    // IllegalStateException instead of reusing a wrapper tied to the old activity.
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
    if (!injected) {
      injected = true;
      CompassFragmentListener injector = ((CompassFragmentListener) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      CompassFragment fragment = ((CompassFragment) UnsafeCasts.unsafeCast(this));
      injector.bind(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, fallbackContextEnabled is still false, so a call here returns null
    // rather than building a wrapper around a missing context.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
