/*
 * Draws a debug screen that shows the stored profile id next to a button that copies it.
 * ElriFenDebugScreenRoute collects the view model's state, wraps the content in a scaffold with
 * a back arrow, and turns a button tap into a CopyProfileIdToClipboard action.
 * ElriFenDebugScreen only reads the state it is given and reports taps through its callback.
 * Because it holds no state of its own, the preview can render it with a fixed value.
 */
package app.settings.elrifen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppFontFamilies
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import androidx.compose.ui.text.font.FontWeight
import com.priraro.lamarr.R

/**
 * Renders whatever profile id the state holds and passes taps to the callback, so the caller does
 * all the clipboard work.
 */
@Composable
internal fun ElriFenDebugScreen(
    state: ElriFenDebugUiState,
    onCopyProfileIdToClipboard: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is painted before the padding is applied, so the screen colour also fills the
    // padded margin.
    Column(
        modifier = modifier
            .background(
                color = AppTheme.colors.screen.background,
                shape = RectangleShape
            )
            .padding(AppDimens.contentPadding)
    ) {
        // Heading label above the id row, taken from an Android string resource.
        LiskovText(
            text = AnnotatedText(stringResource(R.string.elrifen_profile_id)),
            fontFamily = AppFontFamilies.serif,
            color = AppTheme.colors.screen.content,
            fontWeight = FontWeight.Bold
        )

        // The id text and the button share one row, both centred vertically.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null profile id falls back to the empty-placeholder string, so the row always
            // shows some text. weight(1f) gives the text all the width the button leaves free, so
            // a long id cannot push the button off screen. The end padding keeps the text apart
            // from the button.
            LiskovText(
                text = AnnotatedText(
                    state.profileId ?: stringResource(R.string.elrifen_empty_profile_id),
                ),
                fontFamily = AppFontFamilies.sans,
                color = AppTheme.colors.screen.content,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = AppDimens.contentPadding),
                textAlign = TextAlign.Start
            )

            // Enabled only when the id is neither null nor empty: "" gives enabled = false, while
            // "test-id" enables it.
            Button(
                onClick = onCopyProfileIdToClipboard,
                enabled = !state.profileId.isNullOrEmpty(),
                content = @Composable {
                    LiskovText(text = AnnotatedText(stringResource(R.string.elrifen_copy)))
                }
            )
        }
    }
}

/**
 * Entry point that connects the view model to the stateless screen and supplies the top bar.
 * onNavigateBack defaults to a no-op, so the back arrow does nothing unless the caller passes a
 * handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ElriFenDebugScreenRoute(
    viewModel: ElriFenDebugViewModel,
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit = {}
) {

    // Recomposes whenever the view model publishes a new state, for example when the fetched id
    // replaces the placeholder.
    val state by viewModel.state.collectAsState()

    // The padding values the scaffold provides are applied to the inner column, so the content
    // starts below the top bar.
    Scaffold(
        modifier = modifier,
        containerColor = AppTheme.colors.screen.background,
        topBar = {
            TopAppBar(
                title = @Composable {
                    LiskovText(text = AnnotatedText(stringResource(R.string.elrifen_information)))
                },
                navigationIcon = {
                    IconButton(onClick = { onNavigateBack() }) {
                        // The AutoMirrored icon flips automatically in right-to-left layouts.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = AppTheme.colors.screen.background,
                    scrolledContainerColor = AppTheme.colors.screen.background,
                    navigationIconContentColor = AppTheme.colors.screen.content,
                    titleContentColor = AppTheme.colors.screen.content,
                    actionIconContentColor = AppTheme.colors.screen.content
                )
            )
        },
    ) { paddingValues: PaddingValues ->

        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {

            // The modifier passed to the route is applied only to the scaffold; the inner screen
            // uses its default Modifier.
            ElriFenDebugScreen(
                state = state,
                onCopyProfileIdToClipboard = {
                    viewModel.dispatchAction(ElriFenDebugViewAction.CopyProfileIdToClipboard)
                }
            )
        }
    }
}

/**
 * Previews the screen with the fixed id "test-id", so the copy button appears enabled; its
 * callback does nothing.
 */
@Preview
@Composable
private fun ElriFenDebugScreenPreview() {
    val state = ElriFenDebugUiState(profileId = "test-id")
    LiskovTheme {
        ElriFenDebugScreen(
            state = state,
            onCopyProfileIdToClipboard = { },
        )
    }
}
