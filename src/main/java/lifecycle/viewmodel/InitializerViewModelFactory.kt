package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A [ViewModelProvider.Factory] that knows how to obtain [ViewModel]s represented by the [ViewModelInitializer]s.
 *
 * Use this implementation of the [ViewModelProvider.Factory] to use [ViewModel]s with lambdas as initializes
 * in a type-safe way.
 */
public class InitializerViewModelFactory internal constructor(
    private vararg val initializers: ViewModelInitializer
) : ViewModelProvider.Factory {

    /**
     * The Java class is turned into a KClass, and every initializer is passed on, spread back out
     * as varargs.
     */
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T = u2.f_2.a.b(modelClass.kotlin, extras, *initializers)
}
