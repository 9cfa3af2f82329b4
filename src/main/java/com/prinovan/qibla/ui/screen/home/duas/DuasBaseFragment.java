/*
 * Connects the duas fragment to Hilt so its fields are injected when it attaches. Both onAttach
 * overloads run the same steps: the superclass attach, lazy creation of a fragment-bound context
 * wrapper, then a guarded one-time call to the generated DuasFragment injector. The wrapper is the
 * context the fragment exposes, and layout inflation builds its own wrapper around the inflater.
 */
package com.prinovan.qibla.ui.screen.home.duas;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import duasinjection.DuasFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class DuasBaseFragment extends BaseComposeFragment {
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
      // The superclass context is wrapped together with this fragment, so lookups through the
      // wrapper resolve to this fragment's component.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fallbackContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      // generatedComponent is asked for only after the wrapper exists, since both attach paths
      // call initContext before this method.
      DuasFragment_GeneratedInjector injector = ((DuasFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      DuasFragment fragment = ((DuasFragment) UnsafeCasts.unsafeCast(this));
      injector.injectDuasFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Null here together with a false flag means the fragment is detached, or was never attached,
    // and the fix is active, so no wrapper is handed out.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
