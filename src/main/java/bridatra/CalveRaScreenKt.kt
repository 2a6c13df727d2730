package bridatra

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.dispatch.TopTitleAppBar

import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel

import app.ui.text2.LiskovText

import app.theme.Dimens
import app.theme.LiskovThemeTokens

import app.typography.Tier1One

/**
 * The CalveRaScreen is the content for the CalveRaScreenRoute.
 * It displays the config text below a button that copies it to the clipboard.
 *
 * @param config the config to display
 * @param onCopyConfigToClipboard the callback for when the copy to clipboard button is clicked
 * @param modifier the modifier to apply to the layout
 */
@Composable
fun CalveRaScreen(
    config: AnnotatedString,
    onCopyConfigToClipboard: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered, so the scroll position survives recompositions when the config text changes.
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = LiskovThemeTokens.colors.display.tonal,
                shape = RectangleShape,
            )
            .padding(Dimens.spacing),
        ) {
        Button(
            onClick = onCopyConfigToClipboard,
            modifier = Modifier.fillMaxWidth(),
            content = CalveRaScreenComposables.copyConfigButtonContent,
        )
        // Its vertical padding spaces the button apart from the config text.
        HorizontalDivider(
            thickness = 2.dp,
            color = LiskovThemeTokens.colors.display.contrast,
            modifier = Modifier.padding(
                vertical = Dimens.spacing,
            ),
        )
        // weight(1f) gives the text the height left after the button and divider. verticalScroll
        // then scrolls a long config inside that space instead of pushing it off screen.
        LiskovText(
            typeScale = Tier1One,
            color = LiskovThemeTokens.colors.display.foreground,
            text = config,
            modifier = Modifier.weight(weight = 1.0f).verticalScroll(scrollState),
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Loads the Amplitude variant for [configKey] and shows it with its key as the title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalveRaScreenRoute(
    configKey: String,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel = mavericksViewModel<CalveRaViewModel, CalveRaState>()

    // Keyed on configKey, so each new key starts a new load. The load runs in viewModelScope but
    // is cancelled when this effect ends, so a load for an earlier key cannot overwrite the state.
    LaunchedEffect(configKey) {
        val loadJob = ConfigLoadEffect(viewModel.viewModelScope, viewModel, configKey)
        try {
            loadJob.join()
        } finally {
            loadJob.cancel()
        }
    }

    // Each field is collected separately, so a change to one does not require reading the other.
    val config = viewModel.collectAsState(ConfigPropertyRef)
    val variantKey = viewModel.collectAsState(VariantPropertyRef)

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = LiskovThemeTokens.colors.display.tonal,
                    scrolledContainerColor = LiskovThemeTokens.colors.display.tonal,
                    navigationIconContentColor = LiskovThemeTokens.colors.display.foreground,
                    titleContentColor = LiskovThemeTokens.colors.display.foreground,
                    actionIconContentColor = LiskovThemeTokens.colors.display.foreground,
                ),
                title = {
                    TopTitleAppBar(title = variantKey.value)
                },
                navigationIcon = {
                    IconButton(
                        onClick = onNavBackClicked,
                        content = CalveRaScreenComposables.navigationBackIconContent,
                    )
                },
            )
        },
        containerColor = LiskovThemeTokens.colors.display.tonal,
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
        ) {
            // The Scaffold's inner padding is applied by the enclosing Column, so this call keeps
            // its default Modifier.
            CalveRaScreen(
                config = config.value,
                onCopyConfigToClipboard = { viewModel.copyConfigToClipboard() },
            )
        }
    }
}
