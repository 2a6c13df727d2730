/*
 * Wraps an idempotency key string, accepting only exactly 24 lowercase hex characters.
 */
package app.diagnostics5

@JvmInline
value class IdempotencyKey(val value: String) {
    init {
        fun check(value: String) {
            // Any mismatch throws IllegalArgumentException.
            require(value.matches(idPattern)) { "Invalid Id $value" }
        }

        check(value)
    }

    override fun toString(): String {
        return value
    }

    companion object {
        val idPattern = Regex("[0-9a-f]{24}")
    }
}
