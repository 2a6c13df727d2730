/*
 * Lays out the insider create-account screen as two side-by-side columns: a fixed-size blank area
 * and a form column that stacks the state-driven content above the login prompt. Only the prompt
 * receives onAction, so every user event from this layout comes from its buttons. A private
 * preview renders it inside the theme with a handler that ignores events.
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
import androidx.compose.ui.unit.dp
import insider.createaccount.InsiderCreateAccountEvent
import insider.createaccount.InsiderCreateAccountUiState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

@Composable
public fun InsiderCreateAccountDoubleColumn(
    insiderCreateAccountUiState: InsiderCreateAccountUiState,
    modifier: Modifier = Modifier,
    onAction: (InsiderCreateAccountEvent) -> Unit,
) {
    // Width is capped before verticalScroll, so the cap bounds the scroll viewport; padding comes
    // after it, so the vertical padding sits inside the scrolled content and scrolls with it.
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingLarge),
        modifier = modifier
            .widthIn(max = AppTheme.dimen.layout.maxContentWidth)
            .verticalScroll(rememberScrollState())
            .padding(vertical = AppDimens.spacingXLarge),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed-size space reserved beside the form column
        Spacer(Modifier.height(232.dp).width(384.dp))
        Column {
            InsiderCreateAccountContent(insiderCreateAccountUiState)
            Spacer(Modifier.height(AppDimens.spacingLarge))
            InsiderCreateAccountLoginPrompt(onAction)
        }
    }
}

@Composable
private fun InsiderCreateAccountDoubleColumnPreview(insiderCreateAccountUiState: InsiderCreateAccountUiState) {
    // Passes ThemeVariant.INSIDER as errorInfo, unlike the login prompt preview, which uses the
    // theme defaults.
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        InsiderCreateAccountDoubleColumn(
            insiderCreateAccountUiState = insiderCreateAccountUiState,
            onAction = {},
        )
    }
}
