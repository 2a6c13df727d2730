/*
 * Emits the insider badge state to the collector, or emits nothing at all when the badge is
 * hidden.
 */
package app.navigation4

import app.ui.theme.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun InsiderBadgeEmitter(
    flow: FlowCollector<ErrorInfo?>,
    insider: Boolean,
    showBadge: Boolean
) {
    if (!showBadge) return
    flow.emit(if (insider) ErrorInfo.INSIDER else null)
}
