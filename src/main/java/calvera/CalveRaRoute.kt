/*
 * Shows one experiment variant for a given key: its value as the screen title and its payload as
 * scrollable text, with a button to copy that text. The route composable gets a Mavericks view
 * model. On each key it launches a fetch through `viewModel.experiment.variant`, then writes the
 * variant value and payload text into `ConfigState`. It then collects those two fields as state
 * and feeds them to the top bar and to the stateless `CalveRaScreen`. Copying goes
 * straight to `viewModel.copyConfigToClipboard`, so the screen itself never touches the clipboard
 * or the view model.
 */
package calvera

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.compose.TopTitleAppBar
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import kotlinx.coroutines.launch
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import typography.LiskovTextStyle

/**
 * Holds no data of its own beyond scroll position; the caller owns the text and decides what
 * copying does.
 */
@Composable
fun CalveRaScreen(
    config: AnnotatedString,
    onCopyConfigToClipboard: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the scroll offset survives recompositions, such as when the fetched payload
    // replaces the initial config text.
    val scrollState = rememberScrollState()

    val dimens = AppDimens

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.base.background)
            .padding(dimens.spacing4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Button(
            onClick = onCopyConfigToClipboard,
            modifier = Modifier.fillMaxWidth(),
            content = { Text("Copy to clipboard") }
        )

        HorizontalDivider(
            modifier = Modifier.padding(vertical = dimens.spacing4),
            thickness = 2.dp,
            color = AppTheme.colors.base.divider
        )

        // `weight(1f)` gives the text exactly the height left below the button and divider, so a
        // long payload scrolls inside that area while the copy button stays on screen.
        LiskovText(
            text = config,
            style = LiskovTextStyle.Body,
            modifier = Modifier.weight(1f).verticalScroll(state = scrollState),
            color = AppTheme.colors.base.text,
            onTextLayout = {},
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalveRaScreenRoute(
    configKey: String,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This one view model instance is used by the fetch effect, both state collectors and the copy
    // callback below.
    val viewModel = mavericksViewModel<CalveRaViewModel, ConfigState>()

    // Fetches the experiment variant for the key and stores it in the screen state
    LaunchedEffect(configKey) {
        // The fetch runs in the view model's scope but is cancelled when this effect ends, so a
        // new `configKey` replaces the previous fetch instead of running beside it.
        val fetchJob = viewModel.viewModelScope.launch {
            val variant = viewModel.experiment.variant(configKey)
            viewModel.setState {
                // Null parts become empty strings. For example, a variant with a value but no
                // payload sets that value as the title and leaves the body text empty; a non-null
                // payload is shown through its `toString()`.
                copy(
                    variant = variant.value.orEmpty(),
                    config = AnnotatedString(variant.payload?.toString().orEmpty())
                )
            }
        }
        try {
            fetchJob.join()
        } finally {
            fetchJob.cancel()
        }
    }

    // Collecting a single property means this route recomposes only when `config` or `variant`
    // actually change, not on other `ConfigState` updates.
    val config by viewModel.collectAsState(ConfigState::config)

    val variant by viewModel.collectAsState(ConfigState::variant)

    // The Scaffold measures the top bar and passes its height as `innerPadding`, which keeps the
    // content below the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { TopTitleAppBar(title = variant) },
                navigationIcon = {
                    IconButton(
                        onClick = onNavBackClicked,
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    )
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = AppTheme.colors.base.background,
                    scrolledContainerColor = AppTheme.colors.base.background,
                    titleContentColor = AppTheme.colors.base.text,
                    navigationIconContentColor = AppTheme.colors.base.text,
                    actionIconContentColor = AppTheme.colors.base.text,
                )
            )
        },
        containerColor = AppTheme.colors.base.background
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only config and the copy callback are passed; the screen keeps its default modifier,
            // since the surrounding Column already applies the padding and sizing.
            CalveRaScreen(
                config = config,
                onCopyConfigToClipboard = viewModel::copyConfigToClipboard,
            )
        }
    }
}
