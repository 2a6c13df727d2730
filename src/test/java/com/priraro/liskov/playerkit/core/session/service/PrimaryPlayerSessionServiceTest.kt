package com.priraro.liskov.playerkit.core.session.service

import androidx.media3.exoplayer.ExoPlayer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrimaryPlayerSessionServiceTest {
    @Test
    fun publishesItsMediaSessionOnAnExoPlayerWhileItLives() {
        val controller = Robolectric.buildService(PrimaryPlayerSessionService::class.java).create()
        val service = controller.get()
        val session = service.playerRouter.value.mediaSessionManager.session
        assertNotNull(session)
        assertTrue(session!!.player is ExoPlayer)

        controller.destroy()
        assertNull(service.playerRouter.value.mediaSessionManager.session)
    }
}
