/*
 * Keeps the iteration state of pl_2.h across suspensions: the collection and its iterator, the
 * current Story, a pl_2 reference and six int counters. On resume it stores the value, sets the
 * sign bit of labelBits and calls owner.h with null and itself.
 */
package app.articles;

import com.priraro.liskov.core.network.model.stories.Story;
import com.google.android.gms.internal.ads.pl_2;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for pl_2.h.
 */
public final class StoryCollectContinuation extends ContinuationImpl {
    public final pl_2 owner;
    public Collection items;
    public Iterator iterator;
    public Story story;
    public pl_2 repository;
    public int index;
    public int size;
    public int count;
    public int position;
    public int total;
    public int step;
    public Object result;
    public int labelBits;

    public StoryCollectContinuation(pl_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.h(null, this);
    }
}
