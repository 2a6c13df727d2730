/*
 * Continuation frame for MessageRepository.loadMessage. It records the resumed value, sets the
 * sign bit of resumeLabel, calls loadMessage with two nulls and itself, and wraps any result that
 * is not a suspension in t.
 */
package app.messaging2;

import bf1.t;
import coroutines.a_2;
import ff1.c_2;

public final class MessageStepE extends c_2 {
    public final MessageRepository delegate;
    public Object result;
    public int resumeLabel;

    public MessageStepE(MessageRepository delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resumeLabel |= Integer.MIN_VALUE;
        Object out = delegate.loadMessage(null, null, this);
        return out == a_2.COROUTINE_SUSPENDED
                ? out
                : new t(out);
    }
}
