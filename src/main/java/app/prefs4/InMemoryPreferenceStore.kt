/*
 * Holds preferences in a plain map and calls every callback synchronously, in list order, after
 * each put and remove. Typed getters use a safe cast, so a missing key and a value of another type
 * both yield null, or defaultValue for getString.
 */
package app.prefs4

/**
 * In-memory KeyValueStore; registered callbacks run after every write or removal.
 */
class InMemoryPreferenceStore : KeyValueStore {

    /**
     * LinkedHashMap makes getKeys iterate in first-insertion order; overwriting a key keeps its
     * position.
     */
    private val map = LinkedHashMap<String, Any?>()
    private val callbacks = mutableListOf<() -> Unit>()

    fun notifyListeners() {
        callbacks.forEach { it() }
    }

    override fun getString(
        key: String,
        defaultValue: String,
    ): String = map[key] as? String ?: defaultValue

    override fun getStringOrNull(key: String): String? = map[key] as? String

    override fun putString(
        key: String,
        value: String,
    ) {
        map[key] = value
        notifyListeners()
    }

    /**
     * There is no numeric widening: after putInt(5, "a"), getLong("a") returns null because the
     * stored Int is not a Long.
     */
    override fun getInteger(key: String): Int? = map[key] as? Int

    override fun putInt(
        value: Int,
        key: String,
    ) {
        map[key] = value
        notifyListeners()
    }

    /**
     * Returns the map's live key view, so later puts and removes show through it.
     */
    override fun getKeys(): Set<String> = map.keys

    override fun getFloat(key: String): Float? = map[key] as? Float

    override fun getLong(key: String): Long? = map[key] as? Long

    override fun getDouble(key: String): Double? = map[key] as? Double

    override fun getBoolean(key: String): Boolean? = map[key] as? Boolean

    override fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        map[key] = value
        notifyListeners()
    }

    override fun putFloat(
        value: Float,
        key: String,
    ) {
        map[key] = value
        notifyListeners()
    }

    override fun putLong(
        value: Long,
        key: String,
    ) {
        map[key] = value
        notifyListeners()
    }

    override fun putDouble(
        key: String,
        value: Double,
    ) {
        map[key] = value
        notifyListeners()
    }

    /**
     * Callbacks run even when the key was absent and nothing changed.
     */
    override fun remove(key: String) {
        map.remove(key)
        notifyListeners()
    }
}
