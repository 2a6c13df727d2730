/*
 * Renders a debug screen that shows the push channel ID, channel tags, opt-in status, named user,
 * Salesforce contact ID with its SHA-256 hash, and the Android device ID, each with copy actions
 * where applicable. AirshipDebugScreenRoute gets the Mavericks view model, collects its state, and
 * wraps the stateless AirshipDebugScreen in a Scaffold with a back-arrow top bar. The view model's
 * handler methods are passed down as callbacks, so every button press goes back to the view model.
 * AirshipDebugScreen only reads the state it receives. Each label and value pair is drawn by the
 * private DataRow helper.
 */
package airship.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.typography.LabelTextStyle
import app.ui.typography.ValueTextStyle
import app.util.sha256Hex
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.priraro.lamarr.R

/**
 * Stateless body of the screen: every value comes from state and every action goes out through a
 * callback, which lets the preview pass no-op lambdas. Because modifier comes before the last
 * callback, callers pass arguments by name.
 */
@Composable
fun AirshipDebugScreen(
    state: AirshipDebugUiState,
    onCopyChannelIdToClipboard: () -> Unit,
    onCopyDeviceIdToClipboard: () -> Unit,
    onCopySFIdSHA256ToClipboard: () -> Unit,
    modifier: Modifier = Modifier,
    onOpenBravoVel: () -> Unit
) {
    // Destructuring is positional, so the names bind to the state's component functions in
    // declaration order; reordering the state's properties would silently swap these values. The
    // channel ID, tags and opt-in flag are nullable, while the named user, Salesforce and device
    // IDs are non-null strings.
    val (
        channelIdValue,
        channelTagsValue,
        isOptedInValue,
        namedUserIdValue,
        salesforceIdValue,
        isSalesforceIdPresent,
        androidDeviceIdValue
    ) = state

    // Null values represent data that is still loading.
    Column(
        modifier = modifier
            .background(AppTheme.colors.base.background)
            .padding(AppDimens.contentPadding)
    ) {
        // Channel id row
        DataRow(
            label = AnnotatedString(stringResource(R.string.airship_channel_id)),
            value = AnnotatedString(channelIdValue ?: stringResource(R.string.airship_empty_channel_id)),
            modifier = Modifier.padding(bottom = AppDimens.itemSpacing)
        )

        // A null channel ID means it is still loading and an empty one means none exists; in both
        // cases the copy button is disabled.
        val hasChannelIdTags = !channelIdValue.isNullOrEmpty()
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = onCopyChannelIdToClipboard,
            enabled = hasChannelIdTags
        ) {
            Text(text = stringResource(R.string.copy))
        }

        // Uses the same check as the copy button, so the preference centre can only be opened once
        // a non-empty channel ID exists.
        val hasChannelIdPrefCentre = !channelIdValue.isNullOrEmpty()
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = onOpenBravoVel,
            enabled = hasChannelIdPrefCentre
        ) {
            Text(text = "Preference centre")
        }

        // Separates the channel ID and its actions from the read-only status rows below.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.contentPadding),
            thickness = 2.dp,
            color = AppTheme.colors.base.divider
        )

        // Channel tags row
        DataRow(
            label = AnnotatedString(stringResource(R.string.airship_channel_tags)),
            value = AnnotatedString(
                when {
                    // Null tags show the loading text and an empty collection shows the no-tags
                    // text. Otherwise the collection's own toString is shown; for the preview set
                    // this gives "[Item 1, Item 2, Item 3, Item 4]".
                    channelTagsValue == null -> stringResource(R.string.airship_loading_status)
                    channelTagsValue.isEmpty() -> stringResource(R.string.airship_no_channel_tags)
                    else -> channelTagsValue.toString()
                }
            )
        )

        // Opt in status row
        DataRow(
            label = AnnotatedString(stringResource(R.string.airship_opt_in_status)),
            value = AnnotatedString(
                stringResource(
                    when (isOptedInValue) {
                        // The three-way mapping relies on a nullable Boolean, where null again
                        // means the opt-in status is still loading.
                        true -> R.string.airship_opt_in_status_true
                        false -> R.string.airship_opt_in_status_false
                        null -> R.string.airship_loading_status
                    }
                )
            ),
            modifier = Modifier.padding(top = AppDimens.itemSpacing)
        )

        // Named user id row
        DataRow(
            label = AnnotatedString(stringResource(R.string.airship_named_user_id)),
            value = AnnotatedString(namedUserIdValue),
            modifier = Modifier.padding(top = AppDimens.itemSpacing)
        )

        // Salesforce id row
        DataRow(
            label = AnnotatedString(stringResource(R.string.salesforce_contact_id)),
            value = AnnotatedString(salesforceIdValue),
            modifier = Modifier.padding(top = AppDimens.itemSpacing)
        )

        // The hash divider, hash row and its copy button are composed only when the state flag is
        // set. When it is false they are left out of the layout rather than shown disabled.
        if (isSalesforceIdPresent) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = AppDimens.contentPadding),
                thickness = 2.dp,
                color = AppTheme.colors.base.divider
            )

            // Salesforce id SHA256 row
            DataRow(
                label = AnnotatedString(stringResource(R.string.salesforce_contact_id_SH256)),
                value = AnnotatedString(salesforceIdValue.sha256Hex() ?: ""),
                modifier = Modifier.padding(bottom = AppDimens.itemSpacing)
            )

            // This is a second guard inside the flagged block: even when the flag is true, an
            // empty ID keeps the hash copy button disabled.
            val hasSalesforceId = salesforceIdValue.isNotEmpty()
            Button(
                onClick = onCopySFIdSHA256ToClipboard,
                modifier = Modifier.fillMaxWidth(),
                enabled = hasSalesforceId
            ) {
                Text(text = stringResource(R.string.copy))
            }
        }

        // Always drawn, so the device ID section stays visually separate whether or not the
        // Salesforce block is shown.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.contentPadding),
            thickness = 2.dp,
            color = AppTheme.colors.base.divider
        )

        // Android device id row
        DataRow(
            label = AnnotatedString(stringResource(R.string.android_device_id)),
            value = AnnotatedString(androidDeviceIdValue),
            modifier = Modifier.padding(bottom = AppDimens.itemSpacing)
        )

        // An empty device ID disables its copy button, so only a non-empty ID can be copied.
        val hasDeviceId = androidDeviceIdValue.isNotEmpty()
        Button(
            onClick = onCopyDeviceIdToClipboard,
            modifier = Modifier.fillMaxWidth(),
            enabled = hasDeviceId
        ) {
            Text(text = stringResource(R.string.copy))
        }
    }
}

/**
 * Preview with sample channel data; every other state field keeps its constructor default.
 */
@Preview
@Composable
private fun AirshipDebugScreenPreview() {
    // Only three fields are set, so the rest come from the state class's defaults, including
    // whether the Salesforce block appears.
    val state = AirshipDebugUiState(
        channelId = "3a01ff96-e9f5-432a-bd67-5f59e197a5ab",
        channelTags = setOf("Item 1", "Item 2", "Item 3", "Item 4"),
        isOptedIn = true
    )
    LiskovTheme {
        AirshipDebugScreen(
            state = state,
            onCopyChannelIdToClipboard = {},
            onCopyDeviceIdToClipboard = {},
            onCopySFIdSHA256ToClipboard = {},
            onOpenBravoVel = {}
        )
    }
}

/**
 * Entry point used by navigation: owns the Scaffold and top bar, connects the view model, and
 * forwards back presses through onBackClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AirshipDebugScreenRoute(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {}
) {
    // collectAsState returns a Compose State; reading state.value below makes this composable
    // recompose whenever the view model publishes a new state.
    val viewModel: AirshipDebugViewModel = mavericksViewModel()
    val state = viewModel.collectAsState()

    // Colours
    val bg = AppTheme.colors.base.background

    // Scaffold
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    // Title
                    Text(text = "User Info")
                },
                navigationIcon = {
                    IconButton(onClick = { onBackClick() }) {
                        // The back arrow takes the content colour so it matches the title. Tapping
                        // it only calls onBackClick, which defaults to doing nothing.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = AppTheme.colors.base.content
                        )
                    }
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = AppTheme.colors.base.background,
                    scrolledContainerColor = AppTheme.colors.base.background,
                    titleContentColor = AppTheme.colors.base.content,
                    navigationIconContentColor = AppTheme.colors.base.content,
                    actionIconContentColor = AppTheme.colors.base.content
                )
            )
        },
        containerColor = bg
    ) { innerPadding ->
        // Screen Content
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // Screen content
            AirshipDebugScreen(
                state = state.value,
                onCopyChannelIdToClipboard = viewModel::onCopyChannelId,
                onCopyDeviceIdToClipboard = viewModel::onCopyDeviceId,
                onCopySFIdSHA256ToClipboard = viewModel::onCopySFIdSHA256,
                onOpenBravoVel = viewModel::onOpenBravoVel
            )
        }
    }
}

/**
 * Helper function for consistent row styling
 */
@Composable
private fun DataRow(
    label: AnnotatedString,
    value: AnnotatedString,
    modifier: Modifier = Modifier
) {
    // The label keeps its natural width plus end padding, and the weighted value takes all
    // remaining width. Long values such as hashes therefore wrap inside their column instead of
    // pushing the label off screen.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        LiskovText(
            text = label,
            style = LabelTextStyle,
            modifier = Modifier.padding(end = AppDimens.contentPadding),
            color = AppTheme.colors.base.content
        )
        // TextAlign.Start keeps wrapped values left-aligned within the weighted space, so
        // multi-line values line up under their first character.
        LiskovText(
            text = value,
            style = ValueTextStyle,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.base.content,
            textAlign = TextAlign.Start
        )
    }
}
