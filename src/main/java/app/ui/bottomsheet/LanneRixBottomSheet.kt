/*
 * Renders a confirm-style bottom sheet by delegating to GenericBottomSheet, mapping its three
 * exits onto two callbacks: the action button reports true, the footer's inline link reports
 * false, and the close icon only dismisses. A preview shows it with sample text at compact width.
 */
package app.ui.bottomsheet

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import app.richtext.getTextWithInlineLink
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

/**
 * Both actions close the sheet before calling onAuthenticate. iconRes must be a vector drawable,
 * because it is loaded with ImageVector.vectorResource. windowSizeClass sets the sheet's button width
 * and side padding.
 */
@Composable
fun LanneRixBottomSheetContent(
    headline: String,
    description: AnnotatedString,
    ctaText: String,
    subText: String,
    onAuthenticate: (Boolean) -> Unit,
    windowSizeClass: WindowWidthSizeClass,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_cross_entitle,
) {
    // The close icon calls onDismiss alone, so onAuthenticate runs only from the button or the
    // footer link.
    GenericBottomSheet(
        headline = headline,
        actionLabel = ctaText,
        onConfirm = {
            onDismiss()
            onAuthenticate(true)
        },
        sizeClass = windowSizeClass,
        onIconClose = onDismiss,
        modifier = modifier,
        header = ImageVector.vectorResource(id = iconRes),
        body = description,
        footer = getTextWithInlineLink(subText) {
            // This lambda, handed to getTextWithInlineLink, passes false, which is how the caller
            // tells the footer link apart from the action button.
            onDismiss()
            onAuthenticate(false)
        },
    )
}

@Composable
@Preview
fun LanneRixBottomSheetContentPreview() {
    LiskovTheme {
        // The no-op callbacks and default iconRes keep the preview free of navigation or auth side
        // effects.
        LanneRixBottomSheetContent(
            headline = "Let's complete the process",
            description = AnnotatedString("Additional one-time verification is required."),
            ctaText = "Verify by logging in",
            subText = "Not now",
            onAuthenticate = {},
            onDismiss = {},
            windowSizeClass = WindowWidthSizeClass.Compact,
        )
    }
}
