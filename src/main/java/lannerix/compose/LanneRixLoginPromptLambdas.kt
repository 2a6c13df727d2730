/*
 * Supplies ready-made composable content for the cross-entitlement promo: the primary and text
 * button labels, taken from string resources, and a padded login prompt. The button content
 * functions extend RowScope, so they must be called inside a Row-scoped button slot.
 */
package lannerix.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppDimens
import ui.button.primary.TextOnlyPrimaryButtonContent
import app.compose.text.TextOnlyTextButtonContent
import com.priraro.lamarr.R
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
public object LanneRixLoginPromptLambdas {

  @Composable
  public fun RowScope.primaryButtonContent() {
    TextOnlyPrimaryButtonContent(
      text = AnnotatedText(
        text = stringResource(R.string.cross_entitlement_promo_create_account_button),
      ),
    )
  }

  @Composable
  public fun loginPromptContent() {
    // Passes a no-op onAction, so taps in this prompt do nothing.
    LanneRixLoginPrompt(
      onAction = {},
      modifier = Modifier.padding(AppDimens.contentPadding),
    )
  }

  @Composable
  public fun RowScope.textButtonContent() {
    TextOnlyTextButtonContent(
      text = AnnotatedText(
        text = stringResource(R.string.cross_entitlement_promo_login_button),
      ),
    )
  }
}
