package com.prinovan.qibla.ui.screen.iap;

/**
 * The injector HiltExclusiveStore2Fragment casts the app's component to (Hilt's generated injector of
 * ExclusiveStore2Fragment); app.di.AppComponent implements it.
 */
public interface ExclusiveStore2Fragment_GeneratedInjector {
    void injectExclusiveStore2Fragment(ExclusiveStore2Fragment fragment);
}
