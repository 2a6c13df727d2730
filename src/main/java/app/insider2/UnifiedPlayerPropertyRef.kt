package app.insider2

import cymedex.CymeDexUiState

/**
 * Holds the reference to CymeDexUiState.isUnifiedPlayerEnabled for reuse.
 */
internal object UnifiedPlayerPropertyRef {
  val unifiedPlayerRef = CymeDexUiState::isUnifiedPlayerEnabled
}
