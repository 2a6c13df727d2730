/*
 * Turns sync inputs into a legacy state upload as an RxJava chain, with the step chosen by kind.
 * Kind 0 maps a pair of strings to a triple by appending the current device id. Any other kind
 * takes such a triple and sends it as a StateBody to synchroniseLegacyState. It then routes
 * failures to the network error handler and, on completion, runs CleanupAction kind 0 for the
 * triple's first element.
 */
package app.persistence

import adapters.FallbackFunction
import adapters.FunctionAdapter
import app.browse.BrowseEditionsMapper
import com.welredor.android.state.api.model.StateBody
import messages.ErrorMessage

class StateMapper(private val context: StateSyncContext, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val source = p1 as Pair<String, String>
            Triple(source.first, source.second, context.deviceIdProvider.deviceId.value.id)
        }

        else -> {
            val identity = p1 as Triple<String, String, String>
            val takeUserInfo = identity.first
            val takeId = identity.second
            val takeSdkVersion = identity.third
            val c = context
            // The third triple element, which kind 0 fills with the device id, goes second, the
            // slot where SynchroniseStateCoroutine also puts the device id. The last field is
            // fixed at 0L.
            val stateBodyLegacy = StateBody(takeUserInfo, takeSdkVersion, takeId, 0L)
            val stateResponseSingle = c.api.synchroniseLegacyState(stateBodyLegacy, false)
            val mappedResponse = io.reactivex.internal.operators.single.f_2(
                stateResponseSingle,
                FunctionAdapter(BrowseEditionsMapper(4), 13),
                1
            )
            val recoveredResponse = io.reactivex.internal.operators.single.f_2(mappedResponse, FallbackFunction(4), 2)
            // ignoreElement() of the synchronised response
            val actionFromStateResponse = io.reactivex.internal.operators.completable.b_2(recoveredResponse, 3)
            val handledAction = actionFromStateResponse.c(c.networkErrorHandler.handleError(true, ErrorMessage(6)))
            val emptyAction = io.reactivex.internal.functions.g.c
            // Clears the migrated legacy state for this user once the action completes
            val cleanedUpAction = io.reactivex.internal.operators.completable.k_2(
                handledAction,
                io.reactivex.internal.functions.g.d,
                CleanupAction(
                    0,
                    c,
                    takeUserInfo
                ),
                emptyAction,
                emptyAction
            )
            io.reactivex.internal.operators.completable.b_2(cleanedUpAction, 6)
        }
    }
}
