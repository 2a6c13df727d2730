/*
 * Picks which screen's snackbar host content to draw, with selector fixed at construction. Values
 * 0 to 8 map to the explore, video home, CymeDex, home, bookmark, weekly, event detail, podcast
 * detail and topic screens. Any other value, negatives included, goes to the for-you topics
 * screen. Every branch hands the same ContentFetcher, the Composer and the unboxed changed word to
 * its callee and returns that callee's result.
 */
package app.explore.screen;

import androidx.compose.runtime.Composer;

import app.content.WeeklyScreenKt;
import app.home3.HomeScreenKt;
import app.insider2.CymeDexScreenKt;
import app.lambdas2.ContentFetcher;
import app.podcast.detail.PodcastDetailComponents;
import app.videohome.VideoHomeScreenKt;
import bookmark.compose.BookmarkScreenKt;
import feature.topic.compose.TopicScreenKt;
import foryou.topics.compose.ForYouTopicsScreenKt;
import insider.event.EventDetailScreenKt;

import kotlin.jvm.functions.Function2;

public final class ContentSwitch implements Function2 {
    public final int selector;
    public final ContentFetcher contentFetcher;

    public ContentSwitch(ContentFetcher contentFetcher, int selector) {
        this.selector = selector;
        this.contentFetcher = contentFetcher;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int selector = this.selector;
        Composer composer = (Composer) p1;
        // Unboxing throws on a null p2 before any branch runs.
        int changed = (Integer) p2;
        ContentFetcher actionBarText = this.contentFetcher;
        switch (selector) {
            case 0:
                return ExploreScreenKt.snackbarHostContent(actionBarText, composer, changed);
            case 1:
                return VideoHomeScreenKt.snackbarHostContent(actionBarText, composer, changed);
            case 2:
                return CymeDexScreenKt.snackbarHostContent(actionBarText, composer, changed);
            case 3:
                return HomeScreenKt.snackbarHostContent(actionBarText, composer, changed);
            case 4:
                return BookmarkScreenKt.snackbarHostContent(actionBarText, composer, changed);
            case 5:
                return WeeklyScreenKt.weeklySnackbarHost(actionBarText, composer, changed);
            case 6:
                return EventDetailScreenKt.SnackbarHostContent(actionBarText, composer, changed);
            case 7:
                return PodcastDetailComponents.SnackbarHostContent(actionBarText, composer, changed);
            case 8:
                return TopicScreenKt.TopicSnackbarHost(actionBarText, composer, changed);
            default:
                return ForYouTopicsScreenKt.invokeScreenSnackbar(actionBarText, composer, changed);
        }
    }
}
