package com.prinovan.qibla.ui.screen.compass.compassmap;

import Ea.g_2;

import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import Aa.a_2;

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
    // This is checked before initContext, so the wrapper from an earlier attach is compared
    // against this activity.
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
    // cloneInContext leaves the parent inflater unchanged. Only views inflated through this
    // fragment see the context from g_2.c.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  private void initContext() {
    if (contextWrapper == null) {
      // This calls super.getContext(), not getContext(), because the override calls this method.
      contextWrapper = g_2.b(super.getContext(), this);
      fallbackContextEnabled = a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // The flag is set first, so the second onAttach overload cannot inject again.
      injected = true;
      CompassMapFragment_GeneratedInjector injector = ((CompassMapFragment_GeneratedInjector) ((c_2) e_2.a(this)).l());
      CompassMapFragment fragment = ((CompassMapFragment) e_2.a(this));
      injector.injectCompassMapFragment(fragment);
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
