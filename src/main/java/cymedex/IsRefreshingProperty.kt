/*
 * Property reference to CymeDexUiState.isRefreshing, usable as a getter function.
 */
package cymedex

internal val isRefreshingProperty = CymeDexUiState::isRefreshing
