/*
 * Holds the login prompt and the contents of its two buttons as composable lambdas in an object,
 * so each lambda is created once and the same instance is reused wherever it is passed.
 */
package insider.createaccount.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import buttons.primary.TextOnlyPrimaryButtonContent
import app.compose.text.TextOnlyTextButtonContent
import com.priraro.lamarr.R
import insider.createaccount.InsiderCreateAccountEvent
import app.ui.theme.AppDimens
import androidx.compose.ui.Modifier
import ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
/**
 * Composable lambdas for the [InsiderCreateAccountLoginPrompt] and the content of its buttons.
 */
internal object InsiderCreateAccountLoginPromptSingletons {
    /**
     * Both button lambdas run in RowScope and wrap one string resource as plain AnnotatedText with
     * no styled ranges.
     */
    val primaryButtonContentLambda: @Composable RowScope.() -> Unit = { TextOnlyPrimaryButtonContent(AnnotatedText(stringResource(R.string.cross_entitlement_promo_create_account_button))) }
    /**
     * Renders the prompt with a no-op callback and itemSpacing padding.
     */
    val loginPromptLambda = @Composable { InsiderCreateAccountLoginPrompt({ _: InsiderCreateAccountEvent -> }, Modifier.padding(AppDimens.itemSpacing)) }
    val loginButtonContentLambda: @Composable RowScope.() -> Unit = { TextOnlyTextButtonContent(AnnotatedText(stringResource(R.string.cross_entitlement_promo_login_button))) }
}
