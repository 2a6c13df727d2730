/*
 * Shows a demo banner ad: a centered "advertisement" label above a fixed 300 by 250 dp ad view on
 * the themed background. The ad size is an inline adaptive banner for the current orientation at
 * full width. AdViewFactory with variant 0 builds the view, so it loads the home ad unit and logs
 * through AdViewListener variant 0.
 */
package app.ads3

import alignment.TextAlignmentOptions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R
import com.google.android.gms.ads.AdSize
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import shapes.Shapes

@Composable
fun SimpleBannerAdScreen(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The size is derived from the context on each recomposition, and the factory below is
    // remembered by this key, so an unequal size gives a new factory.
    val adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, AdSize.FULL_WIDTH)

    val bannerTitle = context.getString(R.string.advertisement)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface.background, Shapes.background)
            .padding(AppDimens.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LiskovText(
            text = AnnotatedText(bannerTitle),
            TextAlignmentOptions.Standard,
            modifier = Modifier
                .height(AppDimens.padding)
                .fillMaxWidth(),
            style = AppTypography.primarySansSc.body,
            textAlign = TextAlign.Center,
        )
        // The Spacer has no height of its own, so the gap under the label is the bottom padding,
        // AppDimens.spacing.
        Spacer(
            modifier = Modifier
                .padding(bottom = AppDimens.spacing)
                .fillMaxWidth()
        )
        // remember keeps one factory across recompositions; AndroidView calls it only when it
        // first creates the view.
        val adViewFactory = remember(adSize) { AdViewFactory(adSize = adSize, variant = 0) }
        // The fixed 300 by 250 dp bounds the view, whatever width the adaptive size asks for.
        AndroidView(
            factory = adViewFactory,
            modifier = Modifier
                .width(width = 300.dp)
                .height(height = 250.dp),
            onRelease = { it.destroy() }
        )
    }
}
