/*
 * Continuation for DismissNestedScrollConnection.onPreFling_QWom1Mo that holds the resumed result,
 * the label and a long named available; on resume it calls that method again with itself so it
 * carries on from the saved state.
 */
package player.unified.component;

import app.continuation2.CoroutineContinuation;

public final class PreFlingContinuation extends CoroutineContinuation {
    public long available;
    public Object result;
    public int label;
    public final DismissNestedScrollConnection owner;

    public PreFlingContinuation(DismissNestedScrollConnection dismissNestedScrollConnection, CoroutineContinuation continuation) {
        owner = dismissNestedScrollConnection;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the continuation as resumed so the suspend call reuses it
        label |= 0x80000000;
        return owner.onPreFling_QWom1Mo(0L, this);
    }
}
