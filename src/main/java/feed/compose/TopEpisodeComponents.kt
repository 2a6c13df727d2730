/*
 * Renders a feed collection as a single editorial episode card built from the first article of a
 * TopEpisode. TopEpisodeCollection works out the per-article state: whether the article is saved
 * and the playback position if its track is the active one. It also wraps the caller's callbacks
 * into remembered lambdas that carry the collection index. The private TopEpisodeCard then lays
 * out image, fly title, headline and rubric, and builds the toolbar's audio, bookmark and metadata
 * state from the article.
 */
package feed.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

import app.home.model.ArticleClickSource
import audio.isSameTrack as isSameAudioTrack
import app.content.feed.ArticleTeaser as Article
import app.feed.events.TopEpisode
import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.EpisodeTeaserFlyTitle
import app.audio.teaser.EpisodeTeaserHeadline
import app.audio.teaser.TeaserImage as EpisodeTeaserImage
import app.audio.teaser.CtaFragment
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserMetadataState
import app.audio.teaser.ArticleCardRubric
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderAlignment as HeaderStyle
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.typography.Tier1Two
import ui.compose.card.getMediaType
import viewability.trackViewability2

import com.priraro.lamarr.R

/**
 * Renders the "Top episode" collection using the editorial treatment (eyebrow + headline + rubric
 * + metadata).
 */
@Composable
public fun TopEpisodeCollection(
    collection: TopEpisode,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    playbackPositionMs: Int,
    onArticleClick: (Article, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    collectionIndex: Int,
    modifier: Modifier = Modifier,
    onDismiss: ((Article) -> Unit)? = null,
) {
    // An empty collection renders nothing at all, not even the header.
    val firstArticle = collection.collectionTeaser.itemIds.firstOrNull() ?: return

    val sectionLabel = collection.collectionTitle
    // Fixed at one because only the first article is ever shown; it feeds the plural item-count
    // part of the header's accessibility description.
    val articleCount = 1
    val headerContentDescription = stringResource(id = R.string.collection_a11y_header, sectionLabel, pluralStringResource(R.plurals.collection_a11y_item_count, articleCount, articleCount))

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimen.contentMargin.horizontalPadding())
            .semantics(mergeDescendants = false) {
                // The whole column, card included, is exposed as a heading whose spoken text is
                // the title plus item count; mergeDescendants is false, so the card keeps its own
                // semantics nodes.
                heading()
                contentDescription = headerContentDescription
            },
    ) {
        CollectionHeader(
            title = collection.collectionTitle,
            showTopDivider = false,
            subtitle = null,
            onClick = null,
            style = HeaderStyle.Standard,
        )


        val articleId = firstArticle.id
        val isSaved = articleId in savedArticleIds
        val audioId = firstArticle.audio?.id
        // An exact id match is checked first and otherwise isSameAudioTrack decides; a null
        // audioId never equals the active id string, so it can only match through the second
        // check.
        val isLastListened = audioId == activeAudioTrackId || isSameAudioTrack(audioId, activeAudioTrackId)
        // Example: with playbackPositionMs of 42000, the card receives 42000 only when this
        // article's track is the active one, and 0 otherwise.
        val lastListenedPosition = if (isLastListened) playbackPositionMs else 0

        // The keys include the callback and the index, so a new lambda is built only when one of
        // them changes, and the instance stays the same across recompositions otherwise.
        val onClick = remember(onArticleClick, firstArticle, collectionIndex) { { onArticleClick(firstArticle, ArticleClickSource.ARTICLE, collectionIndex) } }
        val onBookmark = remember(onBookmarkClick, firstArticle, collectionIndex) { { onBookmarkClick(firstArticle, collectionIndex) } }
        // The audio handler receives the collection's whole article list as well as the first
        // article.
        val onAudio = remember(onAudioClick, firstArticle, collection, collectionIndex) { { onAudioClick(firstArticle, collection.collectionTeaser.itemIds, collectionIndex) } }

        // Visibility tracking is attached only when onDismiss is supplied, with a 50 percent
        // threshold; without it the card gets a plain Modifier.
        val viewabilityModifier = if (onDismiss != null) {
            trackViewability2(
                percent = 50,
                onViewed = remember(onDismiss, firstArticle) { { onDismiss(firstArticle) } },
            )
        } else {
            null
        }
        // isLastListened here carries the playback position in milliseconds, not a flag.
        TopEpisodeCard(
            article = firstArticle,
            isSaved = isSaved,
            isLastListened = lastListenedPosition,
            onClick = onClick,
            onBookmark = onBookmark,
            onAudio = onAudio,
            modifier = viewabilityModifier ?: Modifier,
        )
    }
}

@Composable
private fun TopEpisodeCard(
    article: Article,
    isSaved: Boolean,
    isLastListened: Int,
    onClick: () -> Unit,
    onBookmark: () -> Unit,
    onAudio: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Audio counts as present only when a non-empty url exists; a null audio or a null url gives
    // false.
    val hasAudio = article.audio?.url.orEmpty().isNotEmpty()
    val indication = ripple()
    Column(
        modifier = modifier
            .composed {
                // The interaction source is remembered inside composed, so each use of this
                // modifier gets its own, paired with the ripple created above.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = onClick,
                )
            }
            .semantics(mergeDescendants = false) { isTraversalGroup = true }
            .testTag("article-card-item"),
    ) {
        val imageUrl = article.imageUrl
        // The image and its spacer are skipped together when there is no url, so no gap is left.
        if (imageUrl != null) {
            EpisodeTeaserImage(url = imageUrl, variant = CtaFragment.LANDSCAPE)
            Spacer(Modifier.height(AppDimens.contentSpacing))
        }
        if (article.flyTitle.isNotEmpty()) {
            // Any card type other than VIDEO is labelled as audio.
            EpisodeTeaserFlyTitle(
                showName = article.flyTitle,
                format = article.getMediaType(),
            )
            Spacer(Modifier.height(AppDimens.contentSpacing / 2))
        }

        EpisodeTeaserHeadline(
            headline = article.title,
            typeScale = Tier1Two,
            testTag = "article-card-title",
        )
        // isNotBlank hides a whitespace-only rubric along with its spacer, whereas the fly title
        // above only checks isNotEmpty.
        if (article.rubric.isNotBlank()) {
            Spacer(Modifier.height(AppDimens.titleSpacing))
            ArticleCardRubric(
                rubric = article.rubric,
                theme = article.theme,
            )
        }
        Spacer(Modifier.height(AppDimens.contentSpacing / 4))
        // The remaining duration is shown only when the article asks for it and a non-empty audio
        // url exists.
        val hasPlayableAudio = article.audio?.url?.isNotEmpty() == true

        val metadata = TeaserMetadataState(
            playbackRemainingDurationFormatted = article.playbackRemainingDurationFormatted,
            playbackProgressPercentage = article.playbackProgressPercentage,
            showRemainingDuration = article.shouldShowRemainingDuration && hasPlayableAudio,
            hasBeenRead = article.hasBeenViewed,
            showPlaybackDuration = article.playbackDuration.isNotEmpty(),
            playbackDuration = article.playbackDuration,
            readingTime = article.readingTime,
        )
        // The toolbar receives the playback position through isListened, which is 0 unless this
        // article's track is the active one.
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                showAudioButton = hasAudio,
                audioState = isLastListened,
                onAudioClick = onAudio,
            ),
            bookmarkState = TeaserBookmarkState(
                isBookmarked = isSaved,
                onToggleBookmark = onBookmark,
            ),
            metadataState = metadata,
        )
    }
}
