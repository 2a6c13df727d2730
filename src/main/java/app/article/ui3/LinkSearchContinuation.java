/*
 * Carries the locals of fetchSponsorshipData while it is suspended: an iterator, the query and url
 * strings, a start time, the result and the state label. Keeping them here lets their values
 * outlive each suspension.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class LinkSearchContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public String query;
    public int state;
    public String url;
    public long startTime;

    public LinkSearchContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state, then re-enters the static fetchSponsorshipData with the
        // owner, null for its two other arguments and this object.
        this.state |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.fetchSponsorshipData(this.owner, null, null, this);
    }
}
