/*
 * Composable card that shows a medium loading indicator above a line of text, on a rounded,
 * colored, padded background. A private preview renders it with a sample string resource.
 */
package app.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.compose.Text
import nl.i_2
import rm.b_2
import rm.q_2
import rm.t
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import vm.clip
import ym.z0_2

@Composable
fun LoadingMessage(
    text: String,
    modifier: t = q_2.a,
    containerColor: Color = AppTheme.colors.base.background,
) {
    // The caller's modifier is applied first, then clip, background and padding. Because padding
    // comes last, the 20dp inset stays inside the colored area.
    Column(
        modifier = modifier
            .clip(i_2.b(4))
            .background(
                color = containerColor,
                shape = z0_2.a,
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.d,
        horizontalAlignment = b_2.n,
    ) {
        MediumLoadingIndicator(
            modifier = q_2.a.testTag("loading"),
        )

        // The top padding puts space between the indicator and the text.
        Text(
            modifier = q_2.a.padding(top = AppTheme.dimen.spacing.vertical.small),
            text = text,
            style = AppTypography.primarySansLf.regular,
            color = AppTheme.colors.base.content,
            fontSize = AppTheme.fontSize.scale.body,
        )
    }
}

@Composable
private fun LoadingMessagePreview() {
    LiskovTheme {
        // The preview gives only text, so the default modifier and background color are used.
        LoadingMessage(
            text = stringResource(R.string.app_generating_report),
        )
    }
}
