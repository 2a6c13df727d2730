/*
 * Exposes the UI state's back action type as a property reference.
 */
package insider.event

internal object BackActionTypeReference {
    val BACK_ACTION_TYPE = EventDetailUiState::backActionType
}
