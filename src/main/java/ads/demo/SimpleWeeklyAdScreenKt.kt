/*
 * Shows a centred "Advertisement" caption over an AndroidView that fills the rest of the screen
 * and hosts a weekly-unit AdView of fluid size. The column fills the available width and height
 * and lays out the caption, a padding gap and the ad from the top. The AdViewFactory is remembered
 * against the constant FLUID size, so it is built once for the composable's lifetime. The AdView
 * is destroyed when it leaves composition.
 */
package ads.demo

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
import androidx.compose.ui.platform.LocalContext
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
 * Weekly ad demo: a fluid ad filling the screen under an "Advertisement" label.
 */

@Composable
fun SimpleWeeklyAdScreen(modifier: Modifier = Modifier) {
  val context = LocalContext.current
  // A constant size, so unlike the banner screen, no display metrics are read and no invalid-size
  // fallback is needed.
  val adSize = AdSize.FLUID
  val adLabel = context.getString(R.string.advertisement)


  // ── Layout: "Advertisement" label above the ad ────────────────────────────
  Column(
    modifier = modifier
      .fillMaxWidth()
      .fillMaxHeight()
      .background(ThemeAccessor.colors.surface.secondary, RectangleShape)
      .padding(Dimens.contentSpacing),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {

    LiskovText(
      AnnotatedText(adLabel),
      Tier1One,
      Modifier.height(Dimens.contentSpacing).fillMaxWidth(),
      TypographyTheme.primarySansSc.caption,
      color = ThemeAccessor.colors.text.tertiary,
      textAlign = TextAlign.Center,
    )
    Spacer(Modifier.padding(bottom = Dimens.labelSpacing).fillMaxWidth())

      // ── Ad container ───────────────────────────────────────────────────────
      val factory = remember(adSize) { AdViewFactory(adSize, 1) }
      // Any variant other than 0 selects the weekly unit. So 1 gets the weekly unit with listener
      // variant 2, which logs all callbacks under "AdView".
      AndroidView(
        factory = factory,
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        onRelease = { it.destroy() },
      )

  }
}
