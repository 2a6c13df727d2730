/*
 * Holds many small one-argument bodies in one class; mode picks the body and name feeds each of
 * them. Mode 0 removes name from a HintHolder's items. Modes 1 and 2 load work specs from a
 * WorkDatabase by tag or by unique name, together with their tags and progress, inside one
 * transaction, and map the rows through WORK_INFO_MAPPER. Modes 3 to 23 record parameter and
 * return qualifiers for name on a LayoutBuilder; 24 logs name, 25 applies it as a semantics label,
 * 26 and 27 copy an EnvelopeTail with name in one field, and any other mode builds a ChannelStore
 * from CreationExtras.
 */
package app.dispatch3

import android.database.Cursor

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import app.config7.LogConfig
import app.config7.LogConsumer
import app.core3.ArticleFragment
import app.core3.WorkInfoRow
import app.coroutines10.BoundQuery
import app.coroutines10.SqlDatabase
import app.dbutil.QueryRunner
import app.jvmtypes.PrimitiveKind
import app.layout3.LayoutBuilder
import app.layout3.LayoutDefaults
import app.tts.ChannelStore
import app.work.WorkConstraints
import app.work.WorkData
import app.workconv.WorkConverters
import envelope.EnvelopeTail
import kotlin.jvm.internal.Lambda
import semantics.SemanticsHelper
import semantics.SemanticsScope

// One function class for several lambdas; mode selects the body that runs.
class StateFunction(@JvmField val name: String?, @JvmField val mode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * p1 must have the type the mode expects, or the cast throws ClassCastException before any
     * work is done; the builder, log and label modes return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val mode = this.mode
        val name = this.name
        when (mode) {
            // Works on a mutable copy, so the holder passed in keeps its items; if name is absent,
            // the new holder has the same entries.
            0 -> {
                val current = p1 as HintHolder
                val map = current.items.toMutableMap()
                map.remove(name)
                return HintHolder.of(map)
            }
            // Mode 1 selects work specs whose id appears in worktag with tag equal to name.
            1 -> {
                val database = p1 as WorkDatabase
                val mapper = ArticleFragment.WORK_INFO_MAPPER
                val queries = database.workSpecDao()
                // The cursor indices below follow this SELECT list: 0 is id, 1 to 13 are state
                // through content_uri_triggers, and 14 to 22 are initial_delay through
                // stop_reason; a change to the column order must be matched in both loops.
                val query = BoundQuery.acquire(1,
                        "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)")
                query.bindString(1, name)
                val db: SqlDatabase = queries.database as WorkDatabase_Impl
                // Must run off the main thread, before the transaction begins.
                db.assertNotMainThread()
                // One transaction covers the main query and both follow-up fetches, so the rows,
                // tags and progress are read together.
                db.beginTransaction()
                val list: ArrayList<Any?> = try {
                    val cursor: Cursor = QueryRunner.query(db, query, true)
                    try {
                        val tagsById = HashMap<String?, ArrayList<Any?>>()
                        val progressById = HashMap<String?, ArrayList<Any?>>()
                        // First pass: each distinct id gets one empty list in each map; rows with
                        // the same id share that entry.
                        while (cursor.moveToNext()) {
                            val tagKey = cursor.getString(0)
                            if (!tagsById.containsKey(tagKey)) {
                                tagsById.put(tagKey, ArrayList())
                            }
                            val progressKey = cursor.getString(0)
                            if (!progressById.containsKey(progressKey)) {
                                progressById.put(progressKey, ArrayList())
                            }
                        }
                        // Rewinds to before the first row so the second loop starts again at row
                        // 0.
                        cursor.moveToPosition(-1)
                        // Both maps are passed keyed by work spec id; the second loop reads its
                        // lists from these same maps.
                        queries.fetchTags(tagsById)
                        queries.fetchProgress(progressById)
                        // Capacity equals the row count, since each row adds one entry.
                        val rows = ArrayList<Any?>(cursor.count)
                        while (cursor.moveToNext()) {
                            val id = cursor.getString(0)
                            // State, output and backoff policy are stored in encoded form and
                            // decoded here.
                            val state = WorkConverters.intToState(cursor.getInt(1))
                            val output = WorkData.fromByteArray(cursor.getBlob(2))
                            val runAttemptCount = cursor.getInt(3)
                            val generation = cursor.getInt(4)
                            val initialDelay = cursor.getLong(14)
                            val intervalDuration = cursor.getLong(15)
                            val flexDuration = cursor.getLong(16)
                            val backoffPolicy = WorkConverters.intToBackoffPolicy(cursor.getInt(17))
                            val backoffDelayDuration = cursor.getLong(18)
                            val lastEnqueueTime = cursor.getLong(19)
                            val periodCount = cursor.getInt(20)
                            val nextScheduleTimeOverride = cursor.getLong(21)
                            val stopReason = cursor.getInt(22)
                            val networkType = WorkConverters.intToNetworkType(cursor.getInt(5))
                            val networkRequest = WorkConverters.bytesToNetworkRequest(cursor.getBlob(6))
                            // Boolean constraint columns are stored as integers; any nonzero value
                            // means true.
                            val requiresCharging = cursor.getInt(7) != 0
                            val requiresDeviceIdle = cursor.getInt(8) != 0
                            val requiresBatteryNotLow = cursor.getInt(9) != 0
                            val requiresStorageNotLow = cursor.getInt(10) != 0
                            val contentUpdateDelay = cursor.getLong(11)
                            val maxContentDelay = cursor.getLong(12)
                            val triggers = WorkConverters.bytesToTriggers(cursor.getBlob(13))
                            // Columns 5 to 13 become one constraints object; the remaining columns
                            // go directly into the row.
                            val constraints = WorkConstraints(networkRequest, networkType, requiresCharging,
                                    requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay,
                                    maxContentDelay, triggers)
                            // Both lookups find an entry for every row, because the first pass
                            // added each id.
                            val tags = tagsById[cursor.getString(0)]
                            val progress = progressById[cursor.getString(0)]
                            rows.add(WorkInfoRow(id, state, output, initialDelay, intervalDuration, flexDuration,
                                    constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                                    periodCount, generation, nextScheduleTimeOverride, stopReason, tags, progress))
                        }
                        // Success is marked only after every row is built; an exception before
                        // this leaves the transaction unmarked when endTransaction runs.
                        db.setTransactionSuccessful()
                        rows
                    } finally {
                        // The cursor is closed and the query released whether or not row building
                        // succeeds.
                        cursor.close()
                        query.release()
                    }
                } finally {
                    // The outer finally ends the transaction even if the query itself throws.
                    db.endTransaction()
                }
                // The mapper converts the row list, and its result is returned cast to a list.
                val infos: Any = mapper.apply(list)
                return infos as List<*>
            }
            // Mode 2 runs the same steps as mode 1, but selects specs whose id appears in workname
            // with name equal to the argument.
            2 -> {
                val database = p1 as WorkDatabase
                val mapper = ArticleFragment.WORK_INFO_MAPPER
                val queries = database.workSpecDao()
                // The columns and their order match mode 1, so the same cursor indices apply.
                val query = BoundQuery.acquire(1,
                        "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                query.bindString(1, name)
                val db: SqlDatabase = queries.database as WorkDatabase_Impl
                db.assertNotMainThread()
                db.beginTransaction()
                val list: ArrayList<Any?> = try {
                    val cursor: Cursor = QueryRunner.query(db, query, true)
                    try {
                        val tagsById = HashMap<String?, ArrayList<Any?>>()
                        val progressById = HashMap<String?, ArrayList<Any?>>()
                        // First pass over the rows fills both id-keyed maps, exactly as in mode 1.
                        while (cursor.moveToNext()) {
                            val tagKey = cursor.getString(0)
                            if (!tagsById.containsKey(tagKey)) {
                                tagsById.put(tagKey, ArrayList())
                            }
                            val progressKey = cursor.getString(0)
                            if (!progressById.containsKey(progressKey)) {
                                progressById.put(progressKey, ArrayList())
                            }
                        }
                        // Rewind, then fill tags and progress before the rows are built.
                        cursor.moveToPosition(-1)
                        queries.fetchTags(tagsById)
                        queries.fetchProgress(progressById)
                        val rows = ArrayList<Any?>(cursor.count)
                        while (cursor.moveToNext()) {
                            val id = cursor.getString(0)
                            val state = WorkConverters.intToState(cursor.getInt(1))
                            val output = WorkData.fromByteArray(cursor.getBlob(2))
                            val runAttemptCount = cursor.getInt(3)
                            val generation = cursor.getInt(4)
                            val initialDelay = cursor.getLong(14)
                            val intervalDuration = cursor.getLong(15)
                            val flexDuration = cursor.getLong(16)
                            val backoffPolicy = WorkConverters.intToBackoffPolicy(cursor.getInt(17))
                            val backoffDelayDuration = cursor.getLong(18)
                            val lastEnqueueTime = cursor.getLong(19)
                            val periodCount = cursor.getInt(20)
                            val nextScheduleTimeOverride = cursor.getLong(21)
                            val stopReason = cursor.getInt(22)
                            val networkType = WorkConverters.intToNetworkType(cursor.getInt(5))
                            val networkRequest = WorkConverters.bytesToNetworkRequest(cursor.getBlob(6))
                            val requiresCharging = cursor.getInt(7) != 0
                            val requiresDeviceIdle = cursor.getInt(8) != 0
                            val requiresBatteryNotLow = cursor.getInt(9) != 0
                            val requiresStorageNotLow = cursor.getInt(10) != 0
                            val contentUpdateDelay = cursor.getLong(11)
                            val maxContentDelay = cursor.getLong(12)
                            val triggers = WorkConverters.bytesToTriggers(cursor.getBlob(13))
                            // Same constraint assembly as mode 1.
                            val constraints = WorkConstraints(networkRequest, networkType, requiresCharging,
                                    requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay,
                                    maxContentDelay, triggers)
                            val tags = tagsById[cursor.getString(0)]
                            val progress = progressById[cursor.getString(0)]
                            rows.add(WorkInfoRow(id, state, output, initialDelay, intervalDuration, flexDuration,
                                    constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                                    periodCount, generation, nextScheduleTimeOverride, stopReason, tags, progress))
                        }
                        // Marked successful only once every row exists.
                        db.setTransactionSuccessful()
                        rows
                    } finally {
                        cursor.close()
                        query.release()
                    }
                } finally {
                    db.endTransaction()
                }
                // Same mapping step as mode 1, applied to specs found by name.
                val infos: Any = mapper.apply(list)
                return infos as List<*>
            }
            // Modes 3 to 23 each make a fixed set of calls on a LayoutBuilder; the number of
            // qualifiers passed varies by mode.
            3 -> {
                val builder = p1 as LayoutBuilder
                // One parameter for name with two NOT_PLATFORM qualifiers.
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM, LayoutDefaults.NOT_PLATFORM)
                return Unit
            }
            4 -> {
                val builder = p1 as LayoutBuilder
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                return Unit
            }
            5 -> {
                val builder = p1 as LayoutBuilder
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                // Two calls add two parameters, each with one qualifier.
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                return Unit
            }
            6 -> {
                val builder = p1 as LayoutBuilder
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                // Example: mode 6 records one parameter and then a return, each with NOT_PLATFORM.
                builder.returns(name, LayoutDefaults.NOT_PLATFORM)
                return Unit
            }
            7 -> {
                val builder = p1 as LayoutBuilder
                val qualifier = LayoutDefaults.NOT_PLATFORM
                // Mode 7 reuses one qualifier for two parameters and a return.
                builder.parameter(name, qualifier)
                builder.parameter(name, qualifier)
                builder.returns(name, qualifier)
                return Unit
            }
            8 -> {
                val builder = p1 as LayoutBuilder
                // Only a return is recorded, with no parameter.
                builder.returns(name, LayoutDefaults.NOT_PLATFORM)
                return Unit
            }
            9 -> {
                val builder = p1 as LayoutBuilder
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM, LayoutDefaults.NOT_PLATFORM)
                // Ends with a primitive BOOLEAN return instead of a named return.
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN)
                return Unit
            }
            10 -> {
                val builder = p1 as LayoutBuilder
                // Return for name with two NOT_PLATFORM qualifiers.
                builder.returns(name, LayoutDefaults.NOT_PLATFORM, LayoutDefaults.NOT_PLATFORM)
                return Unit
            }
            11 -> {
                val builder = p1 as LayoutBuilder
                // Makes the same call as mode 10.
                builder.returns(name, LayoutDefaults.NOT_PLATFORM, LayoutDefaults.NOT_PLATFORM)
                return Unit
            }
            12 -> {
                val builder = p1 as LayoutBuilder
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM, LayoutDefaults.NOT_PLATFORM)
                return Unit
            }
            13 -> {
                val builder = p1 as LayoutBuilder
                val qualifier = LayoutDefaults.NOT_PLATFORM
                // One parameter with three qualifiers.
                builder.parameter(name, qualifier, qualifier, qualifier)
                return Unit
            }
            14 -> {
                val builder = p1 as LayoutBuilder
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                // Two non-platform parameters followed by a NULLABLE return; mode 15 makes the
                // same calls.
                builder.returns(name, LayoutDefaults.NULLABLE)
                return Unit
            }
            15 -> {
                val builder = p1 as LayoutBuilder
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                builder.returns(name, LayoutDefaults.NULLABLE)
                return Unit
            }
            16 -> {
                val builder = p1 as LayoutBuilder
                val qualifier = LayoutDefaults.NOT_PLATFORM
                builder.parameter(name, qualifier)
                builder.parameter(name, qualifier)
                builder.parameter(name, qualifier)
                // Three parameters, then a BOOLEAN return.
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN)
                return Unit
            }
            17 -> {
                val builder = p1 as LayoutBuilder
                val qualifier = LayoutDefaults.NOT_PLATFORM
                // One parameter with four qualifiers.
                builder.parameter(name, qualifier, qualifier, qualifier, qualifier)
                return Unit
            }
            18 -> {
                val builder = p1 as LayoutBuilder
                // The return pairs NOT_PLATFORM with NOT_NULLABLE.
                builder.returns(name, LayoutDefaults.NOT_PLATFORM, LayoutDefaults.NOT_NULLABLE)
                return Unit
            }
            19 -> {
                val builder = p1 as LayoutBuilder
                // Return marked only NOT_NULLABLE.
                builder.returns(name, LayoutDefaults.NOT_NULLABLE)
                return Unit
            }
            20 -> {
                val builder = p1 as LayoutBuilder
                // Parameter with NOT_PLATFORM and NOT_NULLABLE.
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM, LayoutDefaults.NOT_NULLABLE)
                return Unit
            }
            21 -> {
                val builder = p1 as LayoutBuilder
                // Return marked only NULLABLE.
                builder.returns(name, LayoutDefaults.NULLABLE)
                return Unit
            }
            22 -> {
                val builder = p1 as LayoutBuilder
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                // One parameter, then a BOOLEAN return.
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN)
                return Unit
            }
            23 -> {
                val builder = p1 as LayoutBuilder
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                builder.parameter(name, LayoutDefaults.NOT_PLATFORM)
                // Two parameters, then a BOOLEAN return.
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN)
                return Unit
            }
            24 -> {
                // Mode 24 requires p1 to be an Exception and logs name under a fixed tag.
                p1 as Exception
                LogConfig.instance
                LogConsumer.log("Tealium-1.5.5", name)
                return Unit
            }
            25 -> {
                // The cast is to a nullable type, so a null p1 passes into applyLabel with name.
                SemanticsHelper.applyLabel(p1 as SemanticsScope?, name)
                return Unit
            }
            26 -> {
                val envelope = p1 as EnvelopeTail
                // Returns a copy with name in the first field and null in the second; mode 27
                // swaps the two and passes a different final argument.
                return EnvelopeTail.copyWith(envelope, name, null, 23)
            }
            27 -> {
                val envelope = p1 as EnvelopeTail
                return EnvelopeTail.copyWith(envelope, null, name, 15)
            }
            else -> {
                // Any mode not listed above, such as 28 or a negative number, reaches this branch;
                // it builds a SavedStateHandle from the extras and pairs it with name.
                val extras = p1 as CreationExtras
                val handle = extras.createSavedStateHandle()
                return ChannelStore(name, handle)
            }
        }
    }
}
