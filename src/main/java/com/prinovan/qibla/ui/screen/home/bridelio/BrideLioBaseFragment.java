package com.prinovan.qibla.ui.screen.home.bridelio;

import Ea.g_2;

import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import Aa.a_2;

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
    // contextWrapper is null on the first attach, so only a repeat attach is compared with this
    // activity.
    d_2.d(contextWrapper == null
            || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  private void initContext() {
    // Only the first call builds the wrapper and reads the fallback flag. Using super.getContext()
    // avoids recursing through the getContext override.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      fallbackContextEnabled = a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // The flag is set before the injector call, so injection runs at most once per instance.
      injected = true;
      BrideLioFragment_GeneratedInjector injector = ((BrideLioFragment_GeneratedInjector) ((c_2) e_2.a(this)).l());
      BrideLioFragment fragment = ((BrideLioFragment) e_2.a(this));
      injector.injectBrideLioFragment(fragment);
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
