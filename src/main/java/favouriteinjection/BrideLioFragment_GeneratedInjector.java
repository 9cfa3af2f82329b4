package favouriteinjection;

import com.prinovan.qibla.ui.screen.home.bridelio.BrideLioFragment;

/**
 * Implementations fill in the favourite inspirations fragment's dependencies.
 */
public interface BrideLioFragment_GeneratedInjector {
    void injectBrideLioFragment(BrideLioFragment fragment);
}
