package com.prinovan.qibla.ui.screen.home.tasbih;

/**
 * The injector HiltChangeDhikrFragment casts the app's component to (Hilt's generated injector of ChangeDhikrFragment);
 * app.di.AppComponent implements it.
 */
public interface ChangeDhikrFragment_GeneratedInjector {
    void injectChangeDhikrFragment(ChangeDhikrFragment fragment);
}
