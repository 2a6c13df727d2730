package compose.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.player.pip.model.PipStateInfo as PlayerSession

/**
 * PipStateLocal provides a composition local for managing the state of Picture-in-Picture (PiP) mode
 * within a composable application.
 */
val PipStateLocal: ProvidableCompositionLocal<PlayerSession> = staticCompositionLocalOf { PlayerSession() }

/**
 * Inside content, PipStateLocal returns pipStateInfo. Outside any provider it returns a fresh
 * default PlayerSession.
 */
@Composable
fun ProvidePipState(pipStateInfo: PlayerSession, content: @Composable () -> Unit) =
  CompositionLocalProvider(
    PipStateLocal provides pipStateInfo,
  ) {
    content()
  }
