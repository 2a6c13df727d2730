/*
 * Wraps an upstream DataSource so that media URLs carrying a q_track_id query parameter get a
 * token refresh before or during open. open records the track id, refreshes the URI through
 * refreshDataSpec when the fastly_token is reported expired, and retries the open once after an
 * HTTP 401 or 403. refreshDataSpec blocks on the IO dispatcher while MediaDataSource fetches a new
 * URL, then puts the stored track id back onto it. getUri adds the same track id to the upstream
 * URI, while read and close go straight to the upstream source.
 */
package app.playback.fastly

import ai.belmetor.bug.MultiAdapter
import android.net.Uri
import app.cleanup.SqlExecutor
import app.dispatch2.ActionHandler
import app.error.ErrorType
import app.error.NetworkErrorKind
import app.errors.FailureMapper
import app.belmetor.util.BelmetorUtils
import app.media6.DataSource
import app.media6.DataSpec
import app.media6.InvalidResponseCodeException
import app.media6.TransferListener
import app.network.GenericFailure
import app.network.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import player.analytics.cache.PlaybackWarningReporter

class TokenRefreshDataSource(
    private val ioDispatcher: CoroutineDispatcher,
    private val upstream: DataSource,
    private val mediaDataSourceAccessor: MultiAdapter,
    private val playlistDataSourceAccessor: ActionHandler,
    private val playbackWarningReporter: PlaybackWarningReporter,
) : DataSource {

    companion object {
        // HTTP statuses that trigger a single token refresh and retry.
        val RETRYABLE_STATUS_CODES = setOf(401, 403)
    }

    /**
     * Set by every open call and read later by refreshDataSpec and getUri, so those only see the
     * track id of the most recent open.
     */
    private var trackId: String? = null

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        // Null when the URI has no q_track_id parameter; that null turns off all token handling
        // below.
        trackId = dataSpec.uri.getQueryParameter("q_track_id")

        var effectiveDataSpec = dataSpec.buildUpon()
            .setUri(BelmetorUtils.checkWasEncoded(dataSpec.uri))
            .build()

        // With no track id there is nothing to refresh against, so the upstream is opened once and
        // any failure propagates unchanged.
        if (trackId == null) return upstream.open(effectiveDataSpec)

        var retryCount = 0
        while (true) {
            val urlWithoutTrackId = BelmetorUtils.checkWasEncoded(effectiveDataSpec.uri)
            val queryParam = urlWithoutTrackId.getQueryParameter("fastly_token")

            // A refresh happens up front only when the URI actually carries a fastly_token and
            // SqlExecutor.isTokenExpired reports it expired. Otherwise the current spec is tried
            // as is.
            if (queryParam != null && SqlExecutor.isTokenExpired(urlWithoutTrackId)) {
                playbackWarningReporter.report("Token expired, refreshing before upstream open")
                effectiveDataSpec = refreshDataSpec(effectiveDataSpec)
            }

            try {
                return upstream.open(
                    effectiveDataSpec.withUri(BelmetorUtils.checkWasEncoded(effectiveDataSpec.uri)),
                )
            } catch (exception: IOException) {

                // Only the exception itself or its direct cause is checked for a retryable status.
                val responseCodeException = exception as? InvalidResponseCodeException
                    ?: exception.cause as? InvalidResponseCodeException
                // retryCount < 1 allows one retry at most. A first 403 gives retryCount 0, so the
                // loop refreshes and retries. A second 403 sees retryCount 1 and rethrows.
                val shouldRetry = responseCodeException != null
                        && responseCodeException.responseCode in RETRYABLE_STATUS_CODES
                        && retryCount < 1

                if (!shouldRetry) throw exception

                // Walks the whole cause chain and keeps the first throwable of a known network
                // type, which picks the failure kind reported below.
                val rootCause = generateSequence<Throwable>(exception) { it.cause }.firstOrNull {
                    it is InvalidResponseCodeException
                            || it is SocketTimeoutException
                            || it is UnknownHostException
                            || it is ConnectException
                }
                val failure = when (rootCause) {
                    is InvalidResponseCodeException -> HttpError(rootCause.responseCode, rootCause)
                    is SocketTimeoutException -> NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, rootCause)
                    is UnknownHostException -> NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, rootCause)
                    is ConnectException -> NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, rootCause)
                    else -> GenericFailure(ErrorType.GENERIC_ERROR, exception)
                }
                playbackWarningReporter.report(
                    "[${failure.errorCode()}]",
                )
                // The count is raised before the refresh, so a failed refresh that returns the old
                // spec still uses up the single retry.
                retryCount++
                effectiveDataSpec = refreshDataSpec(effectiveDataSpec)
            }
        }
    }

    fun refreshDataSpec(dataSpec: DataSpec): DataSpec {
        // Without a track id the spec is returned unchanged and no refresh call is made.
        val currentTrackId = trackId ?: return dataSpec
        val strippedUri = BelmetorUtils.checkWasEncoded(dataSpec.uri)

        val refreshedUrl: String? = try {
            // runBlocking holds the calling player thread until the refresh coroutine on
            // ioDispatcher finishes.
            runBlocking(ioDispatcher) {
                MediaDataSource.refreshDataToSpecUri(
                    strippedUri,
                    mediaDataSourceAccessor,
                    playlistDataSourceAccessor,
                    playbackWarningReporter,
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not turned into a warning with a fallback URL.
            throw e
        } catch (e: Exception) {
            val failure = FailureMapper.toFailure(e)
            val details = listOfNotNull(failure.info?.detail, failure.errorMessage ?: failure.cause?.message)
                .joinToString(" ")
                .ifBlank { null }
            val code = failure.errorCode()
            // For example, a code of E1 with the detail "timeout" gives "[E1] timeout", and with
            // no details it gives "[E1]".
            val warning = if (details.isNullOrBlank()) "[$code]" else "[$code] $details"
            playbackWarningReporter.report(warning)
            null
        }

        // A failed or empty refresh falls back to the original spec, so the caller opens the old
        // URL.
        if (refreshedUrl == null) return dataSpec

        return dataSpec.withUri(BelmetorUtils.withTrackId(Uri.parse(refreshedUrl), currentTrackId))
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return upstream.read(buffer, offset, readLength)
    }

    override fun close() {
        upstream.close()
    }

    override fun getUri(): Uri? {
        // Tags the upstream URI with the stored track id, so callers see it even after a refresh
        // rebuilt the URL.
        val upstreamUri = upstream.uri ?: return null
        val preparedTrackId = trackId ?: return upstreamUri
        return BelmetorUtils.withTrackId(upstreamUri, preparedTrackId)
    }
}
