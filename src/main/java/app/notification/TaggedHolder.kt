/*
 * Holds four loosely typed slots (source, gateKeeper, pattern, pendingItems) whose meaning depends
 * on variant, which the constructor that built the instance sets. For chat notifications,
 * showNotifications finds whether the pending messages span one chat or several and stores that
 * mode in pattern and the messages in pendingItems. It then either posts a native notification
 * through postNotification or shows an in-app replies notification through
 * showRepliesNotification, which uses the VisibilityTracker that the int constructor put in
 * source. Other constructors reuse the same slots for a nested-edit counter with queued callbacks,
 * a counted looper thread, an HMAC tag computer, a navigation entry state and a temporal value
 * with formatter settings. Each method casts the slots to the types its own constructor stored, so
 * calling it on another variant fails with ClassCastException.
 */
package app.notification

import ai.belmetor.chat.ChatPlugin
import ai.belmetor.library.core.plugin.a_2
import ai.belmetor.library.core.plugin.f_2
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.view.ViewGroup
import android.view.ViewParent

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

import app.core4.MultiTask
import bundles.BundleReader
import app.chat.ChatMessage
import app.chat.ChatMessageComparator
import app.dispatch2.ChatsType
import chatcore.PaywallDebugViewModel
import common.TypedDelegate as ValueHolder
import checks.Preconditions
import time.chrono.ChronologyBase
import time.chrono.IsoChronology
import com.bumptech.glide.d_2
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.bw0_2
import com.google.android.gms.internal.ads.jl1_2
import com.google.android.gms.internal.ads.yz
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.h5_2
import com.urbanairship.push.PushMessage
import common.CommonUtils
import compat.AudioAttributesHelper
import compat.NotificationBuilder
import consumers.TrackerEventHandler
import core.CoreUtils
import crypto.MacFunction
import datetime.DateException
import datetime.DateValue
import datetime.TemporalContext
import dispatch.ReplyView
import dispatch.TaskDispatcher
import disposable.CompositeDisposable
import entries.AudioRepositoryEntry
import events.EventBus
import features.FeatureChecks
import format.DateFormatter
import format.OverriddenTemporal
import app.fragment.ForegroundTracker
import logging.DebugLog
import app.flow7.Dispatcher2
import pairs.PairUtils
import parsing.TemporalData
import prefs.ChatPreferences
import pushdata.RequestOptions
import registry.ForYouTopicsRegistry
import app.bridge3.VisibilityTracker
import settings.ChatSettings
import support.CompatUtils
import tasks.TrackerTask
import temporal.DateAccessor
import temporal.DateField
import temporal.DateFieldType
import temporal.DateQueries
import temporal.DateQuery
import textfield.EditingState
import textfield.OffsetMapper
import textstate.EditProcessor
import textstate.TextBuffer
import undo.EditUndoBehavior
import views.ViewFactory
import webview.WebViewException
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Chat notifications:
 * - Post native notifications.
 * - Play the new-message sound.
 * - Show the replies in-app notification.
 *
 * The other constructors keep state for the helpers selected by [variant].
 */
class TaggedHolder : MacFunction, OffsetMapper {

    // Selects which of the behaviours of this class an instance serves
    @JvmField
    val variant: Int

    /**
     * The primary slot holds the VisibilityTracker for the default variant, the EditingState for
     * variant 9, the adjusted TemporalData for variant 4, a lock or HandlerThread for the looper
     * variants, the MAC holder for variant 7 and the entry id for variant 8.
     */
    @JvmField
    var source: Any? = null

    /**
     * The secondary slot holds the MultiTask that showNotifications creates and postNotification
     * reads. It also holds the TextBuffer cached by finishEdit, the formatter settings for variant
     * 4, the HMAC algorithm name, or the looper helper.
     */
    @JvmField
    var gateKeeper: Any? = null

    /**
     * This integer slot is reused as the notification mode, a nesting or holder count, the maximum
     * HMAC tag length in bytes, a child index or a destination id. getFieldValue and queryValue
     * read it to decide whether to throw.
     */
    @JvmField
    var pattern: Int = 0

    /**
     * The fourth slot holds the messages last given to showNotifications, the queued edit
     * callbacks, a lock or HandlerThread for the looper variants, the HMAC key or a saved-state
     * Bundle.
     */
    @JvmField
    var pendingItems: Any? = null

    companion object {

        /**
         * PER_CHAT is chosen when the sorted messages never change chat id. Otherwise PER_TEAM is
         * used.
         */
        private const val PER_CHAT = 0
        private const val PER_TEAM = 1
        private const val CHANNEL_ID = "ibg-replies-channel"
        private const val CHANNEL_ID_NO_SOUND = "ibg-replies-channel-silent"

        /**
         * The field is public and mutable, so code outside getInstance can replace or clear the
         * shared instance.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var INSTANCE: TaggedHolder? = null

        /**
         * @return the shared instance
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHolder {
            // Synchronization on the companion means concurrent first calls build only one
            // instance. Variant 0 takes the default branch of the int constructor, which sets up
            // the VisibilityTracker.
            if (INSTANCE == null) {
                INSTANCE = TaggedHolder(0)
            }
            return INSTANCE!!
        }

        /**
         * Plays the new-message sound when the ringer is in normal mode.
         */
        @JvmStatic
        fun playSound(context: Context?) {
            // A null context does nothing. The sound plays when the ringer is in normal mode or
            // when no AudioManager is returned, so silent and vibrate modes skip it.
            context?.let { ctx ->
                val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                if (audioManager == null || audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    // The audio attributes are applied before start, so playback is classed as a
                    // notification sonification from the first sample.
                    val mediaPlayer =
                        MediaPlayer.create(ctx, R.raw.ib_core_sound_new_message).apply {
                            setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                            )
                            start()
                        }

                    // The player stops and releases itself after one play-through, so each call
                    // creates and frees its own player.
                    mediaPlayer.setOnCompletionListener { player: MediaPlayer? ->
                        player?.stop()
                        player?.release()
                    }
                }
            }
        }

        /**
         * Builds the body part of the notification.
         * @param mode the type of building the string
         */
        @JvmStatic
        fun buildBody(mode: Int, context: Context?, pendingItems: List<ChatMessage>): String? =
            when (mode) {
                // PER_CHAT returns the body of the last message unchanged. An empty list throws
                // IndexOutOfBoundsException.
                PER_CHAT -> pendingItems[pendingItems.size - 1].body
                // PER_TEAM fills a localized format string with the message count and the first
                // space-separated word of the last sender's name. For example, 3 messages whose
                // last sender is "first last" give the arguments 3 and "first".
                PER_TEAM -> context?.let { ctx ->
                    val lastChatMessage = pendingItems[pendingItems.size - 1]
                    // A null sender name makes the block yield "". A null context skips the block,
                    // and orEmpty then turns the null into "".
                    val username = lastChatMessage.senderName?.split(" ")?.toTypedArray() ?: return@let ""

                    String.format(
                        a4_2.z(
                            ChatsType.CHATS_MULTIPLE_MESSAGE_NOTIFICATION,
                            CommonUtils.getLocalizedString(
                                CoreUtils.getLocale(ctx),
                                R.string.instabug_str_notifications_body,
                                ctx,
                                null
                            )
                        ),
                        pendingItems.size, username[0]
                    )
                }.orEmpty()

                else -> ""
            }

        /**
         * Builds the title  of the notification.
         * @param mode the type of building the string
         */
        @JvmStatic
        fun buildTitle(mode: Int, teamName: String?): String {
            // A null team name, or the literal text "null", returns the d_2.d() value alone
            // whatever the mode. showRepliesNotification passes the sender name here.
            if (teamName == null || teamName == "null") {
                return d_2.d()
            }

            return when (mode) {
                PER_CHAT -> {
                    // For example, teamName "T" gives "T (" followed by the d_2.d() value and ")".
                    val title = "$teamName (" + d_2.d() + ")"
                    title
                }

                // PER_TEAM ignores the team name. Any unknown mode returns "".
                PER_TEAM -> d_2.d()
                else -> ""
            }
        }
    }

    /**
     * Variant 1 only stores the given values, with no further setup.
     */
    constructor(pattern: Int, name: String?, firstList: ArrayList<*>?, secondList: ArrayList<*>?) {
        variant = 1
        this.pattern = pattern
        pendingItems = name
        source = firstList
        gateKeeper = secondList
    }

    /**
     * Variants 2 and 6 only place a lock object, in source or in pendingItems respectively. Every
     * other value, including 0 from getInstance, builds a VisibilityTracker.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            2 -> {
                source = Any()
                gateKeeper = null
                pendingItems = null
                pattern = 0
            }

            6 -> {
                source = null
                gateKeeper = null
                pattern = 0
                pendingItems = Any()
            }

            else -> {
                val tracker = VisibilityTracker(0)
                tracker.enabled = false
                // A presenter is created and attached only when the tracker has none yet.
                if (tracker.presenter == null) {
                    val view: ReplyView = ViewFactory.create(tracker)
                    tracker.presenter = view
                    view.attach()
                }
                TaskDispatcher.getInstance().post(TrackerTask(tracker, 5))
                // The tracker's existing CompositeDisposable is reused, or a new one is attached,
                // so the EventBus subscription added next is kept with the tracker.
                var disposables = tracker.disposables as CompositeDisposable?
                if (disposables == null) {
                    disposables = CompositeDisposable()
                    tracker.disposables = disposables
                }
                disposables.add(EventBus.subscribe(TrackerEventHandler(tracker, 8)))
                // showRepliesNotification later casts source back to VisibilityTracker.
                source = tracker
            }
        }
    }

    /**
     * Variant 5 records the layout params, parent and child index, then detaches the child from
     * its parent. A parent that is not a ViewGroup throws before anything is removed, even though
     * source and pendingItems are already set.
     */
    @Throws(WebViewException::class)
    constructor(webView: yz) {
        variant = 5
        source = webView.layoutParams
        val parent: ViewParent? = webView.parent
        pendingItems = webView.c0()
        if (parent !is ViewGroup) {
            throw WebViewException("Could not get the parent of the WebView for an overlay.")
        }
        gateKeeper = parent
        // The index is read before removeView, while the child is still in the parent.
        pattern = parent.indexOfChild(webView.X())
        parent.removeView(webView.X())
        webView.U0(true)
    }

    /**
     * Variant 3 copies the id, tag, message and channel id. Each cast throws if the options field
     * holds another type.
     */
    constructor(options: RequestOptions) {
        variant = 3
        pattern = options.notificationId
        source = options.notificationTag as String?
        pendingItems = options.message as PushMessage?
        gateKeeper = options.channelId as String?
    }

    /**
     * Variant 8 from a live entry records its id, destination and arguments. It then has the
     * entry's saved-state controller save into the new Bundle kept in pendingItems.
     */
    constructor(entry: AudioRepositoryEntry, destinationId: Int) {
        variant = 8
        source = entry.id
        pattern = destinationId
        val state = entry.state
        gateKeeper = state.getArguments()
        val map = emptyMap<String, Any?>()
        val pairs: Array<Pair<String, Any?>>
        if (map.isEmpty()) {
            pairs = emptyArray()
        } else {
            val list = ArrayList<Pair<String, Any?>>(map.size)
            for (entryItem in map.entries) {
                PairUtils.addPair(entryItem, entryItem.key, list)
            }
            pairs = list.toTypedArray()
        }
        val bundle: Bundle = h5_2.c(*pairs)
        pendingItems = bundle
        (state.savedStateController as ForYouTopicsRegistry).performSave(bundle)
    }

    /**
     * Variant 8 restored from a Bundle reads the four nav-entry-state: keys. This gives the same
     * slot layout as the entry constructor.
     */
    constructor(state: Bundle) {
        variant = 8
        source = BundleReader.getString("nav-entry-state:id", state)
        pattern = BundleReader.getInt("nav-entry-state:destination-id", state)
        gateKeeper = BundleReader.getBundle("nav-entry-state:args", state)
        pendingItems = BundleReader.getBundle("nav-entry-state:saved-state", state)
    }

    @Throws(GeneralSecurityException::class)
    constructor(algorithm: String, key: SecretKeySpec) {
        variant = 7
        val localMac = jl1_2(this, 1)
        source = localMac
        // The constructor fails before the algorithm or key is stored when
        // CompatUtils.isFipsCompatible(2) is false.
        if (!CompatUtils.isFipsCompatible(2)) {
            throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
        }
        // The algorithm name must match one of the upper-case names below exactly. For example,
        // "HmacSHA256" throws NoSuchAlgorithmException.
        gateKeeper = algorithm
        pendingItems = key
        // A key of 15 bytes throws, and a key of 16 or more bytes passes.
        if (key.encoded.size < 16) {
            throw InvalidAlgorithmParameterException("key size too small, need at least 16 bytes")
        }
        // Maximum tag size in bytes
        pattern = when (algorithm) {
            "HMACSHA1" -> 20
            "HMACSHA224" -> 28
            "HMACSHA256" -> 32
            "HMACSHA384" -> 48
            "HMACSHA512" -> 64
            else -> throw NoSuchAlgorithmException("unknown Hmac algorithm: $algorithm")
        }
        // This call is reached only after the FIPS, key-size and algorithm checks have all passed.
        localMac.get()
    }

    /**
     * Variant 9 starts the nesting count at 0 with an empty callback queue, which finishEdit
     * drains.
     */
    constructor(state: EditingState) {
        variant = 9
        source = state
        pendingItems = mutableVectorOf<Function1<Any?, Unit>>()
    }

    constructor(temporal: TemporalData, formatter: DateFormatter) {
        variant = 4
        var adjusted: TemporalData = temporal
        var overrideChronology = formatter.chronology as ChronologyBase?
        if (overrideChronology != null) {
            val temporalChronology = temporal.query(DateQueries.CHRONOLOGY) as ChronologyBase?
            val temporalContext = temporal.query(DateQueries.CONTEXT) as TemporalContext?
            // An override equal to the temporal's own chronology is ignored
            if (temporalChronology == overrideChronology) {
                overrideChronology = null
            }
            if (overrideChronology != null) {
                var date: DateValue? = null
                val effectiveChronology: ChronologyBase = overrideChronology
                // When the temporal supports EPOCH_DAY, a date is taken from it. The cast requires
                // the override chronology to be IsoChronology.
                if (temporal.isSupported(DateFieldType.EPOCH_DAY)) {
                    effectiveChronology as IsoChronology
                    date = DateValue.from(temporal)
                } else if (overrideChronology !== IsoChronology.INSTANCE || temporalChronology != null) {
                    for (field in DateFieldType.values()) {
                        if (field.isDateBased() && temporal.isSupported(field)) {
                            throw DateException("Invalid override chronology for temporal: $overrideChronology $temporal")
                        }
                    }
                }
                // The original temporal is wrapped with the override chronology and its context.
                // date stays null when epoch days are unsupported.
                adjusted = OverriddenTemporal(date, temporal, effectiveChronology, temporalContext)
            }
        }
        // Without an override, or with one equal to the temporal's own chronology, source keeps
        // the original temporal unchanged.
        source = adjusted
        gateKeeper = formatter.settings
        pendingItems = formatter.symbols
    }

    /**
     * With no transformation set, offsets pass through unchanged, for example 5 maps to 5.
     */
    override fun mapForward(offset: Long): Long {
        val state = source as EditingState
        if (state.transformation != null) {
            return state.mapForward(offset)
        }
        return offset
    }

    /**
     * The buffer cached by finishEdit, which it caches only when no transformation is set, is
     * preferred. Otherwise the length comes from the state's visual text.
     */
    override fun getTextLength(): Int {
        val buffer = gateKeeper as TextBuffer?
        if (buffer != null) {
            return buffer.text.length
        }
        return (source as EditingState).getVisualText().text.length
    }

    @Throws(InvalidAlgorithmParameterException::class)
    override fun compute(outputLength: Int, data: ByteArray): ByteArray {
        val localMac = source as jl1_2
        // The requested length may not exceed pattern. With HMACSHA256, 33 throws, 32 returns the
        // full MAC and 16 returns its first 16 bytes.
        if (outputLength > pattern) {
            throw InvalidAlgorithmParameterException("tag size too big")
        }
        (localMac.get() as Mac).update(data)
        // Mac.doFinal completes the MAC over the data just added and resets the Mac for the next
        // call. copyOf then cuts the result to outputLength.
        return Arrays.copyOf((localMac.get() as Mac).doFinal(), outputLength)
    }

    /**
     * This is the inverse of mapForward, with the same pass-through when no transformation is set.
     */
    override fun mapBackward(offset: Long): Long {
        val state = source as EditingState
        if (state.transformation != null) {
            return state.mapBackward(offset)
        }
        return offset
    }

    fun showNotifications(
        context: Context,
        pendingItems: List<ChatMessage>
    ) {
        // The MultiTask is stored first because postNotification reads the icon and app label from
        // it.
        gateKeeper = MultiTask(context)
        val sorted = pendingItems.toMutableList()
        // An empty list throws here. The running chat id starts from the first message of the
        // unsorted list.
        var lastChatId = pendingItems[0].chatId
        sorted.sortWith(ChatMessageComparator(1))
        // Count the chat changes along the sorted messages
        var chatCount = 1
        // Each change of a non-null chatId along the sorted order adds one, and nulls are skipped.
        // For example, a start of A followed by sorted ids A, B, B counts 2.
        for (message in sorted) {
            val chatId = message.chatId
            if (chatId != null && chatId != lastChatId) {
                chatCount++
                lastChatId = chatId
            }
        }

        // Any count above 1 means the messages change chat at least once.
        pattern = when (chatCount) {
            1 -> PER_CHAT
            else -> PER_TEAM
        }

        // The unsorted list is kept here because showRepliesNotification reads its body text from
        // this field.
        this.pendingItems = pendingItems

        val message: String?
        val intent = when (pattern) {
            PER_CHAT -> {
                // PER_CHAT opens the chat of the last message in the original order.
                val lastChatMessage = pendingItems[pendingItems.size - 1]
                message = buildBody(PER_CHAT, context, pendingItems)
                CoreUtils.createChatIntentWithNumber(context, lastChatMessage.chatId)
            }

            PER_TEAM -> {
                message = buildBody(PER_TEAM, context, pendingItems)
                // PER_TEAM builds its intent without a chat id.
                CoreUtils.createChatIntent(context)
            }

            else -> {
                message = ""
                null
            }
        }

        val modalHost = CoreUtils.getModalHost()

        // A modal host value of 0 or below posts the native notification at once. Otherwise the
        // in-app paths are tried first.
        if (modalHost <= 0 && intent != null) {
            postNotification(context, intent, message)
        } else {
            // The context itself is used when it is an Activity. Otherwise the current foreground
            // activity is used, which may be null.
            val activity: Activity? =
                if (context is Activity) context else ForegroundTracker.INSTANCE.getCurrentActivity()

            // In this case only the replies notification is tried, and nothing is posted natively,
            // even when there is no activity.
            if (CoreUtils.areAllFeaturesDisabled()) {
                activity?.let { activity ->
                    showRepliesNotification(
                        activity,
                        pendingItems
                    )
                }
                return
            }

            val chatPlugin: a_2? =
                f_2.a(ChatPlugin::class.java)

            // The in-app notification needs the chat plugin to be registered with state 1 and an
            // activity to be available. Otherwise it falls back to the native notification.
            if (chatPlugin != null
                && chatPlugin.state == 1
                && activity != null
            ) {
                showRepliesNotification(activity, pendingItems)
                return
            }

            if (intent != null) {
                postNotification(
                    context,
                    intent,
                    message
                )
            }
        }
    }

    /**
     * Shows the replies in-app notification over the given activity.
     */
    fun showRepliesNotification(
        activity: Activity,
        sortedMessages: List<ChatMessage>
    ) {
        // When the REPLIES feature is off, nothing is shown and isNotificationShowing is left
        // untouched.
        if (!CoreUtils.isFeatureEnabled("REPLIES")) {
            return
        }

        // Only a weak reference is passed on, so the tracker does not hold the activity alive on
        // its own.
        val weakActivity = WeakReference<Activity>(activity)
        // The last message supplies the title, payload and read flag. An empty list throws.
        val chatMessage = sortedMessages[sortedMessages.size - 1]

        // The body comes from the pendingItems field, not from the parameter, so showNotifications
        // must have stored a list first.
        val inAppMessage =
            ValueHolder.getAppContext().let { context ->
                if (pattern == PER_TEAM) {
                    Dispatcher2(1, false).apply {
                        rawFlow =
                            buildBody(PER_TEAM, context, pendingItems as List<ChatMessage>)

                        type =
                            buildTitle(PER_TEAM, chatMessage.senderName)

                        payload = chatMessage.payload
                    }
                } else {
                    Dispatcher2(1, false).apply {
                        rawFlow =
                            buildBody(PER_CHAT, context, pendingItems as List<ChatMessage>)

                        type =
                            buildTitle(PER_CHAT, chatMessage.senderName)

                        payload = chatMessage.payload
                    }
                }
            }

        (source as VisibilityTracker).show(
            weakActivity,
            inAppMessage
        ) {
            // The message is marked read inside the callback given to show, not when the
            // notification is built.
            chatMessage.isRead = true
        }

        PaywallDebugViewModel.getInstance().isNotificationShowing = true
    }

    /**
     * Posting an Android native notification according to @mode.
     * @param context the android context
     */
    fun postNotification(
        context: Context, intent: Intent, contentMessage: String?
    ) {
        // When FeatureChecks.isInAppMessagingAndRepliesEnabled() is false, nothing is built or
        // posted.
        if (FeatureChecks.isInAppMessagingAndRepliesEnabled()) {
            run {

                // Get agent input icon if found otherwise get app icon
                val iconPreferences = ChatPreferences.getInstance().preferences as SharedPreferences?
                var notificationIcon = iconPreferences?.getInt("ibc_push_notification_icon", -1) ?: -1
                ChatSettings.getInstance()
                // A stored icon of -1 (missing) or 0 falls back to the application icon from the
                // MultiTask, or to 0 when that has no ApplicationInfo.
                if (notificationIcon == -1 || notificationIcon == 0) {
                    val applicationInfo = (gateKeeper as MultiTask).secondary as ApplicationInfo?
                    notificationIcon = applicationInfo?.icon ?: 0
                }
                ChatSettings.getInstance()

                // The sound preference is read three times in this method. Each read defaults to
                // false, which means the silent channel and no sound.
                val channelPreferences = ChatPreferences.getInstance().preferences as SharedPreferences?
                val channelId =
                    if (channelPreferences?.getBoolean("ibc_notification_sound", false) == true) {
                        CHANNEL_ID
                    } else {
                        CHANNEL_ID_NO_SOUND
                    }

                // Create a pending intent that will trigger when notification is tapped
                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                // Define sound URI
                val soundUri: Uri? =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                // The title is the app label and the text is the body, each passed through
                // limitCharSequenceLength. The auto-cancel flag dismisses the notification when it
                // is tapped.
                val notificationBuilder = NotificationBuilder(context, channelId)
                notificationBuilder.notification.icon = notificationIcon
                notificationBuilder.contentTitle =
                    NotificationBuilder.limitCharSequenceLength((gateKeeper as MultiTask).getAppLabel())
                notificationBuilder.contentText =
                    NotificationBuilder.limitCharSequenceLength(contentMessage)
                notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
                notificationBuilder.contentIntent = pendingIntent
                // high priority
                notificationBuilder.priority = 1
                notificationBuilder.notification.vibrate = LongArray(0)

                val soundPreferences = ChatPreferences.getInstance().preferences as SharedPreferences?
                if (soundPreferences?.getBoolean("ibc_notification_sound", false) == true) {
                    // The notification's own sound and audio attributes are set only when the
                    // preference is on, matching the channel's sound below.
                    val notification: Notification = notificationBuilder.notification
                    notification.sound = soundUri
                    notification.audioStreamType = -1
                    notification.audioAttributes = AudioAttributesHelper.build(
                        AudioAttributesHelper.setUsage(
                            AudioAttributesHelper.setContentType(
                                AudioAttributesHelper.createBuilder(),
                                AudioAttributes.CONTENT_TYPE_SONIFICATION
                            ),
                            AudioAttributes.USAGE_NOTIFICATION
                        )
                    )
                }

                // When no NotificationManager is returned, nothing is posted.
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                notificationManager?.let { localNotificationManager ->
                    // create the channel, with sound only when enabled
                    val channel =
                        NotificationChannel(
                            channelId,
                            (gateKeeper as MultiTask).getAppLabel(),
                            NotificationManager.IMPORTANCE_HIGH
                        )

                    val channelSoundPreferences = ChatPreferences.getInstance().preferences as SharedPreferences?
                    val shouldPlaySound =
                        channelSoundPreferences?.getBoolean("ibc_notification_sound", false) == true

                    if (shouldPlaySound) {
                        channel.setSound(soundUri, null)
                    } else {
                        channel.setSound(null, null)
                    }

                    // Android keeps the sound of an existing channel once it is created, which is
                    // why sound and silent use separate channel ids.
                    localNotificationManager.createNotificationChannel(channel)

                    // The id is always 0, so each post replaces the previous chat notification
                    // instead of adding another.
                    localNotificationManager.notify(0, notificationBuilder.build())
                }
            }
        }
    }

    /**
     * Ends one nested edit; the last one applies the queued edits.
     * @return whether edits are still open
     */
    fun finishEdit(): Boolean {
        // Each call consumes one nesting level. The queue is applied only when the count reaches
        // exactly 0 and holds callbacks.
        val state = source as EditingState
        val callbacks = pendingItems as MutableVector<Function1<Any?, Unit>>
        // For example, pattern 2 drops to 1 and returns true with nothing applied, and the next
        // call drops to 0, applies the queue and returns false. A call at 0 goes to -1 and returns
        // false.
        if (--pattern == 0 && callbacks.size != 0) {
            val processor: EditProcessor = state.editProcessor
            val undoBehavior = EditUndoBehavior.MergeIfPossible
            // Tracked changes are cleared before the callbacks run, so only their edits follow.
            processor.buffer.getChangeTracker().clearChanges()
            val buffer: TextBuffer = processor.buffer
            // The buffer is cached for getTextLength only when there is no transformation.
            if (state.transformation == null) {
                gateKeeper = buffer
            }
            callbacks.forEach { callback ->
                callback.invoke(buffer)
            }
            // The state is refreshed from the buffer, then the edit is committed with
            // MergeIfPossible and listeners are notified, in that order.
            state.updateFromBuffer(buffer)
            EditProcessor.commitEdit(processor, false, undoBehavior)
            processor.notifyChanged(true)
            // Clearing lets the next outermost finish start with an empty queue.
            callbacks.clear()
        }
        return pattern > 0
    }

    /**
     * With pattern 0 or below, as in variant 4 where it is never set, the DateException
     * propagates. Above 0 it becomes null.
     */
    fun getFieldValue(field: DateField): Long? {
        try {
            return (source as TemporalData).getLongValue(field)
        } catch (e: DateException) {
            if (pattern <= 0) {
                throw e
            }
            return null
        }
    }

    fun queryValue(query: DateQuery): Any? {
        val accessor: DateAccessor = source as TemporalData
        val value = accessor.query(query)
        // A null result throws only when pattern is exactly 0. Otherwise null is returned.
        if (value == null && pattern == 0) {
            throw DateException("Unable to extract value: " + accessor.javaClass)
        }
        return value
    }

    fun releaseLooper() {
        // This method locks on source and expects the HandlerThread in pendingItems, which is the
        // slot layout of variant 2. acquireLooper uses the swapped layout of variant 6.
        synchronized(source!!) {
            CommonUtils.checkState(pattern > 0)
            // Only the last release quits the thread and clears both slots. For example, a count
            // of 2 drops to 1 and keeps it running, while 1 drops to 0 and quits it.
            if (--pattern == 0) {
                val thread = pendingItems as HandlerThread?
                if (thread != null) {
                    thread.quit()
                    pendingItems = null
                    gateKeeper = null
                }
            }
        }
    }

    fun acquireLooper(): Looper {
        // This method locks on pendingItems and keeps the HandlerThread in source, the layout that
        // variant 6 sets up.
        val lock = pendingItems!!
        val looper: Looper
        synchronized(lock) {
            // The first holder starts a new thread named LooperProvider if none exists. Otherwise
            // it wakes threads waiting on the lock.
            if (pattern == 0) {
                if (source as HandlerThread? == null) {
                    DebugLog.debug("Starting the looper thread.")
                    val thread = HandlerThread("LooperProvider")
                    source = thread
                    thread.start()
                    // gateKeeper receives a bw0_2 built from the new thread's looper.
                    gateKeeper = bw0_2((source as HandlerThread).looper, 0)
                    DebugLog.debug("Looper thread started.")
                } else {
                    DebugLog.debug("Resuming the looper thread")
                    (lock as java.lang.Object).notifyAll()
                }
            } else {
                // Later holders require the thread to exist already.
                Preconditions.checkNotNull(
                    source as HandlerThread?,
                    "Invalid state: handlerThread should already been initialized."
                )
            }
            // Each acquire raises the count by one and should be matched by one releaseLooper.
            pattern++
            looper = (source as HandlerThread).looper
        }
        return looper
    }

    override fun toString(): String =
        when (variant) {
            4 -> (source as TemporalData).toString()
            else -> super.toString()
        }
}
