/*
 * Turns rollout assignments into RolloutEvent records and hands them to the CrashReportHub's
 * senary store. Values are capped in length first. Then h and f run under that store's lock, and
 * only when h returns true does a c_2 task carrying the hub and f's result go to the CrashLogger
 * dispatcher.
 */
package crashlytics.rollouts

import android.util.Log
import com.google.android.gms.internal.ads.zc_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.androidx.navigation.c_2
import crashreporting.CrashReportHub
import events2.RolloutEvent
import rollouts.RolloutAssignment
import rollouts.RolloutsState
import tasks.CrashLogger

class RolloutsStateUpdater(private val userMetadata: CrashReportHub) {

    fun updateRolloutState(rolloutsState: RolloutsState) {
        val userMetadata = this.userMetadata
        val activeRollouts = rolloutsState.rolloutAssignments
        val rolloutsToPersist = activeRollouts.map { entry ->
            val assignment = entry as RolloutAssignment
            var parameterValue = assignment.parameterValue
            // Values longer than 256 characters are truncated before persisting.
            if (parameterValue.length > 256) {
                // For example, a 300-character value keeps only its first 256 characters.
                parameterValue = parameterValue.substring(0, 256)
            }
            RolloutEvent(
                assignment.rolloutId,
                assignment.variantId,
                assignment.parameterKey,
                parameterValue,
                assignment.templateVersion
            )
        }
        // Holding the store's monitor keeps h and the following f call together against other code
        // locking the same object.
        synchronized(userMetadata.senary) {
            if ((userMetadata.senary as zc_2).h(rolloutsToPersist)) {
                val filteredRollouts = (userMetadata.senary as zc_2).f()
                (userMetadata.tertiary as CrashLogger).dispatcher.execute(
                    c_2(13, userMetadata, filteredRollouts)
                )
            }
        }
        // This debug line is written whether or not h returned true.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            LogInstrumentation.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
