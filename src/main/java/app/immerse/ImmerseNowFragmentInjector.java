/*
 * Contract with one method that takes an ImmerseNowFragment to inject into.
 */
package app.immerse;

import com.prinovan.qibla.ui.screen.immerse.ImmerseNowFragment;

public interface ImmerseNowFragmentInjector {
	void inject(ImmerseNowFragment fragment);
}
