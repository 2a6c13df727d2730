package app.insider2

import cymedex.CymeDexUiState

/**
 * Holds the reference to CymeDexUiState.isRefreshing for reuse.
 */
internal object RefreshingPropertyRef {
  val refreshingRef = CymeDexUiState::isRefreshing
}
