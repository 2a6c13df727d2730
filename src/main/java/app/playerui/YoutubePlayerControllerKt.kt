package app.playerui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.viewinterop.AndroidView
import app.error.ContentType
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import pn.LocalPlayheadTimeUpdater
import sdk.error.TypedException as ApolloFailure

@Composable
fun YoutubeRenderer(
  videoBodyPart: VideoBodyPart,
  holderId: Int,
  showError: Boolean,
  youtubePlayerPool: YoutubePlayerRegistry,
  youtubeEventListener: YoutubeEventListener,
  modifier: Modifier = Modifier,
  loadingContent: @Composable () -> Unit = {},
  errorContent: @Composable (isApolloFailure: Boolean, msg: String, holder: YoutubePlayerHolder) -> Unit = { _, _, _ -> },
) {
  // The holder is remembered per holderId and videoId, so a different video gets a new holder,
  // which is also put into the pool.
  val holder = rememberYoutubePlayerControllerState(
    holderId = holderId,
    videoBodyPart = videoBodyPart,
    youtubePlayerPool = youtubePlayerPool,
    youtubeEventListener = youtubeEventListener,
  )

  // Last position touched on the player, updated by the pointer handler below.
  var lastTouchPosition: Offset? = null

  val status = holder.status.collectAsState()
  val state = status.value
  // When showError is false the player view stays on screen even in the error state.
  if (state is ErrorState && showError) {
    errorContent(
      (state.liskovException is ApolloFailure),
      state.liskovException.wrapFeatureError(ContentType.VIDEO_PLAYBACK).formatCode(),
      holder
    )
  } else {
    // 1.77 is about 16:9, so a 360 px wide player is about 203 px tall. A new holder gets its
    // own view.
    key(holder) {
      AndroidView(
        factory = { context -> holder.attachWebViewClient(context) },
        modifier = modifier.aspectRatio(ratio = 1.77f).fillMaxWidth()
          .pointerInput(Unit) {
            detectTapGestures { position ->
              lastTouchPosition = position
              holder.onPlayerTapped(position)
            }
          }
      )
    }

    // The loading content is added only while the state is LoadingState, next to the player view
    // rather than in its place.
    if (state is LoadingState) {
      loadingContent()
    }
  }

  val scrollUpdater = LocalPlayheadTimeUpdater.current

  // When this leaves composition, the holder is unregistered from the playhead updater and
  // released back to the pool.
  DisposableEffect(scrollUpdater, holder) {
    // A replaced holder's release (its onDispose) takes the id out of the pool, also where this
    // holder has the same id: it goes back in.
    youtubePlayerPool.put(holder.holderId, holder)
    scrollUpdater.register(holder)
    onDispose {
      scrollUpdater.unregister(holder)
      youtubePlayerPool.release(holder)
    }
  }
}

/**
 * Creates the player controller for the given holder id and video, and registers it in the pool.
 */
@Composable
fun rememberYoutubePlayerControllerState(
  holderId: Int,
  videoBodyPart: VideoBodyPart,
  youtubePlayerPool: YoutubePlayerRegistry,
  youtubeEventListener: YoutubeEventListener,
) = remember(holderId, videoBodyPart.videoId) {
  YoutubePlayerHolder(
    holderId = holderId,
    videoId = videoBodyPart.videoId,
    eventListener = youtubeEventListener
  ).also {
    youtubePlayerPool.put(
      holderId,
      it
    )
  }
}
