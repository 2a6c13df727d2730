/*
 * Property reference to CymeDexUiState.isUnifiedPlayerEnabled, usable as a getter function.
 */
package cymedex

internal val isUnifiedPlayerEnabledProperty = CymeDexUiState::isUnifiedPlayerEnabled
