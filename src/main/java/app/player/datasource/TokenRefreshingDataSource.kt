/*
 * Opens metered media URLs through upstream while keeping their access token valid. open takes
 * q_track_id from the request and strips metering from the URI. With a track id it loops: it
 * refreshes early when a fastly_token has expired, then tries upstream. After one 401 or 403 it
 * reports the cause, fetches a new token through the media accessor and tries again.
 * refreshDataSpec does the fetch and applies the track id to the new URI; getUri applies it to
 * what upstream reports.
 */
package app.player.datasource

import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.datasource.TransferListener
import sdk.error.ErrorCodeException
import app.common.NetworkException
import sdk.error.SdkBaseException
import app.error.ErrorCategory
import app.error.NetworkErrorKind
import app.error.mapping.asSdkException
import app.media2.MediaDataSourceAccessor
import app.playback.PlaybackWarningReporter
import app.util.PlaylistDataSourceAccessor
import app.util.toMeteredUri
import app.util.toUnmeteredUri
import app.util.token.isManifestExpired
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class TokenRefreshingDataSource(
    private val ioDispatcher: CoroutineDispatcher,
    private val upstream: DataSource,
    private val mediaDataSourceAccessor: MediaDataSourceAccessor,
    private val playlistDataSourceAccessor: PlaylistDataSourceAccessor,
    private val playbackWarningReporter: PlaybackWarningReporter
) : DataSource {

    /**
     * Set on every open from q_track_id and read by refreshDataSpec and getUri; null turns off
     * refreshing and re-metering.
     */
    private var trackId: String? = null

    companion object {
        private val AUTH_ERROR_CODES = setOf(401, 403)
    }

    override fun close() {
        upstream.close()
    }

    private fun refreshDataSpec(dataSpec: DataSpec): DataSpec {
        // Without a track id the spec is returned unchanged.
        val trackId = trackId ?: return dataSpec
        val baseUri = dataSpec.uri.toUnmeteredUri()

        val newBaseUriString = try {
            runBlocking(ioDispatcher) {
                mediaDataSourceAccessor.fetchToken(baseUri)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure is reported as a warning and becomes null, so the caller keeps the
            // old spec and its token.
            val errorInfo = e.asSdkException()
            val apiCode = errorInfo.errorInfo?.apiErrorCode
            val message = errorInfo.message ?: errorInfo.cause?.message

            val codeAndMessage = listOfNotNull(apiCode, message)
                .joinToString(" ")
                .takeIf { it.isNotBlank() }

            val finalErrorCode = errorInfo.errorCode

            // For example, error code 1001 with api code E42 and message expired gives "[1001] E42
            // expired"; with neither it gives just "[1001]".
            val logMessage = when {
                codeAndMessage == null -> "[$finalErrorCode]"
                else -> "[$finalErrorCode] $codeAndMessage"
            }

            playbackWarningReporter.report(logMessage)
            null
        }

        if (newBaseUriString == null) {
            return dataSpec
        }

        val refreshedBaseUri = newBaseUriString.toUri()
        // The fetched URI gets the stored track id applied before it replaces the spec's URI.
        val refreshedUri = refreshedBaseUri.toMeteredUri(trackId)

        return dataSpec.withUri(refreshedUri)
    }

    override fun open(dataSpec: DataSpec): Long {
        trackId = dataSpec.uri.getQueryParameter("q_track_id")
        // Upstream is only ever opened with the unmetered URI; the track id is kept separately in
        // trackId.
        var currentSpec = dataSpec.buildUpon().setUri(dataSpec.uri.toUnmeteredUri()).build()

        // Without a track id there is no token check and no retry, so upstream errors reach the
        // caller directly.
        if (trackId == null) return upstream.open(currentSpec)

        var retryCount = 0
        while (true) {
            val uri = currentSpec.uri.toUnmeteredUri()

            // Checking expiry first avoids a request that is already known to fail.
            if (uri.getQueryParameter("fastly_token") != null && uri.isManifestExpired()) {
                playbackWarningReporter.report("Token expired, refreshing before upstream open")
                currentSpec = refreshDataSpec(currentSpec)
            }

            // refreshDataSpec returns a metered URI, so metering is stripped again before opening.
            val toOpen = currentSpec.withUri(currentSpec.uri.toUnmeteredUri())

            try {
                return upstream.open(toOpen)
            } catch (e: IOException) {
                // The status code comes from the exception or its direct cause; wrappers nested
                // deeper are not looked at.
                val responseCode = (e as? InvalidResponseCodeException)?.responseCode
                    ?: (e.cause as? InvalidResponseCodeException)?.responseCode

                val isAuthError = responseCode != null && responseCode in AUTH_ERROR_CODES

                // Only one retry is allowed. For example, 403, refresh, then 403 again rethrows. A
                // 404 or a timeout has no auth code and rethrows at once.
                if (isAuthError && retryCount < 1) {
                    // Report the first recognizable cause in the exception chain before retrying
                    val failure = generateSequence(e as Throwable?) { it.cause }
                        .firstOrNull {
                            it is InvalidResponseCodeException ||
                            it is SocketTimeoutException ||
                            it is UnknownHostException ||
                            it is ConnectException
                        }
                    // This branch runs only for 401 or 403, so the match is normally the
                    // InvalidResponseCodeException, which becomes an ErrorCodeException with that
                    // status.
                    val error = when (failure) {
                        is InvalidResponseCodeException -> ErrorCodeException(failure.responseCode, failure)
                        is SocketTimeoutException       -> NetworkException(NetworkErrorKind.NETWORK_TIMEOUT, failure)
                        is UnknownHostException,
                        is ConnectException             -> NetworkException(NetworkErrorKind.NETWORK_OFFLINE, failure)

                        else -> SdkBaseException(ErrorCategory.GENERIC_ERROR, e)
                    }

                    // Only the error code is reported, not the message.
                    playbackWarningReporter.report("[${error.errorCode}]")

                    retryCount++
                    currentSpec = refreshDataSpec(currentSpec)
                } else throw e
            }
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return upstream.read(buffer, offset, length)
    }

    override fun addTransferListener(transferListener: TransferListener) {
        return upstream.addTransferListener(transferListener)
    }

    override fun getUri(): Uri? {
        // Metering is added back when a track id is known, so callers see a metered URI even
        // though upstream was opened with an unmetered one.
        val uri = upstream.uri ?: return null
        val trackId = trackId ?: return uri

        return uri.toMeteredUri(trackId)
    }

}
