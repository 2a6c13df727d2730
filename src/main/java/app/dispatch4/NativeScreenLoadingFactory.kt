/*
 * Builds one NativeScreenLoadingListener per ScreenLoadingMetrics repository and gives each the
 * factory's shared executor, main-thread helper, configuration and logger.
 */
package app.dispatch4

import app.prefs2.ApmConfig
import app.prefs2.FeatureConfigBase
import app.screenloading.SharedHelper
import app.screenloading3.ScreenLoadingMetrics
import app.transform.Transformer
import logging.Logger2
import java.util.concurrent.Executor

class NativeScreenLoadingFactory(
    val executor: Executor,
    val mainThreadHandlerProvider: SharedHelper,
    configurationProvider: ApmConfig,
    val logger: Logger2
) : Transformer<Any?, Any?> {
    /**
     * The ApmConfig is held under its base type.
     * NativeScreenLoadingListener.isScreenLoadingEnabled casts it back.
     */
    val configurationProvider: FeatureConfigBase = configurationProvider

    override fun transform(type: Any?): Any {
        // Any argument that is not ScreenLoadingMetrics throws ClassCastException here.
        type as ScreenLoadingMetrics

        return NativeScreenLoadingListener(
            executor = executor,
            mainThreadHandlerProvider = mainThreadHandlerProvider,
            configurationProvider = configurationProvider,
            nativeScreenLoadingRepo = type,
            logger = logger
        )
    }
}
