/*
 * Holds a mix of static helpers in the companion of an abstract class, whose own two methods
 * forward client-building calls to an overridable hook. The largest part is a bottom-sheet touch
 * handler. It keeps its state in companion fields between ACTION_DOWN, ACTION_MOVE and ACTION_UP,
 * resizes the root view and snaps back through animateHeight. Other groups work together:
 * parseTextBody drives the recursive parseTextPart through shared holders, the user-attribute
 * helpers share toContentValues and one table and trim it after inserts, blendColors relies on the
 * sRGB conversions, and isScrollingForward reads dragGestureDelta. The remaining helpers parse
 * JSON settings, header maps and URIs, or suspend work onto dispatchers.
 */
package app.util4

import app.continuation.ComposeContentLambda
import app.continuation.DispatchLambda
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.viewpager2.widget.ViewPager2
import analytics.SetContentLambda
import app.ui.helpers.ErrorMessages
import by0.ApiClient
import by0.ConnectionCallbacks
import by0.ConnectionFailedListener
import app.screenshot.FutureResolver
import callback.AppContext
import androidx.compose.foundation.gestures.Orientation
import com.priraro.liskov.core.model.articlebody.part.TextAttribute
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import com.google.android.gms.internal.ads.r90_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.play_billing.e4_2
import com.google.android.gms.internal.play_billing.f4_2
import com.google.android.gms.internal.play_billing.h4_2
import com.google.android.gms.internal.play_billing.i4_2
import com.google.android.gms.internal.play_billing.y1
import app.trace.MathHelpers
import app.cache.key.ConnectionListener
import app.billing3.ObjectType
import media.ActionCallback
import media.BooleanHolder
import survey.ViewAnimatorListener
import app.jobs.BackgroundTaskLambda
import dz.UserIdentifier
import consent.supplier.RenderOptions
import actions.CancelOnCompletion
import app.storage.JsonMapWriter
import app.storage.UserAttribute
import app.storage.UserProfile
import app.collections2.EpisodeList
import app.glance.session.ActivityProbe
import app.glance.session.CompositionOwner
import app.glance.session.ContentRenderer
import app.glance.session.FirebaseSink
import app.glance.session.FrameClock
import app.glance.session.ReadyPredicate
import app.glance.session.TimeoutOptions
import app.util3.TextHelpers
import podcast.Episode
import app.callbacks4.TaskHandle
import app.core3.FatalErrors
import app.cache2.CollectionsState
import gd.DatabaseManager
import app.media2.TimeZoneParser
import crashreporting.ClientSettings
import hh1.ValueSource
import app.settings.CorePreferences
import ib1.JsonException
import ib1.JsonValue
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableScalarXMap
import app.coroutines12.ActionContinuation
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import app.tokens.IdProvider
import app.logging4.SubscriberRegistry
import app.datastore.ContextDataStoreDelegate
import app.datastore.DefaultMigrations
import app.reporting.ReportingConfig
import app.reporting.ReportingDefaults
import ki1.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import ki1.CoroutineJob
import ki1.CoroutineLauncher
import ki1.JobKey
import androidx.compose.foundation.pager.PagerState
import app.lambdas2.FeatureRequestHelpers
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow
import app.tasks5.ContinuationStateMachine
import ni1.FlowHelpers
import app.feed.PlayingStateQuery
import org.json.JSONObject
import app.api.RequestBuilder
import app.bugreport.util.BugReportUtils
import flow2.DownloadCheckLambda
import flow2.DownloadRepository
import flow2.DownloadRepositoryImpl
import flow2.JsonValueHolder
import automation.UpdateSyncFlagsContinuation
import app.coroutine9.AuthQueryRunner
import ti1.IoDispatcher
import app.glance.LayoutApplier
import u3.MapFilter
import bugreport.consent.ConfigurationsProvider
import app.content3.EntityWriter
import app.content3.EpisodeDao
import app.content3.PodcastDatabase
import vi.SessionStore
import app.layout5.Rect
import w01.CompletedState
import w01.Failure
import w01.OperationState
import x01.Outcome
import app.work2.AttributeValidator
import repro.AirshipDebugState
import app.podcasts.feed.ContinueListening

/**
 * Subclasses must override buildClient, since the base version only throws.
 */
abstract class CommonHelpers : AirshipDebugState {

    /**
     * Both listeners are cast to ConnectionListener?, so a null passes through, but a non-null
     * argument that does not also implement ConnectionListener throws ClassCastException before
     * buildClient runs.
     */
    open fun buildLegacyClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        callbacks: ConnectionCallbacks?,
        failedListener: ConnectionFailedListener?
    ): ApiClient {
        return buildClient(
            context,
            looper,
            settings,
            options,
            callbacks as ConnectionListener?,
            failedListener as ConnectionListener?
        )
    }
    /**
     * Base hook that always throws UnsupportedOperationException; any subclass reached through
     * buildLegacyClient must override it.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        connectionCallbacks: ConnectionListener?,
        failureListener: ConnectionListener?
    ): ApiClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {

        /**
         * Sheet height that the touch handler measures ratios against. -1 marks it as unset, and
         * the handler writes -1 back after closing, expanding or snapping back, so a caller has to
         * store the starting height before the next drag.
         */
        @JvmField
        var initialHeight = -1
        /**
         * Becomes true when a drag closes the sheet or a tap expands it, and ACTION_MOVE clears it
         * in most other cases; ACTION_UP does no snapping while it is true.
         */
        @JvmField
        var isSwiping = false
        /**
         * Last raw Y seen, in screen coordinates. Each move resizes by the difference from it, so
         * it must be refreshed after every applied step, or the same distance would be counted
         * twice.
         */
        @JvmField
        var lastTouchY = -1f
        @JvmField
        var wasDragged: Boolean? = null
        @JvmField
        var sheetRef: WeakReference<Any>? = null
        const val MODE_DEFAULT          = 0
        const val MODE_ALTERNATE        = 0

        /**
         * Position of ACTION_DOWN in view coordinates, compared at ACTION_UP to tell a tap from a
         * drag.
         */
        @JvmField
        var downX = 0f
        @JvmField
        var downY = 0f

        /**
         * Case-insensitive substring test, so a value such as "Application/Octet-Stream; q=1" also
         * matches; a map without the key gives false.
         */
        @JvmStatic
        fun isOctetStream(map: LinkedHashMap<String, Any>): Boolean {
            val contentType = getContentType(map)
            return contentType?.contains("application/octet-stream", ignoreCase = true) == true
        }
        /**
         * Resizes the sheet by following the finger: moving down shrinks params.height by the
         * distance travelled, and moving up grows it. The wasDragged parameter shadows the
         * companion field of the same name, and only the parameter is read here. Because the
         * companion fields carry state, this handler must see ACTION_DOWN before the moves of the
         * same gesture.
         */
        @JvmStatic
        fun handleSheetTouch(
            event: MotionEvent,
            wasDragged: Boolean,
            isAnimating: Boolean,
            bottomSheet: TaskHandle,
            root: View,
            params: ViewGroup.LayoutParams
        ) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    lastTouchY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {

                    // While animating, growth is allowed only while the height is below
                    // initialHeight, and lastTouchY is updated only when growth is actually
                    // applied.
                    if (isAnimating) {
                        if (lastTouchY < event.rawY) {
                            val shrinkHeight = params.height - (event.rawY - lastTouchY)
                            params.height = shrinkHeight.toInt()
                            root.layoutParams = params
                            lastTouchY = event.rawY
                        } else if (lastTouchY > event.rawY) {
                            if (params.height < initialHeight) {
                                val growHeight = (lastTouchY - event.rawY) + params.height
                                params.height = growHeight.toInt()
                                root.layoutParams = params
                                lastTouchY = event.rawY
                            }
                        }
                    } else if (wasDragged) {
                        // A dragged sheet grows without any cap.
                        if (lastTouchY < event.rawY) {
                            val shrinkHeight = params.height - (event.rawY - lastTouchY)
                            params.height = shrinkHeight.toInt()
                            root.layoutParams = params
                            lastTouchY = event.rawY
                        } else if (lastTouchY > event.rawY) {
                            val growHeight = (lastTouchY - event.rawY) + params.height
                            params.height = growHeight.toInt()
                            root.layoutParams = params
                            lastTouchY = event.rawY
                        }
                    }
                    else {
                        // Here growth also stops at initialHeight, but lastTouchY moves on
                        // regardless, so distance travelled beyond the cap is dropped rather than
                        // kept for later.
                        if (lastTouchY < event.rawY) {
                            val shrinkHeight = params.height - (event.rawY - lastTouchY)
                            params.height = shrinkHeight.toInt()
                            root.layoutParams = params
                            lastTouchY = event.rawY
                        } else if (lastTouchY > event.rawY) {
                            if (params.height < initialHeight) {
                                val growHeight = (lastTouchY - event.rawY) + params.height
                                params.height = growHeight.toInt()
                                root.layoutParams = params
                            }
                            lastTouchY = event.rawY
                        }
                    }

                    // An undragged sheet closes once it falls below 70% of its start height, e.g.
                    // 650 / 1000 = 0.65. A dragged sheet calls onStart once it passes twice its
                    // start height while no animation runs.
                    if (!wasDragged) {
                        if (params.height / initialHeight.toFloat() < 0.7f) {
                            isSwiping = true
                            bottomSheet.close()
                            initialHeight = -1
                        } else {
                            isSwiping = false
                        }
                    } else {
                        if ( params.height / initialHeight.toFloat() > 2.0f) {
                            if (!isAnimating) {
                                bottomSheet.onStart()
                                isSwiping = false
                            }
                        } else {
                            isSwiping = false
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Tap test: both axes within 5 pixels of the ACTION_DOWN point.
                    val isClick = Math.abs(downX - event.x) <= 5 && Math.abs(downY - event.y) <= 5
                    var shouldReset = true

                    // A tap on a dragged, idle sheet calls onStart and marks the gesture as
                    // swiping, so the snap logic below is skipped.
                    if (isClick && wasDragged && !isSwiping && !isAnimating) {
                        bottomSheet.onStart()
                        isSwiping = true
                        shouldReset = false
                        initialHeight = -1
                    }

                    // A dragged sheet that shrank below 70% closes, one that grew past 140% calls
                    // onStart when not animating, and anything in between animates back to
                    // initialHeight. E.g. 800 of 1000 gives 0.8 and snaps back from 800 to 1000.
                    // An undragged sheet snaps back only when it shrank.
                    if (!isSwiping) {
                        if (wasDragged) {
                            if (initialHeight != params.height && initialHeight > params.height) {
                                if (params.height / initialHeight.toFloat() < 0.7f) {
                                    isSwiping = true
                                    bottomSheet.close()
                                    initialHeight = -1
                                    shouldReset = false
                                } else {
                                    animateHeight(root, params.height, initialHeight)
                                }
                            } else if (initialHeight != params.height && initialHeight < params.height) {
                                if (params.height / initialHeight.toFloat() > 1.4f) {
                                    if (!isAnimating) {
                                        bottomSheet.onStart()
                                        shouldReset = false
                                        initialHeight = -1
                                    }
                                } else {
                                    animateHeight(root, params.height, initialHeight)
                                }
                            } else {
                                shouldReset = false
                            }
                        } else {
                            if (initialHeight != params.height && initialHeight > params.height) {
                                animateHeight(root, params.height, initialHeight)
                            } else {
                                shouldReset = false
                            }
                        }
                    } else {
                        shouldReset = false
                    }

                    // Clears initialHeight after a snap-back, and also when the grow threshold was
                    // passed during an animation. Paths that set shouldReset to false keep the
                    // current start height for the next gesture.
                    if (shouldReset) {
                        initialHeight = -1
                    }
                }
            }
        }
        /**
         * Runs a 300 ms ValueAnimator from start to end, and ViewAnimatorListener on root receives
         * each value; the call returns at once without waiting for the animation to end.
         */
        @JvmStatic
        fun animateHeight(root: View, start: Int, end: Int) {
            val anim = ValueAnimator.ofInt(start, end)
            anim.addUpdateListener(ViewAnimatorListener(root, 4))
            anim.duration = 300
            anim.start()
        }
        /**
         * Looks up only the exact lower-case key "content-type", so header maps should go through
         * lowercaseKeys first; a non-String value under that key fails the cast.
         */
        @JvmStatic
        fun getContentType(map: LinkedHashMap<String, Any>): String? {
            return map["content-type"] as String?
        }
        /**
         * Keys that differ only by case collapse into one entry, and the later one in iteration
         * order wins; e.g. "Content-Type" followed by "content-type" keeps the second value.
         */
        @JvmStatic
        fun lowercaseKeys(map: Map<String, Any>): LinkedHashMap<String, Any> {
            val out = LinkedHashMap<String, Any>(map.size)
            for ((k, v) in map) out[k.lowercase()] = v
            return out
        }

        /**
         * Both checks are needed because "application/x-protobuf" does not contain
         * "application/protobuf".
         */
        @JvmStatic
        fun isProtobuf(map: LinkedHashMap<String, Any>): Boolean {
            val contentType = getContentType(map)
            return contentType?.contains("application/protobuf", ignoreCase = true) == true ||
                    contentType?.contains("application/x-protobuf", ignoreCase = true) == true
        }

        /**
         * Any other value, including null, maps to the empty string.
         */
        @JvmStatic
        fun getModeLabel(mode: Int?): String = when (mode) {
            2 -> "fixed"
            1 -> "custom"
            else -> ""
        }

        /**
         * Null or blank content is ignored and nothing is written. Otherwise the content, together
         * with the items BugReportUtils.toSegmentAudioItems builds from it and mediaPaths, goes to
         * runInTransaction in one call.
         */
        @JvmStatic
        suspend fun sendMessage(o_: EpisodeDao, content: String?, mediaPaths: List<String>) {
            content?.takeIf { it.isNotBlank() }?.let { nonNullContent ->
                o_.runInTransaction(
                    nonNullContent,
                    BugReportUtils.toSegmentAudioItems(nonNullContent, mediaPaths)
                )
            }
        }

        /**
         * Returns a ContextDataStoreDelegate named by name; the mask only decides which migrations
         * it gets, and when it includes the value 4, produceMigrations is discarded.
         */
        @JvmStatic
        fun createDataStore(
            name: String,
            produceMigrations: DispatchLambda?,
            mask: Int
        ): ContextDataStoreDelegate {
            var migrations: Function1<*, *>? = produceMigrations
            // Bit 4 of the mask selects the default migrations.
            if ((mask and 4) != 0) {
                migrations = DefaultMigrations.INSTANCE
            }
            AppDispatchers.io
            // Each call builds a fresh scope from the IO dispatcher and its own job from
            // newSupervisorJob, so the store is not tied to the caller's coroutine.
            val scope = CoroutineLauncher.createScope(IoDispatcher.INSTANCE.plus(CoroutineLauncher.newSupervisorJob()))
            return ContextDataStoreDelegate(name, migrations, scope)
        }

        /**
         * Parses each top-level map in turn with parseTextPart, which shares hasLinks, the word
         * counter and list across the whole tree. Words are counted only when isHtml is true;
         * otherwise no counter is passed and the body reports 0. An exception is printed and
         * reported, and the parts parsed before it are still returned, so the result can be
         * partial.
         */
        @JvmStatic
        fun parseTextBody(tagType: String, value: List<Map<String, Any>>, isHtml: Boolean, list: ArrayList<String>): TextBodyPart {
            val textParts = ArrayList<TextPart>()
            val hasLinks = BooleanHolder()
            hasLinks.element = false
            val textCount = ActionCallback()
            textCount.element = 0
            try {
                val tc = if (isHtml) textCount else null
                for (map in value) {
                    textParts.add(parseTextPart(map, hasLinks, tc, list))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SubscriberRegistry.instance.report(ErrorMessages.withPrefix(e, "BodyParser error= "))
            }
            return TextBodyPart(tagType, hasLinks.element, textParts, textCount.element)
        }

        /**
         * Parses children first, so the hrefs of nested parts land in list before the href of
         * their parent. Only the href and newWindow attributes are read. newWindow is true only
         * for the exact string "true", and a later attribute of the same name overwrites an
         * earlier one. A map without "children" or "attributes" gets none, while a missing "type"
         * fails the String cast.
         */
        @JvmStatic
        fun parseTextPart(map: Map<String, Any>, hasLinks: BooleanHolder, textCount: ActionCallback?, list: ArrayList<String>
        ): TextPart {
            val childMaps = map["children"] as ArrayList<Map<String, Any>>?
            val children = arrayListOf<TextPart>()
            childMaps?.forEach{ child ->
                children.add(parseTextPart(child, hasLinks, textCount, list))
            }

            var href = ""
            var newWindow = false
            (map["attributes"] as ArrayList<Map<String, Any>>?)?.forEach { a ->
                val value = a["value"] as String?
                val label = a["name"] as String?
                if (label == "href") {
                    href = value.toString()
                    list.add(href)
                } else if (label == "newWindow") {
                    newWindow = value == "true"
                }
            }

            val linkAttr = TextAttribute(
                href,
                "",
                "",
                newWindow,
                "",
                0,
                0,
                "",
                ""
            )

            // Any part with a non-empty href sets the shared flag, so one link anywhere in the
            // tree marks the whole body.
            if (linkAttr.href.isNotEmpty()) hasLinks.element = true

            val value = map["value"] as String? ?: ""
            // Blank values are skipped because splitting an empty string still yields one element;
            // e.g. "  hello   world " is trimmed and split into 2 words.
            if (value.isNotBlank() && textCount != null) {
                textCount.element += value.trim().split("\\s+".toRegex()).size
            }

            val result = TextPart(
                type = map["type"] as String,
                value = value,
                attr = linkAttr,
                children = children
            )

            return result
        }

        /**
         * Writes "method : message" to standard error only.
         */
        @JvmStatic
        fun logError(method: String, message: String) {
            System.err.println("$method : $message")
        }

        /**
         * Accepts only "file" URIs and throws IllegalArgumentException for any other scheme or a
         * null path; it does not check that the file exists.
         */
        @JvmStatic
        fun uriToFile(uri: Uri): File {
            if (uri.scheme != "file") {
                val message = FeatureRequestHelpers.withPrefix(uri, "Uri lacks 'file' scheme: ")
                throw IllegalArgumentException(message.toString())
            }
            val path = uri.path
            if (path == null) {
                val message = FeatureRequestHelpers.withPrefix(uri, "Uri path is null: ")
                throw IllegalArgumentException(message.toString())
            }
            return File(path)
        }

        /**
         * Trims each piece and drops blank ones, e.g. " a, ,b " gives [a, b]. It returns null
         * instead of an empty list when nothing remains, as for "" or ", ,".
         */
        @JvmStatic
        fun splitCommaList(raw: String): ArrayList<String>? {
            val out = raw.split(",").map { part -> part.trim() }.filter { it.isNotBlank() }.toMutableList()
            return if (out.isEmpty()) null else ArrayList(out)
        }


        /**
         * Keeps the newest rows by rowid. The subquery skips the first maxUserAttributes rows in
         * descending order, and since SQLite treats LIMIT -1 as no limit, it selects all older
         * rows; of those, the ones with a type other than 1 are deleted. E.g. with 130 rows and a
         * maximum of 100, the 30 oldest are candidates, and type 1 rows still count toward the 100
         * kept. Failures are caught and not rethrown.
         */
        @JvmStatic
        fun trimUserAttributes(maxUserAttributes: Long) {
            val params = arrayOf("-1", maxUserAttributes.toString())

            val db = DatabaseManager.getInstance().openDatabase()
            try {
                val deleted = db.delete(
                    "user_attributes_table",
                    "rowid IN (SELECT rowid FROM user_attributes_table ORDER BY rowid DESC LIMIT ? OFFSET ?) AND type != 1",
                    params
                )
                if (deleted > 0) {
                    android.support.v4.media.session.b_2.P("BELMETOR-Core", "Some old user attributes were removed. Max allowed user attributes reached. Please note that you can add up to $maxUserAttributes user attributes.")
                }
            } catch (e: Exception) {
                com.bumptech.glide.c_2.g("Error while trimming user attributes: " + e.message, 0, e)
            }
        }

        /**
         * x must be an OperationState or the cast throws. Only a completed state whose result is a
         * Failure yields its error; every other state gives null.
         */
        @JvmStatic
        fun getErrorOrNull(x: Outcome): Throwable? {
            val state = x as OperationState
            if (state is CompletedState) {
                val result = state.result
                if (result is Failure) {
                    return result.error
                }
            }
            return null
        }

        /**
         * Returns false only when source is not a Callable, leaving the caller to subscribe the
         * normal way. For a Callable it does the work at once: it reads the value, maps it to a
         * new source, and then either emits that source's single value through a ScalarDisposable
         * or subscribes observer to it. Every early exit calls onSubscribe before onError or
         * onComplete, and throwIfFatal runs first so that errors it treats as fatal propagate
         * instead.
         */
        @JvmStatic
        fun tryScalarSubscribe(
            source: ObservableSource<*>,
            observer: Observer<Any?>,
            mapper: Function<Any?, Any?>
        ): kotlin.Boolean {
            val empty = EmptyDisposable.INSTANCE
            if (source is Callable<*>) {
                val t: Any?
                try {
                    t = source.call()
                } catch (ex: Throwable) {
                    FatalErrors.throwIfFatal(ex)
                    observer.onSubscribe(empty)
                    observer.onError(ex)
                    return true
                }
                // A null value from the source means empty: the observer completes without the
                // mapper being called.
                if (t == null) {
                    observer.onSubscribe(empty)
                    observer.onComplete()
                    return true
                }
                val r: ObservableSource<Any?>
                try {
                    val mapped = mapper.apply(t)
                    ObjectHelper.requireNonNull(mapped, "The mapper returned a null ObservableSource")
                    r = mapped as ObservableSource<Any?>
                } catch (ex: Throwable) {
                    FatalErrors.throwIfFatal(ex)
                    observer.onSubscribe(empty)
                    observer.onError(ex)
                    return true
                }
                // When the mapped source is itself a Callable, its value is taken directly, and
                // null again means an empty completion.
                if (r is Callable<*>) {
                    val v: Any?
                    try {
                        v = r.call()
                    } catch (ex: Throwable) {
                        FatalErrors.throwIfFatal(ex)
                        observer.onSubscribe(empty)
                        observer.onError(ex)
                        return true
                    }
                    if (v == null) {
                        observer.onSubscribe(empty)
                        observer.onComplete()
                        return true
                    }
                    // The value is delivered by run() on the calling thread after onSubscribe, so
                    // emission happens before this method returns.
                    val sub = ObservableScalarXMap.ScalarDisposable<Any?>(observer, v)
                    observer.onSubscribe(sub)
                    sub.run()
                    return true
                }
                r.subscribe(observer)
                return true
            }
            return false
        }

        @JvmStatic
        @Synchronized
        fun updateUserAttribute(u1: UserAttribute) {
            val db = DatabaseManager.getInstance().openDatabase()
            val whereArgs = arrayOf(u1.key, u1.uuid)
            db.beginTransaction()
            try {
                db.update("user_attributes_table", toContentValues(u1), "key = ? AND uuid=?", whereArgs)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                synchronized(db) {}
            }
        }

        /**
         * Null entries are dropped first. Every ContinueListening item receives the same episodes
         * list, which replaces what it held, and keeps its id and headline.
         */
        @JvmStatic
        fun filterEpisodes(b_: EpisodeList, episodes: List<Any>) : EpisodeList{
            return c4_2.O(b_.filterNotNull().mapNotNull { continueListening ->
                when (continueListening) {
                    is ContinueListening -> {
                        if (episodes.isEmpty()) {
                            // If the new episodes list is empty, filter this item out.
                            null
                        } else {
                            // Otherwise, return a modified ContinueListening with the new episodes.
                            ContinueListening(continueListening.id, continueListening.headline, c4_2.O(episodes))
                        }
                    }
                    else -> continueListening // Keep non-ContinueListening items as they are
                }
            })
        }

        /**
         * Links the completer and future in both directions before handing the completer to the
         * resolver. Field a holds the resolver's class until attachCompleter returns, then that
         * call's result. If attachCompleter throws, the exception is wrapped in y1 and offered to
         * future.b through compareAndSetValue with null as its second argument. e4_2.c runs only
         * when that call reports success. The future is returned in both cases.
         */
        @JvmStatic
        fun createFuture(resolver: FutureResolver): h4_2 {
            val completer = f4_2()
            completer.c = i4_2()
            val future = h4_2(completer)
            completer.b = future
            completer.a = resolver.javaClass
            try {
                completer.a = resolver.attachCompleter(completer)
                return future
            } catch (e: Exception) {
                val failure = y1(e)
                val helper = e4_2.f
                val delegate = future.b
                if (helper.compareAndSetValue(delegate, null, failure)) {
                    e4_2.c(delegate)
                }
                return future
            }
        }

        /**
         * sRGB decoding curve for a channel in 0..1: a straight segment up to 0.04045 and a power
         * curve above it; e.g. 0.5 gives about 0.214.
         */
        @JvmStatic
        fun srgbToLinear(channel: Float): Float {
            return if (channel <= 0.04045f) channel / 12.92f
            else ((channel + 0.055f) / 1.055f).pow(2.4f)
        }

        /**
         * Inverse of srgbToLinear, so 0.214 comes back to about 0.5; the power step runs in double
         * precision.
         */
        @JvmStatic
        fun linearToSrgb(channel: Float): Float {
            return if (channel <= 0.0031308f) channel * 12.92f
            else (Math.pow(channel.toDouble(), (1f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
        }

        /**
         * Suspends while the ActionContinuation built from s and b_ runs on x_, then returns its
         * outcome cast to Result.
         */
        @JvmStatic
        suspend fun awaitResult(
            x_: CoroutineDispatcher,
            b_: AuthQueryRunner,
            s: String
        ): Result<Any?> {
            return CoroutineLauncher.withContext(x_, ActionContinuation(18, s, b_, null)) as Result<Any?>
        }

        /**
         * Runs two queries one after the other: the playing state on j_'s dispatcher, then the
         * download check on the repository's dispatcher, but only when the episode has audio. m1
         * must be a DownloadRepositoryImpl or the cast throws. An episode without audio gets
         * isBookmarked false without any query, and all other fields of a_ are copied unchanged.
         */
        @JvmStatic
        suspend fun resolveAudioState(a_: Episode, j_: JsonValueHolder, m1: DownloadRepository): Episode {
            val currentlyAudible = CoroutineLauncher.withContext(
                j_.dispatcher,
                PlayingStateQuery(16, j_, a_.id, null)
            ) as Boolean
            val audio = a_.audio
            val isBookmarked: Boolean
            if (audio == null) {
                isBookmarked = false
            } else {
                val repository = m1 as DownloadRepositoryImpl
                isBookmarked = CoroutineLauncher.withContext(
                    repository.dispatcher,
                    DownloadCheckLambda(repository, audio.id, null, 1)
                ) as Boolean
            }

            return a_.copy(
                currentlyPlaying = currentlyAudible,
                isBookmarked = isBookmarked
            )
        }

        /**
         * Like awaitResult, but the work is a ContinuationStateMachine over k0_, s, r90_ and r0_,
         * run on x_.
         */
        @JvmStatic
        suspend fun runAsyncRequest(
            x_: CoroutineDispatcher,
            r0_: PodcastDatabase,
            k0_: EntityWriter,
            r90_: r90_2,
            s: String
        ): Result<Any?> {
            return CoroutineLauncher.withContext(
                x_,
                ContinuationStateMachine(k0_, s, r90_, r0_, null)
            ) as Result<Any?>
        }

        /**
         * Sets up a one-off composition, renders it once and tears it down. Content is set and the
         * background task launched before waiting on ready, and render is called only after ready
         * has produced a value that ReadyPredicate accepts. The finally block disposes the
         * composition, releases the owner, and cancels the ActivityProbe job and the recomposer,
         * whether rendering finished, failed or was cancelled.
         */
        @JvmStatic
        suspend fun renderComposition(
            sink: FirebaseSink,
            context: Context,
            renderer: ContentRenderer,
            timeoutOptions: TimeoutOptions,
            options: RenderOptions
        ) {
            val owner = CompositionOwner(sink)
            val job = CoroutineLauncher.launch(sink, null, null, ActivityProbe(2, 0, null), 3)
            val scope = sink.scope
            val rect = Rect(50)
            val ready = FlowHelpers.mutableStateFlow(false)
            val frameClock = FrameClock(sink, renderer, context)
            val compositionJob = CoroutineLauncher.newJob()
            // When the sink's scope has a job, compositionJob is hooked to its completion through
            // CancelOnCompletion; without one, this link is skipped.
            val parentJob = scope.coroutineContext.get(JobKey.INSTANCE) as CoroutineJob?
            if (parentJob != null) {
                parentJob.invokeOnCompletion(CancelOnCompletion(compositionJob, 4))
            }
            // Adding compositionJob replaces the scope's job in this context, so the recomposer's
            // work runs under compositionJob, with frameClock added as a further element.
            val compositionContext: CoroutineContext = scope.coroutineContext.plus(compositionJob).plus(frameClock)
            val recomposer = Recomposer(compositionContext)
            val composition = Composition(LayoutApplier(rect), recomposer)
            try {
                CoroutineLauncher.launch(sink, owner, null, SetContentLambda(composition, renderer, context, recomposer, sink, null, 2), 2)
                CoroutineLauncher.launch(sink, null, null, BackgroundTaskLambda(recomposer, renderer, ready, context, rect, sink, timeoutOptions, null), 3)
                FlowHelpers.first(ready, ReadyPredicate(2, 0, null))
                renderer.render(context, ComposeContentLambda(sink, timeoutOptions, renderer, owner))
            } finally {
                composition.dispose()
                owner.release()
                job.cancel(null)
                recomposer.cancel()
            }
        }

        /**
         * Does nothing unless both "bugs" and its "proactive_reporting" object exist. Each of the
         * four settings reads the key and default held in a ReportingDefaults pair, so a key
         * missing from the object writes the default and overwrites any earlier value. The
         * properties index passed with each preference must stay in step with it: 0 for shake, 1
         * for screenshot, and 2 and 3 for the two expiry values.
         */
        @JvmStatic
        fun applyProactiveReportingConfig(json: JSONObject) {
            val reportingJson = json.optJSONObject("bugs")?.optJSONObject("proactive_reporting") ?: return

            val defaultShake = ReportingDefaults.SHAKE
            val shakeEnabled = reportingJson.optBoolean(defaultShake.first as String, defaultShake.second as Boolean)
            ReportingConfig.shakePreference.setValue(shakeEnabled, ReportingConfig.properties[0])

            val defaultScreenshot = ReportingDefaults.SCREENSHOT
            val screenshotEnabled = reportingJson.optBoolean(
                defaultScreenshot.first as String, defaultScreenshot.second as Boolean
            )
            ReportingConfig.screenshotPreference.setValue(screenshotEnabled, ReportingConfig.properties[1])

            val defaultSimShake = ReportingDefaults.SIM_SHAKE_EXPIRY
            val simShakeExpiry = reportingJson.optLong(
                defaultSimShake.first as String,
                (defaultSimShake.second as Number).toLong()
            )
            ReportingConfig.simShakeExpiryPreference.setValue(simShakeExpiry, ReportingConfig.properties[2])

            val defaultFloatingButton = ReportingDefaults.FLOATING_BUTTON_EXPIRY
            val floatingButtonExpiry = reportingJson.optLong(
                defaultFloatingButton.first as String,
                (defaultFloatingButton.second as Number).toLong()
            )
            ReportingConfig.floatingButtonExpiryPreference.setValue(floatingButtonExpiry, ReportingConfig.properties[3])
        }

        /**
         * Missing keys fall back to consent true and a limit of 6, replacing stored values. When
         * CorePreferences.get() returns null, the consent flag is not stored, but the limit is
         * still written.
         */
        @JvmStatic
        fun applyUserConsentConfig(json: JSONObject) {
            val userConsent = json.optBoolean("user_consent", true)

            val editor = CorePreferences.get()?.edit()
            editor?.putBoolean("user_consent", userConsent)?.apply()

            val userConsentLimit = json.optInt("user_consent_limit", 6)

            ConfigurationsProvider.userConsentLimitPreference.setValue(userConsentLimit, ConfigurationsProvider.properties[0])
        }

        /**
         * Horizontal pagers get the x half and all others the y half; Float.fromBits reinterprets
         * the 32 bits instead of converting an integer value.
         */
        @JvmStatic
        fun dragGestureDelta(pagerState: PagerState): Float {
            // The difference is packed as two floats: x in the high bits, y in the low bits.
            if (pagerState.layoutInfo().orientation == Orientation.Horizontal) {
                return Float.fromBits((pagerState.upDownDifference() shr 32).toInt())
            }
            return Float.fromBits((pagerState.upDownDifference() and 0xffffffffL).toInt())
        }

        /**
         * Returns from unchanged when both colours match or fraction is 0 or less, and returns to
         * when fraction is 1 or more, so the channel maths runs only for fractions strictly
         * between 0 and 1. Alpha is interpolated as it is, without the sRGB conversion. Channels
         * are read by shifting then masking, so a colour such as 0xFF000000, whose int is
         * negative, still yields alpha 255.
         */
        @JvmStatic
        fun blendColors(from: Int, fraction: Float, to: Int): Int {
            if (from == to || fraction <= 0f) {
                return from
            }
            if (fraction >= 1f) {
                return to
            }
            // Colour channels are interpolated in linear light and converted back to sRGB.
            val startAlpha = (from shr 24 and 0xff) / 255f
            val startRed = srgbToLinear((from shr 16 and 0xff) / 255f)
            val startGreen = srgbToLinear((from shr 8 and 0xff) / 255f)
            val startBlue = srgbToLinear((from and 0xff) / 255f)
            val endRed = srgbToLinear((to shr 16 and 0xff) / 255f)
            val endGreen = srgbToLinear((to shr 8 and 0xff) / 255f)
            val endBlue = srgbToLinear((to and 0xff) / 255f)
            val alpha = MathHelpers.interpolate((to shr 24 and 0xff) / 255f, startAlpha, fraction, startAlpha)
            val red = MathHelpers.interpolate(endRed, startRed, fraction, startRed)
            val green = MathHelpers.interpolate(endGreen, startGreen, fraction, startGreen)
            val blue = MathHelpers.interpolate(endBlue, startBlue, fraction, startBlue)
            val redOut = linearToSrgb(red) * 255f
            val greenOut = linearToSrgb(green) * 255f
            val blueOut = linearToSrgb(blue) * 255f
            // Each channel is rounded to 0..255 and shifted back into its byte of the ARGB int.
            val alphaBits = Math.round(alpha * 255f) shl 24
            val rgb = (Math.round(redOut) shl 16) or alphaBits or (Math.round(greenOut) shl 8)
            return Math.round(blueOut) or rgb
        }

        /**
         * Every item must be a ValueSource or the cast throws. If any item's values() is null, the
         * whole call returns null and discards what was collected. Duplicates merge, and an empty
         * iterable gives an empty set.
         */
        @JvmStatic
        fun collectValues(iterable: Iterable<*>): HashSet<Any?>? {
            val set = HashSet<Any?>()
            for (item in iterable) {
                val values = (item as ValueSource).values() as Iterable<*>? ?: return null
                set.addAll(values)
            }
            return set
        }

        /**
         * days_of_week is required, and entries for which getInteger() returns null are skipped.
         * time_range and time_zone are optional and become null when absent. An
         * IllegalArgumentException from any of these steps is rethrown as JsonException "Invalid
         * parameter", while other exceptions pass through unchanged.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseSchedule(json: JsonValue): UpdateSyncFlagsContinuation {
            val map = TextHelpers.requireMap(json, "value", "requireMap(...)")
            try {
                val days = map.opt("days_of_week").requireList()
                val daysOfWeek = ArrayList<Int>()
                val iterator = days.list.iterator()
                while (iterator.hasNext()) {
                    val day = (iterator.next() as JsonValue).getInteger()
                    if (day != null) {
                        daysOfWeek.add(day)
                    }
                }
                val timeRangeJson = map.get("time_range")
                val timeRange = if (timeRangeJson != null) CollectionsState.parseTimeRange(timeRangeJson) else null
                val timeZoneJson = map.get("time_zone")
                val timeZone = if (timeZoneJson != null) TimeZoneParser.parse(timeZoneJson) else null
                return UpdateSyncFlagsContinuation(daysOfWeek, timeRange, timeZone)
            } catch (e: IllegalArgumentException) {
                throw JsonException("Invalid parameter", e as Throwable)
            }
        }

        /**
         * Returns child 0, and throws IndexOutOfBoundsException naming the child count when the
         * pager has no children.
         */
        @JvmStatic
        val ViewPager2.currentPageView: View
            get() = getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: $childCount")

        /**
         * Column names used by both insertUserAttributes and updateUserAttribute; a column added
         * to user_attributes_table has to be put here for both to write it.
         */
        @JvmStatic
        fun toContentValues(attribute: UserAttribute): ContentValues {
            val values = ContentValues()
            values.put("key", attribute.key)
            values.put("value", attribute.value)
            values.put("uuid", attribute.uuid)
            values.put("type", attribute.type)
            values.put("is_anonymous", attribute.isAnonymous)
            return values
        }

        /**
         * Filters the session attributes with MapFilter(2), whose result must be a HashMap, and
         * writes them through JsonMapWriter; an empty result gives the literal "{}" without
         * touching the writer.
         */
        @JvmStatic
        fun serializeSessionAttributes(): String {
            val holder = io.reactivex.internal.functions.c_2.a(SessionStore.getAttributes())
            holder.a = MapFilter(2).filter(holder.a)
            val map = holder.a as HashMap<*, *>
            if (map.size != 0) {
                val writer = JsonMapWriter()
                writer.values = map
                return writer.toString()
            }
            return "{}"
        }

        /**
         * Picks the id in three cases: a profile with a userId uses it, a profile with a null
         * userId takes the stored settings userId, and no profile gets a new id from IdProvider.
         * The chosen id always replaces builder.userIdentifier.
         */
        @JvmStatic
        fun applyUserIdentifier(builder: RequestBuilder, profile: UserProfile?) {
            var id: String? = profile?.userId
            if (profile == null || id == null) {
                id = if (profile != null && profile.userId == null) {
                    TextHelpers.settings().userId
                } else {
                    IdProvider.instance.newId()
                }
            }
            builder.userIdentifier = UserIdentifier(id, 2)
        }

        @JvmStatic
        fun getObjectType(): ObjectType {
            return app.schema.ObjectTypes.DEFAULT
        }

        /**
         * Writes the whole list and the trim inside one transaction that is marked successful only
         * after every step has returned.
         */
        @JvmStatic
        fun insertUserAttributes(list: ArrayList<UserAttribute>) {
            val db = DatabaseManager.getInstance().openDatabase()
            db.beginTransaction()
            try {
                // Precedence groups the test as (type != 1 && invalid) || inserted. Invalid
                // attributes of any type other than 1 are skipped without touching the table, type
                // 1 attributes skip validation, and a successful insert moves on.
                for (attribute in list) {
                    // Rows that cannot be inserted are updated in place.
                    if (attribute.type != 1 && !AttributeValidator.isValid(attribute.key, attribute.value) ||
                        db.insert("user_attributes_table", toContentValues(attribute)) != -1L
                    ) {
                        continue
                    }
                    updateUserAttribute(attribute)
                }
                AppContext.instance
                // The cap of 100 rows is applied inside this transaction, after all inserts and
                // updates.
                trimUserAttributes(100)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                synchronized(db) {}
            }
        }

        /**
         * Outside a gesture the sign of -delta decides; during one, the pager's own drag delta
         * decides and delta is ignored. The result is true when that sign test matches
         * reverseLayout: with a normal layout, delta 10 gives -10, which is not positive, so the
         * method returns true.
         */
        @JvmStatic
        fun isScrollingForward(pagerState: PagerState, delta: Float): Boolean {
            val reverseLayout = pagerState.layoutInfo().reverseLayout
            val forward = (if (pagerState.isNotGestureAction()) -delta else dragGestureDelta(pagerState)) > 0f
            return forward && reverseLayout || !forward && !reverseLayout
        }

    }
}
