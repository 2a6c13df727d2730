/*
 * Suspension state for MultiNotificationHandler.getOrFetch, the type of FontCacheHolder.loader.
 * fontHolder and label survive a suspension. On resume, invokeSuspend stores the value, sets
 * label's top bit and calls getOrFetch again with three nulls and this object.
 */
package font;

import app.continuation2.CoroutineContinuation;

import app.notify.MultiNotificationHandler;

public final class TypefaceLoadContinuation extends CoroutineContinuation {
    public FontHolder fontHolder;
    public final MultiNotificationHandler outer;
    public Object result;
    public int label;

    public TypefaceLoadContinuation(MultiNotificationHandler multiNotificationHandler, CoroutineContinuation continuation) {
        super(continuation);
        this.outer = multiNotificationHandler;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.getOrFetch(null, null, null, this);
    }
}
