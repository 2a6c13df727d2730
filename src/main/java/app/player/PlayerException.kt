/*
 * Exception for player errors that builds its message either from text plus a kind code or from a
 * wrapped cause.
 */
package app.player

open class PlayerException : Exception {
    // [kind] picks the message template built around [text].
    constructor(
        text: String,
        kind: Int,
    ) : super(
        when (kind) {
            // Kind 22 wraps text in a Content-Type message, 23 keeps text as is, and any other
            // kind, such as 0 with "x", gives "x Doesn't exist."
            22 -> "Bad Content-Type format: $text"
            23 -> text
            else -> "$text Doesn't exist."
        },
    )

    constructor(
        message: String,
        throwable: Throwable?,
    ) : super(message, throwable)

    constructor(message: String?) : super(message)
    constructor() : super()
    /**
     * Takes the cause's message, or "Player error" when the cause or its message is null.
     */
    constructor(
        throwable: Throwable?,
    ) : super(throwable?.message ?: "Player error", throwable)

    constructor(
        message: String?,
        throwable: Throwable?,
        kind: Int,
    ) : super(message, throwable)

    constructor(
        throwable: Throwable?,
        kind: Int,
    ) : super(throwable)
}
