package app.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import app.liskov.htmltext.getTextWithInlineLink
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

/**
 * Both actions close the sheet before calling onAuthenticate. iconRes must be a vector drawable,
 * because it is loaded with ImageVector.vectorResource.
 */
@Composable
fun LanneRixBottomSheetContent(
    headline: String,
    description: AnnotatedText,
    ctaText: String,
    subText: String,
    onAuthenticate: (Boolean) -> Unit,
    closeDescriptionRes: Int,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_cross_entitle,
) {
    GenericBottomSheet(
        headline = headline,
        primaryButtonText = ctaText,
        onPrimaryClick = {
            onDismiss()
            onAuthenticate(true)
        },
        closeDescriptionRes = closeDescriptionRes,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = ImageVector.vectorResource(id = iconRes),
        description = description,
        subText = subText.getTextWithInlineLink {
            // The subText link closes the sheet like the primary button but passes false, so
            // onAuthenticate can tell the two choices apart.
            onDismiss()
            onAuthenticate(false)
        },
    )
}

@Composable
@Preview
fun LanneRixBottomSheetContentPreview() {
    LiskovTheme {
        LanneRixBottomSheetContent(
            headline = "Let's complete the process",
            description = AnnotatedText("Additional one-time verification is required."),
            ctaText = "Verify by logging in",
            subText = "Not now",
            onAuthenticate = {},
            onDismiss = {},
            closeDescriptionRes = R.string.close,
        )
    }
}
