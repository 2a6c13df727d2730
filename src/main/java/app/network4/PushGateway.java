/*
 * Declares a messaging gateway that adapts flows, collects messages through a suspending
 * collector, wraps actions as singles or messaging tasks, and fetches a token.
 */
package app.network4;

import com.google.firebase.messaging.g;
import kotlinx.coroutines.flow.Flow;
import io.reactivex.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface PushGateway {

    Flow observeTopic(Flow flow, boolean cancellable, Function0 channelCapacity);

    Object collectMessages(Function1 collector, ContinuationImpl continuation);

    b0_2 createOnceSingle(Function0 action);

    Flow toPublisher(Flow flow);

    b0_2 getTokenSingle();

    g createMessagingTask(boolean replay, Function0 action);
}
