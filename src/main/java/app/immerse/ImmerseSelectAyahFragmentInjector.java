/*
 * Contract with one method that takes an ImmerseSelectAyahFragment to inject into.
 */
package app.immerse;

import com.prinovan.qibla.ui.screen.immerse.ImmerseSelectAyahFragment;

public interface ImmerseSelectAyahFragmentInjector {
	void inject(ImmerseSelectAyahFragment fragment);
}
