package app.player2

import android.net.Uri
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import app.playback4.PlayerErrorState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.error.ErrorCodeException

/**
 * A pooled player's stream failures become the errors the page shows: a connection that fails is
 * the offline error, one that times out the timeout error, and any other answer a playback error.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerHolderTest {

    private fun failWith(reason: Int, type: Int = HttpDataSource.HttpDataSourceException.TYPE_OPEN): PlayerErrorState {
        val holder = VideoPlayerHolder(1L, ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build())
        val source = HttpDataSource.HttpDataSourceException(
            DataSpec(Uri.parse("http://localhost/v1/master.m3u8")), reason, type,
        )
        holder.onPlayerError(ExoPlaybackException.createForSource(source, reason))
        return holder.state as PlayerErrorState
    }

    @Test
    fun streamFailuresBecomeTheirErrors() {
        val offline = failWith(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        assertEquals(ErrorCodeException::class.java, offline.error.cause.javaClass)
        assertEquals("NETWORK_OFFLINE", offline.error.cause.getErrorCode())

        val timeout = failWith(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT)
        assertEquals("NETWORK_TIMEOUT", timeout.error.cause.getErrorCode())

        // (An unspecified failure while opening counts as a failed connection: media3 says so.)
        val other = failWith(PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSource.HttpDataSourceException.TYPE_READ)
        assertEquals("GENERIC_ERROR", other.error.cause.getErrorCode())
    }
}
