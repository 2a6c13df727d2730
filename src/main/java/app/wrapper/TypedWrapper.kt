/*
 * Holds one untyped target object together with an integer type tag, and each constructor fixes
 * the tag for the kind of object it stores. Every method casts target to the class it expects, so
 * a method works only on an instance built by the matching constructor; on any other instance the
 * cast throws ClassCastException. The date methods share the Calendar stored by the TimeZone
 * constructor, the node methods share the stored a2_2, and toString and refreshSettings choose
 * their branch by type. Most interface members from the class header forward straight to the
 * target.
 */
package app.wrapper

import app.core.i_2
import ai.belmetor.library.util.TimeUtils
import permission.AirshipRepository
import android.content.ClipData
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.view.ContentInfo
import android.widget.EditText
import appconfig.AppConfig
import articles.Article
import audio.AudioTrackRepository
import audio.DefaultAudioTrackRepository
import audiotracks.TrackRequest
import b11.b0_2
import billing.BillingRepository
import com.priraro.liskov.core.database.realtime.model.VideoLiveEvent
import com.google.android.gms.internal.ads.au_2
import com.google.android.gms.internal.ads.c81_2
import com.google.android.gms.internal.ads.o90_2
import com.google.android.gms.internal.ads.qd1_2
import com.google.android.gms.internal.ads.s61_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import content.ContentRepository
import d31.n_2
import datastore.DataStoreHelper
import app.content.PreferenceKeys
import entitlements.EntitlementsUseCase
import faq.InsiderFaqRepository
import app.proto.f_2
import app.proto.j_2
import app.proto.l_2
import graphql.GraphQlService
import gy0.d_2
import history.PlaybackHistoryRepository
import historyentities.HistoryEntry
import animation.c_2
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ScheduledFuture
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withContext
import playback.PlaybackEvent
import playback.SavePlayback
import playback.UpdatePlayback
import podcastcleanup.ClearPodcasts
import podcastdb.PodcastRemoteKeysDao
import podcastdb.PodcastsDao
import podcastremote.FetchPodcasts
import podcasts.PodcastEpisodesRepository
import podcasts.PodcastsReader
import podcastsync.PodcastsWriter
import app.dispatch10.b_2
import ri1.w
import app.ui.node.a2_2
import app.ui.node.h0_2
import rq.a0_2
import app.content3.i0_2
import app.content3.s
import vx0.h_2
import app.coroutines6.n0_2
import wk1.v_2
import xp.e_2
import yk1.k_2

/**
 * target is a var because the podcast constructor and the Int constructor assign it only after
 * delegating with null.
 */
class TypedWrapper(var target: Any?, val type: Int) : oz0.a_2, k_2, q7.a_2, gz0.a_2, c81_2, c_2, y21.c_2, e_2, n0_2, q21.k_2 {

    constructor(
        graphQlService: GraphQlService,
        podcastsDao: PodcastsDao,
        podcastRemoteKeysDao: PodcastRemoteKeysDao,
        podcastEpisodesRepository: PodcastEpisodesRepository,
        contentRepository: ContentRepository
    ) : this(null, 3) {
        // The fetcher, reader, writer and cleaner are all built over the same PodcastsDao, and
        // target stays null until the value from l() on the combined object is stored; type is 3.
        val executionScheduler = yk1.c_2.b(FetchPodcasts(graphQlService, null, 1))
        val mainScheduler = PodcastsReader(podcastsDao, 0)
        val recentDataset = PodcastsWriter(podcastRemoteKeysDao, podcastsDao, contentRepository, podcastEpisodesRepository, null)
        val dispatchers = ClearPodcasts(podcastsDao, null, 15)
        val logger = fx.l_2(mainScheduler, recentDataset, null, dispatchers)
        val bridged = e91.a_2(executionScheduler, logger)
        target = bridged.l()
    }

    /**
     * The number becomes type: 25 stores a new vy.b0_2, 27 sets target to null, 28 keeps the null
     * from delegation, and every other number stores a new a2_2 built from rn.m.a.
     */
    constructor(i: Int) : this(null, i) {
        when (i) {
            25 -> target = vy.b0_2()
            27 -> target = null
            28 -> {}
            else -> target = a2_2(rn.m.a)
        }
    }

    constructor(backupListenerProvider: cd.a_2) : this(backupListenerProvider, 7)

    constructor(httpClient: j.c_2) : this(httpClient, 12)

    constructor(future: ScheduledFuture<*>) : this(future, 5)

    constructor(controller: sa.b_2) : this(controller, 9)

    constructor(billingRepository: BillingRepository) : this(billingRepository, 23)

    constructor(jsonQueries: n30.a_2) : this(jsonQueries, 0)

    constructor(airshipRepository: AirshipRepository) : this(airshipRepository, 6)

    constructor(audioTrackRepository: AudioTrackRepository) : this(audioTrackRepository, 13)

    constructor(config: AppConfig) : this(config, 10)

    constructor(insiderFaqRepository: InsiderFaqRepository) : this(insiderFaqRepository, 29)

    constructor(historyRepository: PlaybackHistoryRepository) : this(historyRepository, 4)

    constructor(dataStoreHelper: DataStoreHelper) : this(dataStoreHelper, 18)

    constructor(entitlementsUseCase: EntitlementsUseCase) : this(entitlementsUseCase, 15)

    /**
     * Only the alias becomes target; toString for type 16 reports it together with whether the
     * AndroidKeyStore holds that alias.
     */
    constructor(keyAlias: String, spec: KeyGenParameterSpec) : this(keyAlias, 16)

    /**
     * The EditText is wrapped in fx.d_2 before storing, so target is that wrapper and not the view
     * itself.
     */
    constructor(text: EditText) : this(fx.d_2(text), 1)

    constructor(info: ContentInfo) : this(info, 24)

    /**
     * Stores a Calendar for the given zone under type 17; addDays, atTime, nextTimeSlot,
     * nextWeekday, nextMonthDay and weekRange all cast target to this Calendar.
     */
    constructor(timeZone: TimeZone) : this(Calendar.getInstance(timeZone), 17)

    constructor(builder: wk1.a_2) : this(v_2(builder), 21)

    /**
     * Calendar.add rolls month and year over, so adding 3 days to 30 December gives 2 January, and
     * a negative count moves backwards.
     */
    fun addDays(date: Date, numberOfDays: Int): Calendar {
        val calendar = o8.a_2.K(target as Calendar, date)
        calendar.add(Calendar.DAY_OF_YEAR, numberOfDays)
        return calendar
    }

    /**
     * Reuses addDays with zero days to get a calendar for date, then zeroes seconds and
     * milliseconds so two results for the same wall time compare equal, e.g. 9 and 30 give
     * 09:30:00.000.
     */
    fun atTime(date: Date, hour: Int, min: Int): Calendar {
        val calendar = addDays(date, 0)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    fun nextTimeSlot(rangeEnd: Date, timeRange: i0_2): s {
        // Both bounds become seconds after midnight, e.g. a start of 9:30 gives 9 * 3600 + 30 * 60
        // = 34200.
        val startTime = timeRange.a * 3600 + timeRange.b * 60
        val endTime = timeRange.c * 3600 + timeRange.d * 60

        return if (startTime == endTime) {
            // A range with equal start and end is a one-second slot at that time
            val startCal = atTime(rangeEnd, timeRange.a, timeRange.b)
            // The slot on the day of rangeEnd is used when its start is not before rangeEnd;
            // otherwise the one-second slot one day later is returned.
            if (!startCal.time.before(rangeEnd)) {
                s(startCal, 1.toDuration(DurationUnit.SECONDS))
            } else {
                val startCal2 = atTime(addDays(rangeEnd, 1).time, timeRange.a, timeRange.b)
                s(startCal2, 1.toDuration(DurationUnit.SECONDS))
            }
        } else {
            // Candidates from o5.a_2.a0 are tried with day offsets -1, 0 and 1 in that order: the
            // -1 candidate is returned if s.a(rangeEnd) holds for it; otherwise the day-0
            // candidate is kept unless that check fails and its a lies before rangeEnd, in which
            // case the day-1 candidate is returned unchecked.
            var s = o5.a_2.a0(this, rangeEnd, timeRange, -1)
            if (s.a(rangeEnd)) return s
            s = o5.a_2.a0(this, rangeEnd, timeRange, 0)
            return if (!s.a(rangeEnd) && s.a < rangeEnd) {
                o5.a_2.a0(this, rangeEnd, timeRange, 1)
            } else {
                s
            }
        }
    }

    fun nextWeekday(date: Date, dow: ArrayList<Int>): Date {
        // todayDow uses Calendar.DAY_OF_WEEK numbering, Sunday 1 to Saturday 7, so dow must use
        // the same numbering.
        val todayDow = o8.a_2.m(target as Calendar, date)[Calendar.DAY_OF_WEEK]
        val sortedDow = dow.sorted()
        val targetDow = sortedDow.firstOrNull { it >= todayDow } ?: sortedDow.firstOrNull() ?: todayDow
        // Takes the smallest listed weekday not before today, else wraps to the smallest one; e.g.
        // today Friday (6) with [2, 4] gives target 2 and 2 + (7 - 6) = 3 days ahead, a Monday. An
        // empty list or a match on today returns date unchanged.
        val daysAhead = if (targetDow >= todayDow) targetDow - todayDow else targetDow + (7 - todayDow)
        return if (daysAhead > 0) {
            addDays(date, daysAhead).time
        } else {
            date
        }
    }

    fun nextMonthDay(date: Date, months: ArrayList<Int>?, days: List<Int>?): Date {
        // With neither months nor days given there is no constraint, so date itself is returned.
        if ((months == null || months.isEmpty()) && (days == null || days.isEmpty())) {
            return date
        }

        var calendar = o8.a_2.m(target as Calendar, date)
        // day is one-based, while month is zero-based as Calendar.MONTH reports it (January is 0),
        // so months must use that numbering.
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH]
        val sortedMonths = months?.sorted() ?: emptyList()
        val sortedDays = days?.sorted() ?: emptyList()

        // Same wrap-around choice as nextWeekday: the first allowed month not before the current
        // one, else the earliest, else the current month when none are listed.
        val targetMonth = sortedMonths.firstOrNull { it >= month } ?: sortedMonths.firstOrNull() ?: month
        val targetDay = sortedDays.firstOrNull { it >= day }

        // Inside the current month a listed day on or after today is reached by adding the
        // difference, e.g. day 10 with days [5, 15] moves 5 days ahead to the 15th; with no days
        // listed date is returned.
        if (targetMonth == month) {
            if (sortedDays.isEmpty() && targetDay == null) return date
            if (targetDay != null) {
                return if (targetDay != day) addDays(date, targetDay - day).time else date
            }
        }

        // Past this point the search uses the first listed day, or the 1st when no days were
        // given.
        val sceDay = sortedDays.firstOrNull() ?: 1

        // With no months listed, o8.a_2.A is called with a null month; when it returns null, the
        // calendar for date is moved one year ahead instead.
        if (sortedMonths.isEmpty()) {
            val next = o8.a_2.A(sceDay, null, calendar, date)
            if (next == null) {
                calendar.add(Calendar.YEAR, 1)
            } else {
                calendar = next
            }
            return calendar.time
        }

        // Earliest matching date among the allowed months
        val minDate = sortedMonths
            .mapNotNull { o8.a_2.A(sceDay, it, calendar, date) }
            .minOfOrNull { it.time }
        // When no listed month yields a date, the result is the calendar for date moved one year
        // ahead.
        if (minDate == null) {
            calendar.add(Calendar.YEAR, 1)
            return calendar.time
        }
        return minDate
    }

    fun weekRange(date: Date): s {
        // Pairs the time from o8.a_2.m for date with the time one day after date.
        return s(o8.a_2.m(target as Calendar, date).time, addDays(date, 1).time)
    }

    fun addNode(node: h0_2) {
        // When node.E() returns false, on.a_2.b receives a message naming the operation; target
        // must be the a2_2 that the Int constructor stores for most numbers.
        if (!node.E()) {
            on.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (target as a2_2).add(node)
    }

    fun removeNode(node: h0_2): Boolean {
        // Same check as addNode; the Boolean comes straight from remove on the stored a2_2.
        if (!node.E()) {
            on.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (target as a2_2).remove(node)
    }

    @Throws(IOException::class, InterruptedException::class, t7.a_2::class)
    fun execute(request: t7.b_2): t7.c_2 {
        val headerMap = mutableMapOf<String, String>()
        // queryMap is never filled, so the request reaches the envelope only through its url,
        // headers and params.
        val queryMap = mutableMapOf<String, String>()

        val m = f_2.POST
        val url = request.a
        val headers = request.b
        headerMap.putAll(headers)
        val body = sr0.b_2(request, 3)
        val params = i_2(body)

        val envelope = g7.g(
            m,
            url,
            headerMap.toMap(),
            queryMap.toMap(),
            params
        )

        val response = try {
            // A fresh options object is made on every call and carries request.d to the client.
            val options = n30.a_2(0)
            options.a = request.d
            (target as j.c_2).f(
                envelope,
                options,
                j_2.i
            )
        } catch (e: l_2) {
            // l_2 is rethrown as InterruptedException so callers see only the declared exception
            // types; a null message falls back to the fixed text.
            throw InterruptedException(e.message ?: "Transport interrupted while awaiting connectivity")
        } catch (e: g7.d_2) {
            // g7.d_2 is wrapped in t7.a_2 with its cause kept; any other exception propagates
            // unchanged.
            throw t7.a_2("Networking failure during envelope transmission", e)
        }
        // The reply fields are passed in the order b, c, a to build the result.
        return t7.c_2(response.b, response.c, response.a)
    }

    fun fetchSurveys(locale: String) {
        // Runs only when si.b_2.w() is true, and sends the surveys request only when more than ten
        // seconds have passed since the stored fetch time.
        if (si.b_2.w()) {
            val currentTimeMillis = TimeUtils.currentTimeMillis()
            cj.b_2.b
            // When jd.c_2.x() is null the last time is -1, so the gap test passes; a missing
            // preferences object or stored value reads as 0.
            val lastFetchTime: Long = if (jd.c_2.x() == null) {
                -1L
            } else {
                val preferences = jd.c_2.x().a as dd.l_2?
                preferences?.getLong("survey_last_fetch_time", 0L) ?: 0L
            }
            // Fetch at most once every ten seconds
            if (currentTimeMillis - lastFetchTime > 10000L) {
                val service = m9.a_2.a()
                // The reply goes to an s5.b_2 made from this wrapper, passed to the service
                // wrapped in aj.a_2.
                val callback = s5.b_2(this, 1)
                qy0.e_2.p("BELMETOR-Surveys", "fetching surveys")
                val builder = pf.e_2()
                builder.c = "GET"
                builder.b = "/surveys/v9"
                builder.a(pf.h_2("Accept", "application/vnd.instabug.v2"))
                builder.a(pf.h_2("version", "2"))
                // locale is added through builder.b, not builder.a like the two headers above.
                builder.b(pf.h_2("locale", locale))
                val surveysRequest = builder.c()
                service.a.doRequest("SURVEYS", 1, surveysRequest, aj.a_2(callback, 1))
            }
        }
    }

    fun getIfPresent(key: Any): Any? {
        val cache = target as v_2
        val hash = v_2.f(key)
        // Pick the segment from the high bits of the hash
        val segment = cache.c[cache.a and (hash ushr cache.b)]
        // Every path through the try, early null returns included, ends by calling segment.h() in
        // the finally block.
        try {
            // A segment whose d is zero returns null without reading the clock.
            if (segment.d == 0) {
                return null
            }
            // The current time comes from invoking the function held in segment.a.h and is passed
            // both to the lookup and to entry.k.
            val now = ((segment.a.h as Function0<*>).invoke() as Number).toLong()
            val entry = segment.g(now, key, hash) ?: return null
            // An entry whose reference is missing or yields null counts as absent.
            val value = entry.f()?.get() ?: return null
            // The entry is stamped with now only when segment.a.c() holds, but it is added to
            // segment.h either way.
            if (segment.a.c()) {
                entry.k(now)
            }
            segment.h.add(entry)
            return value
        } finally {
            segment.h()
        }
    }

    override fun o(request: yk1.m): si1.i_2 {
        // Passes the request unchanged to the stored ia1.g.
        return (target as ia1.g).o(request)
    }

    override fun k(path: v21.g, queries: Any?, ignored: Any?): Any? {
        (queries as Map<*, *>).entries.forEach {
            val query = it.value as x21.c_2
            if (!query.d) {
                (target as x21.d_2).f(x21.c_2(query.a, query.b, query.c, true, query.e))
            }
        }
        return null
    }

    override fun d(error: q21.a_2) {
        // The error's b text is put into a message, wrapped in b_2 and handed to the stored w
        // through s.
        val message = "Firebase Database error: ${error.b}"
        (target as w).s(b_2(message))
    }

    override fun e(snapshot: o90_2) {
        // Each child's value is turned into a VideoLiveEvent by z21.b_2.b and nulls are dropped;
        // the whole list, even when empty, goes to w.d.l in one call.
        val children = qd1_2(snapshot, (snapshot.b as n_2).iterator())
        val events = ArrayList<Any>()
        val iterator = bz0.t(children, 4)
        while (iterator.hasNext()) {
            val event = z21.b_2.b(VideoLiveEvent::class.java, ((iterator.next() as o90_2).b as n_2).a.value)
            if (event != null) {
                events.add(event)
            }
        }
        (target as w).d.l(events)
    }

    suspend fun getEntitlementVersion(productId: String): Int {
        val plan = (target as AppConfig).planStore.loadPlan()
        // Only the product id "weekly" with a loaded plan uses plan.weeklyValue; any other id, or
        // no plan, gives 1.
        return if (plan != null && productId == "weekly") plan.weeklyValue else 1
    }

    override fun a(): b0_2 {
        val adapter = target as h_2
        return try {
            // A NullPointerException from the adapter call is passed to s61_2.k, and its result is
            // returned in place of the b0_2.
            adapter.a6(adapter.c, null, "BANNER", null, null, Bundle()).b.c() as b0_2
        } catch (e: NullPointerException) {
            s61_2.k(e)
        }
    }

    /**
     * Retries the App Set ID request for some Google Play status codes and turns
     * internal errors and timeouts into failed tasks; any other result is returned as is.
     */
    override fun g(task: Task<*>): Any? {
        if (!task.isSuccessful) {
            // When task.i() is true the task is returned without mapping.
            if (!task.i()) {
                val exception = task.exception
                if (exception is d_2) {
                    return when (exception.a.a) {
                        // For these codes the App Set ID is requested again through the client
                        // held in au_2.c, and that new task is returned.
                        43001, 43002, 43003, 17 -> ((target as au_2).c as sy0.e_2).getAppSetIdInfo()
                        43000 -> Tasks.forException<Any>(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                        15 -> Tasks.forException<Any>(Exception("The operation to get app set ID timed out. Please try again later."))
                        else -> task
                    }
                }
            }
        }
        return task
    }

    /**
     * The ContentInfo accessors need type 24; each reads one property of the stored ContentInfo.
     */
    override fun getWrapped(): ContentInfo {
        return this.target as ContentInfo
    }

    override fun b(): ClipData {
        return (this.target as ContentInfo).clip
    }

    override fun f(): Int {
        return (this.target as ContentInfo).source
    }

    override fun c(): Int {
        return (this.target as ContentInfo).flags
    }

    override fun cancel() {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun toString(): String = when (type) {
        8 -> (target as a2_2).toString()
        // Each call opens the AndroidKeyStore to check the alias; any of the four caught
        // exceptions reports false instead of failing toString.
        16 -> "MasterKey{" +
                "keyAlias=" + target as String +
                ", isKeyStoreBacked=" + run {
            try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                keyStore.containsAlias(target as String)
            } catch (e: KeyStoreException) {
                false
            } catch (e: CertificateException) {
                false
            } catch (e: NoSuchAlgorithmException) {
                false
            } catch (e: IOException) {
                false
            }
        } +
                "}"
        24 -> "ContentInfoCompat{" + target as ContentInfo + "}"
        else -> super.toString()
    }

    suspend fun refreshSettings() {
        when (type) {
            // Type 6 runs airship.i.o() on the AirshipRepository; every other type treats target
            // as a DataStoreHelper and removes both preference keys.
            6 -> {
                val airship = (target as AirshipRepository).airship
                airship.i.o()
            }
            else -> {
                val dataStoreHelper = target as DataStoreHelper
                dataStoreHelper.remove(PreferenceKeys.primaryKey)
                dataStoreHelper.remove(PreferenceKeys.secondaryKey)
            }
        }
    }

    suspend fun scheduleRefresh(request: TrackRequest) {
        // The cast goes past the interface to DefaultAudioTrackRepository, so any other
        // implementation throws; the refresh runs on that repository's ioContext and suspends
        // until it finishes.
        val repository = (target as AudioTrackRepository) as DefaultAudioTrackRepository
        val trackId = request.trackId
        withContext(repository.ioContext) {
            repository.refreshTrack(trackId)
        }
    }

    suspend fun filterEntitlements(list: List<*>): List<*> {
        val entitlementsService = (target as EntitlementsUseCase)
        val entitlements = entitlementsService.getEntitlements()
        ol1.d_2.a.a("Entitlements $entitlements")
        // Tiers are checked from widest: full access keeps every item, basic keeps types 1 to 4
        // and podcasts plus type 5 with audio access, and no access keeps items not marked
        // subscriberOnly; e.g. basic without audio drops a type 5 item. Every element must be an
        // Article.
        return if (entitlements.fullAccess || entitlements.fullAccessGranted) {
            list
        } else if ((entitlements.basicAccess || entitlements.basicAccessGranted)) {
            val isAudioEnabled = (entitlements.audioAccess || entitlements.audioAccessGranted)
            list.filter {
                val newsArticle = (it as Article)
                listOf(1, 3, 4).contains(newsArticle.type) || newsArticle.type == 2 || newsArticle.format == "podcast" || (isAudioEnabled && newsArticle.type == 5)
            }
        } else {
            list.filter { !(it as Article).subscriberOnly }
        }
    }

    suspend fun saveEvent(play: PlaybackEvent) {
        val productEventRepository = (target as PlaybackHistoryRepository)
        // SavePlayback writes a HistoryEntry stamped with the current wall-clock time;
        // UpdatePlayback only changes the position through the data source on its ioContext, and
        // any other subtype matches no branch.
        when (play) {
            is SavePlayback -> {
                ol1.d_2.a.a("Save ${play.id}${play.position} :: " + " :: ${play.duration}")
                val currentTime = System.currentTimeMillis()
                val eventEntity = HistoryEntry(
                    play.id,
                    play.position,
                    play.duration,
                    currentTime,
                    play.section,
                    play.origin
                )
                productEventRepository.save(eventEntity, play.completed)
            }

            is UpdatePlayback -> {
                ol1.d_2.a.a("Update ${play.id} :: ${play.position}")
                val source = productEventRepository.dataSource
                withContext(source.ioContext) {
                    source.updatePosition(play.id, play.position)
                }
            }
        }
    }

    suspend fun loadBilling(sku: String): Result<Any?> {
        // The repository's Result is returned as is, so failures reach the caller still wrapped.
        return (target as BillingRepository).fetchProduct(sku)
    }

    override fun h(
        fragment: a0_2,
        viewModelProperty: KProperty<*>,
        viewModelClass: KClass<*>,
        keyFactory: () -> String?,
        stateClass: KClass<*>,
        isParentViewModel: Boolean,
        viewModelProvider: Function1<*, *>
    ): Lazy<*> {
        // All arguments go in the same order to the stored vy.b0_2, which the Int constructor
        // creates for 25.
        return (target as vy.b0_2).h(
            fragment, viewModelProperty, viewModelClass, keyFactory, stateClass, isParentViewModel, viewModelProvider
        )
    }
}
