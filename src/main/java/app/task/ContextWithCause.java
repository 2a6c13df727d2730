/*
 * CoroutineContext that pairs a wrapped context with a Throwable cause. Every context operation is
 * forwarded to the wrapped context, so the cause never affects lookups or folds and is only read
 * from the field.
 */
package app.task;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextWithCause implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable cause;

    public ContextWithCause(CoroutineContext coroutineContext, Throwable th) {
        this.context = coroutineContext;
        this.cause = th;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object obj, Function2 function2) {
        return this.context.fold(obj, function2);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        // Returns the wrapped context's result, so the new context no longer carries this wrapper
        // or its cause.
        return this.context.minusKey(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // Also returns the wrapped context's sum, so the cause is not kept in the combined
        // context.
        return this.context.plus(coroutineContext);
    }
}
