package com.prinovan.qibla.ui.screen.compass.compassstyle;

import Ea.g_2;

import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import Aa.a_2;

import compassstyleinjection.CompassStyleFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

/**
 * The wrapper and the fallback flag are fixed at the first attach, and later attaches reuse them.
 * Injection needs the instance to be a CompassStyleFragment.
 */
public abstract class CompassStyleBaseFragment extends BaseComposeFragment {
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
    // On the first attach contextWrapper is null, so only repeat attaches are compared with the
    // activity.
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
      contextWrapper = g_2.b(super.getContext(), this);
      fallbackContextEnabled = a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      CompassStyleFragment_GeneratedInjector injector = ((CompassStyleFragment_GeneratedInjector) ((c_2) e_2.a(this)).l());
      CompassStyleFragment fragment = ((CompassStyleFragment) e_2.a(this));
      injector.injectCompassStyleFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Detached calls return null unless the fallback flag, which is set only in initContext, is
    // true. In that case the existing wrapper is returned.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
