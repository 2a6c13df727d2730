/*
 * Builds one of four dependencies on demand, chosen by the id fixed at construction. It draws on
 * three suppliers whose meaning depends on that id. Every get() call asks the suppliers again and
 * constructs a new object. Each supplier must yield exactly the type its branch casts to, or get()
 * throws. The four-argument constructor takes the id explicitly, while the DebugModule constructor
 * always selects the debug-action branch.
 */
package app.di6

import android.content.Context
import app.analytics6.AliasStorageContext
import app.bridge3.EventStream
import app.config.ConfigSource
import app.coroutines.CoroutineJob
import app.database.QueryStateDao
import app.debug.DebugAction
import app.debug.DebugActionRecorder
import app.events5.EventWriter
import app.flow.emit.FlowMarker
import app.modules.DebugModule
import app.startup.Interpreter
import welredor.provider.Provider2
import app.supplier.Supplier
import common.BelmetorUtils

// Switching provider: the id selects which dependency get() builds from the held suppliers.
class FactoryProvider : Provider2<Any?> {
    val id: Int
    val firstProvider: Supplier<*>
    val secondProvider: Supplier<*>
    val thirdProvider: Supplier<*>

    constructor(firstProvider: Supplier<*>, secondProvider: Supplier<*>, thirdProvider: Supplier<*>, id: Int) {
        this.id = id
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }

    override fun get(): Any? {
        return when (id) {
            0 -> {
                // The Boolean from thirdProvider picks which of the other two suppliers is asked.
                // Only the chosen one has get() called, so when debugEnabled is false the first
                // supplier is never touched.
                val debugEnabled = thirdProvider.get() as Boolean
                val queueingDebugAction = firstProvider
                val noOpDebugAction = secondProvider
                val debugAction = if (debugEnabled) {
                    queueingDebugAction.get() as DebugAction
                } else {
                    noOpDebugAction.get() as DebugAction
                }
                BelmetorUtils.checkNotNull(debugAction)
                debugAction
            }
            1 -> {
                val eventWriter = firstProvider.get() as EventWriter
                val eventRecorder = secondProvider.get() as DebugActionRecorder
                val coroutineJob = thirdProvider.get() as CoroutineJob
                EventStream(eventWriter, eventRecorder, coroutineJob)
            }
            2 -> {
                val context = firstProvider.get() as Context
                val flowMarker = secondProvider.get() as FlowMarker
                val configSource = thirdProvider.get() as ConfigSource
                Interpreter(context, flowMarker, configSource)
            }
            else -> {
                val queryStateDao = firstProvider.get() as QueryStateDao
                val flowMarker = secondProvider.get() as FlowMarker
                val deviceIdContext = thirdProvider.get() as Function0<*>
                AliasStorageContext(queryStateDao, flowMarker, deviceIdContext)
            }
        }
    }

    /**
     * Sets id to 0, so instances made this way always produce the debug action; debugModule is not
     * stored.
     */
    constructor(debugModule: DebugModule, firstProvider: Supplier<*>, secondProvider: Supplier<*>, thirdProvider: Supplier<*>) {
        id = 0
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }
}
