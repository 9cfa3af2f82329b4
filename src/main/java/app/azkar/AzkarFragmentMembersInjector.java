/*
 * Declares one operation that fills an AzkarFragment's injected members.
 */
package app.azkar;

import com.prinovan.qibla.ui.screen.home.azkar.AzkarFragment;

public interface AzkarFragmentMembersInjector {
    public abstract void injectMembers(AzkarFragment azkarFragment);
}
