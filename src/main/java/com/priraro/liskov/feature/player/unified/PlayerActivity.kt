/*
 * Runs the full-screen player: it sets edge-to-edge system bars, locks phones to portrait and
 * inflates the player navigation graph with the launch intent's extras. It then collects three
 * request streams from LargePlayerViewModel to reset orientation, collapse or close, and the
 * dialog view model's events, which show or dismiss the "Dialog" fragment.
 * Picture-in-Picture is entered from onUserLeaveHint or onPictureInPictureRequested only when the
 * view model allows it, using params cached on pipParamsUpdater. lockOrientation,
 * onConfigurationChanged and awaitOrientationChange share savedOrientation and pipTransition so
 * that a caller can wait for a rotation to finish.
 */
package com.priraro.liskov.feature.player.unified

import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.priraro.lamarr.R
import com.priraro.lamarr.databinding.ActivityPlayerBinding
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.pip.PipParamsUpdater
import device.isTablet as isLargeDevice
import app.dialog.DialogViewModel
import com.priraro.liskov.feature.dialog.showDialogsOf
import app.player.state.LargePlayerViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Logger
import androidx.navigation.fragment.NavHostFragment.Companion as AppUtils
import app.pip.PipSourceViewHost
import transition.TransitionHelper

/**
 * Hosts the player navigation graph, enters Picture-in-Picture when the player allows it and
 * restores the requested orientation when asked to.
 */
class PlayerActivity : BasePlayerActivity(0), MavericksView, PipSourceViewHost {

    private val viewModelLazy: DialogViewModel by viewModels()
    /**
     * The configuration orientation at the moment lockOrientation asked for a change. Null means
     * no change is pending.
     */
    private var savedOrientation: Int? = null
    /**
     * Completed by onConfigurationChanged once the orientation differs from savedOrientation, and
     * awaited with a timeout in awaitOrientationChange.
     */
    private var pipTransition: CompletableDeferred<Unit>? = null

    val playerViewModel: LargePlayerViewModel by viewModel()

    /**
     * Holds -1 until onCreate stores the requested orientation, which it reads after phones are
     * forced to portrait.
     */
    private var originalOrientation = -1

    private lateinit var pipParamsUpdater: PipParamsUpdater
    /**
     * The decor background from before any PiP change, put back when PiP ends.
     */
    private var savedBackground: Drawable? = null

    /**
     * Waits up to 800 ms for the orientation change started by [lockOrientation], then forgets it.
     */
    suspend fun awaitOrientationChange() {
        val transition = pipTransition ?: return
        withTimeoutOrNull(800L) {
            transition.await()
        }
        // The identity check means that if lockOrientation started a newer transition while this
        // one waited, that newer state is left for its own waiter. On timeout the pending state is
        // still cleared here, so a rotation that never arrives does not leave
        // onConfigurationChanged holding stale state.
        if (pipTransition === transition) {
            pipTransition = null
            savedOrientation = null
        }
    }

    /**
     * Restores the orientation requested at creation. Returns true when that changes the
     * requested orientation.
     */
    fun lockOrientation(): Boolean {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
        if (isLargeDevice()) {
            return false
        }
        // Example: on a phone rotated to landscape for full-screen video, requestedOrientation
        // differs from the portrait original. The current configuration orientation is saved and a
        // fresh deferred is created before portrait is requested, and the method returns true. If
        // the orientation already matches, nothing is saved and it returns false.
        val shouldLock = requestedOrientation != originalOrientation
        if (shouldLock) {
            savedOrientation = resources.configuration.orientation
            pipTransition = CompletableDeferred()
        }
        requestedOrientation = originalOrientation
        return shouldLock
    }

    @Suppress("DEPRECATION")
    fun finishWithTransition() {
        // Closes with no animation: on API 34 and later the close transition is disabled, and on
        // older versions the pending transition is zeroed. It serves collapse requests and a PiP
        // window dismissed in the background, whereas finish slides out to the top.
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TransitionHelper.disableCloseTransition(this)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    override fun attachPipSourceView(decorRoot: View?) {
        if (decorRoot == null) {
            pipParamsUpdater.detach()
            return
        }
        val updater = pipParamsUpdater
        // Returns early when already attached to this root, which avoids adding the same layout
        // listener a second time.
        if (updater.sourceView === decorRoot) {
            return
        }
        updater.detach()
        updater.sourceView = decorRoot
        decorRoot.addOnLayoutChangeListener(updater.layoutListener)
        updater.update(decorRoot)
        Logger.debug("PiP params updater attached")
    }

    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TransitionHelper.applySlideOutCloseTransition(this)
        } else {
            overridePendingTransition(0, R.anim.slide_out_top)
        }
    }

    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Below API 35 the bars get solid colours chosen by night mode, for example black in dark
        // mode. From API 35 both are transparent. enableEdgeToEdge runs before super.onCreate and
        // setContentView, so the style is in place before any content is set.
        val style = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                SystemBarStyle.dark(Color.BLACK)
            } else {
                SystemBarStyle.light(Color.WHITE, Color.WHITE)
            }
        } else {
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        }
        enableEdgeToEdge(style)
        super.onCreate(savedInstanceState)
        val binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pipParamsUpdater = PipParamsUpdater(this@PlayerActivity)
        // Captured before PiP replaces it with black.
        savedBackground = window.decorView.background
        if (!isLargeDevice()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Read after the phone portrait lock, so lockOrientation later restores portrait on phones
        // and the initial request on large devices.
        originalOrientation = requestedOrientation
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.playerNavHostFragment)
        navHostFragment?.let(AppUtils::findNavController)?.also { navController ->
            val extras = intent.extras
            navController.setGraph(
                navController.navInflater.inflate(R.navigation.player_activity_nav_graph),
                extras,
            )
        }
        lifecycleScope.launch {
            // collect handles one request at a time, so the next reset waits until
            // awaitOrientationChange has returned or timed out.
            playerViewModel.orientationResetRequests.collect {
                if (lockOrientation()) {
                    awaitOrientationChange()
                }
            }
        }
        lifecycleScope.launch {
            playerViewModel.collapseRequests.collect {
                finishWithTransition()
            }
        }
        lifecycleScope.launch {
            playerViewModel.closeRequests.collect {
                finish()
            }
        }
        showDialogsOf(viewModelLazy)
    }

    override fun onPictureInPictureRequested(): Boolean =
        when (!playerViewModel.isPipAllowed()) {
            true -> super.onPictureInPictureRequested()
            false -> {
                // Params already stored on the updater are reused. Only when none are stored are
                // they built from the updater's builder and stored for later entries.
                var params = pipParamsUpdater.params
                if (params == null) {
                    params = pipParamsUpdater.builder.buildParams(pipParamsUpdater.sourceRect, pipParamsUpdater.isPlaying)
                    pipParamsUpdater.params = params
                }
                enterPictureInPictureMode(params)
            }
        }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving the app, for example with the home button, enters PiP automatically when the
        // player allows it. It uses the same cached params as onPictureInPictureRequested.
        if (playerViewModel.isPipAllowed()) {
            var params = pipParamsUpdater.params
            if (params == null) {
                params = pipParamsUpdater.builder.buildParams(pipParamsUpdater.sourceRect, pipParamsUpdater.isPlaying)
                pipParamsUpdater.params = params
            }
            enterPictureInPictureMode(params)
        }
    }

    override fun onDestroy() {
        pipParamsUpdater.detach()
        // Reports PiP as inactive on the way out, with ignoreLifecycle set because the lifecycle
        // is ending.
        playerViewModel.updatePipMode(
            isPipActive = false,
            ignoreLifecycle = true,
        )
        super.onDestroy()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        // ignoreLifecycle is true only when PiP ends while the activity is in CREATED, that is,
        // stopped and not visible. An example is closing the PiP window after the user has moved
        // to another app.
        playerViewModel
            .let { viewModel ->
                viewModel.updatePipMode(
                    isPipActive = isInPictureInPictureMode,
                    ignoreLifecycle = isInPictureInPictureMode.not() && (lifecycle.currentState == Lifecycle.State.CREATED),
                )
            }
        // During PiP the window and decor get a black background. On exit, the background saved in
        // onCreate is restored to both.
        window.apply {
            when (isInPictureInPictureMode) {
                true -> ColorDrawable(Color.BLACK)
                false -> savedBackground
            }
                .run {
                    setBackgroundDrawable(this)
                    decorView.background = this
                }
        }
        // The PiP window was closed while the activity is no longer visible
        when (lifecycle.currentState == Lifecycle.State.CREATED) {
            // Playback is stopped in the view model's scope, which outlives this activity, and the
            // activity then closes without animation.
            true -> playerViewModel
                .apply {
                    viewModelScope.launch {
                        stopPlayback()
                    }
                }
                .run {
                    finishWithTransition()
                }
            else -> { }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Null means no change is pending. The same orientation as saved means the rotation has
        // not happened yet, so it keeps waiting. Any other value means the rotation is done, so
        // the waiter is released and the pending state is cleared.
        when (savedOrientation) {
            null -> { }
            newConfig.orientation -> { }
            else -> {
                savedOrientation = null
                pipTransition?.complete(Unit)
                pipTransition = null
            }
        }
    }
}
