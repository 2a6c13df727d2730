package app.insider2

import cymedex.CymeDexUiState

/**
 * Holds the reference to CymeDexUiState.sectionsState for reuse.
 */
internal object SectionsStatePropertyRef {
  val sectionsStateRef = CymeDexUiState::sectionsState
}
