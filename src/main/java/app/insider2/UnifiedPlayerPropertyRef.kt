package app.insider2

/**
 * Holds the reference to CymeDexUiState.isUnifiedPlayerEnabled for reuse.
 */
internal object UnifiedPlayerPropertyRef {
  val unifiedPlayerRef = CymeDexUiState::isUnifiedPlayerEnabled
}
