package com.prinovan.qibla.ui.screen.compass.compasscustom;

import Ea.g_2;

import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import Aa.a_2;

import compasscustominjection.CompassCustomFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

/**
 * The casts in injectMembers require the concrete subclass to be a CompassCustomFragment.
 */
public abstract class CompassCustomBaseFragment extends BaseComposeFragment {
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
    // The first attach always passes because contextWrapper is still null. Later attaches must
    // resolve to the same activity.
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
      // The flag is flipped before the injector call, so injection happens at most once even when
      // both onAttach overloads run.
      injected = true;
      CompassCustomFragment_GeneratedInjector injector = ((CompassCustomFragment_GeneratedInjector) ((c_2) e_2.a(this)).l());
      CompassCustomFragment fragment = ((CompassCustomFragment) e_2.a(this));
      injector.injectCompassCustomFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // The fallback flag only becomes true in initContext, so any detached call it lets through
    // gets the existing wrapper.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
