/*
 * Resumes MultiCollector.handlePodcastEvent. The resumed value goes into result, label gains its
 * sign bit, and handlePodcastEvent is called again on the source with null and this object.
 */
package app.navigation4;

import app.collectors.MultiCollector;
import app.model.article.AudioContent;
import app.player.ui2.AudioPlayerViewModel;

public final class CollectContinuation extends ff1.c_2 {
    /**
     * L$0 and L$1 are not assigned anywhere in this class.
     */
    public AudioPlayerViewModel L$0;
    public AudioContent L$1;
    public int label;
    public final MultiCollector source;
    public Object result;

    public CollectContinuation(MultiCollector multiCollector, df1.a_2 continuation) {
        super(continuation);
        this.source = multiCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.handlePodcastEvent(null, this);
    }
}
