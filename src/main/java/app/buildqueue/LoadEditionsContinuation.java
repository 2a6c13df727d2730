/*
 * Saves the locals of a suspended loadEditions call, including iteration state over reading
 * positions and articles, so the call can continue mid-traversal after each suspension. Resuming
 * re-enters loadEditions with this object.
 */
package app.buildqueue;

import app.model.article.Article;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import reading.ReadingPosition;
import reading.ReadingPositionEntry;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Suspend state of BuildQueueViewModel.loadEditions.
public final class LoadEditionsContinuation extends ContinuationImpl {
    public int offset;
    public int total;
    public int position;
    public int index;
    public int size;
    public int count;
    public ReadingPosition readingPosition;
    public Collection destination;
    /**
     * Both iterators are stored so that a resume continues from the same elements instead of
     * restarting either traversal.
     */
    public Iterator iterator;
    public ReadingPositionEntry entry;
    public List list;
    public Collection results;
    public Collection collected;
    public Iterator innerIterator;
    public Article article;
    public String key;
    public int label;
    public Object result;
    public final BuildQueueViewModel viewModel;

    public LoadEditionsContinuation(BuildQueueViewModel buildQueueViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = buildQueueViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes null as the second argument, so that argument carries nothing
        // into a resumed call.
        return BuildQueueViewModel.loadEditions(this.viewModel, null, this);
    }
}
