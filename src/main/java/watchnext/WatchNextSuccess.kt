/*
 * Success state that carries the featured event the screen shows.
 */
package watchnext

import app.insider.ui.EventUiModel

data class WatchNextSuccess(val data: EventUiModel) : WatchNextUiState() {
    override fun toString(): String = "Success(data=$data)"
}
