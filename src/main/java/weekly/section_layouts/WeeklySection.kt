/*
 * Chooses one of three section layouts for a list of article teasers from the given Prominence,
 * and passes the same teasers, saved ids and callbacks to that layout. The spacing and
 * currentAppearance values are passed on under each layout's own parameter names. Any Prominence
 * other than LOW or HIGH gets the DEFAULT layout.
 */
package weekly.section_layouts

import androidx.compose.runtime.Composable
import app.content.feed.ArticleTeaser
import app.entitlement.ui.Prominence
import windowsize.WidthSizeClass

@Composable
fun WeeklySection(
    articleTeasers: List<ArticleTeaser>,
    prominence: Prominence,
    spacing: Int,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    currentAppearance: Int,
    activeAudioTrackId: String
) {
    when (prominence) {
        // DEFAULT receives spacing as variant and currentAppearance as activeStyle, the same
        // mapping the else branch uses.
        Prominence.DEFAULT -> WeeklySectionDefaultProminence(
            articleTeasers = articleTeasers,
            variant = spacing,
            savedArticleIds = savedArticleIds,
            onArticleClick = onArticleClick,
            onToggleBookmark = onToggleBookmark,
            onAudioClick = onAudioClick,
            activeStyle = currentAppearance,
            activeAudioTrackId = activeAudioTrackId
        )
        // For LOW, spacing is passed as packageItemNameView and currentAppearance as
        // playbackProgress.
        Prominence.LOW -> WeeklySectionLowProminence(
            articleTeasers = articleTeasers,
            packageItemNameView = spacing,
            savedArticleIds = savedArticleIds,
            onArticleClick = onArticleClick,
            onToggleBookmark = onToggleBookmark,
            onAudioClick = onAudioClick,
            playbackProgress = currentAppearance,
            activeAudioTrackId = activeAudioTrackId
        )
        // Only HIGH wraps spacing in a WidthSizeClass before passing it on; currentAppearance
        // becomes audioCurrentLogicalState.
        Prominence.HIGH -> WeeklySectionHighProminence(
            articleTeasers = articleTeasers,
            variant = WidthSizeClass(spacing),
            savedArticleIds = savedArticleIds,
            onArticleClick = onArticleClick,
            onToggleBookmark = onToggleBookmark,
            onAudioClick = onAudioClick,
            audioCurrentLogicalState = currentAppearance,
            activeAudioTrackId = activeAudioTrackId
        )
        else -> WeeklySectionDefaultProminence(
            articleTeasers = articleTeasers,
            variant = spacing,
            savedArticleIds = savedArticleIds,
            onArticleClick = onArticleClick,
            onToggleBookmark = onToggleBookmark,
            onAudioClick = onAudioClick,
            activeStyle = currentAppearance,
            activeAudioTrackId = activeAudioTrackId
        )
    }
}
