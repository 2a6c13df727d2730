/*
 * Continuation for DismissNestedScrollConnection.onPostFling_RZ2iAVY: it holds the resumed result
 * and the label, and on resume it calls that method again with itself so it carries on from the
 * saved state.
 */
package player.unified.component;

import app.continuation2.CoroutineContinuation;

public final class PostFlingContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final DismissNestedScrollConnection owner;

    public PostFlingContinuation(DismissNestedScrollConnection dismissNestedScrollConnection, CoroutineContinuation continuation) {
        owner = dismissNestedScrollConnection;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the continuation as resumed so the suspend call reuses it
        label |= 0x80000000;
        return owner.onPostFling_RZ2iAVY(0L, 0L, this);
    }
}
