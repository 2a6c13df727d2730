/*
 * Shows up to four quick-link items as a two-column grid of fixed-height cards. QuickLinksGrid
 * filters and pads the items into slots and splits them into rows. Each slot draws either an empty
 * cell or a card made of square artwork and status-dependent content. quickLinkCardStatusLabel and
 * the item's names form one merged accessibility description per card, while the inner title,
 * badge and dot clear their own semantics. Two previews render the grid in light and night mode.
 */
package quicklinks

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import coil.compose.AsyncImage

import com.android.tools.screenshot.PreviewTest
import com.priraro.lamarr.R

import kotlinx.collections.immutable.ImmutableList
import app.quicklinks2.QuickLinkStatus.InProgress as QuickLinkInProgress
import app.quicklinks2.QuickLinkItem
import app.quicklinks2.QuickLinkStatus.New as QuickLinkNew
import app.quicklinks2.QuickLinkStatus.None as QuickLinkNone
import app.quicklinks2.QuickLinkStatus.Saved as QuickLinkSaved
import app.quicklinks2.QuickLinkStatus.Unknown as QuickLinkUnknown
import app.quicklinks2.QuickLinkStatus
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two as Tier1
import app.ui.text2.LiskovText
import designsystem.icon.IconType2
import designsystem.icon.SavedBadgeIcon
import designsystem.icon.TickIcon
import kotlinx.collections.immutable.persistentListOf
import designsystem.progress.AudioProgressIndicator

/**
 * Upper bound on cards shown: valid items past the fourth are dropped, and shorter lists are
 * padded with empty slots up to this count.
 */
private const val QUICK_LINKS_VISIBLE_COUNT = 4
/**
 * Cells per row; with four slots, chunking gives two rows of two.
 */
private const val QUICK_LINKS_COLUMNS_PER_ROW = 2

/**
 * Items with a blank title or id are skipped before counting. For example, [valid, blank-title,
 * valid] yields two cards followed by two empty slots. Nothing is drawn when no item is valid.
 */
@Composable
fun QuickLinksGrid(
    items: ImmutableList<QuickLinkItem>,
    onItemClick: (QuickLinkItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on items, so filtering and padding rerun only when the list changes by equality, not
    // on every recomposition.
    val slots =
        remember(items) {
            items
                .filter { it.title.isNotBlank() && it.id.isNotBlank() }
                .take(QUICK_LINKS_VISIBLE_COUNT)
                .let { visibleItems ->
                    if (visibleItems.isEmpty()) {
                        // An empty result makes the function return before any layout, so a list
                        // holding only blank entries takes no space.
                        emptyList()
                    } else {
                        // Pads with empty slots so the grid always has the full number of cells.
                        visibleItems + List(QUICK_LINKS_VISIBLE_COUNT - visibleItems.size) { null }
                    }
                }
        }

    if (slots.isEmpty()) return

    // The same theme gap separates the rows vertically and the cells within a row horizontally.
    val gap = ThemeAccessor.dimen.cards.listGap
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .semantics { containerDescriptionReplacingChildren() }
                .testTag("quick-links-grid"),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(gap),
    ) {
        // For example, slots [a, b, c, null] become rows [[a, b], [c, null]].
        slots
            .chunked(QUICK_LINKS_COLUMNS_PER_ROW)
            .forEachIndexed { row, rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(gap),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The flat position is rebuilt from row and column. Row 1, column 1 gives 1 *
                    // 2 + 1 = 3, which ends up in the empty-slot test tag.
                    rowItems.forEachIndexed { column, item ->
                        val index = row * QUICK_LINKS_COLUMNS_PER_ROW + column
                        // Equal weight splits each row evenly, and empty slots take their share
                        // too, so a lone card keeps half the width instead of stretching.
                        QuickLinkSlot(
                            item = item,
                            index = index,
                            onClick = onItemClick,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
    }
}

/**
 * Every slot has the card height, even when empty, so a partly filled grid keeps the same shape as
 * a full one.
 */
@Composable
private fun QuickLinkSlot(
    item: QuickLinkItem?,
    index: Int,
    onClick: (QuickLinkItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = ThemeAccessor.dimen.cards
    Box(
        modifier = modifier.height(dimens.itemHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        if (item == null) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .testTag("quick-link-empty-slot-$index"),
            )
        } else {
            // The item is captured here so the card receives a no-argument click lambda, while the
            // grid's callback still gets the item.
            QuickLinkCard(
                item = item,
                onClick = { onClick(item) },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * The description joins the trimmed show name (dropped when null or blank), the title and the
 * status label with ", ". For example, it reads "Show, Title, New". Merging descendants makes the
 * whole row one accessibility node carrying that text and the click action.
 */
@Composable
private fun QuickLinkCard(
    item: QuickLinkItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = ThemeAccessor.dimen.cards
    val statusDescription = quickLinkCardStatusLabel(item)
    val contentDescription =
        listOfNotNull(
            item.showName?.trim()?.takeIf { it.isNotEmpty() },
            item.title,
            statusDescription,
        ).joinToString(", ")
    // Clip comes before background and clickable, so both the surface colour and the ripple follow
    // the rounded corners.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(dimens.itemHeight)
                .clip(RoundedCornerShape(dimens.cornerRadius))
                .background(ThemeAccessor.colors.cardSurface)
                .semantics(mergeDescendants = true) { this.contentDescription = contentDescription }
                .clickable(
                    interactionSource = null,
                    indication = ripple(),
                    onClick = onClick,
                ).testTag("quick-link-card-${item.id}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The artwork is a square whose side equals the card height; the content then fills the
        // remaining width through its weight.
        QuickLinkCardArtwork(item.imageUrl)
        QuickLinkCardContent(item)
    }
}

/**
 * The same drawable stands in while the image loads and when loading fails. The image has no
 * description of its own because the card's merged description covers it.
 */
@Composable
private fun QuickLinkCardArtwork(imageUrl: String) {
    val dimens = ThemeAccessor.dimen.cards
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier =
            Modifier
                .size(dimens.itemHeight)
                .background(ThemeAccessor.colors.artworkBackground)
                .testTag("quick-link-artwork"),
        placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
        error = painterResource(R.drawable.image_placeholder_1_1_ratio),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Needs a RowScope receiver to take the leftover width with weight. The in-progress status gets
 * the progress layout, and the other four statuses share the default layout.
 */
@Composable
private fun RowScope.QuickLinkCardContent(item: QuickLinkItem) {
    Box(
        modifier =
            Modifier
                .weight(1f)
                .fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        when (val status = item.status) {
            is QuickLinkInProgress -> {
                InProgressQuickLinkContent(
                    title = item.title,
                    progress = status.progress,
                    completed = item.completed,
                )
            }

            QuickLinkNew,
            QuickLinkSaved,
            QuickLinkNone,
            QuickLinkUnknown,
            -> {
                DefaultQuickLinkContent(
                    title = item.title,
                    status = status,
                )
            }
        }
    }
}

/**
 * The title box takes all width not used by the trailing indicator. The indicator sits top-aligned
 * at the end: a dot for new, a badge for saved, nothing otherwise.
 */
@Composable
private fun DefaultQuickLinkContent(
    title: String,
    status: QuickLinkStatus,
) {
    val dimens = ThemeAccessor.dimen.cards
    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    start = dimens.startPadding,
                    top = dimens.verticalPadding,
                    end = dimens.endPadding,
                    bottom = dimens.verticalPadding,
                ),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ) {
            QuickLinkCardTitle(title)
        }
        when (status) {
            QuickLinkNew -> NewStatusDot()
            QuickLinkSaved -> SavedStatusBadge()
            // In-progress items never reach here because the caller routes them to the progress
            // layout, so this branch draws nothing.
            QuickLinkNone, QuickLinkUnknown -> Unit
            is QuickLinkInProgress -> Unit
        }
    }
}

/**
 * A completed item shows a one-line title with a tick, centred vertically as a group. Otherwise
 * the title sits above a progress bar.
 */
@Composable
private fun InProgressQuickLinkContent(
    title: String,
    progress: Float,
    completed: Boolean,
) {
    val dimens = ThemeAccessor.dimen.cards
    val gap = dimens.innerGap
    // Built once and reused by both branches so completed and in-progress cards share the same
    // insets.
    val padding =
        Modifier
            .fillMaxSize()
            .padding(
                start = dimens.startPadding,
                top = dimens.verticalPadding,
                end = dimens.endPadding,
                bottom = dimens.verticalPadding,
            )
    if (completed) {
        Column(
            modifier = padding,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(gap, Alignment.CenterVertically),
        ) {
            // Limited to one line so the title and the tick fit together within the fixed card
            // height.
            QuickLinkCardTitle(title, maxLines = 1)
            QuickLinkCompletedTick()
        }
    } else {
        Column(
            modifier = padding,
            verticalArrangement = Arrangement.spacedBy(gap),
        ) {
            // The fixed title height keeps the progress bar at the same vertical position whether
            // the title wraps to one line or two.
            Box(
                modifier = Modifier.height(dimens.titleHeight),
                contentAlignment = Alignment.CenterStart,
            ) {
                QuickLinkCardTitle(title)
            }
            // Out-of-range values are clamped before drawing. For example, 1.3 becomes 1.0 and
            // -0.2 becomes 0.
            AudioProgressIndicator(progress = progress.coerceIn(0f, 1f))
        }
    }
}

/**
 * Longer titles end in an ellipsis after maxLines, which defaults to two. The text's own semantics
 * are replaced, since the enclosing card already includes the title in its merged description.
 */
@Composable
private fun QuickLinkCardTitle(
    title: String,
    maxLines: Int = 2,
) {
    LiskovText(
        text = AnnotatedString(title),
        modifier = Modifier.clearAndSetSemantics { this.isImportantForAccessibility = true },
        typeScale = Tier1,
        style = TypographyTheme.primarySansLf.title,
        color = ThemeAccessor.colors.titleText,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/**
 * Semantics are cleared so the badge adds no separate node; the saved state is already spoken
 * through the card's status label.
 */
@Composable
private fun SavedStatusBadge() {
    val dimens = ThemeAccessor.dimen.cards
    SavedBadgeIcon(
        Modifier
            .size(dimens.badgeWidth, dimens.badgeHeight)
            .clearAndSetSemantics {},
        null,
        ThemeAccessor.colors.savedBadge.color,
    )
}

/**
 * A decorative circle marking new items; it is hidden from accessibility because the card label
 * already says "new".
 */
@Composable
private fun NewStatusDot() {
    val dimens = ThemeAccessor.dimen.cards
    Box(
        modifier =
            Modifier
                .size(dimens.dotSize)
                .clip(CircleShape)
                .background(ThemeAccessor.colors.newStatusDot)
                .clearAndSetSemantics { isImportantForAccessibility = false },
    )
}

/**
 * The tick is wrapped in a tagged box so tests can find it by the "read-tick" tag.
 */
@Composable
private fun QuickLinkCompletedTick() {
    Box(
        modifier =
            Modifier
                .testTag("read-tick"),
        contentAlignment = Alignment.TopStart,
    ) {
        TickIcon(
            tint = ThemeAccessor.colors.tickIcon,
            iconType = IconType2.LEFT_ALIGNED,
        )
    }
}

/**
 * The completed check applies only alongside an in-progress status, and it overrides the
 * in-progress label. A completed item with any other status gets that status's usual label. None
 * and Unknown give null, which listOfNotNull then leaves out of the card description.
 */
@Composable
private fun quickLinkCardStatusLabel(item: QuickLinkItem): String? {
    val status = item.status
    if (item.completed && status is QuickLinkInProgress) {
        return stringResource(R.string.read_listened_ticks_description)
    }
    return when (status) {
        QuickLinkNew -> stringResource(R.string.quick_links_status_new)
        is QuickLinkInProgress -> stringResource(R.string.quick_links_status_in_progress)
        QuickLinkSaved -> stringResource(R.string.quick_links_status_saved)
        QuickLinkNone, QuickLinkUnknown -> null
    }
}

/**
 * One item of each of the four main statuses fills the grid completely. The two preview
 * annotations render it in light and night mode for screenshot tests.
 */
@PreviewTest
@Preview(name = "PX", showBackground = true)
@Composable
@Preview(name = "DX", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun QuickLinksGridPreview() =
    LiskovThemePreview {
        QuickLinksGrid(
            items =
                persistentListOf(
                    QuickLinkItem(
                        id = "preview-new",
                        title = "Why you should care about Golden Autumn",
                        imageUrl = "https://images.example/quick-link.jpg",
                        status = QuickLinkNew,
                    ),
                    QuickLinkItem(
                        id = "preview-in-progress",
                        title = "The day New York stood still- stories from the seventh floor.",
                        imageUrl = "https://images.example/quick-link.jpg",
                        status = QuickLinkInProgress(progress = 0.4f),
                    ),
                    QuickLinkItem(
                        id = "preview-saved",
                        title = "The hidden link between learning to fly and spy on the night of Olivier’s broadcast.",
                        imageUrl = "https://images.example/quick-link.jpg",
                        status = QuickLinkSaved,
                    ),
                    QuickLinkItem(
                        id = "preview-none",
                        title = "Why people think Dylan Penn’s accused of starting the fire and the reason why’s inc",
                        imageUrl = "https://images.example/quick-link.jpg",
                        status = QuickLinkNone,
                    ),
                ),
            onItemClick = {},
        )
    }

/**
 * A single completed item gives one card and three empty slots. This exercises both the padding
 * and the tick branch, and the tick is chosen even though the progress is only 0.4.
 */
@PreviewTest
@Preview(name = "PX", showBackground = true)
@Composable
@Preview(name = "DX", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun QuickLinksGridCompletedPreview() =
    LiskovThemePreview {
        QuickLinksGrid(
            items =
                persistentListOf(
                    QuickLinkItem(
                        id = "preview-completed",
                        title = "Why you should care about Golden Autumn",
                        imageUrl = "https://images.example/quick-link.jpg",
                        status = QuickLinkInProgress(progress = 0.4f),
                        completed = true,
                    ),
                ),
            onItemClick = {},
        )
    }
