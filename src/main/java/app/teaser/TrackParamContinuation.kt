/*
 * Holds the suspension state for the helper's checkAndResetTts and calls that function again when
 * resumed.
 */
package app.teaser

import app.continuation2.CoroutineContinuation
import app.util9.NetworkAndSessionHelper
import kotlin.jvm.internal.t0_2

class TrackParamContinuation(
    val helper: NetworkAndSessionHelper,
    completion: CoroutineContinuation?,
) : CoroutineContinuation(completion) {

    var param: TrackParam? = null
    var state: t0_2? = null
    var step: Int = 0
    var flag: Boolean = false

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of label, which marks this object as a resumed continuation before it
        // goes back to checkAndResetTts.
        this.label = this.label or Int.MIN_VALUE
        return helper.checkAndResetTts(null, this)
    }
}
