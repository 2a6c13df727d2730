/*
 * Static helpers for several app areas, plus an abstract markdown visitor. The helpers cover
 * reading and writing a user row in SQLite, building view-model factories from
 * dependency-injection entry points, exporting Firebase Messaging delivery metrics and analytics
 * events, building channels, decoding stored data-layer values, and bridging listenable futures
 * with coroutines. Most helpers stand alone; logDeliveryMetrics calls hasExportFlag,
 * logToAnalytics and shouldExportDeliveryMetrics in that order before it builds its own payload.
 * On the instance side, every visit method shown hands the node to visitChildren, so a subclass
 * can override a single node type and nested nodes are still reached.
 */
package app.helpers2

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View

import androidx.lifecycle.a1
import androidx.lifecycle.j1

import analytics.AnalyticsConnector
import analytics.AnalyticsConnectorImpl

import binaryclass.KotlinJvmBinaryClass

import bridge.DeferredWrapper

import builders.ComponentBuilder

import callbacks.FutureCancellationHandler

import cancellation.CancelFutureOnCompletion

import channels.BufferOverflow
import channels.BufferedChannel
import channels.ChannelCapacity
import channels.ConflatedBufferedChannel

import com.google.android.gms.internal.ads.s7_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.l_2
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import common.KotlinClassFinder
import common.NotificationParams

import completion.DeferredCallback

import component.ActivityComponent
import app.di2.ScreenDependencyFactory

import concurrency.FutureValues

import config.JsonConfigStore

import containers.ClassProtoContainer
import containers.PackageProtoContainer

import callback.AppContext

import database.DatabaseManager

import datalayer.DataLayerEntry
import datalayer.DatabaseHelper
import datalayer.Serde
import datalayer.Serdes

import decoders.ArrayDecoder

import descriptors.ClassKind

import di.EntryPoints

import encoders.ArrayEncoder

import errors.ErrorLogger

import events.SessionIdEvent

import failures.FutureFailures

import firebase.FirebaseApp

import flags.FeatureFlag

import futures.CallbackListener
import futures.DirectExecutor
import futures.ObservedFuture

import app.runtime.IndexedHandler
import handlers.PendingFuture

import installations.Installations
import installations.InstallationsApi

import java.io.File
import java.util.Date
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import json.JsonUtils

import jsondecoders.JsonArrayDecoder

import jsonencoders.JsonArrayEncoder

import app.metadata.ClassDataSource
import jvmsource.JvmPackagePartSource

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import listeners.CompositeSessionListener

import app.factory2.ServiceLocator

import logging.SdkLogger

import app.logging.Logger

import lookup.ClassFileLookup

import markdown.BlockQuote
import markdown.BulletList
import markdown.Code
import markdown.CustomNode
import markdown.Document
import markdown.Emphasis
import markdown.FencedCodeBlock
import markdown.HardLineBreak
import markdown.Heading
import markdown.HtmlBlock
import markdown.HtmlInline
import markdown.Image
import markdown.IndentedCodeBlock
import markdown.Link
import markdown.ListItem
import markdown.Node
import markdown.OrderedList
import markdown.Paragraph
import markdown.SoftLineBreak
import markdown.StrongEmphasis
import markdown.Text
import markdown.ThematicBreak
import markdown.Visitor

import metadata.ProtoContainer

import model.CompactModel
import model.DetailedModel

import names.ClassId
import names.FqName
import names.Name

import numericdecoders.NumberArrayDecoder

import org.json.JSONArray
import org.json.JSONObject

import repro.OldDirsTask
import repro.ReproScreenshotsDirectory

import reporting.MessageType
import reporting.MessagingClientEvent
import reporting.MessagingClientEventExtension

import screens.BaseViewModel
import fragment.Fragment

import sessions.SessionListener

import settings.SettingsRepository

import app.storage.AgentState

import streams.StateHolder

import sync.HandlerLock

import analytics.ContentSuspendTask

import transport.Encoding
import transport.Event
import transport.Priority
import transport.ProductData
import transport.TransportFactory

import transportruntime.TransportFactoryImpl

import app.dispatch8.TaggedRunnable

import ui.BaseActivity

import versions.JvmMetadataVersion

import app.component.ActivityEntryPoint
import viewmodel.FragmentEntryPoint
import viewmodel.ViewModelFactory

import viewmodels.ViewModelLaunchTask

import wrappers.SafeDatabaseOperation

/**
 * Subclasses must supply the five abstract text-input members and may override any visit method;
 * the companion helpers need no instance.
 */
abstract class AppUtils : Visitor {
    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_TYPE = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_OFFSET = 0

        @Synchronized
        @JvmStatic
        fun updateUserInDb(user: s7_2) {
            b_2.r("BELMETOR-Core", "updating user in DB")

            val db = DatabaseManager.getInstance().openDatabase()
            // The uuid is bound as a selection argument for the "uuid = ?" placeholder, not
            // concatenated into the WHERE clause.
            val whereArgs = arrayOf(user.d as String?)
            db.beginTransaction()
            try {
                // Only the session_count and last_seen columns are written; other columns of the
                // row keep their values.
                val values = ContentValues().apply {
                    put("session_count", user.b)
                    put("last_seen", user.c)
                }
                db.update(
                    "user",
                    values,
                    "uuid = ?",
                    whereArgs,
                )
                // This is reached only if update did not throw. Without this mark, endTransaction
                // rolls the change back.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                SdkLogger.logError("Error while updating user", "BELMETOR-Core", e)
            } finally {
                // endTransaction runs in finally, so the transaction is closed on both the success
                // and the exception path. It commits only if the successful mark was set.
                db.endTransaction()
                synchronized(db) {}
            }
        }

        /**
         * Only id and title carry over; every other field of the detailed model is dropped.
         */
        @JvmStatic
        fun toCompactModel(model: DetailedModel): CompactModel {
            return CompactModel(model.id, model.title)
        }

        /**
         * Looks up the activity's component through EntryPoints and takes its set of view-model
         * keys. A ComponentBuilder is built from the component's singleton and activity-retained
         * components. The factory wraps delegateFactory, which requireNonNull rejects with a
         * NullPointerException if it is null.
         */
        @JvmStatic
        fun createActivityViewModelFactory(activity: BaseActivity, delegateFactory: j1): ViewModelFactory {
            val component = EntryPoints.get(ActivityEntryPoint::class.java, activity) as ActivityComponent
            val keys = component.viewModelKeys()
            val builder = ComponentBuilder(9, component.singletonComponent, false, component.activityRetainedComponent)
            return ViewModelFactory(keys, Objects.requireNonNull(delegateFactory), builder)
        }

        /**
         * Same assembly as createActivityViewModelFactory, except the activity component is
         * reached through the fragment's entry point. Fragment factories are therefore built from
         * the same keys and components as the hosting activity's.
         */
        @JvmStatic
        fun createFragmentViewModelFactory(fragment: Fragment, delegateFactory: j1): ViewModelFactory {
            val component =
                (EntryPoints.get(FragmentEntryPoint::class.java, fragment) as ScreenDependencyFactory).activityComponent
            val keys = component.viewModelKeys()
            val builder = ComponentBuilder(9, component.singletonComponent, false, component.activityRetainedComponent)
            return ViewModelFactory(keys, Objects.requireNonNull(delegateFactory), builder)
        }

        /**
         * The checks run in order of precedence. With no default FirebaseApp the result is false.
         * Next, a stored "export_to_big_query" preference wins if present. Then the manifest
         * meta-data flag applies, and the default is false. Example: preference false and
         * meta-data true gives false, because the preference is checked first.
         */
        @JvmStatic
        fun shouldExportDeliveryMetrics(): Boolean {
            // FirebaseApp.getInstance throws IllegalStateException when the default app was never
            // initialized. That case is caught here so the method can return false instead of
            // crashing.
            try {
                FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                LogInstrumentation.i(
                    "FirebaseMessaging",
                    "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query"
                )
                return false
            }
            val app = FirebaseApp.getInstance()
            app.checkNotDeleted()
            val context = app.applicationContext

            val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
            // contains is checked first, so a stored false is returned as false and does not fall
            // through to the manifest flag.
            if (sharedPreferences.contains("export_to_big_query")) {
                return sharedPreferences.getBoolean("export_to_big_query", false)
            }

            // A missing package info or metadata bundle, or a NameNotFoundException, falls through
            // to the final false.
            try {
                val appInfo = context.packageManager?.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA,
                )
                if (appInfo?.metaData != null &&
                    appInfo.metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")
                ) {
                    return appInfo.metaData.getBoolean("delivery_metrics_exported_to_big_query_enabled", false)
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }

            return false
        }

        /**
         * Clears currentReproConfig only when the count stored for key exists and equals 0. A null
         * state, null configurations or an absent key leave the current config untouched.
         */
        @JvmStatic
        fun clearCounterIfZero(state: AgentState?, key: Int) {
            if (state != null) {
                val count = state.reproConfigurations?.get(key)
                if (count != null && count == 0) {
                    state.currentReproConfig = null
                }
            }
        }

        /**
         * The test is a case-sensitive substring match on the view's fully qualified class name,
         * so the package or class name must contain the lowercase text.
         */
        @JvmStatic
        fun isBelmetorView(view: View): Boolean {
            return view.javaClass.name.contains("belmetor")
        }

        /**
         * The result is milliseconds since the epoch, and null stays null.
         */
        @JvmStatic
        fun Date?.toLong(): Long? = this?.time

        /**
         * Inverse of toLong: the Long is read as milliseconds since the epoch, and null maps to
         * null.
         */
        @JvmStatic
        fun Long?.toDate(): Date? = this?.let { Date(it) }

        /**
         * Returns null unless the configuration count for configKey is above 1, a session id
         * exists and repro screenshots are enabled. Otherwise it lists the directories from
         * OldDirsTask and picks the one named exactly after the session id. Example: count 1 gives
         * null; count 2 with session "s1" returns the directory named "s1", if one exists.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun findMatchingScreenshotDir(
            state: AgentState,
            reproScreenshotsDir: ReproScreenshotsDirectory,
            configKey: Int
        ): File? {
            val configurations = state.reproConfigurations ?: return null
            val targetCount = configurations[configKey] ?: return null
            if (targetCount <= 1) return null

            val sessionId = state.sessionId ?: return null
            if (!state.isReproScreenshotsEnabled) return null

            // get() blocks the calling thread until the executor task finishes. A task failure
            // surfaces as the declared ExecutionException, and an interrupt while waiting as
            // InterruptedException.
            val dirs = reproScreenshotsDir.executor.submit(
                OldDirsTask(reproScreenshotsDir, 1),
                "repro-screenshots-dir-op-exec"
            ).get() as List<File>
            return dirs.firstOrNull { it.name == sessionId }
        }

        /**
         * Chooses the compiled class that holds a member's JVM form, trying the cases in a fixed
         * order. First, properties of an interface go to its DefaultImpls class, and const
         * properties in a package go to the file facade. Next, companion fields go to the outer
         * class. Otherwise a package part's own class is used, and anything else gives null.
         */
        @JvmStatic
        fun findJvmClassFile(
            container: ProtoContainer,
            property: Boolean,
            field: Boolean,
            isConst: Boolean?,
            allowInterfaceCompanion: Boolean,
            kotlinClassFinder: KotlinClassFinder,
            jvmMetadataVersion: JvmMetadataVersion,
        ): KotlinJvmBinaryClass? {
            if (property) {
                if (isConst == null) {
                    // A property must say whether it is const, since that decides the facade
                    // lookup below. Passing null is rejected outright.
                    throw IllegalStateException("isConst should not be null for property (container=$container)")
                }
                if (container is ClassProtoContainer && container.kind == ClassKind.INTERFACE) {
                    // Kotlin compiles interface property bodies into a nested DefaultImpls class,
                    // so that nested class id is what gets looked up.
                    val classId = container.classId.createNestedClassId(Name.identifier("DefaultImpls"))
                    return ClassFileLookup.findKotlinClass(kotlinClassFinder, classId, jvmMetadataVersion)
                }
                // Non-const package properties skip this branch and reach the package-part lookup
                // at the end.
                if (isConst && container is PackageProtoContainer) {
                    val facadeClassName = (container.source as? JvmPackagePartSource)?.facadeClassName
                    if (facadeClassName != null) {
                        // The facade's internal name uses slashes, so "a/b/FileKt" becomes the
                        // top-level class id "a.b.FileKt".
                        val classId = ClassId.topLevel(FqName(facadeClassName.internalName.replace('/', '.')))
                        return ClassFileLookup.findKotlinClass(kotlinClassFinder, classId, jvmMetadataVersion)
                    }
                }
            }
            // Kotlin stores companion-object backing fields in the outer class. That is why a
            // field lookup on a companion returns the outer class's binary class.
            if (field && container is ClassProtoContainer && container.kind == ClassKind.COMPANION_OBJECT) {
                val outerClass = container.outerClass
                if (outerClass != null) {
                    val outerKind = outerClass.kind
                    // Outer classes and enum classes always qualify. Interfaces and annotation
                    // classes qualify only when allowInterfaceCompanion is set.
                    if (outerKind == ClassKind.CLASS || outerKind == ClassKind.ENUM_CLASS ||
                        allowInterfaceCompanion && (outerKind == ClassKind.INTERFACE || outerKind == ClassKind.ANNOTATION_CLASS)
                    ) {
                        // If the outer class's source is not a ClassDataSource, the result is null
                        // and the later checks are not tried.
                        return (outerClass.source as? ClassDataSource)?.binaryClass
                    }
                }
            }
            if (container is PackageProtoContainer) {
                val source = container.source
                if (source is JvmPackagePartSource) {
                    // An already known binary class is preferred. The finder is queried by the
                    // part's class id only when none is attached.
                    return source.knownJvmBinaryClass
                        ?: ClassFileLookup.findKotlinClass(kotlinClassFinder, source.classId, jvmMetadataVersion)
                }
            }
            return null
        }

        /**
         * Returns true as soon as any running service reported by ActivityManager is marked
         * foreground. It returns false when the service can't be obtained, the list is null or
         * empty, or no entry is in the foreground.
         */
        @JvmStatic
        fun isInputEnabled(context: Context): Boolean {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            // Int.MAX_VALUE asks for every running service the platform will report, with no cap
            // from this side.
            val runningServices = activityManager.getRunningServices(Int.MAX_VALUE)
            if (runningServices.isNullOrEmpty()) return false
            for (process in runningServices) {
                if (process.foreground) {
                    return true
                }
            }
            return false
        }

        /**
         * Works in two stages. First, an "_nr" analytics event is logged whenever the message
         * carries the export flag. Second, the delivery-metrics export runs only for a
         * non-direct-boot intent when shouldExportDeliveryMetrics allows it. It then builds a
         * MessagingClientEvent from the extras and schedules it on the event-logging transport.
         */
        @JvmStatic
        fun logDeliveryMetrics(intent: Intent?) {
            if (hasExportFlag(intent)) {
                logToAnalytics("_nr", intent?.extras)
            }

            if (intent == null ||
                "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action ||
                !shouldExportDeliveryMetrics()
            ) {
                return
            }

            // A null result from this lookup ends the method after an error log. Nothing is
            // scheduled in that case.
            val transportFactoryProvider = FirebaseMessaging.l.get() as TransportFactory?
            if (transportFactoryProvider == null) {
                LogInstrumentation.e(
                    "FirebaseMessaging",
                    "TransportFactory is null. Skip exporting message delivery metrics to Big Query"
                )
                return
            }

            val payload = if (intent != null) {
                // Missing extras are read as Bundle.EMPTY, so every lookup below yields null, and
                // the fields fall back to 0 or "".
                val extras = intent.extras ?: Bundle.EMPTY
                // The TTL is accepted as an Int or a numeric String; anything else counts as 0.
                // Example: "3600" gives 3600, while "abc" logs a warning and gives 0.
                val ttl = when (val rawTtl = extras.get("google.ttl")) {
                    is Int -> rawTtl
                    is String -> {
                        try {
                            rawTtl.toInt()
                        } catch (e: NumberFormatException) {
                            LogInstrumentation.w("FirebaseMessaging", "Invalid TTL: $rawTtl")
                            0
                        }
                    }
                    else -> 0
                }
                // An empty or missing "google.to" is replaced by the installation id, fetched
                // synchronously. A failed or interrupted fetch is rethrown as RuntimeException.
                // The try around scheduling comes later, so that exception reaches the caller.
                var senderId = extras.getString("google.to")
                if (TextUtils.isEmpty(senderId)) {
                    try {
                        val firebaseApp = FirebaseApp.getInstance()
                        val installations = firebaseApp.get(InstallationsApi::class.java) as Installations
                        senderId = Tasks.await(installations.getId()) as String
                    } catch (e: ExecutionException) {
                        throw RuntimeException(e)
                    } catch (e: InterruptedException) {
                        throw RuntimeException(e)
                    }
                }
                val app = FirebaseApp.getInstance()
                app.checkNotDeleted()
                val packageName = app.applicationContext.packageName
                val labelCode: MessageType = if (NotificationParams.isNotification(extras)) {
                    MessageType.DISPLAY_NOTIFICATION
                } else {
                    MessageType.DATA_MESSAGE
                }

                // "google.delivered_priority" wins when present. Without it, a
                // "google.priority_reduced" of "1" forces 2 before "google.priority" is read.
                // After that, "high" maps to 1, "normal" to 2 and anything else to 0. Example: no
                // delivered priority, reduced "1" and priority "high" gives 2.
                val receivedPriority: Int = run {
                    var priority = extras.getString("google.delivered_priority")
                    if (priority == null) {
                        if ("1" == extras.getString("google.priority_reduced")) {
                            return@run 2
                        }
                        priority = extras.getString("google.priority")
                    }
                    if ("high" == priority) {
                        return@run 1
                    }
                    if ("normal" == priority) {
                        return@run 2
                    }
                    0
                }

                // The priority code from above is mapped to the event's delivered value: 1 gives
                // 10, 2 gives 5 and every other code gives 0.
                val delivered = when (receivedPriority) {
                    1 -> 10
                    2 -> 5
                    else -> 0
                }

                // The message id falls back from "google.message_id" to "message_id" and finally
                // to "".
                var messageId = extras.getString("google.message_id")
                if (messageId == null) {
                    messageId = extras.getString("message_id")
                }
                if (messageId == null) {
                    messageId = ""
                }
                val fromValue = extras.getString("from")
                // "from" counts as a topic only with the "/topics/" prefix, for example
                // "/topics/news". A sender id in "from" gives null here and "" in the event.
                val topicName = if (fromValue != null && fromValue.startsWith("/topics/")) {
                    fromValue
                } else {
                    null
                }

                // The project number comes from the first source that parses: the
                // "google.c.sender.id" extra, then the options' gcmSenderId, then the
                // applicationId. A parse failure logs and moves on to the next source. Example:
                // applicationId "1:1234:android:abc" gives 1234 from its second colon-separated
                // part; "1::x" gives 0.
                val projectNumber: Long = run {
                    if (extras.containsKey("google.c.sender.id")) {
                        try {
                            return@run java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                        } catch (e: NumberFormatException) {
                            LogInstrumentation.w("FirebaseMessaging", "error parsing project number", e)
                        }
                    }
                    val firebaseApp = FirebaseApp.getInstance()
                    val options = firebaseApp.options
                    firebaseApp.checkNotDeleted()
                    val gcmSenderId = options.gcmSenderId
                    if (gcmSenderId != null) {
                        try {
                            return@run java.lang.Long.parseLong(gcmSenderId)
                        } catch (e: NumberFormatException) {
                            LogInstrumentation.w("FirebaseMessaging", "error parsing sender ID", e)
                        }
                    }
                    firebaseApp.checkNotDeleted()
                    val applicationId = options.applicationId
                    // An applicationId without the "1:" prefix is parsed whole, so non-numeric ids
                    // end up as 0.
                    if (!applicationId.startsWith("1:")) {
                        try {
                            java.lang.Long.parseLong(applicationId)
                        } catch (e: NumberFormatException) {
                            LogInstrumentation.w("FirebaseMessaging", "error parsing app ID", e)
                            0L
                        }
                    } else {
                        val parts = applicationId.split(":")
                        if (parts.size >= 2) {
                            val projectPart = parts[1]
                            if (projectPart.isNotEmpty()) {
                                try {
                                    java.lang.Long.parseLong(projectPart)
                                } catch (e: NumberFormatException) {
                                    LogInstrumentation.w("FirebaseMessaging", "error parsing app ID", e)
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

                // A zero or negative project number is clamped to 0. Missing collapse key,
                // analytics label and composer label become "".
                MessagingClientEvent(
                    if (projectNumber > 0L) projectNumber else 0L,
                    messageId,
                    senderId,
                    labelCode,
                    packageName,
                    extras.getString("collapse_key") ?: "",
                    delivered,
                    ttl,
                    topicName ?: "",
                    extras.getString("google.c.a.m_l") ?: "",
                    extras.getString("google.c.a.c_l") ?: "",
                )
            } else null

            if (payload != null) {
                try {
                    // The product id comes from the intent extra, with a fixed default when the
                    // extra is absent.
                    val productId = intent.getIntExtra("google.product_id", 111881503)
                    val eventIntern = ProductData(productId)
                    val encoding = Encoding("proto")
                    val transformer = l_2(2)

                    // A factory that is not a TransportFactoryImpl makes this cast throw
                    // ClassCastException. The RuntimeException catch below logs it, so the caller
                    // is unaffected.
                    val transport = (transportFactoryProvider as TransportFactoryImpl).getTransport(
                        "FCM_CLIENT_EVENT_LOGGING",
                        encoding,
                        transformer
                    )
                    val extension = MessagingClientEventExtension(payload)

                    // The event is scheduled with default priority. A scheduling failure thrown as
                    // a RuntimeException is only logged.
                    transport.schedule(
                        Event(extension, Priority.DEFAULT, eventIntern),
                        IndexedHandler(22)
                    )
                } catch (e: RuntimeException) {
                    LogInstrumentation.w("FirebaseMessaging", "Failed to send big query analytics payload.", e)
                }
            }
        }

        /**
         * Sends eventName with origin "fcm" and a payload built only from the campaign keys
         * present in extras. Absent keys are omitted, not written empty. Null extras are treated
         * as an empty bundle, so only the message-type key may be written. Nothing is logged when
         * the default FirebaseApp is missing.
         */
        @JvmStatic
        fun logToAnalytics(eventName: String, extras: Bundle?) {
            try {
                FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                LogInstrumentation.e(
                    "FirebaseMessaging",
                    "Default FirebaseApp has not been initialized. Skip logging event to GA."
                )
                return
            }

            val bundle = extras ?: Bundle()
            val scionPayload = Bundle()

            bundle.getString("google.c.a.c_id")?.let {
                scionPayload.putString("_nmid", it)
            }
            bundle.getString("google.c.a.c_l")?.let {
                scionPayload.putString("_nmn", it)
            }

            val label = bundle.getString("google.c.a.m_l")
            // TextUtils.isEmpty skips both a missing and an empty label. The campaign id and name
            // above are copied even when empty.
            if (!TextUtils.isEmpty(label)) {
                scionPayload.putString("label", label)
            }

            val messageChannel = bundle.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(messageChannel)) {
                scionPayload.putString(
                    "message_channel",
                    messageChannel
                )
            }

            val fromValue = bundle.getString("from")
            // Same topic rule as the delivery metrics: only "from" values starting with "/topics/"
            // are sent as "_nt".
            val topicName = if (fromValue != null && fromValue.startsWith("/topics/")) {
                fromValue
            } else {
                null
            }
            if (topicName != null) {
                scionPayload.putString("_nt", topicName)
            }

            // The timestamp must parse as an Int, for example "42" gives 42. A value that doesn't
            // parse or exceeds Int range is logged and left out, without aborting the event.
            bundle.getString("google.c.a.ts")?.let {
                try {
                    scionPayload.putInt(
                        "_nmt",
                        it.toInt()
                    )
                } catch (e: NumberFormatException) {
                    LogInstrumentation.w(
                        "FirebaseMessaging",
                        "Error while parsing timestamp in GCM event",
                        e,
                    )
                }
            }

            // containsKey guards the read, but a stored value that is not a String still comes
            // back null from getString and is skipped.
            val udt = if (bundle.containsKey("google.c.a.udt")) {
                bundle.getString("google.c.a.udt")
            } else {
                null
            }
            udt?.let {
                try {
                    scionPayload.putInt(
                        "_ndt",
                        it.toInt()
                    )
                } catch (e: NumberFormatException) {
                    LogInstrumentation.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e)
                }
            }

            val messageType = if (NotificationParams.isNotification(bundle)) {
                "display"
            } else {
                "data"
            }
            // The display-or-data type is attached only to the "_nr" and "_nf" events; other event
            // names go out without "_nmc".
            if ("_nr" == eventName || "_nf" == eventName) {
                scionPayload.putString("_nmc", messageType)
            }

            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                LogInstrumentation.d(
                    "FirebaseMessaging",
                    "Logging to scion event=$eventName scionPayload=$scionPayload"
                )
            }

            // A missing analytics component only produces a warning. The event is then dropped.
            val analytics = FirebaseApp.getInstance().get(AnalyticsConnector::class.java) as AnalyticsConnector?
            if (analytics != null) {
                (analytics as AnalyticsConnectorImpl).logEvent("fcm", scionPayload, eventName)
            } else {
                LogInstrumentation.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
            }
        }

        /**
         * Does nothing without a session id. Otherwise every registered listener is cast to
         * SessionListener and wrapped in one composite. The composite receives a SessionIdEvent
         * and is then flushed, in that order. A listener of any other type throws
         * ClassCastException while the list is being copied.
         */
        @JvmStatic
        fun dispatchLogs(state: AgentState?) {
            val sessionId = state?.sessionId ?: return
            val listeners = ArrayList<SessionListener>()
            for (item in AppContext.getListeners()) {
                listeners.add(item as SessionListener)
            }
            val dispatcher = CompositeSessionListener(listeners)
            dispatcher.onEvent(state, SessionIdEvent(sessionId))
            dispatcher.flush()
        }

        /**
         * The block is wrapped in a ViewModelLaunchTask and launched as a coroutine on the scope
         * obtained for the view model, so it runs asynchronously and this method returns at once.
         */
        @JvmStatic
        fun launchInScope(viewModel: BaseViewModel, block: () -> Unit) {
            a1.i(viewModel).launch(
                block = ViewModelLaunchTask(14, viewModel, block, null) as suspend CoroutineScope.() -> Unit
            )
        }

        // True as soon as one flag is missing or not set to true.
        @JvmStatic
        fun allFlagsTrue(map: Map<String, Any?>, list: List<FeatureFlag>): Boolean {
            // Example: map {"a": true} with flags "a" and "b" gives true, because "b" is absent.
            // If every flag maps to Boolean true, the result is false, and an empty list also
            // gives false.
            return list.any { (map[it.key] as? Boolean) != true }
        }

        /**
         * The special capacities follow the kotlinx constants: -2 is BUFFERED, -1 CONFLATED, 0
         * RENDEZVOUS and Int.MAX_VALUE UNLIMITED. With SUSPEND they give plain buffered channels.
         * With another overflow policy they give a conflated buffer that uses that policy, sized 1
         * for -2 and 0 and sized capacity otherwise. Example: createChannel(0, DROP_LATEST) gives
         * ConflatedBufferedChannel(1, DROP_LATEST).
         */
        @JvmStatic
        fun createChannel(
            capacity: Int = 0,
            bufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): BufferedChannel = when (capacity) {
            -2 -> if (bufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(
                ChannelCapacity.DEFAULT_CAPACITY
            ) else ConflatedBufferedChannel(1, bufferOverflow)

            -1 -> {
                // CONFLATED already implies dropping the oldest element, so any explicit overflow
                // policy other than SUSPEND is rejected with IllegalArgumentException.
                require(bufferOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
            }

            0 -> if (bufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(0) else ConflatedBufferedChannel(1, bufferOverflow)
            // An unlimited channel never overflows, so bufferOverflow is ignored here.
            Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE)
            else -> if (bufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(capacity) else ConflatedBufferedChannel(
                capacity,
                bufferOverflow
            )
        }

        /**
         * True only for a non-null intent whose action is not the direct-boot receive action and
         * whose extras hold "google.c.a.e" equal to "1". Null extras give false.
         */
        @JvmStatic
        fun hasExportFlag(intent: Intent?): Boolean {
            return if (intent != null &&
                "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action
            ) intent.extras?.let {
                "1" == it.getString("google.c.a.e")
            } ?: false else false
        }

        /**
         * Parses userAttributes as a JSON object, drops entries that JsonUtils.toMap returns as
         * null, and turns the remaining values into strings. A null state or null attributes give
         * null. runCatching also turns any parse failure into null, so callers can't tell
         * malformed JSON from missing data.
         */
        @JvmStatic
        fun parseJsonToMap(state: AgentState?): Map<String, String>? {
            return runCatching {
                state?.userAttributes?.let {
                    JsonUtils.toMap(JSONObject(it))
                        .filterValues { value -> value != null }
                        .mapValues { (_, value) -> value.toString() }
                }
            }.getOrNull()
        }

        /**
         * Pushes true to the readiness subject of the holder's current state. Subscribers receive
         * it immediately, and the value is not checked first.
         */
        @JvmStatic
        fun emitTrue(holder: StateHolder) {
            holder.getState().readySubject.onNext(true)
        }

        /**
         * Reads the stored JSON under the settings repository's key and saves it on the state as a
         * string. When nothing is stored, featuresJson is set to null, overwriting any earlier
         * value. A null state is ignored.
         */
        @JvmStatic
        fun setPreferenceJson(state: AgentState?) {
            if (state == null) return
            val committedPref = (AppContext.configStore.value as JsonConfigStore)
                .read((ServiceLocator.settingsRepository.value as SettingsRepository).getKey()) as JSONObject?

            state.featuresJson = committedPref?.let { JSONObjectInstrumentation.toString(it) }
        }

        /**
         * Each emission of the receiver is combined with the latest value of other through
         * withLatestFrom. Receiver emissions that arrive before other has emitted anything are
         * dropped.
         */
        @JvmStatic
        fun io.reactivex.m.withLatestFromPair(other: io.reactivex.m): io.reactivex.m =
            withLatestFrom(other, io.reactivex.rxkotlin.a_2.f)

        /**
         * Returns index + 1 for indexes 0 through 5 and 1 for anything else. Example: 3 gives 4,
         * while 6 and -1 both give 1.
         */
        @JvmStatic
        fun mapIndexToValue(index: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value == 0) {
                    throw NullPointerException()
                }
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        /**
         * Integer division truncates, so 1999 ms gives 1 second.
         */
        @JvmStatic
        fun currentTimeSeconds(): Long =
            System.currentTimeMillis() / 1000L

        /**
         * Reads the first row matching uuid and returns a user built from its session_count and
         * last_seen columns plus the given uuid. No match, a null cursor or any exception (a
         * missing column's -1 index makes the getter throw) gives null. The error is logged in
         * that last case.
         */
        @JvmStatic
        fun getUserByUuid(uuid: String): s7_2? {
            b_2.r("BELMETOR-Core", "retrieving user by uuid")

            val db = DatabaseManager.getInstance().openDatabase()
            val cursor: Cursor? = db.query(
                "user",
                null,
                "uuid =?",
                arrayOf(uuid),
                null
            )

            try {
                if (cursor != null && cursor.moveToFirst()) {
                    val sessionCountIndex = cursor.getColumnIndex("session_count")
                    val lastSeenIndex = cursor.getColumnIndex("last_seen")
                    return s7_2(
                        cursor.getInt(sessionCountIndex),
                        uuid,
                        cursor.getLong(lastSeenIndex),
                    )
                }
            } catch (e: Exception) {
                SdkLogger.logError("Error while retrieving user", "BELMETOR-Core", e)
            } finally {
                // The cursor is closed in finally on every path, including the early return from
                // inside the try.
                cursor?.close()
                synchronized(db) {}
            }
            return null
        }

        /**
         * Decodes an entry's raw value with the serde registered for its value class. Unregistered
         * classes fall back to built-in serdes for strings, primitives, primitive arrays and JSON
         * types. Any other class gives null without decoding. Int::class.java and the similar keys
         * are the primitive classes, so a boxed Integer class doesn't match them.
         */
        @JvmStatic
        fun getAdapterForType(entry: DataLayerEntry): Any? {
            val clazz = entry.valueType.clazz
            val registry = Serdes.registry
            var serde: Serde? = registry[clazz]
            if (serde == null) {
                serde = when (clazz) {
                    String::class.java -> Serdes.stringSerde()
                    Int::class.java -> Serdes.intSerde()
                    Double::class.java -> Serdes.doubleSerde()
                    Long::class.java -> Serdes.longSerde()
                    Boolean::class.java -> Serdes.booleanSerde()
                    Array<String>::class.java -> Serdes.stringArraySerde()
                    IntArray::class.java -> {
                        // An array serde is built only the first time. It is stored both in its
                        // Serdes field and in the registry, so later lookups are answered by the
                        // registry before this when is reached.
                        val intArraySerde = Serdes.intArraySerde ?: Serde(ArrayEncoder(5), ArrayDecoder(6))
                        Serdes.intArraySerde = intArraySerde
                        registry[IntArray::class.java] = intArraySerde
                        intArraySerde
                    }
                    DoubleArray::class.java -> {
                        val doubleArraySerde = Serdes.doubleArraySerde ?: Serde(ArrayEncoder(5), NumberArrayDecoder(6))
                        Serdes.doubleArraySerde = doubleArraySerde
                        registry[DoubleArray::class.java] = doubleArraySerde
                        doubleArraySerde
                    }
                    LongArray::class.java -> {
                        val longArraySerde = Serdes.longArraySerde ?: Serde(ArrayEncoder(5), NumberArrayDecoder(5))
                        Serdes.longArraySerde = longArraySerde
                        registry[LongArray::class.java] = longArraySerde
                        longArraySerde
                    }
                    BooleanArray::class.java -> {
                        val booleanArraySerde = Serdes.booleanArraySerde ?: Serde(ArrayEncoder(5), ArrayDecoder(5))
                        Serdes.booleanArraySerde = booleanArraySerde
                        registry[BooleanArray::class.java] = booleanArraySerde
                        booleanArraySerde
                    }
                    JSONObject::class.java -> Serdes.jsonObjectSerde()
                    JSONArray::class.java -> {
                        val jsonArraySerde = Serdes.jsonArraySerde ?: Serde(JsonArrayEncoder(6), JsonArrayDecoder(6))
                        Serdes.jsonArraySerde = jsonArraySerde
                        registry[JSONArray::class.java] = jsonArraySerde
                        jsonArraySerde
                    }
                    else -> null
                }
            }
            if (serde != null) {
                // Only the deserializer half of the serde is used; the raw value is decoded, never
                // encoded, here.
                return serde.deserializer.deserialize(entry.rawValue)
            }
            return null
        }

        /**
         * Runs block only when the helper's database is open and writable. Operations queued
         * earlier are replayed first, in queue order, so writes keep their submission order. When
         * the database isn't writable, the wrapped block is queued and waits for the next call
         * that finds it writable. Each block is wrapped with an ErrorLogger carrying errorMessage.
         */
        @JvmStatic
        fun runWhenDbWritable(
            helper: DatabaseHelper,
            errorMessage: String,
            block: SQLiteDatabase.() -> Unit,
        ) {
            val errorHandler = ErrorLogger(errorMessage, 24)
            val wrappedBlock = SafeDatabaseOperation(block, errorHandler)
            val queue = helper.pendingOperations
            val database = helper.getDatabase()

            if (database != null && !database.isReadOnly) {
                if (!queue.isEmpty()) {
                    for (operation in queue) {
                        operation.invoke(database)
                        queue.remove(operation)
                    }
                }
                wrappedBlock.invoke(database)
            } else {
                Logger.log("Tealium-1.5.5", "Database is not in a writable state")
                // The queued copy is the wrapped block, so a failure during a later replay still
                // reports this call's errorMessage.
                queue.add(wrappedBlock)
            }
        }

        // Runs every collected handler and rethrows the first failure with the later ones suppressed.
        @JvmStatic
        suspend fun runHandlers(items: List<*>, lock: HandlerLock) {
            val handlers = ArrayList<suspend () -> Unit>()
            lock.withLock(ContentSuspendTask(4, items, handlers, null))
            var error: Throwable? = null
            for (handler in handlers) {
                try {
                    handler()
                } catch (e: Throwable) {
                    val first = error
                    if (first == null) {
                        error = e
                    } else {
                        first.addSuppressed(e)
                    }
                }
            }
            error?.let { throw it }
        }

        /**
         * Converts a pending future into a Deferred by one of three paths. A known failure gives a
         * deferred completed exceptionally. A finished future gives its value, its cancellation or
         * its failure cause. Otherwise a listener completes the deferred later, and a completion
         * handler holding the future is attached to the deferred. Only this last path returns a
         * DeferredWrapper instead of the bare deferred.
         */
        @JvmStatic
        fun PendingFuture.toDeferred(): Deferred<Any?> {
            val failure = FutureFailures.tryGetFailure(this)
            if (failure != null) {
                return CompletableDeferred<Any?>().apply { completeExceptionally(failure) }
            }
            if (isDone) {
                return try {
                    CompletableDeferred(FutureValues.getUninterruptibly(this))
                } catch (e: CancellationException) {
                    CompletableDeferred<Any?>().apply {
                        cancel(e)
                    }
                } catch (e: ExecutionException) {
                    CompletableDeferred<Any?>().apply {
                        // The ExecutionException is unwrapped, so awaiters see the future's own
                        // failure rather than the wrapper.
                        completeExceptionally(e.cause!!)
                    }
                }
            }
            val deferred = CompletableDeferred<Any?>()
            // DirectExecutor runs the listener on the thread that completes the future, with no
            // extra dispatch.
            addListener(CallbackListener(0, this, DeferredCallback(deferred, 5)), DirectExecutor.INSTANCE)
            deferred.invokeOnCompletion(CancelFutureOnCompletion(this, 20))
            return DeferredWrapper(deferred)
        }

        /**
         * A finished future returns its value at once, or throws the unwrapped cause of its
         * failure. A CancellationException from a cancelled future propagates as it is. Otherwise
         * the coroutine suspends until the listener resumes it. A cancellation handler holding the
         * future is attached to the continuation.
         */
        @JvmStatic
        suspend fun ObservedFuture.awaitFuture(): Any? {
            try {
                if (isDone) {
                    return FutureValues.getUninterruptibly(this)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            return suspendCancellableCoroutine<Any?> { continuation ->
                addListener(
                    TaggedRunnable(24, this, false, continuation),
                    DirectExecutor.INSTANCE
                )
                continuation.invokeOnCancellation(FutureCancellationHandler(this, 16))
            }
        }
    }

    /**
     * These abstract members concern input filters, all-caps, enablement and transformation
     * methods. They are left entirely to subclasses, and the visitor methods below never call
     * them.
     */
    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun setAllCaps(allCaps: Boolean)
    abstract fun setEnabled(enabled: Boolean)
    abstract fun isEnabled(): Boolean
    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    override fun visitListItem(node: ListItem) {
        visitChildren(node)
    }

    /**
     * Text gets the same default descent; override it to act on the text of every node reached.
     */
    override fun visitText(node: Text) {
        visitChildren(node)
    }

    override fun visitHardLineBreak(node: HardLineBreak) {
        visitChildren(node)
    }

    override fun visitImage(node: Image) {
        visitChildren(node)
    }

    // Reads the next sibling before visiting, so a child may be unlinked while it is visited.
    open fun visitChildren(parent: Node) {
        // child.accept dispatches back to the matching visit method, which by default calls this
        // again, so traversal is depth-first in document order.
        var child = parent.firstChild
        while (child != null) {
            val next = child.next
            child.accept(this)
            child = next
        }
    }

    /**
     * Custom blocks and custom nodes have separate entry points, and both default to descending.
     */
    override fun visitCustomBlock(node: CustomNode) {
        visitChildren(node)
    }

    override fun visitEmphasis(node: Emphasis) {
        visitChildren(node)
    }

    override fun visitHeading(node: Heading) {
        visitChildren(node)
    }

    override fun visitHtmlBlock(node: HtmlBlock) {
        visitChildren(node)
    }

    override fun visitBulletList(node: BulletList) {
        visitChildren(node)
    }

    override fun visitParagraph(node: Paragraph) {
        visitChildren(node)
    }

    override fun visitThematicBreak(node: ThematicBreak) {
        visitChildren(node)
    }

    override fun visitLink(node: Link) {
        visitChildren(node)
    }

    override fun visitCustomNode(node: CustomNode) {
        visitChildren(node)
    }

    override fun visitBlockQuote(node: BlockQuote) {
        visitChildren(node)
    }

    override fun visitCode(node: Code) {
        visitChildren(node)
    }

    override fun visitOrderedList(node: OrderedList) {
        visitChildren(node)
    }

    override fun visitSoftLineBreak(node: SoftLineBreak) {
        visitChildren(node)
    }

    override fun visitFencedCodeBlock(node: FencedCodeBlock) {
        visitChildren(node)
    }

    override fun visitIndentedCodeBlock(node: IndentedCodeBlock) {
        visitChildren(node)
    }

    /**
     * The document root enters traversal here; visiting it reaches every node unless an override
     * stops descending.
     */
    override fun visitDocument(node: Document) {
        visitChildren(node)
    }

    override fun visitHtmlInline(node: HtmlInline) {
        visitChildren(node)
    }

    /**
     * Strong emphasis gets the same default descent as emphasis, and overriding one does not
     * change the other.
     */
    override fun visitStrongEmphasis(node: StrongEmphasis) {
        visitChildren(node)
    }
}
