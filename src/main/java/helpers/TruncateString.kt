package helpers

/**
 * A trace section's name as the platform takes it: at most 127 characters, longer names keep
 * their first 127.
 */
fun String.truncateString(): String = if (length <= 127) this else substring(0, 127)
