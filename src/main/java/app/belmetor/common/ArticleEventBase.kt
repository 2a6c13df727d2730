/*
 * Collects unrelated static helpers in the companion object of an abstract analytics event, and
 * lets instances build bug-report category trees and wrap event handling. The helpers cover view
 * tinting, calendar date search, themed drawable lookup, URI validation, byte escaping, coroutine
 * wrappers that run tasks on I/O dispatchers, and logging a failed Result. The companion also
 * shares state across calls: useAppCompatDrawables is read and cleared by the drawable helpers,
 * and sharedSessionRepository is filled lazily by clearSharedSession. On the instance side,
 * getRemoteSubReportCategories reads stored JSON and hands the parsed list to
 * buildSubReportCategories, which calls buildSubReportCategory. That method recurses back into
 * buildSubReportCategories for each level of sub-categories.
 */
package app.belmetor.common

import ai.belmetor.bug.BugPlugin
import ai.belmetor.bug.r_2
import ai.belmetor.library.core.plugin.d_2
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.compose.foundation.layout.q1
import androidx.lifecycle.j1
import app.analytics.AnalyticsEvent
import app.api.ApiConfig
import app.audio.track.EpisodeDao
import app.audio.track.PlaylistVideoReplacer
import app.audio.track.PodcastDao2
import app.background3.BackgroundTaskRunner
import app.child.ChildFragment
import app.concurrent.BackgroundExecutor
import app.content.status.ListenedCheckTask
import app.content.status.ListenedContentRepository
import app.content.status.ListenedStatusRepository
import app.content.status.ReadStatusRepository
import app.crash.CrashConfig
import app.di.ComponentLookup
import app.di.builders.ComponentBuilder
import app.di.components.ActivityComponentImpl
import app.di.components.FragmentComponentImpl
import app.diagnostics.util.AppHelpers
import app.downloads.AppUtils
import app.features.ContextRunnable
import app.features.FeatureGate
import app.flags.FeatureFlagManager
import app.flows.MappedFlow
import app.host.HostFragment
import app.init.CrashConfigProvider
import app.json.JsonArray
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import app.labels.ContactLabel
import app.lifecycle5.ActivityTracker
import app.logging.Logger
import app.belmetor.categories.ReportCategory
import app.belmetor.disposal.DataDisposalPolicies
import app.belmetor.disposal.UserDataDisposalPolicy
import app.belmetor.errors.ErrorHandler
import common.BelmetorUtils
import app.belmetor.prefs.PreferencesHolder
import app.belmetor.prefs.ReportCategorySettings
import app.belmetor.settings.SettingsManager
import app.belmetor.support.SharedState
import app.modules.ApiModule
import app.podcast.AudioRecord
import app.podcast.tasks.PreferencesTask
import app.query.Config
import app.query.IdList
import app.query.QuerySource
import app.query.ResultHolder
import app.registry.ComponentApp
import app.screens.ScreenUtils
import app.session.EndReason
import app.session.Session
import app.session.entry.SessionEntry
import app.sessions.SessionsComponent
import app.sessions.SessionsComponentImpl
import app.sessions.SharedSessionRepository
import app.settings.SessionSettings
import app.signals.SignalProvider
import app.storage.PreferencesStore
import app.text.StringBuilders
import app.utils.getDrawableFromRes
import app.utils.toUri
import app.viewmodel.ActivityEntryPoint
import app.viewmodel.FragmentEntryPoint
import app.lifecycle6.ViewModelFactory
import com.priraro.liskov.core.model.Audio
import com.urbanairship.UALog
import io.ktor.utils.io.j0_2
import java.util.Calendar
import java.util.Date
import java.util.Objects
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException

abstract class ArticleEventBase : AnalyticsEvent {
    companion object {
        var sessionSettings: SessionSettings? = null
        var disposable: io.talbelia.disposables.b_2? = null

        @Volatile
        var useAppCompatDrawables = true

        /**
         * Left unset until clearSharedSession first resolves it from the ComponentApp registry;
         * after that every call reuses the same instance.
         */
        lateinit var sharedSessionRepository: SharedSessionRepository

        /**
         * Sends [true] through the subject of [provider].
         */
        fun emitTrue(provider: SignalProvider) {
            provider.signals().subject.onNext(true)
        }

        /**
         * SRC_ATOP paints the color only over the image's non-transparent pixels and keeps their
         * alpha; a null view makes this a no-op.
         */
        fun tintImage(view: ImageView?, @ColorInt color: Int) {
            view?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

        /**
         * Only shape, gradient and plain color backgrounds are recolored, each through its own
         * setter; any other drawable type, or a null background, is left unchanged.
         */
        fun tintBackground(view: View, color: Int) {
            val background = view.background
            when (background) {
                is ShapeDrawable -> {
                    background.paint.color = color
                }
                is GradientDrawable -> {
                    background.setColor(color)
                }
                is ColorDrawable -> {
                    background.color = color
                }
            }
        }

        /**
         * Shows [text] and makes the view visible, or hides the view when [text] is null or blank.
         */
        fun TextView.setTextOrGone(text: String?) {
            setText(text)
            // The text is set even when the view is hidden, and whitespace-only text such as "  "
            // counts as blank and gives GONE.
            visibility = if (text != null && !text.isBlank()) View.VISIBLE else View.GONE
        }

        /**
         * Copy of this calendar set to [date], with the time of day cleared.
         */
        fun Calendar.cloneAtStartOfDay(date: Date): Calendar {
            // The clone keeps the receiver's time zone and settings while leaving the receiver
            // itself unmodified, so one base calendar can seed many candidates.
            val calendar = clone() as Calendar
            calendar.timeInMillis = date.time
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar
        }

        /**
         * Copy of this calendar set to [date].
         */
        fun Calendar.cloneAt(date: Date): Calendar {
            val calendar = clone() as Calendar
            calendar.timeInMillis = date.time
            return calendar
        }

        /**
         * Whether [cal] is on or after [now], falls in [month] (when given) and is on [day].
         */
        fun isDateMatching(day: Int, month: Int?, cal: Calendar, now: Date): Boolean {
            // Because the candidate is compared as a full instant, a candidate at midnight of
            // today fails when now is later that day, so today never matches once the day has
            // started.
            val matches = cal.time >= now && (month == null || cal[Calendar.MONTH] == month)
            return matches && cal[Calendar.DAY_OF_MONTH] == day
        }

        /**
         * Finds the next date matching [day] and optionally [month], starting from [from].
         *
         * Searches in order:
         * 1. The month of [from]
         * 2. The next 11 months (if no month specified)
         * 3. One year later
         *
         * @param day the day of month to find
         * @param month the month to find (0-indexed), or null for any month
         * @param cal the calendar to copy
         * @param from the reference date to search from
         * @return a matching Calendar, or null if none was found
         */
        fun findNextMatchingDate(day: Int, month: Int?, cal: Calendar, from: Date): Calendar? {
            // The first candidate is taken at the start of the day. Setting DAY_OF_MONTH on a
            // lenient calendar can roll over: asking for day 31 from 10 February gives early
            // March, whose day of month is not 31, so the check below rejects it.
            var calendar = cal.cloneAtStartOfDay(from)
            month?.let { calendar[Calendar.MONTH] = it }
            calendar[Calendar.DAY_OF_MONTH] = day

            if (isDateMatching(day, month, calendar, from)) {
                return calendar
            }

            // Without a month the search walks forward one month at a time. Continuing the
            // example, step 1 copies from, adds a month to reach 10 March, sets day 31 and returns
            // 31 March, which keeps from's time of day rather than midnight.
            if (month == null) {
                // upcoming months n+1 to n+11; n+0 is covered above
                for (nthMonth in 1 until 12) {
                    calendar = cal.cloneAt(from)

                    calendar.add(Calendar.MONTH, nthMonth)
                    month?.let { calendar[Calendar.MONTH] = it }
                    calendar[Calendar.DAY_OF_MONTH] = day
                    if (isDateMatching(day, month, calendar, from)) {
                        return calendar
                    }
                }
            }

            // The last attempt moves whichever candidate was built last on by one year and
            // reapplies month and day. With a month given, this is the one retry after the current
            // year's date has passed or rolled over.
            calendar.add(Calendar.YEAR, 1)
            month?.let { calendar[Calendar.MONTH] = it }
            calendar[Calendar.DAY_OF_MONTH] = day
            if (isDateMatching(day, month, calendar, from)) {
                return calendar
            }
            return null
        }

        /**
         * The themed lookup is tried first while the flag allows it. Its failures are handled
         * differently: a missing class disables it for good, and a state error is rethrown only
         * for a context of the same package. A missing resource falls through to the plain lookup
         * below.
         */
        fun getDrawableCompat(
            packageContext: Context,
            resourceContext: Context,
            resId: Int,
            theme: Resources.Theme?,
        ): Drawable? {
            try {
                if (useAppCompatDrawables) {
                    return getDrawableWithTheme(resourceContext, resId, theme)
                }
            } catch (ignored: NoClassDefFoundError) {
                // The themed lookup isn't available; skip it from now on.
                useAppCompatDrawables = false
            } catch (ignored: IllegalStateException) {
                // When both contexts belong to the same package the state error is not recoverable
                // here, so it propagates to the caller.
                if (packageContext.packageName == resourceContext.packageName) {
                    throw ignored
                }
                // Context wrapping some other package's assets.
                return resourceContext.getDrawable(resId)
            } catch (ignored: Resources.NotFoundException) {
                // The drawable really might exist. We'll check again and crash if
                // it's not present.
            }

            // Falls back to the resource context's own theme when none was passed; this lookup
            // throws Resources.NotFoundException itself if the drawable is truly absent.
            val resolvedTheme = theme ?: resourceContext.theme
            val resources = resourceContext.resources
            return resources.getDrawable(resId, resolvedTheme)
        }

        fun getDrawableWithTheme(
            themedContext: Context,
            resId: Int,
            theme: Resources.Theme?,
        ): Drawable? {
            // Without a theme the given context is used as is, so the drawable resolves against
            // that context's own theme.
            var context = themedContext
            if (theme != null) {
                // If the theme parameter is specified, create a wrapped context and apply the theme
                val wrapper = androidx.appcompat.view.c_2(themedContext)
                wrapper.b = theme
                wrapper.a(theme.resources.configuration)
                context = wrapper
            }

            return context.getDrawableFromRes(resId)
        }

        /**
         * Every exception is swallowed, so this call never throws, and the session is cleared only
         * while the repository reports it is still clearable.
         */
        fun clearSharedSession() {
            try {
                if (!::sharedSessionRepository.isInitialized) {
                    val app = ComponentApp.getInstance()
                    sharedSessionRepository =
                        (app.get(SessionsComponent::class.java) as SessionsComponentImpl)
                            .sharedSessionRepositoryProvider.get() as SharedSessionRepository
                }
                if (sharedSessionRepository.isSessionRemainsClearable) {
                    sharedSessionRepository.clearSession()
                }
            } catch (_: Exception) {
            }
        }

        suspend fun sendIfNotBlank(
            playlistVideoReplacer: PlaylistVideoReplacer,
            playListId: String?,
            items: List<Any?>,
        ) {
            // A null or blank playlist id skips the call entirely; otherwise the items are turned
            // into download entries keyed by that same id before being passed on.
            playListId?.ifBlank { null }?.let {
                playlistVideoReplacer.replaceVideos(it, AppUtils.toDownloadEntries(it, items))
            }
        }

        /**
         * Returns the uri held by [value].
         * The uri must not be empty; the scheme defaults to https when missing.
         *
         * @param value the value holding the uri
         * @param checker decides whether the resulting uri is accepted
         * @return a valid android uri
         */
        fun parseValidUri(
            value: JsonValue,
            checker: (String) -> Boolean,
        ): Uri {
            // Each rejection throws IllegalArgumentException with no message: an empty or missing
            // string, a string toUri cannot parse, an empty parsed URI, or one the checker
            // refuses. Only a refusal by the checker is logged.
            val spec = value.getString()
            if (spec.isNullOrEmpty()) throw IllegalArgumentException()
            var uri: Uri =
                spec.toUri() ?: throw IllegalArgumentException()
            if (uri.toString().isEmpty()) throw IllegalArgumentException()
            // default scheme https when none is given
            if (uri.scheme.isNullOrEmpty()) uri = Uri.parse("https://$uri")
            if (!checker(uri.toString())) {
                UALog.e { "Invalid URI: $uri" }
                throw IllegalArgumentException()
            }
            return uri
        }

        fun startViewInspection() {
            // Returns without doing anything when there is no current activity, when r_2.e() has
            // no a or its i flag is off, or when the activity is on the excluded list.
            val activity: Activity? = ActivityTracker.instance.getCurrentActivity()
            if (activity == null || r_2.e().a == null || !r_2.e().a.i || ScreenUtils.isExcluded(activity)) {
                return
            }
            // The lock on the SharedState class makes reading, replacing and starting the
            // inspector one step, so two callers cannot both install an inspector at once.
            synchronized(SharedState::class.java) {
                val current = SharedState.viewInspector
                if (current != null) {
                    val applicationContext = activity.applicationContext
                    // An inspector whose c flag is set gets b marked and a ContextRunnable queued
                    // on the background executor before it is replaced.
                    if (current.c) {
                        BelmetorUtils.logVerbose("BELMETOR-BR", "CancelViewInspection called")
                        current.b = true
                        BackgroundExecutor.execute(ContextRunnable(applicationContext, 5))
                    }
                }
                // A fresh inspector is installed and started on every call that passes the checks,
                // whether or not one existed before.
                val inspector = q1()
                inspector.c = true
                SharedState.viewInspector = inspector
                inspector.c(activity)
            }
        }

        fun attachUriToBugReport(uri: Uri?) {
            val bp: ai.belmetor.library.core.plugin.a_2? =
                ai.belmetor.library.core.plugin.f_2.a(BugPlugin::class.java) as BugPlugin?
            if (bp != null && bp.appContext != null) {
                r_2.e().f(bp.appContext)
            }
            if (uri != null) {
                if (SettingsManager.getInstance().getState().isBelmetorInitialized && r_2.e().a != null) {
                    r_2.e().a.m = uri.path
                }
            }
        }

        fun Session.mapToEntry(): SessionEntry {
            val id = context.sessionId
            val startTimeStamp = context.launchId
            val endTimeStamp = durationMicros
            val endType = foregroundStartMicros
            val isStitched = stitched
            // A session that ended with EndReason.NONE is recorded as "abnormal"; every other
            // reason keeps its own value string.
            val endReasonValue = when (val reason = endReason) {
                EndReason.NONE -> "abnormal"
                else -> reason.value
            }
            // The arguments are positional, so their order must match the SessionEntry
            // constructor's parameter order.
            return SessionEntry(
                endTimeStamp,
                endType,
                id,
                startTimeStamp,
                endReasonValue,
                isStitched,
            )
        }

        @Throws(JsonException::class)
        fun parseContentDescription(json: JsonMap): ContactLabel {
            // A missing "content_description" key gives a ContactLabel holding null rather than an
            // exception.
            val field: JsonValue? = json.opt("content_description")

            val string: String? = if (field == null || field.isNull) {
                null
            } else {
                // The type is fixed to String::class, so the first branch, optString, decides the
                // value, and the other branches only list what the when would accept.
                val type: KClass<*> = String::class
                when (type) {
                    String::class -> field.optString()
                    CharSequence::class -> field.optString()
                    Boolean::class -> field.getBoolean(false) as String
                    Long::class -> field.getLong(0L) as String
                    ULong::class -> field.getLong(0L).toULong() as String
                    Double::class -> field.getDouble(0.0) as String
                    Float::class -> field.getFloat(0.0f) as String
                    Integer::class -> field.getInt(0) as String
                    Int::class -> field.getInt(0) as String
                    UInt::class -> field.getInt(0).toUInt() as String
                    JsonArray::class -> field.optList() as String
                    JsonMap::class -> field.optMap() as String
                    JsonValue::class -> field as String
                    else -> throw JsonException("Invalid type 'String' for field 'content_description'", 0)
                }
            }

            return ContactLabel(string)
        }

        /**
         * Suspends until the task block finishes on the I/O dispatcher and returns its Result
         * unchanged; the cast only adapts the block's type for withContext.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun requestAndAwait(
            ioDispatcher: CoroutineDispatcher,
            queryExecutor: ApolloQueryExecutor,
            id: String,
        ): Result<Any?> =
            withContext(
                ioDispatcher,
                j0_2(id, queryExecutor, null, 29) as suspend CoroutineScope.() -> Result<Any?>,
            )

        /**
         * Runs PreferencesTask on the given dispatcher with both DAOs, the settings and the id,
         * and returns the task's Result as is.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun runWithPrefs(
            ioDispatcher: CoroutineDispatcher,
            playlistDao: PodcastDao2,
            playsDao: EpisodeDao,
            settings: ApiConfig,
            id: String,
        ): Result<Any?> =
            withContext(
                ioDispatcher,
                PreferencesTask(playsDao, id, settings, playlistDao, null) as suspend CoroutineScope.() -> Result<Any?>,
            )

        @Suppress("UNCHECKED_CAST")
        suspend fun resolveAudioState(
            podcast: AudioRecord,
            playlist: ReadStatusRepository,
            episode: ListenedContentRepository,
        ): AudioRecord {
            // The two checks run one after the other, each on its own repository's I/O dispatcher;
            // the read check always runs, keyed by podcastId.
            val readResult = withContext(
                playlist.ioDispatcher,
                BackgroundTaskRunner(playlist, podcast.podcastId, null, 5) as suspend CoroutineScope.() -> Boolean,
            )
            val audio: Audio? = podcast.unlockedPodcast
            // With no unlocked audio the purchase flag is false and the second check is skipped.
            // Otherwise the repository must be a ListenedStatusRepository, or the cast throws
            // ClassCastException.
            val b = if (audio == null) {
                false
            } else {
                val repository = episode as ListenedStatusRepository
                withContext(
                    repository.ioDispatcher,
                    ListenedCheckTask(repository, audio.id, null, 1) as suspend CoroutineScope.() -> Boolean,
                )
            }
            // The record is copied with both flags replaced, and the input record is left as it
            // was.
            return podcast.copy(
                isListened = readResult,
                isPurchased = b,
            )
        }

        /**
         * Subscribes to the source and suspends until the first mapped emission, then cancels the
         * flow. Flow.first throws NoSuchElementException if the flow completes without emitting.
         */
        suspend fun fetchAndAwaitResponse(source: QuerySource, input: Any?): Any? {
            val flow = source.observe(IdList.of(input, false))
            return (MappedFlow(flow, 7).first() as ResultHolder).getValue()
        }

        /**
         * Same wait-for-first pattern as fetchAndAwaitResponse, but the input is wrapped in a
         * Config built on Config.DEFAULT with the two flags true and false, and mapped with 6
         * instead of 7.
         */
        suspend fun sendRequestAndAwait(source: QuerySource, input: Any?): Any? {
            val flow = source.observe(Config(Config.DEFAULT, input, true, false))
            return (MappedFlow(flow, 6).first() as ResultHolder).getValue()
        }

        /**
         * Escapes [input] for text output: quotes, backslashes and control characters get
         * backslash escapes, other non-printable bytes become three-digit octal escapes.
         */
        fun escapeBytes(input: com.google.crypto.tink.shaded.protobuf.h_2): String {
            // Capacity starts at the input size because every byte produces at least one
            // character.
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.e(i)
                when (b.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> if (b >= 32 && b <= 126) {
                        builder.append(b.toInt().toChar())
                    } else {
                        builder.append('\\')
                        // The three digits take bits 7–6, 5–3 and 2–0 of the value. Byte 0xFF (−1)
                        // gives 3, 7 and 7, written "\377"; byte 0 gives "\000".
                        builder.append((((b.toInt() ushr 6) and 3) + 48).toChar())
                        builder.append((((b.toInt() ushr 3) and 7) + 48).toChar())
                        builder.append(((b.toInt() and 7) + 48).toChar())
                    }
                }
            }
            return builder.toString()
        }

        @Suppress("UNCHECKED_CAST")
        fun collectDataDisposalPolicies(): DataDisposalPolicies {
            val disposalPolicies = ArrayList<Any?>()

            // The user-data policy always comes first, ahead of any plugin policies.
            disposalPolicies.add(UserDataDisposalPolicy())

            // Gather policies from any installed plugin
            val pluginPolicies = ArrayList<Any?>()
            // The plugin list is read under its lock so it cannot change during the loop, and it
            // is only walked when the f_2.d check for this call passes.
            synchronized(ai.belmetor.library.core.plugin.f_2.a) {
                if (ai.belmetor.library.core.plugin.f_2.d("getDataDisposalPolicies()")) {
                    for (plugin in ai.belmetor.library.core.plugin.f_2.b as ArrayList<ai.belmetor.library.core.plugin.a_2>) {
                        pluginPolicies.addAll(plugin.getDataDisposalPolicies())
                    }
                }
            }
            disposalPolicies.addAll(pluginPolicies)

            return DataDisposalPolicies(disposalPolicies)
        }

        /**
         * Resolves the activity component directly from this host fragment and builds a factory
         * from its view-model keys and its singleton and retained components.
         */
        fun HostFragment.createReportViewModel(owner: j1): ViewModelFactory {
            val hostComponent = ComponentLookup.get(ActivityEntryPoint::class.java, this) as ActivityComponentImpl
            val keys = hostComponent.viewModelKeys()
            val builder = ComponentBuilder(9, hostComponent.singletonComponent, false, hostComponent.retainedComponent)
            return ViewModelFactory(
                keys,
                Objects.requireNonNull(owner),
                builder,
            )
        }

        /**
         * Same factory as createReportViewModel, but the activity component is reached through
         * this fragment's own component.
         */
        fun ChildFragment.createReportViewModelForArgs(owner: j1): ViewModelFactory {
            val hostComponent =
                (ComponentLookup.get(FragmentEntryPoint::class.java, this) as FragmentComponentImpl).activityComponent
            val keys = hostComponent.viewModelKeys()
            val builder = ComponentBuilder(9, hostComponent.singletonComponent, false, hostComponent.retainedComponent)
            return ViewModelFactory(
                keys,
                Objects.requireNonNull(owner),
                builder,
            )
        }

        /**
         * Reports and logs the failure of [result], if any.
         */
        fun logResult(result: Result<*>, message: String, includeStacktrace: Boolean = false, tag: String = "BELMETOR-Core") {
            // A failure is both reported as a non-fatal error, with the message and the error's
            // text joined by a space, and logged under tag. A successful result does neither.
            val error = result.exceptionOrNull()
            if (error != null) {
                AppHelpers.reportNonFatalError(
                    "$message ${error.message ?: ""}",
                    0,
                    error,
                )
            }
            val loggedError = result.exceptionOrNull()
            if (loggedError != null) {
                Logger.error(
                    StringBuilders.startWith(message).append(loggedError.message ?: "").toString(),
                    tag,
                    if (includeStacktrace) loggedError else null,
                )
            }
        }

        fun logResultOrDefault(
            result: Result<Any?>,
            default: Any?,
            message: String,
            includeStacktrace: Boolean = false,
            tag: String = "BELMETOR-Core",
        ): Any? {
            logResult(result, message, includeStacktrace, tag)

            // A success returns its value even when that value is null; default is returned only
            // for a failure, after it has been reported and logged.
            return if (result.exceptionOrNull() == null) {
                result.getOrNull()
            } else {
                default
            }
        }

        fun isFeatureEnabled(): Boolean {
            // True only when the SDK is enabled and the crash config is enabled.
            val enabled = (CrashConfigProvider.get() as CrashConfig).isEnabled()
            return FeatureGate.isSdkEnabled() && enabled
        }

        fun isFeatureEnabledWithPrefs(): Boolean {
            val config = CrashConfigProvider.get() as CrashConfig
            val prefEnabled = config.isPrefEnabled
            // Adds a third requirement to isFeatureEnabled: the config's preference flag must be
            // set too.
            val enabled = config.isEnabled() and prefEnabled
            return FeatureGate.isSdkEnabled() && enabled
        }

        fun isAnalyticsEnabled(): Boolean = (ApiModule.ffManager as FeatureFlagManager).isAnalyticsEnabled()
    }

    /**
     * Each node stores its sibling index, label and description, sets i, and gets h from a
     * recursive build of its own sub-categories with this node as parent. The recursion goes as
     * deep as the sub-category nesting and ends at a null or empty list.
     */
    fun buildSubReportCategory(
        category: ReportCategory,
        parent: d_2?,
        primaryCategory: String,
        baseSubCategoryIndex: Int,
    ): d_2 {
        val subReportCategory = d_2()
        subReportCategory.a = baseSubCategoryIndex
        subReportCategory.b = category.label
        subReportCategory.c = category.description
        subReportCategory.i = true
        subReportCategory.h =
            buildSubReportCategories(category.subCategories, subReportCategory, primaryCategory)
        return subReportCategory
    }

    @Suppress("UNCHECKED_CAST")
    fun getRemoteSubReportCategories(primaryCategory: String): ArrayList<d_2> {
        // Stays null when nothing is stored, when primaryCategory is not "bug", "feedback" or "ask
        // a question", when the matching slug gives an empty list, or when the JSON cannot be
        // parsed.
        var subReportCategories: ArrayList<ReportCategory>? = null
        SettingsManager.getInstance()
        val preferencesHolder = PreferencesHolder.getInstance()
        val preferences = preferencesHolder?.preferences as PreferencesStore?
        val categoriesJson = preferences?.getString("ib_remote_report_categories", null)
        if (categoriesJson != null) {
            try {
                val rootJson = JSONArray(categoriesJson)
                when (primaryCategory) {
                    "bug" -> {
                        subReportCategories = ReportCategory.fromJson("report-a-problem", rootJson) as ArrayList<ReportCategory>?
                        if (subReportCategories?.size == 0) subReportCategories = null
                    }
                    "feedback" -> {
                        subReportCategories =
                            ReportCategory.fromJson("suggest-an-improvement", rootJson) as ArrayList<ReportCategory>?
                        if (subReportCategories?.size == 0) subReportCategories = null
                    }
                    "ask a question" -> {
                        subReportCategories = ReportCategory.fromJson("ask-a-question", rootJson) as ArrayList<ReportCategory>?
                        if (subReportCategories?.size == 0) subReportCategories = null
                    }
                }
            } catch (e: JSONException) {
                BelmetorUtils.logErrorWithThrowable(
                    "BELMETOR-BR",
                    "error while getRemoteSubReportCategories",
                    e,
                )
                // A parse error is logged and treated like no data, so the caller gets an empty
                // list instead of an exception.
                subReportCategories = null
            }
        }
        if (subReportCategories == null) {
            SettingsManager.getInstance()
            ReportCategorySettings.getInstance()
        }
        // With a null list this returns an empty ArrayList, never null.
        return buildSubReportCategories(subReportCategories, null, primaryCategory)
    }

    /**
     * Builds and returns an array of Base Report Category from the list of categories.
     *
     * @param categories      the sub report categories with its label and its sub categories.
     * @param parent          the parent of this sub report category. (note: when specified,
     * this indicates that this category is a one of the children of
     * that parent).
     * @param primaryCategory the primary category of this sub report category.
     * @return an array of constructed Base Report Categories.
     */
    fun buildSubReportCategories(
        categories: List<ReportCategory>?,
        parent: d_2?,
        primaryCategory: String,
    ): ArrayList<d_2> {
        // A null list counts as size 0, so the loop is skipped; each node's index is its position,
        // so the third category gets index 2.
        var i = 0
        val total = categories?.size ?: 0
        val mappedCategories = ArrayList<d_2>()
        while (i < total) {
            mappedCategories.add(
                buildSubReportCategory(categories!![i], parent, primaryCategory, i),
            )
            ++i
        }
        return mappedCategories
    }

    fun invokeSafely(event: io.talbelia.h_2) {
        try {
            // A NullPointerException from doExecute passes through unchanged. Any other throwable
            // goes first to SharedState.rethrowFatal and then to
            // ErrorHandler.rethrowOutOfLifecycle.
            doExecute(event)
        } catch (e: NullPointerException) {
            throw e
        } catch (error: Throwable) {
            SharedState.rethrowFatal(error)
            ErrorHandler.rethrowOutOfLifecycle(error)

            // The failure leaves this method wrapped as the cause of a NullPointerException.
            val exception = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            exception.initCause(error)
            throw exception
        }
    }

    /**
     * event_type is always "article", while event_name comes from each subclass's eventName.
     */
    override fun getProperties(): Map<String, Any?> =
        mapOf("event_name" to eventName(), "event_type" to "article")

    /**
     * Implemented by subclasses; invokeSafely is the entry point that wraps it, and any throwable
     * it raises leaves invokeSafely as a NullPointerException.
     */
    abstract fun doExecute(event: io.talbelia.h_2)
}
