package ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.DiApplication
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the app's fragments. The application's component is the fragment's component: the
 * *Base classes cast it to their injector when the fragment attaches, and the fragment's
 * ViewModels (`by viewModels()`, hiltNavGraphViewModels) are created by it.
 */
abstract class BaseInjectionFragment : Fragment(), GeneratedComponentManagerHolder {

    override fun componentManager(): GeneratedComponentManager<*> =
        requireActivity().application as DiApplication

    override fun generatedComponent(): Any =
        (requireActivity().application as DiApplication).component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (requireActivity().application as DiApplication).component.viewModelFactory

    /** Hands the fragment to its injector; the generated bases override one of these two. */
    protected open fun inject() {
    }

    protected open fun injectMembers() {
    }
}
