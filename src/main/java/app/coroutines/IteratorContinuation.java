/*
 * Saved state for ScheduleController.collectItems: a list, an Iterator, a NetworkApi2, a long time
 * value, a controller, a label and the resume value.
 */
package app.coroutines;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public ScheduleController controller;
    public int label;
    public final ScheduleController owner;
    public Object result;
    public Iterator iterator;
    public List items;
    public NetworkApi2 api;
    public long time;

    public IteratorContinuation(ScheduleController scheduleController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scheduleController;
    }

    /**
     * Sets the top bit of label after saving the resume value, then calls collectItems with only
     * the owner and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScheduleController.collectItems(this.owner, this);
    }
}
