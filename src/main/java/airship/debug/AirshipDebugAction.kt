/*
 * Callback that maps an action code to either a coroutine launch on the debug view model or a call
 * on Airship's preference center.
 */
package airship.debug

import com.urbanairship.preferencecenter.PreferenceCenter
import kotlinx.coroutines.launch

// Runs the debug screen action selected by [action].
class AirshipDebugAction(
    private val viewModel: AirshipDebugViewModel,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes 0, 1 and 2 launch AirshipDebugSuspendLambda cases 0, 6 and 7; any other code opens
        // the preference center.
        when (action) {
            0 -> viewModel.viewModelScope.launch(block = AirshipDebugSuspendLambda(viewModel, null, 0))
            1 -> viewModel.viewModelScope.launch(block = AirshipDebugSuspendLambda(viewModel, null, 6))
            2 -> viewModel.viewModelScope.launch(block = AirshipDebugSuspendLambda(viewModel, null, 7))
            else -> PreferenceCenter.shared().open("airship_21_02")
        }
    }
}
