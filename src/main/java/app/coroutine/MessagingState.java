/*
 * Suspension frame for a suspend call on an r_2 object; besides label and value it keeps a second
 * r_2 reference in token, and resuming stores the result, sets label's sign bit and calls P with
 * this frame as the only argument.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.google.firebase.messaging.r_2;

public final class MessagingState extends ContinuationImpl {
    public int label;
    public final r_2 this_;
    public r_2 token;
    public Object value;

    public MessagingState(r_2 callback, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.P(this);
    }
}
