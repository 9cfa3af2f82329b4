package lifecycle.viewmodel

import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * A collection of [ViewModelInitializer]s, that may be used to construct an
 * [androidx.lifecycle.ViewModelProvider] that understands how to create the specified
 * [androidx.lifecycle.ViewModel] types.
 *
 * This class is intended to be used with a DSL that adds [ViewModelInitializer]s by calling
 * [addInitializer]. If multiple [ViewModelInitializer]s are added for the same [ViewModel]
 * class, an [IllegalArgumentException] will be thrown.
 */
public class InitializerBuilder {
    /**
     * Keyed by class so each ViewModel class has at most one initializer. mutableMapOf keeps
     * insertion order, so build receives the values in the order they were added.
     */
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer>()

    /**
     * Adds a [ViewModelInitializer] to your [InitializerBuilder]. If a [ViewModelInitializer]
     * for the same [ViewModel] class has already been added, an [IllegalArgumentException]
     * will be thrown.
     *
     * @param clazz a class reference to the [ViewModel] this initializer will create
     * @param initializer a lambda that receives [CreationExtras] and must return an instance
     * of [ViewModel]. In the lambda you can access the initialization parameters of [ViewModel]
     * via [CreationExtras].
     */
    public fun addInitializer(clazz: KClass<*>, initializer: (CreationExtras) -> Any) {
        // A second initializer for the same class throws IllegalArgumentException and keeps the
        // first one; nothing is overwritten.
        require(clazz !in initializers) {
            "A `initializer` with the same `clazz` has already been added: ${u2.g_2.a(clazz)}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    /**
     * Builds a [ViewModelProvider.Factory] instance that understands how to construct
     * any of the [ViewModel] represented by the [ViewModelInitializer]s.
     *
     * @return a newly-constructed [ViewModelProvider.Factory]
     */
    public fun build(): ViewModelProvider.Factory =
        u2.f_2.a.a(initializers.values)
}
