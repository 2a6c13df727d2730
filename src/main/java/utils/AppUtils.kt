/*
 * Collects unrelated static helpers in the companion of AppUtils; the only shared state is the
 * volatile errorHandler read by reportUnhandledError and the TAG used by the messaging helpers.
 * For messaging, logDeliveryMetrics calls isMessagingIntent and logToScion to log the analytics
 * event, then checks isBigQueryExportEnabled before it builds and sends a delivery-metrics event.
 * Cache records make a round trip: serializeRecord writes values through writeValue and turns
 * references into tagged strings, and parseCacheRecord turns those strings back through
 * resolveCacheReferences. For event upload, buildRequestMetadata builds the keys that
 * mergeExtraAssetDefinitions consumes, and mergeExtraAssetDefinitions calls encodeToBytes and
 * buildEventContext. The remaining helpers parse JSON configs, style in-app message views, split
 * header text, and wrap files, intents and errors.
 */
package utils

import app.error.ErrorCategory
import app.error.ErrorInfo
import ai.belmetor.chat.ui.ChatActivity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.foundation.layout.w3
import sdk.error.HttpFailure
import sdk.error.SdkBaseException
import com.priraro.lamarr.R
import com.priraro.liskov.core.network.model.video.VideoApiError
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import com.urbanairship.iam.view.MediaView
import app.media3.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.zip.ZipOutputStream
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import la1.y1
import org.json.JSONException
import org.json.JSONObject
import r11.h_2
import retrofit2.HttpException

/**
 * Holds no state of its own; every helper lives in the companion object, so callers use
 * AppUtils.method without an instance.
 */
abstract class AppUtils {

    /**
     * Returns null unless a subclass overrides it with its own JSON form.
     */
    open fun toJson(): JSONObject? = null

    companion object {

        /**
         * Shared tag for every messaging log line below and for the Log.isLoggable check in
         * logToScion; changing it changes which logcat filter shows them.
         */
        private const val TAG = "FirebaseMessaging"

        @Volatile
        @JvmField
        var errorHandler: o9.b_2? = null

        @JvmStatic
        @Throws(nb1.a_2::class)
        fun parseRetryPolicy(value: nb1.g): v91.q0_2 {
            // Requires value to be a map. The type field is matched against the a of each
            // v91.o0_2.g_2 entry, and an unknown type becomes nb1.a_2 with the lookup failure as
            // its cause.
            val map = ik1.a_2.o("value", "requireMap(...)", value)
            val typeJson = map.h("type")
            val type = try {
                v91.o0_2.g_2.first { it.a == typeJson.v() }
            } catch (e: NoSuchElementException) {
                throw nb1.a_2("Invalid failure timezone type $typeJson", e)
            }
            // Ordinals 0 and 1 map to fixed objects. Only ordinal 2 reads more fields: identifiers
            // as a list of strings, an optional fallback_seconds_from_utc turned into a Duration
            // (3600 gives one hour, absent gives null), and a required on_failure matched against
            // v91.j0_2.d in the same way as type.
            return when (type.ordinal) {
                0 -> v91.p0.b
                1 -> v91.l0.b
                2 -> {
                    val fields = ik1.a_2.o("value", "requireMap(...)", value)
                    val identifiers = fields.h("identifiers").t().map { it.v() }
                    val fallbackJson = fields.b("fallback_seconds_from_utc")
                    val fallback = if (fallbackJson != null) {
                        fallbackJson.f(0).toDuration(DurationUnit.SECONDS)
                    } else {
                        null
                    }
                    val failureJson = fields.h("on_failure")
                    val failureMode = try {
                        v91.j0_2.d.first { it.a == failureJson.v() }
                    } catch (e: NoSuchElementException) {
                        throw nb1.a_2("Invalid failure mode $failureJson", e)
                    }
                    v91.k0_2(identifiers, fallback, failureMode)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun ai0.d_2.resolvePaywallPlan(productId: String, storeCountry: String?): zy.a_2 {
            // The FREE_TRIAL receiver ignores productId and builds its plan from storeCountry
            // alone.
            if (this == ai0.d_2.FREE_TRIAL) {
                return yh0.b_2(storeCountry)
            }
            // Only these three product ids can get a specific plan; any other id falls through to
            // yh0.c_2.f.
            val contains = listOf(
                "com.priraro.lamarr.oneyear.001",
                "com.priraro.lamarr.pods.annual.001",
                "com.priraro.lamarr.insider.oneyear.001",
            ).contains(productId)
            val fallback = yh0.c_2.f
            if (contains) {
                // Receiver ordinal 2 looks productId up in g70.a_2.a and ordinal 3 in g70.a_2.b.
                // Other ordinals, or an id missing from the chosen map, fall back to yh0.c_2.f.
                val plan = when (ordinal) {
                    2 -> g70.a_2.a[productId]
                    3 -> g70.a_2.b[productId]
                    else -> null
                } as yh0.a_2?
                if (plan != null) {
                    return plan
                }
            }
            return fallback
        }

        @JvmStatic
        fun pn.a1.getLayoutInfo(): w3? = this.n() as? w3

        @JvmStatic
        fun fo.z_2.getSelectedText(): zn.g = this.a.subSequence(
            zn.p0.g(this.b),
            zn.p0.f(this.b),
        )

        @JvmStatic
        fun fo.z_2.getTextAfter(n: Int): zn.g {
            val end = zn.p0.f(this.b)
            // The result starts at zn.p0.f(b) and takes up to n characters. The overflow test is
            // true only when sum's sign differs from both operands. With end 10 and n
            // Int.MAX_VALUE, sum wraps negative, so the length of a.b is used and everything after
            // end is returned.
            val sum = end + n
            // on overflow the text length is used as the limit
            val limit = if (((n xor sum) and (end xor sum)) < 0) this.a.b.length else sum
            // minOf also clamps a normal sum: end 10 and n 5 on a 12-character text return
            // characters 10 to 12.
            return this.a.subSequence(end, minOf(limit, this.a.b.length))
        }

        @JvmStatic
        fun fo.z_2.getTextBefore(n: Int): zn.g {
            val start = zn.p0.g(this.b)
            // Returns up to n characters ending at zn.p0.g(b). Subtraction overflows only when
            // start and n differ in sign and the result's sign differs from start's. Start 5 with
            // n Int.MIN_VALUE wraps, so 0 is used.
            val difference = start - n
            // on overflow the text start is used
            val from = if (((start xor difference) and (n xor start)) < 0) 0 else difference
            // maxOf covers an n larger than start without overflow: start 5 and n 8 give -3, which
            // is clamped to 0, so characters 0 to 5 are returned.
            return this.a.subSequence(maxOf(0, from), start)
        }

        /** Returns the weight, or 0 when there is no layout data. */
        @JvmStatic
        fun w3?.getWeightOrZero(): Float = this?.a ?: 0f

        /**
         * Handles different types of exceptions and maps them to SdkBaseException types.
         */
        @JvmStatic
        fun mapExceptionToError(exception: Exception, jsonHelper: JsonParser): SdkBaseException {
            // Every exception is logged through ol1.d_2.a before it is classified.
            ol1.d_2.a.a("handleException $exception")
            // HTTP errors return from this branch only. The error body is read as a string and
            // parsed into VideoApiError, and only its first error is used.
            if (exception is HttpException) {
                return try {
                    val errorBody = exception.response()?.errorBody()?.string()
                    val videoApiError = jsonHelper.fromJson(
                        VideoApiError::class.java,
                        errorBody,
                        null,
                    ) as VideoApiError?
                    val firstError = videoApiError?.errors?.firstOrNull()
                    // When a first error exists, the result keeps the HTTP status from the
                    // exception, not from the body, and carries the body's message, code and
                    // endpoint in ErrorInfo. A body with no errors yields GENERIC_ERROR instead.
                    if (firstError != null) {
                        val code = exception.code()
                        val message = firstError.message
                        val errorCode = firstError.code
                        val endpoint = firstError.endpoint
                        HttpFailure(
                            code,
                            exception,
                            ErrorInfo(102, endpoint, null, null, message, errorCode, null, null),
                        )
                    } else {
                        SdkBaseException(ErrorCategory.GENERIC_ERROR, exception)
                    }
                } catch (e: Exception) {
                    // Any failure while reading or parsing the body, such as malformed JSON, is
                    // logged and downgraded to GENERIC_ERROR, so the caller always gets an
                    // SdkBaseException.
                    ol1.d_2.a.d("Parse error json failed $e")
                    SdkBaseException(ErrorCategory.GENERIC_ERROR, exception)
                }
            }
            // Non-HTTP errors are classified by type only: a failed host lookup maps to
            // NETWORK_OFFLINE, a socket timeout to NETWORK_TIMEOUT, and anything else, including
            // other IOExceptions, to GENERIC_ERROR.
            val category = when (exception) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.GENERIC_ERROR
            }
            return SdkBaseException(category, exception)
        }

        @JvmStatic
        fun bindMediaView(mediaView: MediaView, mediaInfo: gb1.f_2, manager: db1.a_2?) {
            // All sizing below is derived from the view's width, so with width 0 nothing is built
            // now. Instead the view, also wrapped in a WeakReference, and the arguments are handed
            // to xp.p.a.
            if (mediaView.width == 0) {
                val mediaViewRef = WeakReference(mediaView)
                xp.p.a(mediaView, ay0.a_2(mediaView, mediaViewRef, mediaInfo, manager, 13))
                return
            }

            // The defaults give a 16:9 box. A URL from the manager also brings its maximum aspect
            // ratio, but each side is floored at 16 and 9, so a 4:3 result becomes 16:9 while 21:9
            // stays 21:9. mediaUrl is only used by the image branch.
            var mediaUrl: String? = null
            var maxAspectRatioWidth = 16
            var maxAspectRatioHeight = 9

            if (manager != null) {
                mediaUrl = manager.i(mediaInfo.a)?.toString()
                if (mediaUrl != null) {
                    val maxAspectRatio = manager.o(mediaInfo.a)
                    maxAspectRatioWidth = maxAspectRatio.width.coerceAtLeast(16)
                    maxAspectRatioHeight = maxAspectRatio.height.coerceAtLeast(9)
                }
            }

            val layout = mediaView.layoutParams

            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height is computed from the width:
            // width 1080 gives round(1080 / 16 * 9) = 608, rounded up from 607.5.
            if (layout.height == -2) {
                layout.height =
                    Math.round(mediaView.width.toFloat() / maxAspectRatioWidth * maxAspectRatioHeight)
            } else {
                // For a fixed size, the side that would break the ratio shrinks. A 1080x1080 view
                // has ratio 1.0, and 1.78 ≥ 1.0, so its height becomes round(1080 / 1.78) = 608. A
                // 600x200 view has ratio 3.0, so it keeps its height and its width becomes
                // round(200 × 1.78) = 356.
                val aspectRatio = maxAspectRatioWidth.toFloat() / maxAspectRatioHeight
                if (aspectRatio >= mediaView.width.toFloat() / mediaView.height) {
                    layout.height = Math.round(mediaView.width / aspectRatio)
                } else {
                    layout.width = Math.round(mediaView.height * aspectRatio)
                }
            }

            mediaView.layoutParams = layout
            // Old children are removed, and any earlier WebView stored in mediaView.a is stopped,
            // detached from its chrome client and destroyed before a new one is made. This way,
            // binding the same view again does not leave a live WebView behind.
            mediaView.removeAllViewsInLayout()

            mediaView.a?.run {
                stopLoading()
                webChromeClient = null
                destroy()
            }
            mediaView.a = null

            // Ordinals 0 to 2 are shown in a WebView and 3 as an image. Any other ordinal returns
            // with the view left empty after the cleanup above.
            when (mediaInfo.b.ordinal) {
                0, 1, 2 -> {
                    // The WebView fills a FrameLayout with an indeterminate progress bar centred
                    // on top of it; the bar gets android.R.id.progress as its id.
                    val webView = WebView(mediaView.context)
                    val container = FrameLayout(mediaView.context)
                    container.addView(
                        webView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                        ).apply { gravity = Gravity.CENTER },
                    )
                    val progressBar = ProgressBar(mediaView.context).apply {
                        isIndeterminate = true
                        id = android.R.id.progress
                    }
                    container.addView(
                        progressBar,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        ).apply { gravity = Gravity.CENTER },
                    )

                    webView.settings.apply {
                        // Only allow videos to play from user interactions
                        mediaPlaybackRequiresUserGesture = true

                        javaScriptEnabled = true

                        // DOM storage and the database API are turned on only when a4_2.R()
                        // returns true.
                        if (a4_2.R()) {
                            domStorageEnabled = true
                            databaseEnabled = true
                        }

                        // lock down the web view and disable any access
                        allowFileAccess = false
                        allowFileAccessFromFileURLs = false
                        allowUniversalAccessFromFileURLs = false
                        allowContentAccess = false
                    }

                    // The load step gets a weak reference to the WebView, plus mediaInfo and the
                    // host view. The same object goes into the wrapper given to ki.b_2.N together
                    // with the progress bar, and it is also run once directly after the container
                    // is attached. Until then the WebView is set INVISIBLE under the centred bar.
                    val webViewRef = WeakReference(webView)
                    val loadMedia = gx.a_2(4, webViewRef, mediaInfo, mediaView)

                    webView.webChromeClient = mediaView.b
                    webView.contentDescription = mediaInfo.c
                    webView.visibility = View.INVISIBLE
                    ki.b_2.N(webView, ib1.i_2(loadMedia, progressBar))

                    mediaView.addView(container)
                    loadMedia.run()
                    // Stored last so that the next bindMediaView call finds this WebView and
                    // destroys it.
                    mediaView.a = webView
                }

                3 -> {
                    // The image keeps its aspect ratio inside the bounds set on the host view, and
                    // it carries mediaInfo.c as its content description, as the WebView does.
                    val imageView = ImageView(mediaView.context).apply {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        adjustViewBounds = true
                        contentDescription = mediaInfo.c
                    }

                    // The image source is the manager's URL when one was found, and otherwise
                    // mediaInfo.a.
                    xp.p.a(
                        imageView,
                        a91.f_2(imageView, mediaView, imageView, mediaUrl ?: mediaInfo.a),
                    )
                    mediaView.addView(imageView)
                }

                else -> return
            }
        }

        @JvmStatic
        fun logDeliveryMetrics(intent: Intent?) {
            // An intent that passes isMessagingIntent is logged to analytics as "_nr" before, and
            // independently of, the export checks below.
            if (isMessagingIntent(intent)) {
                logToScion("_nr", intent?.extras)
            }
            var messagePriority = 0
            // Export needs a non-null intent that is not a direct-boot delivery, plus
            // isBigQueryExportEnabled returning true. With a null intent or the direct-boot action
            // the method stops here.
            val shouldExport = if (intent != null &&
                "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action
            ) {
                isBigQueryExportEnabled()
            } else {
                false
            }
            if (!shouldExport) {
                return
            }
            // Without a transport factory nothing can be sent, so the method logs and returns
            // before it builds any metrics.
            val transportFactory = FirebaseMessaging.l.get() as nw0.f_2?
            if (transportFactory == null) {
                LogInstrumentation.e(
                    TAG,
                    "TransportFactory is null. Skip exporting message delivery metrics to Big Query",
                )
                return
            }

            var deliveryMetrics: w31.d_2? = null
            if (intent != null) {
                val extras = intent.extras ?: Bundle.EMPTY
                // google.ttl may arrive as an Int or a String: "3600" parses to 3600, while "abc"
                // logs a warning and gives 0. Any other type, or a missing key, gives 0.
                val ttlValue = extras.get("google.ttl")
                val ttl = when (ttlValue) {
                    is Int -> ttlValue
                    is String -> try {
                        Integer.parseInt(ttlValue)
                    } catch (e: NumberFormatException) {
                        LogInstrumentation.w(TAG, "Invalid TTL: $ttlValue")
                        0
                    }
                    else -> 0
                }

                // With no google.to extra, the sender id is fetched from a component of h_2.e()
                // and awaited synchronously with Tasks.await, which blocks and throws when called
                // on the main thread. Failure or interruption is rethrown as RuntimeException, and
                // the send-time catch below does not cover it.
                var senderId: String? = extras.getString("google.to")
                if (TextUtils.isEmpty(senderId)) {
                    try {
                        val instance = h_2.e()
                        senderId = Tasks.await(
                            (instance.c(r31.d_2::class.java) as r31.c_2).c(),
                        )
                    } catch (e: ExecutionException) {
                        throw RuntimeException(e)
                    } catch (e: InterruptedException) {
                        throw RuntimeException(e)
                    }
                }

                val instance = h_2.e()
                instance.b()
                val packageName = instance.a.packageName

                // qf.c_2.E on the extras decides between a notification event and a data-message
                // event; logToScion uses the same test for its display/data label.
                val eventType =
                    if (qf.c_2.E(extras)) w31.b_2.DISPLAY_NOTIFICATION else w31.b_2.DATA_MESSAGE

                // 1 = high, 2 = normal, 0 = unknown
                val deliveryPriority = run priority@{
                    // delivered_priority wins when present. Otherwise a priority_reduced of "1"
                    // counts as normal before google.priority is read. Only the exact strings
                    // "high" and "normal" are recognised.
                    var priorityValue = extras.getString("google.delivered_priority")
                    if (priorityValue == null) {
                        if ("1" == extras.getString("google.priority_reduced")) {
                            return@priority 2
                        }
                        priorityValue = extras.getString("google.priority")
                    }
                    when (priorityValue) {
                        "high" -> 1
                        "normal" -> 2
                        else -> 0
                    }
                }
                // The priority codes map to export values: 2 (normal) gives 5, 1 (high) gives 10,
                // and 0 leaves messagePriority at 0.
                if (deliveryPriority == 2) {
                    messagePriority = 5
                } else if (deliveryPriority == 1) {
                    messagePriority = 10
                }

                // google.message_id is preferred over message_id; when both are absent the empty
                // string is sent.
                var messageId = extras.getString("google.message_id")
                if (messageId == null) {
                    messageId = extras.getString("message_id")
                }
                val messageIdValue = messageId ?: ""

                var topic: String? = null
                val from = extras.getString("from")
                // from is kept only for topic messages such as "/topics/news"; any other from
                // value gives an empty topic.
                if (from != null && from.startsWith("/topics/")) {
                    topic = from
                }
                val topicValue = topic ?: ""

                val collapseKey = extras.getString("collapse_key") ?: ""
                val analyticsLabel = extras.getString("google.c.a.m_l") ?: ""
                val composerLabel = extras.getString("google.c.a.c_l") ?: ""

                // The project number comes from the first source that parses: the
                // google.c.sender.id extra, then options.e, then the app id. An app id like
                // "1:1234:android:abc" yields its second segment, 1234. One without the "1:"
                // prefix must parse as a whole. Any failure along the way gives 0.
                val parsedNumber: Long = run number@{
                    if (extras.containsKey("google.c.sender.id")) {
                        try {
                            return@number java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                        } catch (e: NumberFormatException) {
                            LogInstrumentation.w(TAG, "error parsing project number", e)
                        }
                    }
                    val app = h_2.e()
                    val options = app.c
                    app.b()
                    val gcmSenderId = options.e
                    if (gcmSenderId != null) {
                        try {
                            return@number java.lang.Long.parseLong(gcmSenderId)
                        } catch (e: NumberFormatException) {
                            LogInstrumentation.w(TAG, "error parsing sender ID", e)
                        }
                    }
                    app.b()
                    val appId = options.b
                    if (!appId.startsWith("1:")) {
                        try {
                            java.lang.Long.parseLong(appId)
                        } catch (e: NumberFormatException) {
                            LogInstrumentation.w(TAG, "error parsing app ID", e)
                            0L
                        }
                    } else {
                        val split = appId.split(":")
                        if (split.size >= 2) {
                            val number = split[1]
                            if (number.isNotEmpty()) {
                                try {
                                    java.lang.Long.parseLong(number)
                                } catch (e: NumberFormatException) {
                                    LogInstrumentation.w(TAG, "error parsing app ID", e)
                                    0L
                                }
                            } else {
                                0L
                            }
                        } else {
                            0L
                        }
                    }
                }
                // A negative parse such as "-5" is reported as 0, the same as a failure.
                val projectNumber = if (parsedNumber > 0L) parsedNumber else 0L

                deliveryMetrics = w31.d_2(
                    projectNumber,
                    messageIdValue,
                    senderId,
                    eventType,
                    packageName,
                    collapseKey,
                    messagePriority,
                    ttl,
                    topicValue,
                    analyticsLabel,
                    composerLabel,
                )
            }
            // deliveryMetrics is only assigned inside the intent != null branch, so intent!! holds
            // here. google.product_id defaults to 111881503 when the extra is absent.
            if (deliveryMetrics != null) {
                try {
                    val productId: Int = intent!!.getIntExtra("google.product_id", 111881503)
                    val product = nw0.b_2(productId)
                    val encoding = nw0.c_2("proto")
                    val transformer = com.amplitude.quickjs.wrapper.a_2(6)
                    // The transport is requested under the name FCM_CLIENT_EVENT_LOGGING with the
                    // "proto" encoding. A RuntimeException from building or sending the event is
                    // logged and swallowed, so message handling continues.
                    val transport = (transportFactory as qw0.p).a(
                        "FCM_CLIENT_EVENT_LOGGING",
                        encoding,
                        transformer,
                    )
                    val event = w31.e_2(deliveryMetrics)
                    transport.p0(nw0.a_2(event, nw0.d_2.DEFAULT, product), y1(24))
                } catch (e: RuntimeException) {
                    LogInstrumentation.w(TAG, "Failed to send big query analytics payload.", e)
                }
            }
        }

        /**
         * Logs a messaging event to Analytics if the analytics library is available.
         */
        @JvmStatic
        fun logToScion(event: String?, extras: Bundle?) {
            try {
                // When h_2.e() throws IllegalStateException, the event is skipped with the log
                // below instead of failing the caller.
                h_2.e()
            } catch (e: IllegalStateException) {
                LogInstrumentation.e(
                    TAG,
                    "Default FirebaseApp has not been initialized. Skip logging event to GA.",
                )
                return
            }
            // A null extras Bundle is treated as empty; then only the _nmc label can be added.
            val source = extras ?: Bundle()
            val scionPayload = Bundle()
            // The campaign id and the composer label are copied whenever present. The label and
            // the message channel also need a non-empty value, so empty strings are dropped.
            source.getString("google.c.a.c_id")?.let {
                scionPayload.putString("_nmid", it)
            }
            source.getString("google.c.a.c_l")?.let {
                scionPayload.putString("_nmn", it)
            }
            val analyticsLabel = source.getString("google.c.a.m_l")
            if (!TextUtils.isEmpty(analyticsLabel)) {
                scionPayload.putString("label", analyticsLabel)
            }
            val messageChannel = source.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(messageChannel)) {
                scionPayload.putString("message_channel", messageChannel)
            }
            // The topic is set only for from values that start with "/topics/".
            var topic: String? = source.getString("from")
            if (topic == null || !topic.startsWith("/topics/")) {
                topic = null
            }
            if (topic != null) {
                scionPayload.putString("_nt", topic)
            }
            // The timestamp and use-device-time extras are stored as ints: "1700" becomes 1700. A
            // non-numeric value, or one outside the int range, is logged and left out without
            // stopping the event.
            source.getString("google.c.a.ts")?.let {
                try {
                    scionPayload.putInt("_nmt", Integer.parseInt(it))
                } catch (e: NumberFormatException) {
                    LogInstrumentation.w(TAG, "Error while parsing timestamp in GCM event", e)
                }
            }

            var useDeviceTime: String? = null
            if (source.containsKey("google.c.a.udt")) {
                useDeviceTime = source.getString("google.c.a.udt")
            }
            if (useDeviceTime != null) {
                try {
                    scionPayload.putInt("_ndt", Integer.parseInt(useDeviceTime))
                } catch (e: NumberFormatException) {
                    LogInstrumentation.w(TAG, "Error while parsing use_device_time in GCM event", e)
                }
            }
            val messageType = if (qf.c_2.E(source)) "display" else "data"
            // Only the "_nr" and "_nf" events carry the display/data message type.
            if ("_nr" == event || "_nf" == event) {
                scionPayload.putString("_nmc", messageType)
            }
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                LogInstrumentation.d(
                    TAG,
                    "Logging to scion event=$event scionPayload=$scionPayload",
                )
            }
            // The payload is sent with origin "fcm" through the v11.b_2 component obtained from
            // h_2.e(). If that component is absent, the event is dropped with a warning.
            val analytics = h_2.e().c(v11.b_2::class.java) as v11.b_2?
            if (analytics != null) {
                (analytics as v11.c_2).a("fcm", scionPayload, event)
            } else {
                LogInstrumentation.w(TAG, "Unable to log event: analytics library is missing")
            }
        }

        /**
         * Recognises only non-ASCII space characters: no-break space, ogham space mark, the U+2000
         * to U+200B run, narrow no-break space, medium mathematical space and ideographic space. A
         * plain ' ', tabs and line breaks return false.
         */
        @JvmStatic
        fun isUnicodeSpace(c: Char): Boolean = when (c) {
            '\u00a0', '\u1680' -> true
            in '\u2000'..'\u200b' -> true
            '\u202f', '\u205f', '\u3000' -> true
            else -> false
        }

        @JvmStatic
        fun <T> lazyNone(initializer: () -> T): qh.t<T> = qh.t(null, initializer)

        /**
         * Parses a comma-separated header value into entries, each with its ';'-separated parameters.
         */
        @JvmStatic
        fun parseSetCookieHeader(header: String?): List<xd1.k_2> {
            // Example: "x; a=1; b, y" gives an entry "x" with parameters a=1 and b (empty value),
            // then an entry "y" with none. Text before an entry's first ';' is its value. A null
            // header gives an empty list.
            if (header == null) {
                return emptyList()
            }

            // Both result lists are lazy, so a header without entries, or an entry without
            // parameters, allocates nothing; isInitialized chooses between the built list and
            // emptyList().
            val lines = lazy(LazyThreadSafetyMode.NONE) { ArrayList<xd1.k_2>() }

            var lineStart = 0
            while (lineStart <= header.lastIndex) {
                val cookies = lazy(LazyThreadSafetyMode.NONE) { ArrayList<xd1.l_2>() }

                // valueEnd marks the first ';' of the current entry. While it is null, the entry
                // value runs to the ',' or to the end of the text.
                var valueEnd: Int? = null

                var index = lineStart
                line@ while (true) {
                    if (index <= header.lastIndex) {
                        val char = header[index]
                        if (char != ',') {
                            if (char != ';') {
                                index++
                                continue@line
                            }
                            // Only the first ';' ends the entry value; later ones just start
                            // another parameter.
                            if (valueEnd == null) {
                                valueEnd = index
                            }
                            index++
                            var cursor = index
                            while (true) {
                                // A parameter without '=' ends at ',', ';' or the end of the text
                                // and is added with an empty value. Because index then moves to
                                // cursor, a ',' found here ends the whole entry on the next pass.
                                if (cursor > header.lastIndex) {
                                    addCookie(cookies, header, index, cursor, "")
                                    break
                                }
                                val cookieChar = header[cursor]
                                if (cookieChar == ',' || cookieChar == ';') {
                                    addCookie(cookies, header, index, cursor, "")
                                    break
                                }
                                if (cookieChar != '=') {
                                    cursor++
                                    continue
                                }
                                // cookie value
                                val valueStart = cursor + 1
                                // Yields the index to resume from and the parsed value. An
                                // unquoted value stops at ',' or ';', so a comma inside an
                                // unquoted value splits the entry. An '=' at the very end gives an
                                // empty value.
                                val (nextIndex, value) = run value@{
                                    if (header.length == valueStart) {
                                        return@value valueStart to ""
                                    }
                                    if (header[valueStart] != '"') {
                                        var end = valueStart
                                        while (end <= header.lastIndex) {
                                            val valueChar = header[end]
                                            if (valueChar == ',' || valueChar == ';') {
                                                return@value end to getTextRange(valueStart, end, header)
                                            }
                                            end++
                                        }
                                        return@value end to getTextRange(valueStart, end, header)
                                    }
                                    // For a quoted value, reading starts after the opening quote.
                                    // A '"' closes the value only if optional spaces and then ';',
                                    // ',' or the end of the text follow it; otherwise it is kept
                                    // as a character. For example, name="a b" ; yields a b.
                                    val builder = StringBuilder()
                                    var position = cursor + 2
                                    while (position <= header.lastIndex) {
                                        val valueChar = header[position]
                                        if (valueChar == '"') {
                                            val afterQuote = position + 1
                                            var next = afterQuote
                                            while (next < header.length && header[next] == ' ') {
                                                next++
                                            }
                                            if (next == header.length ||
                                                header[next] == ';' ||
                                                header[next] == ','
                                            ) {
                                                return@value afterQuote to builder.toString()
                                            }
                                        }
                                        if (valueChar == '\\' && position < header.lastIndex - 2) {
                                            // Escaped character
                                            builder.append(header[position + 1])
                                            position += 2
                                            continue
                                        }
                                        builder.append(valueChar)
                                        position++
                                    }
                                    // With no valid closing quote, the whole remainder is returned
                                    // with the leading '"' put back, and parsing resumes at the
                                    // end of the text.
                                    position to "\"" + builder.toString()
                                }
                                // The name is the trimmed text between the ';' and the '='. An
                                // empty name discards the parameter, value included, inside
                                // addCookie.
                                addCookie(cookies, header, index, cursor, value)
                                index = nextIndex
                                continue@line
                            }
                            index = cursor
                            continue@line
                        }
                        // A ',' closes the entry. Its value runs from lineStart to the first ';'
                        // or to the comma, and index moves past the comma so the next entry starts
                        // after it.
                        lines.value.add(
                            xd1.k_2(
                                getTextRange(lineStart, valueEnd ?: index, header),
                                if (cookies.isInitialized()) cookies.value else emptyList(),
                            ),
                        )
                        index++
                    } else {
                        // reached the end of the text: finalize the last line
                        lines.value.add(
                            xd1.k_2(
                                getTextRange(lineStart, valueEnd ?: index, header),
                                if (cookies.isInitialized()) cookies.value else emptyList(),
                            ),
                        )
                    }
                    // Each pass of the outer loop handles one entry and restarts from index. At
                    // the end of the text, index has reached the header length, so the outer
                    // condition fails.
                    lineStart = index
                    break
                }
            }

            return if (lines.isInitialized()) lines.value else emptyList()
        }

        @JvmStatic
        fun addCookie(
            list: Lazy<ArrayList<xd1.l_2>>,
            line: String,
            from: Int,
            to: Int,
            value: String,
        ) {
            // Trims the slice, so " a " and "a" give the same name. A blank slice adds nothing and
            // leaves a still-empty lazy list uninitialized.
            val textRange = getTextRange(from, to, line)
            if (textRange.isEmpty()) return

            list.value.add(xd1.l_2(textRange, value))
        }

        @JvmStatic
        fun serializeRecord(record: jz.d_2): String {
            // Writes every entry of record.b, key first and then its value through writeValue, and
            // returns buffer.h1() only after use has closed the writer. parseCacheRecord reads
            // this form back.
            val buffer = dk1.k_2()
            gz.a_2(buffer).use { writer ->
                writer.g()
                for ((key, value) in record.b) {
                    writer.r0(key)
                    writeValue(writer, value)
                }
                writer.t()
            }
            return buffer.h1()
        }

        @JvmStatic
        fun isMessagingIntent(intent: Intent?): Boolean {
            // Null intents and direct-boot deliveries never count; otherwise the google.c.a.e
            // extra must be exactly "1".
            if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) {
                return false
            }
            val extras = intent.extras ?: return false
            return "1" == extras.getString("google.c.a.e")
        }

        @JvmStatic
        fun getTextRange(start: Int, end: Int, text: String): String = text.substring(start, end).trim()

        /**
         * Writes obj as UTF-8 through m7.a_2 into memory. The flushes push buffered output down to
         * outputStream, and toByteArray runs only after the inner use block has closed the stream
         * writer, so the bytes are complete.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun encodeToBytes(obj: m7.b_2, jsonWriterFactory: de0.y2_2): ByteArray =
            ByteArrayOutputStream().use { outputStream ->
                OutputStreamWriter(outputStream, StandardCharsets.UTF_8).use { streamWriter ->
                    val writer = m7.a_2(streamWriter)
                    obj.a(writer)
                    writer.a.flush()
                    streamWriter.flush()
                }
                outputStream.toByteArray()
            }

        /**
         * 2 maps to "fixed" and 1 to "custom"; null and every other value give the empty string.
         */
        @JvmStatic
        fun Int?.toRateModeName(): String = when (this) {
            2 -> "fixed"
            1 -> "custom"
            else -> ""
        }

        @JvmStatic
        fun <T> lazyInit(initializer: () -> T): qh.t<T> = qh.t(initializer)

        /**
         * Recursive: lists and maps write each element with this same method, to any depth. Map
         * keys must be Strings or the cast throws ClassCastException. A jz.b_2 is written as the
         * string ApolloCacheReference{a}, the form resolveCacheReferences turns back into a
         * jz.b_2. Unlisted types such as Float or Short throw IllegalStateException.
         */
        @JvmStatic
        fun writeValue(writer: gz.f_2, value: Any?) {
            when (value) {
                null -> writer.n1()
                is String -> writer.E0(value)
                is Boolean -> writer.a0(value)
                is Int -> writer.H(value)
                is Long -> writer.F(value)
                is Double -> writer.L(value)
                is gz.c_2 -> writer.q1(value)
                is jz.b_2 -> writer.E0("ApolloCacheReference{" + value.a + "}")
                is List<*> -> {
                    writer.n()
                    for (element in value) {
                        writeValue(writer, element)
                    }
                    writer.l()
                }
                is Map<*, *> -> {
                    writer.g()
                    for ((key, entryValue) in value) {
                        writeValue(writer.r0(key as String), entryValue)
                    }
                    writer.t()
                }
                else -> throw IllegalStateException("Unsupported record value type: '$value'")
            }
        }

        @JvmStatic
        fun createChatIntent(context: Context): Intent {
            // FLAG_ACTIVITY_NEW_TASK lets this intent start from a non-Activity context such as
            // the application, and NO_ANIMATION suppresses the transition. chat_process is 160
            // here and 161 in createChatIntentWithNumber.
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("chat_process", 160)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        @JvmStatic
        fun createChatIntentWithNumber(context: Context, chatNumber: String?): Intent {
            // Like createChatIntent but with chat_process 161 and a chat_number extra; a null
            // chatNumber is stored as null.
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("chat_process", 161)
            intent.putExtra("chat_number", chatNumber)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        @JvmStatic
        fun callScheduler(schedulerCallable: Callable<*>): io.talbelia.g {
            // A null scheduler fails the check with the given message. That failure, and anything
            // the callable throws, goes through io.talbelia.internal.util.a_2.a, and whatever
            // it returns is thrown.
            try {
                val scheduler = schedulerCallable.call() as io.talbelia.g?
                io.talbelia.internal.functions.a_2.b(
                    scheduler,
                    "Scheduler Callable result can't be null",
                )
                return scheduler!!
            } catch (ex: Throwable) {
                throw io.talbelia.internal.util.a_2.a(ex)
            }
        }

        @JvmStatic
        fun Context.getViewHierarchyImageDir(): File {
            // The directory sits under the path from ed.d_2.S(this). mkdir creates only the last
            // level, so that parent must already exist. The File is returned whether or not
            // creation succeeded, and the success log appears only when this call created it.
            val viewHierarchyImageDirectoryPath = ed.d_2.S(this) + "/view-hierarchy-images/"
            val dir = File(viewHierarchyImageDirectoryPath)

            if (!dir.exists() && dir.mkdir()) {
                qy0.e_2.U("BELMETOR-BR", "Temp directory for view hierarchy images created successfully")
            }

            return dir
        }

        @JvmStatic
        @Throws(IOException::class)
        fun File.addFileToZip(zip: ZipOutputStream) {
            // Copies the file's bytes in 2 KB chunks into whatever entry is currently open on zip,
            // so the caller opens the entry before and closes it after. The input is closed in
            // finally even when a read or write throws, and the IOException still propagates.
            val input: InputStream = FileInputStream(this)
            try {
                val buffer = ByteArray(2048)
                while (true) {
                    val len = input.read(buffer)
                    if (len < 0) {
                        return
                    }
                    zip.write(buffer, 0, len)
                }
            } finally {
                input.close()
            }
        }

        @JvmStatic
        fun areAttributesValid(key: String, value: String): Boolean {
            // Key and value are each limited to 90 characters inclusive: a 90-character key
            // passes, while 91 fails and logs the warning.
            val valid = key.length <= 90 && value.length <= 90
            if (!valid) {
                qy0.e_2.W(
                    "BELMETOR-Core",
                    "Some user attributes weren't added. Max allowed user attributes characters limit is reached. Please note that you can add user attributes (key, value) with characters count up to 90 characters.",
                )
            }
            return valid
        }

        @JvmStatic
        fun ee1.p.mergeMultiMap(builder: ee1.p) {
            for ((key, values) in builder.c()) {
                h(values, key)
            }
        }

        @JvmStatic
        fun applyButtonStyle(button: Button, buttonInfo: gb1.b_2, cornerRadius: Int) {
            // The stroke width stays 2 when the integer resource is missing.
            var borderWidth = 2
            try {
                borderWidth = button.context.resources
                    .getInteger(R.integer.ua_iam_button_stroke_width_dps)
            } catch (e: Resources.NotFoundException) {
            }
            // Text, size, colour, icon and style are applied first, so currentTextColor below
            // already reflects any colour set from buttonInfo.b.
            applyTextInfo(button, buttonInfo.b, Gravity.CENTER)

            val textColor = buttonInfo.b.b?.a ?: button.currentTextColor
            val backgroundColor = buttonInfo.e?.a ?: Color.TRANSPARENT

            // The pressed colour comes from mp.c_2.d given the text colour and 20% of its alpha:
            // alpha 255 gives round(51.0) = 51.
            val pressedColor = mp.c_2.d(
                textColor,
                Math.round(Color.alpha(textColor) * 0.2f),
            )
            // A missing border colour falls back to the background colour, which itself falls back
            // to transparent, so an unstyled button shows no visible border.
            val borderColor = buttonInfo.f?.a ?: backgroundColor
            val borderRadius = buttonInfo.g_2

            // cornerRadius from the caller and g_2 from buttonInfo are set as separate fields on
            // ib1.a_2 before a() produces the drawable.
            val drawableBuilder = ib1.a_2(button.context)
            drawableBuilder.b = backgroundColor
            drawableBuilder.g = cornerRadius
            drawableBuilder.f = borderRadius
            drawableBuilder.d = pressedColor
            drawableBuilder.c = borderColor
            drawableBuilder.e = borderWidth
            val background: Drawable = drawableBuilder.a()

            button.background = background
        }

        @JvmStatic
        fun applyTextStyle(textView: TextView, textInfo: gb1.j_2) {
            // Alignment 1 is Gravity.CENTER_HORIZONTAL and is used when the text alignment's
            // ordinal is 1; applyButtonStyle passes Gravity.CENTER instead.
            applyTextInfo(textView, textInfo, 1)
        }

        @JvmStatic
        fun applyTextInfo(view: TextView, info: gb1.j_2, alignment: Int) {
            // Size goes through TextView.textSize, which takes scaled pixels. The colour is
            // applied before the icon so that the icon tint below uses it.
            val fontSize = info.c
            val fontText = info.a
            if (fontSize != null) {
                view.textSize = fontSize.toFloat()
            }
            val fontColor = info.b
            if (fontColor != null) {
                view.setTextColor(fontColor.a)
            }
            val context = view.context
            val drawableName = info.g_2
            // A drawable name is resolved with getIdentifier in the app's package. The result 0
            // means no icon, whether the name is null, unknown or the lookup threw.
            val drawableResourceId =
                if (drawableName == null) {
                    0
                } else {
                    try {
                        context.resources.getIdentifier(
                            drawableName,
                            "drawable",
                            context.packageName,
                        )
                    } catch (e: Exception) {
                        UALog.d(null, aa1.c0_2(drawableName, 18))
                        0
                    }
                }

            val drawable: Drawable? = if (drawableResourceId == 0) {
                null
            } else {
                try {
                    view.context.getDrawable(drawableResourceId)
                } catch (e: Resources.NotFoundException) {
                    UALog.d("Drawable $drawableResourceId no longer exists.")
                    null
                }
            }

            if (drawable == null) {
                view.text = fontText
            } else {
                // The icon is a square with the text size in pixels, tinted by multiplying with
                // the text colour; mutate keeps that tint off other users of the same drawable.
                // The two leading spaces hold the icon at index 0 and a gap span at index 1. 33
                // equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                val size = Math.round(view.textSize)
                val iconColor = view.currentTextColor
                try {
                    val mutableDrawable = drawable.mutate()
                    mutableDrawable.setBounds(0, 0, size, size)
                    mutableDrawable.colorFilter =
                        PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY)
                    val icon = ib1.g(mutableDrawable, 0)
                    val spannableString = SpannableString("  $fontText")
                    spannableString.setSpan(icon, 0, 1, 33)
                    spannableString.setSpan(
                        ib1.h_2(0),
                        1,
                        2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    view.text = spannableString
                } catch (e: Resources.NotFoundException) {
                    UALog.e(e, "Unable to find button drawable.")
                    view.text = fontText
                }
            }

            // The style bits start from the current typeface, so styling can add bold or italic
            // but never removes them.
            var textStyle = view.typeface?.style ?: Typeface.NORMAL
            // anti-alias and subpixel text
            var paintFlags = view.paintFlags or 0x81

            val styles = info.f ?: emptyList<gb1.h_2>()
            // Style ordinal 0 adds bold, 1 adds italic and 2 adds underline; any other ordinal is
            // ignored.
            for (style in styles) {
                when (style.ordinal) {
                    0 -> textStyle = textStyle or Typeface.BOLD
                    1 -> textStyle = textStyle or Typeface.ITALIC
                    2 -> paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            }

            val textAlignment = info.e
            if (textAlignment != null) {
                // Ordinal 0 gives START, 2 gives END, and 1 gives whatever alignment the caller
                // passed.
                val gravity = when (textAlignment.ordinal) {
                    0 -> Gravity.START
                    1 -> alignment
                    2 -> Gravity.END
                    else -> throw NoWhenBranchMatchedException()
                }
                view.gravity = gravity
            }

            val fontContext = view.context
            var typeface: Typeface? = null
            val fontFamilies = info.d
            // The first family name that com.uber.rxdogtag.p.u does not skip and that z81.n_2
            // resolves wins. If none does, the current typeface is kept with the computed style.
            if (fontFamilies != null) {
                for (fontName in fontFamilies) {
                    if (com.uber.rxdogtag.p.u(fontName)) {
                        continue
                    }
                    val candidate = z81.n_2.c(fontContext).a(fontName)
                    if (candidate != null) {
                        typeface = candidate
                        break
                    }
                }
            }

            view.setTypeface(typeface ?: view.typeface, textStyle)

            // Assigned last, after setTypeface, so the flags computed above are the ones the view
            // ends with.
            view.paintFlags = paintFlags
        }

        @JvmStatic
        fun rj1.c_2.asJsonDecoder(): tj1.k_2 = this as? tj1.k_2
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${this::class}",
            )

        @JvmStatic
        fun rj1.d_2.asJsonEncoder(): tj1.o_2 = this as? tj1.o_2
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${this::class}",
            )

        @JvmStatic
        fun File.moveFile(toFile: File): Boolean {
            return try {
                Files.move(
                    this.toPath(),
                    toFile.toPath(),
                    StandardCopyOption.REPLACE_EXISTING,
                )
                true
            } catch (e: IOException) {
                false
            }
        }

        @JvmStatic
        fun loadSurveys(): List<Any?> {
            // A null result from the survey executor becomes a new, mutable, empty ArrayList.
            @Suppress("UNCHECKED_CAST")
            val surveys = xh.a_2.e("surveys-db-executor").a(oc0.b_2()) as List<Any?>?
            return surveys ?: ArrayList()
        }

        @JvmStatic
        fun Throwable?.reportUnhandledError() {
            // errorHandler is read once, so a concurrent change cannot swap handlers during the
            // call. A null receiver is replaced by a NullPointerException. c_2, b_2 and the three
            // standard exception types are passed through, and any other error is wrapped in d_2
            // with the original as its cause.
            val handler = errorHandler
            var error: Throwable = this ?: NullPointerException(
                "onError called with null. Null values are generally not allowed in 2.x operators and sources.",
            )
            if (this != null &&
                this !is io.talbelia.exceptions.c_2 &&
                this !is IllegalStateException &&
                this !is NullPointerException &&
                this !is IllegalArgumentException &&
                this !is io.talbelia.exceptions.b_2
            ) {
                error = io.talbelia.exceptions.d_2(
                    "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $this",
                    this,
                )
            }
            // If the handler accepts the error, the method ends. If the handler itself throws,
            // that throwable goes to the current thread's uncaught-exception handler and execution
            // falls through, so the original error is printed and reported there as well.
            if (handler != null) {
                try {
                    handler.accept(error)
                    return
                } catch (err: Throwable) {
                    err.printStackTrace()
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, err)
                }
            }
            error.printStackTrace()
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, error)
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun mergeExtraAssetDefinitions(
            jsonWriterFactory: de0.y2_2,
            type: u7.c_2,
            contexts: b7.b_2,
            body: zk1.c_2,
            keys: xp.v0,
            trace: qc1.a_2,
        ): u7.a_2 {
            // The priority is always HIGH. contexts and body.b are each serialized to UTF-8 bytes
            // with encodeToBytes. body.a, keys.b and keys.c must be of the cast types, or a
            // ClassCastException is thrown.
            val priority = u7.j_2.HIGH
            val contextBytes = encodeToBytes(contexts, jsonWriterFactory)
            val payloadBytes = encodeToBytes(body.b as m7.b_2, jsonWriterFactory)
            val payloadType = body.a as u7.i_2
            val payload = fx.g()
            payload.a = contextBytes
            payload.b = payloadType
            payload.c = payloadBytes
            payload.d = trace

            // The header is built from the same contexts object whose bytes went into the payload.
            val header = buildEventContext(contexts)

            // buildRequestMetadata builds an xp.v0 with a u7.e_2 as its second argument, which
            // matches the keys.c cast here.
            return u7.a_2(type, payload, header, keys.b as u7.g, priority, keys.c as u7.e_2)
        }

        @JvmStatic
        fun collectNestedClasses(
            superDescriptor: dg1.f_2,
            result: LinkedHashSet<dg1.f_2>,
            scope: mh1.n_2,
            runDeep: Boolean,
        ) {
            // Walks the descriptors in scope and adds every class with a direct supertype that
            // fh1.e_2.p matches against superDescriptor.a(). The LinkedHashSet drops duplicates
            // and keeps the discovery order.
            @Suppress("UNCHECKED_CAST")
            val descriptors = i5_2.k(scope, mh1.f_2.o, 2) as Collection<dg1.l_2>
            for (descriptor in descriptors) {
                if (descriptor !is dg1.f_2) {
                    continue
                }
                var klass: dg1.f_2? = descriptor
                // When m0() is true, the class is looked up again by name in scope. A dg1.s0_2
                // result is replaced by its t1(), and any other result skips the descriptor.
                if (descriptor.m0()) {
                    val name = descriptor.getName()
                    val classifier = scope.d(name, lg1.c_2.WHEN_GET_ALL_DESCRIPTORS)
                    klass = when (classifier) {
                        is dg1.f_2 -> classifier
                        is dg1.s0_2 -> (classifier as rh1.r_2).t1()
                        else -> null
                    }
                }
                if (klass == null) {
                    continue
                }
                @Suppress("UNCHECKED_CAST")
                val supertypes = klass.s().c() as Collection<th1.x_2>
                for (supertype in supertypes) {
                    if (fh1.e_2.p(supertype, superDescriptor.a())) {
                        result.add(klass)
                        break
                    }
                }
                // With runDeep set, the search recurses into each class's own scope from U(),
                // whether or not that class matched, so nested classes at any depth are found.
                if (runDeep) {
                    val innerScope = klass.U()
                    collectNestedClasses(superDescriptor, result, innerScope, runDeep)
                }
            }
        }

        @JvmStatic
        fun isBigQueryExportEnabled(): Boolean {
            // Export is skipped when h_2.e() throws IllegalStateException, with the direct-boot
            // message logged.
            try {
                h_2.e()
            } catch (e: IllegalStateException) {
                LogInstrumentation.i(
                    TAG,
                    "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query",
                )
                return false
            }
            val app = h_2.e()
            app.b()
            val context = app.a
            // A saved export_to_big_query preference overrides the manifest. Without it, the
            // application meta-data flag decides (128 is PackageManager.GET_META_DATA). When both
            // are absent, the answer is false.
            val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
            if (sharedPreferences.contains("export_to_big_query")) {
                return sharedPreferences.getBoolean("export_to_big_query", false)
            }
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val applicationInfo =
                        packageManager.getApplicationInfo(context.packageName, 128)
                    if (applicationInfo != null) {
                        val bundle = applicationInfo.metaData
                        if (bundle != null && bundle.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
                            return applicationInfo.metaData.getBoolean(
                                "delivery_metrics_exported_to_big_query_enabled",
                                false,
                            )
                        }
                    }
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            return false
        }

        @JvmStatic
        suspend fun convertResponseBody(
            converters: ArrayList<*>,
            responseBody: io.ktor.utils.io.t,
            requestedTypeInfo: je1.a_2,
            charset: Charset,
        ): Any? {
            // si1.u.z receives one block built from the converters, charset, requested type and
            // body, and one built from the body alone; a non-null result is returned unchanged.
            val result = si1.u.z(
                be1.d_2(b51.j_2(converters, 11), charset, requestedTypeInfo, responseBody, 0),
                be1.f_2(responseBody, null, 0),
            )
            // With no result, a body for which i() is false is returned unconverted. Otherwise the
            // requested type's b must be non-null with a() true, which returns ae1.b_2.a; if not,
            // be1.a_2 is thrown naming the requested type.
            if (result == null) {
                if (!responseBody.i()) {
                    return responseBody
                }
                val kotlinType = requestedTypeInfo.b
                if (kotlinType == null || !kotlinType.a()) {
                    throw be1.a_2("No suitable converter found for $requestedTypeInfo", null)
                }
                return ae1.b_2.a
            }
            return result
        }

        @JvmStatic
        fun parseCacheRecord(key: String, jsonFieldSource: String): jz.d_2 {
            // Decodes jsonFieldSource with de0.f2_2.d into a buffer, reads it with uj.a_2.e0 and
            // resolves the reference strings. The top level must be a map, or an
            // IllegalStateException quoting the input is thrown. This reverses serializeRecord.
            val buffer = dk1.k_2()
            buffer.J(de0.f2_2.d(jsonFieldSource))
            @Suppress("UNCHECKED_CAST")
            val record = resolveCacheReferences(uj.a_2.e0(gz.b_2(buffer))) as? Map<String, Any?>
                ?: throw IllegalStateException("error deserializing: $jsonFieldSource")
            return jz.d_2(key, record)
        }

        /**
         * Recursively resolves serialized cache references into [jz.b_2] instances.
         */
        @JvmStatic
        fun resolveCacheReferences(value: Any?): Any? {
            // Strings that match the pattern in jz.b_2.b become a jz.b_2 built from capture group
            // 1; a match without that group throws IllegalArgumentException. Maps keep their keys
            // and lists keep their order while their values are resolved recursively. Other
            // strings and values come back unchanged.
            when (value) {
                is String -> {
                    val regex = jz.b_2.b
                    if (regex.matches(value)) {
                        val groups = regex.matchEntire(value)?.groupValues
                        if (groups == null || groups.size <= 1) {
                            throw IllegalArgumentException(
                                "Not a cache reference: $value Must be of the form: ApolloCacheReference{%s}",
                            )
                        }
                        return jz.b_2(groups[1])
                    }
                }
                is Map<*, *> -> {
                    return value.mapValues { resolveCacheReferences(it.value) }
                }
                is List<*> -> {
                    return value.map { resolveCacheReferences(it) }
                }
            }
            return value
        }

        @JvmStatic
        @Throws(IOException::class)
        fun buildEventContext(contexts: b7.b_2): u7.b_2 {
            // Each context is looked up by name and cast. A missing or differently typed context
            // yields empty strings for its fields, which still pass through fl1.i_2.a like the
            // present ones.
            val appContext = contexts.c("app") as? b7.a_2
            val sdkContext = contexts.c("sdk") as? b7.j_2
            val osContext = contexts.c("os") as? b7.h_2
            val sessionContext = contexts.c("session") as? n7.d_2

            val appToken = appContext?.a ?: ""
            val sdkVersion = sdkContext?.a ?: ""
            val appVersion = appContext?.b ?: ""
            val os = osContext?.b ?: ""
            val osVersion = osContext?.c ?: ""
            val rawSessionId = sessionContext?.a ?: ""
            val launchId = sessionContext?.b ?: ""
            val raw = appContext?.c

            val appTokenValue = fl1.i_2.a(appToken)
            val sdkVersionValue = fl1.i_2.a(sdkVersion)
            val appVersionValue = fl1.i_2.a(appVersion)
            val osValue = fl1.i_2.a(os)
            val osVersionValue = fl1.i_2.a(osVersion)
            val sessionIdValue = fl1.i_2.a(rawSessionId)
            val launchIdValue = fl1.i_2.a(launchId)
            // drops control characters; an empty result becomes null
            val filtered = raw
                ?.filter { it >= ' ' && it != '\u007f' }
                ?.takeIf { it.isNotEmpty() }

            // The filtered raw value goes last: "ab\t" becomes "ab", and a value that is null or
            // made only of control characters leaves that field null.
            return u7.b_2(
                appTokenValue,
                sdkVersionValue,
                appVersionValue,
                osValue,
                osVersionValue,
                sessionIdValue,
                launchIdValue,
                filtered,
            )
        }

        @JvmStatic
        fun buildRequestMetadata(
            idempotencyOrigin: String,
            fenceOrigin: String,
            forceAuth: Boolean,
        ): xp.v0 {
            // Derives the idempotency value with gw.a_2.d and the fence value with fx.e_2.a. It
            // then packs the fence with forceAuth into a u7.e_2, the type
            // mergeExtraAssetDefinitions expects in keys.c.
            val idempotency = gw.a_2.d(idempotencyOrigin)
            val fence = fx.e_2.a(fenceOrigin)
            return xp.v0(idempotency, u7.e_2(fence, forceAuth))
        }

        /**
         * Parses a [nb1.c_2] object to a [rb1.a_2].
         */
        @JvmStatic
        @Throws(nb1.a_2::class)
        fun nb1.c_2.parseLiveUpdateContent(): rb1.a_2 {
            // content_state may be an object or a string holding JSON, which is parsed through
            // nb1.g.s. Any other form logs a warning and uses nb1.c_2.b instead of failing.
            val contentStateJson = this.g("content_state")
            val contentState: nb1.c_2 = when (contentStateJson.a) {
                is nb1.c_2 -> contentStateJson.q()
                is String -> nb1.g.s(contentStateJson.l()).q()
                else -> {
                    UALog.w("Invalid Live Update content_state: '$contentStateJson'")
                    nb1.c_2.b
                }
            }
            // name, event and timestamp are required, and a missing one throws nb1.a_2. An event
            // that matches no pb1.b_2.e name, ignoring case, throws IllegalArgumentException
            // instead.
            val nameJson = this.b("name")
                ?: throw nb1.a_2("Missing required field: 'name'", 0)
            val name = nameJson.r()
            val eventJson = this.b("event")
                ?: throw nb1.a_2("Missing required field: 'event'", 0)
            val eventString = eventJson.r()
            val eventType = pb1.b_2.e.firstOrNull { it.name.equals(eventString, ignoreCase = true) }
                ?: throw IllegalArgumentException("Invalid Live Update event: $eventString")
            val type = this.b("type")?.r()
            // Both dates arrive in seconds and are scaled to milliseconds, so 90 becomes 90000. A
            // missing dismissal_date stays null.
            val dismissalDateSeconds = this.b("dismissal_date")?.j(0L)
            val dismissalDateMillis = dismissalDateSeconds?.let { it * 1000 }
            val timestampJson = this.b("timestamp")
                ?: throw nb1.a_2("Missing required field: 'timestamp'", 0)
            val timestampMillis = timestampJson.j(0L) * 1000
            return rb1.a_2(name, eventType, type, dismissalDateMillis, timestampMillis, contentState)
        }

        /**
         * Parses a [nb1.c_2] object to a [tb1.q0_2].
         */
        @JvmStatic
        @Throws(nb1.a_2::class)
        fun parseModalPlacement(json: nb1.c_2): tb1.q0_2 {
            // size is required, and its absence throws nb1.a_2. margin, border and
            // background_color are optional: each is converted only when present and passed as
            // null otherwise.
            val size = json.g("size").k()
                ?: throw nb1.a_2("Failed to parse Modal Placement! Field 'size' is required.", 0)
            val margin = json.g("margin").k()
            val border = json.g("border").k()
            val backgroundColor = json.g("background_color").k()

            val constrainedSize = m91.k_2.I(size)
            return tb1.q0_2(
                constrainedSize,
                margin?.let { m91.y.a(it) },
                border?.let { q0.e_2.Q(it) },
                backgroundColor?.let { m91.g.a(it) },
            )
        }
    }
}
