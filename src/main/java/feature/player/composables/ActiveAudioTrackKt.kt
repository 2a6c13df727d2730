/*
 * Exposes the player view model's active audio track to composables.
 */
package feature.player.composables

import androidx.compose.runtime.Composable
import app.player.ui2.PlayerViewModel
import com.airbnb.mvrx.compose.collectAsState
@Composable
public fun rememberActiveAudioTrack(playerViewModel: PlayerViewModel): ActiveAudioTrack {
    // Reading .value here subscribes the caller to later changes of that field.
    return playerViewModel.collectAsState { it.activeAudioTrack }.value
}
