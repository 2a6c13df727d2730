package app.viewmodel

class MutableExtras : CreationExtras {
    constructor(initialExtras: CreationExtras = EmptyExtras) {
        // Starts with every entry of initialExtras. A later put with the same key replaces the
        // copied value.
        map.putAll(initialExtras.map)
    }

    /**
     * An absent key gives null.
     */
    override fun <T : Any> get(key: ExtrasKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    /**
     * Puts a key/value pair into the [CreationExtras].
     *
     * @param [key] The key for the key/value pair
     * @param [t] The value for the key/value pair
     */
    fun <T : Any> put(key: ExtrasKey<T>, t: T) {
        map[key] = t
    }
}
