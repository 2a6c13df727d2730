/*
 * Resume state for TrackBuildQueueEventUseCase.invoke. It saves a QueueReaction across the
 * suspension and re-enters invoke with null and itself when the suspended call completes.
 */
package app.tracks;

public final class LoaderStateContinuation extends coroutines.ContinuationBase {
    public QueueReaction reaction;
    public Object result;
    /**
     * State 2 becomes -2147483646 after the OR below, and its low 31 bits still read 2.
     */
    public int label;
    public final TrackBuildQueueEventUseCase this$0;

    public LoaderStateContinuation(TrackBuildQueueEventUseCase trackBuildQueueEventUseCase, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = trackBuildQueueEventUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
