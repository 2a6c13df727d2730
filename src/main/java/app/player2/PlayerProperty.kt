package app.player2

import androidx.media3.common.Player
import kotlin.reflect.KProperty1

/**
 * Reflective reference for reading player; it is null until a player is set.
 */
val PlayerProperty: KProperty1<VideoPlayerUiState, Player?> =
    VideoPlayerUiState::player
