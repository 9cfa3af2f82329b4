package com.prinovan.qibla.ui.screen.home.duas;

import Ea.g_2;

import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import Aa.a_2;

import duasinjection.DuasFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

/**
 * The context wrapper and the fallback flag are computed once, at the first attach. Injection
 * needs a DuasFragment instance.
 */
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
    // This is ordered before initContext so the wrapper being compared is the one from a previous
    // attach.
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
      contextWrapper = g_2.b(super.getContext(), this);
      fallbackContextEnabled = a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    // This guard runs once per instance, and both onAttach overloads reach it.
    if (!injected) {
      injected = true;
      DuasFragment_GeneratedInjector injector = ((DuasFragment_GeneratedInjector) ((c_2) e_2.a(this)).l());
      DuasFragment fragment = ((DuasFragment) e_2.a(this));
      injector.injectDuasFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // The flag is only true after initContext has built the wrapper, so the initContext call below
    // then does nothing.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
}
