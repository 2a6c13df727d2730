/*
 * Function object that turns a failure into an error state, with kind choosing the target: 0
 * rewrites a PreferenceUiState's collections, and any other value rewrites a ForYouFeedUiState. In
 * both cases a network failure gives the network variant, and anything else gives a generic error
 * carrying notificationStatus's formatted code.
 */
package bravovel

import app.error.DisplayError
import sdk.error.SdkBaseException as ApiErrorException
import app.feed.ForYouFeedUiState
import app.feed.NetworkState
import app.helpers.CommonUtils
import app.network.isNetworkFailure
import app.torlalia.compose.NetworkError

class PreferenceStateUpdate(
    private val permissionSource: ApiErrorException,
    private val notificationStatus: DisplayError,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument must match the kind, or the cast throws ClassCastException.
                val currentState = arg as PreferenceUiState
                val result = if (isNetworkFailure(permissionSource)) {
                    NetworkError
                } else {
                    val text = notificationStatus.formatCode()
                    GenericError(text)
                }
                return currentState.copy(collectionsState = result)
            }
            else -> {
                val currentState = arg as ForYouFeedUiState
                val state: CommonUtils
                if (isNetworkFailure(permissionSource)) {
                    state = NetworkState
                } else {
                    val text = notificationStatus.formatCode()
                    state = app.feed.GenericError(text)
                }
                // Positional copy: the first two properties of ForYouFeedUiState get the new state
                // and false.
                return currentState.copy(state, false)
            }
        }
    }
}
