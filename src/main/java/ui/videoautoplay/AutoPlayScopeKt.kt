/*
 * Feeds a video autoplay coordinator with the host lifecycle and the view's size, so that it can
 * pause, resume and recompute playback. BindVideoAutoPlayHost gets the coordinator through
 * rememberVideoAutoPlayCoordinator and then installs a lifecycle observer and a scroll listener,
 * each removed when its effect leaves the composition. The first effect run and every scroll
 * change call syncViewBounds. That function writes the width, height and bounds onto the
 * coordinator, and it marks the coordinator dirty and refreshes it only when a value changed.
 */
package ui.videoautoplay

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleEventObserver
import app.video2.ComponentControllerProvider
import app.components.ComponentKey
import app.compose.LocalComponentHolder
import app.ui.compose.CompositionLocals
import ui.videoautoplay.coordinator.VideoAutoPlayCoordinator
import ui.videoautoplay.coordinator.ViewBounds

/**
 * Binds the host lifecycle and the view bounds to the video autoplay
 * coordinator. Does nothing when no coordinator is available.
 */
@Composable
internal fun BindVideoAutoPlayHost() {
  val coordinator = rememberVideoAutoPlayCoordinator() ?: return
  val view = LocalView.current
  val lifecycleOwner = CompositionLocals.LocalHostLifecycleOwner.current
  // Keyed on both the owner and the coordinator, so a change to either removes the old observer
  // before a new one is added.
  DisposableEffect(lifecycleOwner, coordinator) {
    val observer = LifecycleEventObserver { _, event ->
      when (event) {
        // START and RESUME both resume, and PAUSE and STOP both pause. CREATE, DESTROY and ANY are
        // ignored.
        ON_START, ON_RESUME -> coordinator.resume()
        ON_PAUSE, ON_STOP -> coordinator.pause()
        else -> {}
      }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose {
      lifecycleOwner.lifecycle.removeObserver(observer)
    }
  }
  DisposableEffect(view, coordinator) {
    val listener = ViewTreeObserver.OnScrollChangedListener {
      syncViewBounds(view, coordinator)
    }
    view.viewTreeObserver.addOnScrollChangedListener(listener)
    // Syncs once right away, because the scroll listener only fires after the first scroll change.
    syncViewBounds(view, coordinator)
    onDispose {
      // Calling a ViewTreeObserver that is no longer alive throws IllegalStateException, so
      // removal is skipped once it is dead.
      if (view.viewTreeObserver.isAlive) {
        view.viewTreeObserver.removeOnScrollChangedListener(listener)
      }
    }
  }
}

fun syncViewBounds(view: View, coordinator: VideoAutoPlayCoordinator) {
  val viewWidth = view.width.toFloat()
  val viewHeight = view.height.toFloat()

  // A size change sets the size and the bounds together and refreshes once. Growing from 0x0 to
  // 1080x600 sets both and refreshes a single time.
  if (viewWidth != coordinator.width || viewHeight != coordinator.height) {
    coordinator.width = viewWidth
    coordinator.height = viewHeight
    coordinator.bounds = ViewBounds(0f, 0f, viewWidth, viewHeight)
    coordinator.dirty = true
    coordinator.refresh()
  }

  // Bounds always start at the origin, so they differ from the stored bounds only when the stored
  // bounds were set elsewhere.
  val bounds = ViewBounds(0f, 0f, viewWidth, viewHeight)
  if (bounds == coordinator.bounds) return
  coordinator.bounds = bounds
  coordinator.dirty = true
  coordinator.refresh()
}

/** Looks up the home [VideoAutoPlayCoordinator] from the component holder, if any. */
@Composable
fun rememberVideoAutoPlayCoordinator(): VideoAutoPlayCoordinator? {
  // The holder must be a ComponentControllerProvider, or this cast throws. A null from resolve is
  // passed back as "no coordinator".
  val holder = LocalComponentHolder.current as ComponentControllerProvider
  return holder.resolve(ComponentKey.VIDEO_AUTO_PLAY_COORDINATOR, "home") as VideoAutoPlayCoordinator?
}
