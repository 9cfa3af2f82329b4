package com.prinovan.qibla.ui.screen.compass.compass;

import compassinjection.CompassFragment_GeneratedInjector;

import Ea.g_2;

import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import Aa.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

/**
 * Both onAttach overloads end here. The casts in injectMembers require the concrete instance to be
 * a CompassFragment.
 */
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
    // This runs before initContext, so on a repeat attach it compares the wrapper kept from the
    // first attach with the new activity.
    d_2.d(contextWrapper == null
                || g_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
    initContext();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  private void initContext() {
    if (contextWrapper == null) {
      // This uses super.getContext() because the getContext override below calls back into
      // initContext.
      contextWrapper = g_2.b(super.getContext(), this);
      fallbackContextEnabled = a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // The flag is set before injecting, so the other onAttach overload skips injection.
      injected = true;
      CompassFragment_GeneratedInjector injector = ((CompassFragment_GeneratedInjector) ((c_2) e_2.a(this)).l());
      CompassFragment fragment = ((CompassFragment) e_2.a(this));
      injector.injectCompassFragment(fragment);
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
