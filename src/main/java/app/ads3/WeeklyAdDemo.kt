/*
 * Shows a full-screen demo ad with the same label and spacer as the banner demo, above an ad view
 * that fills the rest of the column. It uses the fluid ad size and variant 1. AdViewFactory treats
 * 1 as its non-zero case, so the weekly ad unit loads and AdViewListener variant 2 logs its
 * events.
 */
package app.ads3

import alignment.TextAlignmentOptions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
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
fun SimpleWeeklyAdScreen(
    modifier: Modifier = Modifier
) {
    val variant = 1
    val context = LocalContext.current
    // FLUID is a constant, so the remember key never changes, and the factory is built once each
    // time this composable enters composition.
    val adSize = AdSize.FLUID

    val bannerTitle = context.getString(R.string.advertisement)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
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
        Spacer(
            modifier = Modifier
                .padding(bottom = AppDimens.spacing)
                .fillMaxWidth()
        )
        // The variant is not part of the remember key, which holds because it is fixed at 1 here.
        val adViewFactory = remember(adSize) { AdViewFactory(adSize = adSize, variant = variant) }
        // Inside a Column, fillMaxHeight gets only the height left below the label and spacer, so
        // the fluid ad fills that remaining area.
        AndroidView(
            factory = adViewFactory,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            onRelease = { it.destroy() }
        )
    }
}
