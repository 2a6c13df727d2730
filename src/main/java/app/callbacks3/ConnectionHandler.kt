/*
 * Routes many unrelated callback and functional-interface calls through one class. Each instance
 * pairs a delegate object with an integer kind, and every overridden method casts target to the
 * type that kind expects before forwarding to it. onConnectionResult either merges a newer article
 * into a controller's state or completes a one-time media connection setup. accept, apply_2 and
 * test pass values to function objects, and parseContactEvent turns a JSON response body into a
 * contact or channel event. h builds a retry pipeline that itself creates two more instances of
 * this class. Because target is cast without checks, a kind paired with the wrong delegate type
 * fails with ClassCastException when a method is called, not at construction.
 */
package app.callbacks3

import a11.SizeRule
import app.dispatch.ItemBuilder
import app.loading.TaggedHolder
import android.graphics.Bitmap
import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import b11.Unit2
import bf1.JsonInt
import bf1.JsonLong
import cl1.SingleResult
import com.google.android.gms.internal.measurement.i5_2
import app.continuelistening.StateReducer
import fs.ErrorChecker
import app.ads4.ResponseHolder
import app.dispatch6.DispatchRunnable
import h91.ConsumerFunction
import app.player.ui.SemanticsUpdater
import ja1.ChannelEvent
import app.dispatch8.CaseDispatcher
import app.video.insider.IndexedFunction1
import app.compose.DispatchLambda
import kotlin.reflect.KClass
import app.preference.compose.HttpPluginBlock
import app.network4.ApiErrorHandler
import app.network4.JitterTimerFunction
import app.network4.RetryWithBackoff
import la1.ContactEvent
import app.support2.Clock2
import app.support2.TimeParser
import callbacks.ContactParser
import nb1.JsonMap
import p2.HashCombiner
import app.dispatch11.MultiTypeDispatcher
import app.suspend.ChannelListener
import app.player3.PlayerSource
import v01.ServiceCallback
import w01.ImmutableListFactory
import datahub.DataConsumer
import datahub.Logger

/**
 * Callback adapter whose behaviour is chosen by [kind]; [target] holds the delegate used for that kind.
 */
class ConnectionHandler(val target: Any?, val kind: Int)
    : ConnectionListener, LoadPodcastsContinuation, ServiceCallback, RowKt, InfoContentLambda, ChannelListener,
    io.reactivex.functions.o_2, io.reactivex.functions.g, io.talbelia.functions.a_2, io.reactivex.functions.p,
    io.reactivex.b0_2 {

    /**
     * Fixes kind at 2 for a ConnectionRequest delegate, which is the type sendMediaItem casts
     * target back to before passing it on.
     */
    constructor(transport: ConnectionRequest) : this(transport, 2) {
        val bundle = Bundle.EMPTY
    }

    /**
     * Kind 0 treats target as a ConnectionState and initializes impl from it once. Any other kind
     * treats target as an ArticleData to merge into impl.state. A kind that does not match the
     * target's actual type throws ClassCastException at the cast.
     */
    override fun onConnectionResult(impl: BookmarkLambda) {
        if (kind != 0) {
            val article = target as ArticleData
            // The article is applied only while impl is connected and has nothing pending, so an
            // article arriving while work is pending is dropped here rather than queued.
            if (impl.isConnected() && impl.pending.isEmpty()) {
                val existingArticle = impl.state.current
                // Both checks must pass: a strictly higher version and ProgressUtil.isNewer. For
                // example, current version 3 and incoming version 3 leave state unchanged even if
                // isNewer agrees, while incoming version 4 applies only if isNewer also returns
                // true.
                if (existingArticle.version < article.version && ProgressUtil.isNewer(article, existingArticle)) {
                    impl.state = impl.state.withArticle(article)
                }
            }
        } else {
            val connection = target as ConnectionState
            val provider = connection.provider
            val pendingResult = impl.pendingResult
            val holder = impl.holder
            // A non-null impl.provider means a connection result was already applied. A second
            // result is logged and holder released, and the established fields are not
            // overwritten.
            if (impl.provider != null) {
                Logger.d(
                    "MCImplBase",
                    "Cannot be notified about the connection result many times. Probably a bug or malicious app."
                )
                holder.release()
            } else {
                val layoutItems = connection.layoutItems
                val supportedCommands = connection.extras
                // Assignment order matters: buildConfig, buildMediaState and buildSession each
                // read fields stored just before them.
                impl.provider = provider
                impl.state = connection.state
                impl.handler = connection.handler
                impl.startServiceCallback = connection.startServiceCallback
                impl.width = connection.width
                impl.height = connection.height
                // Called with the width and height just copied from connection. Its result goes
                // into impl.config, which both buildMediaState and buildSession read.
                val buildConfig = impl.buildConfig(impl.width, impl.height)
                impl.config = buildConfig
                impl.factory = connection.factory
                impl.token = connection.token
                // Needs token, factory, startServiceCallback and config already assigned. Its
                // result is then passed to buildSession, so these two calls cannot swap.
                impl.mediaState = BookmarkLambda.buildMediaState(
                    impl.token,
                    impl.factory,
                    impl.startServiceCallback,
                    impl.config,
                    supportedCommands
                )
                impl.session = BookmarkLambda.buildSession(
                    impl.mediaState, impl.factory, connection.extras, impl.startServiceCallback, impl.config,
                    connection.availableCommands
                )
                // Keys layout items by their request key, keeping only items whose request is
                // non-null and has kind 0. Each element of layoutItems is cast to LayoutItem, so
                // any other element type throws ClassCastException.
                val customLayoutBuilder = ItemBuilder(4)
                for (i in 0 until layoutItems.size) {
                    val item = layoutItems[i] as LayoutItem
                    val command = item.request
                    if (command != null && command.kind == 0) {
                        customLayoutBuilder.put(command.key, item)
                    }
                }
                customLayoutBuilder.build(true)
                // Prefers the token from connection and falls back to the pending result's session
                // info. If both are null, no MediaController is created and the ConnectionResult
                // receives a null token.
                var sessionToken: MediaSession.Token? = connection.sessionToken
                if (sessionToken == null) {
                    sessionToken = pendingResult.sessionInfo.platformToken()
                }
                if (sessionToken != null) {
                    impl.controller = MediaController(impl.context, sessionToken)
                }
                try {
                    // Registers impl.deathRecipient on the provider's binder. If this throws
                    // RemoteException, setup stops after releasing holder: provider and the fields
                    // above stay assigned, but result and bundleState are not set and holder is
                    // never activated.
                    provider.asBinder().linkToDeath(impl.deathRecipient, 0)
                } catch (e: RemoteException) {
                    holder.release()
                    return
                }
                // Combines the version and interface numbers from the pending session info with
                // the commands, activity, token and extras reported by connection.
                impl.result = ConnectionResult(
                    pendingResult.sessionInfo.versionCode(),
                    connection.sessionVersion,
                    connection.availableCommands,
                    pendingResult.sessionInfo.interfaceVersion(),
                    connection.provider,
                    connection.sessionActivity,
                    sessionToken,
                    connection.sessionExtras
                )
                impl.bundleState = supportedCommands
                // Activating holder is the last step, so anything waiting on it sees result and
                // bundleState already set.
                holder.activate()
            }
        }
    }

    /**
     * Forwards o according to kind: 13, 15 and 16 go to IndexedFunction1, 17 to ConsumerFunction,
     * 20 to CaseDispatcher and 22 to DispatchLambda. Every other kind goes to StateReducer, so an
     * unlisted kind with any other target type throws ClassCastException. Whatever the delegate
     * returns is ignored.
     */
    override fun accept(o: Any?) {
        when (kind) {
            13 -> {
                (target as IndexedFunction1).invoke(o)
                return
            }

            15 -> {
                (target as IndexedFunction1).invoke(o)
                return
            }

            16 -> {
                (target as IndexedFunction1).invoke(o)
                return
            }

            17 -> {
                (target as ConsumerFunction).invoke(o)
                return
            }

            // Kind 20 is the counting consumer that h builds around CaseDispatcher(counter, 25).
            20 -> {
                (target as CaseDispatcher).invoke(o)
                return
            }

            22 -> {
                (target as DispatchLambda).invoke(o)
                return
            }

            else -> {
                (target as StateReducer).invoke(o)
                return
            }
        }
    }

    /**
     * Kind 3 handles a Throwable for an ErrorReporter and always returns false. Kinds 7 and 8
     * resize a Bitmap. The remaining kinds forward second to a delegate and cast its result to the
     * type the caller expects, and any kind not listed goes to HttpPluginBlock.
     */
    override fun apply_2(second: Any): Any? {
        if (kind != 3) {
            when (kind) {
                7 -> {
                    val toShow = target as ResponseHolder
                    val bitmap = second as Bitmap
                    val height = bitmap.height
                    val width = bitmap.width
                    // toShow.state is cast to SizeRule when the call runs, so the limit comes from
                    // the holder's state at that moment.
                    val allowedImageSize = toShow.state as SizeRule
                    // The longer side is tested first. If it is over the limit, each side is
                    // checked on its own and an oversized side is reduced by exactly one pixel.
                    // For example, 1200x800 with only 1200 oversized becomes 1199x800.
                    if (allowedImageSize.isOversized(Math.max(height, width))) {
                        val scaledHeight = if (allowedImageSize.isOversized(height)) height - 1 else height
                        val scaledWidth = if (allowedImageSize.isOversized(width)) width - 1 else width
                        val input = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
                        // Bitmap.asShared exists only from API 31, so older devices get the scaled
                        // bitmap returned directly.
                        return if (Build.VERSION.SDK_INT >= 31) input.asShared() else input
                    }
                    // A bitmap within the limit is returned as the same instance and, unlike the
                    // scaled path, is not passed through asShared.
                    return bitmap
                }

                8 -> {
                    val input = target as TaggedHolder
                    val bitmap = second as Bitmap
                    // position serves as the maximum side length in pixels. A bitmap with both
                    // sides at or below it is kept unchanged.
                    val gifSizeRule = input.position
                    val gifInput =
                        if (bitmap.width <= gifSizeRule && bitmap.height <= gifSizeRule) bitmap else {
                            val width = bitmap.width
                            val height = bitmap.height
                            // Using the smaller of the two ratios keeps the aspect ratio and makes
                            // the longer side fit. For example, a limit of 500 on 1000x400 gives
                            // ratios 0.5 and 1.25, so 0.5 is used and the result is 500x200. toInt
                            // truncates any fractional pixels.
                            val scaleFactor = minOf(
                                gifSizeRule.toFloat() / width.toFloat(), gifSizeRule.toFloat() / height.toFloat()
                            )
                            Bitmap.createScaledBitmap(
                                bitmap, (width * scaleFactor).toInt(), (height * scaleFactor).toInt(), true
                            )
                        }
                    // Unlike kind 7, the asShared step on API 31 and above applies to both the
                    // kept and the scaled bitmap.
                    return if (Build.VERSION.SDK_INT >= 31) gifInput.asShared() else gifInput
                }

                // These kinds only forward second and cast the delegate's result. A result of a
                // different type throws ClassCastException here, inside apply_2, rather than later
                // in the stream.
                11 -> {
                    val task = target as CaseDispatcher
                    return task.invoke(second) as io.reactivex.q_2
                }

                12 -> {
                    val first = target as IndexedFunction1
                    return first.invoke(second) as Pair<*, *>
                }

                14 -> {
                    val first = target as SemanticsUpdater
                    return first.invoke(second) as Pair<*, *>
                }

                18 -> {
                    val emitter = target as JitterTimerFunction
                    return emitter.invoke(second) as io.reactivex.q_2
                }

                19 -> {
                    val emitter = target as JitterTimerFunction
                    return emitter.invoke(second) as io.reactivex.q_2
                }

                // Kind 21 is the retry function that h creates around RetryWithBackoff.
                21 -> {
                    val function = target as RetryWithBackoff
                    return function.invoke(second) as SingleResult
                }

                23 -> {
                    val function = target as RetryWithBackoff
                    return function.invoke(second) as SingleResult
                }

                24 -> {
                    val function = target as CaseDispatcher
                    return function.invoke(second) as SingleResult
                }

                else -> {
                    // Every kind not matched above, except 3, lands here and needs an
                    // HttpPluginBlock target. Its result is returned without a cast.
                    val newState = target as HttpPluginBlock
                    return newState.invoke(second)
                }
            }
        } else {
            val reporter = target as ErrorReporter
            val e = second as Throwable
            // Below API 31 the error is ignored. At API 31 and above, a DispatchRunnable of kind
            // 11 is posted to the reporter's handler only for errors that ErrorChecker.isRetryable
            // accepts, so the follow-up runs on that handler rather than inside this call.
            if (Build.VERSION.SDK_INT >= 31) {
                if (ErrorChecker.isRetryable(e)) {
                    reporter.handler.post(DispatchRunnable(reporter, 11))
                }
            }
            // Returns false for every error, whether or not a runnable was posted.
            return false
        }
    }

    /**
     * Passes only data to the DataConsumer held in target, regardless of kind.
     */
    override fun onResultReceived(data: BundleData, dao: ArticleEntityDao) {
        val consumer = target as DataConsumer
        consumer.accept(data)
    }

    /**
     * Passes the index and the ConnectionRequest from target to callback.dispatchCommand. A
     * RemoteException from that call propagates to the caller, as declared.
     */
    @Throws(RemoteException::class)
    override fun sendMediaItem(callback: EpisodeTeaserComposables, i: Int) {
        val request = target as ConnectionRequest
        val bundle = Bundle.EMPTY
        callback.dispatchCommand(i, request)
    }

    /**
     * Kind 9 reads a channel id and builds a URL through a MultiTypeDispatcher. Every other kind
     * expects a ContactParser and builds a ContactEvent. Both paths return null without touching
     * body when i5_2.n(second) is false. A missing field, or a type the branch cannot handle,
     * throws nb1.a_2 with the field name in its message.
     */
    @Throws(nb1.a_2::class)
    override fun parseContactEvent(second: Int, body: String?, lmvInCar: LinkedHashMap<*, *>): Any? {
        if (kind != 9) {
            val parser = target as ContactParser
            return if (i5_2.n(second)) {
                // Every field below is looked up in this one map, whether at the top level or
                // inside its contact object.
                val json = nb1.g.s(body).requireMap()
                val clock = parser.clock as Clock2

                // "contact" object holding the contact id
                val contactValue = json.b("contact")
                    ?: throw nb1.a_2("Missing required field: 'contact'", 0)
                // contactType is fixed to JsonMap, so only the JsonMap branch runs. It takes q()
                // of the value and throws NullPointerException when that is null. The other
                // branches keep the generic shape that every field read in this method shares.
                val contactType: KClass<*> = JsonMap::class
                val contact: JsonMap = when (contactType) {
                    String::class -> contactValue.r() as JsonMap
                    CharSequence::class -> contactValue.r() as JsonMap
                    Boolean::class -> contactValue.b(false) as JsonMap
                    Long::class -> contactValue.j(0L) as JsonMap
                    JsonLong::class -> JsonLong(contactValue.j(0L)) as JsonMap
                    Double::class -> contactValue.c(0.0) as JsonMap
                    Float::class -> contactValue.d(0.0f) as JsonMap
                    Integer::class -> contactValue.f(0) as JsonMap
                    JsonInt::class -> JsonInt(contactValue.f(0)) as JsonMap
                    nb1.b_2::class -> (contactValue.p()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")) as JsonMap
                    JsonMap::class -> contactValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                    nb1.g::class -> contactValue as JsonMap
                    else -> throw nb1.a_2(
                        HashCombiner.appendClassName(JsonMap::class.java, StringBuilder("Invalid type '"), "' for field 'contact'"),
                        0
                    )
                }
                // contact_id is required inside the contact object. Because its type is fixed to
                // String, the String branch runs, and whatever r() returns, null included, becomes
                // the nullable contactId.
                val contactIdValue = contact.b("contact_id")
                    ?: throw nb1.a_2("Missing required field: 'contact_id'", 0)
                val contactIdType: KClass<*> = String::class
                val contactId: String? = when (contactIdType) {
                    String::class -> contactIdValue.r()
                    CharSequence::class -> contactIdValue.r()
                    Boolean::class -> contactIdValue.b(false) as String?
                    Long::class -> contactIdValue.j(0L) as String?
                    JsonLong::class -> JsonLong(contactIdValue.j(0L)) as String?
                    Double::class -> contactIdValue.c(0.0) as String?
                    Float::class -> contactIdValue.d(0.0f) as String?
                    Integer::class -> contactIdValue.f(0) as String?
                    JsonInt::class -> JsonInt(contactIdValue.f(0)) as String?
                    nb1.b_2::class -> (contactIdValue.p()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String?
                    JsonMap::class -> (contactIdValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String?
                    nb1.g::class -> contactIdValue as String?
                    else -> throw nb1.a_2("Invalid type 'String' for field 'contact_id'", 0)
                }

                // "contact" object holding the anonymous flag
                val anonymousContactValue = json.b("contact")
                    ?: throw nb1.a_2("Missing required field: 'contact'", 0)
                // The contact object is looked up and converted again for each of its three
                // fields. A missing or mistyped contact therefore fails at the first of these
                // reads, with the same message each time.
                val anonymousContactType: KClass<*> = JsonMap::class
                val anonymousContact: JsonMap = when (anonymousContactType) {
                    String::class -> anonymousContactValue.r() as JsonMap
                    CharSequence::class -> anonymousContactValue.r() as JsonMap
                    Boolean::class -> anonymousContactValue.b(false) as JsonMap
                    Long::class -> anonymousContactValue.j(0L) as JsonMap
                    JsonLong::class -> JsonLong(anonymousContactValue.j(0L)) as JsonMap
                    Double::class -> anonymousContactValue.c(0.0) as JsonMap
                    Float::class -> anonymousContactValue.d(0.0f) as JsonMap
                    Integer::class -> anonymousContactValue.f(0) as JsonMap
                    JsonInt::class -> JsonInt(anonymousContactValue.f(0)) as JsonMap
                    nb1.b_2::class -> (anonymousContactValue.p()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")) as JsonMap
                    JsonMap::class -> anonymousContactValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                    nb1.g::class -> anonymousContactValue as JsonMap
                    else -> throw nb1.a_2(
                        HashCombiner.appendClassName(JsonMap::class.java, StringBuilder("Invalid type '"), "' for field 'contact'"),
                        0
                    )
                }
                // is_anonymous is required. Boolean is the fixed type, so the Boolean branch
                // yields the flag directly without a cast.
                val isAnonymousValue = anonymousContact.b("is_anonymous")
                    ?: throw nb1.a_2("Missing required field: 'is_anonymous'", 0)
                val isAnonymousType: KClass<*> = Boolean::class
                val isAnonymous: Boolean = when (isAnonymousType) {
                    String::class -> isAnonymousValue.r() as Boolean
                    CharSequence::class -> isAnonymousValue.r() as Boolean
                    Boolean::class -> isAnonymousValue.b(false)
                    Long::class -> isAnonymousValue.j(0L) as Boolean
                    JsonLong::class -> JsonLong(isAnonymousValue.j(0L)) as Boolean
                    Double::class -> isAnonymousValue.c(0.0) as Boolean
                    Float::class -> isAnonymousValue.d(0.0f) as Boolean
                    Integer::class -> isAnonymousValue.f(0) as Boolean
                    JsonInt::class -> JsonInt(isAnonymousValue.f(0)) as Boolean
                    nb1.b_2::class -> (isAnonymousValue.p()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")) as Boolean
                    JsonMap::class -> (isAnonymousValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")) as Boolean
                    nb1.g::class -> isAnonymousValue as Boolean
                    else -> throw nb1.a_2("Invalid type 'Boolean' for field 'is_anonymous'", 0)
                }

                // "contact" object holding the association timestamp
                val timestampContactValue = json.b("contact")
                    ?: throw nb1.a_2("Missing required field: 'contact'", 0)
                val timestampContactType: KClass<*> = JsonMap::class
                val timestampContact: JsonMap = when (timestampContactType) {
                    String::class -> timestampContactValue.r() as JsonMap
                    CharSequence::class -> timestampContactValue.r() as JsonMap
                    Boolean::class -> timestampContactValue.b(false) as JsonMap
                    Long::class -> timestampContactValue.j(0L) as JsonMap
                    JsonLong::class -> JsonLong(timestampContactValue.j(0L)) as JsonMap
                    Double::class -> timestampContactValue.c(0.0) as JsonMap
                    Float::class -> timestampContactValue.d(0.0f) as JsonMap
                    Integer::class -> timestampContactValue.f(0) as JsonMap
                    JsonInt::class -> JsonInt(timestampContactValue.f(0)) as JsonMap
                    nb1.b_2::class -> (timestampContactValue.p()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")) as JsonMap
                    JsonMap::class -> timestampContactValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                    nb1.g::class -> timestampContactValue as JsonMap
                    else -> throw nb1.a_2(
                        HashCombiner.appendClassName(JsonMap::class.java, StringBuilder("Invalid type '"), "' for field 'contact'"),
                        0
                    )
                }
                // channel_association_timestamp is required inside contact and is read as a
                // String. TimeParser.parse receives it as-is, including when the String branch
                // yields null.
                val timestampValue = timestampContact.b("channel_association_timestamp")
                    ?: throw nb1.a_2("Missing required field: 'channel_association_timestamp'", 0)
                val timestampType: KClass<*> = String::class
                val timestamp: String? = when (timestampType) {
                    String::class -> timestampValue.r()
                    CharSequence::class -> timestampValue.r()
                    Boolean::class -> timestampValue.b(false) as String?
                    Long::class -> timestampValue.j(0L) as String?
                    JsonLong::class -> JsonLong(timestampValue.j(0L)) as String?
                    Double::class -> timestampValue.c(0.0) as String?
                    Float::class -> timestampValue.d(0.0f) as String?
                    Integer::class -> timestampValue.f(0) as String?
                    JsonInt::class -> JsonInt(timestampValue.f(0)) as String?
                    nb1.b_2::class -> (timestampValue.p()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String?
                    JsonMap::class -> (timestampValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String?
                    nb1.g::class -> timestampValue as String?
                    else -> throw nb1.a_2("Invalid type 'String' for field 'channel_association_timestamp'", 0)
                }
                val associationTime = TimeParser.parse(timestamp)

                // token is read from the top level of the response, not from inside contact.
                val tokenValue = json.b("token")
                    ?: throw nb1.a_2("Missing required field: 'token'", 0)
                val tokenType: KClass<*> = String::class
                val token: String? = when (tokenType) {
                    String::class -> tokenValue.r()
                    CharSequence::class -> tokenValue.r()
                    Boolean::class -> tokenValue.b(false) as String?
                    Long::class -> tokenValue.j(0L) as String?
                    JsonLong::class -> JsonLong(tokenValue.j(0L)) as String?
                    Double::class -> tokenValue.c(0.0) as String?
                    Float::class -> tokenValue.d(0.0f) as String?
                    Integer::class -> tokenValue.f(0) as String?
                    JsonInt::class -> JsonInt(tokenValue.f(0)) as String?
                    nb1.b_2::class -> (tokenValue.p()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String?
                    JsonMap::class -> (tokenValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String?
                    nb1.g::class -> tokenValue as String?
                    else -> throw nb1.a_2("Invalid type 'String' for field 'token'", 0)
                }

                // The clock is sampled before token_expires_in is read, and the value is added
                // directly to milliseconds, so it is used as a millisecond duration. For example,
                // 3600000 read at time 1000 gives an expiry of 3601000.
                val currentTimeMillis = clock.currentTimeMillis()
                val expiresInValue = json.b("token_expires_in")
                    ?: throw nb1.a_2("Missing required field: 'token_expires_in'", 0)
                val expiresInType: KClass<*> = Long::class
                // Long is the fixed type, so j(0L) yields expiresIn without a cast.
                val expiresIn: Long = when (expiresInType) {
                    String::class -> expiresInValue.r() as Long
                    CharSequence::class -> expiresInValue.r() as Long
                    Boolean::class -> expiresInValue.b(false) as Long
                    Long::class -> expiresInValue.j(0L)
                    JsonLong::class -> JsonLong(expiresInValue.j(0L)) as Long
                    Double::class -> expiresInValue.c(0.0) as Long
                    Float::class -> expiresInValue.d(0.0f) as Long
                    Integer::class -> expiresInValue.f(0) as Long
                    JsonInt::class -> JsonInt(expiresInValue.f(0)) as Long
                    nb1.b_2::class -> (expiresInValue.p()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")) as Long
                    JsonMap::class -> (expiresInValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")) as Long
                    nb1.g::class -> expiresInValue as Long
                    else -> throw nb1.a_2("Invalid type 'Long' for field 'token_expires_in'", 0)
                }
                val expiry = expiresIn + currentTimeMillis
                // ContactEvent receives the parsed fields in this order: association time, expiry,
                // contact id, token and anonymous flag.
                ContactEvent(associationTime, expiry, contactId, token, isAnonymous)
            } else {
                null
            }
        } else {
            // Kind 9 requires only channel_id. It is appended as one path segment to the
            // Uri.Builder in builder.delegate, and the result of builder.build() becomes the url
            // string.
            val builder = target as MultiTypeDispatcher
            return if (i5_2.n(second)) {
                val json = nb1.g.s(body).requireMap()
                val channelIdValue = json.b("channel_id")
                    ?: throw nb1.a_2("Missing required field: 'channel_id'", 0)
                val channelIdType: KClass<*> = String::class
                val channelId: String? = when (channelIdType) {
                    String::class -> channelIdValue.r()
                    CharSequence::class -> channelIdValue.r()
                    Boolean::class -> channelIdValue.b(false) as String?
                    Long::class -> channelIdValue.j(0L) as String?
                    JsonLong::class -> JsonLong(channelIdValue.j(0L)) as String?
                    Double::class -> channelIdValue.c(0.0) as String?
                    Float::class -> channelIdValue.d(0.0f) as String?
                    Integer::class -> channelIdValue.f(0) as String?
                    JsonInt::class -> JsonInt(channelIdValue.f(0)) as String?
                    nb1.b_2::class -> (channelIdValue.p()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String?
                    JsonMap::class -> (channelIdValue.q()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String?
                    nb1.g::class -> channelIdValue as String?
                    else -> throw nb1.a_2("Invalid type 'String' for field 'channel_id'", 0)
                }
                // When delegate is null, no segment is appended and url comes from builder as it
                // already stands.
                val uriBuilder = builder.delegate as Uri.Builder?
                uriBuilder?.appendPath(channelId)
                // String.valueOf turns a null build() result into the text "null" rather than
                // throwing.
                val url = java.lang.String.valueOf(builder.build())
                ChannelEvent(channelId, url)
            } else {
                null
            }
        }
    }

    /**
     * Kind 4 treats target as an InfoContentLambda and runs the reset-and-dispatch sequence only
     * when the task is not ready. Any other kind fetches with a one-element list holding the
     * PlayerSource from target and returns whatever fetch returns.
     */
    override fun runOnce(task: EpisodeTeaserImageComposables, dao: ArticleEntityDao, i: Int): Any? {
        if (kind != 4) {
            val source = target as PlayerSource
            return task.fetch(dao, ImmutableListFactory.of(source), -1, -9223372036854775807L)
        }
        val target2 = target as InfoContentLambda
        val unit = Unit2.INSTANCE
        // reset runs first, so onResultReceived gets task.item as it is after the reset.
        // ButtonScope.dispatch comes last, with a new ArticleBodyAdapter(0). A ready task skips
        // all three steps and still returns Unit2.INSTANCE.
        if (!task.isReady()) {
            task.reset()
            target2.onResultReceived(task.item, dao)
            ButtonScope.dispatch(task, dao, i, ArticleBodyAdapter(0))
        }
        return Unit2.INSTANCE
    }

    /**
     * Builds a pipeline over upstream from two new instances of this class: a kind 20 consumer
     * wrapping CaseDispatcher(counter, 25) and a kind 21 function wrapping
     * RetryWithBackoff(counter, errorHandler, 0). Both receive the same counter instance, so
     * whatever the counting step records is visible to the retry function. The errorHandler cast
     * happens first, so a wrong target fails before anything is built.
     */
    override fun h(upstream: io.reactivex.y): io.reactivex.a0_2 {
        val errorHandler = target as ApiErrorHandler
        // Shared by the counting step and the retry function below
        val counter = kotlin.jvm.internal.u0(0)
        // Kind 25 selects CaseDispatcher's behaviour for the counter. Wrapping it as kind 20
        // routes accept calls to it.
        val counterStep = CaseDispatcher(counter, 25)
        val counterConsumer = ConnectionHandler(counterStep, 20)
        val single = io.reactivex.internal.operators.single.d_2(upstream, counterConsumer, 1)
        val function = RetryWithBackoff(counter, errorHandler, 0)
        val retryFunction = ConnectionHandler(function, 21)
        val gSingle: io.reactivex.g
        // Either path yields the io.reactivex.g that flowable.r_2 needs, together with
        // retryFunction.
        if ((single as Any) is io.reactivex.internal.fuseable.b_2) {
            gSingle = (single as Any as io.reactivex.internal.fuseable.b_2).b()
        } else {
            gSingle = io.reactivex.internal.operators.flowable.o_2(single, 3)
        }
        // Each item reaching retryFunction goes through apply_2 kind 21, which casts
        // RetryWithBackoff's result to SingleResult.
        val flatMapPublisher = io.reactivex.internal.operators.flowable.r_2(gSingle, retryFunction, 3)
        return io.reactivex.internal.operators.flowable.a1(flatMapPublisher)
    }

    /**
     * Casts the HttpPluginBlock result to Boolean whatever the kind. A null or non-Boolean result
     * throws.
     */
    override fun test(p0: Any): Boolean {
        val resourceFactory = target as HttpPluginBlock
        return resourceFactory.invoke(p0) as Boolean
    }

}
