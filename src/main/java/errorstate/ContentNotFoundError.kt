/*
 * The server has no such content (removed or unknown id): the display says it is not available.
 */
package errorstate

data object ContentNotFoundError : ErrorUiState
