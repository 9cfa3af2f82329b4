package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Creates a [ViewModel] instance using a provided [ViewModelProvider.Factory],
 * [modelClass] Kotlin class and [CreationExtras].
 *
 * @param factory the factory responsible for creating the [ViewModel] instance.
 * @param modelClass the Kotlin class representing the [ViewModel] to create.
 * @param extras the additional data to be used for creating the [ViewModel].
 *
 * @return the newly created [ViewModel] instance.
 */
public fun createViewModel(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<out ViewModel>,
    extras: CreationExtras
): ViewModel {
    // The overloads are tried in order: KClass with extras, Java class with extras, then Java
    // class alone. Each fallback runs only on AbstractMethodError.
    return try {
        return factory.create(modelClass, extras)
    } catch (libraryError: AbstractMethodError) {
        // Fall back to the Java class overloads when the factory does not implement this one.
        try {
            factory.create(modelClass.java, extras)
        } catch (appError: AbstractMethodError) {
            // Extras are dropped at this last step.
            factory.create(modelClass.java)
        }
    }
}
