/*
 * Shows the downloads get-started prompt in a modal bottom sheet. The outer function wraps
 * NeedToCrossEntitleModalBottomSheet around ForYouDownloadsGetStartedContent and passes the same
 * onDismiss to both. The content resolves its texts from string resources and forwards them, with
 * the callbacks and the window width class, to LanneRixBottomSheetContent. The preview renders a
 * preset sheet.
 */
package downloadsui

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.ui.theme.LiskovThemePreview
import app.ui.bottomsheet.LanneRixBottomSheetContent
import app.ui.bottomsheet.NeedToCrossEntitleModalBottomSheet
import com.priraro.lamarr.R

@Composable
fun ForYouDownloadsGetStartedBottomSheet(
    onAuthenticate: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    flags: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    NeedToCrossEntitleModalBottomSheet(
        onDismiss,
        modifier,
    ) {
        ForYouDownloadsGetStartedContent(onAuthenticate, onDismiss, flags)
    }
}

@Composable
private fun ForYouDownloadsGetStartedBottomSheetPreview() {
    LiskovThemePreview(GetStartedSingletons.getStartedSheetLambda)
}

@Composable
fun ForYouDownloadsGetStartedContent(
    onAuthenticate: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    flags: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    val headline = stringResource(R.string.for_you_downloads_get_started_headline)
    // The plain description is wrapped as annotated text but gets no styling here.
    val annotatedDescription = buildAnnotatedString {
        append(stringResource(R.string.for_you_downloads_get_started_description))
    }
    val ctaLabel = stringResource(R.string.for_you_downloads_create_account_cta)
    // A fixed link is formatted into this string resource, and the result is shown as the sheet's
    // sub-text.
    val emailUrl = stringResource(R.string.for_you_newsletters_cross_entitlement_sub, "https://account.example/s/login")

    LanneRixBottomSheetContent(
        headline = headline,
        description = annotatedDescription,
        onAuthenticate = onAuthenticate,
        subText = emailUrl,
        ctaText = ctaLabel,
        onDismiss = onDismiss,
        modifier = modifier,
        windowSizeClass = flags,
    )
}
