/*
 * Shows a centered link below a medium spacer that leads to a fixed help page about AI-generated
 * content. Clicks are reported through onClick, and its String argument is whatever
 * buildAnnotatedLink supplies.
 */
package ai.summary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.LiskovTheme
import app.theme.TypographyTheme
import com.priraro.lamarr.R
import helper.buildAnnotatedLink
import app.ui.text2.LiskovText

/**
 * The caller's modifier goes on the Column. The text always fills the column width, so
 * TextAlign.Center centers it across that whole width rather than within the text's own bounds.
 */
@Composable
internal fun HowWeUseAiComponent(
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(height = LiskovTheme.dimen.common.spacing.medium))
        // onClick is handed to buildAnnotatedLink together with the fixed link. The text keeps
        // its default size no matter what collection state the caller is in.
        LiskovText(
            text = buildAnnotatedLink(
                url = "https://account.newsapp.example/s/article/How-we-handle-AI-generated-content",
                onClick = onClick,
                linkText = stringResource(R.string.ai_summary_how_we_use_ai),
            ),
            modifier = Modifier.fillMaxWidth(),
            style = TypographyTheme.primarySansOsf.label,
            textAlign = TextAlign.Center
        )
    }
}
