/*
 * Holds process-wide lazy singletons for the cache handler, crash settings and request factory.
 * Each is built on first access by its factory object, under lazy's default synchronized mode.
 * Reading requestFactory also initializes networkService, because its provider calls
 * getNetworkService.
 */
package app.di6

import ai.belmetor.library.networkv2.NetworkManager
import anr.CoreHelper
import app.core3.AppServiceHub
import instabug.crash.CrashSettings
import app.maintenance.AppMaintenance
import device.TraceOrCrashFactory
import d9.RequestFactory
import v8.CacheHandler

object ServiceLocator {
    @JvmField
    val cacheHandler: Lazy<CacheHandler> = lazy(CacheHandlerFactory)

    @JvmField
    val networkService: Lazy<CrashSettings> = lazy(NetworkServiceFactory)

    @JvmField
    val requestFactory: Lazy<RequestFactory> = lazy(RequestFactoryProvider)

    fun getCacheHandler(): CacheHandler = cacheHandler.value

    fun getNetworkService(): CrashSettings = networkService.value

    /**
     * Each call builds a new hub, reusing the lazily shared cache handler.
     */
    fun createRequestGraph(): AppServiceHub = AppServiceHub(
        cacheHandler = getCacheHandler(),
        requestFactory = TraceOrCrashFactory(CoreHelper.getInstance()),
        networkManager = NetworkManager(),
        crashSettings = AppMaintenance.getInstance()
    )
}
