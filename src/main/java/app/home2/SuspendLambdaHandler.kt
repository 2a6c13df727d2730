/*
 * Groups suspend helpers that share no state, and each one works only on its arguments. One helper
 * copies stored preference entries into a target store. Several send load failures to view models,
 * with logging and sometimes analytics. Others build season or section updates, choose a refresh
 * type from whether there is an account, and pair keys with values. The longest helper merges
 * default headers, URL parts, parameters and attributes into an outgoing request. The last one
 * folds segment entry and exit events into four aggregated sets.
 */
package app.home2

import account.Account
import com.android.billingclient.api.m0_2
import com.google.android.gms.internal.measurement.c4_2
import com.welredor.android.config.api.model.SdkConfiguration
import com.urbanairship.UALog
import app.foryou.downloads.ForYouDownloadsViewModel
import app.bridge3.CommonUtils
import insider.event.EventDetailViewModel
import app.ads.error.ErrorEvent
import flags.FlagValue
import foryou.ForYouAction
import app.home.collection.HomeType
import app.home.refresh.HomeRefreshWithAccount
import app.home.refresh.HomeRefreshWithoutAccount
import cymedex.CymeDexViewModel
import insidershowlist.InsiderShowListViewModel
import java.util.UUID
import kotlin.Pair
import media.MediaItem
import app.playback.state.SeasonSelector
import app.podcasts.feed.MappedSections
import screens.Screen
import seasons.SeasonMappingUpdate
import app.collections3.r1
import app.collections3.x_2

object SuspendLambdaHandler {

    suspend fun restorePreferences(sharedPrefs: iq.e_2, source: kq.b_2): kq.b_2 {
        // Keys that the source already holds are gathered first, so the last filter drops those
        // entries from the copy.
        val removeKeyList = source.a().keys.map { key ->
            key.a
        }
        return sharedPrefs.a.all.filterKeys {
            // When sharedPrefs.b is null every key passes; otherwise only keys listed in b are
            // kept.
            sharedPrefs.b?.contains(it) ?: true
        }.mapValues {
            if (it.value is Set<*>) (it.value as Set<*>).toSet() else it.value
        }.filterKeys {
            !removeKeyList.contains(it)
        }.let { map ->
            val pref = source.g()
            map.forEach {
                // The runtime type of each value picks the key builder passed to pref.f; values of
                // any other type hit the empty branch and are not restored, so a Double entry is
                // skipped.
                when (val value = it.value) {
                    is Boolean -> pref.f(j01.u.l(it.key), value)
                    is Float -> pref.f(kq.e_2<Float>(it.key), value)
                    is Int -> pref.f(kq.e_2<Int>(it.key), value)
                    is Long -> pref.f(j01.u.K(it.key), value)
                    is String -> pref.f(j01.u.R(it.key), value)
                    is Set<*> -> @Suppress("UNCHECKED_CAST")
                    // Set values reach pref.f as Set<String>, since the cast does not check
                    // element types.
                    pref.f(j01.u.S(it.key), value as Set<String>)
                    else -> {}
                }
            }
            // Runs once after every entry has been handled, and its result is the function's
            // return value.
            pref.h()
        }
    }

    suspend fun collectCymeDexFailure(
        throwable: Throwable,
        viewModel: InsiderShowsViewModel
    ) {
        jl1.d_2.a.a("Insider shows failure $throwable")
        // The failure is logged before the error action reaches the view model, and no analytics
        // event is sent here.
        viewModel.send(ErrorAction(0, throwable))
    }

    suspend fun collectCymeDexFailureWithAnalytics(
        throwable: Throwable,
        viewModel: CymeDexViewModel
    ) {
        jl1.d_2.a.a("Insider shows failure $throwable")
        // Besides the error action, this variant maps the throwable to an error source and tracks
        // it for the INSIDER_HUB screen.
        viewModel.sendAction(ErrorAction(2, throwable))
        val errorSource = CommonUtils.toErrorSource(throwable)
        viewModel.analytics.trackError(ErrorEvent(errorSource.forScreen(Screen.INSIDER_HUB)))
    }

    suspend fun logDownloadFailure(
        throwable: Throwable,
        handler: ForYouDownloadsViewModel
    ) {
        // The throwable is passed as its own argument beside a fixed message instead of being
        // written into the text.
        jl1.d_2.a.f(throwable, "Failed to load downloaded content")
        handler.send(ForYouAction(27))
    }

    suspend fun logEventDetailFailure(
        throwable: Throwable,
        viewModel: EventDetailViewModel
    ) {
        jl1.d_2.a.a("Load event detail failure $throwable")
        viewModel.sendAction(ErrorAction(3, throwable))
        val errorSource = CommonUtils.toErrorSource(throwable)
        // Same steps as collectCymeDexFailureWithAnalytics, but tracked against the EVENT_DETAIL
        // screen.
        viewModel.analytics.trackError(ErrorEvent(errorSource.forScreen(Screen.EVENT_DETAIL)))
    }

    suspend fun logDefaultFailure(
        throwable: Throwable,
        flow: rb1.o_2
    ) {
        UALog.e(throwable, rb1.c_2.e)
        flow.b.value = rb1.g.a
    }

    suspend fun logCymeDexFailure(
        throwable: Throwable,
        viewModel: InsiderShowListViewModel
    ) {
        jl1.d_2.a.a("Insider shows failure $throwable")
        // Same pattern as collectCymeDexFailure, but for the list view model with its own action
        // code.
        viewModel.send(ErrorAction(6, throwable))
    }

    /**
     * Items are indexed twice, by id and by audioId; associateBy keeps the last item for a
     * repeated key, so two items with one audioId leave only the later one in that map.
     */
    suspend fun buildSeasonMapping(
        flow: r1,
        items: List<MediaItem>
    ) = x_2.i(
        flow,
        SeasonMappingUpdate(14, items.associateBy { it.id }, items.associateBy { it.audioId }, null)
    )

    suspend fun buildMappedEntries(
        flow: r1,
        entries: Map<*, *>
    ) = x_2.i(flow, gv.e_2(entries, null, 14))

    suspend fun chooseAccountRefresh(
        homeType: HomeType,
        account: Account?
    ): Any {
        // Only the presence of an account matters, and the return type is Any, so callers must
        // check which refresh class they got.
        return when (account) {
            null -> HomeRefreshWithoutAccount(homeType)
            else -> HomeRefreshWithAccount(homeType)
        }
    }

    /**
     * Only keys in allowed survive, so an empty allowed set hands c4_2.Q an empty map.
     */
    suspend fun filterAllowedEntries(
        allowed: Set<String>,
        entries: Map<String, Any?>
    ) = c4_2.Q(entries.filterKeys { allowed.contains(it) })

    /**
     * The sections chosen by SeasonSelector with the given defaults replace the sections in a copy
     * of mapped.
     */
    suspend fun resolveSeasonFallback(
        mapped: MappedSections,
        defaults: HashMap<String, Any>
    ) = MappedSections.copyWithSections(mapped, SeasonSelector.select(mapped.sections, defaults))

    suspend fun pairWithFlag(
        key: String,
        value: FlagValue
    ): Pair<String, FlagValue> {
        return key to value
    }

    suspend fun pairWithUuid(
        key: String,
        value: UUID
    ): Pair<String, UUID> {
        return key to value
    }

    suspend fun pairWithMaxRetries(
        key: Pair<*, *>,
        config: SdkConfiguration
    ): Pair<Pair<*, *>, Int> {
        // key is paired with config.w as it stands, with no range check.
        return key to config.w
    }

    suspend fun pairWithMaxRetryCount(
        key: String,
        config: SdkConfiguration
    ): Pair<String, Int> {
        return key to config.x
    }

    suspend fun applyDefaultRequest(
        context: de1.e_2<*, *>,
        plugin: gd1.g,
    ) {
        // The URL is read before any change, and only the final log message uses it.
        val originalUrl = (context.a_3 as nd1.c_2).a.toString()
        val defaultRequest = gd1.f_2()
        val request = context.a_3 as nd1.c_2
        val defaultHeaders = defaultRequest.a
        ed.d_2.t(defaultHeaders, request.c)
        // This snapshot is taken before the plugin block runs, so the loop compares the pre-block
        // headers with whatever the block set.
        val requestHeaders = defaultHeaders.l()
        plugin.a.invoke(defaultRequest)
        for ((key, value) in requestHeaders.c()) {
            val defaultValues = defaultHeaders.f(key)
            // A header the block did not set gets its snapshot values back unchanged.
            if (defaultValues == null) {
                defaultHeaders.i(value, key)
                continue
            }
            if (defaultValues != value) {
                // For Cookie, whatever the block set is kept even when it differs from the
                // snapshot.
                if (key == "Cookie") {
                    continue
                }
                // Snapshot values go first and the block's extra values follow, so snapshot [a]
                // with block [b, a] ends as [a, b].
                defaultHeaders.g(key)
                defaultHeaders.i(value, key)
                // Keep the request's values and add the default ones it does not have yet
                val present = defaultHeaders.b[key]?.toSet() ?: emptySet()
                defaultHeaders.i(defaultValues.filter { !present.contains(it) }, key)
            }
        }
        val defaultUrl = defaultRequest.b.b()
        val url = request.a
        // Only a missing url.d is filled in from defaultUrl.h; a value that is already set stays.
        if (url.d == null) {
            url.d = defaultUrl.h
        }
        // The merge of the rest of the URL runs only when url.a is empty; otherwise only url.d may
        // have changed.
        if (url.a.length <= 0) {
            val merged = sd1.d0_2()
            q0.e_2.i0(merged, defaultUrl)
            merged.d = url.d
            val port = url.c
            // A port of 0 is treated as not given, so merged keeps the default's port.
            if (port != 0) {
                merged.g(port)
            }
            var pathSegments = merged.h
            val urlSegments = url.h
            if (urlSegments.isNotEmpty()) {
                // An empty default path, or a request path that starts with an empty segment, lets
                // the request path replace it. Otherwise the last default segment is dropped, so
                // [api, v1, x] plus [users] gives [api, v1, users]; with no request segments the
                // default path stays.
                pathSegments = if (pathSegments.isEmpty() || urlSegments.first().isEmpty()) {
                    urlSegments
                } else {
                    buildList(urlSegments.size + pathSegments.size - 1) {
                        for (i in 0 until pathSegments.size - 1) {
                            add(pathSegments[i])
                        }
                        addAll(urlSegments)
                    }
                }
            }
            merged.e(pathSegments)
            if (url.g.length > 0) {
                merged.g = url.g
            }
            // Default parameters are copied out before merged.i is replaced by the request's, and
            // only default keys the request lacks are added back, so request parameters win.
            val defaultParameters: o20.a_2 = sd1.b0_2()
            ed.d_2.t(defaultParameters, merged.i)
            val parameters = url.i
            merged.i = parameters
            merged.j = m0_2(parameters)
            for ((key, value) in defaultParameters.c()) {
                if (!merged.i.contains(key)) {
                    merged.i.i(value, key)
                }
            }
            // The merged builder is written back into the request URL.
            q0.e_2.h0(url, merged)
        }
        val defaultAttributes = defaultRequest.c
        // Keys are copied to a list before the loop; attributes the request already has are kept,
        // and only missing ones come from the defaults.
        for (attributeKey in defaultAttributes.d().keys.toList()) {
            if (!request.f.b(attributeKey)) {
                @Suppress("UNCHECKED_CAST")
                request.f.f(attributeKey as zd1.a_2<Any>, defaultAttributes.c(attributeKey))
            }
        }
        // Request headers are replaced as a whole by the merged headers, not added to the existing
        // ones.
        request.c.clear()
        request.c.a(defaultHeaders.l())
        gd1.h_2.a.i("Applied DefaultRequest to $originalUrl. New url: ${request.a}")
    }

    suspend fun applySegmentEvents(
        aggregations: m51.f_2,
        eventList: List<p51.a_2>
    ) : m51.f_2 {
        // Each matching event builds a new m51.f_2 from copied sets, so the sets in the passed
        // aggregations are not changed.
        var current = aggregations

        eventList.forEach { event ->
            when (event.c) {
                "SegmentEntry" -> {
                    // Events of other types, or whose segment_number is not an Int, leave current
                    // as it is.
                    val segNum = event.h["segment_number"]
                    if (segNum is Int) {
                        val segments = current.a.toMutableSet()
                        val exitedSegments = current.b.toMutableSet()
                        val cohortEntered = current.c.toMutableSet()
                        val cohortExited = current.d.toMutableSet()

                        // 1. Handle segment entry
                        val id = segNum.toString().toIntOrNull()
                        // An entry cancels a pending exit instead of being recorded, so exit 5
                        // then entry 5 leaves 5 in neither set.
                        if (exitedSegments.contains(id)) {
                            exitedSegments.remove(id)
                        } else {
                            if (id != null) {
                                segments.add(id)
                            }
                        }

                        // 2. Handle cohort entry
                        if (cohortExited.contains(segNum.toString())) {
                            // Cohort sets follow the same cancel rule but are keyed by the string
                            // form, such as "5".
                            cohortExited.remove(segNum.toString())
                        } else {
                            cohortEntered.add(segNum.toString())
                        }

                        current = m51.f_2(segments, exitedSegments, cohortEntered, cohortExited)
                    }
                }
                "SegmentExit" -> {
                    val segNum = event.h["segment_number"]
                    if (segNum is Int) {
                        val segments = current.a.toMutableSet()
                        val exitedSegments = current.b.toMutableSet()
                        val cohortEntered = current.c.toMutableSet()
                        val cohortExited = current.d.toMutableSet()

                        // 1. Handle segment exit
                        val id = segNum.toString().toIntOrNull()
                        // A mirror of entry: an exit removes a recorded entry, and only an
                        // unmatched exit is added to exitedSegments.
                        if (segments.contains(id)) {
                            segments.remove(id)
                        } else {
                            if (id != null) {
                                exitedSegments.add(id)
                            }
                        }

                        // 2. Handle cohort exit
                        if (cohortEntered.contains(segNum.toString())) {
                            // An exit removes a matching cohort entry; otherwise the string form
                            // goes into cohortExited.
                            cohortEntered.remove(segNum.toString())
                        } else {
                            cohortExited.add(segNum.toString())
                        }

                        current = m51.f_2(segments, exitedSegments, cohortEntered, cohortExited)
                    }
                }
            }
        }
        // After all events, current holds the net result, with each matching entry and exit pair
        // cancelling out.
        return current
    }

}
