/*
 * Resume state for the repository's findByName. Each invokeSuspend saves obj, sets the sign bit of
 * label and calls findByName again with itself first, a null name and false.
 */
package app.podcast3;

public final class StepHContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public StepHContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object found = this.repository.findByName(this, null, false);
        // The marker returns unwrapped; other results go into a new bf1.t.
        if (found == ef1.a_2.COROUTINE_SUSPENDED) {
            return found;
        }
        return new bf1.t(found);
    }
}
