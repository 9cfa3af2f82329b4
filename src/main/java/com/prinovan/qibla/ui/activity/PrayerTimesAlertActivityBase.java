package com.prinovan.qibla.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.di.DiApplication;
import prideno.PrayerTimesAlertComponent;

/**
 * Base for PrayerTimesAlertActivity. It owns the activity component manager, injects when a
 * context is available, and supplies Hilt's ViewModel factory.
 */
public abstract class PrayerTimesAlertActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
        // Lazily initialized and volatile to ensure double-checked locking is thread safe.
        private volatile ActivityComponentManager componentManager;
        // Guards the lazy creation of componentManager
        private final Object componentLock = new Object();
        /**
         * Stays null when the application is not a GeneratedComponentManager; onDestroy relies on
         * that.
         */
        private SavedStateHandleHolder lifecycle;
        private boolean injected = false;

        PrayerTimesAlertActivityBase() {
            registerInjector();
        }

        private void initLifecycle() {
            if (getApplication() instanceof GeneratedComponentManager) {
                lifecycle = componentManager().getSavedStateHandleHolder();
                // The holder receives the default ViewModel creation extras only while it reports
                // itself invalid.
                if (lifecycle.isInvalid()) {
                    lifecycle.setExtras(getDefaultViewModelCreationExtras());
                }
            }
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

        /** Creates the {@link ActivityComponentManager}. */
        protected ActivityComponentManager createComponentManager() {
            return new ActivityComponentManager(this);
        }

        protected void inject() {
            // Guards against injecting twice if the context callback fires more than once.
            if (!injected) {
                injected = true;
                ((PrayerTimesAlertComponent) this.generatedComponent()).inject(
                        (PrayerTimesAlertActivity) UnsafeCasts.unsafeCast(this));
            }
        }

        @Override
        public final Object generatedComponent() {
            // The application's component is the activity's component, as for BaseActivity.
            return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No initLifecycle: Hilt's saved-state holder needs its retained component, which the
            // app's component is not; the activity's ViewModels come from the app's component.
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Null when initLifecycle skipped setup, so there is nothing to clear.
            if (lifecycle != null) {
                lifecycle.clear();
            }
        }

        /**
         * Returns the cached {@link ActivityComponentManager} or creates it on first use.
         */
        public final ActivityComponentManager componentManager() {
            if (componentManager == null) {
                // Lock plus second check ensures createComponentManager runs at most once.
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = createComponentManager();
                    }
                }
            }
            return componentManager;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // The app's component builds the ViewModels, as for BaseActivity.
            return ((DiApplication) getApplication()).getComponent().getViewModelFactory();
        }
    }
