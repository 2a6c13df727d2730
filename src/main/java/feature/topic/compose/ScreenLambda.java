/*
 * Renders a snackbar host for one of ten screens, chosen by kind, using the single captured tf_2
 * handler. The Composer and unboxed change flags are read from invoke before the switch, so every
 * branch receives them the same way; kind 0 calls TopicScreenKt.invokeSnackbarHost and the others
 * call hosts of other screens.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;

import app.bookmark.compose.BookmarkScreenKt;
import app.explore.compose.ExploreScreenKt;
import app.home2.HomeScreenKt;
import app.home3.HomeThreeScreenKt;
import app.insider.event.EventDetailScreenRouteKt2;
import app.podcasts.ui2.SinglePagePodcastDetailWithSeasonTabScreenKt;

import feature.foryou.topics.ForYouTopicsScreenKt;

import cymedex.CymeDexScreenKt;

import app.compose.tf_2;

import kotlin.jvm.functions.Function2;

import videohome.VideoHomeScreenKt;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final tf_2 actionHandler;

    public ScreenLambda(tf_2 actionHandler, int kind) {
        this.kind = kind;
        this.actionHandler = actionHandler;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing before the switch means a null or non-Integer flag throws before any host is
        // chosen.
        int currentTracker = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return TopicScreenKt.invokeSnackbarHost(this.actionHandler, composer, currentTracker);
            case 1:
                return ForYouTopicsScreenKt.screenSnackbarHost(this.actionHandler, composer, currentTracker);
            case 2:
                return ExploreScreenKt.snackbarHostContent(this.actionHandler, composer, currentTracker);
            case 3:
                return VideoHomeScreenKt.snackbarHostContent(this.actionHandler, composer, currentTracker);
            case 4:
                return HomeScreenKt.snackbarContent(this.actionHandler, composer, currentTracker);
            case 5:
                return CymeDexScreenKt.invokeSnackbarHost(this.actionHandler, composer, currentTracker);
            case 6:
                return BookmarkScreenKt.snackbarHostContent(this.actionHandler, composer, currentTracker);
            case 7:
                return HomeThreeScreenKt.snackbarHost(this.actionHandler, composer, currentTracker);
            case 8:
                return EventDetailScreenRouteKt2.recomposeSnackbarHost(this.actionHandler, composer, currentTracker);
            // Kinds 9 and above, and any negative kind, all fall to the
            // SinglePagePodcastDetailWithSeasonTabScreenKt host.
            default:
                return SinglePagePodcastDetailWithSeasonTabScreenKt.invokeSnackbarHostContent(this.actionHandler, composer, currentTracker);
        }
    }
}
