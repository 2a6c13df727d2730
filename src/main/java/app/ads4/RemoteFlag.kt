/*
 * Holds a numeric flag id and implements several unrelated callback interfaces, each handled by
 * one override. The companion keeps fixed instances for ids 10 to 24, plus helpers that turn asset
 * URLs into local file names. resolveValue branches on the id and reads a typed value from
 * measurement-library holders. The other overrides parse JSON arrays, serialize booleans as "1" or
 * "0", and run a workspec table migration. Two handlers take the result of an app-availability
 * check and set ConsentManager's enabled and suppressed fields.
 */
package app.ads4

import ai.belmetor.library.networkv2.RequestResponse
import android.content.ContentValues
import android.net.Uri
import android.support.v4.media.session.b_2
import android.webkit.URLUtil
import app.api.RequestCallback
import app.collections3.EmptyListFactory
import app.db.SupportDatabase
import app.insets2.AppUtils
import app.logging4.Logger
import app.measurement.service.ConfigSource
import app.measurement.service.Constants
import app.network9.BundlerFileNameType
import app.network9.ImageExtension
import app.parse.ParserCallback
import prefs.ConsentManager
import prefs.SurveyPrefs
import app.serial.ValueSerializer
import app.viewport.HintValue
import app.viewport.ViewportListener
import com.google.android.gms.internal.measurement.a8_2
import com.google.android.gms.internal.measurement.b8
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.j7
import com.google.android.gms.internal.measurement.l8_2
import com.google.android.gms.internal.measurement.m8
import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.n7_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.n9_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.o9_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.r7_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.s7_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.z7_2
import db.migration.MigrationCallback
import java.io.FileNotFoundException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import org.json.JSONArray

class RemoteFlag(
    val flagId: Int,
) : ViewportListener, RequestCallback, ConfigSource,
    ValueSerializer, EmptyListFactory, MigrationCallback, ParserCallback {

    companion object {
        /**
         * Ids 10 to 23 each have their own branch in resolveValue, while 24 has none and resolves
         * through its else branch.
         */
        val sdkEnabledFlag = RemoteFlag(flagId = 10)
        val apiKeyFlag = RemoteFlag(flagId = 11)
        val apiEndpointFlag = RemoteFlag(flagId = 12)
        val timeoutFlag = RemoteFlag(flagId = 13)
        val retryCountFlag = RemoteFlag(flagId = 14)
        val batchSizeFlag = RemoteFlag(flagId = 15)
        val batchIntervalFlag = RemoteFlag(flagId = 16)
        val cacheTtlFlag = RemoteFlag(flagId = 17)
        val maxCacheSizeFlag = RemoteFlag(flagId = 18)
        val debugModeFlag = RemoteFlag(flagId = 19)
        val sessionLimitFlag = RemoteFlag(flagId = 20)
        val consentFlag = RemoteFlag(flagId = 21)
        val trackingFlag = RemoteFlag(flagId = 22)
        val featureFlag = RemoteFlag(flagId = 23)
        val experimentFlag = RemoteFlag(flagId = 24)

        fun resolveBundlerFileName(
            url: String,
            fileNameType: BundlerFileNameType,
        ): String {
            val filePath = if (URLUtil.isValidUrl(url)) {
                val uri = Uri.parse(url).buildUpon()
                    .clearQuery()
                    .build()

                // Every path segment is joined with "_" here instead of only the last one, e.g.
                // "/x/y/media.mp3" gives "x_y_media.mp3".
                if (url.contains("media.mp3")) {
                    uri.pathSegments.joinToString("_")
                } else {
                    val asString = uri.toString()
                    // The query was cleared above, so only the text after the final '/' remains,
                    // without any "?..." part.
                    asString.substring(asString.lastIndexOf('/') + 1)
                }
            } else {
                ""
            }

            // CP2 is tested before CP1, so an AUTO URL containing both markers gets the
            // content-assets prefix.
            val prefix = when {
                fileNameType == BundlerFileNameType.CP2 ||
                        (fileNameType == BundlerFileNameType.AUTO && url.contains("content-assets/images")) -> {
                    if (isImageFile(filePath)) {
                        // If the path already contains the marker, no prefix is added, so the
                        // marker does not appear twice.
                        if (filePath.contains("content-assetsimages")) {
                            ""
                        } else {
                            "content-assetsimages"
                        }
                    } else {
                        ""
                    }
                }
                fileNameType == BundlerFileNameType.CP1 ||
                        (fileNameType == BundlerFileNameType.AUTO && url.contains("media-assets/image")) -> {
                    if (isImageFile(filePath)) {
                        if (filePath.contains("media-assetsimage")) {
                            ""
                        } else {
                            "media-assetsimage"
                        }
                    } else {
                        ""
                    }
                }
                else -> ""
            }

            // Only the path is decoded; the prefix is prepended unchanged.
            return prefix + decodeFileName(filePath)
        }

        fun resolveExtractFileName(
            url: String,
            fileNameType: BundlerFileNameType,
        ): String {
            val urlPath = resolveBundlerFileName(url, fileNameType)
            return "extract://$urlPath"
        }

        fun decodeFileName(filePath: String): String {
            // URLDecoder also turns '+' into a space, which then becomes '-', and a malformed %
            // sequence throws IllegalArgumentException.
            return URLDecoder.decode(filePath, StandardCharsets.UTF_8.name())
                .replace(" ", "-")
        }

        fun isImageFile(filePath: String): Boolean {
            ImageExtension.values()
            // The check is case-sensitive, so ".PNG" or ".JPG" endings are not treated as images
            // and get no prefix.
            return filePath.endsWith(".jpg") || filePath.endsWith(".png") || filePath.endsWith(".jpeg")
        }
    }

    override fun onViewportHint(viewportHint: HintValue) {
    }

    /**
     * Each branch casts its holder's value to a fixed type, and a value of any other type throws
     * ClassCastException.
     */
    override fun resolveValue(): Any? = when (flagId) {
        10 -> {
            n7_2.b.a.a_3 as o7_2
            p7_2.b.b() as Boolean
        }
        11 -> {
            Constants.flags
            h7_2.b.get()
            j7.e.b() as String?
        }
        12 -> {
            Constants.flags
            h7_2.b.get()
            j7.u0.b() as String?
        }
        13 -> {
            Constants.flags
            h7_2.b.get()
            j7.L.b() as Long
        }
        14 -> {
            Constants.flags
            h7_2.b.get()
            j7.f.b() as Long
        }
        15 -> {
            Constants.flags
            h7_2.b.get()
            j7.V.b() as Long
        }
        16 -> {
            Constants.flags
            h7_2.b.get()
            (j7.o.b() as Long).toInt()
        }
        17 -> {
            Constants.flags
            r8_2.b.get()
            t8_2.b.b() as Long
        }
        18 -> {
            Constants.flags
            h7_2.b.get()
            j7.e0.b() as Long
        }
        19 -> {
            Constants.flags
            h7_2.b.get()
            j7.D.b() as String?
        }
        20 -> {
            Constants.flags
            h7_2.b.get()
            (j7.w.b() as Long).toInt()
        }
        21 -> {
            Constants.flags
            z7_2.b.a.a_3 as a8_2
            b8.c.b() as Boolean
        }
        22 -> {
            Constants.flags
            m9_2.b.a.a_3 as n9_2
            o9_2.a.b() as Boolean
        }
        23 -> {
            Constants.flags
            q7_2.b.a.a_3 as r7_2
            s7_2.b.b() as Boolean
        }
        else -> {
            // Every id without a branch of its own, including 24 and any unlisted id, resolves
            // here as a Boolean.
            l8_2.b.a.a_3 as m8
            n8_2.a.b() as Boolean
        }
    }

    override fun parseJsonArray(value: String): Any {
        // Invalid JSON text makes the JSONArray constructor throw JSONException.
        return JSONArray(value)
    }

    override fun onResult(data: Any) {
        // The data must be a Throwable, or the cast throws. Only the logged message depends on
        // whether it is a FileNotFoundException.
        val err = data as Throwable
        if (err is FileNotFoundException)
            b_2.P("BELMETOR-Surveys", "Couldn't find this app on playstore")
        else
            b_2.P("BELMETOR-Surveys", "checkingIsLiveApp got error: $err")
        SurveyPrefs.enabledByController
        // Either error case leaves consent disabled and suppressed.
        ConsentManager.getInstance().enabled = false
        ConsentManager.getInstance().suppressed = true
    }

    override fun onParsed(result: Any) {
        val requestResponse = result as RequestResponse
        // Only HTTP 200 counts as live: a 404, for example, sets enabled to false. Suppressed is
        // set to true in both cases.
        val isLiveOrNot = requestResponse.responseCode == 200
        b_2.O(
            AppUtils::class.java.simpleName,
            "checkingIsLiveApp succeeded, Response code: " + requestResponse.responseCode
        )
        SurveyPrefs.enabledByController
        ConsentManager.getInstance().run {
            suppressed = true
            enabled = isLiveOrNot
        }
    }


    override fun serialize(value: Any): String {
        // Any value that is not a Boolean makes the cast throw, so callers must pass true or
        // false.
        return if (value as Boolean) "1" else "0"
    }

    override fun onMigrate(db: SupportDatabase) {
        // Reset the period count of enqueued periodic work
        val sql = "UPDATE workspec SET period_count = 1" +
                " WHERE last_enqueue_time <> 0" +
                " AND interval_duration <> 0"
        db.execSQL(sql)
        val contentValues = ContentValues(1)
        contentValues.put("last_enqueue_time", System.currentTimeMillis())
        // The current time in milliseconds is written as last_enqueue_time through update, with an
        // empty argument array.
        db.update(contentValues, arrayOf<Any>())
    }

    override fun createEmptyList(): Any {
        // A new mutable list is built on each call, so callers never share one instance.
        return mutableListOf<Any?>()
    }
}
