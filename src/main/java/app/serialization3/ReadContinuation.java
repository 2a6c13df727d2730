/*
 * Captures a suspended read on BookInfoComponents. On resumption it saves the result, flags label
 * and re-enters read with itself, always passing null as the first argument.
 */
package app.serialization3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final BookInfoComponents owner;

    public ReadContinuation(BookInfoComponents bookInfoComponents, ContinuationImpl completion) {
        super(completion);
        this.owner = bookInfoComponents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended read.
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(null, this);
    }
}
