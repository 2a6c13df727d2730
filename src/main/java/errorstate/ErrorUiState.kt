/*
 * The kind of failure an error display shows; each kind picks its own message (the vertical video
 * player's error bar: network, content not found, or the generic message for any other kind).
 */
package errorstate

interface ErrorUiState
