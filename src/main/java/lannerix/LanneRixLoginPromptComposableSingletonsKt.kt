/*
 * Holds reusable composable lambdas for the login prompt: text-only contents for its two buttons
 * and a padded preview with a no-op callback.
 */
package lannerix

import lannerix.compose.LanneRixLoginPrompt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.text.TextOnlyTextButtonContent
import app.theme.Dimens
import com.priraro.lamarr.R
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import ui.button.primary.TextOnlyPrimaryButtonContent

object LanneRixLoginPromptComposableSingletonsKt {
    /**
     * The login label is rendered with the text-button content style.
     */
    val loginButtonContent: @Composable RowScope.() -> Unit = {
        TextOnlyTextButtonContent(AnnotatedText(stringResource(R.string.cross_entitlement_promo_login_button)))
    }

    /**
     * The create-account label is rendered with the primary-button content style.
     */
    val createAccountButtonContent: @Composable RowScope.() -> Unit = {
        TextOnlyPrimaryButtonContent(AnnotatedText(stringResource(R.string.cross_entitlement_promo_create_account_button)))
    }

    /**
     * The preview shows the prompt with a no-op action and standard content padding.
     */
    val loginPromptPreviewContent: @Composable () -> Unit = {
        LanneRixLoginPrompt({}, Modifier.padding(Dimens.contentPadding))
    }
}
