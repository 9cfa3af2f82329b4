package duasinjection;

import com.prinovan.qibla.ui.screen.home.duas.DuasFragment;

/**
 * The injector DuasBaseFragment casts the app's component to (Hilt's generated injector of
 * DuasFragment); app.di.AppComponent implements it.
 */
public interface DuasFragment_GeneratedInjector {
    void injectDuasFragment(DuasFragment fragment);
}
