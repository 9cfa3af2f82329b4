/*
 * Returns the view model stored in the store under a key, or creates one through the factory and
 * stores it there, so repeated calls with one key share one instance.
 */
package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * A simplified version of [androidx.lifecycle.ViewModelProvider].
 */
public class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras,
) {

    /**
     * Returns an existing [ViewModel] or creates a new one in the scope (usually, a fragment
     * or an activity).
     */
    public fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = u2.f_2.a.d(modelClass)
    ): T {
        val viewModel = store[key]
        // A missing or wrong-class entry fails isInstance, so the non-null assertion below cannot
        // fail.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        } else {
            // Copies the extras so the shared instance stays untouched, then adds the key.
            val mutableCreationExtras = MutableExtras(extras)
            mutableCreationExtras[u2.f_2.a_2.a] = key
            val newViewModel = createViewModel(
                factory,
                modelClass,
                mutableCreationExtras
            )
            // Overwrites any entry of another class under the same key.
            store.put(key, newViewModel)
            @Suppress("UNCHECKED_CAST")
            return newViewModel as T
        }
    }
}
