/*
 * Renders the "explore more" tag footer of an article in one of two layouts chosen by the follow
 * UI state. ArticleTags adds a top spacer and then picks either a flow of clickable pills or a
 * column-based list of tag rows with follow buttons. The follow layout derives a tag id from each
 * tag URL's last path segment and uses it to read follow and loading flags and to call onFollow.
 * Each row's divider height and ellipsis overlay come from layout callbacks stored in Compose
 * state, so they take effect on the frame after measurement.
 */
package app.article.footer

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.dispatch.SectionHeader
import app.compose.ui3.ButtonSize
import app.compose.ui3.LiskovSimpleScalingButton
import app.theme.ThemeAccessor
import app.theme.TextStyles
import app.theme.windowSizeClassOf
import app.theme.widthClass
import app.typography.ButtonSpacing
import app.typography.Tier2One
import app.typography.Tier2Two
import app.ui.components.PillComponent
import app.ui.components.PillComponentData
import app.ui.text2.LiskovScalableText
import app.typography.forScale
import androidx.compose.ui.geometry.Rect
import com.amplitude.android.engagement.ui.anchoring.amplitudeView
import com.priraro.liskov.MainApplication
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Tag
import app.textscale.TextScale
import ui.compose.button.SelectionButton

@Composable
fun ArticleTags(
    tags: List<Tag>,
    textScale: TextScale,
    maxWidth: Dp,
    onTagClicked: (Tag) -> Unit,
    articleTagFollowUiState: ArticleTagFollowUiState,
    modifier: Modifier = Modifier,
) {
    // The gap above the footer is the Tier2Two spacing for the current text scale multiplied by
    // 1.75, so it grows with the user's text size.
    Spacer(modifier = Modifier.height(Tier2Two.forScale(textScale).dimensions.spacing * 1.75f))
    if (articleTagFollowUiState.showFollow) {
        // The safe cast and safe calls make the engagement null when the application is not a
        // MainApplication or has no provider; the plain modifier is then used and the tooltip
        // anchor is skipped.
        val engagement = (LocalContext.current.applicationContext as? MainApplication)?.analyticEngagementProvider?.engagement
        val amplitudeModifier = engagement?.let { modifier.amplitudeView(it, "ExploreMoreTooltip") } ?: modifier
        ArticleTagFollowLinks(
            tags = tags,
            textScale = textScale,
            onTagClicked = onTagClicked,
            articleTagFollowUiState = articleTagFollowUiState,
            modifier = amplitudeModifier,
        )
    } else {
        // maxWidth reaches only this branch; the follow layout always fills the available width.
        ArticleTagLinks(
            tags = tags,
            textScale = textScale,
            maxWidth = maxWidth,
            onTagClicked = onTagClicked,
            modifier = modifier,
        )
    }
}

@Composable
private fun ArticleTagLinks(
    tags: List<Tag>,
    textScale: TextScale,
    maxWidth: Dp,
    onTagClicked: (Tag) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dp.Unspecified acts as "no limit": the column then fills its parent instead of taking a
    // fixed width.
    val semanticValuesModifier = if (maxWidth == Dp.Unspecified) modifier.fillMaxWidth() else modifier.width(maxWidth)
    val spacing = ButtonSpacing(textScale)
    // DisableSelection keeps the header and pill labels out of any surrounding text selection, so
    // long presses act on the pills rather than selecting text.
    DisableSelection {
        Column(
            modifier = semanticValuesModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LiskovScalableText(
                text = AnnotatedString(stringResource(id = R.string.explore_more)),
                style = Tier2One,
                textScale = textScale,
                modifier =
                    Modifier.padding(
                        top = spacing.sectionSpacing,
                        bottom = spacing.small,
                    ),
                fontStyle =
                    TextStyles.sansRegularStyle.copy(
                        color = ThemeAccessor.colors.text.primary,
                    ),
            )
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing.startPadding),
                verticalArrangement = Arrangement.spacedBy(spacing.small),
            ) {
                // Tags whose URL is null or empty are left out, so an article with no linked tags
                // shows only the header.
                tags.filter { !it.url.isNullOrEmpty() }.forEach { tag ->
                    val tagPillData = PillComponentData(tag.name, textScale, textHorizontalPadding = spacing.startPadding, textVerticalPadding = spacing.small)
                    // The click lambda is remembered per callback and tag, so PillComponent gets
                    // the same instance across recompositions unless one of those changes.
                    val onClickLambda = remember(onTagClicked, tag) { { onTagClicked(tag) } }
                    PillComponent(
                        pillComponentData = tagPillData,
                        onClick = onClickLambda,
                    )
                }
            }
        }
    }
}

@Composable
private fun ArticleTagFollowLinks(
    tags: List<Tag>,
    textScale: TextScale,
    onTagClicked: (Tag) -> Unit,
    articleTagFollowUiState: ArticleTagFollowUiState,
    modifier: Modifier = Modifier,
) {
    val spacing = ButtonSpacing(textScale)
    // Two columns are used only when the window's width class equals 2 and there is more than one
    // tag; every other case gets a single column.
    val columnCount =
        windowSizeClassOf(LocalConfiguration.current).let {
            when {
                it.widthClass == 2 && tags.size > 1 -> 2
                else -> 1
            }
        }
    // Each remaining tag is paired with the last path segment of its URL, for example "a/b/c"
    // gives "c". Tags with no URL or no path segment are dropped, because the id is the key for
    // the follow and loading maps.
    val tagsToDisplay =
        tags
            .mapNotNull { tag ->
                val tagId = tag.url?.let { Uri.parse(it) }?.lastPathSegment
                tagId?.let { it to tag }
            }

    // Tags are dealt round-robin by index, so with five tags and two columns, column 0 gets
    // indices 0, 2 and 4 and column 1 gets 1 and 3, keeping the original order across rows.
    val tagsInColumns = (0 until columnCount).map { columnIndex -> tagsToDisplay.filterIndexed { index, pair -> index % columnCount == columnIndex } }
    // Holds the tallest measured column height in pixels; it starts at 0, so the vertical
    // separators have no height until the first layout pass writes a value.
    val separatorMaxHeight = remember { mutableIntStateOf(0) }
    DisableSelection {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(
                modifier = Modifier.padding(bottom = spacing.sectionSpacing),
                text = stringResource(id = R.string.explore_more),
                textScale = textScale,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The lambda's tags parameter shadows the function parameter and holds only this
                // column's id and tag pairs.
                tagsInColumns.forEachIndexed { columnIndex, tags ->
                    if (columnIndex != 0) {
                        // A separator goes before every column except the first, so two columns
                        // get exactly one divider between them.
                        VerticalDivider(
                            modifier =
                                Modifier
                                    .height(with(LocalDensity.current) { separatorMaxHeight.intValue.toDp() })
                                    .padding(horizontal = spacing.startPadding),
                            thickness = 1.dp,
                            color = ThemeAccessor.colors.surface.divider,
                        )
                    }
                    Column(
                        modifier =
                            Modifier
                                .weight(1f)
                                .onGloballyPositioned {
                                    // The tallest column decides the height of the separators
                                    separatorMaxHeight.intValue =
                                        if (columnIndex == 0) {
                                            // Column 0 resets the value to its own height instead
                                            // of taking a maximum, so the separator can also
                                            // shrink when the columns get shorter. This relies on
                                            // column 0 reporting its position before the later
                                            // columns in a pass.
                                            it.size.height
                                        } else {
                                            maxOf(
                                                separatorMaxHeight.intValue,
                                                it.size.height,
                                            )
                                        }
                                },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each row is preceded by a horizontal divider, so every row, including
                        // the first, has a line above it.
                        tags.forEachIndexed { index, pair ->
                            val (tagId, tag) = pair
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = ThemeAccessor.colors.surface.divider,
                            )
                            ArticleTagFollowLink(tagId, tag, textScale, onTagClicked, articleTagFollowUiState)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ArticleTagFollowLink(
    tagId: String,
    tag: Tag,
    textScale: TextScale,
    onTagClicked: (Tag) -> Unit,
    articleTagFollowUiState: ArticleTagFollowUiState,
    modifier: Modifier = Modifier,
) {
    val spacing = ButtonSpacing(textScale)
    // Starts true so the ellipsis overlay is drawn; a long press clears it and a cancelled long
    // press sets it back.
    val expanded = remember { mutableStateOf(true) }
    // Holds one rectangle per laid-out text line. It is written from onTextLayout and read at draw
    // time, which is why the draw lambda can be keyed only on the colour and still see new line
    // bounds.
    val maxLines = remember { mutableStateOf(emptyList<Rect>()) }
    // The ellipsis is painted in the background colour so it covers the text beneath it.
    val ellipsisColor = ThemeAccessor.colors.surface.background
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(top = spacing.small, bottom = spacing.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Remembered per callback and tag so the button keeps a stable click lambda across
        // recompositions.
        val onTagClickedAction = remember(onTagClicked, tag) { { onTagClicked(tag) } }
        LiskovSimpleScalingButton(
            onClick = onTagClickedAction,
            modifier = Modifier.weight(1f),
            size = ButtonSize.SMALL,
            onLongPress = { expanded.value = false },
            onLongPressCancel = { expanded.value = true },
        ) {
            // The end padding leaves space between the tag name and the follow button.
            val paddingModifier = Modifier.padding(end = spacing.sectionSpacing)
            val newPaddingModifier =
                if (expanded.value) {
                    // Draws the ellipsis over the text while the button is not pressed
                    val drawEllipsis: ContentDrawScope.() -> Unit =
                        remember(ellipsisColor) {
                            {
                                // The text is drawn first, and drawEllipsis then paints over it
                                // using the stored line rectangles.
                                drawContent()
                                drawEllipsis(
                                    lineTops = maxLines.value,
                                    ellipsisColor = ellipsisColor,
                                )
                            }
                        }
                    paddingModifier.then(Modifier.drawWithContent(drawEllipsis))
                } else {
                    // While pressed, only the padding applies and no overlay is drawn.
                    paddingModifier.then(Modifier)
                }
            LiskovScalableText(
                text = AnnotatedString(tag.name),
                style = Tier2One,
                textScale = textScale,
                modifier = newPaddingModifier,
                fontStyle =
                    TextStyles.sansRegularStyle.copy(
                        color = ThemeAccessor.colors.text.primary,
                    ),
                onTextLayout = { layout ->
                    maxLines.value = List(layout.lineCount) { line ->
                        Rect(layout.getLineLeft(line), layout.getLineTop(line), layout.getLineRight(line), layout.getLineBottom(line))
                    }
                },
            )
        }

        // A tag id missing from the follow or loading map counts as not following and not loading,
        // so the button still renders before the state for that id arrives.
        SelectionButton(
            following = articleTagFollowUiState.isFollowing[tagId] ?: false,
            onClick = remember(articleTagFollowUiState, tagId) { { articleTagFollowUiState.onFollow(tagId) } },
            loading = articleTagFollowUiState.isLoading[tagId] ?: false,
            textScale = textScale,
        )
    }
}
