/*
 * The token exchange's loading state: the "logging you in" message while the sign-in finishes
 * (the Kotlin source of the decompiled AuthTokenExchangeComposables.AuthTokenExchangeLoading).
 */
package app.signin.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.loading.LoadingMessage
import com.priraro.lamarr.R

@Composable
fun AuthTokenExchangeLoading(modifier: Modifier = Modifier) {
    LoadingMessage(stringResource(R.string.auth_logging_you_in), modifier)
}
