/*
 * Runs in one of two modes picked by constructor. Kind 0 replaces header values and query
 * parameters whose lowercased names are in the configured sets with "*****", but only when auto
 * masking is enabled and available. Kind 1 filters screenshots: it hashes each bitmap with a
 * 64-bit difference hash and drops a frame, by returning null, when the hash lies within the
 * configured Hamming distance of the last kept frame. The three fields hold different types in
 * each mode and are cast on use, so only the methods of the built mode are valid. In kind 1,
 * lastHashOrProvider is the running baseline that later frames are compared against.
 */
package app.network.sanitize

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.support.v4.media.session.BelmetorHelpers
import api.NorlaVoConfig
import app.files.HubLog
import app.network4.NetworkFeatures
import app.network7.RequestBuilder
import app.replay.BitmapHasher
import app.screenshot.Screenshot
import callbacks.Transformer
import java.util.Locale

class PrivacyLogProcessor : Transformer {
    // 0 masks network logs, 1 drops duplicate screenshot frames.
    val kind: Int
    /**
     * Header key set in kind 0, NorlaVoConfig in kind 1.
     */
    val configurationOrHeaderKeys: Any
    /**
     * Query key set in kind 0, bitmap hasher in kind 1.
     */
    val hasherOrQueryKeys: Any

    // Last frame hash for kind 1, configuration provider for kind 0.
    var lastHashOrProvider: Any?

    constructor(configuration: NorlaVoConfig, bitmapHasher: BitmapHasher) {
        kind = 1
        configurationOrHeaderKeys = configuration
        hasherOrQueryKeys = bitmapHasher
        lastHashOrProvider = null
    }

    constructor(
        autoMaskingHeaderKeys: Set<String>,
        autoMaskingQueryKeys: LinkedHashSet<String>,
        configurationProvider: NetworkFeatures,
    ) {
        kind = 0
        configurationOrHeaderKeys = autoMaskingHeaderKeys
        hasherOrQueryKeys = autoMaskingQueryKeys
        lastHashOrProvider = configurationProvider
    }

    override fun transform(item: Any?): Any? {
        if (kind == 0) {
            val log = item as RequestBuilder
            // Masking edits the item in place, so a failure in maskQueryParams still leaves the
            // headers masked when the item is returned.
            return runCatching {
                val configurationProvider = lastHashOrProvider as NetworkFeatures
                // A null networkAutoMasking counts as disabled.
                log.takeIf {
                    configurationProvider.networkAutoMasking?.isEnabled() == true &&
                        configurationProvider.isAutoMaskingAvailable
                }?.apply {
                    maskSensitiveFields(this)
                    maskQueryParams(this)
                } ?: log
            }.getOrElse { throwable ->
                BelmetorHelpers.logErrorWithThrowable(
                    tag = "BELMETOR-Core",
                    message = throwable.message.orEmpty(),
                    throwable = throwable,
                )
                log
            }
        }

        val screenshot = item as Screenshot
        val bitmap = screenshot.bitmap
        val logSource = screenshot.source

        when {
            // Secure screenshots pass through without hashing and leave the baseline unchanged.
            screenshot.isSecure -> {
                BelmetorHelpers.logDebug(
                    TAG,
                    "Secure screen without bitmap \u2013 skipping.",
                )
                return screenshot
            }

            bitmap == null -> {
                // A null bitmap is kept only for source 1; from any other source the item is
                // dropped.
                if (logSource == 1) {
                    return screenshot
                }
                BelmetorHelpers.logDebug(
                    TAG,
                    "Screenshot log ignored: log with null bitmap. Log source=%d".format(logSource),
                )
                return null
            }

            // With dHash off, every screenshot that gets this far is kept.
            !(configurationOrHeaderKeys as NorlaVoConfig).screenshotsDhashEnabled -> {
                return screenshot
            }
        }

        // bitmap is non-null here because the null case returned above.
        val isDuplicate = detectDuplicateBitmap(bitmap, logSource)
        if (isDuplicate) {
            BelmetorHelpers.logDebug(
                TAG,
                "Duplicate frame dropped for source:Log source=%d".format(logSource),
            )
            return null
        }
        return screenshot
    }

    private fun computeDHash64(bitmap: Bitmap): ByteArray? {
        // A 9x8 grid gives 8 left/right comparisons in each of 8 rows, 64 bits in all; scaling
        // with filter off avoids smoothing.
        val scaled = if (bitmap.width == 9 && bitmap.height == 8) {
            bitmap
        } else {
            BelmetorHelpers.logDebug(
                TAG,
                "Bitmap is ${bitmap.width}x${bitmap.height}, resizing to 9x8 for hashing.",
            )
            Bitmap.createScaledBitmap(bitmap, 9, 8, false)
        }

        var hash = ByteArray(8)
        var bit = 0
        try {
            for (y in 0 until 8) {
                for (x in 0 until 8) {
                    val leftPixel = scaled.getPixel(x, y)
                    // Integer mean of red, green and blue, ignoring alpha; (200, 100, 0) gives
                    // 100.
                    val leftGray = (
                        Color.red(leftPixel) +
                            Color.green(leftPixel) +
                            Color.blue(leftPixel)
                        ) / 3
                    val rightPixel = scaled.getPixel(x + 1, y)
                    val rightGray = (
                        Color.red(rightPixel) +
                            Color.green(rightPixel) +
                            Color.blue(rightPixel)
                        ) / 3

                    val isLeftBrighter = leftGray > rightGray
                    if (isLeftBrighter) {
                        // Bits are packed most significant first: bit 10 lands in byte 1 with mask
                        // 1 shl 5, which is 0x20.
                        hash[bit / 8] = (hash[bit / 8].toInt() or (1 shl (7 - bit % 8))).toByte()
                    }
                    bit++
                }
            }
        } catch (e: Exception) {
            BelmetorHelpers.logError(TAG, "Failed to hash bitmap: ${e.message}")
            // Only the scaled copy is recycled; the caller's bitmap is never touched.
            if (scaled !== bitmap && !scaled.isRecycled) {
                scaled.recycle()
            }
            return null
        }
        if (scaled != bitmap) {
            scaled.recycle()
        }
        return hash
    }

    private fun detectDuplicateBitmap(bitmap: Bitmap, logSource: Int): Boolean {
        val currentHash = computeDHash64(bitmap)
        // A hashing failure keeps the frame and leaves the stored baseline as it was.
        if (currentHash == null) {
            BelmetorHelpers.logWarn(
                TAG,
                "Failed to hash bitmap. Skipping duplicate detection and keeping bitmap as-is.",
            )
            return false
        }
        // Sources 0 and 1 are never dropped and always reset the baseline, so the next frame is
        // compared against them.
        if (logSource == 0 || logSource == 1) {
            lastHashOrProvider = currentHash
            return false
        }
        val prev = lastHashOrProvider as ByteArray?
        // -1 marks hashes of different lengths, null means there is no previous frame.
        val hammingDistance: Int? = prev?.let {
            if (it.size != currentHash.size) {
                BelmetorHelpers.logError(
                    TAG,
                    "Cannot compute Hamming distance: " +
                        "byte arrays differ in length (expected ${it.size}, got ${currentHash.size})",
                )
                -1
            } else {
                var distance = 0
                for (i in it.indices) {
                    // Masking with 0xFF removes sign extension; bytes 0xA0 and 0x21 xor to 0x81,
                    // which counts 2 differing bits.
                    distance += Integer.bitCount(
                        (currentHash[i].toInt() xor (it[i].toInt() and 0xFF)) and 0xFF,
                    )
                }
                distance
            }
        }

        val configuration = configurationOrHeaderKeys as NorlaVoConfig
        // A frame counts as a duplicate when the distance is between 0 and the threshold
        // inclusive. Duplicates do not move the baseline, so with threshold 5 a distance of 3 is
        // dropped, while 6 is kept and becomes the new baseline. The first frame has no previous
        // hash and is kept.
        return if (
            hammingDistance != null &&
            hammingDistance in 0..configuration.duplicatesHammingDistance
        ) {
            true
        } else {
            lastHashOrProvider = currentHash
            false
        }
    }

    /**
     * Works on copies of both header maps and writes them back. Matching lowercases the header
     * name, while the original key and its case are kept and only the value is replaced.
     */
    @Suppress("NestedBlockDepth")
    fun maskSensitiveFields(log: RequestBuilder) {
        @Suppress("UNCHECKED_CAST")
        val autoMaskingHeaderKeys = configurationOrHeaderKeys as Set<String>
        val mutableRequestHeaders = log.traceContext?.value
            ?.owner
            ?.toMutableMap()
        val mutableResponseHeaders = log.responseBody?.delegate
            ?.first
            ?.toMutableMap()

        mutableRequestHeaders?.apply {
            // Putting a new value under an existing key leaves the key set unchanged, so writing
            // during this iteration is allowed.
            keys.forEach {
                if (autoMaskingHeaderKeys.contains(it.lowercase(Locale.ROOT))) {
                    put(it, "*****")
                }
            }
        }
        mutableResponseHeaders?.apply {
            keys.forEach {
                if (autoMaskingHeaderKeys.contains(it.lowercase(Locale.ROOT))) {
                    put(it, "*****")
                }
            }
        }
        log.traceContext?.value
            ?.owner = mutableRequestHeaders?.toMap()
        log.responseBody?.delegate
            ?.first = mutableResponseHeaders?.toMap()
    }

    /**
     * The query is rebuilt and the URL rewritten whenever the extracted map is non-empty, even if
     * no key matched. A URL with no parameters, or a null map, leaves the URL as it was.
     */
    fun maskQueryParams(log: RequestBuilder) {
        val url = log.holder.url
        val queryParams = HubLog.extractQueryMap(url)
        val mutableQueryParams = queryParams?.toMutableMap()

        // encodedQuery later replaces the whole query of this parsed URL with the masked string.
        val uriBuilder = Uri.parse(url).buildUpon()

        mutableQueryParams?.apply {
            keys.forEach {
                @Suppress("UNCHECKED_CAST")
                val autoMaskingQueryKeys = hasherOrQueryKeys as LinkedHashSet<String>
                if (autoMaskingQueryKeys.contains(it.lowercase(Locale.ROOT))) {
                    put(it, "*****")
                }
            }
        }
        if (mutableQueryParams?.isNotEmpty() == true) {
            val maskedUrl = uriBuilder
                .encodedQuery(BelmetorHelpers.toQueryString(mutableQueryParams))
                .build()
                .toString()
            log.setUrl(maskedUrl)
        }
    }

    companion object {
        /**
         * Only the screenshot path logs with this tag; the masking path logs under
         * "BELMETOR-Core".
         */
        private const val TAG = "BELMETOR-SR"
    }
}
