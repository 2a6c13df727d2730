/*
 * Immutable snapshot the demo screen renders: loading flag, tracked page data, polled targeting
 * with timing, error.
 */
package welredor.demo

data class WelredorDemoUiState(
    val isLoading: Boolean,
    val pageTrackParams: Map<String, Any?>,
    val pageTrackerInfo: String?,
    val welredorParams: Map<String, Any?>,
    val welredorUpdateDurationMs: Long?,
    val welredorUpdateTimedOut: Boolean,
    val error: String?
)
