package com.prinovan.qibla.ui.screen.iap;

/**
 * The injector HiltExclusiveStoreFragment casts the app's component to (Hilt's generated injector of
 * ExclusiveStoreFragment); app.di.AppComponent implements it.
 */
public interface ExclusiveStoreFragment_GeneratedInjector {
    void injectExclusiveStoreFragment(ExclusiveStoreFragment fragment);
}
