/*
 * Resumption state for ScheduleController.reload, with fields for an Item, a general value, a
 * label and the resume value.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import model.Item;

public final class CollectContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ScheduleController owner;
    public Item item;
    public Object result;

    public CollectContinuation(ScheduleController scheduleController, Continuation continuation) {
        super(continuation);
        this.owner = scheduleController;
    }

    /**
     * Saves the resume value, sets the top bit of label, and calls reload again with a null item,
     * so the item it needs comes from this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScheduleController.reload(this.owner, null, this);
    }
}
