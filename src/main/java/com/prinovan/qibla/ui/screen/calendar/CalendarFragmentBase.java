/*
 * Fragment base that wraps its context for Hilt and injects itself through CalendarComponent on
 * attach. Both onAttach overloads create the wrapper once and inject once, and getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context.
 */
package com.prinovan.qibla.ui.screen.calendar;

import calendar.CalendarComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ui.base.BaseComposeFragment;

public abstract class CalendarFragmentBase extends BaseComposeFragment {
        private ContextWrapper componentContext;
        private boolean hasFragmentContext;
        private boolean injected = false;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            initComponentContext();
            inject();
        }


        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            ContextWrapper wrappedRootContext = componentContext;
            // If a wrapper already exists, its activity must be the one now attaching;
            // re-attaching to a different activity fails this check.
            Preconditions.checkState(
                    wrappedRootContext == null || FragmentComponentManager.findActivity(wrappedRootContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be"
                            + " retained.");
            initComponentContext();
            inject();
        }

        private void initComponentContext() {
            // Built only once; hasFragmentContext records whether the framework's getContext fix
            // is disabled, which getContext consults.
            if (componentContext == null) {
                componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                hasFragmentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
        }

        @Override
        protected void inject() {
            if (!injected) {
                injected = true;
                ((CalendarComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                        (CalendarFragment) UnsafeCasts.unsafeCast(this));
            }
        }

        @Override
        public Context getContext() {
            // Returns null only when the fragment has no host context and the fix flag is false;
            // otherwise the wrapper is built if needed and returned.
            if (super.getContext() == null && !hasFragmentContext) {
                return null;
            }
            initComponentContext();
            return componentContext;
        }


        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
            // Clones the inflater with a wrapper bound to this fragment so inflated views get its
            // component context.
            return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
        }
    }
