/*
 * Resumption frame for AuthDebugIapsScreenKt.schedule. The key, task id, queue and scope fields
 * hold the locals that must survive a suspension. invokeSuspend re-enters schedule with null
 * arguments and this frame.
 */
package task.priority;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class TaskContinuation extends ContinuationImpl {
    public String key;
    public PriorityTaskId taskId;
    public AuthDebugIapsScreenKt taskQueue;
    public CoroutineScope scheduler;
    public Object result;
    public int label;
    public final AuthDebugIapsScreenKt owner;

    public TaskContinuation(AuthDebugIapsScreenKt owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entry, so schedule can tell it is resuming rather
        // than starting.
        this.label |= Integer.MIN_VALUE;
        return this.owner.schedule(null, null, this);
    }
}
