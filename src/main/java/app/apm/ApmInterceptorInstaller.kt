/*
 * Adds an ApmOkHttpInterceptor to an OkHttpClient builder unless one is already present, and
 * reports and logs any failure without rethrowing it.
 */
package app.apm

import diagnostics.formatErrorMessage
import logging.SdkLogger
import network.ApmOkHttpInterceptor
import okhttp3.OkHttpClient
import reporting.reportNonFatalError

object ApmInterceptorInstaller {

    /**
     * Adds ApmOkHttpInterceptor to the given OkHttpClient.Builder if an interceptor of that type
     * is not already present.
     */
    @JvmStatic
    fun addApmInterceptorIfAbsent(builder: OkHttpClient.Builder) {
        // Check and add run under the builder's lock, so two calls on one builder cannot both find
        // no interceptor and add two.
        synchronized(builder) {
            // Any exception is caught here, so callers never see a failure.
            runCatching {
                // Any existing instance blocks a new one, whatever its settings.
                val existing = builder.interceptors().any { it is ApmOkHttpInterceptor }
                if (!existing) {
                    builder.addInterceptor(ApmOkHttpInterceptor())
                }
            }.onFailure { throwable ->
                val errorMessage =
                    "Something went wrong while adding BelmetorAPMOkhttpInterceptor"
                val fullErrorMessage = formatErrorMessage(errorMessage, throwable)
                reportNonFatalError(fullErrorMessage, 0, throwable)
                SdkLogger.logErrorWithThrowable(
                    "BelmetorAPMOkhttpInterceptor",
                    fullErrorMessage,
                    throwable,
                )
            }
        }
    }
}
