/*
 * Resume point for TaggedHolder.o. The resumed value goes into the Object field labelBits, the
 * sign bit is set on the int field result, and o is called with null and this object.
 */
package app.events3;

import app.continuation2.CoroutineContinuation;
import app.holder.TaggedHolder;

public final class ConfigContinuation extends CoroutineContinuation {
    public Object labelBits;
    public final TaggedHolder owner;
    public int result;

    public ConfigContinuation(TaggedHolder taggedHolder, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = taggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.labelBits = obj;
        this.result |= Integer.MIN_VALUE;
        return this.owner.o(null, this);
    }
}
