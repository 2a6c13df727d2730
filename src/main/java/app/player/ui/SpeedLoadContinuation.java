/*
 * Continuation object for PlayerViewModel.filterCurrentAudioTrack. It stores the resumed result in
 * value, marks its math label and re-enters that method with itself so execution continues.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;
import article.ArticleMatch;

public final class SpeedLoadContinuation extends CoroutineContinuation {
    public int math;
    public ArticleMatch machine;
    public final PlayerViewModel runtime;
    public Object value;

    public SpeedLoadContinuation(PlayerViewModel playerViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.runtime = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sign bit flags the state machine as resumed
        this.math |= Integer.MIN_VALUE;
        return this.runtime.filterCurrentAudioTrack(null, this);
    }
}
