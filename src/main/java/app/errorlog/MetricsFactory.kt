/*
 * Builds one of two objects on demand, chosen by which constructor made the factory: mode 0 yields
 * an ErrorReporterImpl and mode 1 yields an a_2. Both modes share the same twelve supplier fields,
 * but each mode reads different dependency types from them, so a field's name only describes what
 * it holds in mode 1. Each get() call asks every supplier for its value once, casts it to the type
 * the chosen branch expects, and passes the results on as constructor arguments.
 */
package app.errorlog

import app.analytics6.UserIdProvider
import app.clientinfo.ClientInfoBuilder
import app.clientinfo.PlatformDetector
import app.common.MetricUpdater
import app.di2.AudienceMatchingCache
import app.di2.MetricDaoProvider
import app.di6.ApiConfig
import app.di6.AppValuesProvider
import app.engine.AbTestGenerator
import app.engine.MetricStore
import app.errors.ErrorReporter
import app.events5.EventWriter
import app.flow.emit.FlowMarker
import welredor.provider.Provider2
import app.inject.SwitchingProvider
import app.metrics.LookalikeDataDao
import app.provider.ServiceProvider
import app.provider2.ConfigProvider
import app.supplier.Supplier
import com.welredor.android.device.DeviceArchitecture
import com.welredor.android.metrics.a_2
import io.reactivex.Observable
import pi1.b0_2
import pi1.x_2

/**
 * Every get() call returns a new instance, and no built object or supplier result is cached
 * between calls.
 */
class MetricsFactory : Provider2<Any> {
    // Selects which object get() builds: 0 for the error reporter, 1 for the metric tracker
    val mode: Int

    /**
     * The declared order of these fields matches the mode-1 argument order, but the mode-0 branch
     * reads them in a shifted meaning, for example queryStatesObservable supplies the ErrorLogger
     * there.
     */
    val queryStatesObservable: Supplier<*>
    val configProvider: Supplier<*>
    val userIdProvider: Supplier<*>
    val metricChanceRepository: Supplier<*>
    val eventDao: Supplier<*>
    val metricDao: Supplier<*>
    val clientContext: Supplier<*>
    val errorReporter: Supplier<*>
    val randomNumberFunc: Supplier<*>
    val currentDateFunc: Supplier<*>
    val abTestGenerator: Supplier<*>
    val architecture: Provider2<*>

    /**
     * This constructor selects mode 0, and its arguments must supply, in order, the ErrorLogger,
     * UserIdProvider, MetricStore, PlatformDetector, four strings, FlowMarker, b0_2, x_2 (through
     * architecture) and a function (through abTestGenerator).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        queryStatesObservable: Supplier<*>,
        configProvider: Supplier<*>,
        userIdProvider: Supplier<*>,
        metricChanceRepository: Supplier<*>,
        eventDao: Supplier<*>,
        metricDao: Supplier<*>,
        clientContext: Supplier<*>,
        errorReporter: Supplier<*>,
        randomNumberFunc: Supplier<*>,
        currentDateFunc: SwitchingProvider<*>,
        architecture: Provider2<*>,
        abTestGenerator: ServiceProvider<*>
    ) {
        // Fixing mode here ties the casts in get() to the argument order of this constructor.
        this.mode = 0
        this.queryStatesObservable = queryStatesObservable
        this.configProvider = configProvider
        this.userIdProvider = userIdProvider
        this.metricChanceRepository = metricChanceRepository
        this.eventDao = eventDao
        this.metricDao = metricDao
        this.clientContext = clientContext
        this.errorReporter = errorReporter
        this.randomNumberFunc = randomNumberFunc
        this.currentDateFunc = currentDateFunc
        this.abTestGenerator = abTestGenerator
        this.architecture = architecture
    }

    /**
     * This constructor selects mode 1, where each argument holds the type its name suggests, as
     * read by the else branch of get().
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        apiConfig: ApiConfig,
        queryStatesObservable: SwitchingProvider<*>,
        configProvider: Supplier<*>,
        userIdProvider: Supplier<*>,
        metricChanceRepository: Supplier<*>,
        eventDao: Supplier<*>,
        metricDao: MetricDaoProvider,
        clientContext: Supplier<*>,
        errorReporter: Supplier<*>,
        randomNumberFunc: Supplier<*>,
        currentDateFunc: AppValuesProvider<*>,
        abTestGenerator: Supplier<*>,
        architecture: Provider2<*>
    ) {
        this.mode = 1
        this.queryStatesObservable = queryStatesObservable
        this.configProvider = configProvider
        this.userIdProvider = userIdProvider
        this.metricChanceRepository = metricChanceRepository
        this.eventDao = eventDao
        this.metricDao = metricDao
        this.clientContext = clientContext
        this.errorReporter = errorReporter
        this.randomNumberFunc = randomNumberFunc
        this.currentDateFunc = currentDateFunc
        this.abTestGenerator = abTestGenerator
        this.architecture = architecture
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // Any mode other than 0 takes the else branch, and the constructors only ever set 0 or 1.
        when (mode) {
            0 -> {
                // The casts are unchecked until this point, so a supplier that returns the wrong
                // type fails with ClassCastException here rather than at construction.
                val errorLogger = queryStatesObservable.get() as ErrorLogger
                val userIdProvider = configProvider.get() as UserIdProvider
                val metricStore = this.userIdProvider.get() as MetricStore
                val platformDetector = metricChanceRepository.get() as PlatformDetector
                // The four string suppliers are told apart only by position: eventDao, metricDao,
                // clientContext and errorReporter supply appId, appVersion, sdkName and sdkVersion
                // in that order.
                val appId = eventDao.get() as String
                val appVersion = metricDao.get() as String
                val sdkName = clientContext.get() as String
                val sdkVersion = errorReporter.get() as String
                val flowMarker = randomNumberFunc.get() as FlowMarker
                val coroutineScope = currentDateFunc.get() as b0_2
                val ioDispatcher = architecture.get() as x_2
                // The cast to a function type only checks that the value is a Function0, so a
                // wrong return type surfaces later, when the function is called.
                val currentTimeFunc = abTestGenerator.get() as () -> Long

                return ErrorReporterImpl(
                    errorLogger = errorLogger,
                    userIdProvider = userIdProvider,
                    metricStore = metricStore,
                    platformDetector = platformDetector,
                    appId = appId,
                    appVersion = appVersion,
                    sdkName = sdkName,
                    sdkVersion = sdkVersion,
                    flowMarker = flowMarker,
                    coroutineScope = coroutineScope,
                    ioDispatcher = ioDispatcher,
                    currentTimeFunc = currentTimeFunc
                )
            }
            else -> {
                val queryStatesObservable = this.queryStatesObservable.get() as Observable<*>
                val configProvider = this.configProvider.get() as ConfigProvider
                val userIdProvider = this.userIdProvider.get() as UserIdProvider
                val metricChanceRepository = this.metricChanceRepository.get() as AudienceMatchingCache
                val eventDao = this.eventDao.get() as EventWriter
                val metricDao = this.metricDao.get() as LookalikeDataDao
                val clientContext = this.clientContext.get() as ClientInfoBuilder
                val errorReporter = this.errorReporter.get() as ErrorReporter
                // A fresh MetricUpdater is built on each call instead of being supplied, so every
                // a_2 gets its own instance.
                val metricUpdater = MetricUpdater(13)
                // Both function suppliers are cast to () -> Any, with an unchecked return type as
                // in the mode-0 branch.
                val randomNumberFunc = this.randomNumberFunc.get() as () -> Any
                val currentDateFunc = this.currentDateFunc.get() as () -> Any
                val abTestGenerator = this.abTestGenerator.get() as AbTestGenerator
                val architecture = this.architecture.get() as DeviceArchitecture

                return a_2(
                    queryStatesObservable = queryStatesObservable,
                    configProvider = configProvider,
                    userIdProvider = userIdProvider,
                    metricChanceRepository = metricChanceRepository,
                    eventDao = eventDao,
                    metricDao = metricDao,
                    clientContext = clientContext,
                    errorReporter = errorReporter,
                    metricUpdater = metricUpdater,
                    randomNumberFrom1To100GeneratorFunc = randomNumberFunc,
                    currentDateFunc = currentDateFunc,
                    abTestGenerator = abTestGenerator,
                    architecture = architecture
                )
            }
        }
    }
}
