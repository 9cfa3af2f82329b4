package com.prinovan.qibla.ui.screen.home.kalimas;

/**
 * The injector HiltKalimasFragment casts the app's component to (Hilt's generated injector of KalimasFragment);
 * app.di.AppComponent implements it.
 */
public interface KalimasFragment_GeneratedInjector {
    void injectKalimasFragment(KalimasFragment fragment);
}
