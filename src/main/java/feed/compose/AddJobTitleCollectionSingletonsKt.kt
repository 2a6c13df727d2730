/*
 * Defines the label shown inside the add-job-title button. A single stored composable lambda draws
 * the localized call-to-action string as centred label text in the theme's button-label colour.
 */
package feed.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * This top-level val is created once, so the same lambda instance becomes the button's content
 * each time.
 */
internal val buttonTextLambda: @Composable RowScope.() -> Unit =
        @Composable { buttonTextContent() }

@Composable private fun RowScope.buttonTextContent() {
    // The resource string is wrapped as annotated text before LiskovText gets it.
    LiskovText(
            AnnotatedText(stringResource(R.string.feed_add_job_title_cta)),
            Tier1Two,
            style = TypographyTheme.primarySansLf.label,
            color = ThemeAccessor.colors.foreground.buttonLabel,
            textAlign = TextAlign.Center
    )
}
