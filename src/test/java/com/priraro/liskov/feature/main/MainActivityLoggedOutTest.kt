package com.priraro.liskov.feature.main

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthStatus
import app.di2.ViewModelGraph
import app.main.MainActivityUseCases
import com.priraro.lamarr.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.resumeComposeFrames
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import testsupport.storeStartChoices

/**
 * A token refresh that the server refused (the reader was logged out) makes the app say so each
 * time it comes to the front: Not now closes the dialog, Log in closes it and opens the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityLoggedOutTest {

    @Test
    fun aRefusedTokenRefreshOffersTheSignIn() {
        // The graph has no account whose token it refreshes: here the refresh answers logged out.
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        MainActivityUseCases::class.java.getDeclaredField("refreshTokenUseCase").apply { isAccessible = true }
            .set(graph.get<MainActivityUseCases>(), suspend { AuthStatus.USER_LOGGED_OUT })
        resumeComposeFrames()
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val title = activity.getString(R.string.logged_out_dialog_title)
        fun texts() = windowSemanticsNodes().flatMap(::textsUnder)
        fun idle(times: Int = 2) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        fun waitForDialog() {
            for (attempt in 0 until 30) {
                if (title in texts()) break
                idle(1)
            }
            assertTrue(texts().toString(), title in texts())
            assertTrue(activity.getString(R.string.logged_out_dialog_text) in texts())
        }
        fun click(label: String) = windowSemanticsNodes()
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null && label in textsUnder(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

        waitForDialog()
        idle(12) // the splash hands over to the main screen
        val shown = host.navController.currentDestination?.id
        click(activity.getString(R.string.logged_out_dialog_dismiss_text))
        idle()
        assertFalse(title in texts())
        assertEquals(shown, host.navController.currentDestination?.id)

        controller.pause().resume()
        waitForDialog()
        click(activity.getString(R.string.logged_out_dialog_confirm_text))
        idle()
        assertFalse(title in texts())
        // The sign-in screen (offline here, it hands on to the token exchange, which shows the error).
        val signIn = host.navController.getBackStackEntry(R.id.navigationAuthWebViewScreen)
        assertEquals(false, signIn.arguments?.getBoolean("create_account", true))
    }
}
