package com.prinovan.qibla.ui.screen.home.azkar;

import Ea.g_2;

import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import Aa.a_2;

import azkarinjection.AzkarFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class AzkarBaseFragment extends BaseComposeFragment {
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
    // This is kept ahead of initContext so the null test still tells a first attach from a repeat
    // one.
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
    if (contextWrapper == null) {
      // This calls super.getContext() to avoid re-entering the getContext override, which calls
      // this method.
      contextWrapper = g_2.b(super.getContext(), this);
      fallbackContextEnabled = a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // The flag is marked before the injector runs, so calls from both onAttach overloads inject
      // AzkarFragment only once.
      injected = true;
      AzkarFragment_GeneratedInjector injector = ((AzkarFragment_GeneratedInjector) ((c_2) e_2.a(this)).l());
      AzkarFragment fragment = ((AzkarFragment) e_2.a(this));
      injector.injectAzkarFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // This returns null only when the fragment is detached and the fallback flag was never set.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
