/*
 * Contract with one method that takes an ImmerseFragment to inject into.
 */
package app.immerse;

import com.prinovan.qibla.ui.screen.immerse.ImmerseFragment;

public interface ImmerseFragmentInjector {
	void inject(ImmerseFragment fragment);
}
