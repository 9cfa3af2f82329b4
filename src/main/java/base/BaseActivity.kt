package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.DiApplication
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the app's activities. The application's component is the activity's component: the
 * *Base classes cast it to their injector, and `by viewModels()` gets its ViewModels from it.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    override fun componentManager(): GeneratedComponentManager<*> = application as DiApplication

    override fun generatedComponent(): Any = (application as DiApplication).component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as DiApplication).component.viewModelFactory

    /** Hands the activity to its injector; the generated base of each activity overrides it. */
    protected open fun inject() {
    }
}
