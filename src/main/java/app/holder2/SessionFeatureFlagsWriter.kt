/*
 * Saves one session's feature flags when run, or deletes that session's saved rows when there are
 * none. The flag list comes from the shared session feature flags store. Non-null entries become
 * key/value JSON objects, and one row holding the session serial and the JSON array text is
 * inserted through a named single-thread executor. Failures are caught and only logged.
 */
package app.holder2

import app.error2.CoreUtils
import app.diagnostics4.FeatureRequestEntry
import app.executor2.AppComponent
import app.feedback.DiagnosticsStore
import org.json.JSONObject
import java.util.ArrayList

class SessionFeatureFlagsWriter(val sessionSerial: Long) : Runnable {

    override fun run() {

        val sessionHolder = InstanceHolder.sessionFeatureFlagsStore.value
        val sessionFeatureFlagsDao = sessionHolder.database
        val list = sessionHolder.featureFlagsProvider.getFeatureFlags(1f)

        // A null list fails this check just like an empty one, so both take the delete branch.
        if (list?.isNotEmpty() == true) {
            list.let { featureFlagsEntityList ->

                val flags = featureFlagsEntityList.filterNotNull().map {
                    // Null entries are dropped, and the list's toString joins each object's JSON
                    // text inside brackets with commas, for example [{"key":"a","value":1},
                    // {"key":"b","value":true}].
                    JSONObject().apply {
                        put("key", it.key)
                        put("value", it.value)
                    }
                }

                val sessionFeatureFlagsEntity = com.android.billingclient.api.m0_2(12).apply {

                    G(sessionSerial, "session_serial", true)

                    I("features_flags_array",
                        flags.toString(), false)
                }

                // Any exception from the insert is caught and passed to the two logging calls, so
                // run does not throw from here.
                runCatching {
                    // A missing row id is reported as -1
                    AppComponent.getSingleThreadExecutor("BELMETOR-db-executor")
                        .executeAndGet(DiagnosticsStore(20,
                            sessionFeatureFlagsDao, "session_features_flags_table",
                            sessionFeatureFlagsEntity, false)) as Long? ?: -1L
                }.exceptionOrNull()?.let { throwable ->
                    val message = CoreUtils.errorMessage(
                        "Something went wrong while inserting session features flags", throwable)
                    com.bumptech.glide.c_2.g(message, 0, throwable)
                    android.support.v4.media.session.b_2.t("BELMETOR-Core", message, throwable)
                }
            }
        } else {
            runCatching {
                val args = ArrayList<FeatureRequestEntry>().apply {
                    add(FeatureRequestEntry(sessionSerial.toString(), true))
                }

                // Rows are matched on session_serial, with the serial bound as a string argument
                // rather than written into the clause.
                sessionFeatureFlagsDao.delete("session_features_flags_table",
                    "session_serial=? ", args)
            }.exceptionOrNull()?.let { throwable ->
                val message = CoreUtils.errorMessage(
                    "Something went wrong while clearing session features flags", throwable)
                com.bumptech.glide.c_2.g(message, 0, throwable)
                android.support.v4.media.session.b_2.t("BELMETOR-Core", message, throwable)
            }
        }

    }
}
