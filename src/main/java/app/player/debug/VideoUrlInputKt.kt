/*
 * Draws a debug form that lets a tester type a stream URL, mark it as live and start playback
 * through PlayerViewModel.playCustomVideo, but only while the view model state reports
 * showVideoUrlPlayer. The typed text and the checkbox value are held in remembered local state
 * that belongs to this composable rather than to the view model. Both the keyboard Go action and
 * the button read those same two values and make the same call, so they start identical playback.
 * Only the Go path clears focus first.
 */
package app.player.debug

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.player2.PlayerViewModel
import app.player2.VideoPlayerUiState
import app.theme.ThemeAccessor
import app.typography.Tier1One
import ui.button.primary.PrimaryButton
import app.ui.compose.button.CloseIconButton
import app.ui.text2.LiskovText
import wy.collectAsState

/**
 * Custom video URL input component for the debug screen.
 * Includes a text input for a custom URL, a live content checkbox and a button that starts the video.
 */
@Composable
fun VideoUrlInput(
    videoPlayerViewModel: PlayerViewModel,
    modifier: Modifier = Modifier,
) {
    // Reads only the showVideoUrlPlayer property through a property reference, and the delegate
    // yields that Boolean on each read, so this composable follows the flag rather than the whole
    // state.
    val showVideoUrlPlayer by videoPlayerViewModel.collectAsState(VideoPlayerUiState::showVideoUrlPlayer)
    val focusManager = LocalFocusManager.current
    // The field starts empty and is not reset after playback starts, so the last URL stays in
    // place for another attempt.
    val updateText = remember { mutableStateOf("") }
    // Defaults to false, meaning a custom video is treated as non-live unless the box is ticked.
    val isChecked = remember { mutableStateOf(false) }

    // Both remembered values sit above this check, so hiding and showing the form keeps the typed
    // URL and checkbox as long as VideoUrlInput itself stays in composition.
    if (showVideoUrlPlayer) {
        Column(modifier = modifier) {
            // The field is multi-line at a fixed 150dp height with its own vertical scroll, so
            // long URLs wrap and scroll inside the box instead of growing the column. The text is
            // handed to playCustomVideo as is, with no trimming or empty check here.
            OutlinedTextField(
                value = updateText.value,
                onValueChange = { updateText.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .verticalScroll(rememberScrollState()),
                label = {
                    LiskovText(
                        text = AnnotatedString("URL"),
                        appearance = Tier1One,
                        textColor = ThemeAccessor.colors.neutral.secondary,
                    )
                },
                singleLine = false,
                trailingIcon = {
                    if (updateText.value.isNotEmpty()) {
                        // Shown only while there is text, and clearing it leaves the live-content
                        // checkbox unchanged.
                        CloseIconButton(
                            onClick = { updateText.value = "" },
                            accessibilityContentDescription = "Clear text",
                        )
                    }
                },
                keyboardActions = KeyboardActions(
                    onGo = {
                        focusManager.clearFocus()
                        videoPlayerViewModel.playCustomVideo(sourceUrl = updateText.value, isLiveContent = isChecked.value)
                    },
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Uri,
                    imeAction = ImeAction.Go,
                ),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = ThemeAccessor.colors.neutral.primary,
                    unfocusedTextColor = ThemeAccessor.colors.neutral.secondary,
                    focusedBorderColor = ThemeAccessor.colors.neutral.secondary,
                    unfocusedBorderColor = ThemeAccessor.colors.neutral.secondary,
                    errorBorderColor = ThemeAccessor.colors.accent.error,
                    focusedContainerColor = ThemeAccessor.colors.neutral.background,
                    unfocusedContainerColor = ThemeAccessor.colors.neutral.background,
                    focusedLabelColor = ThemeAccessor.colors.neutral.secondary,
                    unfocusedLabelColor = ThemeAccessor.colors.neutral.secondary,
                    cursorColor = ThemeAccessor.colors.neutral.secondary,
                ),
            )
            // The whole row is clickable and inverts the value, so tapping the label toggles the
            // box just as tapping the box does.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { isChecked.value = !isChecked.value }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checkbox callback sets the value it is given, while the row click inverts
                // the current one; both write the same state, so they cannot drift apart.
                Checkbox(
                    checked = isChecked.value,
                    onCheckedChange = { isChecked.value = it },
                    colors = CheckboxDefaults.colors().copy(
                        checkedBoxColor = ThemeAccessor.colors.accent.highlight,
                        checkedBorderColor = ThemeAccessor.colors.accent.highlight,
                    ),
                )
                // Only the checked box and border colours are overridden above; every other
                // checkbox colour keeps its material default.
                LiskovText(
                    text = AnnotatedString("Live content"),
                    appearance = Tier1One,
                    textColor = ThemeAccessor.colors.neutral.primary,
                )
            }
            // Uses the theme's regular vertical spacing to separate the checkbox row from the
            // button.
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.spacing.vertical.regular))
            // Unlike the Go action, this path does not clear focus, so the text field can keep
            // focus after playback is requested.
            PrimaryButton(
                onClick = {
                    videoPlayerViewModel.playCustomVideo(sourceUrl = updateText.value, isLiveContent = isChecked.value)
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The label is centred because the button is stretched to full width.
                LiskovText(
                    text = AnnotatedString("Start Custom Video"),
                    appearance = Tier1One,
                    textColor = ThemeAccessor.colors.neutral.primary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
