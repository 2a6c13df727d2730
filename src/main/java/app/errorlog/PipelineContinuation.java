/*
 * Carries the resume state of ObserveContentUserDataCollectionUseCase.execute, keeping stage and
 * result in fields across suspension, and re-enters execute with this object when resumed.
 */
package app.errorlog;

import app.tasks2.ObserveContentUserDataCollectionUseCase;

public final class PipelineContinuation extends app.suspension.Continuation {
    public ObserveContentUserDataCollectionUseCase stage;
    public Object result;
    public int label;
    public final ObserveContentUserDataCollectionUseCase pipeline;

    public PipelineContinuation(ObserveContentUserDataCollectionUseCase pipeline, app.suspension.Continuation continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // execute takes only this continuation, so everything the resumed run needs must come from
        // these fields.
        return this.pipeline.execute(this);
    }
}
