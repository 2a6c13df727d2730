/*
 * Reads and writes values by key; implementations decide how a value is encoded in storage.
 */
package app.di2

interface KeyValueRepository {
    fun getString(key: String): String?

    fun store(value: Any?, key: String)

    fun get(key: String): Any?
}
