/*
 * Holds ready-made composable lambdas for gifting UI parts: a title bar, the gifting settings
 * screen and go-to-web button content. The two button lambdas render the same label and ignore
 * their RowScope.
 */
package gifting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.buttons.TextOnlyPrimaryButtonContent
import app.ui.compose.TopTitleAppBar
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import com.priraro.lamarr.R

object GiftingComposables {
    val topTitleBarLambda = @Composable { -> TopTitleAppBar(title = stringResource(R.string.settings_menu_subscription_gifting_label)) }
    /**
     * The screen gets three empty lambdas, so its callbacks do nothing from here.
     */
    val giftingSettingsScreenLambda = @Composable { ->
        SubscriptionGiftingSettingsScreen({}, {}, {})
    }
    val goToWebButtonLambda = @Composable { rowScope: RowScope ->
        TextOnlyPrimaryButtonContent(AnnotatedText(stringResource(R.string.settings_gift_subscriptions_go_to_web)))
    }
    val goToWebButtonPreviewLambda = @Composable { rowScope: RowScope ->
        TextOnlyPrimaryButtonContent(AnnotatedText(stringResource(R.string.settings_gift_subscriptions_go_to_web)))
    }
}
