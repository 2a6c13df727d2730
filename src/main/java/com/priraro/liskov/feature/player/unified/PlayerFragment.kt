/*
 * Shows the large player screen as Compose content driven by the shared player view model. It also
 * passes picture-in-picture media control broadcasts to that model. onViewCreated tracks the
 * model, points the receiver's listener at the model's delayed callback, registers the receiver
 * and sends error state to a display action. onDestroyView unregisters the receiver before locking
 * orientation. Screen callbacks open deeplinks in the main activity and close the player.
 */
package com.priraro.liskov.feature.player.unified

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import device.isTablet as isLargeDevice
import kotlinx.coroutines.launch
import app.collections.BaseComposeFragment
import com.priraro.liskov.feature.main.MainActivity
import effects.DisplayErrorAction
import app.media2.PipControlListener
import app.media2.PipMediaControlReceiver
import app.player.state.LargePlayerScreenRoute
import app.player.state.PlayerExitAction
import app.player.state.LargePlayerViewModel as PlayerViewModel
import app.player.state.PlayerActionMinimize
import app.player.state.PlayerUiState as UnifiedPlayerState
import app.player.state.renderPlayerFragmentWithLambda
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class PlayerFragment : BaseComposeFragment(3), MavericksView {

	val playerViewModel: PlayerViewModel by activityViewModel()
	private val mediaControlReceiver = PipMediaControlReceiver()

	/**
	 * Does nothing if the fragment is detached. Otherwise it starts MainActivity with a VIEW
	 * intent carrying the parsed link, then finishes the host, using the player activity's
	 * transition when the host is one.
	 */
	fun onOpenDeeplink(deeplink: String) {
		val context = activity ?: return
		val intent = Intent(context, MainActivity::class.java).apply {
			action = Intent.ACTION_VIEW
			data = Uri.parse(deeplink)
		}
		context.startActivity(intent)
		(context as? PlayerActivity)?.finishWithTransition() ?: context.finish()
	}

	/** Inflates the Fragment view */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = ComposeView(requireContext()).apply {
		// In MainActivity's sheet back is the main screen's (backpress.MainBackPressedCallback closes
		// the open sheet first, then goes back through the tabs' screens): the route's own back
		// handler, which leaves the player activity, registers on a dispatcher of the sheet's, which
		// no press reaches, instead of taking every press before the main screen's.
		if (activity !is PlayerActivity) {
			setViewTreeOnBackPressedDispatcherOwner(object : OnBackPressedDispatcherOwner {
				override val onBackPressedDispatcher = OnBackPressedDispatcher()
				override val lifecycle get() = this@PlayerFragment.lifecycle
			})
		}
		// Keeps the composition until the view tree's lifecycle is destroyed, so it is tied to the
		// fragment view rather than to window attachment.
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			renderPlayerFragmentWithLambda(
				playerViewModel = playerViewModel,
			) {
				LargePlayerScreenRoute(
					onFullscreenModeChanged = this@PlayerFragment::onFullscreenModeChanged,
					onExitLargePlayer = PlayerExitAction(this@PlayerFragment, 0),
					onExitToMainSection = PlayerExitAction(this@PlayerFragment, 1),
					onOpenDeeplink = this@PlayerFragment::onOpenDeeplink,
					onGoToHome = this@PlayerFragment::onGoToHome,
					onLearnMoreTts = this@PlayerFragment::onLearnMoreTts,
				)
			}
		}
	}

	/** Unregisters the PiP media control receiver when the view is destroyed */
	override fun onDestroyView() {
		// Runs before super, while the context is still attached, and undoes the registration made
		// in onViewCreated.
		mediaControlReceiver.unregister(requireContext())
		(activity as? PlayerActivity)?.lockOrientation()
		super.onDestroyView()
	}

	/** Initializes the fragment view */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewModelTracker.track(playerViewModel)
		// Listen for media control actions from PiP
		val context = requireContext()
		// The listener is set before registering, so the first broadcast already reaches the view
		// model.
		mediaControlReceiver.pipControlListener = PipControlListener(playerViewModel.delayedCallback)
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
		ContextCompat.registerReceiver(
			context,
			mediaControlReceiver,
			IntentFilter("liskov.player.pip.ACTION_MEDIA_CONTROL"),
			ContextCompat.RECEIVER_NOT_EXPORTED,
		)
		// Records on the receiver that registration happened, for its later unregister call.
		mediaControlReceiver.initialized = true
		// Each change to the error state is handed to DisplayErrorAction for display.
		playerViewModel.onEach(UnifiedPlayerState::displayError, RedeliverOnStart, DisplayErrorAction(this, null, 6))
	}

	/**
	 * Follows the main screen's bottom sheet (1 = expanded, 0 = collapsed): the fraction goes to
	 * the state the screen reads, and the sheet settling collapsed counts as the player collapsing.
	 */
	fun setExpandedFraction(fraction: Float) {
		if (!isAdded) return
		playerViewModel.setExpandedFraction(fraction)
	}

	/**
	 * Only a PlayerActivity host changes: entering fullscreen lays the player under the system
	 * bars, hides them and turns phones to landscape; leaving it restores the activity's
	 * orientation and waits for that rotation to end. In MainActivity's sheet nothing changes.
	 */
	fun onFullscreenModeChanged(isFullscreen: Boolean) {
		val host = activity as? PlayerActivity ?: return
		if (isFullscreen) {
			WindowCompat.setDecorFitsSystemWindows(host.window, false)
			val controller = WindowCompat.getInsetsController(host.window, host.window.decorView)
			controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
			controller.hide(WindowInsetsCompat.Type.systemBars())
			if (!host.isLargeDevice()) {
				host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
			}
		} else if (host.lockOrientation()) {
			viewLifecycleOwner.lifecycleScope.launch { host.awaitOrientationChange() }
		}
	}

	/**
	 * Leaves the player for the main screen: the player activity opens MainActivity and closes;
	 * inside MainActivity's sheet the player minimizes.
	 */
	fun onGoToHome() {
		val context = activity ?: return
		if (context is PlayerActivity) {
			context.startActivity(Intent(context, MainActivity::class.java))
			context.finishWithTransition()
		} else {
			playerViewModel.handleAction(PlayerActionMinimize)
		}
	}

	/** Opens the page on how AI narration (text to speech) is made, in the browser. */
	fun onLearnMoreTts() {
		val context = context ?: return
		context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TTS_LEARN_MORE_URL)))
	}

	/**
	 * Left empty because the Compose content reads the view model state itself.
	 */
	override fun invalidate() {}

	companion object {
		const val TTS_LEARN_MORE_URL =
			"https://myaccount.publisher.example/s/article/How-we-handle-AI-generated-content"
	}
}
