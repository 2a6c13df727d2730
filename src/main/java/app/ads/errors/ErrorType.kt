/*
 * How bad an error event is, as its error_type property says.
 */
package app.ads.errors

enum class ErrorType(val value: String) {
    ERROR("error"),
    WARNING("warning"),
}
