/*
 * Lays out an event-detail block whose arrangement depends on the current window width class.
 * EventDetailPositionTwo reads the width class from the configuration. It then either gives the
 * caller's content the whole row with vertical padding, or centres it between two weighted
 * decorative canvases with its width capped at leftPaddingWeight. Each shape composable takes its
 * fill from the theme palette, keeps one CanvasDrawer built with remember, and hands it to Canvas
 * as the draw lambda. The three shapes differ only in the integer passed to CanvasDrawer.
 */
package insider.event

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.animation.CanvasDrawer
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf

/**
 * content is invoked in only one branch, so it is composed at most once per composition. If the
 * width class matches none of the three checks, the inner row stays empty.
 */
@Composable
fun EventDetailPositionTwo(
    modifier: Modifier = Modifier,
    leftPaddingWeight: Dp = ThemeAccessor.dimen.content.maxWidth,
    content: @Composable () -> Unit
): Unit {
    // Reading LocalConfiguration.current ties this composable to configuration changes, so
    // rotating or resizing the window recomposes it with a fresh width class.
    val windowWidth = windowSizeClassOf(LocalConfiguration.current).widthSizeClass
    // Giving the rows an IntrinsicSize.Min height makes them as tall as their tallest child, and
    // the side shapes match that height through fillMaxHeight. In the expanded branch both shapes
    // carry weight 1, so the leftover width splits evenly and the content sits centred. For
    // example, on a 1000dp row with content capped at 600dp, each shape gets 200dp, and narrower
    // content widens both shapes equally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = { // this: ColumnScope
            Row(
                modifier = Modifier.fillMaxWidth(1.0f).height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = { // this: RowScope
                    // Width classes 0 and 1 show the content alone; 2 frames it between the shapes
                    if (windowWidth == WindowWidthSizeClass.Compact || windowWidth == WindowWidthSizeClass.Medium)
                        Column(
                            modifier = Modifier.weight(1.0f, true).padding(
                                vertical = ThemeAccessor.dimen.sizes.spacing.medium
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            content = { // this: ColumnScope
                                content()
                            }
                        )
                    else
                        if (windowWidth == WindowWidthSizeClass.Expanded)
                            Column(
                                modifier = Modifier.fillMaxWidth(1.0f).height(IntrinsicSize.Min),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                                content = { // this: ColumnScope
                                    Row(
                                        modifier = Modifier.fillMaxWidth(1.0f).height(IntrinsicSize.Min),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top,
                                        content = { // this: RowScope
                                            ExpandedLeftTriangleShape(
                                                modifier = Modifier.weight(
                                                    1.0f,
                                                    true
                                                ).fillMaxHeight(1.0f)
                                            )
                                            Column(
                                                modifier = Modifier.align(Alignment.CenterVertically).widthIn(
                                                    max = leftPaddingWeight
                                                ).align(Alignment.CenterVertically),
                                                verticalArrangement = Arrangement.Top,
                                                horizontalAlignment = Alignment.Start,
                                                content = { // this: ColumnScope
                                                    content()
                                                }
                                            )
                                            ExpandedRightColumnShape(
                                                modifier = Modifier.weight(
                                                    1.0f,
                                                    true
                                                ).fillMaxHeight(1.0f)
                                            )
                                        }
                                    )
                                }
                            )
                }
            )
        }
    )
}

/**
 * Wraps the layout in LiskovTheme with empty content, so the preview shows only the
 * width-dependent frame and padding.
 */
@Preview
@Composable
fun EventOverviewPreview(): Unit {
    LiskovTheme {
        EventDetailPositionTwo(content = {})
    }
}

/**
 * width and height default to 1.dp and the medium spacing and reach CanvasDrawer as raw dp
 * numbers, not pixels. The Canvas itself is sized only by modifier.
 */
@Composable
fun ExpandedLeftColumnShape(
    modifier: Modifier = Modifier,
    width: Dp = 1.dp,
    height: Dp = ThemeAccessor.dimen.sizes.spacing.medium
): Unit {
    var localColorScheme = ThemeAccessor.colors.palette.shapeFill
    var width2 = width
    var height2 = height
    var backgroundColor3 = localColorScheme
    // The drawer is rebuilt only when width, height or fill colour changes, so recompositions with
    // the same values reuse one instance.
    var drawer = remember(width2, height2, backgroundColor3) {
        // Color.value is the packed ULong colour, and toLong keeps its bits as a signed Long.
        CanvasDrawer(width2.value, height2.value, backgroundColor3.value.toLong(), 4)
    }
    Canvas(
        modifier = modifier,
        onDraw = drawer
    )
}

/**
 * Built the same way as ExpandedLeftColumnShape except for the last CanvasDrawer argument. The
 * expanded layout uses it as the left frame, sized by weight and fillMaxHeight.
 */
@Composable
fun ExpandedLeftTriangleShape(
    modifier: Modifier = Modifier,
    width: Dp = 1.dp,
    height: Dp = ThemeAccessor.dimen.sizes.spacing.medium
): Unit {
    var localColorScheme = ThemeAccessor.colors.palette.shapeFill
    var width2 = width
    var height2 = height
    var backgroundColor3 = localColorScheme
    var drawer = remember(width2, height2, backgroundColor3) {
        CanvasDrawer(width2.value, height2.value, backgroundColor3.value.toLong(), 2)
    }
    Canvas(
        modifier = modifier,
        onDraw = drawer
    )
}

/**
 * Built the same way as the other shapes with a last argument of 3. The expanded layout places it
 * right of the content, where the caller sizes it by weight and fillMaxHeight.
 */
@Composable
fun ExpandedRightColumnShape(
    modifier: Modifier = Modifier,
    width: Dp = 1.dp,
    height: Dp = ThemeAccessor.dimen.sizes.spacing.medium
): Unit {
    var localColorScheme = ThemeAccessor.colors.palette.shapeFill
    var width2 = width
    var height2 = height
    var backgroundColor3 = localColorScheme
    var drawer = remember(width2, height2, backgroundColor3) {
        CanvasDrawer(width2.value, height2.value, backgroundColor3.value.toLong(), 3)
    }
    Canvas(
        modifier = modifier,
        onDraw = drawer
    )
}
