/*
 * Draws the About settings screen in Compose and sends its taps to a view model. AboutScreenRoute
 * collects the view model's UI state and device id as lifecycle-aware state. It passes them to
 * AboutScreen, along with a method reference for every callback. AboutScreen shows a loading
 * spinner, the content column or the passcode dialog, depending on which case the state holds. The
 * content has a version block and a device-id block that each hand their value out when tapped,
 * and a footnote whose tap asks for the passcode. The dialog keeps its typed text locally and
 * passes it out only when its confirm button is pressed.
 */
package app.settings.about

import about.AppComponent
import about.DaoHolderF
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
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
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import icons.ContentCopyIcon
import textrole.TextRole
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.calculateMaxScreenWidth
import java.util.Calendar

/**
 * Holds no state of its own: everything it shows comes from title and state, and every user action
 * goes out through one of the lambdas. This lets previews and the route drive it the same way.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AboutScreen(
    title: String,
    state: AppComponent,
    onBack: () -> Unit,
    onEmailCopy: (String) -> Unit,
    onDeviceCopy: (String) -> Unit,
    onPasscodeClick: () -> Unit,
    onPasscodeSubmit: () -> Unit,
    onPasscodeText: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // navigationBarsPadding on the scaffold keeps the content above the system navigation bar. The
    // top bar uses the background colour for both its normal and scrolled containers, so it never
    // changes colour while the content scrolls.
    Scaffold(
        modifier = modifier.navigationBarsPadding(),
        topBar = {
            TopAppBar(
                title = AboutScreenComposables.aboutTitleText,
                navigationIcon = {
                    IconButton(onClick = onBack, content = AboutScreenComposables.backIconContent)
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = AppTheme.colors.surface.background,
                    scrolledContainerColor = AppTheme.colors.surface.background,
                    navigationIconContentColor = AppTheme.colors.surface.onBackground,
                    titleContentColor = AppTheme.colors.surface.onBackground,
                    actionIconContentColor = AppTheme.colors.surface.onBackground,
                ),
            )
        },
        containerColor = AppTheme.colors.surface.background,
    ) { paddingValues ->
        when (state) {
            is AppComponent.Loading -> LoadingState()
            is AppComponent.Content -> AboutScreenContent(
                paddingValues,
                title,
                onEmailCopy,
                onDeviceCopy,
                onPasscodeClick
            )

            // Passcode is matched by equality rather than by type, so it is a single value. While
            // it holds, the dialog replaces the content column, so the list is not drawn behind
            // the dialog.
            AppComponent.Passcode -> PasscodeDialogView(onPasscodeSubmit, onPasscodeText)
        }
    }
}

/**
 * Lays out two tappable info blocks separated by a divider, then a footnote pushed to the bottom
 * of the screen. Every block is capped at maxScreenWidth and centred, so wide screens show a
 * narrow centred column.
 */
@Composable
private fun AboutScreenContent(
    paddingValues: PaddingValues,
    title: String,
    onEmailCopy: (String) -> Unit,
    onDeviceCopy: (String) -> Unit,
    onPasscodeClick: () -> Unit
) {
    // Every block and the divider reuse this one width, so their edges line up.
    val maxScreenWidth = calculateMaxScreenWidth()
    // Only the top inset is taken from the scaffold. The bottom inset is already handled by
    // navigationBarsPadding on the scaffold.
    val innerPadding = paddingValues.calculateTopPadding()
    // This one string is both displayed and passed to onEmailCopy when the block is tapped, so
    // what is copied always matches what is shown.
    val appVersion = "Version 4.116.0 (4854321)"
    // fillMaxHeight is needed for the weighted Spacer further down to have free height to take,
    // which places the footnote at the bottom.
    Column(
        modifier = Modifier
            .padding(top = innerPadding)
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clickable comes after the horizontal padding and width but before the vertical padding.
        // The ripple and tap area therefore cover the top and bottom padding but not the side
        // margins.
        Column(
            modifier = Modifier
                .padding(horizontal = AppDimens.large)
                .width(maxScreenWidth)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = { onEmailCopy(appVersion) }
                )
                .padding(top = AppDimens.xLarge, bottom = AppDimens.medium)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .width(maxScreenWidth)
                    .align(Alignment.CenterHorizontally)
            ) {
                LiskovText(
                    AnnotatedString(stringResource(R.string.settings_about_app_version)),
                    TextRole.Label,
                    style = AppTypography.primarySansLf.body,
                    color = AppTheme.colors.surface.onBackground
                )
                // The weighted Spacer takes all remaining row width, pushing the copy icon to the
                // trailing edge whatever the label's length.
                Spacer(modifier = Modifier.weight(1f))
                ContentCopyIcon(tint = AppTheme.colors.icon.primary)
            }
            // The value line sits under the label row, in the variant colour, so label and value
            // read as separate roles.
            LiskovText(
                AnnotatedString(appVersion),
                TextRole.Value,
                modifier = Modifier
                    .padding(vertical = AppDimens.small)
                    .align(Alignment.CenterHorizontally)
                    .width(maxScreenWidth),
                style = AppTypography.primarySansLf.body,
                color = AppTheme.colors.surface.onBackgroundVariant
            )
        }
        // The divider gets the same horizontal padding and width as the blocks, so it spans
        // exactly their width.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = AppDimens.large)
                .width(maxScreenWidth)
                .align(Alignment.CenterHorizontally),
            thickness = AppDimens.dividerThickness,
            color = AppTheme.colors.surface.divider
        )
        // Follows the same modifier order as the version block. A tap hands the displayed device
        // id, title, to onDeviceCopy.
        Column(
            modifier = Modifier
                .padding(horizontal = AppDimens.large)
                .width(maxScreenWidth)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = { onDeviceCopy(title) }
                )
                .padding(vertical = AppDimens.medium)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .width(maxScreenWidth)
                    .align(Alignment.CenterHorizontally)
            ) {
                LiskovText(
                    AnnotatedString(stringResource(R.string.settings_about_device_id)),
                    TextRole.Label,
                    style = AppTypography.primarySansLf.body,
                    color = AppTheme.colors.surface.onBackground
                )
                Spacer(modifier = Modifier.weight(1f))
                ContentCopyIcon(tint = AppTheme.colors.icon.primary)
            }
            LiskovText(
                AnnotatedString(title),
                TextRole.Value,
                modifier = Modifier
                    .padding(vertical = AppDimens.small)
                    .width(maxScreenWidth)
                    .align(Alignment.CenterHorizontally),
                style = AppTypography.primarySansLf.body,
                color = AppTheme.colors.surface.onBackgroundVariant
            )
        }
        // With the parent column filling the height, this Spacer absorbs all leftover space and
        // drops the footnote to the bottom. On a short screen it shrinks to zero.
        Spacer(modifier = Modifier.weight(1f))
        // The current year is read from the device calendar on each composition and formatted into
        // the string resource. A tap on this footnote is the only path here to onPasscodeClick.
        LiskovText(
            AnnotatedString(
                stringResource(
                    R.string.settings_about_footnote,
                    "${Calendar.getInstance().get(Calendar.YEAR)}"
                )
            ),
            TextRole.Label,
            modifier = Modifier
                .padding(AppDimens.xLarge)
                .align(Alignment.CenterHorizontally)
                .width(maxScreenWidth)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = { onPasscodeClick() }
                ),
            style = AppTypography.primarySansLf.body,
            color = AppTheme.colors.surface.onBackground,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders the content column with sample values and no-op callbacks inside the app theme, with no
 * view model.
 */
@Composable
private fun AboutScreenPreview() {
    LiskovTheme {
        AboutScreenContent(PaddingValues(), "f3941a13315cbe39", {}, {}, {})
    }
}

/**
 * Connects the view model to the stateless screen, exposing only a modifier to callers.
 */
@Composable
fun AboutScreenRoute(viewModel: DaoHolderF, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, and each
    // new value recomposes the screen.
    val state: AppComponent by viewModel.uiState().collectAsStateWithLifecycle()
    // The device id stream becomes the screen's title parameter. That value is shown and copied
    // under the device-id label.
    val title by viewModel.deviceId.collectAsStateWithLifecycle()

    AboutScreen(
        title = title,
        state = state,
        onBack = viewModel::onBack,
        onEmailCopy = viewModel::onEmailCopy,
        onDeviceCopy = viewModel::onDeviceCopy,
        onPasscodeClick = viewModel::onPasscodeClick,
        onPasscodeSubmit = viewModel::onPasscodeSubmit,
        onPasscodeText = viewModel::onPasscodeText,
        modifier = modifier,
    )
}

/**
 * Centres a spinner in the whole available area while the state is Loading.
 */
@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}


/**
 * Shows the dialog with no-op callbacks, so none of its buttons have any effect.
 */
@Composable
private fun PasscodeDialogPreview() {
    LiskovTheme {
        PasscodeDialogView({}, {})
    }
}

/**
 * Shows a modal card holding a masked text field and two buttons, cancel and confirm.
 */
@Composable
private fun PasscodeDialogView(
    onConfirm: () -> Unit,
    onTextChange: (String) -> Unit
) {
    // The typed text lives only in this composition. It survives recomposition but is lost when
    // the dialog leaves the screen.
    var text by remember { mutableStateOf("") }
    // Dismissing by tapping outside or pressing back does exactly what the cancel button does:
    // clear the text, then call onConfirm.
    Dialog(
        onDismissRequest = {
            text = ""
            onConfirm()
        },
        properties = DialogProperties(),
    ) {
        Card(
            modifier = Modifier
                .padding(AppTheme.dimen.layout.spacing.small),
            shape = RoundedCornerShape(AppTheme.dimen.layout.spacing.xLarge),
            elevation = CardDefaults.cardElevation(defaultElevation = AppTheme.dimen.layout.spacing.medium),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.dialog.container)
        ) {
            Column(
                modifier = Modifier.padding(top = AppTheme.dimen.layout.spacing.large),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    // PasswordVisualTransformation masks each character on screen, while the
                    // stored text keeps the real input. singleLine stops Enter from adding a new
                    // line.
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        textStyle = AppTypography.primarySansLf.body.copy(
                            color = AppTheme.colors.dialog.onContainer,
                            fontSize = AppTheme.fontSize.display.size,
                            lineHeight = AppTheme.fontSize.display.lineHeight
                        ),
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppTheme.colors.surface.outline,
                            unfocusedBorderColor = AppTheme.colors.surface.outline
                        )
                    )
                }
                Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.small))
                Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    // Both buttons take weight 1f, so they split the row width equally whatever
                    // their labels are.
                    OutlinedButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppTheme.dimen.layout.spacing.small)
                            .weight(1f),
                        onClick = {
                            text = ""
                            onConfirm()
                        },
                        border = BorderStroke(1.dp, AppTheme.colors.surface.outline),
                        content = AboutScreenComposables.cancelButtonContent
                    )
                    // Passes the current text to onTextChange without clearing it, so the field
                    // keeps its contents if the dialog stays on screen.
                    OutlinedButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppTheme.dimen.layout.spacing.small)
                            .weight(1f),
                        onClick = { onTextChange(text) },
                        border = BorderStroke(1.dp, AppTheme.colors.surface.outline),
                        content = AboutScreenComposables.confirmButtonContent
                    )
                }
            }

        }
    }
}
