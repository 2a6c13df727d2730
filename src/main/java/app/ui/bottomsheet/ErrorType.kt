/*
 * Which error an error bottom sheet shows: a generic failure or a lost connection.
 */
package app.ui.bottomsheet

enum class ErrorType {
    GENERIC,
    CONNECTION
}
