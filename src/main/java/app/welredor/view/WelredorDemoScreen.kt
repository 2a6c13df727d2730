/*
 * Renders a demo screen that collects a view model's UI state and shows one of three bodies: a
 * centered spinner while loading, an error message, or a scrollable report. The report lists track
 * page params, page tracker data, a timing line for param population and the resolved params.
 * Loading is checked before error, and error before the report, so a state with both isLoading and
 * an error shows only the spinner. Two private helpers style the section labels and the monospace
 * body text.
 */
package app.welredor.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.demos.DemoTopAppBar
import welredor.demo.WelredorDemoViewModel
import app.theme.ThemeTokens
import com.priraro.lamarr.R

@Composable
internal fun WelredorDemoScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WelredorDemoViewModel = viewModel(),
) {
    // The delegated state updates on each new emission from uiStateFlow and recomposes the screen,
    // and collection pauses while the lifecycle is below started.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    Scaffold(
        modifier = modifier,
        topBar = {
            DemoTopAppBar(
                stringResource(R.string.welredor_demo_title),
                onBack,
            )
        },
        containerColor = ThemeTokens.colors.base.background,
    ) { paddingValues ->
        if (uiState.isLoading) {
            // Applying the Scaffold's paddingValues keeps the spinner clear of the top app bar
            // that Scaffold reserves space for.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        } else if (uiState.error != null) {
            // The Scaffold padding comes before the 16dp inset, so the inset adds to it, and
            // verticalScroll comes last so long error text scrolls inside the padded area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                SectionLabel("Error")
                Spacer(Modifier.height(8.dp))
                MonospaceText(uiState.error ?: "Unknown error")
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                SectionLabel("Track Page Params")
                Spacer(Modifier.height(4.dp))
                // Each entry becomes one "key = value" line followed by a 2dp gap. An empty map
                // shows nothing under the label, unlike welredorParams below, which shows a
                // placeholder.
                for ((key, value) in uiState.trackPageParams) {
                    MonospaceText(
                        text = "$key = $value",
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.height(2.dp))
                }
                Spacer(Modifier.height(16.dp))
                SectionLabel("Welredor PageTracker")
                Spacer(Modifier.height(4.dp))
                MonospaceText(
                    text = uiState.pageTrackerData ?: "No data",
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(16.dp))
                SectionLabel("Welredor Params (from Banner Ad Request)")
                Spacer(Modifier.height(4.dp))
                // The when takes the first matching branch, so a timeout wins over a measured
                // time. With paramsTimedOut true and paramsUpdateMillis 120 the timed-out text
                // still shows. With false and 120 it shows "Variable updated in 120ms", and with
                // false and null it shows "Not measured".
                MonospaceText(
                    text = "\u23f1 " + when {
                        uiState.paramsTimedOut -> "Timed out \u2014 variable not populated within 30s"
                        uiState.paramsUpdateMillis != null -> "Variable updated in ${uiState.paramsUpdateMillis}ms"
                        else -> "Not measured"
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(4.dp))
                // An empty params map gets one explanatory line instead of an empty section.
                if (uiState.welredorParams.isEmpty()) {
                    MonospaceText(
                        text = "No params resolved (flag may be disabled)",
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else {
                    for ((key, value) in uiState.welredorParams) {
                        MonospaceText(
                            text = "$key = $value",
                            modifier = Modifier.fillMaxWidth(),
                        )
                        Spacer(Modifier.height(2.dp))
                    }
                }
            }
        }
    }
}

/**
 * Heading text at 13sp in the theme's primary text color. The modifier defaults to the empty
 * Modifier, so callers add layout only when needed.
 */
@Composable
private fun SectionLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = ThemeTokens.colors.base.primaryText,
        fontSize = 13.sp,
        fontWeight = FontWeight.k,
    )
}

/**
 * Body text at 12sp in a monospace family with an 18sp line height, so wrapped key and value lines
 * keep even spacing.
 */
@Composable
private fun MonospaceText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = ThemeTokens.colors.base.primaryText,
        fontSize = 12.sp,
        fontFamily = FontFamily.Monospace,
        lineHeight = 18.sp,
    )
}
