/*
 * Any failure that is neither a network failure nor missing content.
 */
package errorstate

data object GenericError : ErrorUiState
