/*
 * Resumption frame for the static AuthDebugIapsScreenKt.runTask. Its fields keep the task id,
 * queue, key, task, scheduler and a long timestamp alive across suspensions. On resume it stores
 * the result, marks label and re-enters runTask with this frame.
 */
package task.priority;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
    public PriorityTaskId taskId;
    public AuthDebugIapsScreenKt queue;
    public Object key;
    public Object task;
    public Object scheduler;
    public long timestamp;
    public Object result;
    public int label;
    public final AuthDebugIapsScreenKt owner;

    public RunContinuation(AuthDebugIapsScreenKt owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // runTask is static, so it gets the owner explicitly, with null for its three other
        // arguments.
        return AuthDebugIapsScreenKt.runTask(this.owner, null, null, null, this);
    }
}
