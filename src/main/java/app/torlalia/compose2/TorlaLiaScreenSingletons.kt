package app.torlalia.compose2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.torlalia.compose.LoadingState
import app.torlalia.compose.NetworkError
import bravovel.GenericError
import bravovel.PreferenceUiState
import com.priraro.lamarr.R

/**
 * The preference centre screen's fixed content lambdas: the top bar's title, and the error and
 * loading pages that its previews show.
 */
internal object TorlaLiaScreenSingletons {

    val title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preference_centre_title))
    }

    val networkErrorPage: @Composable () -> Unit = {
        PreferenceScreen(preferenceUiState = PreferenceUiState(NetworkError), onUIAction = {})
    }

    val genericErrorPage: @Composable () -> Unit = {
        PreferenceScreen(preferenceUiState = PreferenceUiState(GenericError("AAP-UNK")), onUIAction = {})
    }

    val loadingPage: @Composable () -> Unit = {
        PreferenceScreen(preferenceUiState = PreferenceUiState(LoadingState.instance), onUIAction = {})
    }
}
