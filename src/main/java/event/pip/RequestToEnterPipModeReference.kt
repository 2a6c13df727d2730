/*
 * Exposes requestToEnterPipMode of an EventUiState through index syntax.
 */
package event.pip

internal object RequestToEnterPipModeReference {
    operator fun get(uiState: EventUiState): Boolean = uiState.requestToEnterPipMode
}
