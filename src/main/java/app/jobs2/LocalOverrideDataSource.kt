/*
 * Serves media from a local copy when one exists and from the remote source otherwise. The open
 * call k chooses the source and stores the choice in useLocal. read, getUri, b and close then
 * forward to the source chosen by the last k, while transfer listeners go to both sources. k must
 * therefore run before the other forwarding calls for them to reach the right source.
 */
package app.jobs2

import android.net.Uri
import app.download6.UriResolver
import app.logging4.SubscriberRegistry
import app.media6.UpstreamDataSource
import app.media6.g0
import app.media6.h_2
import app.media6.m

class LocalOverrideDataSource(
    private val localSource: UpstreamDataSource,
    private val remoteSource: h_2,
    private val fileResolver: UriResolver,
    private val localDirectory: String
) : h_2 {

    private var useLocal = false
    private var opened = false

    override fun k(dataSpec: m): Long {
        val url = dataSpec.a.toString()
        // Only URLs starting with "http" are checked against localDirectory; any other URL, and an
        // http URL with no local path, goes to the remote source unchanged.
        val dataSpecInfo = if (url.startsWith("http") && fileResolver.hasLocalPath(url, localDirectory)) {
            SubscriberRegistry.logger.info("Override DataSpec to local file")
            val localUri = fileResolver.resolveUri(url, localDirectory)
            // Rebuilds the spec through a() with its a set to the resolved local URI, leaving the
            // caller's spec unchanged.
            DataSpecInfo(dataSpec = dataSpec.a().apply { a = localUri }.a(), downloadMode = true)
        } else {
            DataSpecInfo(dataSpec = dataSpec, downloadMode = false)
        }

        opened = true
        useLocal = dataSpecInfo.downloadMode
        return if (useLocal) {
            localSource.k(dataSpecInfo.dataSpec)
        } else {
            remoteSource.k(dataSpecInfo.dataSpec)
        }
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return if (useLocal) {
            localSource.read(buffer, offset, readLength)
        } else {
            remoteSource.read(buffer, offset, readLength)
        }
    }

    override fun e(transferListener: g0) {
        remoteSource.e(transferListener)
        localSource.e(transferListener)
    }

    override fun getUri(): Uri? {
        return if (useLocal) {
            localSource.getUri()
        } else {
            remoteSource.getUri()
        }
    }

    override fun b(): MutableMap<String, MutableList<String>> {
        return if (useLocal) {
            localSource.b()
        } else {
            remoteSource.b()
        }
    }

    override fun close() {
        if (opened) {
            if (useLocal) {
                localSource.close()
            } else {
                remoteSource.close()
            }

            // Resetting both flags makes a second close do nothing and sends calls made before the
            // next k to the remote source.
            useLocal = false
            opened = false
        }
    }
}
