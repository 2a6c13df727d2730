/*
 * Callback that maps an action code to either a coroutine launch on the debug view model or a call
 * on a shared UAirship component.
 */
package airship.debug

import com.urbanairship.UAirship
import kotlinx.coroutines.launch

// Runs the debug screen action selected by [action].
class AirshipDebugAction(
    private val viewModel: AirshipDebugViewModel,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes 0, 1 and 2 launch AirshipDebugSuspendLambda cases 0, 6 and 7; any other code goes
        // to the component call.
        when (action) {
            0 -> viewModel.viewModelScope.launch(block = AirshipDebugSuspendLambda(viewModel, null, 0))
            1 -> viewModel.viewModelScope.launch(block = AirshipDebugSuspendLambda(viewModel, null, 6))
            2 -> viewModel.viewModelScope.launch(block = AirshipDebugSuspendLambda(viewModel, null, 7))
            else -> UAirship.shared().requireComponent(bc1.e_2::class.java).g("airship_21_02")
        }
    }
}
