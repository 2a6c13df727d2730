/*
 * Builds the newsletters cross-entitlement bottom sheet: the public sheet wraps
 * NeedToCrossEntitleModalBottomSheet around content that loads four localized strings and hands
 * them, with the callbacks, to LanneRixBottomSheetContent. The same dismiss callback goes to both
 * the wrapper and the inner content. A private preview renders the content alone in the preview
 * theme with no-op callbacks.
 */
package foryou.newsletters.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovThemePreview
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass as WindowSizeClass
import app.theme.sizeClass
import app.theme.windowSizeClassOf
import app.ui.bottomsheet.LanneRixBottomSheetContent
import app.ui.bottomsheet.NeedToCrossEntitleModalBottomSheet
import com.priraro.lamarr.R

/**
 * windowSizeClass is only forwarded to the inner content; the caller's modifier is applied to the
 * wrapper, so the content keeps its default modifier.
 */
@Composable
fun NewslettersLanneRixBottomSheet(
    onAuthenticate: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
) {
    NeedToCrossEntitleModalBottomSheet(
        onDismiss = onDismiss,
        modifier = modifier,
        content = {
            NewslettersLanneRixContent(
                onAuthenticate = onAuthenticate,
                onDismiss = onDismiss,
                windowSizeClass = windowSizeClass,
            )
        },
    )
}

/**
 * The en-rGB locale makes the string resources below resolve to that locale's text in the preview.
 */
@Preview(locale = "en-rGB")
@Composable
private fun NewslettersLanneRixBottomSheetPreview() {
    LiskovThemePreview {
        NewslettersLanneRixContent(
            onAuthenticate = {},
            onDismiss = {},
            windowSizeClass = windowSizeClassOf(LocalConfiguration.current).sizeClass,
        )
    }
}

@Composable
@Suppress("UnusedPrivateMember")
fun NewslettersLanneRixContent(
    onAuthenticate: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
) {
    val headline = stringResource(R.string.for_you_newsletters_cross_entitlement_headline)
    // The description is plain resource text with no added styles; it is wrapped in an
    // AnnotatedString because that is the form passed on as description.
    val description = buildAnnotatedString {
        append(stringResource(R.string.for_you_newsletters_cross_entitlement_description))
    }
    val cta = stringResource(R.string.for_you_newsletters_cross_entitlement_cta)
    // The sub text is a format resource, and its single argument is a fixed login address inserted
    // at that resource's placeholder.
    val sub = stringResource(
        R.string.for_you_newsletters_cross_entitlement_sub,
        "https://myaccount.publisher.example/s/login",
    )

    LanneRixBottomSheetContent(
        headline = headline,
        description = description,
        ctaText = cta,
        subText = sub,
        onAuthenticate = onAuthenticate,
        windowSizeClass = windowSizeClass,
        onDismiss = onDismiss,
        modifier = modifier,
    )
}
