/*
 * Holds the resumption state for TextFieldDelegate.awaitState: when resumed, it stores the result,
 * sets the sign bit of label and calls awaitState again with itself.
 */
package app.home;

import app.continuation2.CoroutineContinuation;

public final class SuspendStateContinuation extends CoroutineContinuation {
    public TextFieldDelegate delegate;
    public Object result;
    public int label;
    /**
     * The delegate whose awaitState is re-entered on each resume.
     */
    public final TextFieldDelegate owner;

    public SuspendStateContinuation(TextFieldDelegate textFieldDelegate, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = textFieldDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitState(this);
    }
}
