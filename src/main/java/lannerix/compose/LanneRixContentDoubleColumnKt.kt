/*
 * Lays out the cross-entitlement promo in two columns, with a fixed-size image beside a column
 * holding the promo content and the login prompt, centred vertically. The caller's onAction
 * reaches only the login prompt. A preview renders the layout inside LiskovTheme with a no-op
 * callback.
 */
package lannerix.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import lannerix.LanneRixAction

@Composable
public fun LanneRixContentDoubleColumn(
  modifier: Modifier = Modifier,
  onAction: (LanneRixAction) -> Unit,
) {
  // Width is capped at 792 dp and the row scrolls vertically, so a short screen can still reach
  // the prompt. Padding comes after the scroll modifier, so it sits inside the scrolled content
  // and scrolls with it.
  Row(
    modifier = modifier
      .widthIn(max = 792.dp)
      .verticalScroll(rememberScrollState())
      .padding(vertical = AppDimens.contentPadding),
    horizontalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The image is decorative, so contentDescription is null and screen readers skip it.
    Image(
      painter = painterResource(id = R.drawable.img_cross_entitlements_promo),
      contentDescription = null,
      modifier = Modifier
        .height(232.dp)
        .width(384.dp)
    )
    Column {
      LanneRixContent()
      Spacer(
        modifier = Modifier.height(AppDimens.contentSpacing),
      )
      LanneRixLoginPrompt(
        onAction = onAction,
      )
    }
  }
}

@Composable
private fun LanneRixContentDoubleColumnPreview() {
  LiskovTheme {
    LanneRixContentDoubleColumn(
      onAction = {},
    )
  }
}
