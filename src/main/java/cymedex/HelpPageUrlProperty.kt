/*
 * Property reference to CymeDexUiState.helpPageUrl, usable as a getter function.
 */
package cymedex

internal val helpPageUrlProperty = CymeDexUiState::helpPageUrl
