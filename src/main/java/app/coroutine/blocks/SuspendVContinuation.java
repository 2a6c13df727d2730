package app.coroutine.blocks;

import app.continuation2.c_2;
import app.dispatch2.SaveEditionScrollPositionUseCase;

public final class SuspendVContinuation extends c_2 {

    public int label;
    public Object result;
    public final SaveEditionScrollPositionUseCase owner;

    public SuspendVContinuation(SaveEditionScrollPositionUseCase saveEditionScrollPositionUseCase, c_2 continuation) {
        super(continuation);
        this.owner = saveEditionScrollPositionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // A resume re-enters save with a null first argument. Label's sign bit is set and the
        // lower 31 bits stay untouched.
        return this.owner.save(null, this);
    }
}
