/*
 * Builds a function that maps an editor debug state to a copy with one field replaced, chosen by
 * kind; the source action's concrete type must match that kind.
 */
package app.feature.base

// kind 0 updates the selected product card index, any other kind the selected editor mode
class EditorStateUpdater(
        val source: PaywallEditorUiAction,
        val kind: Int
) : (PaywallEditorDebugUiState) -> PaywallEditorDebugUiState {
    override fun invoke(
        state: PaywallEditorDebugUiState
    ): PaywallEditorDebugUiState {
        // Each branch casts source, so a mismatched kind throws ClassCastException; for the mode
        // branch a type such as "How subs work" becomes "HOW_SUBS_WORK".
        return when (kind) {
            0 -> state.copy(selectedProductCardIndex = (source as IndexAnnotation).index)
            else ->
                    state.copy(
                            selectedEditorMode =
                                    (source as UpdateEditorMode)
                                            .type
                                            .uppercase()
                                            .replace(" ", "_")
                    )
        }
    }
}
