/*
 * Holds the saved locals of a suspended call in ActionCallback.execute: the resume result, a
 * label, a mutex, maps, an iterator and a value. On resume it stores the result, sets the sign bit
 * of label, and calls execute again with this object.
 */
package app.coroutine6;

import app.continuation2.CoroutineContinuation;

import kotlinx.coroutines.sync.Mutex;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public Mutex key;
    public ArticleSelections entry;
    public Map map;
    public Map resultMap;
    public Iterator iterator;
    public Object value;
    public final ActionCallback owner;

    public SuspendContinuation(ActionCallback owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
