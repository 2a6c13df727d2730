/*
 * Resumes PlayerFlowCollector.emit. invokeSuspend saves the result, sets label's sign bit as a
 * resumption marker, and calls emit again with a null value and this continuation.
 */
package app.player.ui;

public final class EmitContinuation extends af1.c_2 {
    public Object result;
    public int label;
    public final PlayerFlowCollector owner;

    public EmitContinuation(PlayerFlowCollector playerFlowCollector, ye1.a_2 continuation) {
        super(continuation);
        this.owner = playerFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
