package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutine.FlowStepCollector;
import kotlin.coroutines.Continuation;

public final class SuspendEmitContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final FlowStepCollector owner;

    public SuspendEmitContinuation(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.owner = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes emit with a null first argument. The ye1.a_2 given to the constructor is handed
        // straight to super.
        return this.owner.emit(null, this);
    }
}
