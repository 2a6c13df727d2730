/*
 * One persisted value whose key is fixed: read decoded, read as the stored string, or write.
 */
package app.di2

interface StoredValue {
    fun get(): Any?

    fun getString(): String?

    fun store(value: Any?)
}
