/*
 * Draws the modal sheet that asks the reader to authenticate for newsletter access. The outer
 * composable wraps the content in a modal bottom sheet, and the inner one resolves its four
 * strings and hands them to a shared content layout. One onDismiss callback reaches both the sheet
 * and the content's close action. onAuthenticate is wired to the content's call-to-action, and the
 * shared content supplies its Boolean.
 */
package app.dispatch16

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.ui.bottomsheet.LanneRixBottomSheetContent
import app.ui.bottomsheet.NeedToCrossEntitleModalBottomSheet
import app.ui.theme.LiskovThemePreview
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import app.ui.theme.computeWindowSizeClass
import com.priraro.lamarr.R

@Composable
internal fun NewslettersLanneRixBottomSheet(
    onAuthenticate: (isCmse: Boolean) -> Unit,
    onDismiss: () -> Unit,
    sizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    NeedToCrossEntitleModalBottomSheet(
        onDismiss = onDismiss,
        modifier = modifier,
    ) {
        // Passing onDismiss to both the sheet and the content means either way of closing runs the
        // same callback.
        NewslettersLanneRixContent(
            onAuthenticate = onAuthenticate,
            onDismiss = onDismiss,
            sizeClass = sizeClass,
        )
    }
}

/**
 * Preview only, with no-op callbacks and a size class computed from the current configuration.
 */
@Composable
private fun NewslettersLanneRixBottomSheetPreview() {
    LiskovThemePreview {
        NewslettersLanneRixBottomSheet(
            onAuthenticate = {},
            onDismiss = {},
            sizeClass = computeWindowSizeClass(LocalConfiguration.current).widthSizeClass,
        )
    }
}

@Composable
internal fun NewslettersLanneRixContent(
    onAuthenticate: (isCmse: Boolean) -> Unit,
    onDismiss: () -> Unit,
    sizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    val headline = stringResource(
        R.string.for_you_newsletters_cross_entitlement_headline,
    )
    // The shared layout takes an AnnotatedString, so the plain resource text is wrapped here with
    // no added styles.
    val description = buildAnnotatedString {
        append(stringResource(R.string.for_you_newsletters_cross_entitlement_description))
    }
    val lanneRixBottomSheetContentCta = stringResource(
        R.string.for_you_newsletters_cross_entitlement_cta,
    )
    // The sub string is a format resource, and the login address fills its single argument.
    val lanneRixBottomSheetContentSub = stringResource(
        R.string.for_you_newsletters_cross_entitlement_sub,
        "https://myaccount.publisher.example/s/login",
    )

    // sizeClass is passed straight through, so the layout can adapt to the window width chosen by
    // the caller.
    LanneRixBottomSheetContent(
        headline = headline,
        annotatedDescription = description,
        cta = lanneRixBottomSheetContentCta,
        sub = lanneRixBottomSheetContentSub,
        onClose = onDismiss,
        onCta = onAuthenticate,
        modifier = modifier,
        sizeClass = sizeClass,
    )
}
