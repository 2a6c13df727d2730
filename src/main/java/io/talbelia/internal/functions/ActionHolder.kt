package io.talbelia.internal.functions

import app.analytics2.EventMapper
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import android.view.ViewOutlineProvider
import animation.FrameSpec
import automation.ValueType
import com.google.android.gms.internal.ads.w0
import com.google.android.gms.internal.measurement.h5_2
import database.DatabaseManager
import executor.AppComponent
import flagkeys.FlagKeys
import flags.FlagState
import app.insider3.InsiderMetadata
import com.urbanairship.json.JsonValue
import keyframes.KeyframeSet
import app.log.IgnoredNonFatal
import org.json.JSONArray
import org.json.JSONObject
import outline.RoundedOutlineProvider
import paywall.PaywallCallback
import playback.PlaybackSession
import app.player.model.EventVideoTrack
import predicates.FlagPredicate
import prefs.AirshipDebugState
import resources.CarouselCollectionItems
import resources.ContextMenuItems
import resources.FeatureFlags
import resources.HintHolder
import resources.Serializer
import app.sdk.SdkUtils
import source.ActionSource
import surveys.EventSender
import sync.ExecutorLock
import tasks.RunnableTask
import text.TextFormat
import trace.StackTrimStrategy
import util.AppendUtil
import values.ValueHolder
import versions.VersionPolicy
import versions.VersionSource
import app.viewmodel.ExtrasKey
import java.io.InputStream
import java.util.concurrent.ThreadPoolExecutor

class ActionHolder(@JvmField val kind: Int) : ContextMenuItems,
    ValueHolder,
    KeyframeSet,
    VersionPolicy,
    StackTrimStrategy,
    EventMapper,
    FlagPredicate,
    PaywallCallback,
    ExtrasKey,
    RunnableTask,
    AirshipDebugState {

    constructor(source: ActionSource) : this(2)

    companion object {
        @JvmField
        var primaryInstance: ActionHolder? = null

        @JvmField
        var secondaryInstance: ActionHolder? = null

        /**
         * XORs the UTF-8 bytes of [str1] with the repeating bytes of [str2] and formats each result byte.
         */
        @JvmStatic
        fun xorBytes(str1: String?, str2: String?): String? {
            if (str1 != null && str1.isNotEmpty() && str2 != null && str2.isNotEmpty()) {
                val bytes1 = str1.toByteArray()
                val bytes2 = str2.toByteArray()
                val bytes0 = ByteArray(bytes1.size)
                for (i in bytes1.indices) {
                    bytes0[i] = (bytes1[i].toInt() xor bytes2[i % bytes2.size].toInt()).toByte()
                }

                val hexValueBuilder = StringBuilder()
                for (i in bytes1.indices) {
                    val formattedValue = String.format("", bytes0[i])
                    hexValueBuilder.append(formattedValue)
                }

                return hexValueBuilder.toString()
            }

            return null
        }

        @JvmStatic
        fun getIoExecutor(): ThreadPoolExecutor {
            synchronized(ExecutorLock.lock) {
                return AppComponent.getInstance().ioExecutor
            }
        }

        @JvmStatic
        fun buildPageBundle(url: String, title: String?): Bundle {
            return h5_2.c("param_url" to url, "param_page_title" to title)
        }

        @JvmStatic
        fun findByValue(value: JsonValue): ValueType? {
            val stringValue = value.optString()
            return ValueType.all.find { it.value == stringValue }
        }

        @JvmStatic
        fun setRoundedOutline(view: View, cornerRadii: FloatArray?) {
            if (cornerRadii == null) {
                view.clipToOutline = false
                view.outlineProvider = ViewOutlineProvider.BOUNDS
            } else {
                view.clipToOutline = true
                view.outlineProvider = RoundedOutlineProvider(cornerRadii, 1)
            }
        }

        @JvmStatic
        fun setCornerRadius(view: View, cornerRadius: Float) {
            val cornerRadii = if (cornerRadius == 0f) {
                null
            } else {
                FloatArray(8) { cornerRadius }
            }
            setRoundedOutline(view, cornerRadii)
        }
    }

    override fun SharedPreferences.Editor.putListToPrefs(key: String, value: Any?): SharedPreferences.Editor {
        val editor = this
        val items = value as List<IgnoredNonFatal?>?
        return runCatching {
            if (items == null) editor.putString(key, null)
            if (items != null) {
                val jsonArray = JSONArray()
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    jsonArray.put(JSONObject(item!!.toJson()))
                }
                editor.putString(key, jsonArray.toString())
            }

            editor
        }.getOrElse {
            AppendUtil.logFailure(
                "",
                StringBuilder("something went wrong while putting the response from sharedpref"),
                it
            ); editor
        }
    }

    override fun canHandle(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun createSpec(): FrameSpec {
        throw IllegalStateException("not implemented")
    }

    override fun isValid(value: Float): Boolean {
        return false
    }

    override fun getDefaultValue(): Float {
        return 0.0f
    }

    override fun mapEvent(track: PlaybackSession, sessionId: String?, deviceId: String): Map<String, Any?> {
        val playbackSession = track

        if (playbackSession !is EventVideoTrack) {
            return emptyMap()
        }

        val id = playbackSession.id
        val playbackUrl = playbackSession.getPlaybackUrl() ?: ""
        val title = playbackSession.title
        val isStream = playbackSession.isLive
        val isLiveStream = playbackSession.video?.isLive == true
        val duration = playbackSession.video?.duration ?: 0L
        val seconds = if (duration > 0) duration / 1000 else null
        val isTrailer = playbackSession.isTrailer
        val showName = playbackSession.showName
        val sourcePage = playbackSession.sourcePage
        val videoId = playbackSession.video?.id ?: ""
        val contentType = playbackSession.video?.contentType?.value ?: ""
        InsiderMetadata(id, playbackUrl, title, isStream, isLiveStream, duration, isTrailer, showName, sourcePage, videoId, contentType)
        return HashMap<String, Any?>().apply {
            put("Conviva.playerName", "Insider")
            put("Conviva.isLive", isStream)
            put("Conviva.assetName", title)
            put("Conviva.streamUrl", playbackUrl)
            if (!isLiveStream) {
                put("Conviva.duration", seconds)
            }
            put("Conviva.allowBackgroundPlayback", true)

            put("", videoId)
            put("c3.cm.contentType", contentType)
            val categoryType = when {
                isLiveStream -> TextFormat.capitalize("LIVE".lowercase())
                isTrailer -> "Trailer"
                else -> ""
            }
            put("c3.cm.categoryType", categoryType)
            put("c3.cm.showTitle", title)

            put("econ.id", videoId)
            put("econ.title", title)
            put("econ.isStream", true)

            put("", id)
            put("insiderShowName", showName)
            put("econ.screenName", sourcePage)
        }
    }

    override fun SharedPreferences.getListFromPrefs(key: String, value: Any?): Any? {
        val defaultList = value as List<IgnoredNonFatal>?
        return runCatching {
            val stored = getString(key, null)

            val result: List<IgnoredNonFatal>?
            if (stored != null) {
                val jsonArray = JSONArray(stored)
                val parsed = mutableListOf<IgnoredNonFatal>()

                for (index in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(index)
                    val item = IgnoredNonFatal().apply {
                        fromJson(jsonObject.toString())
                    }
                    parsed += item
                }

                result = parsed
            } else {
                result = defaultList
            }

            result
        }.getOrElse {
            AppendUtil.logFailure(
                "",
                StringBuilder("something went wrong while getting the response from sharedpref"),
                it
            ); defaultList
        }
    }

    override fun getScale(): Float {
        return 1.0f
    }

    override fun trimStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        val maxStackSize = 1024

        if (stackTrace.size > maxStackSize) {
            val trimmedStackTrace: Array<StackTraceElement?> = arrayOfNulls(maxStackSize)

            // Keep the first and the last half of the allowed frames
            System.arraycopy(stackTrace, 0, trimmedStackTrace, 0, (maxStackSize / 2))
            System.arraycopy(
                stackTrace,
                stackTrace.size - (maxStackSize / 2),
                trimmedStackTrace,
                (maxStackSize / 2),
                (maxStackSize / 2)
            )
            return trimmedStackTrace as Array<StackTraceElement>
        } else {
            return stackTrace
        }
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun isKeyEnabled(value: Any?): Boolean {
        val flags = value as Map<*, *>

        val featureFlag = flags[FlagKeys.defaultKey] as FlagState?
        return featureFlag?.enabled == true
    }

    override fun compareVersion(context: Context, channelName: String, storePackageManger: VersionSource): w0 {
        val versionCompareResult = w0().apply {
            b = storePackageManger.getLocalVersion(context, channelName)
            c = storePackageManger.getRemoteVersion(context, channelName, true)

            val bCode = b
            val cCode = c

            d = when {
                bCode == 0 && cCode == 0 -> {
                    0
                }

                bCode >= cCode -> {
                    -1
                }

                else -> {
                    1
                }
            }
        }
        return versionCompareResult
    }

    override fun run(): Any? {
        val dbHelper = DatabaseManager.getInstance().openDatabase()
        var cursor: Cursor? = null
        return try {
            cursor = dbHelper.query("surveys_table", null, "surveyState=? ", arrayOf("READY_TO_SEND"), null)
            if (cursor != null) {
                if (cursor.moveToFirst() || cursor.isClosed) {
                    val surveyList = mutableListOf<EventSender>()

                    do {
                        val sentActSurveysListItem = EventSender.fromCursor(cursor)
                        surveyList.add(sentActSurveysListItem)
                    } while (cursor.moveToNext())

                    b_2.r(
                        "",
                        "${surveyList.size} surveys are ready to be sent"
                    )

                    surveyList
                } else {
                    cursor.close()
                    mutableListOf()
                }
            } else {
                mutableListOf()
            }
        } catch (e: java.lang.Exception) {
            SdkUtils.logError(" retrieve ready to be send surveys failed: ${e.message}", "", e)
            mutableListOf()
        } finally {
            if (cursor != null) {
                cursor.close()
            }
            synchronized(dbHelper) {

            }
        }
    }

    override fun createStreamSerializer(typeHintHolder: HintHolder): Serializer {
        val serializer = typeHintHolder.serializerFor(
            CarouselCollectionItems::class.java,
            InputStream::class.java
        )
        val contentSerializer = FeatureFlags(serializer, 1)
        return contentSerializer
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "EmptyAction"
            else -> super.toString()
        }
    }
}
