/*
 * Resume object for the static PodcastShowViewModel.fetchSponsor. After storing the resumed value
 * and setting label's sign bit, it calls fetchSponsor again with the view model, two nulls and
 * itself.
 */
package app.navigation4;

import java.util.Iterator;

public final class IterateContinuation extends ff1.c_2 {
    public String context;
    public long id;
    /**
     * The context, id, iterator and owner fields are not written anywhere in this class.
     */
    public Iterator iterator;
    public int label;
    public String owner;
    public Object result;
    public final PodcastShowViewModel viewModel;

    public IterateContinuation(PodcastShowViewModel podcastShowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.viewModel = podcastShowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PodcastShowViewModel.fetchSponsor(this.viewModel, null, null, this);
    }
}
