/*
 * A StoredValue that either reads and writes one key of a KeyValueRepository directly (kind 0) or
 * forwards every call to a StoredValue taken from a supplier (kind 1). The supplier's result is
 * matched as EmptyValue or MaybeSome. When it is empty, reads give null and writes throw
 * IllegalStateException naming the key.
 */
package app.di2

import optional.EmptyValue
import optional.ErrorHolder
import optional.MaybeSome

private class PersistedProperty : StoredValue {
    private val kind: Int
    private val key: String
    private val source: Any

    constructor(key: String, repository: KeyValueRepository) {
        this.kind = 0
        this.key = key
        this.source = repository
    }

    /**
     * The supplier is invoked again on each get, getString and store, so the target StoredValue
     * can change between calls.
     */
    constructor(key: String, source: () -> ErrorHolder) {
        this.kind = 1
        this.source = source
        this.key = key
    }

    override fun get(): Any? = when (kind) {
        // The constructor fixes kind, so the cast of source always matches what that constructor
        // stored.
        0 -> (source as KeyValueRepository).get(key)
        else -> when (val outerOptional = (source as () -> ErrorHolder).invoke()) {
            is EmptyValue -> null
            is MaybeSome -> (outerOptional.value as StoredValue).get()
        }
    }

    override fun getString(): String? = when (kind) {
        0 -> (source as KeyValueRepository).getString(key)
        else -> when (val outerOptional = (source as () -> ErrorHolder).invoke()) {
            is EmptyValue -> null
            is MaybeSome -> (outerOptional.value as StoredValue).getString()
        }
    }

    override fun store(value: Any?) {
        when (kind) {
            0 -> (source as KeyValueRepository).store(value, key)
            else -> when (val outerOptional = (source as () -> ErrorHolder).invoke()) {
                is EmptyValue -> throw IllegalStateException("$key not initialised - cannot write")
                is MaybeSome -> (outerOptional.value as StoredValue).store(value)
            }
        }
    }
}
