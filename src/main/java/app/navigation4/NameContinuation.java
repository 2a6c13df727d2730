/*
 * Resumes the static PodcastShowViewModel.cacheArticleStub. After storing the resumed value and
 * setting label's sign bit, it passes the owner, two nulls and itself.
 */
package app.navigation4;

public final class NameContinuation extends ff1.c_2 {
    public String name;
    public int label;
    public final PodcastShowViewModel owner;
    public Object result;

    public NameContinuation(PodcastShowViewModel podcastShowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastShowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PodcastShowViewModel.cacheArticleStub(this.owner, null, null, this);
    }
}
