/*
 * Resume state for dispatch17 TaskDispatcher.fetchByKey; on resume it saves the value, marks label
 * and calls fetchByKey with null and itself.
 */
package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch17.TaskDispatcher;

public final class SuspendKeyContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final TaskDispatcher owner;

    public SuspendKeyContinuation(TaskDispatcher taskDispatcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taskDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low step bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchByKey(null, this);
    }
}
