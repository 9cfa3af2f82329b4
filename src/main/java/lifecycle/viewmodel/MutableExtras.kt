package lifecycle.viewmodel

/**
 * A mutable collection of extra values that can be passed within
 * [androidx.lifecycle.ViewModelProvider.get] and factory used to create
 * [androidx.lifecycle.ViewModel].
 *
 * [androidx.lifecycle.ViewModel] users can retrieve extra values using a set key and
 * setup values using the same key. By default, [ViewModelProvider] assumes no
 * initialization values for a creation call.
 *
 * @property initialExtras [CreationExtras] to initialize extras.
 */
public class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {

    init {
        // The entries are copied at construction. Later set calls here do not change
        // initialExtras.
        map.putAll(initialExtras.map)
    }

    override fun get(key: Key): Any? = map[key]

    /**
     * Sets value for a given key.
     */
    public operator fun <T> set(key: Key, value: T) {
        // Any earlier value under this key is replaced. A stored null cannot be told apart from a
        // missing key through get.
        map[key] = value
    }
}
