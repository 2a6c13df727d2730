/*
 * Routes a two-argument composable call to one of twenty-nine preview content methods, chosen by
 * the index fixed at construction. invoke casts its arguments to Composer and Integer, unboxes the
 * Integer and forwards both unchanged, returning whatever the target returns.
 */
package app.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IndexedFunction2 implements Function2 {
    /**
     * Set once in the constructor, so a given instance always calls the same target.
     */
    public final int index;

    public IndexedFunction2(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A wrong argument type fails one of these casts before any content runs. A null Integer
        // gets past the cast but fails with a NullPointerException at intValue inside the chosen
        // case.
        Integer num = (Integer) obj2;
        // Case numbers do not follow the target names. Cases 2 to 6 call second, third, fourth,
        // first and fifth of AudioTeaserToolbarPreviews; cases 12 to 16 reorder
        // EpisodeCardFlyTitleSingletons the same way; cases 23 to 25 do so for
        // EpisodeTeaserFlyTitleSingletons. Check each case before reusing or adding an index.
        switch (this.index) {
            case 0:
                return ArticleTeaserPreviews.content(composer, num.intValue());
            case 1:
                return ArticleTeaserToolbarReadTeaser.content(composer, num.intValue());
            case 2:
                return AudioTeaserToolbarPreviews.secondContent(composer, num.intValue());
            case 3:
                return AudioTeaserToolbarPreviews.thirdContent(composer, num.intValue());
            case 4:
                return AudioTeaserToolbarPreviews.fourthContent(composer, num.intValue());
            case 5:
                return AudioTeaserToolbarPreviews.firstContent(composer, num.intValue());
            case 6:
                return AudioTeaserToolbarPreviews.fifthContent(composer, num.intValue());
            case 7:
                return ListenedPreviewState.content(composer, num.intValue());
            case 8:
                return PartiallyListenedPreviewState.content(composer, num.intValue());
            case 9:
                return PausedPreviewState.content(composer, num.intValue());
            case 10:
                return PlayingPreviewState.content(composer, num.intValue());
            case 11:
                return AudioTeaserProvider.content(composer, num.intValue());
            case 12:
                return EpisodeCardFlyTitleSingletons.secondContent(composer, num.intValue());
            case 13:
                return EpisodeCardFlyTitleSingletons.fifthContent(composer, num.intValue());
            case 14:
                return EpisodeCardFlyTitleSingletons.firstContent(composer, num.intValue());
            case 15:
                return EpisodeCardFlyTitleSingletons.fourthContent(composer, num.intValue());
            case 16:
                return EpisodeCardFlyTitleSingletons.thirdContent(composer, num.intValue());
            case 17:
                return EpisodeCardMediaLambdasKt.secondContent(composer, num.intValue());
            case 18:
                return EpisodeCardMediaLambdasKt.thirdContent(composer, num.intValue());
            case 19:
                return EpisodeCardMediaLambdasKt.fourthContent(composer, num.intValue());
            case 20:
                return EpisodeCardTitleSingletons.secondContent(composer, num.intValue());
            case 21:
                return EpisodeCardTitleSingletons.firstContent(composer, num.intValue());
            case 22:
                return ForYouScreens.content(composer, num.intValue());
            case 23:
                return EpisodeTeaserFlyTitleSingletons.secondContent(composer, num.intValue());
            case 24:
                return EpisodeTeaserFlyTitleSingletons.thirdContent(composer, num.intValue());
            case 25:
                return EpisodeTeaserFlyTitleSingletons.firstContent(composer, num.intValue());
            case 26:
                return ChapterState.content(composer, num.intValue());
            case 27:
                return EpisodeTeaserHeadlineComposables.content(composer, num.intValue());
            case 28:
                return EpisodeTeaserHeadlineFactory.content(composer, num.intValue());
            // Every index outside 0 to 28, negatives included, lands here and calls
            // BookmarkLambda. A mistyped index therefore shows the bookmark content instead of
            // failing.
            default:
                return BookmarkLambda.content(composer, num.intValue());
        }
    }
}
