/*
 * Renders up to four "continue" quick links as clickable cards in a grid of two rows of two.
 * QuickLinksGrid filters the items and pads them to four positions, QuickLinkSlot turns each
 * position into an empty box or a QuickLinkCard, and the card picks its content from the item's
 * status. In-progress items show a progress bar, or a tick once read; other statuses show the
 * title plus an optional new dot or saved badge. For accessibility, each card exposes one merged
 * description built from subtitle, title and status label, and the child elements clear their own
 * semantics so nothing is announced twice.
 */
package uf0

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow

import coil3.compose.AsyncImage

import com.priraro.lamarr.R

import designsystem.icon.SavedBadgeIcon
import app.designsystem.icon.TextAlignment
import designsystem.icon.TickIcon

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview

import jd0.ContinuePlayingItem
import jd0.InProgressStatus
import jd0.NewStatus
import jd0.NoneStatus
import jd0.QuickLinkStatus
import jd0.SavedStatus

import ji1.ContinuePlayingItemList

import rb0.TextAlignmentOptions

import sf0.AudioProgressIndicator

import app.ui.text2.LiskovText

/**
 * Used for the new, saved and none statuses: the title fills the width on the left and a status
 * marker sits at the top of the end edge. The else branch covers NoneStatus, so that status draws
 * no marker.
 */
@Composable
private fun DefaultQuickLinkContent(title: String, status: QuickLinkStatus) {
    val dimens = AppTheme.dimen.quickLinks
    Row(
        modifier = Modifier.fillMaxSize()
            .padding(
                start = dimens.startPadding,
                top = dimens.verticalPadding,
                end = dimens.endPadding,
                bottom = dimens.verticalPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the title all the width the marker leaves, which pushes the marker to
        // the end. fillMaxHeight with CenterStart centres the title vertically in the card.
        Box(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            QuickLinkCardTitle(title)
        }
        when (status) {
            is NewStatus -> NewStatusDot()
            is SavedStatus -> SavedStatusBadge()
            else -> Unit
        }
    }
}

/**
 * There are two layouts. A read item shows a one-line title with a tick below it, and the pair is
 * centred vertically. An unread item shows its title in a fixed-height box above the progress bar.
 */
@Composable
private fun InProgressQuickLinkContent(title: String, progress: Float, isRead: Boolean) {
    val dimens = AppTheme.dimen.quickLinks
    if (isRead) {
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(
                    start = dimens.startPadding,
                    top = dimens.verticalPadding,
                    end = dimens.endPadding,
                    bottom = dimens.verticalPadding
                ),
            verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // The title is limited to one line so that it and the tick fit together inside the
            // card height.
            QuickLinkCardTitle(title, maxLines = 1)
            QuickLinkCompletedTick()
        }
    } else {
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(
                    start = dimens.startPadding,
                    top = dimens.verticalPadding,
                    end = dimens.endPadding,
                    bottom = dimens.verticalPadding
                ),
            verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // The box has a fixed height, so the progress bar sits at the same distance from the
            // top whether the title takes one line or two.
            Box(
                modifier = Modifier.height(dimens.progressHeight),
                contentAlignment = Alignment.CenterStart
            ) {
                QuickLinkCardTitle(title)
            }
            // Out-of-range values are clamped before drawing: 1.3 becomes 1.0 and -0.2 becomes 0.
            AudioProgressIndicator(progress = progress.coerceIn(0f, 1f))
        }
    }
}

@Composable
private fun NewStatusDot() {
    val dimens = AppTheme.dimen.quickLinks
    // The dot is decorative. Its semantics are cleared because the card's merged description
    // already carries the "new" status label.
    Box(
        modifier = Modifier.size(dimens.statusDotSize)
            .clip(CircleShape)
            .background(AppTheme.colors.quickLinks.newDot)
            .clearAndSetSemantics { contentDescription = "" }
    )
}

@Composable
private fun QuickLinkCard(
    item: ContinuePlayingItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val dimens = AppTheme.dimen.quickLinks
    val statusLabel = quickLinkCardStatusLabel(item)
    // The parts are joined with commas and nulls are dropped. For example, subtitle " Section ",
    // title "T" and the new label give "Section, T, <new label>". A blank subtitle trims to empty,
    // becomes null and is left out. NoneStatus adds no label.
    val contentDescription = listOf(
        item.subtitle?.trim()?.takeIf(String::isNotEmpty),
        item.title,
        statusLabel
    ).filterNotNull().joinToString(separator = ", ")
    val indication = ripple()
    Row(
        modifier = modifier.fillMaxWidth()
            .height(dimens.cardSize)
            .clip(RoundedCornerShape(dimens.cornerRadius))
            .background(AppTheme.colors.quickLinks.cardBackground)
            .semantics(mergeDescendants = true) {
                this.contentDescription = contentDescription
            }
            .composed {
                // Inside composed, remember runs per modifier instance, so each card gets its own
                // MutableInteractionSource for the ripple.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = onClick
                )
            }
            .testTag("quick-link-card-${item.id}"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        QuickLinkCardArtwork(item.imageUrl)
        QuickLinkCardContent(item)
    }
}

@Composable
private fun QuickLinkCardArtwork(imageUrl: String) {
    val cardSize = AppTheme.dimen.quickLinks.cardSize
    // The same square placeholder is shown while the image loads and when loading fails. Crop
    // fills the square without distortion. The image has no description because the card's merged
    // description covers it.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier.size(cardSize)
            .background(AppTheme.colors.quickLinks.artworkBackground)
            .testTag("quick-link-artwork"),
        placeholder = painterResource(id = R.drawable.image_placeholder_1_1_ratio),
        error = painterResource(id = R.drawable.image_placeholder_1_1_ratio),
        contentScale = ContentScale.Crop
    )
}

/**
 * The RowScope receiver allows weight, so the content takes the width left after the square
 * artwork.
 */
@Composable
private fun RowScope.QuickLinkCardContent(item: ContinuePlayingItem) {
    Box(
        modifier = Modifier.weight(1f)
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        when (val status = item.status) {
            is InProgressStatus -> InProgressQuickLinkContent(
                title = item.title,
                progress = status.progress,
                isRead = item.isRead
            )
            is NewStatus,
            is SavedStatus,
            is NoneStatus -> DefaultQuickLinkContent(
                title = item.title,
                status = status
            )
        }
    }
}

/**
 * clearAndSetSemantics replaces the text's own semantics with only a heading role, so the title is
 * not read a second time. It is read once, through the card description. Long titles are
 * ellipsized after two lines unless the caller passes a different limit.
 */
@Composable
private fun QuickLinkCardTitle(title: String, maxLines: Int = 2) {
    LiskovText(
        text = AnnotatedString(title),
        textAlign = TextAlignmentOptions.Center,
        modifier = Modifier.clearAndSetSemantics {
            heading()
        },
        style = AppTypography.primarySansLf.quickLinkTitle,
        color = AppTheme.colors.quickLinks.titleText,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

@Composable
private fun QuickLinkCompletedTick() {
    // The tick has no description of its own. The read state is announced through the card's
    // status label.
    Box(
        modifier = Modifier.testTag("read-tick"),
        contentAlignment = Alignment.TopStart
    ) {
        TickIcon(
            contentDescription = null,
            strokeColor = AppTheme.colors.readStatus.tick,
            textAlignment = TextAlignment.LEFT_ALIGNED
        )
    }
}

/**
 * Both branches use the same cardSize height, so a row with an empty slot keeps the same height as
 * a full row. The index runs from 0 to 3 and is used only in the empty-slot test tag.
 */
@Composable
private fun QuickLinkSlot(
    item: ContinuePlayingItem?,
    index: Int,
    onItemClick: (ContinuePlayingItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val dimens = AppTheme.dimen.quickLinks
    Box(
        modifier = modifier.height(dimens.cardSize),
        contentAlignment = Alignment.TopStart
    ) {
        if (item == null) {
            Box(
                modifier = Modifier.fillMaxSize()
                    .testTag("quick-link-empty-slot-$index")
            )
        } else {
            // The lambda is keyed on item and callback, so the card receives the same instance
            // across recompositions until either of them changes.
            val onClick = remember(item, onItemClick) {
                { onItemClick(item) }
            }
            QuickLinkCard(
                item = item,
                onClick = onClick,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Lays out up to four quick links as two rows of two, filling missing positions
 * with empty slots. Items with a blank id or title are skipped; nothing is drawn
 * when none remain. [onItemClick] receives the tapped item.
 */
@Composable
fun QuickLinksGrid(
    items: ContinuePlayingItemList,
    onItemClick: (ContinuePlayingItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // The list is recomputed only when items changes. Blank titles or ids are dropped before the
    // limit is applied. For example, six items whose second has a blank title keep items one,
    // three, four and five.
    val retainedItems = remember(items) {
        items.asSequence()
            .filter { it.title.isNotBlank() && it.id.isNotBlank() }
            .take(4)
            .toList()
    }
    // With no valid items, nothing is drawn, not even empty slots.
    if (retainedItems.isEmpty()) return

    val dimens = AppTheme.dimen.quickLinks
    // The list is padded with nulls to four, then split into pairs. For example, three items a, b,
    // c become [[a, b], [c, null]], so there are always two rows of two.
    val slots = (retainedItems + List(4 - retainedItems.size) { null }).chunked(2)
    Column(
        modifier = modifier.fillMaxWidth()
            .semantics {
                heading()
            }
            .testTag("quick-links-grid"),
        verticalArrangement = Arrangement.spacedBy(dimens.gridSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Row 1, column 0 gives slot index 2. weight(1f) splits each row's width equally between
        // its two slots after the spacing.
        slots.forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimens.gridSpacing),
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEachIndexed { columnIndex, item ->
                    QuickLinkSlot(
                        item = item,
                        index = rowIndex * 2 + columnIndex,
                        onItemClick = onItemClick,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Two valid items fill the first row, so the second row shows two empty slots. An empty imageUrl
 * shows the placeholder artwork.
 */
@Composable
fun QuickLinksGridPreview() {
    LiskovThemePreview {
        QuickLinksGrid(
            items = ContinuePlayingItemList(
                listOf(
                    ContinuePlayingItem(
                        id = "preview-new",
                        title = "A new article title example",
                        imageUrl = "",
                        subtitle = "Section",
                        status = NewStatus,
                        isRead = false
                    ),
                    ContinuePlayingItem(
                        id = "preview-saved",
                        title = "A saved article title example",
                        imageUrl = "",
                        subtitle = "Section",
                        status = SavedStatus,
                        isRead = false
                    )
                )
            ),
            onItemClick = {}
        )
    }
}

/**
 * A single item that is both in progress and read uses the tick layout and gets the read label
 * instead of the in-progress label. The other three positions are empty.
 */
@Composable
fun QuickLinksGridCompletedPreview() {
    LiskovThemePreview {
        QuickLinksGrid(
            items = ContinuePlayingItemList(
                listOf(
                    ContinuePlayingItem(
                        id = "preview-article",
                        title = "This is a longer article title example for the read card",
                        imageUrl = "",
                        subtitle = "Section",
                        status = InProgressStatus(progress = 0.7f),
                        isRead = true
                    )
                )
            ),
            onItemClick = {}
        )
    }
}

@Composable
private fun SavedStatusBadge() {
    val dimens = AppTheme.dimen.quickLinks
    SavedBadgeIcon(
        modifier = Modifier.size(
            width = dimens.savedBadgeWidth,
            height = dimens.savedBadgeHeight
        ).clearAndSetSemantics { contentDescription = "" },
        contentDescription = null,
        backgroundColor = AppTheme.colors.savedBadge.background
    )
}

@Composable
private fun quickLinkCardStatusLabel(item: ContinuePlayingItem): String? = when {
    item.isRead && item.status is InProgressStatus ->
        stringResource(R.string.read_listened_ticks_description)

    else -> when (item.status) {
        NewStatus ->
            stringResource(R.string.quick_links_status_new)

        is InProgressStatus ->
            stringResource(R.string.quick_links_status_in_progress)

        SavedStatus ->
            stringResource(R.string.quick_links_status_saved)

        // NoneStatus yields null, and QuickLinkCard drops the null from the joined description.
        NoneStatus -> null
    }
}
