/*
 * Saved state for a suspended ScheduleController.refresh call, with fields for a controller, a
 * NetworkApi2, a name, a label and the resume value.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public ScheduleController controller;
    public int label;
    public final ScheduleController owner;
    public Object result;
    public NetworkApi2 api;
    public String name;

    public SyncContinuation(ScheduleController scheduleController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scheduleController;
    }

    /**
     * Re-enters owner.refresh with null and this object after storing the resume value and setting
     * the top bit of label.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(null, this);
    }
}
