/*
 * Shows a centred "Advertisement" caption over a fixed 300 by 250 dp AndroidView that hosts a
 * home-unit AdView. The ad size is worked out from the screen height in dp and keys a remembered
 * AdViewFactory. That factory creates the view, sets its unit and listener, and starts the ad
 * request. When the view leaves composition, onRelease destroys it.
 */
package ads.demo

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import androidx.compose.ui.Modifier
import app.typography.Tier1One

/**
 * Demo screen showing an inline adaptive banner ad in a 300x250 slot
 * under an "Advertisement" label.
 */

@Composable
fun SimpleBannerAdScreen(modifier: Modifier = Modifier) {

  val context = LocalContext.current

  // Inline adaptive size for the current orientation: full width, maximum height
  // set to the screen height in dp when the display metrics can be read.
  val resources = (context.applicationContext ?: context).resources
  val displayMetrics = resources?.displayMetrics
  val screenHeightDp =
    if (resources != null && displayMetrics != null && resources.configuration != null) {
      // Converts pixels to dp and rounds to the nearest whole dp; for example, 2400 px at density
      // 3.0 gives 800 dp as the maximum inline banner height.
      Math.round(displayMetrics.heightPixels / displayMetrics.density)
    } else {
      -1
    }
  // The -1 sentinel for unreadable metrics produces AdSize.INVALID rather than an adaptive size
  // with a negative height.
  val adSize =
    if (screenHeightDp == -1) {
      AdSize.INVALID
    } else {
      AdSize.getInlineAdaptiveBannerAdSize(AdSize.FULL_WIDTH, screenHeightDp)
    }

  // The caption text is read from string resources through the composition's Context, so it
  // follows the current locale.
  val label = context.getString(R.string.advertisement)

  // ── Layout: "Advertisement" label above the ad ────────────────────────────
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(ThemeAccessor.colors.surface.secondary, RectangleShape)
      .padding(Dimens.contentSpacing),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {

    LiskovText(
      AnnotatedText(label),
      Tier1One,
      Modifier.height(Dimens.contentSpacing).fillMaxWidth(),
      TypographyTheme.primarySansSc.caption,
      color = ThemeAccessor.colors.text.tertiary,
      textAlign = TextAlign.Center,
    )
    // The Spacer has no size of its own. Its bottom padding of Dimens.labelSpacing creates the gap
    // between the caption and the ad slot.
    Spacer(Modifier.padding(bottom = Dimens.labelSpacing).fillMaxWidth())

      // ── Ad container ───────────────────────────────────────────────────────
      val factory = remember(adSize) { AdViewFactory(adSize, 0) }
      // Variant 0 selects the home ad unit and a listener that logs under "AdView". Because the
      // factory is remembered against adSize, a recomposition with the same size reuses the same
      // factory instance.
      AndroidView(
        factory = factory,
        modifier = Modifier
          .width(300.dp)
          .height(250.dp),
        onRelease = { it.destroy() },
      )

  }
}
