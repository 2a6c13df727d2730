package continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dispatch2.SaveEditionScrollPositionUseCase;

/**
 * Holds the suspended state of the use case's invoke so it can resume from where it stopped.
 */
public final class SaveScrollPositionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SaveEditionScrollPositionUseCase this$0;

    public SaveScrollPositionContinuation(SaveEditionScrollPositionUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.this$0 = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumption. The lower bits, which hold the resume point,
        // stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(this);
    }
}
