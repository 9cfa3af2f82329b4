package com.prinovan.qibla.ui.screen.iap;

/**
 * The injector HiltStoreFragment casts the app's component to (Hilt's generated injector of
 * StoreFragment); app.di.AppComponent implements it.
 */
public interface StoreFragment_GeneratedInjector {
    void injectStoreFragment(StoreFragment fragment);
}
