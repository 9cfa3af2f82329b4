/*
 * Hooks dependency injection into the activity's context-available event, casting this to reach
 * the generated component and calling its inject at most once per instance.
 */
package com.prinovan.qibla.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import prideno.PrideNoComponent;

/**
 * Injects MainActivity through PrideNoComponent as soon as a context is available.
 */
public abstract class MainActivityBase extends BaseActivity {
        /**
         * Set on first inject so later context callbacks do not inject a second time.
         */
        private boolean injected = false;

        MainActivityBase() {

            // Registered in the constructor so the listener is in place before any context is
            // attached.
            registerInjector();
        }

        private void registerInjector() {
            addOnContextAvailableListener(
                    new OnContextAvailableListener() {
                        @Override
                        public void onContextAvailable(Context context) {
                            inject();
                        }
                    });
        }

        @Override
        protected void inject() {
            if (!injected) {
                injected = true;
                ((PrideNoComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                        (MainActivity) UnsafeCasts.unsafeCast(this));
            }
        }
    }
