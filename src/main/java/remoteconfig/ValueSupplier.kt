/*
 * Builds a value from the one string arg, picked by kind on each call: a fresh mutable state
 * holding it, the string itself, a fixed message text around it, a DeepLink carrying it, or a
 * TriggersProviderImpl result.
 */
package remoteconfig

import androidx.compose.runtime.mutableStateOf
import com.welredor.android.TriggersProviderImpl
import navigation.DeepLink

class ValueSupplier(val arg: String, val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        // Each call makes a new state object; kind 11 does the same.
        0 -> mutableStateOf(this.arg)
        1 -> this.arg
        2 -> "Operation: " + this.arg
        3 -> "Unable to enrich from source " + this.arg
        4 -> "SegmentEventProcessor::initialiseWithUser(" + this.arg + ")"
        5 -> "SESSION: session id is: " + this.arg
        6 -> "Deleted identity for " + this.arg
        7 -> "USER: update to: " + this.arg
        8 -> TriggersProviderImpl.q(this.arg)
        9 -> TriggersProviderImpl.j(this.arg)
        10 -> DeepLink(this.arg, null, null)
        11 -> mutableStateOf(this.arg)
        12 -> "Error " + this.arg + " - unable to reach servers"
        13 -> "Error " + this.arg + " - unknown"
        else -> this.arg + ":"
    }
}
