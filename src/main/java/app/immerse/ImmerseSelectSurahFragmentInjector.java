/*
 * Contract with one method that takes an ImmerseSelectSurahFragment to inject into.
 */
package app.immerse;

import com.prinovan.qibla.ui.screen.immerse.ImmerseSelectSurahFragment;

public interface ImmerseSelectSurahFragmentInjector {
	void inject(ImmerseSelectSurahFragment fragment);
}
