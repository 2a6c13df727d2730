/*
 * Draws an episode teaser card from a StandardEpisodeTeaserState. The public composable builds
 * four content lambdas (header, rubric, optional image, toolbar) and resolves one content colour
 * from the style. It also prepares a full-width root modifier, then hands all of these to one of
 * two private layouts chosen by item.layout. The stacked layout puts the text beside the image
 * with the toolbar underneath the whole block, while the side-by-side layout keeps the toolbar
 * inside the text column next to the image. Blank show names, rubrics and image URLs count as
 * absent, and the preview functions render a fixed sample state in each variant.
 */
package ui.compose.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.teaserNoImageSpacing
import app.layout.dimens.TeaserItem
import app.layout.dimens.TeaserSubTypes
import app.audio.teaser.EpisodeTeaserFlyTitle
import app.audio.teaser.EpisodeTeaserHeadline
import app.audio.teaser.TeaserImage as EpisodeTeaserImage
import app.audio.teaser.CtaFragment
import app.teaser.EpisodeTeaserRubric
import app.audio.teaser.EpisodeToolbar
import app.audio.teaser.EpisodeToolbarState
import app.audio.teaser.EpisodeFormat as EpisodeType
/**
 * Passing null for onClick leaves the card itself without a click handler, so only the toolbar's
 * play, download and bookmark callbacks respond to taps.
 */
@Composable
fun StandardEpisodeTeaser(
    state: StandardEpisodeTeaserState,
    onClick: (() -> Unit)?,
    onPlayClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    modifier: Modifier = Modifier,
    item: TeaserItem = AppTheme.dimen.episodeTeaser.defaultItem(),
    style: TeaserStyle = TeaserStyle.DEFAULT,
    testTag: String = "standard-episode-teaser",
) {
    // Resolved once so that the header and rubric share the same colour. The toolbar takes
    // style.toolbarStyle instead of this colour.
    val contentColor = contentColor(style)

    val headerContent: @Composable () -> Unit = {
        TeaserHeader(
            state = state,
            item = item,
            contentColor = contentColor,
        )
    }
    // The lambda is always handed to the layouts, but it emits nothing for a null or blank rubric,
    // so the surrounding spacedBy arrangement adds no gap for it.
    val rubricContent: @Composable () -> Unit = {
        state.rubric
            ?.takeIf { it.isNotBlank() }
            ?.let { rubric ->
                EpisodeTeaserRubric(rubric = rubric, color = contentColor)
            }
    }
    // No image slot at all when the state has no usable image URL
    val imageContent: (@Composable () -> Unit)? = state.imageUrl
        ?.takeIf { it.isNotBlank() }
        ?.let { imageUrl ->
            @Composable {
                // fillMaxWidth makes the image span the weighted Box that each layout wraps around
                // this slot.
                EpisodeTeaserImage(
                    url = imageUrl, variant = CtaFragment.LANDSCAPE,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    val toolbarContent: @Composable () -> Unit = {
        EpisodeToolbar(
            state = state.toolbar,
            onPlayClick = onPlayClick,
            onDownloadClick = onDownloadClick,
            onBookmarkClick = onBookmarkClick,
            variant = style.toolbarStyle,
            showDownload = state.showDownload,
            showPlay = state.showPlayButton,
        )
    }

    // The click handler is only added when onClick is non-null; otherwise Modifier contributes
    // nothing. The traversal-group semantics make accessibility services visit the card's children
    // together before moving on, and the tag lets tests find the root under the given testTag.
    val resolvedModifier = modifier
        .fillMaxWidth()
        .then(if (onClick != null) Modifier.clickable(role = Role.Button, onClick = onClick) else Modifier)
        .semantics { isTraversalGroup = true }
        .testTag(testTag)

    // Both branches receive identical lambdas and the same resolved modifier, so switching layout
    // changes only placement, never content or behaviour.
    when (item.layout) {
        TeaserSubTypes.BUTTONS_ON_IMAGE -> StackedTeaser(
            item = item,
            headerContent = headerContent,
            rubricContent = rubricContent,
            imageContent = imageContent,
            toolbarContent = toolbarContent,
            modifier = resolvedModifier,
        )

        TeaserSubTypes.BUTTONS_BESIDE_IMAGE -> SideBySideTeaser(
            item = item,
            headerContent = headerContent,
            rubricContent = rubricContent,
            imageContent = imageContent,
            toolbarContent = toolbarContent,
            modifier = resolvedModifier,
        )
    }
}

@Composable
private fun StackedTeaser(
    item: TeaserItem,
    headerContent: @Composable () -> Unit,
    rubricContent: @Composable () -> Unit,
    imageContent: (@Composable () -> Unit)?,
    toolbarContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer Column separates the text-and-image block from the toolbar by sectionSpacing.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.dimen.episodeTeaser.sectionSpacing)) {
        // Headline and rubric, placed either alone or beside the image
        val textContent: @Composable () -> Unit = {
            headerContent()
            rubricContent()
        }
        // Without an image there is no Row and no weights, so header and rubric simply stack.
        if (imageContent == null) {
            Column(
                verticalArrangement = Arrangement.spacedBy(item.textSpacing),
            ) {
                textContent()
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(item.horizontalSpacing),
            ) {
                // The text column and the image share the row width left after horizontalSpacing
                // in the ratio textWeight to 1. For example, a textWeight of 2f gives the text two
                // thirds and the image one third.
                Column(
                    modifier = Modifier.weight(item.textWeight),
                    verticalArrangement = Arrangement.spacedBy(item.textSpacing),
                ) {
                    textContent()
                }
                Box(modifier = Modifier.weight(1f)) {
                    imageContent()
                }
            }
        }
        // The toolbar is always the last child, so it sits below the text and image whichever
        // branch ran.
        toolbarContent()
    }

}

@Composable
private fun SideBySideTeaser(
    item: TeaserItem,
    headerContent: @Composable () -> Unit,
    rubricContent: @Composable () -> Unit,
    imageContent: (@Composable () -> Unit)?,
    toolbarContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spacing depends on whether an image slot exists, matching the weights chosen for the
    // text column below.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(if (imageContent == null) teaserNoImageSpacing else item.horizontalSpacing),
    ) {
        // With no image the text column takes weight 1f and is the only child, so it fills the
        // row. With an image, a textWeight of 1.5f against the image's 1f splits the width 60/40.
        Column(
            modifier = Modifier.weight(if (imageContent == null) 1f else item.textWeight),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimen.episodeTeaser.sectionSpacing),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(item.textSpacing),
            ) {
                headerContent()
                rubricContent()
            }
            // Placed inside the text column, the toolbar is only as wide as that column, and
            // sectionSpacing separates it from the header and rubric.
            toolbarContent()
        }
        if (imageContent != null) {
            Box(modifier = Modifier.weight(1f)) {
                imageContent()
            }
        }
    }
}

@Composable
private fun contentColor(style: TeaserStyle): Color {
    // Each style maps to its own theme colour, and the when covers both styles that are shown.
    val colors = AppTheme.colors.episodeTeaser
    return when (style) {
        TeaserStyle.DEFAULT -> colors.content
        TeaserStyle.INVERSE -> colors.inverseContent
    }
}

@Composable
private fun TeaserHeader(
    state: StandardEpisodeTeaserState,
    item: TeaserItem,
    contentColor: Color,
) {
    // headerSpacing applies only between the fly title and the headline; if the fly title is
    // skipped, no gap is added.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimen.episodeTeaser.headerSpacing),
    ) {
        // The fly title appears only for a non-blank showName and also receives the episode format
        // along with the title.
        state.showName
            ?.takeIf { it.isNotBlank() }
            ?.let { flyTitle ->
                EpisodeTeaserFlyTitle(
                    showName = flyTitle,
                    format = state.format,
                    color = contentColor,
                )
            }
        // The headline is always drawn, capped at item.headlineMaxLines.
        EpisodeTeaserHeadline(
            headline = state.headline,
            typeScale = item.headlineTypeScale,
            color = contentColor,
        )
    }
}

/**
 * Each preview wraps PreviewTeaser in the preview theme with the default teaser item, changing one
 * aspect of sampleState through copy.
 */
@Composable
fun StandardEpisodeTeaserAudioPreview() {
    LiskovThemePreview {
        PreviewTeaser(
            state = sampleState,
            item = AppTheme.dimen.episodeTeaser.defaultItem(),
        )
    }
}

@Composable
fun StandardEpisodeTeaserVideoPreview() {
    LiskovThemePreview {
        PreviewTeaser(
            state = sampleState.copy(format = EpisodeType.VIDEO),
            item = AppTheme.dimen.episodeTeaser.defaultItem(),
        )
    }
}

@Composable
fun StandardEpisodeTeaserNoImagePreview() {
    LiskovThemePreview {
        PreviewTeaser(
            state = sampleState.copy(imageUrl = null),
            item = AppTheme.dimen.episodeTeaser.defaultItem(),
        )
    }
}

@Composable
fun StandardEpisodeTeaserMinimalPreview() {
    LiskovThemePreview {
        PreviewTeaser(
            state = sampleState.copy(imageUrl = null, showName = null, rubric = null),
            item = AppTheme.dimen.episodeTeaser.defaultItem(),
        )
    }
}

@Composable
private fun PreviewTeaser(
    state: StandardEpisodeTeaserState,
    item: TeaserItem,
    style: TeaserStyle = TeaserStyle.DEFAULT,
) {
    StandardEpisodeTeaser(
        state = state,
        onClick = {},
        onPlayClick = {},
        onDownloadClick = {},
        onBookmarkClick = {},
        item = item,
        style = style,
    )
}

@Composable
fun StandardEpisodeTeaserNotPlayablePreview() {
    LiskovThemePreview {
        PreviewTeaser(
            state = sampleState.copy(showPlayButton = false),
            item = AppTheme.dimen.episodeTeaser.defaultItem(),
        )
    }
}

@Composable
fun StandardEpisodeTeaserNoDownloadPreview() {
    LiskovThemePreview {
        PreviewTeaser(
            state = sampleState.copy(showDownload = false),
            item = AppTheme.dimen.episodeTeaser.defaultItem(),
        )
    }
}

@Composable
fun StandardEpisodeTeaserInversePreview() {
    LiskovThemePreview {
        PreviewTeaser(
            state = sampleState,
            item = AppTheme.dimen.episodeTeaser.defaultItem(),
            style = TeaserStyle.INVERSE,
        )
    }
}

/**
 * Every optional field is filled and both toolbar flags are true, so each preview variant can
 * switch off exactly one feature with copy.
 */
private val sampleState = StandardEpisodeTeaserState(
    headline = "Brazil rut: Lula v Bolsonaro, again",
    imageUrl = "https://images.example/img/b/1280/720/90/media-assets/image/preview.jpg",
    toolbar = EpisodeToolbarState(
        duration = "21:13",
        publishedDate = "Sep 29th 2026",
    ),
    format = EpisodeType.AUDIO,
    showName = "The Intelligence",
    rubric = "Also on the daily podcast: the high cost of honour culture and phone-free gigs",
    showDownload = true,
    showPlayButton = true,
)
