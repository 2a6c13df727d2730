/*
 * Maps a fixed index to one value per call: some indices give constants or Unit, and others build
 * a new object on each call.
 */
package app.paywall.upgrade

import androidx.compose.runtime.mutableStateOf
import app.compose.ui.ComposeDefaults
import app.compose.ui.DefaultLocalValue
import app.compose.ui.EmptyState
import app.compose.ui.StateContainer
import app.compose.ui.StateHolder
import app.compose.ui.StateRegistry
import app.state.IndexState
import com.sourcepoint.cmplibrary.core.nativemessage.MessageComponents
import com.sourcepoint.cmplibrary.core.nativemessage.NativeAction
import com.sourcepoint.cmplibrary.core.nativemessage.NativeComponent
import com.sourcepoint.cmplibrary.data.network.model.optimized.USNatConsentData

// Returns the default value of the supplier selected by the index.
class SwitchSupplier(val `$switch_field`: Int) : () -> Any? {
    /**
     * Indices 0 to 2, 17 and 22 to 27 all yield Unit; any index above 28 or below 0 reaches the
     * else branch.
     */
    override fun invoke(): Any? = when (`$switch_field`) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> MessageComponents.b()
        4 -> MessageComponents.a()
        5 -> NativeAction.a()
        6 -> NativeAction.b()
        7 -> NativeComponent.a()
        // A new state starting at false is made on each call, so results are not shared between
        // calls.
        8 -> mutableStateOf(false)
        9 -> ComposeDefaults.create()
        10 -> 1.0f
        11 -> DefaultLocalValue
        12 -> IndexState(0)
        13 -> true
        14 -> StateHolder()
        // Index 15 returns null, unlike the Unit indices.
        15 -> null
        16 -> StateRegistry()
        17 -> Unit
        // Indices 18 and 19 give no value; invoking with them throws NullPointerException.
        18 -> throw NullPointerException()
        19 -> throw NullPointerException()
        20 -> EmptyState
        21 -> StateContainer()
        22 -> Unit
        23 -> Unit
        24 -> Unit
        25 -> Unit
        26 -> Unit
        27 -> Unit
        28 -> USNatConsentData.a()
        else -> USNatConsentData.UserConsents.a()
    }
}
