/*
 * Stores raw strings without JSON encoding in the PreferencesStore held by the factory; get and
 * getString both return the stored string or null.
 */
package app.di2

/**
 * Implementation of [KeyValueRepository] which operates on a string input.
 */
internal class StringRepository(
    private val repository: JsonRepositoryFactory
) : KeyValueRepository {
    override fun getString(key: String): String? {
        return repository.repository.getString2(key)
    }

    override fun store(value: Any?, key: String) {
        // The value must be a String or null, or the cast fails; apply writes to disk
        // asynchronously.
        repository.repository.getPreferences().edit().putString(key, value as String?).apply()
    }

    override fun get(key: String): Any? {
        return repository.repository.getString2(key)
    }
}
