/*
 * Renders a takeover collection block. The lead cards are stacked in a padded column with the
 * theme background. Only when more items exist do a short divider and a read-more header follow to
 * introduce them. Each lead card picks its style from the collection type, is marked with an index
 * when its id is in selectedIds, and receives playbackState only if its audio matches the active
 * track. Click callbacks are forwarded with the card's own article, collection and tracking
 * context.
 */
package app.collection.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import articlecard.ArticleCardStacked
import articlecard.ArticleCardStyle
import ui.compose.card.ArticleCard
import audio.isSameTrack
import app.ui.collection.CollectionItem
import collectionmodel.CollectionCard
import collectionmodel.CollectionModel
import collectionmodel.TakeoverCollection
import collectiontype.isTakeover
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import tracking.TrackingContext
import typography.TextVariant

/**
 * Lead articles of a collection, stacked in a column
 */
@Composable
private fun CollectionLead(
    sectionEdge: Dp,
    collection: CollectionModel,
    list: List<CollectionCard>,
    selectedIds: Set<String>,
    activeAudioTrackId: String,
    playbackState: Int,
    onArticleKlick: (ArticleCard, CollectionModel, TrackingContext) -> Unit,
    onPlayKlick: (ArticleCard) -> Unit,
    onTextScaleKlick: (ArticleCard, TrackingContext) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The first card (idx 0) is primary and has no divider above it, so three cards give one
        // primary card and two dividers. A card counts as playing when its audio id equals
        // activeAudioTrackId or isSameTrack matches the two; every other card gets index 0 instead
        // of the playback state.
        list.forEachIndexed { idx, item ->
            CollectionItem(
                sectionEdge,
                content = {
                    val articleCard = item.articleCard
                    val isPrimary = idx == 0

                    val teaserStyle = if (isTakeover(collection.type)) {
                        // Takeover collection types use the TAKEOVER style, and any other type
                        // falls back to LEAD.
                        ArticleCardStyle.TAKEOVER
                    } else {
                        ArticleCardStyle.LEAD
                    }
                    val isIndexVisible = selectedIds.contains(articleCard.id)
                    val audioId = articleCard.audio?.id
                    val isBeingPlayed = audioId == activeAudioTrackId ||
                            isSameTrack(
                                audioId,
                                activeAudioTrackId
                            )
                    ArticleCardStacked(
                        articleCard,
                        { onArticleKlick(item.articleCard, collection, item.trackingContext) },
                        { onPlayKlick(item.articleCard) },
                        { onTextScaleKlick(item.articleCard, item.trackingContext) },
                        pg_spacing = sectionEdge,
                        size = teaserStyle,
                        isPrimary = isPrimary,
                        isIndexVisible = isIndexVisible,
                        index = if (isBeingPlayed) playbackState else 0,
                    )
                },
                collectionType = collection.type,
                showDivider = idx > 0,
            )
        }
    }
}

/**
 * Item content for a collection takeover item
 */
@Composable
internal fun LazyItemScope.takeoverItemContent(
    sectionEdge: Dp,
    collection: TakeoverCollection,
    list: ArrayList<CollectionCard>,
    selectedIds: Set<String>,
    activeAudioTrackId: String,
    playbackState: Int,
    onArticleKlick: (ArticleCard, CollectionModel, TrackingContext) -> Unit,
    onPlayKlick: (ArticleCard) -> Unit,
    onTextScaleKlick: (ArticleCard, TrackingContext) -> Unit,
    moreItems: List<CollectionCard>,
) {
    // Horizontal padding comes before the background, so the background fills only the inset area
    // and not the sectionEdge margins.
    Column(
        modifier = Modifier
            .padding(horizontal = sectionEdge)
            .background(AppTheme.colors.palette.background, RectangleShape),
    )
    {
        CollectionLead(
            sectionEdge = sectionEdge,
            collection = collection,
            list = list,
            selectedIds = selectedIds,
            activeAudioTrackId = activeAudioTrackId,
            playbackState = playbackState,
            onArticleKlick = onArticleKlick,
            onPlayKlick = onPlayKlick,
            onTextScaleKlick = onTextScaleKlick,
        )
        // With no more items, the block ends right after the leads, with no divider, header or
        // trailing gap.
        if (moreItems.isNotEmpty()) {
            Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.large))
            // This column adds its own sectionEdge padding inside the outer one, plus a small top
            // gap. The divider and header therefore sit two sectionEdge widths in from the block's
            // edge.
            Column(
                Modifier
                    .padding(horizontal = sectionEdge)
                    .padding(top = AppTheme.dimen.layout.spacing.small),
            ) {
                // The divider takes the theme's fixed dividerWidth and dividerHeight rather than
                // filling the row.
                HorizontalDivider(
                    modifier = Modifier.size(
                        AppTheme.dimen.layout.dividerWidth,
                        AppTheme.dimen.layout.dividerHeight
                    ),
                    color = AppTheme.colors.palette.foreground,
                )
                Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.medium))
                // The header spans the full width and carries the section-header test tag.
                LiskovText(
                    AnnotatedString(stringResource(R.string.read_more)),
                    TextVariant.Header,
                    Modifier
                        .fillMaxWidth()
                        .testTag("section-header"),
                    AppTypography.primarySansLf.label,
                    AppTheme.colors.palette.foreground,
                )
            }
            // Closes the block with a gap equal to sectionEdge below the header.
            Spacer(modifier = Modifier.height(sectionEdge))
        }
    }
}
