package app.insider2

/**
 * Holds the reference to CymeDexUiState.sectionsState for reuse.
 */
internal object SectionsStatePropertyRef {
  val sectionsStateRef = CymeDexUiState::sectionsState
}
