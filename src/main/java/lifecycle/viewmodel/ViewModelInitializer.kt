package lifecycle.viewmodel

import kotlin.reflect.KClass

/**
 * Class that represents an initializer for a specific [ViewModel] class.
 * It contains the [ViewModel]'s class object and a lambda that receives [CreationExtras]
 * and returns the instance of the [ViewModel].
 */
public class ViewModelInitializer(
    internal val clazz: KClass<*>,
    internal val initializer: (CreationExtras) -> Any
)
