/*
 * Builds screen-loading lifecycle listeners: each create call wraps the given native screen
 * loading repository in a new NativeScreenLoadingCallbacks. That listener shares this factory's
 * executor, main-thread handler provider, configuration and logger.
 */
package app.screenloading

import app.config.ApmConfig
import app.config.ConfigurationProvider
import app.factory.ScreenLoadingFactory
import app.lifecycle.ActivityLifecycleCallbacks
import app.logging.Logger
import app.nativeloading.NativeScreenLoadingRepository
import app.threading.MainThreadHandlerProvider
import java.util.concurrent.Executor

class ScreenLoadingFactoryImpl(
    private val executor: Executor,
    private val mainThreadHandlerProvider: MainThreadHandlerProvider,
    configurationProvider: ConfigurationProvider,
    private val logger: Logger,
) : ScreenLoadingFactory<NativeScreenLoadingRepository, ActivityLifecycleCallbacks> {

    /**
     * Narrowed to ApmConfig because that is the type NativeScreenLoadingCallbacks takes.
     */
    private val configurationProvider: ApmConfig = configurationProvider as ApmConfig

    /**
     * Nothing is cached, so two calls with the same repository yield two separate listener
     * objects.
     */
    override fun create(
        type: NativeScreenLoadingRepository,
    ): ActivityLifecycleCallbacks = NativeScreenLoadingCallbacks(
        executor = executor,
        mainThreadHandlerProvider = mainThreadHandlerProvider,
        configurationProvider = configurationProvider,
        nativeScreenLoadingRepo = type,
        logger = logger,
    )
}
