/*
 * Wraps a banner ad view in a Compose column under an advertisement label. The view is embedded
 * through AdViewFactory with kind 0, so it loses focus and is detached before it is placed.
 * Accessibility reads the whole block as one element described by the label, and the slot reserves
 * the ad's declared height up front.
 */
package app.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.RectangleShape
import app.textscale.TextScale
import app.typography.Tier2One
import androidx.compose.ui.Alignment
import app.ui.text2.LiskovScalableText
import com.google.android.gms.ads.admanager.AdManagerAdView as AdView

@Composable
fun RegularBannerAd(
    adView: AdView,
    testTag: String,
    modifier: Modifier = Modifier,
    textScale: TextScale? = TextScale.Default,
) {
    val advertisement = stringResource(R.string.advertisement)
    // Ad size heights are in dp. A missing or non-positive height becomes 0, which sets no
    // minimum: a height of 250 reserves 250 dp, while an unknown size lets the view size itself.
    val expectedHeight = adView.adSize?.height?.takeIf { it > 0 }?.toFloat() ?: 0f

    Column(
        modifier =
            modifier
                .testTag(testTag)
                .fillMaxWidth()
                .background(
                    ThemeAccessor.colors.ad.background,
                    shape = RectangleShape,
                ).semantics(
                    mergeDescendants = true,
                    properties = { contentDescription = advertisement },
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label scales with textScale, and a null value is passed through as given.
        LiskovScalableText(
            text = AnnotatedString(advertisement),
            style = Tier2One,
            textScale = textScale,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.outerSpacing)
                    .semantics {
                        // Hidden from accessibility because the merged column already carries the
                        // same text as its content description, so without this it would be read
                        // twice.
                        invisibleToUser()
                    },
            fontStyle = TextStyle(fontFamily = TypographyTheme.primarySansSc.caption.fontFamily, textAlign = TextAlign.Center),
            color = ThemeAccessor.colors.ad.text,
        )
        // As in the loading placeholder, the spacer adds only its bottom padding of innerSpacing
        // between the label and the ad.
        Spacer(
            modifier =
                Modifier
                    .padding(bottom = Dimens.innerSpacing)
                    .fillMaxWidth(),
        )

        // remember keyed on adView keeps one factory object per ad view, so a different adView
        // yields a new factory instance.
        AndroidView(
            factory = remember(adView) { AdViewFactory(adView, 0) },
            modifier =
                Modifier
                    .padding(
                        start = Dimens.innerSpacing,
                        top = Dimens.innerSpacing,
                        end = Dimens.innerSpacing,
                        bottom = Dimens.outerSpacing,
                    ).fillMaxWidth()
                    .heightIn(min = expectedHeight.dp),
        )
    }
}
