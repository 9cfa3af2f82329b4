package com.prinovan.qibla.ui.screen.home.names;

/**
 * The injector HiltNamesOfAllahFragment casts the app's component to (Hilt's generated injector of NamesOfAllahFragment);
 * app.di.AppComponent implements it.
 */
public interface NamesOfAllahFragment_GeneratedInjector {
    void injectNamesOfAllahFragment(NamesOfAllahFragment fragment);
}
