/*
 * Shows a screen whose bottom bar stays fixed below the scrolling content: a divider, then a
 * column of caller-supplied composables. The window size class supplies both the bar's padding and
 * the group's width, so the two stay consistent. StickyBottomBar passes its list to
 * GroupedComponents, which calls each entry in list order inside one Column. The main content
 * receives the Scaffold's inner padding so it can keep clear of the bar.
 */
package app.ui.stickybar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview

import ui.button.primary.PrimaryButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import app.windowsize.size
import app.compose.text.BaseStyledTextButton
import app.compose.text.LondonStyledTextButton
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf
import app.ui.theme.Spacing

/**
 * Preview of a bar holding one primary button and one text button, both inside a single list
 * entry.
 */
@Composable
@Preview(showBackground = true)
private fun GroupedBottomButtonsPreview() {
    // Read outside LiskovTheme, so the text button style follows the system setting rather than
    // any theme override.
    val isDarkMode = isSystemInDarkTheme()
    LiskovTheme {
        // The trailing empty lambda is the screen content, so the preview renders only the bar.
        StickyBottomBar(
            stickyBarContent = listOf<@Composable ColumnScope.() -> Unit>(
                {
                    // align is reachable here only because each list entry runs with a ColumnScope
                    // receiver.
                    PrimaryButton(
                        {},
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Text("Primary button")
                    }
                    // Both branches show the same label. Only the button style changes with dark
                    // mode.
                    if (isDarkMode) {
                        LondonStyledTextButton({}, Modifier.align(Alignment.CenterHorizontally)) {
                            Text("Text button")
                        }
                    } else {
                        BaseStyledTextButton({}, Modifier.align(Alignment.CenterHorizontally)) {
                            Text("Text button")
                        }
                    }
                },
            ),
            windowSizeClass = windowSizeClassOf(LocalConfiguration.current),
        ) {
        }
    }
}

/**
 * Callers pass one or more ColumnScope lambdas for the bar. content should apply the PaddingValues
 * it is given, or it may be drawn under the bar.
 */
@Composable
fun StickyBottomBar(
    stickyBarContent: List<@Composable ColumnScope.() -> Unit>,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
    containerColor: Color = ThemeAccessor.colors.palette.container,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The bottom padding uses the size class's bottom padding, the other three sides its horizontal one.
    val groupedSize = windowSizeClass.size().spacing
    // navigationBarsPadding sits on the Scaffold itself, so the bar and the content are both kept
    // above the system navigation bar.
    Scaffold(
        modifier = modifier.navigationBarsPadding(),
        bottomBar = {
            // Divider on top, then the grouped components centred and padded by the size-class dimensions.
            Column(modifier = Modifier.fillMaxWidth()) {
                // Drawn full width, above the horizontal padding, so it spans the screen edge to
                // edge.
                HorizontalDivider(
                    thickness = ThemeAccessor.dimen.stroke.divider,
                    color = ThemeAccessor.colors.palette.divider,
                )
                // Centring only has an effect when the size class's content width is narrower than
                // the column.
                GroupedComponents(
                    stickyBarContent,
                    windowSizeClass,
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = groupedSize.horizontalPadding(),
                            top = groupedSize.horizontalPadding(),
                            end = groupedSize.horizontalPadding(),
                            bottom = groupedSize.bottomPadding(),
                        ),
                )
            }
        },
        containerColor = containerColor,
        content = content,
    )
}

// Stacks the given components vertically with a width and spacing taken from the size class.
@Composable
private fun GroupedComponents(
    stickyBarContent: List<@Composable ColumnScope.() -> Unit>,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
) {
    // This looks up the same spacing as StickyBottomBar, so padding and width come from one
    // size class.
    val groupedSize = windowSizeClass.size().spacing
    // The width is fixed to the content width (unbounded on compact windows), so a child using
    // fillMaxWidth fills this group, not the screen.
    Column(
        modifier = modifier.width(groupedSize.contentWidth()),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        // Every child any lambda emits becomes a direct child of this Column, so spacedBy gaps
        // fall between all of them. The preview's one entry still gets a gap between its two
        // buttons. An empty list leaves only the divider and padding.
        stickyBarContent.forEach { it(this) }
    }
}
