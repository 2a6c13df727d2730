/*
 * Builds the header of a podcast detail screen: a square cover image, the title, and a description
 * cut to a few lines with an underlined see more / see less action when the text overflows.
 * PodcastDetailHeader picks the row layout for kind 1 or 2 and the column layout for any other
 * kind, and gets the background color from parseBackgroundColor. Both layouts measure the
 * description once per text in onTextLayout, recording its collapsed height and whether it
 * overflowed. A click on the action changes the line limit and restarts an alpha Animatable
 * through animateVisibility, and in expanded mode applyAnimatedModifier reads that height and
 * alpha while drawing to clip the text and then uncover it.
 */
package app.podcast.detail

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntSize
import androidx.core.graphics.toColorInt
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import androidx.compose.ui.layout.ContentScale
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import app.logging.Logger
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import app.compose.content.tintedPainter as withColorFilter
import java.util.Locale
import kotlinx.coroutines.launch
import podcast.Episode
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTypography as LiskovTypography
import app.ui.theme.Spacing
import app.theme.ThemeAccessor
import app.typography.Tier1One
import app.typography.Tier1Two
import app.typography.Tier3Five
import app.typography.Tier3Six

/**
 * Used for the expanded description: Trim.FirstLineTop drops the extra line-height space above the
 * first line, so the text sits directly under the title, while the space below the last line is
 * kept.
 */
val DescriptionLineHeightStyle =
    LineHeightStyle(alignment = LineHeightStyle.Alignment.Proportional, trim = LineHeightStyle.Trim.FirstLineTop)

/**
 * Used for the expanded action label: Trim.LastLineBottom drops the line-height space below the
 * last line, so the header's bottom padding alone sets the gap under the action.
 */
val ActionLineHeightStyle =
    LineHeightStyle(alignment = LineHeightStyle.Alignment.Proportional, trim = LineHeightStyle.Trim.LastLineBottom)

/**
 * Chooses the layout from kind and wraps the caller's modifier with the parsed background color;
 * the same header content is shown in either layout, and isExpanded is passed straight through to
 * it.
 */
@Composable
fun PodcastDetailHeader(
    kind: Int,
    podcastTitle: String,
    podcastDescription: String,
    podcastImageCoverUrl: String,
    colorString: String,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
) {
    // Only the values 1 and 2 select the row layout; 0, negative and any other numbers fall to the
    // portrait branch.
    if (kind == 1 || kind == 2) {
        val headerModifier =
            if (isExpanded) {
                // The background is applied before the padding so the color fills the padded area
                // across the full width, not just the content.
                val backgroundModifier =
                    modifier
                        .fillMaxWidth()
                        .background(parseBackgroundColor(colorString, isSystemInDarkTheme()))
                        .padding(
                            horizontal = ThemeAccessor.dimen.component.expandedHorizontalPadding,
                            vertical = ThemeAccessor.dimen.layout.spacing.xxxLarge,
                        )
                // wrapContentWidth followed by widthIn(max) and fillMaxWidth lets the content grow
                // to the available width but no wider than maxHeaderSize, centered inside the
                // full-width colored area set up above.
                backgroundModifier
                    .wrapContentWidth()
                    .widthIn(
                        max =
                        ThemeAccessor.dimen.component.maxHeaderSize,
                    ).fillMaxWidth()
            } else {
                // The compact row keeps the caller's width and only adds background and padding,
                // with the same vertical spacing as the expanded case but the narrower horizontal
                // padding.
                modifier
                    .background(parseBackgroundColor(colorString, isSystemInDarkTheme()))
                    .padding(
                        start = ThemeAccessor.dimen.component.horizontalPadding,
                        top = ThemeAccessor.dimen.layout.spacing.xxxLarge,
                        end = ThemeAccessor.dimen.component.horizontalPadding,
                        bottom = ThemeAccessor.dimen.layout.spacing.xxxLarge,
                    )
            }
        LandscapeHeader(
            modifier = headerModifier,
            podcastTitle = podcastTitle,
            podcastDescription = podcastDescription,
            podcastImageCoverUrl = podcastImageCoverUrl,
            kind = kind,
            isExpanded = isExpanded,
        )
    } else {
        // The portrait column gets only the background here; its own padding is added inside
        // PortraitHeader, so the color also covers that padding.
        PortraitHeader(
            modifier = modifier.background(parseBackgroundColor(colorString, isSystemInDarkTheme())),
            podcastTitle = podcastTitle,
            podcastDescription = podcastDescription,
            podcastImageCoverUrl = podcastImageCoverUrl,
            isExpanded = isExpanded,
        )
    }
}

/**
 * Lays out image, title, description and action in a centered column; the description state is
 * kept across recompositions and partly reset when podcastDescription changes.
 */
@Composable
fun PortraitHeader(
    modifier: Modifier = Modifier,
    podcastTitle: String,
    podcastDescription: String,
    podcastImageCoverUrl: String,
    isExpanded: Boolean = false,
) {
    // Horizontal padding grows in expanded mode, while top and bottom padding are the same in both
    // modes.
    val cardPadding =
        if (isExpanded) {
            ThemeAccessor.dimen.layout.spacing.xxLarge
        } else {
            ThemeAccessor.dimen.layout.spacing.large
        }
    val verticalPadding = ThemeAccessor.dimen.layout.spacing.xxLarge

    Column(
        modifier =
            modifier
                .background(Color.Transparent)
                .padding(
                    start = cardPadding,
                    top = verticalPadding,
                    end = cardPadding,
                    bottom = verticalPadding,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clipping comes before the background so the image background is also drawn with rounded
        // corners; aspectRatio(1f) makes the height equal the chosen width, and the same
        // placeholder drawable stands in while loading and on failure.
        AsyncImage(
            model = podcastImageCoverUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .clip(RoundedCornerShape(ThemeAccessor.dimen.component.imageCornerRadius))
                    .width(
                        if (isExpanded) {
                            ThemeAccessor.dimen.component.expandedImageWidth
                        } else {
                            ThemeAccessor.dimen.component.imageWidth
                        },
                    ).background(ThemeAccessor.colors.base.imageBackground)
                    .aspectRatio(1f),
            placeholder = painterResource(R.drawable.image_placeholder),
            error = painterResource(R.drawable.image_placeholder),
            contentScale = ContentScale.Crop,
        )

        // The gap between image and title is one spacing step larger in expanded mode.
        Spacer(
            modifier =
                Modifier.height(
                    if (isExpanded) {
                        ThemeAccessor.dimen.layout.spacing.large
                    } else {
                        ThemeAccessor.dimen.layout.spacing.medium
                    },
                ),
        )

        // Podcast Title
        LiskovText(
            modifier =
                Modifier
                    .semantics { contentDescription = podcastTitle }
                    .fillMaxWidth(),
            color = ThemeAccessor.colors.base.foreground,
            style =
                if (isExpanded) {
                    // Expanded titles drop Android's extra font padding and keep both line-height
                    // halves untrimmed, centered in the line; the title is also lowercased with
                    // Locale.ROOT so the result does not depend on the device locale.
                    LiskovTypography.primarySansSc.headline.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.None),
                    )
                } else {
                    LiskovTypography.primarySansLf.headline
                },
            typeScale = if (isExpanded) Tier1Two else Tier3Six,
            text = AnnotatedString(if (isExpanded) podcastTitle.lowercase(Locale.ROOT) else podcastTitle),
            textAlign = TextAlign.Center,
            testTag = "podcast-show-headline",
        )

        // In expanded mode the title is followed directly by the description, whose line-height
        // style trims the space above its first line.
        if (!isExpanded) {
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.large))
        }

        // Holds the last description text that was measured; comparing it with podcastDescription
        // lets onTextLayout run its measuring code once per distinct text.
        var descriptionCollapsed by remember { mutableStateOf("") }
        // True once the first layout of the current description overflowed; it controls whether
        // the action is composed at all.
        var isCollapsed by remember { mutableStateOf(false) }
        // The description's maxLines: DefaultDescriptionMaxLines when collapsed, Int.MAX_VALUE
        // when fully shown, reset to the default whenever the description changes.
        var timesCollapsed by remember(podcastDescription) { mutableIntStateOf(DefaultDescriptionMaxLines) }
        // Starts at 1 so the clip in applyAnimatedModifier shows the whole laid-out text until the
        // first click snaps it.
        val alpha = remember { Animatable(1f) }
        // The description height from its first layout, 0 until then; applyAnimatedModifier uses
        // it as the lower edge of the clip.
        var descriptionHeight by remember { mutableFloatStateOf(0f) }
        val coroutineScope = rememberCoroutineScope()

        // The key gives each description its own text node, so a new description is laid out
        // fresh. Apart from the line limit, the state above survives the key. The
        // descriptionCollapsed comparison is what lets a new description be measured again.
        key(podcastDescription) {
            LiskovText(
                modifier =
                    Modifier
                        .semantics { contentDescription = podcastDescription }
                        .applyAnimatedModifier(
                            context = isExpanded,
                            animate = { descriptionHeight },
                            animColor1 = { alpha.value },
                        ),
                color = ThemeAccessor.colors.text.secondary,
                style =
                    if (isExpanded) {
                        LiskovTypography.primarySerifOsf.body.copy(lineHeightStyle = DescriptionLineHeightStyle)
                    } else {
                        LiskovTypography.primarySerifOsf.body
                    },
                typeScale = Tier1Two,
                maxLines = timesCollapsed,
                overflow = if (isExpanded) TextOverflow.Ellipsis else TextOverflow.Clip,
                textAlign = if (isExpanded) TextAlign.Center else null,
                text = AnnotatedString(podcastDescription),
                onTextLayout = { textLayoutResult ->
                    // Only the first layout of a description decides whether the action is shown
                    if (descriptionCollapsed != podcastDescription) {
                        descriptionCollapsed = podcastDescription
                        // This height comes from the layout done with the current line limit,
                        // normally three lines, so it is the collapsed height the reveal animation
                        // starts from.
                        descriptionHeight = textLayoutResult.size.height.toFloat()
                        // hasVisualOverflow is true when the text needs more lines than maxLines
                        // allows, which is exactly when the action is needed.
                        isCollapsed = textLayoutResult.hasVisualOverflow
                    }
                },
            )
        }

        // Without overflow no action is shown, and the description keeps the default limit since
        // nothing changes timesCollapsed.
        if (isCollapsed) {
            Spacer(
                modifier =
                    Modifier.height(
                        if (isExpanded) {
                            ThemeAccessor.dimen.layout.spacing.large
                        } else {
                            ThemeAccessor.dimen.layout.spacing.medium
                        },
                    ),
            )
            // Expanded mode uses the show more/less strings, compact mode the see more/less
            // strings.
            val seeMoreStringId =
                if (isExpanded) R.string.podcast_detail_show_more else R.string.podcast_detail_see_more
            val seeLessStringId =
                if (isExpanded) R.string.podcast_detail_show_less else R.string.podcast_detail_see_less

            // The label starts as see more and goes back to it for each new description, alongside
            // timesCollapsed.
            var seeMoreLessStringId by remember(podcastDescription) {
                mutableIntStateOf(seeMoreStringId)
            }

            // Only the test tag reads this flag; it is true while the full description is shown.
            val isSeeMore = remember(podcastDescription) { mutableStateOf(false) }

            LiskovText(
                modifier =
                    Modifier
                        .semantics { role = Role.Button }
                        .testTag(if (isSeeMore.value) "podcast-show-see-less" else "podcast-show-see-more")
                        .padding(
                            top =
                                if (isExpanded) {
                                    Spacing.xxSmall
                                } else {
                                    ThemeAccessor.dimen.layout.spacing.small
                                },
                        ).align(if (isExpanded) Alignment.CenterHorizontally else Alignment.Start)
                        .clickable {
                            // Only a match with the current see-less id counts as open, so any
                            // other stored id, including one chosen before isExpanded changed,
                            // opens the text; for example, see more with three lines becomes see
                            // less with Int.MAX_VALUE lines, and a second click returns to three.
                            if (seeMoreLessStringId != seeLessStringId) {
                                seeMoreLessStringId = seeLessStringId
                                timesCollapsed = Int.MAX_VALUE
                                isSeeMore.value = true
                            } else {
                                seeMoreLessStringId = seeMoreStringId
                                timesCollapsed = DefaultDescriptionMaxLines
                                isSeeMore.value = false
                            }

                            // The animation runs in the composition's scope, so it is cancelled
                            // when the header leaves composition; a later click starts a new
                            // animation, which cancels any animation still running on the same
                            // Animatable.
                            coroutineScope.launch {
                                alpha.animateVisibility(isExpanded)
                            }
                        },
                text = AnnotatedString(stringResource(seeMoreLessStringId)),
                color = ThemeAccessor.colors.base.foreground,
                typeScale = if (isExpanded) Tier1Two else Tier1One,
                style =
                    if (isExpanded) {
                        LiskovTypography.primarySansLf.label.copy(lineHeightStyle = ActionLineHeightStyle)
                    } else {
                        LiskovTypography.primarySerifLf.bodySmall
                    },
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}

/**
 * Places the cover on the left and stacks title, description and action to its right; unlike the
 * portrait layout, its remembered state is keyed on kind rather than on the description.
 */
@Composable
fun LandscapeHeader(
    modifier: Modifier = Modifier,
    podcastTitle: String,
    podcastDescription: String,
    podcastImageCoverUrl: String,
    kind: Int,
    isExpanded: Boolean = false,
) {
    // Background, padding and width limits all come from the modifier built in
    // PodcastDetailHeader.
    Row(modifier = modifier) {
        // Image on the left
        val imageModifier =
            Modifier
                .clip(RoundedCornerShape(ThemeAccessor.dimen.component.imageCornerRadius))
                .width(
                    if (isExpanded) {
                        ThemeAccessor.dimen.component.expandedImageWidth
                    } else {
                        ThemeAccessor.dimen.component.imageWidth
                    },
                ).background(ThemeAccessor.colors.base.imageBackground)
                .aspectRatio(1f)
        // An explicit ImageRequest is built so the loaded cover crossfades in over the
        // placeholder, using the current Android context.
        AsyncImage(
            model =
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(podcastImageCoverUrl)
                    .apply { crossfade(true) }
                    .build(),
            contentDescription = "",
            modifier = imageModifier,
            placeholder =
                withColorFilter(
                    painterResource(R.drawable.image_placeholder),
                    ColorFilter.tint(ThemeAccessor.colors.base.placeholderTint),
                ),
            error =
                withColorFilter(
                    painterResource(R.drawable.image_placeholder),
                    ColorFilter.tint(ThemeAccessor.colors.base.placeholderTint),
                ),
            contentScale = ContentScale.Crop,
        )

        // Title, description and action
        Column(modifier = Modifier.padding(start = ThemeAccessor.dimen.layout.spacing.xLarge)) {
            // Podcast Title
            LiskovText(
                modifier = Modifier.semantics { contentDescription = podcastTitle },
                color = ThemeAccessor.colors.base.foreground,
                style =
                    if (isExpanded) {
                        LiskovTypography.primarySansSc.headline.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.None),
                        )
                    } else {
                        LiskovTypography.primarySansLf.headline
                    },
                typeScale = if (isExpanded) Tier1Two else Tier3Five,
                text = AnnotatedString(if (isExpanded) podcastTitle.lowercase(Locale.ROOT) else podcastTitle),
                testTag = "podcast-show-headline",
            )

            // As in the portrait layout, only compact mode separates title and description.
            if (!isExpanded) {
                Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.large))
            }

            // All of this state is reset only when kind changes; a new description with the same
            // kind is still measured again because descriptionCollapsed no longer matches it.
            var descriptionCollapsed by remember(kind) { mutableStateOf("") }
            var isCollapsed by remember(kind) { mutableStateOf(false) }
            // Here the line limit is not reset by a new description, so it keeps whatever the last
            // click set until kind changes.
            var timesCollapsed by remember(kind) { mutableIntStateOf(DefaultDescriptionMaxLines) }
            val alpha = remember(kind) { Animatable(1f) }
            var descriptionHeight by remember(kind) { mutableFloatStateOf(0f) }
            val coroutineScope = rememberCoroutineScope()

            // A new description gets a fresh text node and a new first layout, which the
            // onTextLayout check below then measures.
            key(podcastDescription) {
                LiskovText(
                    modifier =
                        Modifier
                            .semantics { contentDescription = podcastDescription }
                            .applyAnimatedModifier(
                                context = isExpanded,
                                animate = { descriptionHeight },
                                animColor1 = { alpha.value },
                            ),
                    color = ThemeAccessor.colors.text.secondary,
                    style =
                        if (isExpanded) {
                            LiskovTypography.primarySerifOsf.body.copy(lineHeightStyle = DescriptionLineHeightStyle)
                        } else {
                            LiskovTypography.primarySerifOsf.body
                        },
                    typeScale = Tier1Two,
                    maxLines = timesCollapsed,
                    overflow = if (isExpanded) TextOverflow.Ellipsis else TextOverflow.Clip,
                    text = AnnotatedString(podcastDescription),
                    onTextLayout = { textLayoutResult ->
                        // Only the first layout of a description decides whether the action is shown
                        if (descriptionCollapsed != podcastDescription) {
                            descriptionCollapsed = podcastDescription
                            // The measured height is the collapsed height that the expanded reveal
                            // clips from.
                            descriptionHeight = textLayoutResult.size.height.toFloat()
                            isCollapsed = textLayoutResult.hasVisualOverflow
                        }
                    },
                )
            }

            // The action appears only after a first layout that overflowed the line limit.
            if (isCollapsed) {
                // Action
                Spacer(
                    modifier =
                        Modifier.height(
                            if (isExpanded) {
                                ThemeAccessor.dimen.layout.spacing.large
                            } else {
                                ThemeAccessor.dimen.layout.spacing.medium
                            },
                        ),
                )

                val seeMoreStringId =
                    if (isExpanded) R.string.podcast_detail_show_more else R.string.podcast_detail_see_more
                val seeLessStringId =
                    if (isExpanded) R.string.podcast_detail_show_less else R.string.podcast_detail_see_less

                // Keep the see more/less state
                var seeMoreLessStringId by remember(kind) {
                    // The label keeps its see more or see less text across new descriptions and
                    // resets only when kind changes.
                    mutableIntStateOf(seeMoreStringId)
                }

                val isSeeMore = remember(kind) { mutableStateOf(false) }

                // The action is start-aligned under the description in both modes, and its style
                // changes with isExpanded while its type scale stays the same.
                LiskovText(
                    modifier =
                        Modifier
                            .align(Alignment.Start)
                            .clickable {
                                // Same toggle as the portrait action: a match with the see-less id
                                // collapses back to DefaultDescriptionMaxLines, anything else
                                // shows every line.
                                if (seeMoreLessStringId != seeLessStringId) {
                                    seeMoreLessStringId = seeLessStringId
                                    timesCollapsed = Int.MAX_VALUE
                                    isSeeMore.value = true
                                } else {
                                    seeMoreLessStringId = seeMoreStringId
                                    timesCollapsed = DefaultDescriptionMaxLines
                                    isSeeMore.value = false
                                }

                                coroutineScope.launch {
                                    alpha.animateVisibility(isExpanded)
                                }
                            },
                    color = ThemeAccessor.colors.base.foreground,
                    style =
                        if (isExpanded) {
                            LiskovTypography.primarySansLf.label.copy(lineHeightStyle = ActionLineHeightStyle)
                        } else {
                            LiskovTypography.primarySerifOsf.body
                        },
                    text = AnnotatedString(stringResource(seeMoreLessStringId)),
                    typeScale = Tier1Two,
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
    }
}

// In expanded mode, reveals the text below the measured height as the alpha animation runs
// and animates size changes of the description.
fun Modifier.applyAnimatedModifier(
    context: Boolean,
    animate: () -> Float,
    animColor1: () -> Float,
): Modifier {
    // Outside expanded mode no clipping or size animation is added, so line-limit changes take
    // effect in the next layout without animation.
    if (!context) {
        return this
    }
    // The lambdas are read during drawing, so alpha changes only redraw this node, without
    // recomposition; animateContentSize animates the layout height with a critically damped
    // spring, so it settles without overshoot, to within one pixel.
    return drawWithContent {
        val collapsedHeight = animate()
        // The clip runs from the collapsed height to the full height as alpha goes from 0 to 1;
        // with a collapsed height of 120 px and a full height of 300 px, alpha 0 clips at 120, 0.5
        // at 210 and 1 at 300.
        clipRect(bottom = collapsedHeight + (size.height - collapsedHeight) * animColor1()) {
            this@drawWithContent.drawContent()
        }
    }.animateContentSize(
        animationSpec = spring(dampingRatio = 1f, stiffness = 200f, visibilityThreshold = IntSize(1, 1)),
    )
}

/**
 * Parses a color string with Android's color parsing; if the string is empty or cannot be parsed,
 * it logs the failure and returns a fixed color chosen by theme.
 */
fun parseBackgroundColor(
    colorString: String,
    isDarkTheme: Boolean,
): Color =
    try {
        // require turns an empty string into the same IllegalArgumentException that an unparsable
        // string gives, so both go down the fallback path.
        Color(colorString.also { require(it.isNotEmpty()) }.toColorInt())
    } catch (e: IllegalArgumentException) {
        Logger.e(e, "Unable to parse the color string $colorString")
        // The dark-theme and light-theme fallbacks are fixed literals, not theme tokens, so they
        // do not follow ThemeAccessor colors.
        if (isDarkTheme) {
            Color("#1A1A1A".toColorInt())
        } else {
            Color("#F5F4EF".toColorInt())
        }
    }

/**
 * Drives the clip factor read by applyAnimatedModifier: false shows everything at once, and true
 * hides the text below the collapsed height and then uncovers it over 450 ms.
 */
suspend fun Animatable<Float, AnimationVector1D>.animateVisibility(setAlphaTo: Boolean) {
    if (!setAlphaTo) {
        // Outside expanded mode the value jumps to fully visible, with no animation.
        snapTo(1f)
        return
    }

    // Snapping to 0 first restarts the reveal from the collapsed height on every click, even while
    // an earlier animation was mid-way.
    snapTo(0f)
    animateTo(1f, tween(450, easing = FastOutSlowInEasing))
}

/**
 * With kind 1 this preview renders the landscape layout, in compact mode, on a description twice
 * as long as the second preview's, which shows the action whenever the text needs more than three
 * lines.
 */
@Preview
@Composable
private fun PodcastDetailHeaderPreview(
    @PreviewParameter(PodcastDetailProvider::class)
    episodes: List<Episode>,
) {
    LiskovTheme {
        PodcastDetailHeader(
            kind = 1,
            podcastTitle = "The Daily",
            podcastDescription =
                "Each week the best of the Northwind Weekly in under 30 minutes. Hosted by Alex Morgan with in-depth analysis and global perspective. Each week the best of the Northwind Weekly in under 30 minutes. Hosted by Alex Morgan with in-depth analysis and global perspective.",
            podcastImageCoverUrl = "https://images.example/podcast-cover.png",
            colorString = "#1A1A1A",
            modifier = Modifier,
            isExpanded = false,
        )
    }
}

/**
 * Also renders the landscape layout through kind 1, relying on the default isExpanded of false and
 * the shorter description.
 */
@Preview
@Composable
private fun PodcastDetailHeaderLandscapePreview(
    @PreviewParameter(PodcastDetailProvider::class)
    episodes: List<Episode>,
) {
    LiskovTheme {
        PodcastDetailHeader(
            kind = 1,
            podcastTitle = "The Daily",
            podcastDescription =
                "Each week the best of the Northwind Weekly in under 30 minutes. Hosted by Alex Morgan with in-depth analysis and global perspective.",
            podcastImageCoverUrl = "https://images.example/podcast-cover.png",
            colorString = "#1A1A1A",
        )
    }
}

/**
 * Collapsed line limit for both layouts; the first layout of each description is measured against
 * it to decide whether the action is shown.
 */
private const val DefaultDescriptionMaxLines = 3
