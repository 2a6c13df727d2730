/*
 * Timer listener that forces the AdsSession feed state to BEST_ATTEMPT on every tick and again at
 * finish, ignoring the time values it is given.
 */
package app.sync3;

import app.ads4.AdsSession;
import timer.TimerListener;

public final class BestAttemptTimerListener implements TimerListener {
    public final AdsSession session;

    public BestAttemptTimerListener(AdsSession session) {
        this.session = session;
    }

    @Override
    public final void onTick(long time) {
        this.session.setFeedState(ContentFeedState.BEST_ATTEMPT);
    }

    @Override
    public final void onFinish(long time) {
        this.session.setFeedState(ContentFeedState.BEST_ATTEMPT);
    }
}
