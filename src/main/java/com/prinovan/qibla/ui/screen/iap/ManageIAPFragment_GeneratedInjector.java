package com.prinovan.qibla.ui.screen.iap;

/**
 * The injector HiltManageIAPFragment casts the app's component to (Hilt's generated injector of
 * ManageIAPFragment); app.di.AppComponent implements it.
 */
public interface ManageIAPFragment_GeneratedInjector {
    void injectManageIAPFragment(ManageIAPFragment fragment);
}
