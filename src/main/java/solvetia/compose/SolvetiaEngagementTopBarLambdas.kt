/*
 * Supplies stored composable lambdas for the solvetia top bar: an empty slot, a full top bar built
 * with fixed providers, a back navigation icon tinted with the theme's primary icon color, and a
 * login text button label for a Row slot. Each lambda is a property value that delegates to a
 * private composable, so every caller gets the same lambda instance.
 */
package solvetia.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.k4_2
import icons.Icon
import app.callbacks4.SingletonProvider
import androidx.compose.ui.res.stringResource
import app.compose.text.TextOnlyTextButtonContent
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.AppTheme

/**
 * Shared composable lambdas used by [SolvetiaEngagementTopBar].
 */
internal object SolvetiaEngagementTopBarLambdas {

    val emptyLambda: @Composable () -> Unit = {
        emptyContent()
    }

    val topBarLambda: @Composable () -> Unit = {
        topBar()
    }

    val navigationIconLambda: @Composable () -> Unit = {
        navigationIcon()
    }

    val loginButtonLambda: @Composable RowScope.() -> Unit = {
        loginButton()
    }

    /**
     * Draws nothing, so any slot given this lambda stays empty.
     */
    @Composable
    private fun emptyContent() {
    }

    @Composable
    private fun topBar() {
        // Both providers are remembered so recomposition passes the same objects to the top bar
        // rather than rebuilding them.
        SolvetiaTopBar(
            containerColor = remember { SingletonProvider(12) },
            actions = remember { SingletonProvider(13) }
        )
    }

    @Composable
    private fun navigationIcon() {
        Icon(
            imageVector = k4_2.u(),
            contentDescription = stringResource(R.string.navigation_back_content_description),
            tint = AppTheme.colors.icon.primary
        )
    }

    @Composable
    private fun RowScope.loginButton() {
        TextOnlyTextButtonContent(
            text = AnnotatedString(stringResource(R.string.paywall_top_bar_login)),
        )
    }
}
