/*
 * Hosts the player's media session service. It builds one session around a player obtained from
 * the router and hands most session callbacks to whichever player delegate the router currently
 * selects. onCreate resolves the lazy dependencies, creates the player, builds and publishes the
 * session on the router's mediaSessionManager, then installs the listener under lock. onDestroy
 * undoes these steps and clears the shared session reference. That reference is the state the
 * callbacks share: onGetSession reads it, so controllers get null before onCreate has stored it
 * and after onDestroy has cleared it.
 */
package com.priraro.liskov.playerkit.core.session.service

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import java.util.HashSet
import app.logging.Logger3
import app.delegate.Player
import app.player.routing.PlayerServiceLookup
import app.player.routing.PlayerServiceRouter
import kotlinx.coroutines.launch
import sessionstate.LazyValueHolder

class PrimaryPlayerSessionService : MediaSessionService(), MediaSession.Callback {

	/**
	 * Resolved on first access rather than at construction. Each lookup in this class casts its
	 * result, so a lookup of the wrong type fails with ClassCastException at that first access.
	 */
	val playerRouter: Lazy<PlayerServiceRouter> = lazy {
		PlayerServiceLookup(this, 2)() as PlayerServiceRouter
	}

	val valueHolder: Lazy<LazyValueHolder> = lazy {
		PlayerServiceLookup(this, 3)() as LazyValueHolder
	}

	/**
	 * Read by onTaskRemoved to match the removed task's root activity and by launchIntent as the
	 * explicit target component.
	 */
	val activityClassName: Lazy<String> = lazy {
		PlayerServiceLookup(this, 4)() as String
	}

    override fun onCreate() {
		super.onCreate()

		val holder = valueHolder.value
		// The session's extras follow the holder's state for as long as its scope lives.
		holder.scope.launch {
			holder.states.collect { playerRouter.value.mediaSessionManager.session?.setSessionExtras(it) }
		}

		// Build the media session around a newly created player
		val router = playerRouter.value
		val pendingIntentFactory = PlayerServiceLookup(this, 0)
		// The logged time covers only selecting the delegate and creating the player, not building
		// the session.
		val startTime = System.currentTimeMillis()
		val mediaPlayer = router.playerDelegate().createPlayer()
		val elapsed = System.currentTimeMillis() - startTime
		Logger3.log.info("Player created in ${elapsed}ms")
		val builder = MediaSession.Builder(this, mediaPlayer)
		builder.setId("primary-player-media-session")
		builder.setCallback(this)
		// A null result leaves the builder without a session activity.
		val sessionActivity = pendingIntentFactory() as PendingIntent?
		if (sessionActivity != null) {
			builder.setSessionActivity(sessionActivity)
		}
		val session = builder.build()
		// Storing the session on the router is what makes onGetSession return it to connecting
		// controllers.
		router.mediaSessionManager.session = session
		session.setSessionExtras(valueHolder.value.currentState())

		val serviceListener = ForegroundStartListener(this, PlayerServiceLookup(this, 1))
		// The listener is set here and cleared in onDestroy.
		setListener(serviceListener)

		// This notifies the selected delegate itself, not the mediaPlayer that was passed into the
		// session builder.
		player().onCreate()
	}

    override fun onDestroy() {
		// When no session was stored, only the listener is cleared.
		val session = playerRouter.value.mediaSessionManager.session
		if (session != null) {
			val activityIntent = launchIntent()
			if (activityIntent != null) {
				session.setSessionActivity(activityIntent)
			}
			// The player is torn down before the session is released, and the router reference is
			// nulled last.
			player().onDestroy()
			session.release()
			playerRouter.value.mediaSessionManager.session = null
		}
		clearListener()
		super.onDestroy()
	}

	// Stops playback and the service only when the task of the launch activity is removed
	override fun onTaskRemoved(rootIntent: Intent?) {
		// A null intent or component gives null, which never equals the class name, so such calls
		// return early.
		val fromExpectedActivity = rootIntent?.component?.className == activityClassName.value
		if (!fromExpectedActivity) return
		Logger3.log.debug("task removed")
		try {
			player().stopAndSavePosition()
		} catch (ex: Exception) {
			Logger3.log.error(ex, "Failed to stop and save playback position")
		} finally {
			// Runs in finally, so the service stops even when saving the position throws.
			stopSelf()
		}
	}

	fun player(): Player {
		// Re-selects on every call, so each callback goes to the router's current choice rather
		// than a cached player.
		return playerRouter.value.playerDelegate()
	}

	fun launchIntent(): PendingIntent? {
		// Builds an explicit MAIN intent for the configured activity, wrapped as an immutable
		// activity PendingIntent with request code 0.
		return Intent(Intent.ACTION_MAIN).run {
			// Reuse existing activity and avoid creating duplicates
			this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			this.setComponent(ComponentName(packageName, activityClassName.value))
			PendingIntent.getActivity(this@PrimaryPlayerSessionService, 0, this, PendingIntent.FLAG_IMMUTABLE)
		}
	}

	override fun onGetSession(controller: MediaSession.ControllerInfo): MediaSession? {
		// Returns null instead of failing while the session has not been created yet;
		// [onCreate] sets -> [playerRouter.mediaSessionManager.session]
		return playerRouter.value.mediaSessionManager.session
	}

	override fun onPlaybackResumption(
		mediaSession: MediaSession,
		controller: MediaSession.ControllerInfo
	): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
		return player().onPlaybackResume(mediaSession, controller)
	}

	override fun onConnect(
		session: MediaSession,
		controller: MediaSession.ControllerInfo
	): MediaSession.ConnectionResult {
        val connectionResult: MediaSession.ConnectionResult =
            player().onConnect(session, controller)

		// Grant the controller command on top of the commands granted by the player
		val commands = HashSet(connectionResult.availableSessionCommands.commands)
		// For example, if the player granted commands {A, B}, the controller is offered {A, B,
		// custom-action-liskov-controller}. Copying into a new set leaves the player's own result
		// unchanged.
		commands.add(
			SessionCommand(
				"custom-action-liskov-controller", Bundle.EMPTY
			)
		)
		val availableSessionCommandsUpdated = SessionCommands.Builder().addSessionCommands(commands).build()

		// The result always accepts the connection. It keeps the player's player commands and
		// copies any media button preferences into an immutable list.
		val result = MediaSession.ConnectionResult.AcceptedResultBuilder(session)
			.setAvailableSessionCommands(availableSessionCommandsUpdated)
			.setAvailablePlayerCommands(connectionResult.availablePlayerCommands)
		connectionResult.mediaButtonPreferences?.let { result.setMediaButtonPreferences(ImmutableList.copyOf(it)) }
		return result.build()
	}

	override fun onCustomCommand(
		session: MediaSession,
		controller: MediaSession.ControllerInfo,
		customCommand: SessionCommand,
		args: Bundle
	): ListenableFuture<SessionResult> {
		return player().onCustomCommand(session, controller, customCommand, args)
	}

	override fun onPostConnect(
		session: MediaSession,
		controller: MediaSession.ControllerInfo
	) {
		player().onControllerUpdate(session, controller)
	}

	override fun onMediaButtonEvent(
		session: MediaSession,
		controllerInfo: MediaSession.ControllerInfo,
		intent: Intent
	): Boolean {
		// Media button intents are only forwarded to the player from Android 13 (API 33) onwards
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
			intent.action == Intent.ACTION_MEDIA_BUTTON
		) {
			return player().onMediaButtonEvent(session, controllerInfo, intent)
		}
		// Any other action, or an older platform, returns false without calling the player.
		return false
	}
}
