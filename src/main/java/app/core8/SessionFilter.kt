/*
 * Filters lists of (session id, sync state) pairs, with the rule chosen by kind. Kind 0 can return
 * an empty list, based on the stored minimum count, last sync time and sync interval in
 * SessionRepository. Kind 1 asks every DataReadinessChecker plugin, each in its own task, which
 * offline sessions are ready. Kind 2 returns its input unchanged. Any other kind chains kind 1,
 * the filter held in SessionConfig.caches, and kind 0, reaching the other kinds through the
 * SessionFilters instances.
 */
package app.core8

import ai.belmetor.library.util.TimeUtils
import app.executor2.AppComponent
import app.textmenu2.Utils
import app.prefs.BasePreference
import app.queries.SequenceUtils
import app.sdk.SdkUtils
import app.session.metrics.SessionSyncState
import app.session5.SessionConfig
import com.amplitude.experiment.a_2
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import session.DataReadinessChecker
import reflect.KFunctionBase
import syncprefs.SessionRepository

class SessionFilter(val kind: Int) : ListProcessor {
    override fun process(list: List<Pair<String, SessionSyncState>>): List<Pair<String, SessionSyncState>> {
        // Kinds 0, 1 and 2 have their own branches; kind 3 and every other value take the else
        // branch.
        when (kind) {
            0 -> {
                var result = list
                val ids = SessionFilters.sessionIds(list)
                val config = SessionConfig
                val repository = SessionRepository
                val size = ids.size
                val minCountPref: BasePreference = SessionRepository.minSessionCount
                val properties: Array<KFunctionBase<*>> = SessionRepository.preferenceProperties
                // Emptying needs all four conditions: fewer ids than the minimum, a stored last
                // sync other than -1, an interval longer than the whole minutes elapsed, and no
                // active sync. With a minimum of 5, three ids, a sync ten minutes ago and a
                // 30-minute interval, 30 > 10, so the list becomes empty. At 45 minutes elapsed
                // the list is kept.
                if (size < (minCountPref.getValue(repository, properties[4]) as Number).toInt()) {
                    val currentTimeMillis = TimeUtils.currentTimeMillis()
                    val lastSyncPref: BasePreference = SessionRepository.lastSyncTime
                    // toMinutes truncates, so 119,999 ms counts as one minute.
                    val elapsed = currentTimeMillis - (lastSyncPref.getValue(repository, properties[5]) as Number).toLong()
                    if ((lastSyncPref.getValue(repository, properties[5]) as Number).toLong() != -1L &&
                        (SessionRepository.syncIntervalMinutes.getValue(repository, properties[3]) as Number).toLong() > TimeUnit.MILLISECONDS.toMinutes(elapsed) &&
                        !repository.isSyncActive()
                    ) {
                        result = emptyList()
                    }
                }
                return result
            }
            1 -> {
                // Keeps offline sessions whose lazy data every provider reports ready, plus all
                // sessions already ready for sync.
                val filtered = ArrayList<Pair<String, SessionSyncState>>()
                for (session in list) {
                    val pair = session
                    if (pair.second == SessionSyncState.OFFLINE) filtered.add(session)
                }
                val offlineIds = SessionFilters.sessionIds(filtered)
                val lock = ai.belmetor.library.core.plugin.f_2.a
                // The plugin lookup runs under the shared lock. A false availability check or any
                // throwable yields no providers, and then every offline session counts as ready.
                val providers: List<DataReadinessChecker> = synchronized(lock) {
                    try {
                        if (!ai.belmetor.library.core.plugin.f_2.d("getFeaturesSessionLazyDataProvider()")) {
                            return@synchronized ArrayList<DataReadinessChecker>()
                        } else {
                            val config = SessionConfig
                            val plugins = ai.belmetor.library.core.plugin.f_2.b
                            val checkers = ArrayList<DataReadinessChecker>()
                            for (plugin in plugins) if (plugin is DataReadinessChecker) checkers.add(plugin)
                            return@synchronized checkers
                        }
                    } catch (e: Throwable) {
                        SdkUtils.logError("couldn't getFeaturesSessionLazyDataProvider" + e.message, "BELMETOR-Core", e)
                        return@synchronized ArrayList<DataReadinessChecker>()
                    }
                }
                val futures = ArrayList<Future<*>>(providers.size)
                // Each checker runs as a separate AppComponent task over the offline ids. Each get
                // blocks until its task finishes, in submission order, and an exception from get
                // ends process.
                for (provider in providers) futures.add(AppComponent.submit(a_2(12, provider, offlineIds)))
                val results = ArrayList<Map<*, *>>(futures.size)
                for (future in futures) results.add(future.get() as Map<*, *>)
                val entries = SequenceUtils.flatMapEntries(results.asSequence(), MapEntrySet)
                // Entries from all result maps are grouped by session id, in the order the ids
                // first appear.
                val grouped = LinkedHashMap<String, ArrayList<Map.Entry<*, *>>>()
                for (item in entries) {
                    val entry = item as Map.Entry<*, *>
                    val key = entry.key as String
                    val group = grouped[key] ?: Utils.putNewList(key, grouped)
                    group.add(entry)
                }
                val readiness = LinkedHashMap<String, Boolean>()
                for (entry in grouped.entries) {
                    val key = entry.key
                    var ready = true
                    // A session is ready only if every provider that reports it says true. For
                    // example, {s1: true} and {s1: false, s2: true} give s1 false and s2 true. A
                    // non-Boolean value throws ClassCastException.
                    for (providerEntry in entry.value) ready = ready and (providerEntry.value as Boolean)
                    readiness[key] = ready
                }
                val merged = readiness.toMutableMap()
                // Sessions no provider reported on count as ready.
                val unreported = offlineIds - merged.keys
                val defaults = LinkedHashMap<String, Boolean>()
                for (id in unreported) defaults[id] = true
                merged.putAll(defaults)
                val readyIds = LinkedHashMap<String, Boolean>()
                // Only true entries survive, so offline sessions judged not ready leave the result
                // here.
                for (entry in merged.entries) if (entry.value) readyIds[entry.key] = entry.value
                val readyOffline = ArrayList<Pair<String, SessionSyncState>>(readyIds.size)
                for (entry in readyIds.entries) readyOffline.add(Pair(entry.key, SessionSyncState.OFFLINE))
                val readyForSync = ArrayList<Pair<String, SessionSyncState>>()
                for (session in list) if (session.second == SessionSyncState.READY_FOR_SYNC) readyForSync.add(session)
                // The output lists ready offline sessions first, then ready-for-sync ones in input
                // order. Pairs in any other state are dropped.
                return readyOffline + readyForSync
            }
            2 -> {
                return list
            }
            else -> {
                // The configured filter only decides whether the stale check runs; an empty
                // stale check result empties the returned list.
                var offline = SessionFilters.offlineOnly.process(list)
                // Only whether this result is empty is used; its contents never reach the return
                // value.
                val filtered = (SessionConfig.caches.value as ListProcessor).process(offline)
                val empty = filtered.isEmpty()
                var replacement: List<Pair<String, SessionSyncState>>? = null
                if (empty) {
                    val pruned = SessionFilters.pruneStale.process(offline)
                    if (pruned.isEmpty()) replacement = pruned
                    if (replacement != null) offline = replacement
                }
                return offline
            }
        }
    }
}
