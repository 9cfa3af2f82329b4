package com.prinovan.qibla.ui.screen.iap;

/**
 * The injector HiltDirectStoreFragment casts the app's component to (Hilt's generated injector of
 * DirectStoreFragment); app.di.AppComponent implements it.
 */
public interface DirectStoreFragment_GeneratedInjector {
    void injectDirectStoreFragment(DirectStoreFragment fragment);
}
