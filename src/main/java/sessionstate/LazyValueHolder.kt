/*
 * What the session service publishes besides the player: a bundle of session extras (whether the
 * app has finished starting), with the scope the service follows it in.
 */
package sessionstate

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LazyValueHolder(val scope: CoroutineScope) {
    private val _states = MutableStateFlow(Bundle.EMPTY)
    val states: StateFlow<Bundle> = _states

    fun currentState(): Bundle = _states.value

    fun publish(extras: Bundle) {
        _states.value = extras
    }
}
