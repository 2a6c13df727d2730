/*
 * Holds private composables for the add-job-title module. One is a centred call-to-action label
 * styled as a text button inside a row. The other builds an AddJobTitle module state from sample
 * text and passes it to AddJobTitleCollection with a no-op click handler and ErrorState.
 */
package feed.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.feed.events.AddJobTitle
import app.feed.events.ErrorState
import app.ui.style.Defaults
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R

@Composable
private fun RowScope.addJobTitleCta() {
    LiskovText(
        text = AnnotatedString(stringResource(R.string.feed_add_job_title_cta)),
        Defaults.textButton,
        style = AppTypography.primarySansLf.button,
        color = AppTheme.colors.text.button,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun preview() {
    AddJobTitleCollection(
        moduleState = AddJobTitle(
            title = "Popular in your role",
            contentDescription = "Add your job title and see what articles are trending in your role",
            moduleId = "preview",
        ),
        onModuleCtaClick = remember { {} },
        ErrorState,
    )
}
