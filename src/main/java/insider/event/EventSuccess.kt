/*
 * Success marker wrapping a loaded event, printed as Success(event=...).
 */
package insider.event

import app.insider.ui.EventUiModel

data class EventSuccess(val event: EventUiModel) : EventDetailMarker() {
    override fun toString(): String = "Success(event=$event)"
}
