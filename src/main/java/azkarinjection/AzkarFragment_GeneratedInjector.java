package azkarinjection;

import com.prinovan.qibla.ui.screen.home.azkar.AzkarFragment;

/**
 * The injector AzkarBaseFragment casts the app's component to (Hilt's generated injector of
 * AzkarFragment); app.di.AppComponent implements it.
 */
public interface AzkarFragment_GeneratedInjector {
    void injectAzkarFragment(AzkarFragment fragment);
}
