/*
 * Decides on each open whether a request is served from a local file or from the upstream source.
 * open blocks while resolveDataSpec asks the offline repository for a local copy of a remote URL;
 * non-http URIs count as local already. The choice is stored in usingLocalFile. read, getUri,
 * getResponseHeaders and close all route to that same source until close resets it.
 */
package app.player.datasource

import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.TransferListener
import app.media.offline.OfflineMediaDataSource
import app.media2.MediaDataSourceAccessor
import app.util.toUnmeteredUri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Collections

class CacheResolvingDataSource(
    private val ioDispatcher: CoroutineDispatcher,
    private val localFileDataSource: FileDataSource,
    private val upstream: DataSource,
    private val mediaDataSourceAccessor: MediaDataSourceAccessor,
    private val sourceId: String?
) : DataSource {

    private var usingLocalFile = false
    private var opened = false

    private suspend fun resolveDataSpec(dataSpec: DataSpec): ResolvedDataSpec {
        // Both http and https count as remote. Anything else goes to the local file source with
        // its spec unchanged.
        val isRemote = dataSpec.uri.toString().startsWith("http")
        if (!isRemote) {
            return ResolvedDataSpec(dataSpec, true)
        }
        // The repository is queried with the unmetered form of the URL, not the URL exactly as
        // requested.
        val originalUrl = dataSpec.uri.toUnmeteredUri().toString()
        // Look up a local copy of the remote media in the offline repository
        val repository = (mediaDataSourceAccessor.source as OfflineMediaDataSource).repository
        val resolvedUrl = withContext(repository.ioDispatcher) {
            repository.findLocalPath(originalUrl, sourceId)
        }
        return if (resolvedUrl != null) {
            // Only the URI is replaced; position, length and the other spec fields carry over from
            // the original.
            val newSpec = dataSpec.buildUpon()
                .setUri(resolvedUrl.toUri())
                .build()
            ResolvedDataSpec(newSpec, true)
        } else {
            ResolvedDataSpec(dataSpec, false)
        }
    }

    override fun getUri(): Uri? {
        return if (usingLocalFile) {
            localFileDataSource.uri
        } else {
            upstream.uri
        }
    }

    override fun open(dataSpec: DataSpec): Long {
        // runBlocking holds the calling thread until the lookup returns, while the repository
        // query itself runs on the repository's own dispatcher.
        val resolved = runBlocking(ioDispatcher) {
            resolveDataSpec(dataSpec)
        }

        // Both flags are set before the inner open, so close routes to the chosen source even if
        // that open throws.
        opened = true
        usingLocalFile = resolved.offlineMode

        return if (resolved.offlineMode) {
            localFileDataSource.open(resolved.dataSpec)
        } else {
            upstream.open(resolved.dataSpec)
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return if (usingLocalFile) {
            localFileDataSource.read(buffer, offset, length)
        } else {
            upstream.read(buffer, offset, length)
        }
    }

    override fun addTransferListener(transferListener: TransferListener) {
        localFileDataSource.addTransferListener(transferListener)
        upstream.addTransferListener(transferListener)
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        // A local file has no HTTP headers, so an empty map is returned instead of forwarding.
        return if (usingLocalFile) Collections.emptyMap() else upstream.responseHeaders
    }

    override fun close() {
        // Calling close before open, or twice, does nothing.
        if (!opened) return
        if (usingLocalFile) {
            localFileDataSource.close()
        } else {
            upstream.close()
        }
        usingLocalFile = false
        opened = false
    }
}
