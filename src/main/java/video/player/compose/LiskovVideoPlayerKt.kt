/*
 * Shows a video from a shared pool of players in Compose, with captions, loading, error, overlay
 * and control layers drawn over it. The pool is reached through a composition local or passed in
 * directly, and the player for a component id is looked up in it. LiskovVideoPlayer tracks how
 * much of the player is visible, reads the player's state flow, and passes the player its surface,
 * visibility changes and lifecycle events. It draws the picture and its layers through
 * PlayerSurface, which hosts an Android SurfaceView and handles taps and the fade of the controls.
 */
package video.player.compose

import android.content.Context
import android.util.SizeF
import android.view.SurfaceView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media3.resizeWithContentScale
import com.priraro.lamarr.R
import app.player.ItemLookup
import app.player.PlayerCallbacks
import app.player.VideoControlUiState
import app.error.DisplayError
import app.player2.PlaybackCaption
import playback.PlayerLoading
import app.typography.Tier1Base
import app.ui.theme.AppTheme
import app.player.track.VideoTrack
import app.liskov.htmltext.onVisibilityChange

/**
 * The default is null, so reading this outside VideoSessionHolderProvider yields null rather than
 * failing.
 */
val LocalVideoControllerPool: ProvidableCompositionLocal<ItemLookup?> = compositionLocalOf { null }

/*
 * Plays [videoTrack] in the player that [videoControllerPool] holds for [componentId].
 */
@Composable
fun LiskovVideoPlayer(
    videoControllerPool: ItemLookup,
    componentId: String,
    playerControls: @Composable BoxScope.(VideoControlUiState, PlayerCallbacks) -> Unit,
    videoTrack: VideoTrack,
    autoPlay: Boolean,
    modifier: Modifier = Modifier,
    onError: (DisplayError, PlayerCallbacks) -> Unit = { _, _ -> },
    errorContent: @Composable BoxScope.(DisplayError?, PlayerCallbacks) -> Unit = { _, _ -> },
    overlayContent: @Composable BoxScope.(VideoControlUiState, PlayerCallbacks) -> Unit = { _, _ -> },
    onControls: () -> Unit = {},
    showControls: Boolean = true,
    muted: Boolean = true,
    fullscreen: Boolean = false,
    looping: Boolean = false,
    showBuffering: Boolean = false,
    captionStyle: Tier1Base = AppTheme.dimen.caption.style(),
    contentScale: ContentScale = ContentScale.Fit,
    surfaceWidth: Dp = Dp.Unspecified,
    surfaceHeight: Dp = Dp.Unspecified,
    showCaption: Boolean = true
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // This lookup runs again on every recomposition. The lifecycle observer below keeps the handle
    // from the composition that created it.
    val playerHandle = videoControllerPool.find(componentId)
    val visibleFraction = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    if (showControls) {
        // The fraction is reduced to 0 or 1 so the next effect restarts only when the player
        // crosses between hidden and visible. For example, going from 0.3 to 0.7 keeps the value
        // at 1 and triggers nothing.
        val visibilityState = remember { mutableIntStateOf(0) }
        LaunchedEffect(visibleFraction.floatValue) {
            visibilityState.intValue = if (visibleFraction.floatValue > 0f) 1 else 0
        }
        // muted and fullscreen are not keys, so a change to only those values does not call the
        // player again. Their values are read when the effect starts.
        LaunchedEffect(visibilityState.intValue, videoTrack, autoPlay) {
            playerHandle.onVisibilityChanged(visibilityState.intValue > 0, videoTrack, autoPlay, muted, fullscreen)
        }
    }
    val trackedModifier = if (showControls) {
        // An unspecified surface size falls back to the screen size. For example, an unspecified
        // height on an 800 dp tall screen becomes 800.dp.
        modifier.onVisibilityChange(density, configuration, surfaceWidth.takeOrElse { configuration.screenWidthDp.dp }, surfaceHeight.takeOrElse { configuration.screenHeightDp.dp }) {
            visibleFraction.floatValue = it
        }
    } else {
        modifier
    }
    // The flow is collected only while the lifecycle is at least STARTED, so the state stops
    // updating while the screen is stopped.
    val uiState = playerHandle.stateFlow().collectAsStateWithLifecycle().value
    val videoLabel = stringResource(id = R.string.video_player)
    val surfaceView = remember { mutableStateOf<SurfaceView?>(null) }

    Box {
        val mediaSubtitle = videoTrack.title
        // Both a null and an empty title give false. In that case the surface is hidden from
        // accessibility instead of being described by the player label.
        val hasTrailer = mediaSubtitle.isNullOrEmpty().not()
        // In PlayerSurface the initial tap-toggle state comes from looping. Taps toggle it only
        // while showBuffering is true, and taps call onControls only while uiState.showControls is
        // true.
        PlayerSurface(
            onFactory = { context ->
                SurfaceView(context).also { surfaceView.value = it }
            },
            onUpdate = { view ->
                surfaceView.value = view
            },
            onSurfaceLayout = {
                if (uiState.hasCaption && showCaption) {
                    // The caption flow is collected inside the condition, so it is only collected
                    // while captions are shown.
                    val captions = playerHandle.eventFlow().collectAsStateWithLifecycle().value
                    PlaybackCaption(
                        captions,
                        AppTheme.colors.caption.background.copy(alpha = 0.8f),
                        AppTheme.colors.caption.content,
                        style = captionStyle,
                        animated = true
                    )
                }

                if (uiState.isMuted) {
                    // This box is drawn after the surface in the same Box, so the opaque black
                    // fill covers the picture while the state reports muted.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black)
                    )
                }

                if (uiState.isLoading) {
                    PlayerLoading(
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            },
            contentScale = contentScale,
            modifier = trackedModifier,
            showControls = looping,
            muted = showBuffering,
            fullscreen = uiState.showControls,
            onClick = onControls,
            size = uiState.videoSize,
            title = videoLabel,
            hasTrailer = hasTrailer
        ) {
            // The controls are drawn inside PlayerSurface's AnimatedVisibility, so they appear
            // only when its toggle state and its fullscreen flag are both true.
            playerControls(uiState, playerHandle.callbacks())
        }
        // Without autoplay the overlay stays visible. With autoplay it shows only while the state
        // asks for controls.
        if (!autoPlay || uiState.showControls) {
            overlayContent(uiState, playerHandle.callbacks())
        }
        if (uiState.showError) {
            errorContent(uiState.errorInfo, playerHandle.callbacks())
        }
        // Runs once each time errorInfo changes to a new error.
        LaunchedEffect(uiState.errorInfo) {
            // When errorInfo changes back to null, the effect restarts but calls nothing.
            uiState.errorInfo?.let { onError(it, playerHandle.callbacks()) }
        }
    }
    // This runs with whatever the state holds, which is null until the factory stores a view. It
    // runs again whenever the view instance changes.
    LaunchedEffect(surfaceView.value) {
        playerHandle.setSurface(surfaceView.value)
    }
    // The observer reads surfaceView and the latest arguments when each event arrives.
    val currentVideoTrack = rememberUpdatedState(videoTrack)
    val currentAutoPlay = rememberUpdatedState(autoPlay)
    val currentShowControls = rememberUpdatedState(showControls)
    val currentMuted = rememberUpdatedState(muted)
    val currentFullscreen = rememberUpdatedState(fullscreen)
    // Keyed only on the owner, so a new owner swaps the observer. A lifecycle replays events up to
    // its current state to a newly added observer, so the player also sees them on first
    // composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            playerHandle.onLifecycleEvent(event, currentVideoTrack.value, currentAutoPlay.value, currentShowControls.value, currentMuted.value, currentFullscreen.value, surfaceView.value)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Keeps the screen on while the video plays on the surface.
    DisposableEffect(surfaceView.value, uiState.isPlaying) {
        // A null isPlaying counts as not playing.
        surfaceView.value?.keepScreenOn = uiState.isPlaying == true
        onDispose {
            // Clearing on dispose keeps the flag from staying set after the effect leaves
            // composition. A restart with new keys sets it again.
            surfaceView.value?.keepScreenOn = false
        }
    }
    // While the player is ready, pinning keeps this item composed in a lazy layout even when it
    // scrolls out of view. The pin is released once the player is no longer ready or the item
    // leaves. Outside a lazy layout the container is null and nothing is pinned.
    if (playerHandle.isReady()) {
        val pinnableContainer = LocalPinnableContainer.current
        DisposableEffect(pinnableContainer) {
            val pinnedHandle = pinnableContainer?.pin()
            onDispose {
                pinnedHandle?.release()
            }
        }
    }
}

@Composable
fun PlayerSurface(
    onFactory: (Context) -> SurfaceView,
    onUpdate: (SurfaceView) -> Unit,
    onSurfaceLayout: @Composable BoxScope.() -> Unit,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
    showControls: Boolean = false,
    muted: Boolean = false,
    fullscreen: Boolean = false,
    onClick: () -> Unit = {},
    size: SizeF? = null,
    title: String = "",
    hasTrailer: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // Only the first value of showControls seeds this state. Later changes are ignored, and taps
    // flip it.
    val showController = remember { mutableStateOf(showControls) }
    // pointerInput keyed on Unit never restarts its gesture block, so these updated states let
    // taps read the latest arguments.
    val currentMuted = rememberUpdatedState(muted)
    val currentFullscreen = rememberUpdatedState(fullscreen)
    val currentOnClick = rememberUpdatedState(onClick)
    val tapModifier = Modifier.pointerInput(Unit) {
        detectTapGestures {
            if (currentMuted.value) {
                showController.value = !showController.value
            }
            if (currentFullscreen.value) {
                currentOnClick.value()
            }
        }
    }
    // The video size, when known, scales the surface through the content scale.
    val surfaceModifier = Modifier.resizeWithContentScale(
        contentScale,
        size?.let { Size(it.width, it.height) }
    )
    // The black background shows around the scaled surface, and taps anywhere in the box reach the
    // gesture handler.
    Box(
        modifier = modifier
            .background(Color.Black)
            .fillMaxSize()
            .then(tapModifier)
            .semantics { isTraversalGroup = true }
    ) {
        // The outer BoxScope is kept because the AnimatedVisibility block has its own receiver,
        // and content needs a BoxScope.
        val videoScope = this
        // Clipping keeps a surface scaled past the box, for example by a cropping content scale,
        // from drawing outside it.
        Box(
            modifier = Modifier.clipToBounds().then(
                if (hasTrailer) {
                    Modifier.semantics { contentDescription = title }
                } else {
                    Modifier.semantics { hideFromAccessibility() }
                }
            ),
            contentAlignment = Alignment.Center
        ) {
            // A non-null onReset lets Compose reuse this view when its node is recycled. update
            // runs after the factory and on recomposition, which reports the current view back
            // through onUpdate.
            AndroidView(factory = onFactory, modifier = surfaceModifier, onReset = {}, update = onUpdate)
            // The overlays are drawn after the AndroidView in the same centered Box, so they sit
            // on top of the picture.
            onSurfaceLayout()
        }
        // The controls fade in and out over 500 ms each.
        AnimatedVisibility(
            visible = showController.value && fullscreen,
            modifier = Modifier.semantics { isTraversalGroup = true },
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            content(videoScope)
        }
    }
}

@Composable
fun VideoSessionHolderProvider(
    videoSessionHolder: ItemLookup,
    content: @Composable () -> Unit
) = CompositionLocalProvider(LocalVideoControllerPool provides videoSessionHolder) {
    // Descendants read the holder through LocalVideoControllerPool.
    content()
}
