package securestore

/**
 * A single edit to the secure store.
 * @property key The key being edited
 * @property value The value for the key, may be null
 */
data class SecureStoreEdit(public val key: String, public val value: String?)
