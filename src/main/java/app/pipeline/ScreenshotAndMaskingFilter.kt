/*
 * Two processors are defined here. ScreenshotAndMaskingFilter masks header values and URL query
 * values of a NetworkLog, but only while auto masking is both available and enabled.
 * ScreenshotsHasherFilter drops repeated frames. It reduces each bitmap to a 64-bit difference
 * hash and compares it by Hamming distance with a stored reference hash. That reference lives in
 * the instance field state and carries across calls, so one instance must see frames in order. A
 * null return means the frame is discarded.
 */
package app.pipeline

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri

import network.config.ConfigSource

import hashing.BitmapHasher

import app.handlers2.ContentSourceFormatter

import logging.SdkLogger

import networklog.NetworkLog

import pipeline.Processor

import replay.FrameLog

import replayconfig.SRConfigurationProvider

import utils.getQueryParameters

internal class ScreenshotAndMaskingFilter(
    private val autoMaskingHeaderKeys: Set<String>,
    private val autoMaskingQueryKeys: LinkedHashSet<String>,
    private val configurationProvider: ConfigSource,
) : Processor<NetworkLog, NetworkLog> {

    /**
     * Both flags must be true, and a null availability counts as off. Changes are made in place,
     * so if updateTrace throws, the already masked headers remain and the item is still returned.
     */
    override fun process(item: NetworkLog): NetworkLog {
        return runCatching {
            item.takeIf {
                (configurationProvider.autoMaskingAvailable?.isEnabled ?: false) &&
                    configurationProvider.autoMaskingEnabled
            }?.apply {
                maskHeaders()
                updateTrace()
            } ?: item
        }.getOrElse { error ->
            SdkLogger.logError("SDK-Core", error.message ?: "", error)
            item
        }
    }

    /**
     * Kotlin's lowercase() does not depend on the locale. Maps are copied, masked and written
     * back, and nothing is written when the request or response content is null.
     */
    internal fun NetworkLog.maskHeaders() {
        val requestHeaders = request?.content?.headers?.toMutableMap()
        val responseHeaders = response?.content?.headers?.toMutableMap()

        requestHeaders?.forEach { entry ->
            val key = entry.key.lowercase()
            if (autoMaskingHeaderKeys.contains(key)) {
                requestHeaders[entry.key] = "*****"
            }
        }

        responseHeaders?.forEach { entry ->
            val key = entry.key.lowercase()
            if (autoMaskingHeaderKeys.contains(key)) {
                responseHeaders[entry.key] = "*****"
            }
        }

        request?.content?.headers = requestHeaders?.toMap()
        response?.content?.headers = responseHeaders?.toMap()
    }

    /**
     * This masks values in timingLog.url, writing through updateUrl only when at least one query
     * parameter was parsed. It does not touch the trace itself.
     */
    internal fun NetworkLog.updateTrace() {
        val url = timingLog.url
        val queryMap = url.getQueryParameters()?.toMutableMap()
        val builder = Uri.parse(url).buildUpon()

        queryMap?.forEach { entry ->
            val key = entry.key.lowercase()
            if (autoMaskingQueryKeys.contains(key)) {
                queryMap[entry.key] = "*****"
            }
        }

        if (queryMap?.isNotEmpty() == true) {
            builder.encodedQuery(SdkLogger.toQueryString(queryMap))
            val maskedUrl = builder.build().toString()
            updateUrl(maskedUrl)
        }
    }
}

internal class ScreenshotsHasherFilter(
    private val configuration: SRConfigurationProvider,
    private val bitmapHasher: BitmapHasher,
) : Processor<FrameLog, FrameLog?> {

    /**
     * Reference hash for duplicate detection. It is null until a hash is first stored.
     */
    private var state: ByteArray? = null

    override fun process(log: FrameLog): FrameLog? {
        val bitmap = log.bitmap
        val source = log.source

        // Secure logs pass through before any bitmap or hashing checks.
        if (log.isSecure) {
            SdkLogger.logDebug("SDK-SR", "Secure screen without bitmap \u2013 skipping.")
            return log
        }

        if (bitmap == null) {
            // A log without a bitmap is kept only for source 1, and every other source is dropped.
            if (source == 1) return log
            SdkLogger.logDebug("SDK-SR", "Screenshot log ignored: log with null bitmap. Log source=%d".format(source))
            return null
        }

        // Duplicate detection only runs when enabled in the configuration
        if (!configuration.isDuplicateFramesDetectionEnabled) return log

        // Resize bitmap to manageable size for dHash (9x8)
        val resized = if (bitmap.width != 9 || bitmap.height != 8) {
            // Nine columns by eight rows give each row eight neighbouring pixel pairs, which is 64
            // comparisons. The false filter argument turns off bilinear filtering.
            SdkLogger.logDebug("SDK-SR", "Bitmap is ${bitmap.width}x${bitmap.height}, resizing to 9x8 for hashing.")
            Bitmap.createScaledBitmap(bitmap, 9, 8, false)
        } else {
            bitmap
        }

        // Brightness is the plain channel average, e.g. (30+60+90)/3 = 60. A bit is 1 when the
        // left pixel is brighter, and bits are packed from the high end: bitIndex 0 sets 0x80 of
        // byte 0, and bitIndex 9 sets 0x40 of byte 1.
        val currentHash = try {
            ByteArray(8).also { hash ->
                var bitIndex = 0
                for (y in 0 until 8) {
                    for (x in 0 until 8) {
                        val left = resized.getPixel(x, y)
                        val right = resized.getPixel(x + 1, y)

                        val leftLuma = (Color.red(left) + Color.green(left) + Color.blue(left)) / 3
                        val rightLuma = (Color.red(right) + Color.green(right) + Color.blue(right)) / 3

                        val bit = if (leftLuma > rightLuma) 1 else 0
                        hash[bitIndex / 8] = (hash[bitIndex / 8].toInt() or (bit shl (7 - (bitIndex % 8)))).toByte()

                        bitIndex++
                    }
                }
                // Only the scaled copy is recycled, never the bitmap owned by the log.
                if (resized != bitmap) {
                    resized.recycle()
                }
            }
        } catch (e: Exception) {
            ContentSourceFormatter.logFailure(e, StringBuilder("Failed to hash bitmap: "), "SDK-SR")
            // The cleanup repeats here because the exception may arise before the recycle step
            // above.
            if (resized !== bitmap && !resized.isRecycled) {
                resized.recycle()
            }
            null
        }

        val dropFrame = when {
            // If hashing fails, the frame is kept and the reference hash is left as it is.
            currentHash == null -> {
                SdkLogger.logWarning("SDK-SR", "Failed to hash bitmap. Skipping duplicate detection and keeping bitmap as-is.")
                false
            }

            // Frames from these sources are never dropped and always reset the reference.
            source == 0 || source == 1 -> {
                // These sources always replace the stored hash
                state = currentHash
                false
            }

            else -> {
                // Hamming distance between the stored hash and the current one, -1 on size mismatch
                val distance = state?.let { previousHash ->
                    if (previousHash.size != currentHash.size) {
                        SdkLogger.logErrorMessage(
                            "SDK-SR",
                            "Cannot compute Hamming distance: byte arrays differ in length (expected " +
                                previousHash.size + ", got " + currentHash.size + ")"
                        )
                        -1
                    } else {
                        // Masking with 0xff removes sign extension, so negative bytes count as
                        // eight bits. Example: 0b10100000 xor 0b10000001 = 0b00100001, which is
                        // two bits.
                        var differentBits = 0
                        for (index in previousHash.indices) {
                            val previousByte = previousHash[index].toInt() and 0xff
                            differentBits += Integer.bitCount((currentHash[index].toInt() xor previousByte) and 0xff)
                        }
                        differentBits
                    }
                }

                // With no stored hash (null) or a size mismatch (-1) there is never a match. A
                // match keeps the old reference, so a slowly changing run is compared with its
                // first frame. Example: a maximum of 5 and a distance of 3 means the frame is
                // dropped.
                val isMatch = distance != null && distance in 0..configuration.maxDuplicateFrameDistance
                if (!isMatch) {
                    state = currentHash
                }
                isMatch
            }
        }

        // A dropped frame returns null, and a kept frame returns the log unchanged.
        if (dropFrame) {
            SdkLogger.logDebug("SDK-SR", "Duplicate frame dropped for source:Log source=%d".format(source))
            return null
        }

        return log
    }
}
