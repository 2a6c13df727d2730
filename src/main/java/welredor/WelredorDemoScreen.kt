/*
 * Shows the Welredor targeting data held by WelredorDemoViewModel on a demo screen. The screen
 * collects the view model's state flow and picks one of three layouts: a centred spinner while
 * loading, an error section, or the data sections. Data flows one way, from the state object into
 * text rows. The screen never calls back into the view model, and its only outward action is the
 * onBack callback handed to the top bar. Two private helpers set the label and monospace text
 * styles shared by every section.
 */
package welredor

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import welredor.demo.WelredorDemoViewModel
import app.ui.theme.AppTheme
import ui.demos.DemoTopAppBar
import com.priraro.lamarr.R

@Composable
fun WelredorDemoScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WelredorDemoViewModel = viewModel()
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value, so
    // a backgrounded screen does no recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Scaffold(
        modifier = modifier,
        topBar = { DemoTopAppBar(stringResource(id = R.string.welredor_demo_title), onBack) },
        containerColor = AppTheme.colors.base.background
    ) { paddingValues ->
        when {
            // The order of branches decides precedence: loading wins even when error is also set,
            // and a non-null error hides any data already in the state.
            state.isLoading -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) { CircularProgressIndicator() }
            }
            state.error != null -> {
                Column(
                    modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SectionLabel("Error")
                    Spacer(modifier = Modifier.height(8.dp))
                    // This branch is reached only when error was non-null, so the fallback just
                    // keeps the argument a non-null String.
                    MonospaceText(state.error ?: "Unknown error")
                }
            }
            else -> {
                Column(
                    modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Track page params
                    SectionLabel("Track Page Params")
                    Spacer(modifier = Modifier.height(4.dp))
                    // Each entry becomes one "key = value" row, in the collection's iteration
                    // order. An empty collection shows the label with no rows beneath it.
                    state.pageTrackParams.forEach { (key, value) ->
                        MonospaceText("$key = $value", Modifier.fillMaxWidth())
                        Spacer(modifier = Modifier.height(2.dp))
                    }
                    
                    Spacer(modifier = Modifier.height(16.dp))

                    // PageTracker info
                    SectionLabel("Welredor PageTracker")
                    Spacer(modifier = Modifier.height(4.dp))
                    MonospaceText(state.pageTrackerInfo ?: "No data", Modifier.fillMaxWidth())
                    
                    Spacer(modifier = Modifier.height(16.dp))
                    
                    // Welredor params + timing of the variable becoming available after a
                    // banner ad request
                    SectionLabel("Welredor Params (from Banner Ad Request)")
                    Spacer(modifier = Modifier.height(4.dp))
                    // timedOut is checked before measuredMs, so a timeout message wins even if a
                    // measurement also exists. For example, measuredMs = 850 with no timeout reads
                    // "Variable updated in 850ms".
                    val timingText = when {
                        state.welredorUpdateTimedOut -> "Timed out — variable not populated within 30s"
                        state.welredorUpdateDurationMs != null -> "Variable updated in ${state.welredorUpdateDurationMs}ms"
                        else -> "Not measured"
                    }
                    MonospaceText("⏱ $timingText", Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(4.dp))
                    // An empty result gets an explicit message rather than an empty section,
                    // unlike the track page params above.
                    if (state.welredorParams.isEmpty()) {
                        MonospaceText("No params resolved (flag may be disabled)", Modifier.fillMaxWidth())
                    } else {
                        state.welredorParams.forEach { (key, value) ->
                            MonospaceText("$key = $value", Modifier.fillMaxWidth())
                            Spacer(modifier = Modifier.height(2.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Bold 13sp heading that starts each section, in the theme's primary text colour.
 */
@Composable
private fun SectionLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.base.textPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * 12sp monospace text with an 18sp line height. Equal-width characters keep the key = value rows
 * and the timing line visually aligned.
 */
@Composable
private fun MonospaceText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.base.textPrimary,
        fontSize = 12.sp,
        fontFamily = FontFamily.Monospace,
        lineHeight = 18.sp
    )
}
