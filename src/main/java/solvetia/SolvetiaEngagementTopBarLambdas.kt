/*
 * Supplies stored composable lambdas for the engagement top bar: a back icon drawn with the close
 * painter, a full top bar, an empty placeholder that emits nothing, and a login text-button label.
 * Each val wraps a private composable, so every access returns the same lambda instance.
 */
package solvetia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.airship2.AppUtils
import app.compose.text.TextOnlyTextButtonContent
import app.lambdas2.Icon
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import androidx.compose.ui.text.AnnotatedString

object SolvetiaEngagementTopBarLambdas {
    val backIconLambda: @Composable () -> Unit = { invokeBackIcon() }

    @Composable
    private fun invokeBackIcon() {
        // The tint comes from the theme's navigation icon color, and the content description is
        // the localized back-navigation string.
        Icon(
            painter = AppUtils.closeIcon,
            contentDescription = stringResource(R.string.navigation_back_content_description),
            tint = AppTheme.colors.icons.navigation,
        )
    }

    val topBarLambda: @Composable () -> Unit = { invokeTopBar() }

    @Composable
    private fun invokeTopBar() {
        // Both callbacks are remembered no-ops, so the same empty lambdas are kept across
        // recompositions, and login or back actions do nothing.
        val loginContent = remember { {} }
        val backContent = remember { {} }
        SolvetiaTopBar(
            loginContent = loginContent,
            backContent = backContent,
        )
    }

    val emptyTopBarLambda: @Composable () -> Unit = { invokeEmptyTopBar() }

    @Composable
    private fun invokeEmptyTopBar() = Unit

    val loginTextButtonLambda: @Composable RowScope.() -> Unit = { invokeLoginTextButton() }

    @Composable
    private fun RowScope.invokeLoginTextButton() {
        TextOnlyTextButtonContent(
            text = AnnotatedString(stringResource(R.string.paywall_top_bar_login)),
        )
    }
}
