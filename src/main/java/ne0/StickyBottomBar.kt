/*
 * Builds a Material 3 Scaffold whose bottom bar stays pinned below the screen content: a hairline
 * divider, then a centered column of caller-supplied composable slots. Width, spacing and padding
 * all come from the layout spec that TextInputLayoutStyler derives from the given ComponentItem,
 * and StickyBottomBar and GroupedComponents each resolve that spec from the same value so they
 * agree. The screen content receives the Scaffold's PaddingValues, which include room for the bar.
 * A preview shows a primary button plus a secondary text button.
 */
package ne0

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.b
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

import app.insets.TextInputLayoutStyler
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass
import app.windowsize.ComponentItem
import app.compose.text.BaseStyledTextButton
import app.compose.text.LondonStyledTextButton
import ui.compose.button.primary.PrimaryButton

@Composable
fun StickyBottomBar(
    stickyBarContent: List<@Composable ColumnScope.() -> Unit>,
    windowSizeClass: ComponentItem,
    modifier: Modifier = Modifier,
    containerColor: Color = AppTheme.colors.ui.background,
    content: @Composable (PaddingValues) -> Unit,
) {
    // layoutSpec is called inside the TextInputLayoutStyler scope, where it is available as an
    // extension, and only its stickyBar section is used here.
    val stickyBarStyle = with(TextInputLayoutStyler) { windowSizeClass.layoutSpec() }.stickyBar

    Scaffold(
        modifier = modifier.b(),
        bottomBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The outer Column fills the width, so the divider spans the whole bar while the
                // grouped items keep the spec width and stay centered.
                HorizontalDivider(
                    thickness = AppTheme.dimen.border.hairline,
                    color = AppTheme.colors.ui.divider,
                )
                // Sides and top share one padding, the bottom has its own
                GroupedComponents(
                    stickyBarContent,
                    windowSizeClass,
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = stickyBarStyle.edgePadding,
                            top = stickyBarStyle.edgePadding,
                            end = stickyBarStyle.edgePadding,
                            bottom = stickyBarStyle.bottomPadding,
                        )
                )
            }
        },
        containerColor = containerColor,
        content = content,
    )
}

@Composable
private fun GroupedBottomButtonsPreview() {
    val systemInDarkTheme = isSystemInDarkTheme()
    LiskovTheme {

        // The preview derives its window size class from the current configuration, so the bar's
        // layout follows the device it runs on.
        StickyBottomBar(
            stickyBarContent = listOf({
                PrimaryButton(
                    onButtonClick = { },
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                ) {
                    Text("Labels should look good")
                }
                // Dark mode is read before entering LiskovTheme and picks which styled secondary
                // button to show.
                if (systemInDarkTheme) LondonStyledTextButton({ }, Modifier.align(Alignment.CenterHorizontally)) { Text("Secondary bottom bar button.") }
                else BaseStyledTextButton({ }, Modifier.align(Alignment.CenterHorizontally)) { Text("Secondary bottom bar button.") }
            }),

            windowSizeClass = LocalConfiguration.current.computeWindowSizeClass(),
            content = { }
        )
    }
}


@Composable
private fun GroupedComponents(
    buttons: List<@Composable ColumnScope.() -> Unit>,
    windowSizeClass: ComponentItem,
    modifier: Modifier = Modifier
) {
    // The spec is resolved again from windowSizeClass, so the width and spacing here always match
    // the padding chosen by the caller.
    val formStyle = with(TextInputLayoutStyler) { windowSizeClass.layoutSpec() }

    Column(
        modifier = modifier.width(formStyle.stickyBar.width),
        verticalArrangement = Arrangement.spacedBy(formStyle.stickyBar.spacing)
    ) {
        // Slots run in list order in one ColumnScope, so one slot can emit several children, as
        // the preview's slot does, and each child is spaced by the spec spacing. An empty list
        // leaves an empty but still padded column.
        for (button in buttons)
            button()
    }
}
