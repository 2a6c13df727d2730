/*
 * Keeps the state of AppServices.collect between suspensions: the resume result, the label, and
 * fields for an iteration over a collection, held here so they survive suspension. invokeSuspend
 * stores the result, sets the label's sign bit and calls collect with null and itself.
 */
package app.coroutine3;

import app.model.Item;

import java.util.Collection;
import java.util.Iterator;

public final class CollectContinuation extends ff1.c_2 {
    public Object result;
    public int resumeLabel;

    public CollectContinuation(final AppServices owner, ff1.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function that it is being resumed
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }

    public final AppServices owner;
    public Iterator iterator;
    public Item current;
    public int size;
    public int index;
    public Collection source;
    public int count;
}
