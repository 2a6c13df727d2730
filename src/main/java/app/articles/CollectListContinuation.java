/*
 * Keeps the source collection, its iterator, the output ArrayList and the loop counters of
 * BookmarkRepository.collectBookmarks while that method is suspended, and calls back into it when
 * resumed.
 */
package app.articles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for BookmarkRepository.collectBookmarks.
 */
public final class CollectListContinuation extends ContinuationImpl {
    public final BookmarkRepository owner;
    public Collection collection;
    public Iterator iterator;
    public ArrayList items;
    public int index;
    public int size;
    public int count;
    public Object result;
    public int labelBits;

    public CollectListContinuation(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // The sign bit tells collectBookmarks to carry on from this frame; its first argument is
        // null on this path.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.collectBookmarks(null, this);
    }
}
