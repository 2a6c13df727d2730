/*
 * A single one-argument function object does one of many unrelated jobs, picked by the integer id
 * fixed at construction, and every job uses the stored string argument. Ids 2 and 3 run a
 * parameterized SQL query against the work database. They walk the cursor twice to collect per-id
 * tag and progress lists, build one WorkInfoPojo per row, and pass the list through
 * WorkProgressRecord.WORK_INFO_MAPPER. Id 4 returns a new MapState without one key, and ids 5 to
 * 25 record parameter and return entries on a FunctionBuilder. The remaining ids log, build a dao,
 * set a semantics label or copy a ScreenState. Calls share no state and read only argument and id,
 * so one instance can be invoked any number of times.
 */
package app.dispatch2

import androidx.lifecycle.a1
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.ads4.WorkInfoPojo
import app.ads4.WorkProgressRecord
import app.flow2.ArticleEntityDao
import symeza.EpisodeCardSplits
import androidx.room.RoomDatabase
import com.google.android.gms.internal.measurement.k4_2
import helpers.PlayerStateHelper
import kotlin.jvm.internal.Lambda
import logging.LogPusher
import screen.ScreenState
import semantics.SemanticsHelper
import semantics.SemanticsScope
import signatures.FunctionBuilder
import signatures.Qualifiers
import store.MapState
import types.PrimitiveType
import viewmodel.factory.InitializerScope
import work.Constraints
import work.WorkProgressData

/**
 * One-argument callback whose behaviour is chosen by [id]; every branch works with [argument].
 */
class TaggedLambda(val argument: String, val id: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it expects, so a value of another type throws
     * ClassCastException. Branches that act only by side effect return Unit; the others return the
     * object or list they build.
     */
    override operator fun invoke(p1: Any?): Any {
        return when (id) {
            0 -> {
                // The cast only checks that p1 is an Exception; what gets logged is argument under
                // a fixed tag, not the exception's own text.
                p1 as Exception
                LogPusher.e("Tealium-1.5.5", argument)
                Unit
            }

            1 -> {
                // The scope is first handed to a1.c, and that result, together with argument,
                // builds the returned ArticleEntityDao.
                ArticleEntityDao(argument, a1.c(p1 as InitializerScope))
            }

            // Work specs carrying the tag in [argument], with their tags and progress
            2 -> {
                // Requires a WorkDatabase; the dao it yields supplies both the RoomDatabase used
                // below and the two calls that receive the tag and progress maps.
                val database = p1 as WorkDatabase
                val mapper = WorkProgressRecord.WORK_INFO_MAPPER
                val dao = database.J()
                // The statement has one bind slot, and argument fills slot 1 as the tag value, so
                // only specs linked to that tag through worktag come back; an unknown tag yields
                // an empty list.
                val query = EpisodeCardSplits.acquire(
                    1,
                    "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                query.bindString(1, argument)
                // The dao field is cast to WorkDatabase_Impl, so a dao backed by any other
                // database type fails here before any query runs.
                val roomDatabase: RoomDatabase = dao.a as WorkDatabase_Impl
                // The outer try opens only after b() and c() return; every path that gets past
                // both calls reaches j() in the outer finally.
                roomDatabase.b()
                roomDatabase.c()
                val list = try {
                    // The cursor is closed and the statement released in the inner finally, so
                    // both are freed even when building a row throws.
                    val cursor = k4_2.H(roomDatabase, query, true)
                    try {
                        // The first pass seeds an empty list for every returned id in both maps,
                        // and containsKey keeps any list already present, so a repeated id keeps
                        // one entry. For rows with ids "a" and "b", both maps end as {a=[], b=[]}.
                        val tagsById = HashMap<String, ArrayList<String>>()
                        val progressById = HashMap<String, ArrayList<WorkProgressData>>()
                        while (cursor.moveToNext()) {
                            val key = cursor.getString(0)
                            if (!tagsById.containsKey(key)) tagsById[key] = ArrayList()
                            val key2 = cursor.getString(0)
                            if (!progressById.containsKey(key2)) progressById[key2] = ArrayList()
                        }
                        // Rewinds to before the first row so the second loop starts again from row
                        // 0. Without it, moveToNext would return false at once and the result
                        // would be empty.
                        cursor.moveToPosition(-1)
                        // Both maps are passed with every id already keyed and before any row is
                        // read, so the second pass can fetch the lists by id.
                        dao.b(tagsById)
                        dao.a(progressById)
                        // Sized to the row count, since exactly one WorkInfoPojo is added per row.
                        val workInfos = ArrayList<WorkInfoPojo>(cursor.count)
                        while (cursor.moveToNext()) {
                            val workId = cursor.getString(0)
                            // Column indexes follow the SELECT order: 0 is id, 1 state, 2 output,
                            // 3 run_attempt_count and 4 generation. Columns 5 to 13 are the
                            // constraint columns, and 14 to 22 hold the delay, interval, backoff,
                            // enqueue, period, schedule-override and stop-reason columns.
                            val state = PlayerStateHelper.intToState(cursor.getInt(1))
                            val output = WorkProgressData.fromByteArray(cursor.getBlob(2))
                            val runAttemptCount = cursor.getInt(3)
                            val generation = cursor.getInt(4)
                            val initialDelay = cursor.getLong(14)
                            val intervalDuration = cursor.getLong(15)
                            val flexDuration = cursor.getLong(16)
                            val backoffPolicy = PlayerStateHelper.intToBackoffPolicy(cursor.getInt(17))
                            val backoffDelayDuration = cursor.getLong(18)
                            val lastEnqueueTime = cursor.getLong(19)
                            val periodCount = cursor.getInt(20)
                            val nextScheduleTimeOverride = cursor.getLong(21)
                            val stopReason = cursor.getInt(22)
                            // The constraint columns are read after the timing columns; read order
                            // does not matter, because each read uses a fixed index on the current
                            // row.
                            val networkType = PlayerStateHelper.intToNetworkType(cursor.getInt(5))
                            val networkRequest = PlayerStateHelper.toNetworkRequest(cursor.getBlob(6))
                            // Flags are stored as integers: 0 gives false, and any other value,
                            // such as 1, gives true.
                            val requiresCharging = cursor.getInt(7) != 0
                            val requiresDeviceIdle = cursor.getInt(8) != 0
                            val requiresBatteryNotLow = cursor.getInt(9) != 0
                            val requiresStorageNotLow = cursor.getInt(10) != 0
                            val contentUpdateDelay = cursor.getLong(11)
                            val contentMaxDelay = cursor.getLong(12)
                            val contentUriTriggers = PlayerStateHelper.toContentUriTriggers(cursor.getBlob(13))
                            val constraints = Constraints(
                                networkRequest,
                                networkType,
                                requiresCharging,
                                requiresDeviceIdle,
                                requiresBatteryNotLow,
                                requiresStorageNotLow,
                                contentUpdateDelay,
                                contentMaxDelay,
                                contentUriTriggers
                            )
                            // The same id column that seeded the maps is used as the key here, so
                            // each row's key was put into both maps during the first pass.
                            val tags = tagsById[cursor.getString(0)]
                            val progress = progressById[cursor.getString(0)]
                            workInfos.add(
                                WorkInfoPojo(
                                    workId,
                                    state,
                                    output,
                                    initialDelay,
                                    intervalDuration,
                                    flexDuration,
                                    constraints,
                                    runAttemptCount,
                                    backoffPolicy,
                                    backoffDelayDuration,
                                    lastEnqueueTime,
                                    periodCount,
                                    generation,
                                    nextScheduleTimeOverride,
                                    stopReason,
                                    tags,
                                    progress
                                )
                            )
                        }
                        // C() is reached only after every row has been built; an exception while
                        // building a row skips it and goes straight to the finally blocks.
                        roomDatabase.C()
                        workInfos
                    } finally {
                        // Because the inner try is nested in the outer one, the cursor is closed
                        // and the statement released before j() runs.
                        cursor.close()
                        query.release()
                    }
                } finally {
                    roomDatabase.j()
                }
                // The mapper receives the finished list only after all cleanup, and its result is
                // cast to List<*>, so a non-list result throws.
                mapper.apply(list) as List<*>
            }

            // Work specs enqueued under the unique name in [argument], with their tags and progress
            3 -> {
                val database = p1 as WorkDatabase
                val mapper = WorkProgressRecord.WORK_INFO_MAPPER
                val dao = database.J()
                // Same query as the tag branch except that the filter goes through workname, so
                // argument is matched against unique names rather than tags.
                val query = EpisodeCardSplits.acquire(
                    1,
                    "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                query.bindString(1, argument)
                // The same cast as in the tag branch, so this branch also needs a dao backed by
                // WorkDatabase_Impl.
                val roomDatabase: RoomDatabase = dao.a as WorkDatabase_Impl
                roomDatabase.b()
                roomDatabase.c()
                val list = try {
                    // Cursor and statement lifetimes match the tag branch: both are released in
                    // the inner finally, and j() then runs in the outer one.
                    val cursor = k4_2.H(roomDatabase, query, true)
                    try {
                        val tagsById = HashMap<String, ArrayList<String>>()
                        // These maps are filled exactly as in the tag branch: one empty list per
                        // distinct id, with a repeated id keeping its first list.
                        val progressById = HashMap<String, ArrayList<WorkProgressData>>()
                        while (cursor.moveToNext()) {
                            val key = cursor.getString(0)
                            if (!tagsById.containsKey(key)) tagsById[key] = ArrayList()
                            val key2 = cursor.getString(0)
                            if (!progressById.containsKey(key2)) progressById[key2] = ArrayList()
                        }
                        // The rewind is needed for the same reason as above, since the first pass
                        // leaves the cursor after the last row.
                        cursor.moveToPosition(-1)
                        dao.b(tagsById)
                        dao.a(progressById)
                        // Holds one entry per matched work spec, in cursor order.
                        val workInfos = ArrayList<WorkInfoPojo>(cursor.count)
                        while (cursor.moveToNext()) {
                            val workId = cursor.getString(0)
                            val state = PlayerStateHelper.intToState(cursor.getInt(1))
                            val output = WorkProgressData.fromByteArray(cursor.getBlob(2))
                            val runAttemptCount = cursor.getInt(3)
                            val generation = cursor.getInt(4)
                            val initialDelay = cursor.getLong(14)
                            val intervalDuration = cursor.getLong(15)
                            val flexDuration = cursor.getLong(16)
                            val backoffPolicy = PlayerStateHelper.intToBackoffPolicy(cursor.getInt(17))
                            val backoffDelayDuration = cursor.getLong(18)
                            val lastEnqueueTime = cursor.getLong(19)
                            val periodCount = cursor.getInt(20)
                            val nextScheduleTimeOverride = cursor.getLong(21)
                            val stopReason = cursor.getInt(22)
                            val networkType = PlayerStateHelper.intToNetworkType(cursor.getInt(5))
                            val networkRequest = PlayerStateHelper.toNetworkRequest(cursor.getBlob(6))
                            // Same integer-to-flag rule as the tag branch: only 0 reads as false.
                            val requiresCharging = cursor.getInt(7) != 0
                            val requiresDeviceIdle = cursor.getInt(8) != 0
                            val requiresBatteryNotLow = cursor.getInt(9) != 0
                            val requiresStorageNotLow = cursor.getInt(10) != 0
                            val contentUpdateDelay = cursor.getLong(11)
                            val contentMaxDelay = cursor.getLong(12)
                            val contentUriTriggers = PlayerStateHelper.toContentUriTriggers(cursor.getBlob(13))
                            val constraints = Constraints(
                                networkRequest,
                                networkType,
                                requiresCharging,
                                requiresDeviceIdle,
                                requiresBatteryNotLow,
                                requiresStorageNotLow,
                                contentUpdateDelay,
                                contentMaxDelay,
                                contentUriTriggers
                            )
                            val tags = tagsById[cursor.getString(0)]
                            val progress = progressById[cursor.getString(0)]
                            workInfos.add(
                                WorkInfoPojo(
                                    workId,
                                    state,
                                    output,
                                    initialDelay,
                                    intervalDuration,
                                    flexDuration,
                                    constraints,
                                    runAttemptCount,
                                    backoffPolicy,
                                    backoffDelayDuration,
                                    lastEnqueueTime,
                                    periodCount,
                                    generation,
                                    nextScheduleTimeOverride,
                                    stopReason,
                                    tags,
                                    progress
                                )
                            )
                        }
                        // Reached only when every row has been built without throwing.
                        roomDatabase.C()
                        workInfos
                    } finally {
                        cursor.close()
                        query.release()
                    }
                } finally {
                    roomDatabase.j()
                }
                // When no spec matches the name, the mapper still runs, on an empty list.
                mapper.apply(list) as List<*>
            }

            4 -> {
                val current = p1 as MapState
                // Works on the copy that toMutableMap returns, so current.items is left unchanged.
                val map = current.items.toMutableMap()
                // Removing an absent key is a no-op, giving a MapState with the same entries as
                // before.
                map.remove(argument)
                MapState.of(map)
            }

            // Adds one parameter entry for argument with two standard qualifiers and no return
            // entry; id 14 makes the identical call.
            5 -> {
                (p1 as FunctionBuilder).parameter(
                    argument,
                    Qualifiers.standard,
                    Qualifiers.standard
                )
                Unit
            }

            // One parameter with a single standard qualifier and no return entry.
            6 -> {
                (p1 as FunctionBuilder).parameter(
                    argument,
                    Qualifiers.standard
                )
                Unit
            }

            // Two identical parameter entries, both for argument, recorded in call order.
            7 -> {
                val builder = p1 as FunctionBuilder
                builder.parameter(argument, Qualifiers.standard)
                builder.parameter(argument, Qualifiers.standard)
                Unit
            }

            8 -> {
                // The parameter is recorded first, then the return; the builder receives the calls
                // in that order.
                val builder = p1 as FunctionBuilder
                builder.parameter(argument, Qualifiers.standard)
                builder.returns(argument, Qualifiers.standard)
                Unit
            }

            9 -> {
                // Two parameters, then a return, all with one standard qualifier each.
                val builder = p1 as FunctionBuilder
                builder.parameter(argument, Qualifiers.standard)
                builder.parameter(argument, Qualifiers.standard)
                builder.returns(argument, Qualifiers.standard)
                Unit
            }

            // Only a return entry, with no parameters.
            10 -> {
                (p1 as FunctionBuilder).returns(
                    argument,
                    Qualifiers.standard
                )
                Unit
            }

            11 -> {
                // The parameter carries two standard qualifiers, and the return is the BOOLEAN
                // primitive rather than argument.
                val builder = p1 as FunctionBuilder
                builder.parameter(argument, Qualifiers.standard, Qualifiers.standard)
                builder.returnsPrimitive(PrimitiveType.BOOLEAN)
                Unit
            }

            // A return entry with two standard qualifiers; id 13 makes the identical call.
            12 -> {
                (p1 as FunctionBuilder).returns(
                    argument,
                    Qualifiers.standard,
                    Qualifiers.standard
                )
                Unit
            }

            13 -> {
                (p1 as FunctionBuilder).returns(
                    argument,
                    Qualifiers.standard,
                    Qualifiers.standard
                )
                Unit
            }

            14 -> {
                (p1 as FunctionBuilder).parameter(
                    argument,
                    Qualifiers.standard,
                    Qualifiers.standard
                )
                Unit
            }

            // A parameter with three standard qualifiers; id 19 extends this to four.
            15 -> {
                (p1 as FunctionBuilder).parameter(
                    argument,
                    Qualifiers.standard,
                    Qualifiers.standard,
                    Qualifiers.standard
                )
                Unit
            }

            16 -> {
                // Differs from id 9 only in that the return entry uses Qualifiers.returnOnly; id
                // 17 makes the same three calls.
                val builder = p1 as FunctionBuilder
                builder.parameter(argument, Qualifiers.standard)
                builder.parameter(argument, Qualifiers.standard)
                builder.returns(argument, Qualifiers.returnOnly)
                Unit
            }

            17 -> {
                val builder = p1 as FunctionBuilder
                builder.parameter(argument, Qualifiers.standard)
                builder.parameter(argument, Qualifiers.standard)
                builder.returns(argument, Qualifiers.returnOnly)
                Unit
            }

            18 -> {
                // Three parameters, then a BOOLEAN return; ids 24 and 25 are the one- and
                // two-parameter forms of this shape.
                val builder = p1 as FunctionBuilder
                builder.parameter(argument, Qualifiers.standard)
                builder.parameter(argument, Qualifiers.standard)
                builder.parameter(argument, Qualifiers.standard)
                builder.returnsPrimitive(PrimitiveType.BOOLEAN)
                Unit
            }

            19 -> {
                (p1 as FunctionBuilder).parameter(
                    argument,
                    Qualifiers.standard,
                    Qualifiers.standard,
                    Qualifiers.standard,
                    Qualifiers.standard
                )
                Unit
            }

            // A return entry with a standard qualifier followed by a secondary one; id 21 uses the
            // secondary qualifier alone.
            20 -> {
                (p1 as FunctionBuilder).returns(
                    argument,
                    Qualifiers.standard,
                    Qualifiers.secondary
                )
                Unit
            }

            21 -> {
                (p1 as FunctionBuilder).returns(
                    argument,
                    Qualifiers.secondary
                )
                Unit
            }

            // The parameter counterpart of id 20: standard first, then secondary.
            22 -> {
                (p1 as FunctionBuilder).parameter(
                    argument,
                    Qualifiers.standard,
                    Qualifiers.secondary
                )
                Unit
            }

            // A return entry with only the returnOnly qualifier and no parameters.
            23 -> {
                (p1 as FunctionBuilder).returns(
                    argument,
                    Qualifiers.returnOnly
                )
                Unit
            }

            24 -> {
                val builder = p1 as FunctionBuilder
                builder.parameter(argument, Qualifiers.standard)
                builder.returnsPrimitive(PrimitiveType.BOOLEAN)
                Unit
            }

            25 -> {
                val builder = p1 as FunctionBuilder
                builder.parameter(argument, Qualifiers.standard)
                builder.parameter(argument, Qualifiers.standard)
                builder.returnsPrimitive(PrimitiveType.BOOLEAN)
                Unit
            }

            26 -> {
                // p1 must be a SemanticsScope; argument is applied through
                // SemanticsHelper.applyLabel, and nothing is returned.
                SemanticsHelper.applyLabel(
                    p1 as SemanticsScope,
                    argument
                )
                Unit
            }

            27 -> {
                // argument goes into the second slot of copyWith, with null in the third and 23 as
                // the final value; the new ScreenState is the result.
                ScreenState.copyWith(
                    p1 as ScreenState,
                    argument,
                    null,
                    23
                )
            }

            else -> {
                // Every id not matched above, including negatives and values over 27, lands here:
                // argument moves to the third slot, the second is null, and the final value is 15.
                ScreenState.copyWith(
                    p1 as ScreenState,
                    null,
                    argument,
                    15
                )
            }
        }
    }
}
