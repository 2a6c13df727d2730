/*
 * SwitchFunction2 is a two-argument function object whose id, fixed at construction, selects which
 * body runs when it is invoked. Ids 0 through 28 cast the arguments to a Composer and an Int and
 * forward them to a named composable member, returning its result. Ids 0–5 cover the article
 * detail action bar and 6 the audio mode buttons, while the rest cover the downloads screens. Any
 * other id ignores the first argument and joins the second argument, taken as a list, into a
 * string.
 */
package actionbar

import androidx.compose.runtime.Composer
import downloadsui.ActionHandler
import downloadsui.ContentTypeSwitcherSingletons
import downloadsui.EditionsContentSingletons
import downloadsui.EmptyStateSingletons
import downloadsui.ForYouDownloadsHeaderLambdas
import downloadsui.ForYouDownloadsPodcastsPreviews
import downloadsui.ForYouDownloadsScreenLambdas
import downloadsui.GetStartedSingletons

/**
 * The id never changes after construction, so every call on an instance reaches the same branch.
 * Arguments of the wrong type make the casts throw ClassCastException.
 */
class SwitchFunction2(val id: Int) : (Any?, Any?) -> Any? {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        // By id, 7–8 go to the content type switcher, 9–14 to editions and empty-state previews,
        // 15 to the get-started sheet, 16–17 to the downloads headers, 18–22 to podcast previews,
        // and 23–28 to the downloads screen content.
        when(this.id) {
            0 -> { return ArticleDetailActionBarSingletons.emptyContentBody(p1 as Composer, p2 as Int) }
            1 -> { return ArticleDetailActionBarSingletons.giftIconBody(p1 as Composer, p2 as Int) }
            2 -> { return ArticleDetailActionBarSingletons.shareRoundedIconBody(p1 as Composer, p2 as Int) }
            3 -> { return ArticleDetailActionBarSingletons.shareRoundedTooltipBody(p1 as Composer, p2 as Int) }
            4 -> { return ArticleDetailActionBarSingletons.shareFilledIconBody(p1 as Composer, p2 as Int) }
            5 -> { return ArticleDetailActionBarSingletons.previewBody(p1 as Composer, p2 as Int) }
            6 -> {
                return AudioModeButtonsSingletons.content((p1 as Composer), (p2 as Int))
            }
            7 -> {
                return ContentTypeSwitcherSingletons.dragHandle((p1 as Composer), (p2 as Int))
            }
            8 -> {
                return ContentTypeSwitcherSingletons.sheetContent((p1 as Composer), (p2 as Int))
            }
            9 -> {
                return EditionsContentSingletons.editionsLoadingPreview((p1 as Composer), (p2 as Int))
            }
            10 -> {
                return EditionsContentSingletons.emptyEditionsPreview((p1 as Composer), (p2 as Int))
            }
            11 -> {
                return EditionsContentSingletons.editionsContentPreview((p1 as Composer), (p2 as Int))
            }
            12 -> {
                return EmptyStateSingletons.editionsEmptyStatePreview((p1 as Composer), (p2 as Int))
            }
            13 -> {
                return EmptyStateSingletons.editionsEmptyStateAltPreview((p1 as Composer), (p2 as Int))
            }
            14 -> {
                return EmptyStateSingletons.podcastsEmptyStatePreview((p1 as Composer), (p2 as Int))
            }
            15 -> {
                return GetStartedSingletons.getStartedSheet((p1 as Composer), (p2 as Int))
            }
            16 -> {
                return ForYouDownloadsHeaderLambdas.editionsHeaderContent((p1 as Composer), (p2 as Int))
            }
            17 -> {
                return ForYouDownloadsHeaderLambdas.podcastsHeaderContent((p1 as Composer), (p2 as Int))
            }
            18 -> {
                return ForYouDownloadsPodcastsPreviews.emptyFeedContent((p1 as Composer), (p2 as Int))
            }
            19 -> {
                return ForYouDownloadsPodcastsPreviews.emptyFeedAltContent((p1 as Composer), (p2 as Int))
            }
            20 -> {
                return ForYouDownloadsPodcastsPreviews.episodesContent((p1 as Composer), (p2 as Int))
            }
            21 -> {
                return ForYouDownloadsPodcastsPreviews.completedEpisodesContent((p1 as Composer), (p2 as Int))
            }
            22 -> {
                return ForYouDownloadsPodcastsPreviews.inProgressEpisodesContent((p1 as Composer), (p2 as Int))
            }
            23 -> {
                return ForYouDownloadsScreenLambdas.editionsSelectedContent((p1 as Composer), (p2 as Int))
            }
            24 -> {
                return ForYouDownloadsScreenLambdas.editionsEmptyContent((p1 as Composer), (p2 as Int))
            }
            25 -> {
                return ForYouDownloadsScreenLambdas.editionsListContent((p1 as Composer), (p2 as Int))
            }
            26 -> {
                return ForYouDownloadsScreenLambdas.podcastsSelectedContent((p1 as Composer), (p2 as Int))
            }
            27 -> {
                return ForYouDownloadsScreenLambdas.podcastsEmptyContent((p1 as Composer), (p2 as Int))
            }
            28 -> {
                return ForYouDownloadsScreenLambdas.podcastsEpisodesContent((p1 as Composer), (p2 as Int))
            }
            else -> {
                // Negative ids and ids of 29 or more fall through to this branch. Each element is
                // transformed by ActionHandler(13) and the results are joined with "-". For
                // example, a three-element list gives three transformed parts with two dashes
                // between them, and an empty list gives "". If p2 is not a List, the cast throws.
                val row = p2 as List<*>
                return row.joinToString("-", transform = ActionHandler(13))
            }
        }
    }
}
