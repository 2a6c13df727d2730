/*
 * Shows a supplied ad view in a themed, full-size column below a centred advertisement label. The
 * label string becomes the column's merged content description. The visible label is hidden from
 * accessibility so it is not read twice. One FluidSlotFitListener per ad view is shared by two
 * parts. The AndroidView factory attaches it. The DisposableEffect's AdViewDisposer detaches it
 * and removes the view from its parent when the ad view changes or the composable leaves.
 */
package app.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import ads.weeklyinterstitial.ViewDetachHandler
import com.google.android.gms.ads.admanager.AdManagerAdView as AdView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign

@Composable
public fun WeeklyBannerAd(
  adView: AdView,
  testTag: String,
  modifier: Modifier = Modifier,
) {
  val label = stringResource(R.string.advertisement)
  val wrapper = remember(adView) { adView }
  // A new listener is made only when adView changes, so the factory, release handler and disposer
  // all hold the same instance.
  val resizeListener = remember(adView) { FluidSlotFitListener() }
  DisposableEffect(wrapper) {
    // Disposer kind 0 also clears focus before detaching the view.
    AdViewDisposer(resizeListener, wrapper, 0)
  }
  Column(
    modifier =
      modifier
        .testTag(testTag)
        .fillMaxSize(1f)
        .background(
          color = ThemeAccessor.colors.ads.background,
          shape = RectangleShape,
        )
        .semantics(mergeDescendants = true) { contentDescription = label },
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    val labelStyle = Tier1One
    val labelTypeface = TypographyTheme.primarySansSc.caption.fontFamily
    LiskovText(
      text = AnnotatedText(label),
      typeScale = labelStyle,
      modifier =
        Modifier
          .fillMaxWidth(1f)
          .padding(top = Dimens.paddingLarge)
          .semantics(mergeDescendants = false) { invisibleToUser() },
      fontFamily = labelTypeface,
      color = ThemeAccessor.colors.ads.label,
      textAlign = TextAlign.Center,
    )
    Spacer(
      modifier = Modifier.padding(bottom = Dimens.paddingMedium).fillMaxWidth(1f),
    )
    // Factory kind 1 blocks focus, detaches the view from any earlier parent and attaches the
    // listener before returning the view.
    val factory = remember(wrapper, resizeListener) { AdViewFactory2(wrapper, resizeListener, 1) }
    // Remembered with the listener so release works on the same instance the factory attached.
    val onRelease = remember(resizeListener) { ViewDetachHandler(resizeListener, 1) }
    AndroidView(
      factory = { factory(it) as AdView },
      modifier = Modifier.fillMaxSize(1f),
      onRelease = { onRelease(it) },
    )
  }
}
