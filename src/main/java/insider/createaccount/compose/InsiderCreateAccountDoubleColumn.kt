/*
 * Lays out the create-account screen as two side-by-side columns. The left column is a blank area
 * fixed at 384 by 232 dp. The right column shows the account content above the login prompt. The
 * whole row is capped at the theme's maximum content width and scrolls vertically as one unit. The
 * UI state flows only into the content, and the action callback flows only into the login prompt.
 */
package insider.createaccount.compose

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.createaccount.callbacks.InsiderCreateAccountUiAction
import app.createaccount.callbacks.InsiderCreateAccountUiState
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.ErrorInfo

@Composable
fun InsiderCreateAccountDoubleColumn(
    insiderCreateAccountUiState: InsiderCreateAccountUiState,
    modifier: Modifier = Modifier,
    onAction: (InsiderCreateAccountUiAction) -> Unit,
) {
    // One value serves as both the horizontal gap between the columns and the vertical gap between
    // content and prompt, so the two always stay equal.
    val spacerSize = AppDimens.spacingLarge
    // Padding comes after verticalScroll, so the vertical padding sits inside the scrolled area
    // and scrolls with it; CenterVertically centres the shorter column against the taller one.
    Row(
        modifier = modifier
            .widthIn(max = AppTheme.dimen.layout.maxContentWidth)
            .verticalScroll(rememberScrollState())
            .padding(vertical = AppDimens.spacingXLarge),
        horizontalArrangement = Arrangement.spacedBy(spacerSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed-size placeholder occupying the left column
        Spacer(
            modifier = Modifier
                .height(232.dp)
                .width(384.dp)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            InsiderCreateAccountContent(insiderCreateAccountUiState)
            Spacer(
                modifier = Modifier
                    .height(spacerSize)
            )
            // Only this child receives onAction, so button taps are the only events that reach the
            // caller.
            InsiderCreateAccountLoginPrompt(onAction = onAction)
        }
    }
}

/**
 * previews
 */
@Composable
private fun InsiderCreateAccountDoubleColumnPreview(
    insiderCreateAccountUiState: InsiderCreateAccountUiState,
) {
    // Renders under the ErrorInfo.INSIDER brand with a no-op callback, so taps in the preview do
    // nothing.
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        InsiderCreateAccountDoubleColumn(
            insiderCreateAccountUiState = insiderCreateAccountUiState,
            onAction = {},
        )
    }
}
