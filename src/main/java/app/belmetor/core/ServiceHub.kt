/*
 * Packs several unrelated roles into one class: each constructor fills the four untyped fields for
 * one role, and each method casts them to the types that role expects, so calling a method on an
 * instance built for another role fails with ClassCastException. In the scope role, hubs chain
 * through self to resolve, assign and define names. In the timeout role, cache holds the current
 * record, lock holds the next one and source holds a main-looper Handler, with self as the
 * monitor. Other methods run preference-table queries in transactions, decide when cached sessions
 * are reset or synced, cache ViewModels and action-mode wrappers, and run a SQL delete.
 */
package app.belmetor.core

import ai.belmetor.library.model.session.CoreSession
import ai.belmetor.library.model.session.SessionLocalEntity
import ai.belmetor.library.model.session.SessionMapper
import ai.belmetor.library.util.TimeUtils
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.a1
import androidx.lifecycle.d1_2
import androidx.lifecycle.h1
import androidx.lifecycle.j1
import androidx.lifecycle.l1
import androidx.lifecycle.m1_2
import arrays.SimpleMap
import callbacks.HubHandlerCallback
import classes.ClassMapping
import clocks.DefaultClock
import com.google.android.gms.internal.ads.w0
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.g
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.u
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import app.factories.ConfigHolder
import crashes.CrashReport
import app.crash.CrashMetaDataMapper
import app.crash.CrashMetaDataReporter
import app.config4.RemoteFlags
import dbmanager.DatabaseManager
import dbtasks.DatabaseOperation
import dbwrapper.DiagnosticsDatabase
import di.CoreServiceLocator
import errors.ErrorText
import events.EventTimeStore
import executors.BackgroundExecutor
import extras.ExtrasMap
import extras.MutableExtrasMap
import graph.GraphNode
import helpers.SdkHelpers
import app.coroutines.WorkProgressInserter
import locks.SyncLock
import logging.SdkLog
import logs.ErrorLogger
import menu2.ExtendedMenuItem
import menus.CompatMenu
import menus.MenuAdapter
import menus.MenuItemAdapter
import prefs.CorePreferences
import prefs.SettingsManager
import prefsdao.DeletePreferenceStatement
import providers.ProviderFactory
import remote.RemoteService
import remote.RemoteServiceProxy
import app.diagnostics.util.AppHelpers
import resolve.NeighborResolver
import runtime.AppVersion
import runtime.ModelClass
import scheduling.TaskPolicy
import scheduling.TaskQueue
import app.content2.ReportingHelper
import app.content2.SessionDatabase
import snackbar.BarCallback
import snackbar.PendingBar
import snackbar.TransientBar
import sqlargs.SqlArgument
import statements.SharedStatement
import storage.BoundQuery
import storage.LocalStore
import syncprefs.SyncPreferences
import app.tasks3.TaskDispatcher
import text.LogText
import throttle.TimeWindow
import tokens.CallbackToken
import traversal.GraphEdge
import traversal.GraphVisitor
import traversal.VisitedIndex
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ServiceHub : DatabaseOperation, GraphVisitor {

    /**
     * First slot, set per role: parent scope, ViewModel store, clock, task queue, the object whose
     * d, b and c fields drive session syncing, local database, visited index, action-mode
     * callback, SQL table name, or a plain monitor object.
     */
    @JvmField
    var self: Any? = null

    /**
     * Second slot, set per role: evaluator, ViewModel factory, Context, main-looper Handler, sync
     * preferences, edge list, inserter or SQL where clause. Methods cast it without checking its
     * type.
     */
    @JvmField
    var source: Any? = null

    /**
     * Third slot, set per role: local variable map, default creation extras, date formatter,
     * action-mode wrapper list, compiled delete statement, graph node, SQL arguments, or the
     * current timeout record.
     */
    @JvmField
    var cache: Any? = null

    /**
     * Fourth slot, set per role: names that set and define refuse to change, SyncLock, reusable
     * Date, menu adapter map, crash flags, neighbor resolver, diagnostics database, or the next
     * timeout record that dispatchNext promotes.
     */
    @JvmField
    var lock: Any? = null

    // constructors

    constructor(self: Any?, source: Any?, cache: Any?, lock: Any?) {
        // Stores the four values exactly as given, so the caller alone decides which role the
        // instance plays.
        this.self = self
        this.source = source
        this.cache = cache
        this.lock = lock
    }

    /**
     * Scope constructor. Each child gets its own empty variable map and its own empty
     * protected-name map, so definitions made here never leak into the parent passed as self.
     */
    constructor(parent: ServiceHub?, evaluator: u) : this() {
        this.cache = HashMap<Any?, Any?>()
        this.lock = HashMap<Any?, Any?>()
        this.self = parent
        this.source = evaluator
    }

    /**
     * A fresh SyncLock per provider means getOrCreateViewModel calls on different providers never
     * block each other.
     */
    constructor(store: m1_2, factory: j1, defaultExtras: ExtrasMap) {
        this.self = store
        this.source = factory
        this.cache = defaultExtras
        this.lock = SyncLock()
    }

    /**
     * Only 9 and 18 have their own wiring. Any other value, including the 6 used by getInstance,
     * builds the timeout role: a bare monitor object plus a main-looper Handler.
     */
    constructor(i: Int) : this() {
        when (i) {
            9 -> {
                val clock = DefaultClock.instance
                this.source = HashMap<Any?, Any?>()
                this.cache = HashMap<Any?, Any?>()
                this.lock = Any()
                this.self = clock
            }

            18 -> {
                this.lock = CoreServiceLocator.executor.value as Executor
                this.self = TaskQueue()
                this.source = ProviderFactory.create()
                this.cache = CoreServiceLocator.taskPolicy.value as TaskPolicy
            }

            else -> {
                this.self = Any()
                // Messages posted by scheduleDelayed are delivered on the main thread to a
                // HubHandlerCallback that holds this hub.
                this.source = Handler(Looper.getMainLooper(), HubHandlerCallback(this, 1))
            }
        }
    }

    /**
     * Leaves every field null. The delegating constructors call it first and then assign the
     * fields.
     */
    constructor()

    // methods

    fun evaluate(o_: o_2): o_2 {
        // Passes the value and this hub to c on the object in source, so evaluation runs against
        // this scope's bindings.
        return (source as u).c(this, o_)
    }

    fun evaluateChildren(e_: e_2): o_2 {
        // Q is returned unchanged when e_ yields no indices.
        var o_: o_2 = o_2.Q
        val it = e_.q()
        while (it.hasNext()) {
            val index = it.next() as Int
            o_ = (source as u).c(this, e_.s(index))
            // Stops at the first result that is a g and returns it. For example, if the second of
            // three children yields a g, the third is never evaluated. Otherwise the last child's
            // result is returned.
            if (o_ is g) {
                break
            }
        }
        return o_
    }

    fun createChild(): ServiceHub {
        // The child shares this hub's evaluator but gets fresh maps, so its define calls shadow
        // rather than overwrite bindings here.
        return ServiceHub(this, source as u)
    }

    fun contains(s1: String): Boolean {
        // Checks the local map first, then recurses up the parents. The root has no parent, so an
        // unknown name ends as false.
        if ((cache as HashMap<*, *>).containsKey(s1)) return true
        val parent = self as ServiceHub?
        return parent?.contains(s1) ?: false
    }

    fun set(s1: String, o_: o_2?) {
        val c = cache as HashMap<String, o_2>
        // Assignment targets the nearest scope that already holds the name. Only when the name is
        // absent here and present in an ancestor is the write handed up the chain.
        if (!c.containsKey(s1)) {
            val parent = self as ServiceHub?
            if (parent != null && parent.contains(s1)) {
                parent.set(s1, o_)
                return
            }
        }
        val l = lock as HashMap<*, *>
        // The protected-name check applies only in the scope that finally writes, and the write is
        // dropped silently rather than rejected.
        if (l.containsKey(s1)) return
        // Passing null removes the local binding, so a lookup afterwards falls through to a
        // parent's value or throws.
        if (o_ == null) {
            c.remove(s1)
        } else {
            c[s1] = o_
        }
    }

    /**
     * Always writes to this scope and never consults the parents, so it can shadow an ancestor's
     * binding that set would have updated.
     */
    fun define(s1: String, o_: o_2?) {
        val c = cache as HashMap<String, o_2>
        val l = lock as HashMap<*, *>
        if (l.containsKey(s1)) return
        if (o_ == null) {
            c.remove(s1)
        } else {
            c[s1] = o_
        }
    }

    fun lookup(s1: String): o_2 {
        val c = cache as HashMap<String, o_2>
        // The nearest binding wins. A child's define therefore hides the same name in every
        // ancestor.
        if (c.containsKey(s1)) return c[s1] as o_2
        val parent = self as ServiceHub?
        if (parent != null) return parent.lookup(s1)
        // Reached only after the root scope also lacks the name. For example, "x" yields the
        // message "x is not defined".
        throw IllegalArgumentException(SdkHelpers.concat(s1, " is not defined"))
    }

    fun formatEventTime(l: Long, str: String): String? {
        val date = lock as Date
        val store = self as EventTimeStore
        // The caller's default l is returned when the key is absent. Long.MIN_VALUE is treated as
        // "no time", so a caller passing it as the default gets null for missing keys.
        val j = (store.preferences as SharedPreferences).getLong(str, l)
        return if (j != Long.MIN_VALUE) {
            // The same Date and formatter are mutated on every call instead of being allocated, so
            // concurrent callers on one instance share them.
            date.setTime(j)
            (cache as SimpleDateFormat).format(date)
        } else {
            null
        }
    }

    fun onCrashUploaded(c_: CrashReport, str: String) {
        val remoteFlags = lock as RemoteFlags
        // Clears the request timestamp and records now as the last crash time before the report
        // itself is updated.
        remoteFlags.setLastCrashRequestTime(0L)
        remoteFlags.setLastCrashTime(TimeUtils.currentTimeMillis())
        SdkLog.logDebug("BELMETOR-CR", "crash uploaded successfully")
        c_.remoteId = str
        // The id and state are assigned before mapping, so the reported metadata carries them.
        c_.state = 2
        val reporter = ConfigHolder.crashMetaDataReporter.value as CrashMetaDataReporter
        ConfigHolder.crashMetaDataMapper.value
        reporter.reportCrashMetaData(
            CrashMetaDataMapper.toCrashMetaData(c_)
        )
    }

    fun evaluateCachedSessions() {
        val currentTimeMillis = TimeUtils.currentTimeMillis()
        val a2 = source as SyncPreferences
        val elapsed = currentTimeMillis - a2.getLong("key_last_batch_synced_at")
        val unit = TimeUnit.MILLISECONDS
        val elapsedTimeMins = unit.toMinutes(elapsed)

        // Mode 0 disables evaluation entirely, before any timing or version checks run.
        if ((self as w0).d == 0) {
            log("Skipping sync. Sync mode = " + (self as w0).d)
            return
        }
        val elapsedTimeMins2 = unit.toMinutes(
            TimeUtils.currentTimeMillis() - a2.getLong("key_last_batch_synced_at")
        )
        val w0Var = self as w0
        // Resets either when at least b minutes have passed or when d is 1, whatever the elapsed
        // time. For example, with b = 60 and the last sync 90 minutes ago, 90 >= 60 and the reset
        // branch runs.
        if (elapsedTimeMins2 >= w0Var.b || w0Var.d == 1) {
            log(
                LogText.build(
                    elapsedTimeMins,
                    "Evaluating cached sessions. Elapsed time since last sync = ",
                    " mins. Sync configs = "
                ).append((self as w0).toString()).toString()
            )
            // Only mode 3 deletes rows with v2_session_sent = 0 before resetting.
            if ((self as w0).d == 3) {
                log("deleting invalid session with s2s false ")
                val database = DatabaseManager.getInstance().openDatabase()
                try {
                    database.deleteRows("session_table", "v2_session_sent = 0 ", null)
                } catch (e: Exception) {
                    // A failed delete is reported as non-fatal and does not stop the reset below.
                    AppHelpers.reportNonFatalError(
                        "Something Went Wrong While Deleting Invalid Sessions With s2s false",
                        0,
                        e
                    )
                }
            }
            SessionDatabase.resetUnsyncedSessions()
            // Stamping now makes the next evaluation measure elapsed time from this reset.
            a2.putLong(TimeUtils.currentTimeMillis(), "key_last_batch_synced_at")
            return
        }
        val intVersionCode = AppVersion.versionCode()
        val corePreferences = SdkHelpers.getCorePreferences()
        // -1 stands for "unknown stored version". It stays -1 when core preferences are
        // unavailable, so the version-change branch is then taken.
        var intVersionCode2 = -1
        if (corePreferences != null) {
            val preferencesHolder = CorePreferences.getInstance()
            val sharedPreferences = preferencesHolder.preferences as SharedPreferences?
            if (sharedPreferences != null &&
                sharedPreferences.getInt("ib_version_code", -1) == -1
            ) {
                // Seeds the stored version with the current one when it is absent, so a first run
                // reads back its own version and does not count as an upgrade.
                val intVersionCode3 = AppVersion.versionCode()
                val editor = preferencesHolder.editor as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putInt("ib_version_code", intVersionCode3).apply()
                }
            }
            if (sharedPreferences != null) {
                intVersionCode2 = sharedPreferences.getInt("ib_version_code", -1)
            }
        }

        // For example, if 41 is stored and the running version is 42, the new code is saved, the
        // first-session flag is set and cached sessions are reset.
        if (intVersionCode != intVersionCode2) {
            SettingsManager.getInstance()
            val intVersionCode4 = AppVersion.versionCode()

            if (CorePreferences.getInstance() != null) {
                val editor = CorePreferences.getInstance().editor as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putInt("ib_version_code", intVersionCode4).apply()
                }
            }
            if (SdkHelpers.getCorePreferences() != null) {
                val editor = CorePreferences.getInstance().editor as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putBoolean("ib_is_first_session", true).apply()
                }
            }
            log("App version has changed. Marking cached sessions as ready for sync")
            SessionDatabase.resetUnsyncedSessions()
            return
        }
        log(
            LogText.build(
                elapsedTimeMins,
                "Skipping sessions evaluation. Elapsed time since last sync = ",
                " mins. Sync configs = "
            ).append((self as w0).toString()).toString()
        )
    }

    fun onRateLimited(c_: CrashReport) {
        // Deletes the local report first so a rate-limited crash is not retried, then logs the
        // limit with "Crashes" substituted for %s.
        SupportUtilsBridge.deleteCrashReport(source as Context, c_)
        val message = String.format(
            "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.belmetor.ai/docs/rate-limits",
            "Crashes",
        )
        SdkLog.logDebug("BELMETOR-CR", message)
    }

    fun postResult(k: PendingBar, i: Int): Boolean {
        // Returns false without touching the handler when the reference yields no callback.
        val d_ = k.callbackRef.get() as BarCallback?
        if (d_ == null) {
            return false
        }
        (source as Handler).removeCallbacksAndMessages(k)
        val handler = TransientBar.mainHandler
        // Posts what = 1 with i as arg1 and the bar as obj to the shared main handler.
        handler.sendMessage(handler.obtainMessage(1, i, 0, d_.bar))
        return true
    }

    fun deleteByKey(str: String) {
        val database = self as LocalStore
        // Must run off the main thread. assertNotMainThread runs before the statement is acquired.
        database.assertNotMainThread()
        val statement: SharedStatement = cache as DeletePreferenceStatement
        val compiled = statement.acquire()
        // The key binds to the single placeholder at index 1 of the shared delete statement.
        compiled.bindString(1, str)
        try {
            database.beginTransaction()
            try {
                compiled.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            // The outer finally releases the statement even when beginTransaction or the delete
            // throws.
            statement.release(compiled)
        }
    }

    fun resetSyncTimer() {
        // Backdates the last-sync time by b minutes, so the next evaluateCachedSessions sees
        // elapsed >= b and resets. For example, with b = 30 the stored time is now minus 1,800,000
        // ms.
        val j =
            TimeUtils.currentTimeMillis() - TimeUnit.MINUTES.toMillis(((self as w0).b).toLong())
        (source as SyncPreferences).putLong(j, "key_last_batch_synced_at")
    }

    fun getActionModeWrapper(callback: androidx.appcompat.view.a_2): androidx.appcompat.view.e_2 {
        val list = cache as ArrayList<androidx.appcompat.view.e_2?>
        val size = list.size
        // Matches wrappers by identity of their b field with a linear scan. A miss creates and
        // appends a new wrapper, and no entry is removed here, so the same mode always gets the
        // same wrapper.
        for (i in 0 until size) {
            val eVar = list[i]
            if (eVar != null && eVar.b === callback) {
                return eVar
            }
        }
        val eVar2 = androidx.appcompat.view.e_2(source as Context, callback)
        list.add(eVar2)
        return eVar2
    }

    override fun visit(g1: GraphNode, obj: Any?, obj2: Any?): Any? {
        // Adds an edge only for nodes the visited index does not already find. The edge pairs the
        // node resolved through cache with its neighbors from lock.
        if ((self as VisitedIndex).find(g1) == null) {
            (source as ArrayList<Any?>).add(
                GraphEdge(
                    (cache as GraphNode).resolve(g1),
                    (lock as NeighborResolver).neighborsOf(g1) as Iterable<*>,
                )
            )
        }
        // Always returns null. The result is collected only in the list held by source.
        return null
    }

    fun getAllPreferences(): ArrayList<AppComponent> {
        // The query takes no bound arguments, so it is acquired with a count of 0.
        val query = BoundQuery.acquire(0, "SELECT * FROM preferences")
        val database = self as LocalStore
        database.assertNotMainThread()
        // The read runs inside a transaction. The cursor and query are released in the inner
        // finally, before endTransaction in the outer one.
        database.beginTransaction()
        try {
            val cursor = k4_2.H(database, query, false)
            try {
                // Column positions are resolved once by name before the loop, not per row.
                val columnIndexOrThrow = d4_2.w(cursor, "_id")
                val columnIndexOrThrow2 = d4_2.w(cursor, "value")
                // An empty table gives an empty list, never null.
                val arrayList = ArrayList<AppComponent>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getString(columnIndexOrThrow)
                    val value = cursor.getString(columnIndexOrThrow2)
                    arrayList.add(AppComponent(id, value))
                }
                database.setTransactionSuccessful()
                return arrayList
            } finally {
                cursor.close()
                query.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    fun getOrCreateViewModel(
        key: String,
        modelClass: ModelClass,
    ): h1 {
        var viewModel: h1?
        synchronized(lock as SyncLock) {
            // Check if ViewModel already exists
            val store = self as m1_2
            viewModel = store.a.get(key) as h1?

            if (modelClass.isInstance(viewModel)) {
                // Existing ViewModel found
                val existingFactory = source as j1
                // For an existing instance, only a d1_2 factory with a non-null d leads to a1.b
                // being called with the instance, e and d.
                if (existingFactory is d1_2) {
                    val lifecycle = existingFactory.d
                    if (lifecycle != null) {
                        val savedStateRegistry = existingFactory.e!!
                        a1.b(viewModel!!, savedStateRegistry, lifecycle)
                    }
                }
            } else {
                // Create a new ViewModel
                val creationExtras = MutableExtrasMap(cache as ExtrasMap)
                creationExtras.set(l1.b, key)
                val factory = source as j1
                // Tries b first. Each AbstractMethodError falls back to the next overload, c with
                // the Java class and extras, then a with only the class, so factories implementing
                // only an older overload still work.
                viewModel = try {
                    factory.b(modelClass, creationExtras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.c(ClassMapping.javaClassOf(modelClass), creationExtras)
                    } catch (e1: AbstractMethodError) {
                        factory.a(ClassMapping.javaClassOf(modelClass))
                    }
                }

                // A displaced entry under the same key is cleared after the new one is stored.
                val previous = store.a.put(key, viewModel) as h1?
                previous?.`clear$lifecycle_viewmodel_release`()
            }
        }
        return viewModel as h1
    }

    fun syncLocalSessions() {
        // Mode 0 blocks syncing, mirroring the check in evaluateCachedSessions.
        if ((self as w0).d == 0) {
            log("Sessions sync is not allowed. Sync mode = " + (self as w0).d)
            return
        }
        log("Syncing local with remote. Sync configs = " + (self as w0).toString())
        val arrayList = ArrayList<SessionLocalEntity>()
        val synchronizedSQLiteDatabase = DatabaseManager.getInstance().openDatabase()
        // Selects only rows whose sync_status is 1, the status bound as a string argument.
        val cursor: Cursor? = synchronizedSQLiteDatabase.queryRows(
            "session_table",
            null,
            "sync_status =? ",
            arrayOf(1.toString()),
            null
        )
        if (cursor != null) {
            try {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            arrayList.add(SessionMapper.toLocalEntity(cursor))
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    // A read failure is logged and the sessions read before it are kept and still
                    // synced.
                    ErrorLogger.logError("Retrieve ready for sync sessions failed: " + e.message, "BELMETOR-Core", e)
                }
            } catch (th: Throwable) {
                cursor.close()
                synchronized(synchronizedSQLiteDatabase) {}
                throw th
            }
            cursor.close()
        }
        synchronized(synchronizedSQLiteDatabase) {}
        if (!arrayList.isEmpty()) {
            val models: List<CoreSession> = SessionMapper.toModels(arrayList)
            val syncConfig = self as w0
            val batches: ArrayList<*>
            // Mode 1 forces one session per batch. Other modes use c as the batch size.
            if (syncConfig.d == 1) {
                batches = ReportingHelper.buildSessionBatches(1, models)
                log("Syncing " + batches.size + " batches of max 1 session per batch.")
            } else {
                val i = syncConfig.c
                batches = ReportingHelper.buildSessionBatches(i, models)
                log("Syncing " + batches.size + " batches of max " + i + " sessions per batch.")
            }
            val taskDispatcher = TaskDispatcher(2, this, batches)
            // The batches are handed to a TaskDispatcher on the "CORE" executor, so the upload
            // does not run on the caller's thread.
            BackgroundExecutor.getExecutor("CORE").execute(taskDispatcher)
            return
        }
        log("No sessions ready for sync. Skipping...")
    }

    fun isCurrent(d_: BarCallback?): Boolean {
        val record = cache as PendingBar?
        return record != null && d_ != null && record.callbackRef.get() === d_
    }

    fun onMenuItemClicked(actionMode: androidx.appcompat.view.a_2, menuItem: MenuItem): Boolean {
        // The mode and item are wrapped before reaching the framework callback. The mode wrapper
        // comes from the cache, so the callback sees the same wrapper across calls.
        return (self as ActionMode.Callback).onActionItemClicked(
            this.getActionModeWrapper(actionMode),
            MenuItemAdapter(source as Context, (menuItem as ExtendedMenuItem))
        )
    }

    fun createActionMode(mode: androidx.appcompat.view.a_2, menu: Menu): Boolean {
        val callback = self as ActionMode.Callback
        val wrapper = this.getActionModeWrapper(mode)

        val map = this.lock as SimpleMap
        // Adapted menus are cached per original menu, so repeated create calls reuse one adapter.
        var newMenu = map.get(menu) as Menu?
        if (newMenu == null) {
            newMenu = MenuAdapter(source as Context, menu as CompatMenu)
            map.put(menu, newMenu)
        }
        return callback.onCreateActionMode(wrapper, newMenu)
    }

    override fun run(): Any? {
        val ldd = this.lock as DiagnosticsDatabase
        // Opens the database for writing before checking whether it is open. When it is not open,
        // only the failure message is logged.
        ldd.ensureWritableDatabase()

        try {
            if (ldd.isDatabaseOpen()) {
                val database = ldd.tertiary as SQLiteDatabase?
                val table = this.self as String?
                val whereClause = this.source as String?
                val args = SqlArgument.toStringArray(this.cache as List<*>?)

                return if (database == null) {
                    database!!.delete(table, whereClause, args)
                } else {
                    // Returns the number of deleted rows. Every failure path falls through to
                    // return 0.
                    SQLiteInstrumentation.delete(database, table, whereClause, args)
                }
            }

            ldd.logDbError("DB deletion failed")

        } catch (e: Exception) {
            // Exceptions and OutOfMemoryError are logged with the message and the full stack
            // trace. Neither is rethrown.
            ldd.logDbError(
                ErrorText.appendFailure(e, StringBuilder("DB deletion failed: "), e, 0, "DB deletion failed due to: ")
                    .append(e.message).append(Arrays.toString(e.stackTrace)).toString()
            )

        } catch (e: OutOfMemoryError) {
            ldd.logDbError(
                ErrorText.appendFatal(e, StringBuilder("DB deletion failed: "), e, 0, "DB deletion failed due to: ")
                    .append(e.message).append(Arrays.toString(e.stackTrace)).toString()
            )

        }
        return 0
    }

    fun cancelTimeout(d_: BarCallback?) {
        // Uses the monitor in self, the same one resumeTimeout locks, so pausing and resuming
        // cannot interleave.
        synchronized(this.self!!) {
            if (isCurrent(d_)) {
                val record = cache as PendingBar
                // Only the first pause removes the pending timeout, so repeated calls do nothing.
                if (!record.paused) {
                    record.paused = true
                    val handler = source as Handler
                    handler.removeCallbacksAndMessages(record)
                }
            }
        }

    }

    /**
     * If the given callback belongs to the current record and it is paused, reschedules its timeout.
     *
     * @param token The callback of the record.
     */
    fun resumeTimeout(token: BarCallback?) {
        // Locks the same monitor as cancelTimeout.
        synchronized(this.self!!) {
            if (isCurrent(token)) {
                val callback = this.cache as PendingBar
                if (callback.paused) {
                    // Clearing paused before rescheduling means a second resume finds it false and
                    // does nothing.
                    callback.paused = false
                    this.scheduleDelayed(callback)
                }
            }
        }

    }

    /**
     * Enqueues a timeout message for the record to the dispatch handler.
     *
     * @param callback The record to time out.
     */
    fun scheduleDelayed(callback: PendingBar) {
        val handler = this.source as Handler
        var delay = callback.duration

        // -2 is never timed out
        if (delay == -2) {
            return
        }

        // Non-positive durations fall back to fixed defaults
        if (delay <= 0) {
            // For example, -1 gives 1500 ms, 0 or -5 gives 2750 ms, and 4000 stays 4000 ms.
            delay = when (delay) {
                -1 -> 1500
                else -> 2750
            }
        }

        // Removes any earlier message for this record, so at most one timeout is pending per
        // record.
        handler.removeCallbacksAndMessages(callback)
        // The message uses what = 0 with the record as obj, and is delivered to the callback
        // installed on the handler.
        val message = Message.obtain(handler, 0, callback)
        handler.sendMessageDelayed(message, delay.toLong())
    }

    fun dispatchNext() {
        // Does nothing when no next record is waiting.
        val callback = this.lock as PendingBar?

        if (callback != null) {
            // Promotes the waiting record to current and clears the waiting slot before checking
            // its callback.
            this.cache = callback
            this.lock = null
            val token = callback.callbackRef.get() as BarCallback?

            if (token != null) {
                val handler = TransientBar.mainHandler
                // Posts what = 0 with the bar to the main handler to show it.
                handler.sendMessage(handler.obtainMessage(0, token.bar))
                return
            }
            // When the callback is gone, the promoted record is discarded so no current record
            // remains.
            this.cache = null
        }
    }

    fun notifyRemote(str: String) {
        // Sends the string with an empty Bundle, using the token held in cache.
        val bundle = Bundle()
        synchronized(this.self!!) {
            try {
                val service = this.source as RemoteService
                val token = this.cache as CallbackToken
                (service as RemoteServiceProxy).send(token, str, bundle)
            } catch (ignored: RemoteException) {
                // A RemoteException is swallowed, so the caller gets no signal that delivery
                // failed.
                return
            }
        }
    }

    fun getAllIds(): ArrayList<String> {
        val query = BoundQuery.acquire(0, "SELECT _id FROM preferences")
        val database = this.self as LocalStore
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            val cursor = k4_2.H(database, query, false)
            try {
                val arrayList = ArrayList<String>(cursor.count)
                while (cursor.moveToNext()) {
                    // Only _id is selected, so index 0 is always the id column.
                    arrayList.add(cursor.getString(0))
                }
                database.setTransactionSuccessful()
                return arrayList
            } finally {
                cursor.close()
                query.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    fun getPreferenceById(str: String): AppComponent? {
        var appComponent: AppComponent?
        val query = BoundQuery.acquire(1, "SELECT * FROM preferences WHERE (`_id` == ?)")
        // Binds the id to the single placeholder. Only the first row is read.
        query.bindString(1, str)
        val database = this.self as LocalStore
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            val cursor = k4_2.H(database, query, false)
            try {
                val columnIndexOrThrow = d4_2.w(cursor, "_id")
                val columnIndexOrThrow2 = d4_2.w(cursor, "value")
                if (cursor.moveToFirst()) {
                    val id = cursor.getString(columnIndexOrThrow)
                    val value = cursor.getString(columnIndexOrThrow2)
                    appComponent = AppComponent(id, value)
                } else {
                    // A missing id returns null, and the transaction is still marked successful.
                    appComponent = null
                }

                database.setTransactionSuccessful()
                return appComponent
            } finally {
                cursor.close()
                query.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    fun updatePreference(r_: AppComponent) {
        val database = this.self as LocalStore
        database.assertNotMainThread()

        database.beginTransaction()

        try {
            val insert = this.source as WorkProgressInserter
            // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // the write back.
            insert.insert(r_)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        @JvmField
        var instance: ServiceHub? = null

        /**
         * Simple getter to get the instance of the singleton.
         *
         * @return The singleton instance of {@link ServiceHub}.
         */
        @JvmStatic
        fun getInstance(): ServiceHub? {
            if (instance == null) {
                // 6 matches no special case in the int constructor, so the singleton gets the
                // main-looper handler and plain monitor used by the timeout methods.
                instance = ServiceHub(6)
            }

            return instance
        }

        @JvmStatic
        fun log(str: String) {
            SdkLog.logDebug("BELMETOR-Core", str)
        }

        @JvmStatic
        fun removeExpired(list: MutableList<Long>, g1: TimeWindow, j: Long) {
            // Iterates over a copy, so removing from list inside the loop cannot raise
            // ConcurrentModificationException.
            for (t in ArrayList(list)) {
                // A timestamp expires once j reaches t + length. With length 1000 and j = 5000, t
                // = 4000 is removed and t = 4500 kept. Duplicates are each removed, once per copy
                // entry.
                if (j >= t + g1.length) {
                    list.remove(t)
                }
            }
        }
    }
}
