/*
 * Receives a SplashFragment through attach; implementations decide how to use it.
 */
package splash.compose;

import com.prinovan.qibla.ui.screen.splash.SplashFragment;

public interface SplashFragmentHost {
   void attach(SplashFragment splashFragment);
}
