/*
 * Renders a debug form that loads a video URL into a PlayerViewModel once its isInitialized state
 * is true. The typed URL and a live-content flag are held in Compose state remembered by this
 * composable. Pressing the keyboard Go action or tapping the Load video button sends both values
 * to loadVideo. The Go path clears focus first, while the button path leaves focus as it is.
 */
package app.videodebug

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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.priraro.liskov.feature.insider.player.VideoPlayerViewModel as PlayerViewModel
import app.player2.VideoPlayerUiState
import ui.button.primary.PrimaryButton
import ui.compose.button.CloseIconButton
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.theme.TextStyles
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import com.airbnb.mvrx.compose.collectAsState

@Composable
public fun VideoUrlInput(
    videoPlayerViewModel: PlayerViewModel,
    modifier: Modifier = Modifier,
) {
    // Only isInitialized is read from the view model's VideoPlayerUiState, through
    // wy.collectAsState with a property reference.
    val isInitialized by videoPlayerViewModel.collectAsState(VideoPlayerUiState::isInitialized)
    val focusManager = LocalFocusManager.current
    // url and isLive are remembered before the early return below, so their slots stay in the
    // composition while the player is uninitialized and keep their values once the form appears.
    var url by remember { mutableStateOf("") }
    var isLive by remember { mutableStateOf(false) }
    // Nothing is shown until the player has been initialized.
    if (!isInitialized) {
        return
    }

    Column(modifier = modifier) {
        OutlinedTextField(
            value = url,
            onValueChange = { url = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .verticalScroll(rememberScrollState()),
            label = { LiskovText(AnnotatedText("Video URL")) },
            trailingIcon = {
                if (url.isNotEmpty()) {
                    // The clear button shows only while url has text; tapping it empties url but
                    // leaves isLive unchanged.
                    CloseIconButton(onClick = { url = "" }, contentDescription = "Clear text")
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(onGo = {
                focusManager.clearFocus()
                videoPlayerViewModel.loadVideo(url, isLive)
            }),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppTheme.colors.neutral.primary,
                unfocusedTextColor = AppTheme.colors.neutral.secondary,
                focusedContainerColor = AppTheme.colors.neutral.background,
                unfocusedContainerColor = AppTheme.colors.neutral.background,
                cursorColor = AppTheme.colors.neutral.secondary,
                focusedBorderColor = AppTheme.colors.neutral.secondary,
                unfocusedBorderColor = AppTheme.colors.neutral.secondary,
                errorBorderColor = AppTheme.colors.accent.alert,
                focusedLabelColor = AppTheme.colors.neutral.secondary,
                unfocusedLabelColor = AppTheme.colors.neutral.secondary,
            ),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { isLive = !isLive },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = isLive,
                onCheckedChange = { isLive = it },
                colors = CheckboxDefaults.colors().copy(
                    checkedBoxColor = AppTheme.colors.accent.highlight,
                    checkedBorderColor = AppTheme.colors.accent.highlight,
                ),
            )
            LiskovText(
                AnnotatedText("Live content"),
                style = TextStyles.body,
                color = AppTheme.colors.neutral.primary,
            )
        }
        // The spacer height comes from the theme's medium vertical spacing rather than a fixed dp
        // value.
        Spacer(Modifier.height(AppTheme.dimen.spacing.vertical.medium))
        PrimaryButton(
            onClick = { videoPlayerViewModel.loadVideo(url, isLive) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            LiskovText(AnnotatedText("Load video"))
        }
    }
}
