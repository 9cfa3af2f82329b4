package broadcastinjection;

import com.prinovan.qibla.ui.screen.home.boardcast.BroadcastPlayerFragment;

/**
 * Implementations fill in the live broadcast fragment's dependencies.
 */
public interface BroadcastPlayerFragment_GeneratedInjector {
    void injectBroadcastPlayerFragment(BroadcastPlayerFragment fragment);
}
