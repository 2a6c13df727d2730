/*
 * Hosts the banner list screen. It collects the view model's shared state with lifecycle awareness
 * and asks the view model to load once on entry. It exposes the view model to descendants through
 * a composition local and wraps the list in a Scaffold with a back-enabled top bar. The list
 * appears only after the state carries data.
 */
package ads.banner.list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.priraro.lamarr.R
import locals.LocalComponentIndex as LocalDefault
import androidx.compose.material3.Scaffold
import androidx.compose.ui.res.stringResource
import app.theme.ThemeAccessor
import androidx.compose.ui.Modifier
import ui.demos.DemoTopAppBar

@Composable
fun BannerListScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AdViewModel =viewModel()
) {

    // Collection pauses while the lifecycle is below the started state, so updates stop arriving
    // while the screen is in the background.
    val uiState by viewModel.sharedState.collectAsStateWithLifecycle()

    // The constant Unit key runs trigger once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.trigger()
    }



    // Any descendant reading LocalDefault receives this same view model instance.
    CompositionLocalProvider(LocalDefault provides viewModel) {

        Scaffold(
            modifier = modifier,
            topBar = {
                DemoTopAppBar(
                    stringResource(R.string.advertisement_list),
                    onBack = onBack,

                    )
            },
            containerColor = ThemeAccessor.colors.background.primary
        ) { paddingValues ->

            val data = uiState.data

            // While data is null, the body stays empty but the top bar and background still show.
            if (data == null) return@Scaffold

            // The Scaffold's padding keeps the list clear of the top bar. A fresh Modifier keeps
            // the screen's own modifier on the Scaffold only.
            BannerListComposable(  data, modifier = Modifier.fillMaxSize().padding(paddingValues))
        }
    }
}
