/*
 * Suspension state for ActionCollector.collectEvents. iterator, entry and state keep its progress
 * between suspensions, and invokeSuspend re-enters collectEvents with a null argument and this
 * continuation.
 */
package app.coroutines;

import app.events.dispatch.ScreenStateHolder;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventCursorResume extends ContinuationImpl {
    public ScreenStateHolder entry;
    public final ActionCollector eventStore;
    public Iterator iterator;
    public ScheduleState state;
    public int resumeFlags;
    public Object result;

    public EventCursorResume(ActionCollector eventStore, Continuation continuation) {
        super(continuation);
        this.eventStore = eventStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set.
        resumeFlags |= Integer.MIN_VALUE;
        return eventStore.collectEvents(null, this);
    }
}
