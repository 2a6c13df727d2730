package foryou.newsletters.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R
import ui.compose.emptystate.LiskovEmptyState

/** The newsletters tab for a signed-out reader: what the tab holds, and a get-started action. */
@Composable
fun NewslettersEmptyState(
    onGetStartedClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LiskovEmptyState(
        imageResId = R.drawable.il_newsletters_empty,
        headline = stringResource(R.string.for_you_newsletters_empty_headline),
        description = stringResource(R.string.for_you_newsletters_empty_description),
        modifier = modifier.fillMaxSize(),
        actionText = stringResource(R.string.for_you_newsletters_empty_cta),
        onActionClick = onGetStartedClick,
    )
}
