package app.compose3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.loading.LoadingMessage
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

/**
 * The version-update screen while the update prompt loads: the generic loading message in the
 * middle of a full-size box.
 */
@Composable
fun VersionUpdateLoading(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingMessage(stringResource(R.string.generic_loading))
    }
}

@Composable
private fun VersionUpdateLoadingPreview() {
    LiskovTheme {
        VersionUpdateLoading()
    }
}
