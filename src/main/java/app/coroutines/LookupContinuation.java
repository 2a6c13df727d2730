/*
 * Saved state for ScheduleController.lookup, keeping a controller, a name, two untyped values, a
 * label and the resume value.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {
    public ScheduleController controller;
    public int label;
    public final ScheduleController owner;
    public Object value;
    public String name;
    public Object extra;
    public Object result;

    public LookupContinuation(ScheduleController scheduleController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scheduleController;
    }

    /**
     * Once the resume value is stored and label's top bit is set, re-enters lookup with null for
     * both arguments and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScheduleController.lookup(this.owner, null, null, this);
    }
}
