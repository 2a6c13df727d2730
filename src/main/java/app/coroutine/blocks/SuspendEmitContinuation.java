package app.coroutine.blocks;

import app.continuation2.c_2;
import app.coroutine.FlowStepCollector;
import ye1.a_2;

public final class SuspendEmitContinuation extends c_2 {

    public int label;
    public Object result;
    public final FlowStepCollector owner;

    public SuspendEmitContinuation(FlowStepCollector flowStepCollector, a_2 continuation) {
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
