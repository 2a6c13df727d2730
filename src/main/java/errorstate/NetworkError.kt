/*
 * The request could not reach the server (offline, timeout): the display asks to check the
 * connection.
 */
package errorstate

data object NetworkError : ErrorUiState
