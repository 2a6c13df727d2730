/*
 * Lays out the create-account screen as one horizontally centered column: a scrollable area with a
 * tall spacer and the account content, then a divider and a login prompt pinned below it. The
 * window size class, read from the current configuration, sets both the content's max width
 * (through dimension tokens) and the prompt's width cap. Only the prompt receives onAction; the
 * content gets just the UI state.
 */
package insider.createaccount.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.dimensFor
import app.theme.windowSizeClassOf
import app.ui.theme.DimenTokens
import insider.createaccount.InsiderCreateAccountEvent
import insider.createaccount.InsiderCreateAccountUiState

@Composable
fun InsiderCreateAccountSingleColumn(
    insiderCreateAccountUiState: InsiderCreateAccountUiState,
    modifier: Modifier = Modifier,
    onAction: (InsiderCreateAccountEvent) -> Unit
) {
    val windowSizeClass: WindowSizeClass = windowSizeClassOf(configuration = LocalConfiguration.current)
    val featureSet: DimenTokens = dimensFor(windowSizeClass)

    // Only the Medium width class gets the narrower 264dp cap; Compact and Expanded both fall
    // through to 384dp.
    val bottomPromptWidth: Dp = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Medium) {
        264.dp
    } else {
        384.dp
    }
    val contentPadding: Dp = AppDimens.xLarge
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this area all height left after the divider and prompt, so the prompt
        // never scrolls away; reverseScrolling starts the view at the content's end, next to the
        // prompt.
        Column(
            modifier = Modifier
                .weight(1f)
                .widthIn(max = featureSet.content.maxWidth)
                .padding(contentPadding)
                .verticalScroll(rememberScrollState(), reverseScrolling = true),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // On short screens this 250dp gap is what scrolls off the top first.
            Spacer(modifier = Modifier.height(250.dp).fillMaxWidth(fraction = 1f))
            InsiderCreateAccountContent(
                insiderCreateAccountUiState = insiderCreateAccountUiState,
            )
        }
        HorizontalDivider(
            color = AppTheme.colors.divider.secondary,
        )
        InsiderCreateAccountLoginPrompt(
            onAction = onAction,
            modifier = Modifier
                .widthIn(max = bottomPromptWidth)
                .padding(contentPadding)
        )
    }
}
