package com.prinovan.qibla.ui.screen.home.tasbih;

/**
 * The injector HiltTasbihFragment casts the app's component to (Hilt's generated injector of TasbihFragment);
 * app.di.AppComponent implements it.
 */
public interface TasbihFragment_GeneratedInjector {
    void injectTasbihFragment(TasbihFragment fragment);
}
