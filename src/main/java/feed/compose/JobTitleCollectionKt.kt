/*
 * Renders a job-title feature prompt whose text button calls back on click, greyed out while
 * modalState is LoadingState; a preview shows it idle.
 */
package feed.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fenviren.LiskovFenviRen
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import nl.ShapeFactory
import androidx.compose.ui.Modifier
import app.feed.events.AddJobTitle
import app.feed.events.FeedItemBase
import app.feed.events.IdleState
import app.feed.events.LoadingState
import app.compose.text.BaseTextButton

/**
 * Clicks are only forwarded, so the caller must set modalState to LoadingState for the button to
 * disable.
 */
@Composable
fun AddJobTitleCollection(
    collection: AddJobTitle,
    onAddJobTitleClick: () -> Unit,
    modalState: FeedItemBase,
    modifier: Modifier = Modifier,
) {
    val baseTextButtonColors = AppTheme.colors.textButton
    val roundedCornerShape = ShapeFactory.roundedCornerShape(100)
    // The caller's modifier styles the whole prompt, while the spacer starts from a fresh
    // Modifier.
    LiskovFenviRen(
        title = collection.title,
        body = collection.description ?: "",
        iconResId = com.priraro.lamarr.R.drawable.ic_individual,
        iconTint = AppTheme.colors.icons.tint,
        modifier = modifier
    ) {
        // Separates the prompt's text from the button by the theme's spacing.
        Spacer(modifier = Modifier.height(AppDimens.spacing))
        // The button is disabled while the modal is loading
        BaseTextButton(
            onClick = onAddJobTitleClick,
            colors = baseTextButtonColors,
            enabled = modalState != LoadingState,
            content = AddJobTitleMemberDataCta,
            shape = roundedCornerShape
        )
    }
}

@Preview
@Composable
private fun AddJobTitleCollectionPreview() {
    LiskovTheme {
        // IdleState differs from LoadingState, so the previewed button is enabled.
        AddJobTitleCollection(
            collection = AddJobTitle(title = "Test", type = "job_title"),
            onAddJobTitleClick = {},
            modalState = IdleState
        )
    }
}
