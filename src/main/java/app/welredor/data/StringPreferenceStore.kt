/*
 * A KeyValueStore for plain strings over the factory's repository: get returns the stored text
 * unchanged, and putValue casts to String?, so other types throw.
 */
package app.welredor.data

class StringPreferenceStore(
    val store: StoreFactory,
) : KeyValueStore {
    override fun getString(key: String): String? {
        return store.repository.getString(key)
    }

    override fun putValue(value: Any?, key: String) {
        val repo = store.repository
        repo.getPreferences().edit().putString(key, value as String?).apply()
    }

    override fun get(key: String): Any? {
        return store.repository.getString(key)
    }
}
