/*
 * Draws the decorative backdrop for an event detail screen as empty boxes and divider lines
 * stacked in one Box, so later children paint over earlier ones. Only the two-chapter case draws
 * anything; any other chapterCount leaves an empty Box sized by the caller's modifier. Sizes come
 * from ThemeAccessor dimensions. One line color and thickness are shared by the vertical and
 * horizontal dividers, so they all change together when isChapter0 flips.
 */
package insider.event

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.ui.helpers.leftRightBorder

/**
 * maxContentHeightDp defaults to 0.dp, which sends the image-height step to its width-based
 * fallback; isChapter0 only switches the divider color.
 */
@Composable
fun EventDetailBackground(
    chapterCount: Int,
    modifier: Modifier = Modifier,
    maxContentHeightDp: Dp = 0.dp,
    isChapter0: Boolean = false,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Any count other than 2, including 0 or a negative value, draws nothing.
        if (chapterCount == 2) {
            val lineColor = if (isChapter0) ThemeAccessor.colors.lines.highlight else ThemeAccessor.colors.lines.regular
            val lineThickness = ThemeAccessor.dimen.layout.dividers.thickness
            // The padding sits outside the fixed-thickness line, so the line is pushed one gutter
            // in from the start edge; the second divider mirrors this at the end edge.
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.TopStart)
                    .padding(start = ThemeAccessor.dimen.layout.gutter),
                thickness = lineThickness,
                color = lineColor,
            )
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.TopEnd)
                    .padding(end = ThemeAccessor.dimen.layout.gutter),
                thickness = lineThickness,
                color = lineColor,
            )
            // The center box is measured first, then the two weighted spacers split the leftover
            // width equally, which centers it.
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // fillMaxWidth(0.7f) sets the width, wrapContentWidth drops the minimum, widthIn
                // caps the maximum and fillMaxWidth fills up to that cap, so the width is min(0.7
                // of the row, content maxWidth). For example, a 1000dp row with a 600dp cap gives
                // a 600dp box and 200dp spacers.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .wrapContentWidth()
                        .widthIn(max = ThemeAccessor.dimen.content.maxWidth)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .leftRightBorder(ThemeAccessor.dimen.layout.borderWidth, ThemeAccessor.colors.lines.regular),
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Empty block of gutter height, so the image slot starts below the top inset.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(ThemeAccessor.dimen.layout.gutter))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ThemeAccessor.dimen.layout.gutter),
                ) {
                    // maxWidth here is the width left after the horizontal gutter padding.
                    BoxWithConstraints {
                        // Uses the caller's height minus the image inset only when it exceeds the
                        // inset, so the result stays positive. Otherwise the height comes from the
                        // width: 400dp gives 400 × 0.55 × 0.5625 = 123.75dp.
                        val eventImageHeightDp = if (
                            maxContentHeightDp > 0.dp &&
                            maxContentHeightDp > ThemeAccessor.dimen.eventImage.inset
                        ) {
                            maxContentHeightDp - ThemeAccessor.dimen.eventImage.inset
                        } else {
                            maxWidth * 0.55f * 0.5625f
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(eventImageHeightDp),
                        )
                    }
                }
                // Uses the same 0.7 and weighted split as the row above, so the side columns line
                // up with the spacers around the bordered center.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        // Fixed 300dp-tall holder that ExpandedLeftTriangleShape fills completely.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(300.dp)) { ExpandedLeftTriangleShape(modifier = Modifier.fillMaxSize()) }
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .widthIn(max = ThemeAccessor.dimen.content.maxWidth)
                            .fillMaxHeight(),
                    )
                    // Bottom arrangement pushes the three dividers and their 200dp gaps against
                    // the bottom of the column, with the lowest divider at its bottom edge.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Bottom,
                    ) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = lineThickness,
                            color = lineColor,
                        )
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp))
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = lineThickness,
                            color = lineColor,
                        )
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp))
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = lineThickness,
                            color = lineColor,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Composes the theme with the INSIDER variant around empty content.
 */
@Composable
fun EventDetailBodyPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {}
}
