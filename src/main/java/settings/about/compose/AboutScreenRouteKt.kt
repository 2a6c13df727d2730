/*
 * Renders the settings About screen from a view model's load state and device id, and sends the
 * user's taps back to that view model. The route collects both flows, wraps each view-model call
 * in a remembered callback, and passes plain values and lambdas down to a stateless screen. That
 * screen switches on the load state: a centred spinner while loading, or a column with copyable
 * version and device id rows and a tappable footer, or a passcode dialog. The dialog keeps its own
 * typed text and hands it to the confirm callback, while cancelling or dismissing clears it and
 * reports the dismissal.
 */
package settings.about.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.about.AboutSettingsScreenAction
import app.about.AboutSettingsViewModel
import app.about.AppVersionPressed
import app.about.DeviceIdPressed
import app.about.PasscodeEntered
import app.about.ContentState
import app.about.LoadState
import app.about.PasscodeState
import app.ui.theme.AppDimens as Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme as LiskovThemeTokens
import app.ui.theme.AppTypography as TypographyTheme
import app.ui.theme.calculateMaxScreenWidth
import app.typography.Tier1One
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import designsystem.icon.ContentCopyIcon
import com.priraro.lamarr.R
import java.util.Calendar

/**
 * Entry point that ties the view model to the screen, so nothing below it reads the view model
 * directly. Back, footer taps and passcode dismissal go through dispatchAction with a screen
 * action; copying and passcode entry go through handleAction with an event that carries the text.
 */
@Composable
fun AboutScreenRoute(
    viewModel: AboutSettingsViewModel,
    modifier: Modifier = Modifier,
) {
    // Collection is tied to the lifecycle, so updates stop while the screen is below the started
    // state and resume with the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Read as a separate flow from the load state, so the device id row can show a value that
    // changes on its own.
    val deviceId by viewModel.deviceId.collectAsStateWithLifecycle()

    // Each callback is remembered with viewModel as its key, so recompositions pass the same
    // lambda instance down and children can skip work; a new view model rebuilds all six
    // callbacks.
    val onBackClick = remember(viewModel) { { viewModel.dispatchAction(AboutSettingsScreenAction.BackPressed) } }
    // The copied text is chosen by the caller, so this callback wraps whatever string the version
    // row passes in.
    val onCopyVersion = remember(viewModel) { { text: String -> viewModel.handleAction(AppVersionPressed(text)) } }
    val onCopyDeviceId = remember(viewModel) { { text: String -> viewModel.handleAction(DeviceIdPressed(text)) } }
    val onFooterClick = remember(viewModel) { { viewModel.dispatchAction(AboutSettingsScreenAction.AppVersionTapped) } }
    // Dismissing the passcode dialog is reported as a debug counter reset, so leaving the dialog
    // goes back through the view model rather than just closing a window.
    val onPasscodeDismiss = remember(viewModel) { { viewModel.dispatchAction(AboutSettingsScreenAction.DebugCounterReset) } }
    // Receives the raw typed passcode, which may be empty, and forwards it unchanged.
    val onPasscodeConfirm = remember(viewModel) { { text: String -> viewModel.handleAction(PasscodeEntered(text)) } }

    AboutScreen(
        deviceId = deviceId,
        state = state,
        onBackClick = onBackClick,
        onCopyVersion = onCopyVersion,
        onCopyDeviceId = onCopyDeviceId,
        onFooterClick = onFooterClick,
        onPasscodeDismiss = onPasscodeDismiss,
        onPasscodeConfirm = onPasscodeConfirm,
        modifier = modifier,
    )
}

/**
 * Stateless screen: its output depends only on its parameters, which lets the previews and the
 * route drive it the same way.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AboutScreen(
    deviceId: String,
    state: LoadState,
    onBackClick: () -> Unit,
    onCopyVersion: (String) -> Unit,
    onCopyDeviceId: (String) -> Unit,
    onFooterClick: () -> Unit,
    onPasscodeDismiss: () -> Unit,
    onPasscodeConfirm: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The navigation bar inset is applied to the whole scaffold, so the footer sits above the
    // system navigation bar.
    Scaffold(
        modifier = modifier.navigationBarsPadding(),
        containerColor = LiskovThemeTokens.colors.neutral.background,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = LiskovThemeTokens.colors.neutral.background,
                    scrolledContainerColor = LiskovThemeTokens.colors.neutral.background,
                    navigationIconContentColor = LiskovThemeTokens.colors.neutral.textPrimary,
                    titleContentColor = LiskovThemeTokens.colors.neutral.textPrimary,
                    actionIconContentColor = LiskovThemeTokens.colors.neutral.textPrimary,
                ),
                title = { Text(stringResource(id = R.string.about)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigation_back_content_description))
                    }
                },
            )
        },
        content = { paddingValues ->
            when (state) {
                is app.about.LoadingState -> LoadingState()
                is ContentState -> AboutScreenContent(
                    padding = paddingValues,
                    deviceId = deviceId,
                    onCopyVersion = onCopyVersion,
                    onCopyDeviceId = onCopyDeviceId,
                    onFooterClick = onFooterClick
                )
                // Matched by equality rather than by type, so this branch only fires for that
                // single state value; the dialog opens in its own window and leaves the content
                // slot empty.
                PasscodeState -> PasscodeDialogView(
                    onDismiss = onPasscodeDismiss,
                    onConfirm = onPasscodeConfirm
                )
            }
        }
    )
}

/**
 * Fills all the space the scaffold gives it and centres one indeterminate spinner both ways.
 */
@Composable
private fun LoadingState(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Lays out the copyable version row, a divider, the copyable device id row, and a footer pinned to
 * the bottom by a weighted spacer.
 */
@Composable
private fun AboutScreenContent(
    padding: PaddingValues,
    deviceId: String,
    onCopyVersion: (String) -> Unit,
    onCopyDeviceId: (String) -> Unit,
    onFooterClick: () -> Unit
) {
    // One width cap shared by every row, the divider and the footer, so they line up on wide
    // screens.
    val maxWidth = calculateMaxScreenWidth()

    // Only the top inset from the scaffold is applied, and the column fills the full height so the
    // weighted spacer below has room to push the footer down.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = padding.calculateTopPadding())
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Shown under the version label and copied on tap
        val appVersion = "Version 4.114.0 (4841951)"
        // Modifier order matters here: the horizontal padding sits outside clickable, so the
        // ripple and tap area leave it out, while the top and bottom padding added after clickable
        // are inside the tap area.
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.spacingLarge)
                .width(maxWidth)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = { onCopyVersion(appVersion) },
                )
                .padding(top = Dimens.spacingXLarge, bottom = Dimens.spacingMedium)
                .fillMaxWidth()
        ) {
            // The weighted spacer takes all the leftover width, so the label stays at the start
            // and the copy icon goes to the far end of the capped row.
            Row(
                Modifier
                    .width(maxWidth)
                    .align(Alignment.CenterHorizontally)
            ) {
                LiskovText(
                    text = AnnotatedString(stringResource(id = R.string.settings_about_app_version)),
                    typeScale = Tier1One,
                    style = TypographyTheme.primarySansLf.body,
                    color = LiskovThemeTokens.colors.neutral.textPrimary,
                )
                Spacer(Modifier.weight(1f))
                ContentCopyIcon(tint = LiskovThemeTokens.colors.icon.primary)
            }
            // Shows the same string that a tap copies, so what the user sees matches what reaches
            // the clipboard handler.
            LiskovText(
                text = AnnotatedString(appVersion),
                typeScale = Tier1Two,
                style = TypographyTheme.primarySansLf.body,
                color = LiskovThemeTokens.colors.neutral.textSecondary,
                modifier = Modifier
                    .padding(vertical = Dimens.spacingSmall)
                    .align(Alignment.CenterHorizontally)
                    .width(maxWidth),
            )
        }
        // Spacing and width match the rows above and below, so the divider lines up with their
        // edges.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = Dimens.spacingLarge)
                .width(maxWidth)
                .align(Alignment.CenterHorizontally),
            thickness = Dimens.dividerThickness,
            color = LiskovThemeTokens.colors.neutral.divider,
        )
        // Same layout as the version row; a tap passes along the device id as it was at the last
        // composition.
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.spacingLarge)
                .width(maxWidth)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = { onCopyDeviceId(deviceId) },
                )
                .padding(vertical = Dimens.spacingMedium)
                .fillMaxWidth()
        ) {
            Row(
                Modifier
                    .width(maxWidth)
                    .align(Alignment.CenterHorizontally)
            ) {
                LiskovText(
                    text = AnnotatedString(stringResource(id = R.string.settings_about_device_id)),
                    typeScale = Tier1One,
                    style = TypographyTheme.primarySansLf.body,
                    color = LiskovThemeTokens.colors.neutral.textPrimary,
                )
                Spacer(Modifier.weight(1f))
                ContentCopyIcon(tint = LiskovThemeTokens.colors.icon.primary)
            }
            LiskovText(
                text = AnnotatedString(deviceId),
                typeScale = Tier1Two,
                style = TypographyTheme.primarySansLf.body,
                color = LiskovThemeTokens.colors.neutral.textSecondary,
                modifier = Modifier
                    .padding(vertical = Dimens.spacingSmall)
                    .width(maxWidth)
                    .align(Alignment.CenterHorizontally),
            )
        }
        // Takes all the vertical space left in the full-height column, which moves the footer to
        // the bottom of the screen.
        Spacer(Modifier.weight(1f))
        // The footer text is a format resource filled with the current year from the default
        // Calendar, read again on each recomposition. Clickable comes after the width cap, so only
        // the text's own box, not the outer padding, reacts to taps.
        LiskovText(
            text = AnnotatedString(
                stringResource(
                    id = R.string.settings_about_footnote,
                    Calendar.getInstance().get(Calendar.YEAR).toString()
                )
            ),
            typeScale = Tier1One,
            style = TypographyTheme.primarySansLf.body,
            color = LiskovThemeTokens.colors.neutral.textPrimary,
            modifier = Modifier
                .padding(Dimens.spacingXLarge)
                .align(Alignment.CenterHorizontally)
                .width(maxWidth)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = { onFooterClick() },
                ),
            textAlign = TextAlign.Center,
        )
    }
}


/**
 * Passcode prompt whose typed text lives only inside it. Every path except OK clears that text
 * before reporting a dismissal.
 */
@Composable
private fun PasscodeDialogView(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Remembered without a key, so the text survives recomposition but starts empty again each
    // time the dialog enters composition.
    var passcodeValue by remember {
        mutableStateOf("")
    }
    // Back press and outside taps both end up here, so they behave the same as Cancel and clear
    // the text before calling onDismiss.
    Dialog(
        onDismissRequest = {
            passcodeValue = ""
            onDismiss()
        },
        properties =
            DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        content = {
            Card(
                shape = RoundedCornerShape(LiskovThemeTokens.dimen.layout.spacing.spacingXLarge),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = LiskovThemeTokens.dimen.layout.spacing.spacingMedium
                ),
                colors = CardDefaults.cardColors(containerColor = LiskovThemeTokens.colors.dialog.container),
                modifier = Modifier.padding(LiskovThemeTokens.dimen.layout.spacing.spacingSmall),
            ) {
                Column(
                    modifier = Modifier.padding(top = LiskovThemeTokens.dimen.layout.spacing.spacingLarge),
                    verticalArrangement = Arrangement.SpaceEvenly,
                ) {
                    Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                        // Both border colours are the same, so focus does not change the outline.
                        // The password keyboard type asks the input method for a password layout,
                        // and the visual transformation masks the characters shown, while
                        // passcodeValue still holds the plain text.
                        OutlinedTextField(
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = LiskovThemeTokens.colors.neutral.border,
                                unfocusedBorderColor = LiskovThemeTokens.colors.neutral.border,
                            ),
                            textStyle = TypographyTheme.primarySansLf.body.copy(
                                fontSize = LiskovThemeTokens.fontSize.sizes.headline,
                                lineHeight = LiskovThemeTokens.fontSize.sizes.headlineLineHeight,
                                color = LiskovThemeTokens.colors.dialog.text,
                            ),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            value = passcodeValue,
                            visualTransformation = PasswordVisualTransformation(),
                            onValueChange = { value -> passcodeValue = value },
                            singleLine = true,
                        )
                    }
                    Spacer(modifier = Modifier.height(LiskovThemeTokens.dimen.layout.spacing.spacingSmall))
                    Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                        // Both buttons share the row equally by weight. Cancel clears the text
                        // first, so the field is empty if the dialog is shown again without
                        // leaving composition.
                        OutlinedButton(
                            border = BorderStroke(1.dp, LiskovThemeTokens.colors.neutral.border),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(LiskovThemeTokens.dimen.layout.spacing.spacingSmall)
                                .weight(1f),
                            onClick = {
                                passcodeValue = ""
                                onDismiss()
                            },
                        ) {
                            Text(text = "Cancel")
                        }
                        // Sends the current text as typed, empty included, without clearing it;
                        // whether the dialog closes depends on the state the view model publishes
                        // next.
                        OutlinedButton(
                            border = BorderStroke(1.dp, LiskovThemeTokens.colors.neutral.border),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(LiskovThemeTokens.dimen.layout.spacing.spacingSmall)
                                .weight(1f),
                            onClick = {
                                onConfirm(passcodeValue)
                            },
                        ) {
                            Text(text = "OK")
                        }
                    }
                }
            }
        },
    )
}

/**
 * Renders the content column alone under the app theme, with zero padding, a sample device id and
 * empty callbacks, so taps do nothing.
 */
@Composable
private fun AboutScreenPreview() {
    LiskovTheme {
        AboutScreenContent(
            padding = PaddingValues(0.dp),
            deviceId = "f3941a13315cbe39",
            onCopyVersion = {},
            onCopyDeviceId = {},
            onFooterClick = {}
        )
    }
}

/**
 * Renders the passcode dialog under the app theme with empty callbacks, so typing updates the
 * field but Cancel and OK lead nowhere.
 */
@Composable
private fun PasscodeDialogPreview() {
    LiskovTheme {
        PasscodeDialogView(
            onDismiss = {},
            onConfirm = {},
        )
    }
}
