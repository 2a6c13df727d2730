/*
 * Carries a running flag, a position, a timestamp and an optional count. When invoked, it starts a
 * FetchCoroutine on the PodcastShowViewModel only if the flag is true; otherwise it does nothing.
 * It returns Unit either way.
 */
package app.navigation4;

import androidx.lifecycle.a1;
import app.player.ui.FetchCoroutine;
import app.podcast.PodcastDetailHeaderColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredLaunch implements Function0 {
    public final boolean $running;
    public final PodcastShowViewModel this$0;
    public final long $position;
    public final String $timestamp;
    /**
     * This is boxed, so it may be null, and it is passed to FetchCoroutine unchanged.
     */
    public final Integer $times;

    public DeferredLaunch(boolean z, PodcastShowViewModel podcastShowViewModel, long j, String str, Integer num) {
        this.$running = z;
        this.this$0 = podcastShowViewModel;
        this.$position = j;
        this.$timestamp = str;
        this.$times = num;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PodcastDetailHeaderColor podcastDetailHeaderColor = PodcastShowViewModel.DARK_COLORS;
        if (this.$running) {
            PodcastShowViewModel podcastShowViewModel = this.this$0;
            podcastShowViewModel.getClass();
            pi1.d0_2.C(a1.k(podcastShowViewModel), null, null, new FetchCoroutine(this.$position, podcastShowViewModel, this.$timestamp, this.$times, null), 3);
        }
        return Unit.INSTANCE;
    }
}
