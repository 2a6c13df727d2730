/*
 * Keeps typed key-value pairs in a plain map with no persistence. Every write or removal runs all
 * registered listener callbacks. A typed read returns null, or the default for strings, when the
 * stored value has a different type.
 */
package app.storage

class InMemoryPreferences : KeyValueStore {

    /**
     * A key holds a single value of any type, so putting an Int under a key that held a String
     * replaces the String.
     */
    val map = mutableMapOf<String, Any>()
    val listeners = mutableListOf<() -> Unit>()

    override fun getString(key: String, defaultString: String): String {
        // The safe cast means that a key holding a non-String value, such as 5, returns
        // defaultString instead of throwing.
        return map[key] as? String ?: defaultString
    }

    override fun putString(key: String, value: String) {
        map[key] = value
        notifyListeners()
    }

    override fun getInt(key: String): Int? {
        // The lookup does not convert between number types, so a key written with putLong reads
        // back as null here.
        return map[key] as? Int
    }

    override fun putInt2(i: Int, key: String) {
        map[key] = i
        notifyListeners()
    }

    override fun getLong(key: String): Long? {
        return map[key] as? Long
    }

    override fun putLong2(l: Long, key: String) {
        map[key] = l
        notifyListeners()
    }

    override fun getFloat(key: String): Float? {
        return map[key] as? Float
    }

    override fun putFloat2(f: Float, key: String) {
        map[key] = f
        notifyListeners()
    }

    override fun getDouble(key: String): Double? {
        return map[key] as? Double
    }

    override fun putDouble(key: String, d: Double) {
        map[key] = d
        notifyListeners()
    }

    override fun getBoolean(key: String): Boolean? {
        return map[key] as? Boolean
    }

    override fun putBoolean(key: String, boolean: Boolean) {
        map[key] = boolean
        notifyListeners()
    }

    override fun remove(key: String) {
        // Listeners run even when the key was absent and nothing changed.
        map.remove(key)
        notifyListeners()
    }

    override fun getKeys(): Set<String> {
        // The returned set is the map's live key view, so later writes show up in it.
        return map.keys
    }

    override fun getStringValue(key: String): String? {
        return map[key] as? String
    }

    fun notifyListeners() {
        // Listeners run synchronously on the writer's thread, in the order they were added.
        listeners.forEach { it.invoke() }
    }

}
