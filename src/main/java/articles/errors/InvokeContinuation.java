/*
 * Resumes a suspended readErrorCodeUiEnabled call. It stores the resumed result, sets the sign bit
 * of prevLabel and calls the owner again with itself as the continuation.
 */
package articles.errors;

import app.continuation2.CoroutineContinuation;

public final class InvokeContinuation extends CoroutineContinuation {
    public final DataCollectionConfig owner;

    public Object result;

    public int prevLabel;

    public InvokeContinuation(final DataCollectionConfig owner, final CoroutineContinuation continuation) {


        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {


        this.result = result;

        this.prevLabel |= Integer.MIN_VALUE;

        return this.owner.readErrorCodeUiEnabled(this);
    }
}
