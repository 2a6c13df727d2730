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
import adsdk.ItemDescriptor
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.theme.TextColors
import app.textstyle.TextAlignment
import app.theme.Dimens
import app.theme.Theme
import app.theme.TypographyTheme
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import modifier.Alignment2
import androidx.compose.ui.Modifier
import shape.ShapeDefaults

/**
 * Weekly ad demo: a fluid ad filling the screen under an "Advertisement" label.
 */

@Composable
fun SimpleWeeklyAdScreen(modifier: Modifier = Modifier) {
  val context = LocalContext.current
  // FLUID is a constant, so the remembered factory below is created only once while this screen
  // stays in composition.
  val adSize = ItemDescriptor.FLUID
  val adLabel = context.getString(R.string.advertisement)


  // ── Layout: "Advertisement" label above the ad ────────────────────────────
  Column(
    modifier = modifier
      .fillMaxWidth()
      .fillMaxHeight()
      .background(Theme.colors.surface.materialElevation1dp, ShapeDefaults.Rectangle)
      .padding(Dimens.contentSpacing),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment2.HOME_MONITOR,
  ) {

    LiskovText(
      AnnotatedText(adLabel),
      TextColors.textTertiary,
      Modifier.height(Dimens.contentSpacing).fillMaxWidth(),
      TypographyTheme.primarySansSc.caption,
      textAlign = TextAlignment(3),
    )
    Spacer(Modifier.padding(bottom = Dimens.labelSpacing).fillMaxWidth())

      // ── Ad container ───────────────────────────────────────────────────────
      val factory = remember(adSize) { AdViewFactory(adSize, 1) }
      // Variant 1 takes the factory's non-zero branch: the weekly ad unit with listener variant 2.
      // The view fills the column's remaining width and height, and onRelease destroys it when it
      // leaves composition.
      AndroidView(
        factory = factory,
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        onRelease = { it.destroy() },
      )

  }
}
