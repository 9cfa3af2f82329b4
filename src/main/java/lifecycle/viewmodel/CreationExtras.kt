package lifecycle.viewmodel

/**
 * A collection of extra values that can be passed to a [ViewModelProvider.Factory] when creating
 * a [androidx.lifecycle.ViewModel].
 *
 * [androidx.lifecycle.ViewModel] users can retrieve extra values using a [Key].
 */
public abstract class CreationExtras internal constructor() {

    /**
     * Key for [get]
     */
    public interface Key

    /**
     * Subclasses store their values here; MutableExtras copies this map from its initial extras,
     * and Empty never writes to it.
     */
    internal val map: MutableMap<Key, Any?> = mutableMapOf()

    /**
     * Returns a value associated with the given [Key].
     *
     * @param key the key to retrieve a value from.
     * @return an associated value for the given [Key].
     */
    public abstract operator fun get(key: Key): Any?

    /**
     * Empty [CreationExtras] that has no values in it.
     */
    public object Empty : CreationExtras() {
        // Every lookup on Empty returns null, whatever the key.
        override fun get(key: Key): Any? = null
    }
}
