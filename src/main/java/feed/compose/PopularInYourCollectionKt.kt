/*
 * Renders a merged popular-in-your-collection feed section: a header over a horizontal carousel of
 * the teaser's articles, where each card can carry a footer of tag badges. The public composable
 * passes carousel events back to the caller and always reports the section index as the collection
 * position. Each article's tags are looked up by article id in the teaser's per-article map.
 * Badges wrap at most two per line, and the row exposes one combined accessibility description in
 * place of the badges' own text.
 */
package feed.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.model.article.Article
import badge.LiskovBadge
import carousel.DefaultCarouselCollectionItems
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderStyle
import lo.g
import lo.j_2
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.MergedPopularInYourCollectionTeaser
import app.ui.text2.LiskovText
import textformat.TextAlignmentOptions
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.home.model.ArticleClickSource
import zn.z_2

/**
 * Some carousel callback arguments are dropped: the second click argument and the bookmark
 * toggle's second argument never reach the caller, and audio playback always gets the teaser's
 * full article list.
 */
@Composable
internal fun MergedPopularInYourCollection(
    collection: MergedPopularInYourCollectionTeaser,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    onArticleClick: (Article, CollectionTeaser, ArticleClickSource, collectionPosition: Int) -> Unit,
    onBookmarkClick: (Article, collectionPosition: Int) -> Unit,
    itemCount: Int,
    onAudioClick: (Article, List<Article>, collectionPosition: Int) -> Unit,
    scrollState: ScrollState,
    sectionIndex: Int,
    modifier: Modifier = Modifier,
    onDismiss: ((Article) -> Unit)? = null,
) {
    val teaser = collection.teaser
    val articleCount = teaser.itemIds.size
    // Counts itemIds, not itemCount, so title "Picks" with 3 ids reads "Picks: header. 3 items",
    // while 1 id reads "1 item" and 0 ids reads "0 items".
    val contentDescription = "${teaser.title}: header. ${articleCount} ${if (articleCount == 1) "item" else "items"}"
    // With mergeDescendants = false, the header and cards keep their own semantics nodes, and the
    // column only adds the summary description.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { this.contentDescription = contentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is not clickable, has no chevron and uses the same gutter inset as the
        // carousel padding, so both line up.
        CollectionHeader(
            title = teaser.title,
            showDivider = false,
            modifier = Modifier.padding(horizontal = AppTheme.dimen.layout.gutter()),
            onClick = null,
            showChevron = false,
            style = HeaderStyle.Standard,
        )
        // The carousel gets the inner teaser, but clicks report the merged collection to the
        // caller.
        DefaultCarouselCollectionItems(
            scrollState = scrollState,
            horizontalPadding = AppTheme.dimen.layout.gutter(),
            showImages = collection.showImages,
            activeAudioTrackId = activeAudioTrackId,
            sectionIndex = sectionIndex,
            itemCount = itemCount,
            collection = teaser,
            carouselVariant = collection.carouselVariant,
            savedArticleIds = savedArticleIds,
            onClick = { article, _, clickSource ->
                onArticleClick(article, collection, clickSource, sectionIndex)
            },
            onPlay = { article -> onAudioClick(article, collection.teaser.articles, sectionIndex) },
            onSavedSearchesBookmarkToggled = { article, _ ->
                onBookmarkClick(article, sectionIndex)
            },
            onDismiss = onDismiss,
            footer = { articleTeaser ->
                // Tag badges are only shown for articles that have tags in this collection.
                val tags = collection.piyTagsByArticleId[articleTeaser.id]
                if (!tags.isNullOrEmpty()) {
                    // A missing or empty tag list leaves the footer with no content.
                    PiyTagBadgesRow(
                        collectionTitle = collection.teaser.title,
                        tags = tags,
                        modifier = Modifier.padding(bottom = AppDimens.spacingMedium),
                    )
                }
            },
        )
    }
}

/**
 * Shows one tag string as badge text in the small sans style with the secondary text color.
 */
@Composable
private fun PiyTagBadge(value: String) {
    LiskovBadge({
        LiskovText(
            text = AnnotatedString(value),
            TextAlignmentOptions.Badge,
            style = AppTypography.primarySansSc.small.copy(
                platformStyle = z_2(),
                lineHeightStyle = j_2(0, g.b, 0),
            ),
            color = AppTheme.colors.text.secondary,
        )
    })
}

@Composable
private fun PiyTagBadgesRow(
    collectionTitle: String,
    tags: List<String>,
    modifier: Modifier = Modifier,
) {
    // With title "Picks" and tags ["Tech", "Science"], this gives "Picks: Tech, Science".
    val badgesA11y = "$collectionTitle: ${tags.joinToString(", ")}"
    // clearAndSetSemantics hides the badge texts so the tags are read only once; with
    // maxItemsInEachRow = 2, five tags wrap into rows of 2, 2 and 1.
    FlowRow(
        modifier = modifier.clearAndSetSemantics { contentDescription = badgesA11y },
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        maxItemsInEachRow = 2,
    ) {
        // Tags keep their list order, and a duplicate tag renders as a second badge.
        tags.forEach { tag -> PiyTagBadge(tag) }
    }
}
