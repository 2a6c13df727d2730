package app.insider2

/**
 * Holds the reference to CymeDexUiState.isRefreshing for reuse.
 */
internal object RefreshingPropertyRef {
  val refreshingRef = CymeDexUiState::isRefreshing
}
