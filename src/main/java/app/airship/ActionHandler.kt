/*
 * A single handler class implements many unrelated callback interfaces, and each call's behaviour
 * comes from the object held in target and, in two methods, from the integer variant. Every method
 * casts target to the type it needs, so an instance only serves the methods that match the object
 * it was built with, and any other call throws ClassCastException. The work ranges from event
 * logging, building a session from JSON, upserting a session row and binding query arguments, to
 * merging child-change records, handling uncaught exceptions, hashing a long, starting
 * RecyclerView add and move animations, resolving web URLs and saving onboarding state. The
 * constructors fix variant and set the initial target, and j later replaces target with a
 * JSONObject.
 */
package app.airship

import ai.belmetor.library.model.State.Action
import ai.belmetor.library.model.session.SessionLocalEntity
import ai.belmetor.library.model.session.SessionMapper
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.articles.ArticleDataUtil
import articles.ArticleDataUtilImpl
import app.dispatch4.j4_2
import app.dispatch4.m1_2
import app.dispatch4.n4
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import config.ConfigRepository
import experiments.ExperimentBooleanUseCase
import fv.l1
import firebase.installation.v_2
import home.HomeStateUpdate
import home.HomeViewModel
import app.home.NavigateToPaywallWithQuota
import io.reactivex.x_2
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.icons.v0
import kotlin.reflect.KClass
import onboarding.OnboardingRepository
import onboardingstate.AcquisitionOnboardingState
import org.json.JSONObject
import paywall.PaywallType
import app.continuelistening.NavigateToPaywall
import app.continuelistening.PodcastsFeedViewModel
import app.dispatch5.ClickHandlerWrapper
import weburl.WebUrl
import xp.r1

class ActionHandler : b_2, n4, io.talbelia.functions.a_2, bn0.b_2, xc.a_2, gz0.a_2, xp.n_2, lz0.b_2,
    io.reactivex.functions.o_2, io.talbelia.i_2, xv.e_2, c00.g {
    /**
     * Fixed at construction. Only i and l branch on it: 11 selects the podcasts feed view model
     * and any other value selects the home view model. The typed constructors set 17, 4, 3, 7, 10
     * and 27.
     */
    @JvmField
    val variant: Int

    /**
     * This is the only mutable state. Each method reinterprets it with a cast, so its runtime type
     * decides which methods can run without a ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * TextUtils.isEmpty treats both null and "" as unknown. In that case the event is not
     * dispatched, and a message is written under eventName on the container's log, or dropped
     * entirely when the container is null.
     */
    override fun W(appId: String?, bundle: Bundle?, eventName: String?) {
        val analytics = target as j4_2
        if (TextUtils.isEmpty(appId)) {
            val container = analytics.l
            if (container != null) {
                val log = container.f
                m1_2.g(log)
                log.g.f(eventName, "AppId not known when logging event")
            }
        } else {
            // Passes this handler, the app id, event name, bundle and the constant 9 to ay0.a_2,
            // and hands the result to analytics.y().z1.
            analytics.y().z1(ay0.a_2(this, appId, eventName, bundle, 9))
        }
    }

    /**
     * Builds a session from the JSON in target and copies over only the keys that has() reports as
     * present, so fields for absent keys keep whatever fh.j_2 set. A null target returns null, and
     * so does any exception thrown inside runCatching.
     */
    override fun a(): Any? {
        val json = target as JSONObject?
        return if (json != null) {
            runCatching {
                val matchedRegexTag = if (json.has("session_id")) json else null
                // A session exists only when session_id is present. Without it, every later ?.
                // assignment is skipped and the method returns null even if the other keys are
                // set.
                val session = matchedRegexTag?.optString("session_id")?.let { fh.j_2(it) }

                val matchedRegexTag1 = if (json.has("ibg_logs_count")) json else null
                if (matchedRegexTag1 != null) {
                    // Each count uses optLong, so a value that is present but not numeric becomes
                    // 0 instead of failing the parse.
                    val ibgLogsCount = matchedRegexTag1.optLong("ibg_logs_count")
                    session?.b = ibgLogsCount
                }

                val matchedRegexTag2 = if (json.has("network_logs_count")) json else null
                if (matchedRegexTag2 != null) {
                    val networkLogsCount = matchedRegexTag2.optLong("network_logs_count")
                    session?.c = networkLogsCount
                }

                val matchedRegexTag3 = if (json.has("user_steps_count")) json else null
                if (matchedRegexTag3 != null) {
                    val userStepsCount = matchedRegexTag3.optLong("user_steps_count")
                    session?.d = userStepsCount
                }

                val matchedRegexTag4 = if (json.has("screenshots_metadata_count")) json else null
                if (matchedRegexTag4 != null) {
                    val screenshotsMetadataCount = matchedRegexTag4.optLong("screenshots_metadata_count")
                    session?.e = screenshotsMetadataCount
                }

                val matchedRegexTag5 = if (json.has("screenshots_count")) json else null
                if (matchedRegexTag5 != null) {
                    val screenshotsCount = matchedRegexTag5.optLong("screenshots_count")
                    session?.f = screenshotsCount
                }

                val matchedRegexTag6 = if (json.has("sampling_drops")) json else null
                if (matchedRegexTag6 != null) {
                    val samplingDrops = matchedRegexTag6.optLong("sampling_drops")
                    session?.g = samplingDrops
                }

                val matchedRegexTag7 = if (json.has("session_storage_violation_drops")) json else null
                if (matchedRegexTag7 != null) {
                    val sessionStorageViolationDrops = matchedRegexTag7.optLong("session_storage_violation_drops")
                    session?.h = sessionStorageViolationDrops
                }

                val matchedRegexTag8 = if (json.has("screenshots_storage_violation_drops")) json else null
                if (matchedRegexTag8 != null) {
                    val screenshotsStorageViolationDrops = matchedRegexTag8.optLong("screenshots_storage_violation_drops")
                    session?.i = screenshotsStorageViolationDrops
                }

                val matchedRegexTag9 = if (json.has("aggregate_storage_violation")) json else null
                if (matchedRegexTag9 != null) {
                    val aggregateStorageViolation = matchedRegexTag9.optBoolean("aggregate_storage_violation")
                    session?.j = aggregateStorageViolation
                }

                val jsonErrors = json.optJSONArray("errors")
                if (jsonErrors != null) {
                    // buildSet drops duplicates before the merge, so ["a","a","b"] adds only a and
                    // b. addAll keeps the entries that session.k already holds.
                    val errorItems = buildSet {
                        for (i in 0 until jsonErrors.length()) {
                            add(jsonErrors.getString(i))
                        }
                    }.toMutableSet()
                    session?.k?.addAll(errorItems)
                }

                // optBoolean and optInt quietly fall back to false and 0 for values that cannot be
                // converted. For example, "sdk_sampled":"yes" sets l to false.
                val matchedRegexTag10 = if (json.has("sdk_sampled")) json else null
                if (matchedRegexTag10 != null) {
                    val sdkSampled = matchedRegexTag10.optBoolean("sdk_sampled")
                    session?.l = sdkSampled
                }

                val matchedRegexTag11 = if (json.has("screenshot_quality")) json else null
                if (matchedRegexTag11 != null) {
                    val screenshotQuality = matchedRegexTag11.optInt("screenshot_quality")
                    session?.m = screenshotQuality
                }

                val matchedRegexTag12 = if (json.has("capturing_mode")) json else null
                if (matchedRegexTag12 != null) {
                    val capturingMode = matchedRegexTag12.optInt("capturing_mode")
                    session?.n = capturingMode
                }

                // Example: {"session_id":"s1","sampling_drops":3} yields a session whose g is 3,
                // with every other field left untouched.
                session
            }.getOrNull()
        } else null
    }

    /**
     * The cast of p0 checks only the argument's type, because its value is not used afterwards.
     * The builder's g_2 counter is decremented first.
     */
    override fun accept(p0: Any?) {
        p0 as Action
        val builder = target as d5.b_2
        builder.g_2--
        val reference: Reference<*>? = builder.b as WeakReference<*>?
        if (reference != null) {
            // The weak referent may already be cleared, in which case N receives null.
            d5.b_2.N(builder, reference.get() as c5.p?)
        }
        qy0.e_2.U("BELMETOR-BR", "State Building finished action")
        // Clears the static ia.a_2.d once the finish message has been logged.
        ia.a_2.d = null
    }

    override fun c(ignored: a8.a_2, result: a8.a_2) {
        // The first argument is ignored, and the continuation always resumes successfully with the
        // second.
        @Suppress("UNCHECKED_CAST")
        (target as pi1.k_2<a8.a_2>).resumeWith(Result.success(result))
    }

    override fun d(): String {
        return (target as jv.e_2).b
    }

    /**
     * Only a view attached to a parent is hidden, but a(0) runs on the target in every case.
     */
    override fun e(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as i01.g).a(0)
    }

    /**
     * Upserts the session: it tries an insert first, and when the insert reports -1 it updates the
     * row whose session_id matches. For example, an existing id 42 leads to an update with
     * selection argument "42".
     */
    override fun f(completableObserver: io.talbelia.internal.operators.completable.a_2) {
        val values = SessionMapper.toContentValues(target as SessionLocalEntity)
        val dbHelper = gd.a_2.a().c()
        try {
            // D runs before both writes. v0 is reached only if the insert and any update finish
            // without throwing, and N runs in the finally block even when they throw.
            dbHelper.D()
            if (dbHelper.d0("session_table", values) == -1L) {
                val selection = "session_id = ? "
                val selectionArgs = (target as SessionLocalEntity).id.toString()
                dbHelper.y0("session_table", values, selection, arrayOf(selectionArgs))
            }
            dbHelper.v0()
        } finally {
            dbHelper.N()
            synchronized(dbHelper) {}
        }
        // An exception from the database escapes before this point, so the observer's a() is
        // called only after a successful write.
        completableObserver.a()
    }

    /**
     * The task argument is ignored. Tasks.d receives a fresh copy of the list held in target, so
     * it never gets the original list object.
     */
    override fun g(task: Task<*>?): Any? {
        val list = ArrayList<Task<*>>()
        @Suppress("UNCHECKED_CAST")
        list.addAll(target as List<Task<*>>)
        return Tasks.d(list)
    }

    /**
     * Binding starts at index 1 and skips slot 0. The code in d[i] selects the source array and
     * binder call for each index: 1 takes e, 2 takes f, 3 takes g, 4 takes h and 5 calls v with no
     * value. Any other code leaves that index unbound.
     */
    override fun h(statement: xv.d_2) {
        val query = target as jv.e_2
        val length = query.d.size
        for (i in 1 until length) {
            when (query.d[i]) {
                1 -> statement.s(i, query.e[i])
                // u takes the value first and the index second, the reverse of the other binders.
                2 -> statement.u(query.f[i], i)
                // Codes 3 and 4 assert non-null entries, so a null in g or h at that index throws
                // NullPointerException.
                3 -> statement.q(i, query.g[i]!!)
                4 -> statement.Q0(i, query.h[i]!!)
                5 -> statement.v(i)
            }
        }
    }

    /**
     * Variant 11 sends the podcasts-feed paywall event. Every other variant sends the home event
     * with the flag false.
     */
    override fun i(paywallType: PaywallType) {
        when (variant) {
            11 -> (target as PodcastsFeedViewModel).sendEvent(NavigateToPaywall(paywallType))
            else -> (target as HomeViewModel).sendEvent(NavigateToPaywallWithQuota(paywallType, false))
        }
    }

    override fun j(payload: JSONObject) {
        // Replaces target, after which only methods that cast target to JSONObject, such as a(),
        // can still succeed.
        target = payload
    }

    /**
     * State 0 passes the target's t callback to w, while states 1 and 2 pass it to s. Every other
     * state value does nothing.
     */
    override fun k(state: Int) {
        val callback = (target as i01.g).t
        when (state) {
            0 -> z81.s.l().w(callback)
            1,
            2 -> z81.s.l().s(callback)
        }
    }

    override fun l() {
        when (variant) {
            11 -> (target as PodcastsFeedViewModel).setState(ClickHandlerWrapper(26))
            else -> (target as HomeViewModel).setState(HomeStateUpdate(16))
        }
    }

    /**
     * When loader.c() is already 1, the method returns a state that is true from the start.
     * Otherwise it returns a fresh state starting at false, and registers io.g, built from that
     * state and this handler, with the loader.
     */
    fun loadedState(): State<Boolean> {
        val loader = mq.h_2.a()
        if (loader.c() == 1) {
            return io.k_2(true)
        }
        val state: MutableState<Boolean> = mutableStateOf(false)
        loader.h(io.g(state, this))
        return state
    }

    override fun n(view: View, insets: r1): r1 {
        val impl = insets.a
        val layout = target as CoordinatorLayout
        // Objects.equals also covers a null stored value, and nothing changes or relayouts when
        // the insets are equal.
        if (!Objects.equals(layout.n, insets)) {
            layout.n = insets
            val hasSystemInsets = insets.d() > 0
            layout.p = hasSystemInsets
            // Drawing is skipped only when d() is not positive and the layout has no background.
            layout.setWillNotDraw(!hasSystemInsets && layout.background == null)
            if (!impl.o()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as hp.e_2).a != null && impl.o()) {
                        break
                    }
                }
            }
            // Relayout is requested only when the stored insets actually changed. The same insets
            // object is returned either way.
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Merges a child mutation into the HashMap built by the variant constructor, keyed by the
     * mutation's d. Only types 1, 2 and 4 are accepted, and the key d31.c_2.d is rejected.
     */
    fun recordChildChange(mutation: a31.b_2) {
        @Suppress("UNCHECKED_CAST")
        val changes = target as HashMap<d31.c_2, a31.b_2>
        val changeType = mutation.a
        val targetChildOperation = mutation.d
        y21.i_2.b(
            "Only child changes supported for tracking",
            changeType == 2 || changeType == 4 || changeType == 1
        )
        y21.i_2.c(targetChildOperation != d31.c_2.d)

        // Merge table: 2 after 1 stores type 4 with the new b and the old b. 1 after 2 removes the
        // entry. 1 after 4 stores type 1 with the old c. 4 after 2 stores type 2 with the new b. 4
        // after 4 stores type 4 with the new b and the old c. Every other pairing throws.
        if (changes.containsKey(targetChildOperation)) {
            val existingOperation = changes[targetChildOperation]!!
            val existingType = existingOperation.a
            val oldTargetValue = existingOperation.c
            // Example: an existing type 1 entry with b=X, followed by a type 2 mutation with b=Y,
            // becomes a single type 4 entry built from Y and X.
            if (changeType == 2 && existingType == 1) {
                val oldPreviousValue = existingOperation.b
                changes[targetChildOperation] =
                    a31.b_2(4, mutation.b, targetChildOperation, oldPreviousValue)
            } else if (changeType == 1 && existingType == 2) {
                changes.remove(targetChildOperation)
            } else if (changeType == 1 && existingType == 4) {
                changes[targetChildOperation] =
                    a31.b_2(1, oldTargetValue, targetChildOperation, null)
            } else if (changeType == 4 && existingType == 2) {
                changes[targetChildOperation] =
                    a31.b_2(2, mutation.b, targetChildOperation, null)
            } else if (changeType == 4 && existingType == 4) {
                changes[targetChildOperation] =
                    a31.b_2(4, mutation.b, targetChildOperation, oldTargetValue)
            } else {
                throw IllegalStateException("Illegal combination of changes: $mutation occurred after $existingOperation")
            }
            return
        }
        changes[targetChildOperation] = mutation
    }

    fun reportUncaughtException(settingsProvider: bn0.j_2, thread: Thread, throwable: Throwable) {
        val controller = target as g21.k_2
        // Holding the controller's lock serialises concurrent uncaught exceptions for the whole of
        // their handling.
        synchronized(controller) {
            val message = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            // Level 3 is Log.DEBUG, so the message is logged only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                LogInstrumentation.d("FirebaseCrashlytics", message, null)
            }
            o8.a_2.C()
            val ts = System.currentTimeMillis()
            val worker = controller.e.a
            val handleTask = g21.i_2(controller, ts, throwable, thread, settingsProvider)
            // Under worker.b's lock, the handling task is chained onto worker.c and becomes the
            // new tail, which keeps the tasks in submission order.
            val task = synchronized(worker.b) {
                worker.c = worker.c.g(worker.a, h21.b_2(handleTask, 0))
                worker.c
            }
            try {
                // A TimeoutException is reported as a settings timeout and any other exception is
                // logged. Neither one is rethrown to the caller.
                v_2.a(task)
            } catch (e: TimeoutException) {
                LogInstrumentation.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (e: Exception) {
                LogInstrumentation.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Feeds the key bytes into the digest, followed by the Long as eight big-endian bytes (the
     * ByteBuffer default order). Any other value type throws ClassCastException.
     */
    override fun b(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
        val frameValue = value as Long
        messageDigest.update(keyBytes)
        // The 8-byte buffer from the variant 29 constructor is shared between calls, so it is
        // locked. Its position is reset to 0 first, because otherwise a second putLong would
        // overflow it.
        synchronized(target as ByteBuffer) {
            ((target as ByteBuffer) as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putLong(frameValue).array())
        }
    }

    fun animateAdd(viewHolder: l1, preInfo: bu.e_2?, postInfo: bu.e_2) {
        val recyclerView = target as RecyclerView
        viewHolder.w(false)
        val animator = recyclerView.T as fv.m
        val retVal: Boolean

        // When the b or c coordinate differs between preInfo and postInfo, the holder is animated
        // from the old position to the new one. Otherwise it is queued in i at alpha 0.
        if (preInfo != null && (preInfo.b != postInfo.b || preInfo.c != postInfo.c)) {
            retVal = animator.g(viewHolder, preInfo.b, preInfo.c, postInfo.b, postInfo.c)
        } else {
            animator.l(viewHolder)
            viewHolder.a.setAlpha(0f)
            animator.i.add(viewHolder)
            retVal = true
        }

        when {
            retVal -> {
                // Y() runs only when the animator reported work to do, and the fallback path
                // always counts as work.
                recyclerView.Y()
            }
        }
    }

    fun animateMove(viewHolder: l1, preInfo: bu.e_2, postInfo: bu.e_2?) {
        val recyclerView = target as RecyclerView
        // The holder is removed from c and passed to h before the move animation is chosen.
        recyclerView.c.n(viewHolder)
        recyclerView.h(viewHolder)
        viewHolder.w(false)
        val animator = recyclerView.T as fv.m
        val oldLeft = preInfo.b
        val oldTop = preInfo.c
        val itemView = viewHolder.a
        // A null postInfo falls back to the item view's current left and top.
        val newLeft = if (postInfo == null) itemView.left else postInfo.b
        val newTop = if (postInfo == null) itemView.top else postInfo.c
        val retVal: Boolean

        if (!viewHolder.o() && (oldLeft != newLeft || oldTop != newTop)) {
            // Example: pre (10,20) with post (10,50) lays the view out at top 50, keeping its
            // width and height, then animates it from (10,20) to (10,50).
            itemView.layout(newLeft, newTop, itemView.width + newLeft, itemView.height + newTop)
            retVal = animator.g(viewHolder, oldLeft, oldTop, newLeft, newTop)
        } else {
            // A holder for which o() is true, or one that did not move, is queued in h instead.
            animator.l(viewHolder)
            animator.h.add(viewHolder)
            retVal = true
        }

        when {
            retVal -> {
                recyclerView.Y()
            }
        }
    }

    /**
     * A URL counts as known when ArticleDataUtilImpl.isKnownUrl accepts the original URL, not the
     * resolved one, and then the resolved URL is returned unchanged. The target must therefore be
     * an ArticleDataUtilImpl, not just any ArticleDataUtil.
     */
    fun resolveUrl(destination: WebUrl): String {
        val resolvedDestination = destination.resolved()
        return resolvedDestination.url.let { resolvedUri ->
            when {
                (target as ArticleDataUtilImpl).isKnownUrl(destination.url) -> resolvedUri
                else -> {
                    Uri.parse(resolvedUri).also {
                        ol1.d_2.a.a("WebView origin URL: $resolvedUri")
                    }.getQueryParameter("app").let { appQueryParameter ->
                        when {
                            // The return exits resolveUrl itself: a missing or empty app query
                            // parameter yields withAppQuery(), and any non-empty value keeps the
                            // resolved URL.
                            appQueryParameter.isNullOrEmpty() -> return resolvedDestination.withAppQuery()
                            else -> resolvedUri
                        }
                    }
                }
            }
        }
    }

    fun saveOnboardingState(state: AcquisitionOnboardingState): Unit {
        val repository = target as OnboardingRepository
        val store = repository.store
        // The state is written first in every case. Only COMPLETE also resets both consent and
        // newsletter flags to false, and other states leave those flags as they are.
        store.saveString(state.value, "InsiderAcquisitionOnboardingState")

        when (state) {
            AcquisitionOnboardingState.COMPLETE -> {
                store.putBoolean("NotificationConsentBeenAsked", false)
                store.putBoolean("NewsletterPageRequired", false)
            }

            else -> {
                // no-op
            }
        }
    }

    override fun apply_2(value: Any?): Any? {
        val unit = target as TimeUnit
        // Reads x_2.b for the target's TimeUnit and wraps the value with that result and the unit
        // in f_2.
        return x_2.b(unit).let { now ->
            io.reactivex.schedulers.f_2(value, now, unit)
        }
    }

    /**
     * The extra argument is ignored.
     */
    constructor(variant: Int, target: Any?, extra: Any?) {
        this.variant = variant
        this.target = target
    }

    /**
     * The flag is ignored and target stays null until j is called.
     */
    constructor(variant: Int, flag: Boolean) {
        this.variant = variant
    }

    /**
     * This takes the same arguments as the three-argument form but in reverse order, with no extra
     * argument.
     */
    constructor(target: Any?, variant: Int) {
        this.variant = variant
        this.target = target
    }

    constructor(list: List<*>) {
        variant = 17
        target = list
    }

    constructor(experimentBooleanUseCase: ExperimentBooleanUseCase) {
        variant = 4
        target = experimentBooleanUseCase
    }

    constructor(onboardingRepository: OnboardingRepository) {
        variant = 3
        target = onboardingRepository
    }

    constructor(articleDataUtil: ArticleDataUtil) {
        variant = 7
        target = articleDataUtil
    }

    constructor(configRepository: ConfigRepository) {
        variant = 10
        target = configRepository
    }

    constructor(variant: Int) {
        this.variant = variant
        // Variant 29 allocates the shared 8-byte buffer used by b, and any variant other than 16
        // or 29 gets the empty map used by recordChildChange.
        target = when (variant) {
            16 -> gs.d_2(5, 1.0f, false, 0)
            29 -> ByteBuffer.allocate(8)
            else -> HashMap<Any?, Any?>()
        }
    }

    // Reads the required "type" field and maps it to the matching accessibility role
    @Throws(nb1.a_2::class)
    constructor(json: nb1.c_2) {
        variant = 27
        // A missing type field throws nb1.a_2 with code 0.
        val field = json.b("type") ?: throw nb1.a_2("Missing required field: 'type'", 0)
        val valueClass: KClass<*> = String::class
        val value: String = when (valueClass) {
            String::class -> field.r()
            CharSequence::class -> field.r()
            Boolean::class -> field.b(false) as String
            Long::class -> field.j(0L) as String
            ULong::class -> field.j(0L).toULong() as String
            Double::class -> field.c(0.0) as String
            Float::class -> field.d(0.0f) as String
            Int::class -> field.f(0) as String
            UInt::class -> field.f(0).toUInt() as String
            nb1.b_2::class -> field.p() as String
            nb1.c_2::class -> field.q() as String
            nb1.g::class -> field as String
            else -> throw nb1.a_2("Invalid type 'String' for field 'type'", 0)
        }
        // When the value equals list_item, ignoring case, the first entry of v0.d becomes the
        // target. Any other value, or an empty v0.d, throws.
        val role = v0.d.firstOrNull { "list_item".equals(value, ignoreCase = true) }
            ?: throw nb1.a_2("Invalid LinearLayoutItemInfo.AccessibilityRole type: $value", 0)
        target = role
    }
}
