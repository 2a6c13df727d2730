/*
 * Renders a ready ad view below a centered label, filling the given space and merging the block
 * into one accessibility node described by that label. The ad view is an Android View embedded
 * through AndroidView. A fit listener made for each ad view is attached when the view is embedded
 * and removed on release or disposal.
 */
package ads.compose

import app.ads.FluidSlotFitListener
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdView as AdView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun WeeklyInterstitialAdView(
    adView: AdView,
    testTag: String,
    modifier: Modifier = Modifier
) {
    val accessibilityTitle = stringResource(R.string.advertisement_label)
    val remembered = remember(adView) { adView }
    // One listener per ad view, kept so the same instance can later be removed; a different ad
    // view gets a new listener.
    val dependencies = remember(adView) { FluidSlotFitListener() }
    DisposableEffect(remembered) {
        // Removing here as well as in onRelease covers the ad view changing or the composable
        // leaving the composition.
        onDispose { remembered.removeOnLayoutChangeListener(dependencies) }
    }

    Column(
        modifier =
            modifier
                .testTag(testTag)
                .fillMaxSize()
                .background(
                    color = ThemeAccessor.colors.surface.primary,
                    shape = RectangleShape
                )
                .semantics(mergeDescendants = true) {
                    contentDescription = accessibilityTitle
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The visible label is hidden from accessibility because the column's merged description
        // already announces the same text.
        LiskovText(
            text = AnnotatedText(accessibilityTitle),
            modifier =
                Modifier
                    .fillMaxWidth(1.0f)
                    .padding(top = Dimens.topPadding)
                    .semantics { hideFromAccessibility() },
            typeScale = Tier1One,
            color = ThemeAccessor.colors.surface.foreground,
            fontFamily = TypographyTheme.primarySansSc.caption.fontFamily,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.padding(bottom = Dimens.bottomPadding).fillMaxWidth(1.0f))
        // The ad view is first removed from any former parent, since a View can have only one
        // parent and the same instance may be embedded again. The weight gives it the column's
        // remaining height.
        AndroidView(
            modifier = Modifier.fillMaxWidth(1.0f).weight(1.0f),
            factory = {
                (remembered.parent as? ViewGroup)?.removeView(remembered)
                remembered.addOnLayoutChangeListener(dependencies)
                remembered
            },
            onRelease = { it.removeOnLayoutChangeListener(dependencies) }
        )
    }
}
