/*
 * Exception raised for embedded view failures, carrying only a message.
 */
package app.embedded

internal class EmbeddedViewException : Exception {
    constructor(message: String) : super(message)

    constructor(message: String, type: Int) : super(message)
}
