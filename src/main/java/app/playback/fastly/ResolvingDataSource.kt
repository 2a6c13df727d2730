/*
 * Sends each open either to a local file reader or to an upstream source, depending on whether the
 * request resolves to a local copy. open resolves the spec first, records the chosen side in
 * usingLocal, and every later getUri, read, getResponseHeaders and close call goes to that side
 * only.
 */
package app.playback.fastly

import ai.belmetor.bug.n_2
import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.TransferListener
import app.playback.uri.MediaUris
import app.playback5.MediaTrackResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

class ResolvingDataSource(
    private val ioDispatcher: CoroutineDispatcher,
    private val localFileDataSource: FileDataSource,
    private val upstream: DataSource,
    private val mediaDataSourceAccessor: n_2,
    private val sourceId: String?
) : DataSource {

    private var usingLocal = false
    private var opened = false

    /**
     * If resolveLocalUri returns null, the request goes to the network unchanged. If it returns a
     * URI, the spec is rebuilt with only that URI swapped, so position and length are kept.
     */
    private suspend fun resolveDataSpec(dataSpec: DataSpec): ResolvedDataSpec {
        // Non-HTTP URIs are read locally as they are
        if (!dataSpec.uri.toString().startsWith("http")) {
            return ResolvedDataSpec(dataSpec, offlineMode = true)
        }

        // The lookup key is the URI after MediaUris.removeTrackIdParam.
        val trackKey = MediaUris.removeTrackIdParam(dataSpec.uri).toString()
        val localUri = (mediaDataSourceAccessor.a_3 as MediaTrackResolver).resolveLocalUri(trackKey,
                sourceId,)

        return if (localUri != null) {
            val updated = dataSpec.buildUpon()
                .setUri(Uri.parse(localUri))
                .build()
            ResolvedDataSpec(updated, offlineMode = true)
        } else {
            ResolvedDataSpec(dataSpec, offlineMode = false)
        }
    }

    /**
     * Both sides get the listener because the side in use is only known once open has run.
     */
    override fun addTransferListener(transferListener: TransferListener) {
        localFileDataSource.addTransferListener(transferListener)
        upstream.addTransferListener(transferListener)
    }

    /**
     * runBlocking blocks the calling thread until resolution on ioDispatcher finishes. The flags
     * are set before the delegate open, so if the open throws, close still goes to the side that
     * was tried.
     */
    override fun open(dataSpec: DataSpec): Long {
        val (spec, isOffline) =
            runBlocking(ioDispatcher) { resolveDataSpec(dataSpec) }

        opened = true
        usingLocal = isOffline
        return if (isOffline) {
            localFileDataSource.open(spec)
        } else {
            upstream.open(spec)
        }
    }

    override fun getUri(): Uri? =
        if (usingLocal) localFileDataSource.uri else upstream.uri

    /**
     * Local reads have no HTTP headers, so an empty map is returned.
     */
    override fun getResponseHeaders(): Map<String, List<String?>?> =
        if (usingLocal) emptyMap() else upstream.responseHeaders

    override fun read(
        buffer: ByteArray,
        offset: Int,
        readLength: Int
    ): Int = if (usingLocal) {
        localFileDataSource.read(buffer, offset, readLength)
    } else {
        upstream.read(buffer, offset, readLength)
    }

    /**
     * Calling close without a prior open does nothing. Afterwards both flags are reset, so the
     * next open chooses its side again.
     */
    override fun close() {
        if (!opened) return
        if (usingLocal) {
            localFileDataSource.close()
        } else {
            upstream.close()
        }
        usingLocal = false
        opened = false
    }

}
