/*
 * Error for a failed screenshot compression, carrying an error code alongside the message.
 */
package app.logging2

class ScreenshotCompressionException(
    code: String,
    message: String,
    e: Throwable?
) : Exception(message, e) {

    val errorCode: String = code

    /**
     * Fills in a fixed code and message, keeping only the cause.
     */
    constructor(e: Throwable?) : this(
        "552",
        "Failed to compress screenshot",
        e
    )
}
