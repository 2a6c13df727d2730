/*
 * Links Compose hosts to the video auto play coordinator. The coordinator is looked up from the
 * local component; BindVideoAutoPlayHost ties it to the current lifecycle owner and the current
 * view through two disposable effects. updateViewBounds copies the view size and a matching clip
 * rect into the manager, marking it dirty and bumping its version on each change.
 */
@file:JvmName("VideoAutoPlayKt")

package autoplay

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.geometry.Rect as Bounds
import app.candidate.CandidateManager
import app.video2.VideoAutoPlayCoordinatorComponent
import androidx.lifecycle.compose.LocalLifecycleOwner
import locals.LocalComponentIndex as LocalDefault
import app.video.LambdaDispatch

@Composable
fun rememberVideoAutoPlayCoordinator(): CandidateManager? {
    val config = LocalDefault.current

    // A null local config or lookup result gives null. A non-null result of another type would
    // throw ClassCastException at this cast.
    val controller = config?.findAdController(VideoAutoPlayCoordinatorComponent.instance, "home") as CandidateManager?
    return controller
}

@Composable
fun BindVideoAutoPlayHost() {
    val coordinator = rememberVideoAutoPlayCoordinator() ?: return
    val lifecycleOwner = LocalLifecycleOwner.current
    val view = LocalView.current
    // Each effect is keyed on its host and the coordinator, so replacing either disposes and
    // re-registers that binding.
    DisposableEffect(
        lifecycleOwner, coordinator,
        LambdaDispatch(5, lifecycleOwner, coordinator),
    )
    DisposableEffect(
        view, coordinator,
        LambdaDispatch(6, view, coordinator),
    )
}

fun updateViewBounds(view: View, manager: CandidateManager) {
    val width = view.width.toFloat()
    val height = view.height.toFloat()
    // For example, a view resized from 1080x1920 to 1080x1000 takes this branch once.
    if (width != manager.width || height != manager.height) {
        manager.width = width
        manager.height = height
        manager.dirty = true
        manager.bumpVersion()
    }
    // The clip rect spans from the origin to the view size. If both the size and the clip rect
    // change, bumpVersion runs twice in one call.
    val next = Bounds(0f, 0f, width, height)
    if (next != manager.clipRect) {
        manager.clipRect = next
        manager.dirty = true
        manager.bumpVersion()
    }
}
