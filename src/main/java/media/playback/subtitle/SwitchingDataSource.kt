/*
 * Serves a player's reads in one of two modes, chosen by the constructor. In mode 0 it wraps the
 * cache source in a stream and decrypts it with AES/CBC, using a key and IV given at construction:
 * open builds the cipher stream, read pulls from it and close drops it. In mode 1 each open picks
 * the network or the cache and then forwards reads, headers, URI and close to that source. The
 * untyped fields hold different kinds of values depending on the mode.
 */
package media.playback.subtitle

import android.net.Uri
import app.playback.fastly.DownloadCacheDataSourceFactory
import offline.PlaybackCaption
import app.media6.DataSource
import app.media6.DataSpec
import upstream.SpecDataSource
import app.media6.TransferListener
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Mode 0 decrypts an AES/CBC stream read from [cacheDataSource].
 * Mode 1 reads `.m3u8` playlists from the network unless a completed download exists,
 * and everything else from the cache.
 */
class SwitchingDataSource : DataSource {
    /**
     * Fixed by the constructor. Every override branches on it: 0 takes the decrypting path and any
     * other value takes the switching path.
     */
    private val mode: Int
    /**
     * In mode 0 this is the CipherInputStream built by open, and it is null before open and after
     * close. In mode 1 it is the download factory.
     */
    private var current: Any? = null
    private val cacheDataSource: DataSource
    /**
     * Holds the AES key bytes in mode 0 and the network DataSource in mode 1, so the casts in each
     * branch must match the mode.
     */
    private val networkDataSource: Any?
    private var activeSource: Any? = null

    /**
     * The IV is kept in activeSource, and open later casts it back to a ByteArray.
     */
    constructor(cacheDataSource: DataSource, key: ByteArray, iv: ByteArray) {
        mode = 0
        this@SwitchingDataSource.cacheDataSource = cacheDataSource
        networkDataSource = key
        activeSource = iv
    }

    constructor(
            current: DownloadCacheDataSourceFactory,
            cacheDataSource: DataSource,
            networkDataSource: DataSource
    ) {
        mode = 1
        this@SwitchingDataSource.current = current
        this@SwitchingDataSource.cacheDataSource = cacheDataSource
        this@SwitchingDataSource.networkDataSource = networkDataSource
        // Starts on the cache so that headers, URI and close have a source to forward to before
        // the first open.
        this@SwitchingDataSource.activeSource = cacheDataSource
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return when (mode) {
            0 -> cacheDataSource.responseHeaders
            else -> (activeSource as DataSource).responseHeaders
        }
    }

    override fun close() {
        when (mode) {
            0 -> {
                // When open never ran or close already ran, current is null and nothing is closed,
                // so the cache is closed at most once per open.
                if (current != null) {
                    current = null
                    cacheDataSource.close()
                }
            }
            else -> (activeSource as DataSource).close()
        }
    }

    override fun addTransferListener(transferListener: TransferListener) {
        when (mode) {
            0 -> cacheDataSource.addTransferListener(transferListener)
            else -> {
                // Both sources get the listener because either one may become active on a later
                // open.
                cacheDataSource.addTransferListener(transferListener)
                (networkDataSource as DataSource).addTransferListener(transferListener)
            }
        }
    }

    override fun getUri(): Uri? {
        return when (mode) {
            0 -> cacheDataSource.uri
            else -> (activeSource as DataSource).uri
        }
    }

    override fun open(dataSpec: DataSpec): Long {
        return when (mode) {
            0 -> {
                val cipher: Cipher =
                        try {
                            Cipher.getInstance("AES/CBC/PKCS7Padding")
                        } catch (e: NoSuchAlgorithmException) {
                            throw RuntimeException(e)
                        } catch (e: NoSuchPaddingException) {
                            throw RuntimeException(e)
                        }
                // If the byte length does not suit AES, init throws InvalidKeyException, which is
                // rethrown below as a RuntimeException.
                val key = SecretKeySpec(networkDataSource as ByteArray, "AES")
                val initVector = IvParameterSpec(activeSource as ByteArray)
                try {
                    cipher.init(Cipher.DECRYPT_MODE, key, initVector)
                } catch (e: InvalidKeyException) {
                    throw RuntimeException(e)
                } catch (e: InvalidAlgorithmParameterException) {
                    throw RuntimeException(e)
                }

                // The cipher stream is stored before start is called on the source. Open returns
                // -1 rather than a byte count.
                val inputStream = SpecDataSource(cacheDataSource, dataSpec)
                this.current = CipherInputStream(inputStream, cipher)
                inputStream.start()
                -1L
            }
            else -> {
                // A null last segment counts as not a playlist. For example, .../index.m3u8?t=1
                // matches, because lastPathSegment excludes the query.
                val m3u8 =
                        dataSpec.uri.lastPathSegment?.endsWith(".m3u8") == true
                val cf = current as DownloadCacheDataSourceFactory
                if (m3u8) {
                    val downloadIndex: PlaybackCaption = cf.downloadIndex
                    // Queries are stripped on both sides, so master.m3u8?token=a matches a
                    // download requested as master.m3u8?token=b.
                    val base = cf.masterUri.buildUpon().clearQuery().build()
                    val downloads =
                            try {
                                downloadIndex.getDownloads()
                            } catch (e: IOException) {
                                // A failed index read is treated like having no completed
                                // download, which sends the playlist to the network.
                                null
                            }
                    var completed = false
                    downloads?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val download = cursor.download
                            // 3: download has completed
                            if (download.request
                                            .uri
                                            .buildUpon()
                                            .clearQuery()
                                            .build() == base &&
                                            download.status == 3
                            ) {
                                completed = true
                                break
                            }
                        }
                    }
                    // Rewritten on every playlist open, so it can return to false if no matching
                    // completed download is found. Other opens leave it unchanged.
                    cf.released = completed
                }
                // Only a playlist without a completed download goes to the network. Every other
                // URI, and any playlist once released is true, uses the cache.
                activeSource =
                        if (m3u8 && !cf.released) {
                            networkDataSource as DataSource
                        } else {
                            cacheDataSource
                        }
                (activeSource as DataSource).open(dataSpec)
            }
        }
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return when (mode) {
            0 -> {
                val read = (current as CipherInputStream).read(buffer, offset, readLength)
                // Turns any negative count from the cipher stream into -1 to mark the end of
                // input.
                if (read < 0) -1 else read
            }
            else -> (activeSource as DataSource).read(buffer, offset, readLength)
        }
    }
}
