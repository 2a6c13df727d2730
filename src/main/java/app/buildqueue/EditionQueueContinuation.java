/*
 * Holds the locals of BuildQueueViewModel.loadEditionIntoQueue across suspensions: the source and
 * selection, the item collections with their iterators, a result list, the current teaser and
 * query, and several integer counters and positions. On resume, invokeSuspend records the result,
 * sets the sign bit of flags and calls loadEditionIntoQueue again with a null first argument and
 * this object.
 */
package app.buildqueue;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.content.feed.ArticleTeaser;
import app.continuation2.CoroutineContinuation;
import app.reading.ItemSelection;
import app.reading.ItemSource;

public final class EditionQueueContinuation extends CoroutineContinuation {

    public ItemSource source;

    public Collection items;

    public Iterator iterator;

    public ItemSelection selection;

    public Object result;

    public int flags;

    public Collection filtered;

    public Collection pending;

    public Iterator cursor;

    public List results;

    public String query;

    public int index;

    public int count;

    public int total;

    public final BuildQueueViewModel owner;

    public ArticleTeaser teaser;

    public int offset;

    public int page;

    public int size;

    public EditionQueueContinuation(BuildQueueViewModel owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the state machine that it is being resumed.
        this.flags |= Integer.MIN_VALUE;

        // Returns whatever loadEditionIntoQueue returns, either a final value or another
        // suspension marker.
        return BuildQueueViewModel.loadEditionIntoQueue(this.owner, null, this);
    }
}
