/*
 * Immutable state pairing the active filter names with the events that matched them.
 */
package app.privacy

data class DebugUiState(
    val filters: List<String>,
    val debugActions: List<AnalyticsEvent>,
)
