/*
 * Builds one of four objects on each get call, picked by the mode fixed at construction: a
 * CoreEngineStateHolder, a BookmarkLocalDataSource filled with Moshi adapters, a PreferencesStore,
 * or a SyncEngine. The three untyped slots mean different things in each mode, so each branch
 * casts them back, and a slot of the wrong type fails with ClassCastException. Factories can
 * chain: mode 0 calls get on another StateFactory, and the last branch may delegate to one.
 */
package app.state3

import android.content.Context
import app.asyncactions.BookmarkLocalDataSource
import app.di2.PreferencesStore
import app.di6.ApiConfig
import app.engine.AbTest
import app.engine.SyncEngine
import app.inject.CachingProvider
import welredor.provider.Provider2
import app.logging.EngineLogger
import app.nativesync.NativeStateSyncEngineFactory
import app.reflect.TypeFactory
import app.shared.SegmentationResultHelper
import app.source.ValueSource
import app.tpd.TpdUsage
import com.google.gson.Gson
import com.welredor.android.core.ExportedQueryState
import com.welredor.android.core.ExportedUserState
import com.welredor.android.engine.model.Event
import com.welredor.android.rhinoengine.data.Effects
import com.squareup.moshi.Moshi

/**
 * The primary constructor is private, so callers go through the secondary constructors, which
 * decide the mode and what each slot holds.
 */
class StateFactory private constructor(
    @JvmField val mode: Int,
    @JvmField val primaryProvider: ValueSource<*>,
    @JvmField val secondaryProvider: ValueSource<*>,
    @JvmField val dependency: Any,
) : Provider2<Any> {

    /**
     * This is the only constructor that takes the mode from the caller, so it serves mode 1 and
     * the SyncEngine branch; its argument order differs from the primary's.
     */
    constructor(
        secondaryProvider: Provider2<*>,
        dependency: Provider2<*>,
        primaryProvider: ValueSource<*>,
        mode: Int,
    ) : this(mode, primaryProvider, secondaryProvider, dependency)

    /**
     * Fixes mode 0; dependency must be a factory whose get yields a BookmarkLocalDataSource, such
     * as one in mode 1.
     */
    constructor(
        primaryProvider: ValueSource<*>,
        secondaryProvider: ValueSource<*>,
        dependency: StateFactory,
    ) : this(0, primaryProvider, secondaryProvider, dependency)

    /**
     * Fixes mode 2; the ApiConfig is stored as the dependency and read directly rather than
     * through get.
     */
    constructor(
        apiConfig: ApiConfig,
        primaryProvider: ValueSource<*>,
        secondaryProvider: ValueSource<*>,
    ) : this(2, primaryProvider, secondaryProvider, apiConfig)

    override fun get(): Any {
        return when (mode) {
            0 -> {
                val moshi = primaryProvider.get() as Moshi
                // The provided type is never instantiated, so any value is a type error.
                if (secondaryProvider.get() != null) throw ClassCastException()
                val dataSource = (dependency as StateFactory).get() as BookmarkLocalDataSource
                CoreEngineStateHolder(moshi, dataSource)
            }
            1 -> {
                val moshi = (secondaryProvider as Provider2<*>).get() as Moshi
                val segmentationResultHelper = (dependency as CachingProvider<*>).get() as SegmentationResultHelper
                val logger = primaryProvider.get() as EngineLogger
                // The shared holder's fields carry the engine's helpers and adapters here.
                val dataSource = BookmarkLocalDataSource(0)
                dataSource.segmentationResultHelper = segmentationResultHelper
                dataSource.database = logger
                // The articleDao field receives a Moshi adapter for Map<String, List>, not a DAO.
                dataSource.articleDao = moshi.adapter<Any>(
                    TypeFactory.parameterized(Map::class.java, String::class.java, List::class.java)
                )
                dataSource.dao = Gson()
                dataSource.effectsAdapter = moshi.adapter(Effects::class.java)
                dataSource.eventAdapter = moshi.adapter(Event::class.java)
                dataSource.queryStatesAdapter = moshi.adapter<Any>(
                    TypeFactory.parameterized(Map::class.java, String::class.java, ExportedQueryState::class.java)
                )
                dataSource.userStateAdapter = moshi.adapter(ExportedUserState::class.java)
                dataSource.tpdUsageAdapter = moshi.adapter<Any>(
                    TypeFactory.parameterized(Map::class.java, String::class.java, TpdUsage::class.java)
                )
                dataSource
            }
            2 -> {
                val apiConfig = dependency as ApiConfig
                val context = primaryProvider.get() as Context
                val moshi = secondaryProvider.get() as Moshi
                PreferencesStore(apiConfig.workspaceId, context, moshi)
            }
            else -> {
                // Any mode other than 0 to 2 lands here; only the factory chosen by the AbTest
                // flag is asked for an engine, so the other is never called.
                val coreEngine = secondaryProvider as StateFactory
                val nativeStateSyncEngine = dependency as NativeStateSyncEngineFactory
                val coreEngineAbTestGenerator = primaryProvider.get() as AbTest
                if (coreEngineAbTestGenerator.enabled) {
                    coreEngine.get() as SyncEngine
                } else {
                    nativeStateSyncEngine.get() as SyncEngine
                }
            }
        }
    }

}
