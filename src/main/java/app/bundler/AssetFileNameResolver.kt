/*
 * Turns asset URLs into local bundle file names. It also serves as a flag reader, an Rx error
 * handler, a URI listener and a small serializer, depending on which interface a caller uses. The
 * companion helpers form one chain: resolveBundlerFileName strips the query and picks a name,
 * isImageFileName decides whether a folder prefix is added, and decodeAndSanitize percent-decodes
 * the name and replaces spaces. The other overrides are independent, and only get() depends on
 * kind.
 */
package app.bundler

import android.net.Uri
import android.webkit.URLUtil
import app.diagnostics.NonFatalReporter
import app.dispatch4.FlagDefinitions
import app.dispatch4.FlagSupplier
import app.download.retry.FeaturedPodcast
import app.logging.CoreLog
import app.media.ErrorListener
import app.media.UriListener
import app.parsing.ValueParser
import app.preferences.PreferenceSerializer
import app.result.PendingUriResult
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.d8_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.f7_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.k9
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.s8_2
import com.google.android.gms.internal.measurement.t9_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.u9_2
import com.google.android.gms.internal.measurement.v9_2
import io.talbelia.exceptions.UndeliverableException
import io.talbelia.functions.Consumer
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.coroutines.f_2
import org.json.JSONArray

/**
 * kind is the only state, and only get() reads it.
 */
class AssetFileNameResolver(val kind: Int) :
    PreferenceSerializer<Boolean>,
    UriListener,
    ErrorListener,
    f_2,
    FlagSupplier<Any?>,
    Consumer<Throwable>,
    ValueParser<JSONArray> {

    /**
     * Instances built from a PendingUriResult get kind 1, which get() handles in its else branch.
     */
    constructor(owner: PendingUriResult) : this(1)

    companion object {
        // initInstance fills this with a kind 0 instance if it is still null.
        @JvmField
        var instance: AssetFileNameResolver? = null

        // Each flag constant is an instance whose kind selects its branch in get(). The name
        // matches that branch's return type, e.g. intFlagA (kind 11) narrows a Long to Int.
        @JvmField
        val cachedBooleanFlag = AssetFileNameResolver(8)

        // Synchronized, so concurrent calls create at most one instance here; later calls return
        // at the null check.
        @JvmStatic
        @Synchronized
        fun initInstance() {
            if (instance != null) {
                return
            }
            instance = AssetFileNameResolver(0)
        }

        @JvmField
        val syncBooleanFlag = AssetFileNameResolver(9)
        @JvmField
        val stringFlagA = AssetFileNameResolver(10)
        @JvmField
        val intFlagA = AssetFileNameResolver(11)
        @JvmField
        val longFlagA = AssetFileNameResolver(12)
        @JvmField
        val longFlagB = AssetFileNameResolver(13)
        @JvmField
        val longFlagC = AssetFileNameResolver(14)
        @JvmField
        val doubleFlag = AssetFileNameResolver(15)
        @JvmField
        val intFlagB = AssetFileNameResolver(16)
        @JvmField
        val stringFlagB = AssetFileNameResolver(17)
        @JvmField
        val booleanFlagA = AssetFileNameResolver(18)
        @JvmField
        val booleanFlagB = AssetFileNameResolver(19)
        @JvmField
        val intFlagC = AssetFileNameResolver(20)
        @JvmField
        val booleanFlagC = AssetFileNameResolver(21)
        @JvmField
        val booleanFlagD = AssetFileNameResolver(22)

        // Works in two stages: filePath is cut from the URL, then the type decides whether a
        // folder-like prefix goes before the decoded name.
        @JvmStatic
        fun resolveBundlerFileName(url: String, bundlerFileNameType: FeaturedPodcast): String {
            var filePath = ""

            // An invalid URL leaves filePath empty, so no prefix is ever added.
            if (URLUtil.isValidUrl(url)) {
                // Clearing the query keeps parameters like ?w=200 out of both naming paths.
                val uri = Uri.parse(url).buildUpon().clearQuery().build()

                filePath = if (url.contains("media.mp3")) {
                    uri.pathSegments.joinToString("_")
                } else {
                    val rawPath = uri.toString()
                    rawPath.substring(rawPath.lastIndexOf('/') + 1, rawPath.length)
                }
            }

            return when (bundlerFileNameType) {
                FeaturedPodcast.AUTO,
                    FeaturedPodcast.CP2 -> {
                    // CP2 always takes this path, and AUTO takes it only for content-assets/images
                    // URLs. This check comes before the media-assets one, so a URL matching both
                    // gets the content prefix. Example: my%20pic.jpg becomes
                    // content-assetsimagesmy-pic.jpg.
                    if(bundlerFileNameType == FeaturedPodcast.CP2 || (bundlerFileNameType == FeaturedPodcast.AUTO && url.contains("content-assets/images")))  {
                        val isImage = isImageFileName(filePath)

                        // The contains test keeps an already-prefixed name from being prefixed
                        // twice.
                        if (isImage && !filePath.contains("content-assetsimages")) {
                            return "content-assetsimages" + decodeAndSanitize(filePath)
                        } else {
                            return decodeAndSanitize(filePath)
                        }
                    }

                    // This is a substring match, so media-assets/images URLs land here too.
                    if (bundlerFileNameType == FeaturedPodcast.AUTO && url.contains("media-assets/image")) {
                        val isImage = isImageFileName(filePath)

                        if (isImage && !filePath.contains("media-assetsimage")) {
                            return "media-assetsimage" + decodeAndSanitize(filePath)
                        } else {
                            return decodeAndSanitize(filePath)
                        }
                    }

                    // AUTO URLs under neither folder are only decoded and sanitized.
                    return decodeAndSanitize(filePath)
                }
                FeaturedPodcast.CP1 -> {
                    // CP1 prefixes every image name, whatever folder the URL names.
                    val isImage = isImageFileName(filePath)

                    if (isImage && !filePath.contains("media-assetsimage")) {
                        "media-assetsimage" + decodeAndSanitize(filePath)
                    } else {
                        decodeAndSanitize(filePath)
                    }
                }
                else -> decodeAndSanitize(filePath)
            }
        }

        @JvmStatic
        fun resolveExtractUrl(url: String, bundlerFileNameType: FeaturedPodcast): String {
            return "extract://" + resolveBundlerFileName(url, bundlerFileNameType)
        }

        @JvmStatic
        fun decodeAndSanitize(rawValue: String): String {
            // URLDecoder also turns + into a space, so + and %20 both end up as -. A malformed
            // escape such as %zz throws IllegalArgumentException out of resolveBundlerFileName.
            return URLDecoder.decode(rawValue, StandardCharsets.UTF_8.name()).replace(" ", "-")
        }

        @JvmStatic
        fun isImageFileName(fileName: String): Boolean{
            // Case-sensitive suffix test, so photo.JPG or .webp names get no prefix.
            return fileName.endsWith(".jpg") ||
                    fileName.endsWith(".png") ||
                    fileName.endsWith(".jpeg")
        }
    }

    // Each instance serves the measurement flag selected by its kind.
    override fun get(): Any? {
        // Kinds 11, 16 and 20 narrow a Long with toInt(), so 3000000000 would return -1294967296.
        // The non-null casts throw on null or on a value of another type.
        when (kind) {
            8 -> {
                d8_2.b.a.a as e8_2
                return f8_2.a.b() as Boolean
            }
            9 -> {
                FlagDefinitions.flags
                f7_2.b.a.a as g7_2
                return h7_2.a.b() as Boolean
            }
            10 -> {
                FlagDefinitions.flags
                i7_2.b.get()
                return k7_2.M.b() as String?
            }
            11 -> {
                FlagDefinitions.flags
                i7_2.b.get()
                return (k7_2.P.b() as Long).toInt()
            }
            12 -> {
                FlagDefinitions.flags
                i7_2.b.get()
                return k7_2.v0.b() as Long
            }
            13 -> {
                FlagDefinitions.flags
                i7_2.b.get()
                return k7_2.g0.b() as Long
            }
            14 -> {
                FlagDefinitions.flags
                i7_2.b.get()
                return k7_2.G.b() as Long
            }
            15 -> {
                FlagDefinitions.flags
                s8_2.b.get()
                return u8_2.c.b() as Double
            }
            16 -> {
                FlagDefinitions.flags
                i7_2.b.get()
                return (k7_2.x.b() as Long).toInt()
            }
            17 -> {
                FlagDefinitions.flags
                i7_2.b.get()
                return k7_2.k.b() as String?
            }
            18 -> {
                FlagDefinitions.flags
                i7_2.b.get()
                return k7_2.c.b() as Boolean
            }
            19 -> {
                FlagDefinitions.flags
                t9_2.b.a.a as u9_2
                return v9_2.a.b() as Boolean
            }
            20 -> {
                FlagDefinitions.flags
                i7_2.b.get()
                return (k7_2.m0.b() as Long).toInt()
            }
            21 -> {
                FlagDefinitions.flags
                c7_2.b.a.a as d7_2
                return e7_2.a.b() as Boolean
            }
            else -> {
                k9.b.a.a as l9_2
                return m9_2.a.b() as Boolean
            }
        }
    }

    /**
     * Unwraps UndeliverableException to its cause, or keeps the wrapper if the cause is null.
     * Example: a wrapped IOException saying timeout is reported as Undeliverable exception
     * received via onError: IOException - timeout.
     */
    override fun accept(throwable: Throwable) {
        try {
            val error = (throwable as? UndeliverableException)?.cause ?: throwable
            var message = "Undeliverable exception received via onError: " + error.javaClass.simpleName
            val errorMessage = error.message
            if (errorMessage != null) {
                message = "$message - $errorMessage"
            }
            NonFatalReporter.report(message, 0, error)
        } catch (e: Throwable) {
            // Catching every Throwable keeps a reporting failure from escaping this handler; the
            // failure is only logged.
            CoreLog.error("BELMETOR-Core", "Failed to report Rx undeliverable exception: " + e.message)
        }
    }

    override fun onError(e: Throwable) {
        // An error completes the same PendingUriResult as onUri, with null instead of a URI.
        PendingUriResult.complete(null)
    }

    override fun onUri(uri: Uri) {
        PendingUriResult.complete(uri)
    }

    override fun serialize(value: Boolean): String {
        // true is stored as 1 and false as 0.
        return (if (value) 1 else 0).toString()
    }

    override fun parse(value: String): JSONArray {
        // The org.json constructor throws JSONException if the text is not a JSON array.
        return JSONArray(value)
    }
}
