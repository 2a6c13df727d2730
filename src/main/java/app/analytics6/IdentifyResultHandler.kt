/*
 * Handles an identify call's outcome, chosen by kind. Kind 0 treats the result as success: it logs
 * the response, stores its user ID and launches one follow-up task per alias identity. Any other
 * kind treats it as a failure: it logs the error and launches one failure task per identity
 * carrying the HTTP status.
 */
package app.analytics6

import com.welredor.android.identify.api.model.AliasIdentity

import com.welredor.android.identify.api.model.IdentifyResponse

import kotlinx.coroutines.launch

import logext.LogExtensions

import logging.LoggerImpl

import messages.MessageLambda

import retrofit2.HttpException

import app.task.SuspendTask

import ui.compose.card.ToolbarCallback

import app.player.state.ContinuationWorker

class IdentifyResultHandler(
        private val owner: IdentifyRepository,
        private val identities: List<AliasIdentity>?,
        private val kind: Int
) : Function1<Any?, Any> {
        override fun invoke(result: Any?): Any {
                when (kind) {
                        0 -> {
                                // The result must be a Pair whose first element is the
                                // IdentifyResponse; the second element is ignored.
                                val identityResponse = (result as Pair<*, *>).component1() as IdentifyResponse
                                LogExtensions.debug(owner.logger, MessageLambda(identityResponse, 8))
                                owner.userIdStorage.store(identityResponse.a)
                                // identities must be non-null on both paths, or this throws. An
                                // empty list launches nothing.
                                identities!!.forEach { identity ->
                                        owner.scope.launch(
                                                block = SuspendTask(owner, identity, null, 14)
                                        )
                                }
                                return Unit
                        }
                        else -> {
                                val exception = result as Throwable
                                LoggerImpl.log(3, "Welredor-Internal", exception, ToolbarCallback(6))
                                // Null when the failure is not an HTTP error, for example a
                                // network exception.
                                val statusCode = (exception as? HttpException)?.code()
                                // The tasks run concurrently in the owner's scope, and invoke
                                // returns without waiting for them.
                                identities!!.forEach { identity ->
                                        owner.scope.launch(
                                                block = ContinuationWorker(owner, identity, statusCode, exception, null, 21)
                                        )
                                }
                                return Unit
                        }
                }
        }
}
