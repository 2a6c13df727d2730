/*
 * Resume hook for PodcastsHomeViewModel.refreshContinueListening. It stores the result, sets
 * label's top bit and calls that static method again with the owner, false and this object.
 */
package app.navigation4;

public final class OwnerCollectContinuation extends ff1.c_2 {
    /**
     * The flag field is not written anywhere in this class.
     */
    public boolean flag;
    public int label;
    public final PodcastsHomeViewModel owner;
    public Object result;

    public OwnerCollectContinuation(PodcastsHomeViewModel podcastsHomeViewModel, df1.a_2 continuation) {
        super(continuation);
        this.owner = podcastsHomeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PodcastsHomeViewModel.refreshContinueListening(this.owner, false, this);
    }
}
