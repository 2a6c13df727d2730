/*
 * Lays out a native ad as a full-width row with three parts: a left column holding the header and
 * a fixed-height logo slot, a vertical divider, and a right column holding the description. The
 * two outer boxes split the row's leftover width equally. Each column's content is pushed toward
 * the divider. Each outer box writes its measured height into remembered state, and the divider
 * box takes the larger value, so the divider reaches full height only after a measure pass
 * triggers recomposition.
 */
package ads.nativead.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.theme.AppTheme

import androidx.compose.material3.VerticalDivider

/**
 * Two-column native ad body: left column (headline + logo slot, clickable when [onClick] is set),
 * [VerticalDivider], right column (description).
 *
 * **Left column:** capped at the larger of [maxTextWidth] and [style.logoWidth]; the logo box has
 * fixed height [style.logoHeight] and max width [style.logoWidth].
 * **Right column:** description caps at the smaller of [maxTextWidth] and [maxDescriptionWidth].
 * The divider spans the taller of the two columns.
 */
@Composable
fun NativeCustomFormatAdLayout(
    style: NativeCustomFormatAdBannerStyle,
    /** Rail width X for left column (shared with description cap on the right). */
    maxTextWidth: Dp,
    header: @Composable () -> Unit,
    logo: @Composable () -> Unit,
    description: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    /** Extra right-column description cap; by default only [maxTextWidth] applies. */
    maxDescriptionWidth: Dp = Dp.Infinity,
) {
    // Needed to turn the pixel sizes reported by onSizeChanged into Dp.
    val density = LocalDensity.current
    // Measured column heights; the divider is sized to the taller one.
    var leftColumnHeight by remember { mutableStateOf(0.dp) }
    // Both heights start at 0.dp, so the divider box has zero height until the first size
    // callbacks arrive.
    var rightColumnHeight by remember { mutableStateOf(0.dp) }

    Row(
        modifier
            .fillMaxWidth()
            .background(style.backgroundColor, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Weight 1f with fill on both outer boxes shares the width evenly once the divider box has
        // taken its wrapped width. CenterEnd keeps the capped column flush against the divider.
        Box(
            modifier = Modifier
                .weight(1f, fill = true)
                .onSizeChanged { leftColumnHeight = with(density) { it.height.toDp() } },
            contentAlignment = Alignment.CenterEnd,
        ) {
            Column(
                modifier = Modifier
                    .widthIn(max = maxOf(maxTextWidth, style.logoWidth))
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimen.layout.dimens.columnSpacing),
                horizontalAlignment = Alignment.End,
            ) {
                header()
                // Only this logo slot receives the click handler; the header stays inert.
                Box(
                    modifier = Modifier
                        .widthIn(max = style.logoWidth)
                        .fillMaxWidth()
                        .height(style.logoHeight)
                        .then(
                            if (onClick != null) {
                                // Without onClick, the empty Modifier leaves the logo slot
                                // non-clickable.
                                Modifier.clickable(onClick = onClick)
                            } else {
                                Modifier
                            },
                        ),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    logo()
                }
            }
        }

        // Example: a left height of 80.dp and a right height of 64.dp give an 80.dp divider box. A
        // change to either state recomposes this height, and it never exceeds the taller column.
        Box(
            modifier = Modifier
                .height(maxOf(leftColumnHeight, rightColumnHeight))
                .wrapContentWidth()
                .padding(horizontal = AppTheme.dimen.layout.dimens.dividerPadding),
            contentAlignment = Alignment.Center,
        ) {

                // fillMaxHeight stretches the line to the box's fixed height, not to the row.
                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(),
                    thickness = AppTheme.dimen.layout.dimens.dividerThickness,
                    color = style.verticalDividerColor,
                )
        }

        Box(
            Modifier
                .weight(1f, fill = true)
                .onSizeChanged { rightColumnHeight = with(density) { it.height.toDp() }},
            contentAlignment = Alignment.CenterStart,
        ) {
            // Example: a maxTextWidth of 120.dp with the default infinite description cap gives
            // 120.dp, while a maxDescriptionWidth of 90.dp gives 90.dp. With no fillMaxWidth, the
            // description wraps its own width up to that cap.
            Box(
                modifier = Modifier
                    .widthIn(
                        max = minOf(maxTextWidth, maxDescriptionWidth),
                    ),
            ) {
                description()
            }
        }
    }


}
