/*
 * Holds the inputs for an error-code UI check, built either from a Context plus optional init
 * values or from two use cases. Only the second constructor puts an AppHelper in useCase, which
 * checkErrorCodeUiEnabled casts to and runs.
 */
package app.dispatch4

import android.content.Context
import android.os.BaseBundle
import app.core3.ActionHandler
import app.checks.Checks
import app.apm.network.AppHelper
import app.reporting.Logger3
import com.google.android.gms.internal.measurement.u0
import java.util.concurrent.CancellationException

class ErrorCodeUiChecker {
    val dataCollectionOverride: Any
    var context: Any? = null

    var settings: Any? = null
    var timestampMillis: Long = 0L
    var extra: Any? = null
    var enabled: Boolean = false
    var useCase: Any? = null

    // Copies the initialization values from the optional parameters, if given.
    constructor(context: Context, event: u0?, timeMillis: Long?) {
        this.enabled = true
        Checks.checkNotNull(context)
        val applicationContext = context.applicationContext
        Checks.checkNotNull(applicationContext)
        this.dataCollectionOverride = applicationContext
        this.context = timeMillis
        if (event != null) {
            this.settings = event
            this.enabled = event.c
            this.timestampMillis = event.b
            this.extra = event.e
            val bundel: BaseBundle? = event.d
            if (bundel != null) {
                // A missing key reads as true, so data collection stays on unless the bundle
                // disables it.
                this.useCase = bundel.getBoolean("dataCollectionDefaultEnabled", true)
            }
        }
    }

    constructor(sendSymeZaErrorUseCase: ActionHandler, checkIsFeatureErrorCodeUIEnabledUseCase: AppHelper) {
        this.dataCollectionOverride = sendSymeZaErrorUseCase
        this.useCase = checkIsFeatureErrorCodeUIEnabledUseCase
        this.settings = Any()
    }

    /**
     * CancellationException is rethrown so coroutine cancellation still propagates. Any other
     * failure is reported and yields false, so the error code is hidden.
     */
    suspend fun checkErrorCodeUiEnabled(): Boolean {
        return try {
            (this.useCase as AppHelper).runStateTask() as Boolean
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger3.shared.report(e, "error_code_ui_enabled read failed; hiding the error code")
            false
        }
    }
}
