/*
 * Assigns the given repository directly to the fragment's muslimDataRepository field; the static
 * helper needs no instance.
 */
package app.azkar;

import com.prinovan.qibla.data.repository.MuslimDataRepository;
import com.prinovan.qibla.ui.screen.home.azkar.AzkarFragment;

public abstract class AzkarFragmentRepositoryInjector {
    public static void injectRepository(AzkarFragment azkarFragment, MuslimDataRepository repository) {
        azkarFragment.muslimDataRepository = repository;
    }
}
