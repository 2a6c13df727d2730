/*
 * Declares the messaging operations: collecting messages through a callback as a suspend call,
 * buffering a flow, wrapping a flow with a retry flag and callback, and building message and token
 * streams.
 */
package app.callbacks5;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.Flow;

public interface MessagingFacade {
    Object collectMessages(Function1 callback, CoroutineContinuation continuation);

    Flow buffer(Flow flow);

    io.reactivex.b0_2 createFlow(Function0 callback);

    Flow retryFlow(Flow flow, boolean retryable, Function0 callback);

    io.reactivex.b0_2 messages();

    com.google.firebase.messaging.g tokenFlow(boolean retryable, Function0 callback);
}
