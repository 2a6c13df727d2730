/*
 * Renders a search-result card for an article teaser together with its text snippet, where the
 * whole card is one click target and a toolbar offers audio and bookmark actions.
 * ArticleCardWithSnippet picks background and padding from the article theme, then chooses a
 * compact or a wide layout from the window width class. Both layouts share the header, snippet and
 * image composables and receive the toolbar as one lambda, so each layout decides only where it
 * sits. The toolbar container derives audio, bookmark and metadata state from the teaser's own
 * fields.
 */
package app.explore.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.content.article.ArticleType
import app.content.feed.ArticleEvent
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardTitle
import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserMetadataState
import app.feed.list.ImageRatio
import ym.u

// A composable to display an article teaser card with an article snippet
@Composable
fun ArticleCardWithSnippet(
    teaserWithSnippet: ArticleEvent,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    modifier: Modifier = Modifier,
    isBookmarked: Boolean = false,
    widthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
    positionInFeed: Int = 0,
    // Default tag for topical and list collection teasers
    testTag: String? = "article-card-topical-list-collection"
) {
    // The toolbar is built once as a lambda so each layout can place it differently: last in
    // Compact, inside the text column in Expanded, under the whole row in Medium.
    val toolbarContent: @Composable () -> Unit = {
        ArticleTeaserToolbarContainer(
            teaserWithSnippet.teaser,
            isBookmarked,
            onAudioClick,
            positionInFeed,
            onToggleBookmark
        )
    }
    // The ripple is created in the composable scope and captured by the clickable below, which
    // gives the press feedback for the whole card.
    val indication = ripple()
    val article = teaserWithSnippet.teaser

    Column(
        modifier = modifier
            .composed {
                // Inside composed, remember keeps one interaction source for each element this
                // modifier is applied to, so press state survives recomposition.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = onClick
                )
            }
            .background(
                if (article.theme == ArticleTheme.IN_BRIEF) {
                    // In-brief cards get their own background and the larger section spacing as
                    // padding, while every other theme uses card padding.
                    ThemeAccessor.colors.background.inBrief
                } else {
                    u.j
                }
            )
            .padding(
                if (article.theme == ArticleTheme.IN_BRIEF) {
                    ThemeAccessor.dimen.layout.spacing.sectionSpacing
                } else {
                    ThemeAccessor.dimen.layout.spacing.cardPadding
                }
            )
            .semantics { testTagsAsResourceId = true }
            .testTag(testTag!!)
    ) {
        // Compact width uses the compact layout, wider sizes place the image beside the text
        if (widthSizeClass == WindowWidthSizeClass.Compact) {
            // The compact layout allows three snippet lines and the wide layout two.
            ArticleCardWithSnippetContentCompact(
                teaserWithSnippet,
                3,
                content = toolbarContent
            )
        } else {
            // Only Medium and Expanded reach this branch, and the width class is passed on so the
            // content can choose where the toolbar goes.
            ArticleCardWithSnippetContent(
                teaserWithSnippet,
                2,
                widthSizeClass,
                content = toolbarContent
            )
        }
    }
}

// A composable to display the content for an article teaser card with a teaser snippet
@Composable
private fun ArticleCardWithSnippetContent(
    teaserWithSnippet: ArticleEvent,
    ellipsisMaxLines: Int,
    widthSizeClass: WindowWidthSizeClass,
    content: @Composable () -> Unit,
) {
    val article = teaserWithSnippet.teaser
    val snippet = teaserWithSnippet.snippet

    Column {
        Row {
            // With an image, the text takes two thirds of the row against the image's weight of 1.
            // Without a url there is no image column, so this column fills the row and drops the
            // end gap.
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(
                        end = if (article.url != null) {
                            ThemeAccessor.dimen.layout.snippetImageGap
                        } else {
                            0.dp
                        }
                    )
            ) {
                // Here the header sits beside the image, unlike the compact layout where it spans
                // the full width above the row.
                ArticleCardHeader(article)
                SearchCardSnippet(snippet, article.theme, ellipsisMaxLines)

                // Expanded width shows the toolbar below the snippet, next to the image
                if (widthSizeClass == WindowWidthSizeClass.Expanded) {
                    content()
                }
            }

            // The teaser url is used as the image source, and a null url leaves out the image
            // column entirely.
            article.url?.let { imageUrl ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = ThemeAccessor.dimen.layout.spacing.elementSpacing)
                ) {
                    ArticleCardImage(
                        imageUrl,
                        ImageRatio.RATIO_16_9,
                    )
                }
            }
        }

        // Medium width shows the toolbar below the whole row
        if (widthSizeClass == WindowWidthSizeClass.Medium) {
            // In Medium width the toolbar spans the full card width below both text and image.
            content()
        }
    }
}

// A composable to display the compact content for an article teaser card with a teaser snippet
@Composable
private fun ArticleCardWithSnippetContentCompact(
    teaserWithSnippet: ArticleEvent,
    ellipsisMaxLines: Int,
    content: @Composable () -> Unit,
) {
    val article = teaserWithSnippet.teaser
    val snippet = teaserWithSnippet.snippet

    Column {
        ArticleCardHeader(article)

        Row {
            // Same two-to-one split and conditional gap as the wide layout, but the column holds
            // only the snippet.
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(
                        end = if (article.url != null) {
                            ThemeAccessor.dimen.layout.snippetImageGap
                        } else {
                            0.dp
                        }
                    )
            ) {
                SearchCardSnippet(snippet, article.theme, ellipsisMaxLines)
            }

            article.url?.let { imageUrl ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = ThemeAccessor.dimen.layout.spacing.elementSpacing)
                ) {
                    ArticleCardImage(
                        imageUrl,
                        ImageRatio.RATIO_16_9,
                    )
                }
            }
        }

        // In the compact layout the toolbar always comes last, below the snippet and image row.
        content()
    }
}

// Fly title and title of the teaser
@Composable
private fun ArticleCardHeader(
    article: ArticleTeaser
) {
    Column {
        // A var, because quote-of-the-day teasers replace the title below.
        var displayTitle = article.title
        // The fly title and its spacer appear only when the fly title is non-empty and the type is
        // not EIGHTEEN_FORTY_THREE. For example, a STANDARD teaser with an empty fly title goes
        // straight to the title.
        if (article.type != ArticleType.EIGHTEEN_FORTY_THREE && article.flyTitle.isNotEmpty()) {
            ArticleCardFlyTitle(
                article.flyTitle,
                article.subFlyTitle,
                article.theme
            )
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.elementSpacing))
        }
        if (article.type == ArticleType.TWIB_ZINGER) {
            // For TWIB_ZINGER teasers the title is formatted into the quote_of_the_day string
            // resource as its argument.
            displayTitle = stringResource(
                R.string.quote_of_the_day,
                displayTitle
            )
        }
        // The fly title is still passed here even when it was not shown above.
        ArticleCardTitle(
            displayTitle,
            article.flyTitle,
            article.theme
        )
        // Section spacing separates the header from the snippet that follows.
        Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.sectionSpacing))
    }
}

// Preview for an article teaser card with a teaser snippet
@Composable
private fun ArticleCardWithSnippetPreview(
    article: ArticleTeaser
) {
    // The preview wraps the given teaser with a fixed snippet and keeps every other default: not
    // bookmarked, Compact width, position 0 and the default test tag.
    val teaserWithSnippet = ArticleEvent(
        teaser = article,
        snippet = "This is some text for the snippet in the teaser card"
    )

    LiskovTheme {
        ArticleCardWithSnippet(
            teaserWithSnippet = teaserWithSnippet,
            onClick = {},
            onAudioClick = {  },
            onToggleBookmark = {  },

        )
    }
}

/**
 * Builds the toolbar states from the teaser and adds a spacer above the toolbar; every layout of
 * the card calls it through the shared lambda.
 */
@Composable
private fun ArticleTeaserToolbarContainer(
    teaser: ArticleTeaser,
    isBookmarked: Boolean,
    onAudioClick: () -> Unit,
    positionInFeed: Int,
    onToggleBookmark: (ArticleTeaser) -> Unit
) {
    // True only when the teaser has audio and that audio has a non-empty uid; a null audio or an
    // empty uid both give false.
    val hasAudioUid = !teaser.audio?.uid.isNullOrEmpty()
    val audioState = TeaserAudioState(
        positionInFeed,
        onAudioClick,
        hasAudioUid
    )
    // GAME teasers get a null bookmark state, while all other types can be bookmarked, and the
    // toggle passes this teaser back to the caller.
    val bookmarkState = if (teaser.type != ArticleType.GAME) {
        TeaserBookmarkState(
            isBookmarked,
            { onToggleBookmark(teaser) }
        )
    } else {
        null
    }
    Column {
        Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.toolbarSpacing))
        // The remaining duration is shown only when the teaser asks for it and also has an audio
        // uid. The bottom margin depends on whether the playback duration is non-empty.
        ArticleTeaserToolbar(
            audioState = audioState,
            bookmarkState = bookmarkState,
            metadataState = TeaserMetadataState(
                playbackRemainingDurationFormatted = teaser.playbackRemainingDurationFormatted,
                playbackProgressPercentage = teaser.playbackProgressPercentage,
                shouldShowRemainingDuration = teaser.showRemainingDuration && hasAudioUid,
                hasBeenViewed = teaser.hasBeenViewed,
                showMetadataBottomMargin = teaser.playbackDuration.isNotEmpty(),
                playbackDuration = teaser.playbackDuration,
                readingTime = teaser.readingTime
            )
        )
    }
}
